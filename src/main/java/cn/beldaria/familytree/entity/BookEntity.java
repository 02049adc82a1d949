/*
 * Holds one book's cover, description, editor, id, name, page count and url, plus a creation time
 * that is already text. Unlike BookCatelogEntity, it does no date parsing or formatting itself.
 */
package cn.beldaria.familytree.entity;

public class BookEntity {

    private String cover;
    /**
     * Stored exactly as set; this class never parses it, so any formatting must already be done by
     * whoever fills it.
     */
    private String created_at_str;
    private String description;
    private String editor;
    private String id;
    private String name;
    /**
     * pages_count is a string, so a caller that needs a number must parse it and handle a
     * NumberFormatException.
     */
    private String pages_count;
    /**
     * A plain string; nothing here checks that it is a well-formed address.
     */
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreated_at_str() {
        return created_at_str;
    }

    public void setCreated_at_str(String created_at_str) {
        this.created_at_str = created_at_str;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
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

    public String getPages_count() {
        return pages_count;
    }

    public void setPages_count(String pages_count) {
        this.pages_count = pages_count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
