package cn.beldaria.familytree.ui.activity.treegame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.coinFlyView.CoinFlyView;
import cn.beldaria.familytree.view.progressbar.CutDownProgressBar;
import cn.beldaria.familytree.view.progressbar.LevelProgressBar;

/**
 * Binds the views of NewTreeGameActivity to its fields and routes their clicks to target.onClick.
 * Each clickable view is also held here so that unbind can detach its listener. Views that are
 * only read are not held.
 */
public class NewTreeGameActivity_ViewBinding implements Unbinder {
    private NewTreeGameActivity target;

    private View exitView;
    private View ruleView;
    private View musicView;
    private View taskView;
    private View chuanmenView;
    private View hudongView;
    private View fuliView;
    private View cangkuView;
    private View jiaoshuiView;
    private View chuchongView;
    private View goldCoinView;
    private View treeBgView;
    private View chestLvView;
    private View allEarningsView;

    /**
     * Runs on the UI thread. Every lookup is required. A missing id in source, or a view of
     * another type, fails construction with an exception naming the field in the given
     * description.
     */
    @UiThread
    public NewTreeGameActivity_ViewBinding(final NewTreeGameActivity target, View source) {
        this.target = target;

        target.gameTreeIv = Utils.findRequiredViewAsType(source, R.id.game_tree_iv, "field 'gameTreeIv'", ImageView.class);
        target.chuchongAnimIv = Utils.findRequiredViewAsType(source, R.id.chuchong_anim_iv, "field 'chuchongAnimIv'", ImageView.class);
        target.animIv = Utils.findRequiredViewAsType(source, R.id.anim_iv, "field 'animIv'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", LevelProgressBar.class);
        target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
        target.gameWind1 = Utils.findRequiredViewAsType(source, R.id.game_wind1, "field 'gameWind1'", ImageView.class);
        target.gameWind2 = Utils.findRequiredViewAsType(source, R.id.game_wind2, "field 'gameWind2'", ImageView.class);
        // A clickable view is looked up once as a plain View, then cast to the field type. The
        // same instance therefore gets the field and the listener.
        View exitV = Utils.findRequiredView(source, R.id.game_exit_iv, "field 'gameExitIv' and method 'onClick'");
        target.gameExitIv = Utils.castView(exitV, R.id.game_exit_iv, "field 'gameExitIv'", ImageView.class);
        exitView = exitV;
        // DebouncingOnClickListener collapses rapid repeated clicks. Every view shares
        // target.onClick, which must tell them apart by the id of clickedView.
        exitV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View ruleV = Utils.findRequiredView(source, R.id.game_rule_iv, "field 'gameRuleIv' and method 'onClick'");
        target.gameRuleIv = Utils.castView(ruleV, R.id.game_rule_iv, "field 'gameRuleIv'", ImageView.class);
        ruleView = ruleV;
        ruleV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View musicV = Utils.findRequiredView(source, R.id.game_music_iv, "field 'gameMusicIv' and method 'onClick'");
        target.gameMusicIv = Utils.castView(musicV, R.id.game_music_iv, "field 'gameMusicIv'", ImageView.class);
        musicView = musicV;
        musicV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Views with no click handler get a field only. No View is held for them here.
        target.gameAllEarningsTv = Utils.findRequiredViewAsType(source, R.id.game_all_earnings_tv, "field 'gameAllEarningsTv'", TextView.class);
        target.treeGameRedBag = Utils.findRequiredViewAsType(source, R.id.tree_game_red_bag, "field 'treeGameRedBag'", ImageView.class);

        View taskV = Utils.findRequiredView(source, R.id.game_task_iv, "field 'gameTaskIv' and method 'onClick'");
        target.gameTaskIv = Utils.castView(taskV, R.id.game_task_iv, "field 'gameTaskIv'", ImageView.class);
        taskView = taskV;
        taskV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View chuanmenV = Utils.findRequiredView(source, R.id.game_chuanmen_iv, "field 'gameChuanmenIv' and method 'onClick'");
        target.gameChuanmenIv = Utils.castView(chuanmenV, R.id.game_chuanmen_iv, "field 'gameChuanmenIv'", ImageView.class);
        chuanmenView = chuanmenV;
        chuanmenV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View hudongV = Utils.findRequiredView(source, R.id.game_hudong_iv, "field 'gameHudongIv' and method 'onClick'");
        target.gameHudongIv = Utils.castView(hudongV, R.id.game_hudong_iv, "field 'gameHudongIv'", ImageView.class);
        hudongView = hudongV;
        hudongV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.gameChestIv = Utils.findRequiredViewAsType(source, R.id.game_chest_iv, "field 'gameChestIv'", ImageView.class);

        View fuliV = Utils.findRequiredView(source, R.id.game_fuli_iv, "field 'gameFuliIv' and method 'onClick'");
        target.gameFuliIv = Utils.castView(fuliV, R.id.game_fuli_iv, "field 'gameFuliIv'", ImageView.class);
        fuliView = fuliV;
        fuliV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View cangkuV = Utils.findRequiredView(source, R.id.game_cangku_iv, "field 'gameCangkuIv' and method 'onClick'");
        target.gameCangkuIv = Utils.castView(cangkuV, R.id.game_cangku_iv, "field 'gameCangkuIv'", ImageView.class);
        cangkuView = cangkuV;
        cangkuV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View jiaoshuiV = Utils.findRequiredView(source, R.id.game_jiaoshui_iv, "field 'gameJiaoshuiIv' and method 'onClick'");
        target.gameJiaoshuiIv = Utils.castView(jiaoshuiV, R.id.game_jiaoshui_iv, "field 'gameJiaoshuiIv'", ImageView.class);
        jiaoshuiView = jiaoshuiV;
        jiaoshuiV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View chuchongV = Utils.findRequiredView(source, R.id.game_chuchong_iv, "field 'gameChuchongIv' and method 'onClick'");
        target.gameChuchongIv = Utils.castView(chuchongV, R.id.game_chuchong_iv, "field 'gameChuchongIv'", ImageView.class);
        chuchongView = chuchongV;
        chuchongV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.waterPrograssbar = Utils.findRequiredViewAsType(source, R.id.water_prograssbar, "field 'waterPrograssbar'", CutDownProgressBar.class);
        target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
        target.shakePrograssbar = Utils.findRequiredViewAsType(source, R.id.shake_prograssbar, "field 'shakePrograssbar'", CutDownProgressBar.class);
        target.shakkePbrTv = Utils.findRequiredViewAsType(source, R.id.shakke_pbr_tv, "field 'shakkePbrTv'", TextView.class);
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", CoinFlyView.class);
        target.gameAdTv = Utils.findRequiredViewAsType(source, R.id.game_ad_tv, "field 'gameAdTv'", TextView.class);
        target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
        target.tvBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_box_count, "field 'tvBoxCount'", TextView.class);

