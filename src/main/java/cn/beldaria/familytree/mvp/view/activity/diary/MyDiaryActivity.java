/*
 * Hosts a DiaryListFragment in fl_diary and drives it from the SmartRefreshLayout around it.
 * Pull-down and load-more gestures are passed on to the fragment. Each indicator is then closed
 * after a fixed one second through handler, whether or not the fragment has finished.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.os.Message;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.diary.DiaryListFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyDiaryActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private DiaryListFragment listFragment;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initView() {
        // One fragment is created and kept, so later gestures reach the same instance.
        listFragment = new DiaryListFragment();
        switchFragment(R.id.fl_diary, listFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_diary;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Both header and footer are set, and one listener receives both gestures.
        refreshlayout.setRefreshFooter(new ClassicsFooter(MyDiaryActivity.this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setOnRefreshLoadMoreListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Forwarding is skipped when there is no fragment, but the refresh indicator is still
        // closed below.
        if (listFragment !=null){
            listFragment.refresh();
        }
        // Closed on a fixed 1000 ms timer, not when the fragment's data arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        if (listFragment !=null){
            listFragment.loadMore();
        }
        // Same fixed one-second close for the load-more footer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishLoadMore();
            }
        }, 1000);
    }
}
