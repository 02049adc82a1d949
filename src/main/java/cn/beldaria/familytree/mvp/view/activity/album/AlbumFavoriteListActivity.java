/*
 * Paged grid of the user's favourite photos. initViews asks the presenter for page 0, and each
 * load-more from the footer asks for the next page. Results arrive in showFavoritePhoto, which
 * replaces the list for page 0 and appends for later pages, and failures arrive in
 * onRequestFailed, which rolls the page back. Toggling a favourite in the adapter calls
 * onFavoriteChanged, which sends that photo's id and new state to the presenter. pageIndex is the
 * state the requests and the result handling share.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.album.AlbumFavoriteListContract;
import cn.beldaria.familytree.mvp.presenter.album.AlbumFavoriteListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumImageAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class AlbumFavoriteListActivity extends BaseMvpActivity<AlbumFavoriteListContract.PresenterImpl> implements AlbumFavoriteListContract.ViewImpl, OnRefreshLoadMoreListener, AlbumImageAdapter.FavoritePhotoListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    /**
     * Zero-based index of the last page requested; showFavoritePhoto reads it to decide whether to
     * clear the list first.
     */
    private int pageIndex = 0;
    private AlbumImageAdapter adapter;

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    /**
     * index is the adapter position; the presenter gets the id of the photo at that position.
     */
    @Override
    public void onFavoriteChanged(int index, boolean isFavorite) {
        getPresenter().setFavorite(adapter.getItem2(index).getId(), isFavorite);
    }

    /**
     * Going back to page 0 makes the next result replace the list instead of extending it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        getPresenter().loadFavoritePage(pageIndex);
    }

    @Override
    protected void initViews() {
        // The adapter reports favourite toggles back through this activity, and preview mode is
        // switched on for it.
        adapter = new AlbumImageAdapter(this, this, false);
        adapter.setPreviewMode(true);
        GridLayoutManager gl = new GridLayoutManager(this, 3);
        rvList.setLayoutManager(gl);
        rvList.setAdapter(adapter);
        tvTitle.setText("收藏列表");
        // The shared list layout has a function icon that this screen hides.
        findViewById(R.id.iv_function).setVisibility(View.GONE);
        pageIndex = 0;
        getPresenter().loadFavoritePage(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Only load-more is enabled here; pull-to-refresh is switched off.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected AlbumFavoriteListContract.PresenterImpl createPresenter() {
        return new AlbumFavoriteListPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.iv_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example after page 0 has loaded, the first load-more requests page 1.
        pageIndex++;
        getPresenter().loadFavoritePage(pageIndex);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the index back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showResult(NormalEntity result) {

    }

    @Override
    public void showFavoritePhoto(AlbumPhotoEntity result) {
        // Both indicators are stopped before the result is checked, so a null result still ends
        // the spinner while leaving the list unchanged.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result != null&& result.getData()!=null) {
            if(pageIndex==0){
                adapter.clearItems();
            }
            adapter.addItems(result.getData());
            // The empty image is shown only when the whole list is empty, for example when page 0
            // returns no photos.
            if(adapter.getItemCount()==0){
                ivNoData.setVisibility(View.VISIBLE);
            }else {
                ivNoData.setVisibility(View.GONE);
            }
        }
    }
}
