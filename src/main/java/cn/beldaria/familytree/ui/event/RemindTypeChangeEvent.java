/*
 * Event pairing an int type code with a text content, both fixed by the constructor and exposed
 * only through getters.
 */
package cn.beldaria.familytree.ui.event;

public class RemindTypeChangeEvent {
    private int type;
    private String content;

    public RemindTypeChangeEvent( int type,String content) {
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
