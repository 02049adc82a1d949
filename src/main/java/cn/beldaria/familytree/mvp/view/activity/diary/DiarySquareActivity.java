/*
 * Hosts a DiarySquareFragment: initData places a new instance into the container R.id.fl of the
 * activity_my_album layout. The message and listener hooks are left empty.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.os.Message;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.diary.DiarySquareFragment;

public class DiarySquareActivity extends BaseActivity {


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {

        switchFragment(R.id.fl, new DiarySquareFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initListener() {

    }
}
