/*
 * Keeps the other package's VerificationCodeView usable under this package and class name. Each
 * constructor is forwarded, so XML attributes such as vcv_number still apply.
 */
package cn.beldaria.familytree.view.verificationcodeview;

import android.content.Context;
import android.util.AttributeSet;

/** view.other.verificationcodeview.VerificationCodeView under the name its older callers import. */
public class VerificationCodeView extends cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView {
    public VerificationCodeView(Context context) {
        super(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
