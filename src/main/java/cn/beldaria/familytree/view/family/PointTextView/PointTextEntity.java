package cn.beldaria.familytree.view.family.PointTextView;

/** One character of a PointTextView: its colour, weight, text, whether a dot goes under it, and its size in px. */
public class PointTextEntity {
    private int color;
    private boolean bold;
    private String text;
    private boolean point;
    private int textSize;

    public PointTextEntity(int color, boolean bold, String text, boolean point, int textSize) {
        this.color = color;
        this.bold = bold;
        this.text = text;
        this.point = point;
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public String getText() {
        return text;
    }

    public boolean isPoint() {
        return point;
    }

    public int getTextSize() {
        return textSize;
    }
}
