/*
 * An AppCompatEditText that sends all keyboard input through a TInputConnection wrapper. The
 * wrapper is created once with no target. Each onCreateInputConnection call points it at the
 * connection the base class builds and returns the same wrapper object. setBackSpaceListener
 * passes the listener to that wrapper.
 */
package cn.beldaria.familytree.view.other.verificationcodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class PwdEditText extends AppCompatEditText {

    private TInputConnection inputConnection;

    public PwdEditText(Context context) {
        super(context);
        initInputConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputConnection();
    }

    private void initInputConnection() {
        // mutable true allows setTarget to replace the null target later; InputConnectionWrapper
        // rejects setTarget on an immutable wrapper.
        inputConnection = new TInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    public void setBackSpaceListener(TInputConnection.BackspaceListener listener) {
        inputConnection.setBackspaceListener(listener);
    }
}
