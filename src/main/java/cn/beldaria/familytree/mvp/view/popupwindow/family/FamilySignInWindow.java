/*
 * Shows a full-screen sign-in popup anchored to the top of a root view, with a seven-column grid
 * of reward entries fed through FamilySignExpAdapter and one line of experience text. The
 * constructor inflates the layout and binds the views with ButterKnife, so rvSignReward and
 * tvSignExp are set before the adapter is attached. showSignIn fills both views when it opens the
 * window. highlightText uses the stored context to style the experience number. Both close buttons
 * only dismiss the window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.family.FamilySignInEntity;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilySignExpAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class FamilySignInWindow extends SdkTopPop {
    @BindView(R.id.rv_sign_reward)
    RecyclerView rvSignReward;
    @BindView(R.id.tv_sign_exp)
    TextView tvSignExp;
    private FamilySignExpAdapter adapter;
    /**
     * Kept so highlightText can read the sp_28 dimension from resources when it styles text.
     */
    private Context context;

    public FamilySignInWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_sign_in, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        // With clipping off, the popup may extend past the screen bounds instead of being clamped
        // inside them.
        setClippingEnabled(false);
        adapter = new FamilySignExpAdapter(context,null);
        // Seven columns, so each row of the reward grid holds seven entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        rvSignReward.setAdapter(adapter);
        rvSignReward.setLayoutManager(gridLayoutManager);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Returns text with the first occurrence of highlight in bold red at sp_28 size. Example: for
     * text "获得 15 经验" and highlight "15", index is 3, so the span covers characters 3 to 5. The
     * span is exclusive-inclusive, so text inserted right after the number would take the style
     * but text inserted before it would not.
     */
    private Spannable highlightText(String text,String highlight){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FD605F"));
        int index = text.indexOf(highlight);
        TextAppearanceSpan textAppendSpan = new TextAppearanceSpan(null, Typeface.BOLD,context.getResources().getDimensionPixelSize(R.dimen.sp_28),colorStateList,null);
        spannableString.setSpan(textAppendSpan, index, index+highlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * Does nothing while already showing, so items and text are refreshed only by a call that
     * opens the window. The window is shown first and filled afterwards. A non-empty hint replaces
     * the default experience line entirely, and exp is then unused.
     */
    public void showSignIn(View rootView, List<FamilySignInEntity> items, int exp, String hint){
        if (isShowing()) return;
        showAtLocation(rootView, Gravity.TOP, 0, 0);
        if (adapter == null) return;
        adapter.setItems(items);
        if (TextUtils.isEmpty(hint)){
            //展示默认经验值
            String originString = String.format("获得 %s 经验",exp);
            Spannable spannableString = highlightText(originString, (exp + ""));
            tvSignExp.setText(spannableString);
        }else{
            //展示自定义内容
            tvSignExp.setText(hint);
        }

    }


}
