/*
 * Wraps an InputConnection so a view can hand this object to the keyboard and swap the real
 * connection underneath with setTarget. The overridden deletion and key methods pass each call to
 * the target and return its result.
 */
package cn.beldaria.familytree.view.other.verificationcodeview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 信息输入链接
 *
 */
public class TInputConnection extends InputConnectionWrapper {

    /**
     * mutable true allows setTarget later, as PwdEditText does after starting with a null target.
     */
    public TInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackspaceListener(BackspaceListener listener) {

    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            event.getAction();
        }
        return super.sendKeyEvent(event);
    }


    public interface BackspaceListener {

    }
}
