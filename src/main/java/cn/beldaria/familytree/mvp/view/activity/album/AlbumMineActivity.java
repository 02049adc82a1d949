/*
 * Shows a new AlbumMainFragment in the R.id.fl container of the activity_my_album layout and adds
 * no behaviour of its own.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.os.Message;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.album.AlbumMainFragment;

public class AlbumMineActivity extends BaseActivity {

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initViews() {
        // A new fragment instance is attached each time initViews runs.
        switchFragment(R.id.fl, new AlbumMainFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
