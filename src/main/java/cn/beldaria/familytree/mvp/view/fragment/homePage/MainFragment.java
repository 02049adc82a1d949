/*
 * Hosts the home screen's two tabs, a recommend feed and a time-record feed, in a ViewPager driven
 * by a RadioGroup. Floating buttons launch MainSearchActivity, PubDynamicActivity,
 * NewTreeGameActivity and TaskActivity. initData builds the pager and its two child fragments.
 * initListener ties the radio group and the pager together, so switching by tap or by swipe keeps
 * both in step and shows the buttons that belong to that tab. The kept timeRecordFragment
 * reference lets a returning activity reload that tab.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MainPagePagerAdapter;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;
import cn.beldaria.familytree.ui.activity.PubDynamicActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.view.gifView.GifView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment   {



    private MainRecommendFragment recommendFragment;
    /**
     * Held so onActivityResult can reach the second tab; it is null until initData runs, which the
     * null check there allows for.
     */
    private TimeRecordFragment timeRecordFragment;
    @BindView(R.id.rg_main_page)
    RadioGroup rgMainPage;
    @BindView(R.id.iv_pub_dynamic)
    ImageView ivPubDynamic;
    @BindView(R.id.iv_tree_game)
    GifView ivTreeGame;
    @BindView(R.id.iv_receive_fu_coin)
    GifView ivReceiveFuCoin;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    private MainPagePagerAdapter pagerAdapter;

    @Override
    protected void initData() {

        pagerAdapter = new MainPagePagerAdapter(getFragmentManager());
        vpMain.setAdapter(pagerAdapter);

        recommendFragment = new MainRecommendFragment();
        timeRecordFragment = new TimeRecordFragment();
        // The list order fixes the page indices the listeners rely on: 0 is the recommend page and
        // 1 is the time-record page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(recommendFragment);
        fragmentList.add(timeRecordFragment);
        pagerAdapter.setFragments(fragmentList);

        ivTreeGame.setMovieResource(R.drawable.gif_main_tree_game);
        ivTreeGame.setReplay(true);
        ivReceiveFuCoin.setMovieResource(R.drawable.gif_main_receive_fb);
        ivReceiveFuCoin.setReplay(true);
    }

    @Override
    protected void initView(View inflate ) {

    }

    @Override
    protected void initListener() {
        rgMainPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab shows its own buttons: the recommend tab shows the two gifs, and the
                // time-record tab shows ivPubDynamic. Any other id changes nothing.
                switch (checkedId){
                    case R.id.rb_recommend:
                        vpMain.setCurrentItem(0);
                        ivTreeGame.setVisibility(View.VISIBLE);
                        ivReceiveFuCoin.setVisibility(View.VISIBLE);
                        ivPubDynamic.setVisibility(View.GONE);
                        break;
                    case R.id.rb_time_record:
                        vpMain.setCurrentItem(1);
                        ivTreeGame.setVisibility(View.GONE);
                        ivReceiveFuCoin.setVisibility(View.GONE);
                        ivPubDynamic.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching radio button, and when that changes the checked id,
                // the radio listener above also updates the button visibility. Any position other
                // than 0 is treated as the time-record tab.
                if (position == 0){
                    rgMainPage.check(R.id.rb_recommend);
                 }else {
                    rgMainPage.check(R.id.rb_time_record);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This tests the result code, not the request code, so any child activity returning 203
        // makes the time-record tab reload from its first page.
        if (resultCode == 203) {
            if (timeRecordFragment!=null){
                timeRecordFragment.refreshData();
            }
        }
    }

    @OnClick({R.id.iv_pub_dynamic, R.id.iv_tree_game, R.id.iv_receive_fu_coin,R.id.tv_search})
    public void onViewClicked(View view) {
        // One handler serves all four bound views, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getContext(), MainSearchActivity.class));
                break;
            case R.id.iv_pub_dynamic:
                // Started for a result with request code 206; onActivityResult here reacts only to
                // result code 203.
                startActivityForResult(new Intent(getContext(), PubDynamicActivity.class), 206);
                break;
            case R.id.iv_tree_game:
                startActivity(new Intent(getContext(), NewTreeGameActivity.class));
                break;
            case R.id.iv_receive_fu_coin:
                startActivity(new Intent(getContext(), TaskActivity.class));
                break;
            default:
                break;
        }
    }
}
