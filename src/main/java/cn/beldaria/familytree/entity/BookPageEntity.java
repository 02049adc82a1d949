/*
 * Describes one page of a book. It carries a bookId and a catelogId, its page number, and two
 * image URLs: a full image and a thumbnail.
 */
package cn.beldaria.familytree.entity;

public class BookPageEntity {

    private String bookId;
    private String catelogId;
    private String id;
    private String imageUrl;
    /**
     * number is a primitive int, so a page whose number was never set reads as 0.
     */
    private int number;
    /**
     * Stored separately from imageUrl; nothing here derives one URL from the other.
     */
    private String thumbnailUrl;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCatelogId() {
        return catelogId;
    }

    public void setCatelogId(String catelogId) {
        this.catelogId = catelogId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
