/*
 * Mutable record of one entry tied to a genealogy and a page, carrying commenter details, content
 * and timestamps; each field is read and written through a matching getter and setter with no
 * checks or conversions.
 */
package cn.beldaria.familytree.mvp.model.zupu;

public class ZupuBookMarkEntity {

    private String commentAvatar;
    private String commentId;
    private String commentName;
    private String content;
    /**
     * Timestamps stay raw strings; nothing here parses or orders them, so any comparison must
     * parse them first.
     */
    private String createAt;
    /**
     * Unlike the int id and pageId, this id is a String, so it keeps whatever text was supplied,
     * leading zeros included.
     */
    private String genealogyId;
    private String genealogyName;
    private String grand;
    /**
     * Both ints default to 0 when never set, so 0 reads the same as a missing id or page.
     */
    private int id;
    private int pageId;
    private String updateAt;

    public String getCommentAvatar() {
        return commentAvatar;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getGenealogyId() {
        return genealogyId;
    }

    public String getGenealogyName() {
        return genealogyName;
    }

    public Object getGrand() {
        return grand;
    }

    public int getId() {
        return id;
    }

    public int getPageId() {
        return pageId;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setCommentAvatar(String commentAvatar) {
        this.commentAvatar = commentAvatar;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setGenealogyId(String genealogyId) {
        this.genealogyId = genealogyId;
    }

    public void setGenealogyName(String genealogyName) {
        this.genealogyName = genealogyName;
    }

    public void setGrand(String grand) {
        this.grand = grand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
