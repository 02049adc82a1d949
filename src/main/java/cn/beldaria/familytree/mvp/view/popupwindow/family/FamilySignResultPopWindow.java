/*
 * Displays a full-screen sign-in result popup that plays an animation under the given styled text
 * and then closes itself. showResult is the only entry point after construction. It returns early
 * if the window is already open, which leaves the old text and the pending close in place. The
 * views come from ButterKnife binding in the constructor.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilySignResultPopWindow extends SdkTopPop {
    @BindView(R.id.gif)
    GifView gifView;
    @BindView(R.id.tv_sign_exp)
    TextView tvSignExp;
    private Context context;

    public FamilySignResultPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_sign_result, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        setClippingEnabled(false);
    }

    /**
     * The window is shown before the text is set and the animation is loaded. After 3000 ms, a
     * task posted on gifView pauses the animation and dismisses the window, so no button is needed
     * to close it.
     */
    public void showResult(View rootView, Spannable spannable){
        if (isShowing()) return;
        showAtLocation(rootView, Gravity.TOP, 0, 0);
        tvSignExp.setText(spannable);
        gifView.setReplay(true);
        gifView.setMovieResource(R.drawable.gif_family_sign);
        gifView.postDelayed(new Runnable() {
            @Override
            public void run() {
                gifView.setPaused(true);
                dismiss();
            }
        },3000);
    }
}
