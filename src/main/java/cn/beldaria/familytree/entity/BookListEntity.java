/*
 * Wraps a list of BookEntity objects; the list stays null until setBooks is called.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class BookListEntity {

    private List<BookEntity> books;

    public List<BookEntity> getBooks() {
        return books;
    }

    public void setBooks(List<BookEntity> books) {
        this.books = books;
    }
}
