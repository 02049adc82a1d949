/*
 * Hosts a DiaryFragment in the R.id.fl container once initData runs; the other lifecycle hooks and
 * the message handler do nothing.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.os.Message;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.diary.DiaryFragment;

public class DiaryActivity extends BaseActivity {
    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        switchFragment(R.id.fl,new DiaryFragment());
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id fl, because initData passes that id to
        // switchFragment.
        return R.layout.activity_my_album;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }
}
