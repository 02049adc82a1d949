/*
 * Category chooser shown before an album is created: it reads the parent id, and each of three
 * category images opens AlbumFamilyCreateActivity with that id and the matching entry of
 * UrlType.ALBUM_TYPES, while the custom image sends no type. Whatever the create screen returns,
 * this screen closes, and it passes RESULT_OK on only when creation succeeded.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UrlType;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.utils.ColorUtil;

public class AlbumFamilyTypeActivity extends BaseActivity {
    @BindView(R.id.tv_remind_text)
    TextView tvRemind;
    /**
     * Read from the "id" extra; -1 means it was missing and the screen closes in initViews.
     */
    private int albumId = -1;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initViews() {
        albumId = getIntent().getIntExtra("id", -1);
        if(albumId ==-1){
            showToast("参数异常");
            finish();
            return;
        }
        //设置文字提示
        SpannableString sp = ColorUtil.colorKeyword("- 请创建您的第一个家庭相册，记录美好时刻 -", "#fd605f", "家庭相册");
        tvRemind.setText(sp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_family_type;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The request code is not checked, so any returning child closes this screen. On success the
     * launching intent is returned with RESULT_OK; otherwise no result is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_family, R.id.iv_parent, R.id.iv_trip, R.id.iv_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_family:
                // Indexes 0, 1 and 2 of ALBUM_TYPES go to the family, parent and trip images; all
                // three use request code 209.
                startActivityForResult(new Intent(this, AlbumFamilyCreateActivity.class).putExtra("id", albumId).putExtra("type", UrlType.ALBUM_TYPES[0]), 209);
                break;
            case R.id.iv_parent:
                startActivityForResult(new Intent(this, AlbumFamilyCreateActivity.class).putExtra("id", albumId).putExtra("type", UrlType.ALBUM_TYPES[1]), 209);
                break;
            case R.id.iv_trip:
                startActivityForResult(new Intent(this, AlbumFamilyCreateActivity.class).putExtra("id", albumId).putExtra("type", UrlType.ALBUM_TYPES[2]), 209);
                break;
            case R.id.iv_custom:
                // With no type extra the create screen clears and hides its tag row.
                startActivityForResult(new Intent(this, AlbumFamilyCreateActivity.class).putExtra("id", albumId), 209);
                break;
            default:
                break;
        }
    }
}
