/*
 * Shows the photos of one album in a four-column grid, lets the user tick some or all of them, and
 * returns the ticked image URLs to the caller. initData sets up the adapter, reads the "id" extra
 * and passes it to the presenter with page 0. showAlbumPhoto refills the adapter from the
 * response. The select-all checkbox drives the adapter's selection, and the ensure button puts the
 * adapter's selected URLs into the launching intent as the "data" string list and returns
 * RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.imageBook.SelectZupuAlbumContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.SelectZupuAlbumPresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ZupuAlbumImageSelectAdapter;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

import java.util.ArrayList;

public class ImageBookSelectZupuAlbumActivity extends BaseMvpActivity<SelectZupuAlbumContract.PresenterImpl>
        implements SelectZupuAlbumContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    /**
     * Sent to the presenter as a string; nothing here changes it, so only page "0" is ever
     * requested.
     */
    private int page = 0;
    private ZupuAlbumImageSelectAdapter imageAdapter;
    @Override
    public void showAlbumPhoto(AlbumPhotoEntity albumPhotoEntity) {
        hideLoading();
        // Clearing comes before the null check, so a null response or null data leaves an empty
        // grid rather than stale photos, and the select-all label keeps its old count.
        imageAdapter.clearItems();
        if (albumPhotoEntity != null && albumPhotoEntity.getData() != null) {
            imageAdapter.addItems(albumPhotoEntity.getData());
            // The label carries the item count in brackets; for example, 12 photos gives 全选[12].
            cbSelectAll.setText(String.format("全选[%s]",imageAdapter.getItemCount()));
            // The empty-album toast only fires when data is non-null but empty; a null payload
            // shows no message.
            if (imageAdapter.getItemCount() == 0) {
                showToast("该相册没有任何图片");
            }
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        imageAdapter = new ZupuAlbumImageSelectAdapter(this, this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(manager);
        rvImages.setAdapter(imageAdapter);
        String id = getIntent().getStringExtra("id");
        // Without an id there is nothing to request, so the screen closes after a toast; the
        // return keeps the presenter call below from running.
        if (TextUtils.isEmpty(id)) {
            showToast("出现未知错误，请稍后重试");
            finish();
            return;
        }
        // The page is turned into a string by concatenation, so 0 is sent as "0".
        getPresenter().bindAlbumToZupu(id, "" + page);
    }

    @Override
    public void showFamilyAlbum(AlbumFamilyListEntity familyAlbumEntity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_select_zupu_album_images;
    }

    @Override
    protected void initListener() {
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new checked state is applied to every item through the adapter, so
                // unchecking clears all selections, including ones made by hand.
                imageAdapter.selectAll(b);
            }
        });
    }


    @Override
    protected void initViews() {

    }

    @Override
    public void showMyAlbums(AlbumMineListEntity albumMineListEntity) {

    }

    @Override
    protected SelectZupuAlbumContract.PresenterImpl createPresenter() {
        return new SelectZupuAlbumPresenter(this, this);
    }

    @Override
    public void onRequestFailed(String s) {
        super.onRequestFailed(s);
    }


    /**
     * The binding class routes both views here through debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ensure:
                // An empty selection keeps the screen open, so the caller never gets an empty
                // "data" list.
                if (imageAdapter.getSelectedUrls().size() == 0) {
                    showToast("你还未选择任何图片");
                } else {
                    // The result reuses the launching intent, so its existing extras, including
                    // "id", go back to the caller along with "data".
                    getIntent().putStringArrayListExtra("data", imageAdapter.getSelectedUrls());
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(String tag, int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (PhotosBean bean : imageAdapter.getItems()) {
            urls.add(bean.getImgUrl());
        }
        ImageBrowseActivity.launchWithImages(this, urls, position);
    }
}
