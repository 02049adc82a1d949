/*
 * Full-screen consent popup that shows a fixed notice containing two tappable links and reports
 * the user's choice. The constructor inflates the layout, builds the styled text and hooks up the
 * agree and refuse buttons. Each button dismisses the popup and then calls the matching
 * UserResultListener method. show places the popup at the top of the parent window, once.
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

public class TermOfServicePopWindow extends SdkTopPop {
    /**
     * The span offsets in createSpannableText are hard-coded for this exact string, so any change
     * to the wording needs new offsets.
     */
    private final String text = "感谢您信任和使用族谱网的产品和服务。\n" +
            "为了给您提供更准确、更有个性化的服务，以及保障本应用相关功能的实现与应用安全稳定的运行，在获取您的同意之后，本应用会申请获取一些必要的信息和权限，包括但不限于设备信息、日志信息、相机、麦克风、存储、通讯录。您可以在隐私政策中详细了解本应用收集使用个人信息的目的、方式和范围。\n" +
            "本应用会收集和使用您在使用本应用时的浏览、搜索记录及设备信息、服务日志信息，提取您的偏好特征，并向您推送个性化推荐，如果您不想收到此类内容，您可以在本应用“我的 - 设置 - 关于族谱 - 个性化管理”中关闭此类内容推送。\n" +
            "本应用尊重并保护所有用户的个人隐私安全，会严格按照法律法规以及隐私政策的规定使用和披露您的个人信息。\n" +
            "您可通过阅读完整版《用户服务协议》及《隐私政策》了解详尽条款内容。";
    private Context context;
    private UserResultListener listener;

    public TermOfServicePopWindow(Context context, UserResultListener listener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_terms_of_service, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping off, the popup may extend beyond the screen bounds instead of being held
        // inside them.
        setClippingEnabled(false);
        this.context = context;
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText(createSpannableText());
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
        // would not reach their onClick.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        this.listener = listener;
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs after this popup has already closed.
                dismiss();
                TermOfServicePopWindow.this.listener.onAgree();
            }
        });
        view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TermOfServicePopWindow.this.listener.onRefuse();
            }
        });
    }

    private SpannableString createSpannableText() {
        SpannableString ss = new SpannableString(text);
        // Each link gets a colour span and a ClickableSpan over the same half-open range; the
        // first range opens the terms page and the second opens the privacy page through
        // startJiBaiH5Detail.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0070F8"));
        ss.setSpan(span, 330, 336, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentConstant.startJiBaiH5Detail(context, H5Constants.termsUrl);
            }
        }, 330, 336, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#0070F8"));
        ss.setSpan(span2, 339, 343, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentConstant.startJiBaiH5Detail(context, H5Constants.privacyUrl);
            }
        }, 339, 343, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void show(View parent) {
        // Returns early so that calling show on a visible popup does nothing.
        if (isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * In this code, only the agree and refuse buttons call these methods.
     */
    public interface UserResultListener {
        void onAgree();

        void onRefuse();
    }
}