        View goldCoinV = Utils.findRequiredView(source, R.id.rl_gold_coin, "field 'rlGoldCoin' and method 'onClick'");
        target.rlGoldCoin = Utils.castView(goldCoinV, R.id.rl_gold_coin, "field 'rlGoldCoin'", RelativeLayout.class);
        goldCoinView = goldCoinV;
        goldCoinV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // These three views have a click handler but no field on target. This binding is the only
        // holder of their View.
        treeBgView = Utils.findRequiredView(source, R.id.rl_tree_bg, "method 'onClick'");
        treeBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        chestLvView = Utils.findRequiredView(source, R.id.game_chest_lv, "method 'onClick'");
        chestLvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        allEarningsView = Utils.findRequiredView(source, R.id.rl_all_earnings, "method 'onClick'");
        allEarningsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * May run once. A second call finds target null and throws IllegalStateException. Overrides
     * must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewTreeGameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind is caught by the check above.
        this.target = null;
        // Field references on the activity are dropped so it no longer holds its views after
        // unbinding.
        target.gameTreeIv = null;
        target.chuchongAnimIv = null;
        target.animIv = null;
        target.tvLevel = null;
        target.rlLevel = null;
        target.gameWind1 = null;
        target.gameWind2 = null;
        target.gameExitIv = null;
        target.gameRuleIv = null;
        target.gameMusicIv = null;
        target.gameAllEarningsTv = null;
        target.treeGameRedBag = null;
        target.gameTaskIv = null;
        target.gameChuanmenIv = null;
        target.gameHudongIv = null;
        target.gameChestIv = null;
        target.gameFuliIv = null;
        target.gameCangkuIv = null;
        target.gameJiaoshuiIv = null;
        target.gameChuchongIv = null;
        target.waterPrograssbar = null;
        target.rlOperation = null;
        target.shakePrograssbar = null;
        target.shakkePbrTv = null;
        target.rootRl = null;
        target.gameAdTv = null;
        target.tvGoldCoin = null;
        target.ivAvatar = null;
        target.ivMember = null;
        target.tvBoxCount = null;
        target.rlGoldCoin = null;
        // Each anonymous listener captures target. Removing the listeners keeps a view that
        // outlives the binding from keeping the activity alive.
        exitView.setOnClickListener(null);
        exitView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        chuanmenView.setOnClickListener(null);
        chuanmenView = null;
        hudongView.setOnClickListener(null);
        hudongView = null;
        fuliView.setOnClickListener(null);
        fuliView = null;
        cangkuView.setOnClickListener(null);
        cangkuView = null;
        jiaoshuiView.setOnClickListener(null);
        jiaoshuiView = null;
        chuchongView.setOnClickListener(null);
        chuchongView = null;
        goldCoinView.setOnClickListener(null);
        goldCoinView = null;
        treeBgView.setOnClickListener(null);
        treeBgView = null;
        chestLvView.setOnClickListener(null);
        chestLvView = null;
        allEarningsView.setOnClickListener(null);
        allEarningsView = null;
    }
}
