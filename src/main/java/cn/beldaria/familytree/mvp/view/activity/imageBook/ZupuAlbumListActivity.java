/*
 * Lists albums in a three-column grid and passes the photo picker's result back to its own caller.
 * initData reads the "family_id" extra. A non-empty id without "-99" opens
 * ImageBookSelectZupuAlbumActivity at once, while an id containing "-99" gives an album index that
 * decides which presenter load runs. showFamilyAlbum and showMyAlbums both fill the adapter and
 * toggle the no-data text. Tapping an album starts the same picker. A RESULT_OK reply under
 * ACTIVITY_IMAGE_SELECT is forwarded, and this screen closes.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.imageBook.SelectZupuAlbumContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.SelectZupuAlbumPresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ZupuAlbumListAdapter;

public class ZupuAlbumListActivity extends BaseMvpActivity<SelectZupuAlbumContract.PresenterImpl>
        implements SelectZupuAlbumContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_album_id)
    TextView tvAlbumId;
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;
    private ZupuAlbumListAdapter listAdapter;
    private String familyId;
    /**
     * -1 means no index was parsed; it makes initData call loadAlbumPhotos instead of
     * loadZupuAlbums.
     */
    private int albumIndex = -1;

    @Override
    public void showAlbumPhoto(AlbumPhotoEntity albumPhotoEntity) {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        familyId = getIntent().getStringExtra("family_id");
        listAdapter = new ZupuAlbumListAdapter(this, this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvFiles.setLayoutManager(manager);
        rvFiles.setAdapter(listAdapter);
        // The adapter's display follows the large-text preference; onResume applies it again so a
        // change made on another screen shows on return.
        listAdapter.setLoading(spConstant.isTextSizeLarge());
        tvAlbumId.setText("档案编号" + spConstant.getZpNumber());
        familyId = getIntent().getStringExtra("family_id");
        // An id such as "123" starts the picker at once. There is no return here, so the load
        // below still runs with albumIndex at -1.
        if (!TextUtils.isEmpty(familyId) && !familyId.contains("-99")) {
            Intent intent = new Intent(this, ImageBookSelectZupuAlbumActivity.class);
            intent.putExtra("id", familyId);
            startActivityForResult(intent, IntentConstant.ACTIVITY_IMAGE_SELECT);
        } else if (familyId != null && familyId.contains("-99")) {
            // ids marked with "-99" carry an album index after the underscore
            try {
                // For example, "x-99_2" splits into ["x-99","2"], giving index 2. With no
                // underscore, or a non-numeric part, the exception is caught and the index stays
                // -1.
                albumIndex = Integer.parseInt(familyId.split("_")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs even after the picker was launched above, so the list loads behind it.
        if (albumIndex == -1)
            getPresenter().loadAlbumPhotos("0");
        else
            getPresenter().loadZupuAlbums(albumIndex, 0);
    }

    @Override
    public void showFamilyAlbum(AlbumFamilyListEntity familyAlbumEntity) {
        // A null response leaves the list and the no-data text unchanged; the items come from the
        // content nested inside data.
        if (familyAlbumEntity != null && familyAlbumEntity.getData() != null) {
            listAdapter.setItems(familyAlbumEntity.getData().getContent());
            if (listAdapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_zupu_album_list_list;
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initViews() {
    }

    @Override
    public void showMyAlbums(AlbumMineListEntity albumMineListEntity) {
        // Same handling as showFamilyAlbum, except that data is itself the item list.
        if (albumMineListEntity != null && albumMineListEntity.getData() != null) {
            listAdapter.setItems(albumMineListEntity.getData());
            if (listAdapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected SelectZupuAlbumContract.PresenterImpl createPresenter() {
        return new SelectZupuAlbumPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == IntentConstant.ACTIVITY_IMAGE_SELECT) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listAdapter != null)
            listAdapter.setLoading(spConstant.isTextSizeLarge());
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The tapped album's id, taken from getItem2(position), becomes the picker's "id" extra.
     */
    @Override
    public void onItemClick(String tag, int position) {
        // The request code must match the one checked in onActivityResult.
        startActivityForResult(new Intent(this, ImageBookSelectZupuAlbumActivity.class)
                .putExtra("id", listAdapter.getItem2(position).getId()), IntentConstant.ACTIVITY_IMAGE_SELECT);
    }
}
