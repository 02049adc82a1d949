// Stand-in for FlycoDialog / FlycoAnimation (com.flyco), which no registry serves: a dialog button's click callback.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
