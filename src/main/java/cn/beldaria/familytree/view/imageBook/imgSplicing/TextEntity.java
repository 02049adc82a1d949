/*
 * Holds one line of overlay text: its content, colour, base size and font path, plus a measured
 * rect and a layout rect. Both rects are created once and updated in place by the setters. Any
 * caller holding a getter's Rect therefore sees later changes.
 */
package cn.beldaria.familytree.view.imageBook.imgSplicing;

import android.graphics.Rect;

public class TextEntity {
  private String label;
  private Rect measuredRect;
  /**
   * ImageSplicingView offsets this rect and centres the text inside it when drawing.
   */
  private Rect layoutRect;
  private String text;
  private int color;
  private String fontPath;
  /**
   * Unscaled size; the view multiplies it by the overlay's scale before drawing.
   */
  private int textSize;

  /**
   * Allocating both rects here means they are never null, and the setters copy coordinates into
   * them rather than replacing them.
   */
  public TextEntity() {
    measuredRect = new Rect();
    layoutRect = new Rect();
  }

  public String getFontPath() {
    return fontPath;
  }

  public Rect getMeasuredRect() {
    return measuredRect;
  }

  public Rect getLayoutRect() {
    return layoutRect;
  }

  public String getText() {
    return text;
  }

  public int getColor() {
    return color;
  }

  public int getTextSize() {
    return textSize;
  }

  public void setFontPath(String fontPath) {
    this.fontPath = fontPath;
  }

  public void setMeasuredRect(int left, int top, int right, int bottom) {
    measuredRect.set(left, top, right, bottom);
  }

  public void setLayoutRect(int left, int top, int right, int bottom) {
    layoutRect.set(left, top, right, bottom);
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
