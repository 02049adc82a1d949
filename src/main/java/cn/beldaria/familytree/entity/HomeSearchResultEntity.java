/*
 * Groups a home-search result into three lists of books, individuals and users, each with its own
 * entity type. The accessors only read or replace the lists, which stay null until they are set.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class HomeSearchResultEntity {
    /**
     * Getters return the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    private List<SearchBookEntity>books;

    private List<SearchIndividualEntity>individuals;

    private List<SearchUserEntity>users;


    public List<SearchBookEntity> getBooks() {
        return books;
    }

    public void setBooks(List<SearchBookEntity> books) {
        this.books = books;
    }

    public List<SearchIndividualEntity> getIndividuals() {
        return individuals;
    }

    public void setIndividuals(List<SearchIndividualEntity> individuals) {
        this.individuals = individuals;
    }

    public List<SearchUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<SearchUserEntity> users) {
        this.users = users;
    }

}
