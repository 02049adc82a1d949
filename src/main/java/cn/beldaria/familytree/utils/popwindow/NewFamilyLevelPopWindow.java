/*
 * Shows a full-screen family-level card and lets the user pick between two membership options
 * before confirming. showLevelPop fills the card and records the user's current VIP tier. Option
 * taps then switch the highlighted choice and the button text, and the confirm button passes the
 * chosen tier to the listener. Views and clicks are wired by ButterKnife binding in the
 * constructor.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class NewFamilyLevelPopWindow extends SdkTopPop  {
    @BindView(R.id.pop_familylevel_icon_iv)
    ImageView mIconIv;
    @BindView(R.id.pop_familylevel_name_tv)
    TextView mNameTv;
    @BindView(R.id.pop_familylevel_tv)
    TextView mLevelTv;
    @BindView(R.id.level_ll)
    LinearLayout mLevelLl;
    @BindView(R.id.pbr)
    ProgressBar mPbr;
    @BindView(R.id.pop_familylevel_ex_tv)
    TextView mExTv;
    @BindView(R.id.pop_familylevel_btn_tv)
    TextView mBtnTv;
    @BindView(R.id.normal_back_iv)
    ImageView mNormalBackIv;
    @BindView(R.id.noraml_now_iv)
    ImageView mNormalNowIv;
    @BindView(R.id.super_back_iv)
    ImageView mSuperBackIv;
    @BindView(R.id.super_now_iv)
    ImageView mSuperNowIv;
    /**
     * Holds the tier passed to showLevelPop. A value of 1 marks the normal option as current, and
     * any value above 1 marks the super option.
     */
    private int currentLevel;
    /**
     * The chosen option is 0 until a tap, then 1 for normal or 3 for super. Neither showLevelPop
     * nor dismiss resets it, so a later showing keeps the last choice.
     */
    private int selectedLevel;
    private FamilyLevelPopInterface listener;
    private Context context;

    public NewFamilyLevelPopWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_familylevel, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
    }

    public void setFamilyLevelPopInterface(FamilyLevelPopInterface listener) {
        this.listener = listener;
    }

    /**
     * Fills the card (name, avatar, family level, progress, experience left, level icons from the
     * "suns-moons-stars" string) and marks the current VIP level, which also locks the options
     * at 3.
     */
    public void showLevelPop(String name, String avatar, int vip, String levelTransferred, double surplusExperience,
                             int levelPercent, View parent, int level) {
        currentLevel = vip;
        mNameTv.setText(name);
        ImageLoadMnanger.INSTANCE.loadImage(mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, avatar);
        mLevelTv.setText("Lv." + level);
        mPbr.setProgress(levelPercent);
        // The remaining experience is a double, so a value of 120 prints as 120.0 inside the fixed
        // message.
        mExTv.setText("\u8fd8\u5269 " + surplusExperience + " \u70b9\u4eb2\u60c5\u503c\u5347\u7ea7");
        mNormalNowIv.setVisibility(vip == 1 ? View.VISIBLE : View.GONE);
        mSuperNowIv.setVisibility(vip > 1 ? View.VISIBLE : View.GONE);
        // Old icons are removed first because the row is rebuilt on every showing.
        mLevelLl.removeAllViews();
        // Expects three dash-separated counts for suns, moons and stars; for example, "2-1-0" adds
        // two sun icons and then one moon. A null value or any other number of parts leaves the
        // row empty. A part that is not an integer makes parseInt throw NumberFormatException.
        String[] parts = levelTransferred == null ? new String[0] : levelTransferred.split("-");
        if (parts.length == 3) {
            int[] icons = {R.drawable.level_sun, R.drawable.level_moon, R.drawable.level_star};
            for (int k = 0; k < 3; k++) {
                for (int i = 0; i < Integer.parseInt(parts[k]); i++) {
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(icons[k]);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Leaves a 3-pixel gap to the right of each icon; setMargins takes pixels, not
                    // dp.
                    params.setMargins(0, 0, 3, 0);
                    iv.setLayoutParams(params);
                    mLevelLl.addView(iv);
                }
            }
        }
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    @OnClick( {R.id.normal_rl, R.id.super_rl, R.id.pop_familylevel_btn_tv,R.id.familylevel_close_rl})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.familylevel_close_rl:
                dismiss();
                break;
            case R.id.normal_rl:
                // A current tier of 3 locks the choice, so neither option responds. Tapping the
                // option that is already chosen also does nothing.
                if(currentLevel==3){
                    return;
                }
                if(selectedLevel==1){
                    return;
                }
                selectedLevel=1;
                mNormalBackIv.setVisibility(View.VISIBLE);
                mSuperBackIv.setVisibility(View.GONE);
                mBtnTv.setText("立即续费");
                break;
            case R.id.super_rl:
                if(currentLevel==3){
                    return;
                }
                if(selectedLevel==3){
                    return;
                }
                selectedLevel=3;
                mNormalBackIv.setVisibility(View.GONE);
                mSuperBackIv.setVisibility(View.VISIBLE);
                mBtnTv.setText("立即开通");
                break;
            case R.id.pop_familylevel_btn_tv:
                // selectedLevel is sent as it stands, so confirming without a prior tap passes 0.
                listener.onLevelConfirmed(selectedLevel);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface FamilyLevelPopInterface{
        void onLevelConfirmed(int level);
    }

}
