/*
 * Describes one catalogue entry of a book by book id, entry id, name and page count. formatTime
 * turns the created_at timestamp into display text in a caller-chosen pattern.
 */
package cn.beldaria.familytree.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BookCatelogEntity {

    private String bookId;
    private String id;
    private String name;
    /**
     * Kept as a string, so any arithmetic on the page count needs parsing first.
     */
    private String pageCount;
    private String created_at;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * created_at in the given pattern; the raw value when it does not parse.
     */
    public String formatTime(String pattern) {
        // A missing timestamp gives an empty string rather than null, so the result can be shown
        // directly.
        if (created_at == null) {
            return "";
        }
        try {
            // The input must start with the yyyy-MM-dd'T'HH:mm:ss layout; parse may stop early, so
            // text after the seconds is ignored. Both formatters are created fresh on each call,
            // so no SimpleDateFormat instance is shared between calls.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(in.parse(created_at));
        } catch (ParseException e) {
            // Text that does not match the input layout is returned unchanged. An invalid output
            // pattern throws IllegalArgumentException, and that exception is not caught here.
            return created_at;
        }
    }
}
