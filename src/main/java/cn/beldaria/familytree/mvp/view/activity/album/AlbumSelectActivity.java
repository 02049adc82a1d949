/*
 * Lets the user pick one of their own albums from a paged two-column grid and send the image paths
 * received in the intent to it. initData checks the paths and requests page 0 through the
 * presenter. Pull-to-refresh resets pageIndex to 0 and load-more increments it, and showMineAlbums
 * reads that shared pageIndex to decide whether to replace or append items. Tapping add hands the
 * selected album's id and the paths to the presenter. updatePage and onUploadSuccess are the view
 * callbacks for progress and completion.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.album.AlbumListContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.presenter.album.AlbumListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumMineAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class AlbumSelectActivity extends BaseMvpActivity<AlbumListContract.PresenterImpl> implements AlbumListContract.ViewImpl, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_members)
    RecyclerView rvMembers;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Holds the image paths from the "image_list" intent extra; initData closes the screen when
     * this is null or empty, so later code can assume at least one path.
     */
    private List<String> imagePaths;

    private AlbumMineAdapter adapter;

    /**
     * Zero-based page sent to the presenter, shared by refresh, load-more, failure handling and
     * showMineAlbums.
     */
    private int pageIndex=0;

    /**
     * Album filter passed with every page request; nothing here changes it.
     */
    private String albumType="myCreate";

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes showMineAlbums clear the adapter before adding the first page,
        // rather than appending.
        pageIndex=0;
        // The page index is sent as a string, so 0 becomes "0".
        getPresenter().renameAlbum(pageIndex+"",albumType);
    }

    @Override
    protected void initData() {
        // Returns null when the extra is absent, which the check below treats the same as an empty
        // list.
        imagePaths=getIntent().getStringArrayListExtra("image_list");
        if(imagePaths!=null&&imagePaths.size()!=0){
            // The adapter is built only when there are paths to upload; the add button relies on
            // the early finish below having closed the screen otherwise.
            adapter=new AlbumMineAdapter(this,true);

            GridLayoutManager layoutManager=new GridLayoutManager(this,2);
            rvMembers.setLayoutManager(layoutManager);
            rvMembers.setAdapter(adapter);
            pageIndex=0;
            getPresenter().renameAlbum(pageIndex+"",albumType);

        }else {
            // With no images there is nothing to upload, so a toast is shown and the screen
            // finishes before any request is made.
            showToast("出现未知错误！");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_select;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setEnableLoadMore(true);//是否启用下拉刷新功能
        srl.setEnableRefresh(true);//是否启用上拉加载功能
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
    }

    @Override
    public void onUploadSuccess() {
        // Hides the loading dialog opened by the add button before closing.
        hideLoading();
        finish();
    }

    @Override
    public void showMineAlbums(AlbumMineListEntity albumListEntity) {
        // Both indicators are stopped whichever action asked for this page, since the same
        // callback serves refresh and load-more.
        srl.finishRefresh();
        srl.finishLoadMore();
        // A null response or null data leaves the current items as they are.
        if(albumListEntity!=null&&albumListEntity.getData()!=null){
            // Page 0 replaces the grid and any later page is appended; for example, after two
            // load-mores pageIndex is 2 and its items go after pages 0 and 1.
            if(pageIndex==0){
                adapter.clearItems();
            }
            adapter.addItems(albumListEntity.getData());

        }
    }

    @Override
    public void updatePage(int now, int count) {
        // For now 3 and count 5 this shows "正在上传图片3/5".
        showLoading(String.format("正在上传图片%s/%s",now,count));
    }


    @Override
    protected AlbumListContract.PresenterImpl createPresenter() {
        return new AlbumListPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // A value of -1 means no album is selected yet, so nothing is sent.
                if(adapter.getSelectedPosition()==-1){
                    showToast("请先选择相册");
                }else {
                    showLoading("正在上传...");
                    // Sends the chosen album's id with all the image paths; the loading text stays
                    // until onUploadSuccess hides it.
                    getPresenter().deleteAlbums(adapter.getItem2(adapter.getSelectedPosition()).getId(),imagePaths);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so it asks for the page after the last one loaded;
        // onRequestFailed takes it back on failure.
        pageIndex++;
        getPresenter().renameAlbum(pageIndex+"",albumType);

    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the index back, so the next load-more asks for it again.
        if(srl.isLoading()&&pageIndex>0){
            pageIndex--;
        }
        // Runs after the index check, because isLoading must still be true when that check runs.
        srl.finishLoadMore();
    }
}
