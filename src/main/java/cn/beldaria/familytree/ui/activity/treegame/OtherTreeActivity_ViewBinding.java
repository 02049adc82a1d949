/*
 * Binds the views of OtherTreeActivity's layout to the activity's fields and sends clicks from six
 * of those views to its handlers. The constructor looks up each required view in source by
 * resource id and casts it to the field's type. For each clickable view it keeps the View in a
 * private field and attaches a DebouncingOnClickListener. Five of these listeners pass the clicked
 * view to target.onClick(v); the all-earnings row calls onViewClicked() instead. unbind clears the
 * fields and listeners and may run only once, because a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.treegame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.progressbar.LevelProgressBar;

public class OtherTreeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private OtherTreeActivity target;

    /**
     * This field and the five View fields after it hold the clickable views, so unbind can still
     * detach their listeners after it has nulled the activity's own fields.
     */
    private View viewMusic;

    private View viewGameExit;

    private View viewGameRule;

    private View viewGameChuanmen;

    private View viewChuChong;

    private View viewAllEarnings;

    @UiThread
    public OtherTreeActivity_ViewBinding(final OtherTreeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is absent from source or the view is not
        // of the given class. The quoted text names the field in that error, so the layout and the
        // activity fields must stay in step.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", LevelProgressBar.class);
        target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
        // A view that is both a field and a click target is found once without a type and then
        // cast. The field, the listener and the private reference therefore all share the same
        // instance.
        view = Utils.findRequiredView(source, R.id.game_exit_iv, "field 'gameExitIv' and method 'onClick'");
        target.gameExitIv = Utils.castView(view, R.id.game_exit_iv, "field 'gameExitIv'", ImageView.class);
        viewGameExit = view;
        // The debouncing listener ignores a click that arrives while a previous click is still
        // being handled, so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Exit, rule, chuanmen, chuchong and music all share this one handler. onClick has
                // to use the id of v to tell which button was pressed.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_rule_iv, "field 'gameRuleIv' and method 'onClick'");
        target.gameRuleIv = Utils.castView(view, R.id.game_rule_iv, "field 'gameRuleIv'", ImageView.class);
        viewGameRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_chuanmen_iv, "field 'gameChuanmenIv' and method 'onClick'");
        target.gameChuanmenIv = Utils.castView(view, R.id.game_chuanmen_iv, "field 'gameChuanmenIv'", ImageView.class);
        viewGameChuanmen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWind1Iv = Utils.findRequiredViewAsType(source, R.id.game_wind1, "field 'mWind1Iv'", ImageView.class);
        target.mWind2Iv = Utils.findRequiredViewAsType(source, R.id.game_wind2, "field 'mWind2Iv'", ImageView.class);
        target.mAnimIv = Utils.findRequiredViewAsType(source, R.id.anim_iv, "field 'mAnimIv'", ImageView.class);
        target.mShakePbr = Utils.findRequiredViewAsType(source, R.id.shake_prograssbar, "field 'mShakePbr'", ProgressBar.class);
        target.mTreeIv = Utils.findRequiredViewAsType(source, R.id.game_tree_iv, "field 'mTreeIv'", ImageView.class);
        target.mShakePbrTv = Utils.findRequiredViewAsType(source, R.id.shakke_pbr_tv, "field 'mShakePbrTv'", TextView.class);
        target.mShakeTimeTv = Utils.findRequiredViewAsType(source, R.id.shake_time_tv, "field 'mShakeTimeTv'", TextView.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
        target.mChuChongAnimIv = Utils.findRequiredViewAsType(source, R.id.chuchong_anim_iv, "field 'mChuChongAnimIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.game_chuchong_iv, "field 'mChuCHongIv' and method 'onClick'");
        target.mChuCHongIv = Utils.castView(view, R.id.game_chuchong_iv, "field 'mChuCHongIv'", ImageView.class);
        viewChuChong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_music_iv, "field 'mMusicIv' and method 'onClick'");
        target.mMusicIv = Utils.castView(view, R.id.game_music_iv, "field 'mMusicIv'", ImageView.class);
        viewMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAnimRl = Utils.findRequiredViewAsType(source, R.id.anim_rl, "field 'mAnimRl'", RelativeLayout.class);
        target.tvGameAllEarnings = Utils.findRequiredViewAsType(source, R.id.tv_game_all_earnings, "field 'tvGameAllEarnings'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
        target.mShakeHihtIv = Utils.findRequiredViewAsType(source, R.id.shake_hiht_iv, "field 'mShakeHihtIv'", ImageView.class);
        // The activity has no field for this view. Only the listener is attached, and the
        // reference is kept just so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.rl_all_earnings, "method 'onViewClicked'");
        viewAllEarnings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    /**
     * unbind clears target first so that a second call fails fast. It then nulls every bound field
     * and removes all six listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        OtherTreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLevel = null;
        target.tvGoldCoin = null;
        target.gameExitIv = null;
        target.gameRuleIv = null;
        target.gameChuanmenIv = null;
        target.mWind1Iv = null;
        target.mWind2Iv = null;
        target.mAnimIv = null;
        target.mShakePbr = null;
        target.mTreeIv = null;
        target.mShakePbrTv = null;
        target.mShakeTimeTv = null;
        target.mRootRl = null;
        target.mChuChongAnimIv = null;
        target.mChuCHongIv = null;
        target.mMusicIv = null;
        target.mAnimRl = null;
        target.tvGameAllEarnings = null;
        target.ivAvatar = null;
        target.ivMember = null;
        target.mShakeHihtIv = null;

        // The anonymous listeners capture the final target parameter, so clearing them stops the
        // views from keeping the activity reachable.
        viewMusic.setOnClickListener(null);
        viewMusic = null;
        viewGameExit.setOnClickListener(null);
        viewGameExit = null;
        viewGameRule.setOnClickListener(null);
        viewGameRule = null;
        viewGameChuanmen.setOnClickListener(null);
        viewGameChuanmen = null;
        viewChuChong.setOnClickListener(null);
        viewChuChong = null;
        viewAllEarnings.setOnClickListener(null);
        viewAllEarnings = null;
    }
}
