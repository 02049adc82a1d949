/*
 * Holds one content string, set and returned unchanged; null until set.
 */
package cn.beldaria.familytree.entity;

public class GenealogyBookSearchEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
