/*
 * Shorter consent popup: a one-line notice whose two bracketed titles link to the terms page and
 * the privacy page. Only the agree button reports back, through ServiceSimpleListener.onAgree. The
 * refuse and close buttons only dismiss the popup and do not notify the listener. show places it
 * at the top of the parent window unless it is already showing.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class TermOfServiceSimplePopWindow extends SdkTopPop {
    /**
     * The string is 31 characters long, and the ranges 19 to 23 and 26 to 30 in
     * createSpannableText cover the two titles inside their brackets, so rewording it needs new
     * offsets.
     */
    private final String text = "为了更好的保护您的权益，请阅读并同意《用户协议》和《隐私协议》";
    private Context context;
    private ServiceSimpleListener listener;

    public TermOfServiceSimplePopWindow(Context context, ServiceSimpleListener listener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_terms_of_service_simple, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // As in the full version, the popup may extend beyond the screen bounds.
        setClippingEnabled(false);
        this.context = context;
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText(createSpannableText());
        // Needed so that the ClickableSpans below receive taps.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        this.listener = listener;
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TermOfServiceSimplePopWindow.this.listener.onAgree();
            }
        });
        view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing only closes the popup; the caller gets no callback and cannot tell
                // refuse apart from the close icon.
                dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private SpannableString createSpannableText() {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FD605F"));
        // The range is half-open, so 19 to 23 colours and links the four characters of the first
        // title and leaves the brackets plain.
        ss.setSpan(span, 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentConstant.startJiBaiH5Detail(context, H5Constants.termsUrl);
            }
        }, 19, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FD605F"));
        // The second title covers indices 26 to 29 inclusive and opens the privacy page.
        ss.setSpan(span2, 26, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentConstant.startJiBaiH5Detail(context, H5Constants.privacyUrl);
            }
        }, 26, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void show(View parent) {
        // A second call while the popup is visible does nothing.
        if (isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public interface ServiceSimpleListener {
        void onAgree();
    }
}
