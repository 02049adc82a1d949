/*
 * Hosts three tab pages (poster, spread and ranking fragments) in poster_container and switches
 * between them. A tab click in onClick calls selectType, which records currentType and calls
 * showFragment. showFragment hides every existing page and then adds or re-shows the chosen one in
 * a single transaction. onClick then restyles the tab labels, the underline views, the header
 * background and the status bar. onCreate restores the fragment fields by tag after recreation,
 * wires the click targets, and picks the first tab from the "from" extra. onBackPressed can open
 * MainActivity first.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.fragment.PosterFragment;
import cn.beldaria.familytree.ui.fragment.RankingListFragment;
import cn.beldaria.familytree.ui.fragment.SpreadFragment;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.umeng.analytics.MobclickAgent;

public class PosterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tab indices for the poster, spread and ranking pages. currentType starts at TYPE1, so a
     * click on tab 1 is ignored until some other tab has been selected.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private int currentType = TYPE1;
    private TextView type1Text;
    private TextView type2Text;
    private TextView type3Text;
    @BindView(R.id.commen_relative)
    RelativeLayout commenRelative;
    private PosterFragment posterFragment;
    private SpreadFragment spreadFragment;
    private RankingListFragment rankingListFragment;

    private View type1View;
    private View type2View;
    private View type3View;

    private String type;
    /**
     * The tags "poster", "spread" and "ranking" must match the findFragmentByTag lookups in
     * onCreate, so that restored fragments are reused instead of being added a second time. An
     * unknown type only hides everything.
     */
    private void showFragment(int type) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (type == TYPE1) {
            // Creating a page only when its field is null keeps one instance per page, so its
            // state survives tab switches.
            if (posterFragment == null) {
                posterFragment = new PosterFragment();
                transaction.add(R.id.poster_container, posterFragment, "poster");
            } else {
                transaction.show(posterFragment);
            }
        } else if (type == TYPE2) {
            if (spreadFragment == null) {
                spreadFragment = new SpreadFragment();
                transaction.add(R.id.poster_container, spreadFragment, "spread");
            } else {
                transaction.show(spreadFragment);
            }
        } else if (type == TYPE3) {
            if (rankingListFragment == null) {
                rankingListFragment = new RankingListFragment();
                transaction.add(R.id.poster_container, rankingListFragment, "ranking");
            } else {
                transaction.show(rankingListFragment);
            }
        }
        transaction.commit();
    }

    /**
     * The null checks skip pages that have never been opened.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (posterFragment != null) {
            ft.hide(posterFragment);
        }
        if (spreadFragment != null) {
            ft.hide(spreadFragment);
        }
        if (rankingListFragment != null) {
            ft.hide(rankingListFragment);
        }
    }

    /**
     * currentType is stored before the switch so that the same-tab guards in onClick see the new
     * value. A value outside TYPE1..TYPE3 changes currentType but shows no page.
     */
    public void selectType(int type) {
        currentType = type;
        switch (type) {
            case TYPE1:
                showFragment(TYPE1);
                break;
            case TYPE2:
                showFragment(TYPE2);
                break;
            case TYPE3:
                showFragment(TYPE3);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the activity was opened with from equal to "notifa", MainActivity is started with
        // main_page 0 before the normal back handling closes this screen. The null check keeps
        // equals from running on a missing extra.
        if(getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("notifa")){
            startActivity(new Intent(PosterActivity.this,MainActivity.class).putExtra("main_page",0));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each tab case returns early if that tab is already current, so repeated taps neither
        // rebuild the transaction nor restyle. The selected underline turns white and the others
        // turn transparent. Tabs 1 and 3 dim the unselected labels to #FF9289A0, while tab 2 keeps
        // every label white over the spread_bg drawable.
        switch (v.getId()){
            case R.id.poster_back_iv:
                onBackPressed();
                break;
            case R.id.poster_type1_rl:
                if (currentType == TYPE1) {
                    return;
                }
                selectType(TYPE1);
                type1Text.setTextColor(Color.WHITE);
                type1View.setBackgroundColor(Color.WHITE);
                type2Text.setTextColor(Color.parseColor("#FF9289A0"));
                type2View.setBackgroundColor(Color.TRANSPARENT);
                type3Text.setTextColor(Color.parseColor("#FF9289A0"));
                type3View.setBackgroundColor(Color.TRANSPARENT);
                // Header and status bar get the same #1d1c1d value so the two match.
                commenRelative.setBackgroundColor(Color.parseColor("#1d1c1d"));
                StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#1d1c1d"));
                break;
            case R.id.poster_type2_rl:
                if (currentType == TYPE2) {
                    return;
                }
                selectType(TYPE2);
                type2Text.setTextColor(Color.WHITE);
                type2View.setBackgroundColor(Color.WHITE);
                type1Text.setTextColor(Color.WHITE);
                type1View.setBackgroundColor(Color.TRANSPARENT);
                type3Text.setTextColor(Color.WHITE);
                type3View.setBackgroundColor(Color.TRANSPARENT);
                commenRelative.setBackgroundResource(R.drawable.spread_bg);
                StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#fff3561d"));
                break;
            case R.id.poster_type3_rl:
                if (currentType == TYPE3) {
                    return;
                }
                selectType(TYPE3);
                type3Text.setTextColor(Color.WHITE);
                type3View.setBackgroundColor(Color.WHITE);
                type2Text.setTextColor(Color.parseColor("#FF9289A0"));
                type2View.setBackgroundColor(Color.TRANSPARENT);
                type1Text.setTextColor(Color.parseColor("#FF9289A0"));
                type1View.setBackgroundColor(Color.TRANSPARENT);
                commenRelative.setBackgroundColor(getResources().getColor(R.color.poster_black));
                StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.poster_black));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_new);
        // After recreation the fragment manager brings the fragments back itself. Fetching them by
        // tag before any showFragment call lets later switches hide and show them rather than add
        // duplicates.
        if (savedInstanceState != null) {
            posterFragment = (PosterFragment) getSupportFragmentManager().findFragmentByTag("poster");
            spreadFragment = (SpreadFragment) getSupportFragmentManager().findFragmentByTag("spread");
            rankingListFragment = (RankingListFragment) getSupportFragmentManager().findFragmentByTag("ranking");
        }
        // Binding fills commenRelative, which the tab styling in onClick uses, so it has to run
        // before the first tab selection below.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.poster_black));
        type = getIntent().getStringExtra("type");
        RelativeLayout type1RL = findViewById(R.id.poster_type1_rl);
        RelativeLayout type2RL = findViewById(R.id.poster_type2_rl);
        RelativeLayout type3RL = findViewById(R.id.poster_type3_rl);
        type1RL.setOnClickListener(this);
        type2RL.setOnClickListener(this);
        type3RL.setOnClickListener(this);
        type1Text = findViewById(R.id.poster_type1_tv);
        type2Text = findViewById(R.id.poster_type2_tv);
        type3Text = findViewById(R.id.poster_type3_tv);
        type1View = findViewById(R.id.poster_type1_view);
        type2View = findViewById(R.id.poster_type2_view);
        type3View = findViewById(R.id.poster_type3_view);
        ImageView backView = findViewById(R.id.poster_back_iv);
        backView.setOnClickListener(this);
        // A non-empty "from" goes straight to tab 2 with its styling. This also sets currentType,
        // which decides whether the onClick call below does anything.
        if (TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            selectType(TYPE1);

        }else {

            selectType(TYPE2);
            type2Text.setTextColor(Color.WHITE);
            type2View.setBackgroundColor(Color.WHITE);
            type1Text.setTextColor(Color.WHITE);
            type1View.setBackgroundColor(Color.TRANSPARENT);
            type3Text.setTextColor(Color.WHITE);
            type3View.setBackgroundColor(Color.TRANSPARENT);
            commenRelative.setBackgroundResource(R.drawable.spread_bg);
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#fff3561d"));
        }
        //根据来源选择显示海报还是推广
        if (getIntent().hasExtra("from") && "poster".equals(getIntent().getStringExtra("from"))){
            onClick(findViewById(R.id.poster_type1_rl));
        }else {
            onClick(findViewById(R.id.poster_type2_rl));
        }
        // Logs the page_ivite event with the analytics SDK each time the activity is created.
        MobclickAgent.onEvent(this, "page_ivite");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below so the analytics SDK can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
