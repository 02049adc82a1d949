/*
 * The body text is built in onCreate: createSpannableText finds each bracketed title in the
 * message and addLink turns that range into a coloured, clickable link. Each button dismisses
 * first and then reports its constant, so the listener runs while the dialog is already closing.
 * The listener given to the constructor must be non-null, as both buttons call it directly.
 */
package cn.beldaria.familytree;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;

/**
 * Privacy consent asked on the guide screen. The two links open the terms and privacy pages;
 * agree reports 1, refuse reports 0. It cannot be cancelled by Back or an outside tap.
 */
public class PrivacyPolicyDialog extends Dialog {

    public static final int AGREE = 1;
    public static final int REFUSE = 0;

    private static final String TERMS = "《用户服务协议》";
    private static final String PRIVACY = "《隐私政策》";
    /**
     * Each title must occur in this text, since indexOf locates the range to link and a missing
     * one would give -1.
     */
    private final String text = "感谢您信任和使用族谱网的产品和服务。在获取您的同意之后，本应用会申请获取一些必要的信息和权限。" +
            "请阅读完整版" + TERMS + "及" + PRIVACY + "了解详尽条款内容，同意后开始使用。";

    private final OnResultListener listener;

    public interface OnResultListener {
        void onResult(int value);
    }

    public PrivacyPolicyDialog(Context context, OnResultListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_terms_of_service);
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText(createSpannableText());
        // Without LinkMovementMethod the clickable spans would be drawn but would not react to
        // taps.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onResult(AGREE);
            }
        });
        findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onResult(REFUSE);
            }
        });
    }

    private SpannableString createSpannableText() {
        SpannableString ss = new SpannableString(text);
        // The span runs from the title's first character to one past its last, brackets included.
        addLink(ss, text.indexOf(TERMS), TERMS.length(), H5Constants.termsUrl);
        addLink(ss, text.indexOf(PRIVACY), PRIVACY.length(), H5Constants.privacyUrl);
        return ss;
    }

    private void addLink(SpannableString ss, int start, int length, final String url) {
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping a link opens the page with the dialog's context and leaves the dialog
                // showing.
                IntentConstant.startJiBaiH5Detail(getContext(), url);
            }
        }, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range so the links stand out from the body text.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0070F8")),
                start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
