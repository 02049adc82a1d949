/*
 * Lets a presenter ask its screen to show a text message.
 */
package cn.beldaria.familytree.base;

public interface BaseView {
    void showMessage(String message);
}
