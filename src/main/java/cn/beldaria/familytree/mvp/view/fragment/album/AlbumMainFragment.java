/*
 * Hosts the album screen's two tabs inside fl_album. One tab is the user's albums
 * (AlbumMineFragment, created up front); the other is local device media (AlbumLocalImageFragment,
 * created the first time its tab is chosen). The radio group switches which child is shown. The
 * albums fragment reports its album count through AlbumCountListener so the tab label can show it.
 * Back finishes the host activity, and the add button hands off to the albums fragment's
 * create-album flow.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.album.AlbumMainContract;
import cn.beldaria.familytree.mvp.presenter.album.AlbumMainPresenter;

import com.umeng.analytics.MobclickAgent;

public class AlbumMainFragment extends BaseMvpFragment<AlbumMainContract.PresenterImpl> implements AlbumMainContract.ViewImpl, AlbumMineFragment.AlbumCountListener {

    @BindView(R.id.rg_types)
    RadioGroup rgTypes;
    @BindView(R.id.rb_my_album)
    RadioButton rbMyAlbum;
    @BindView(R.id.rb_local_image)
    RadioButton rbLocalImage;

    private AlbumMineFragment mineFragment;
    private AlbumLocalImageFragment localImageFragment;

    @Override
    protected AlbumMainContract.PresenterImpl createPresenter() {
        return new AlbumMainPresenter(getContext(), this);
    }

    @Override
    protected void initListeners() {
        mineFragment = new AlbumMineFragment();
        // Registering this fragment lets onAlbumCountChanged update the tab text whenever the
        // child reports a new count.
        mineFragment.setAlbumCountListener(this);
        switchFragment(R.id.fl_album, mineFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_main;
    }

    @Override
    protected void initData() {
        rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int id) {
                switch (id) {
                    case R.id.rb_my_album:
                        switchFragment(R.id.fl_album, mineFragment);
                        break;
                    case R.id.rb_local_image:
                        // Created on first selection and then kept in the field, so later switches
                        // pass the same instance to switchFragment.
                        if (localImageFragment == null) {
                            localImageFragment = new AlbumLocalImageFragment();
                        }
                        switchFragment(R.id.fl_album, localImageFragment);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // Records a Umeng analytics event for a visit to this page.
        MobclickAgent.onEvent(getContext(),"page_mine_album");
    }

    @Override
    public void onAlbumCountChanged(int count) {
        // For example, count 4 shows "我的相册 (4)".
        rbMyAlbum.setText(String.format("我的相册 (%s)",count));
    }

    @OnClick({R.id.iv_back, R.id.iv_add_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_add_album:
                // mineFragment is set only in initListeners, so this guard covers a click that
                // arrives before that.
                if (mineFragment != null) {
                    mineFragment.openCreateAlbum();
                }
                break;
        }
    }
}
