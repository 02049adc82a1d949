/*
 * Describes one task entry: display text (title, titleDes, button, buttonDes), a background
 * string, an id, a type and a completion flag. Accessors get and set each field, and toString
 * prints them all. The class applies no rules between fields; for example, changing complete
 * alters no text.
 */
package cn.beldaria.familytree.mvp.model.homePage;

public class MainTaskEntity {

    private String button;
    private String buttonDes;
    private String titleDes;
    private String background;
    private int id;
    private String title;
    /**
     * complete is a primitive boolean, so it is false until set. Its getter uses the boolean
     * naming isComplete rather than getComplete.
     */
    private boolean complete;
    /**
     * type is free text, and no set of allowed values is enforced here.
     */
    private String type;

    public String getBackground() {
        return background;
    }

    public String getButton() {
        return button;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleDes() {
        return titleDes;
    }

    public String getType() {
        return type;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDes(String titleDes) {
        this.titleDes = titleDes;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints the fields in declaration order with strings quoted. An unset string shows as 'null',
     * id shows as 0 and complete shows as false.
     */
    @Override
    public String toString() {
        return "MainTaskEntity{" +
                "button='" + button + '\'' +
                ", buttonDes='" + buttonDes + '\'' +
                ", titleDes='" + titleDes + '\'' +
                ", background='" + background + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", complete=" + complete +
                ", type='" + type + '\'' +
                '}';
    }
}
