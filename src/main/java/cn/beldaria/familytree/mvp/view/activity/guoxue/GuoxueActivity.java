/*
 * Hosts a video fragment and an article fragment in the R.id.fl container and shows the video one
 * first. The radio group swaps between them as its checked button changes, and the back icon
 * closes the screen. initView builds both fragments once, and initListeners needs rgGuoxue to be
 * bound before it runs.
 */
package cn.beldaria.familytree.mvp.view.activity.guoxue;

import android.os.Message;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.view.fragment.guoxue.GuoxueArticleFragment;
import cn.beldaria.familytree.mvp.view.fragment.guoxue.GuoxueVideoFragment;

public class GuoxueActivity extends BaseMvpActivity {

    @BindView(R.id.rg_guoxue)
    RadioGroup rgGuoxue;
    private GuoxueVideoFragment videoFragment;
    private GuoxueArticleFragment articleFragment;

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // The result of createBlankPresenter is dropped and null is returned, so this screen gets
        // no presenter from here.
        createBlankPresenter();
        return null;
    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Both fragments are created once here, so every radio change passes one of these same two
        // instances to switchFragment instead of a new one.
        videoFragment = new GuoxueVideoFragment();
        articleFragment = new GuoxueArticleFragment();
        switchFragment(R.id.fl, videoFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guo_xue;
    }

    @Override
    protected void initListeners() {
        rgGuoxue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; an id other than the two listed leaves
                // the current fragment showing.
                switch (i){
                    case R.id.rb_gx_article:
                        switchFragment(R.id.fl, articleFragment);
                        break;
                    case R.id.rb_gx_video:
                        switchFragment(R.id.fl, videoFragment);
                        break;

                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
