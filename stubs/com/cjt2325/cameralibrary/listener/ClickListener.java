// Stand-in for the CJT camera library (com.cjt2325.cameralibrary), which no registry serves: a click on the view's left or right button.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
