/*
 * Shows a user's albums in a two-column grid and leaves paging to outside callers through
 * loadNextPage. setUserId must run before initListeners, because initListeners sends the first
 * loadUserAlbums request for page 0 with that id. showUserAlbums appends each page and updates the
 * no-data text. Both showUserAlbums and onRequestFailed end the host UserMainPageActivity's
 * refresh through hideParentLoading. A tap checks the album's source and jurisdiction before
 * opening AlbumDetailActivity.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserAlbumContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserAlbumPresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserAlbumAdapter;

public class UserAlbumFragment extends BaseMvpFragment<UserAlbumContract.PresenterImpl> implements
        UserAlbumContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private UserAlbumAdapter albumAdapter;
    /**
     * Stays empty until setUserId is called; every request sends whatever value it holds at that
     * time.
     */
    private String userId = "";
    /**
     * Page index sent to the presenter as a decimal string, for example "2".
     */
    private int page = 0;

    /**
     * Ends the host's refresh once this fragment's request succeeds or fails. Hosts of any other
     * type are left untouched.
     */
    private void hideParentLoading() {
        if (getActivity() instanceof UserMainPageActivity) {
            ((UserMainPageActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    protected void initListeners() {
        albumAdapter = new UserAlbumAdapter(getContext(), this);
        // Two columns per row, with vertical scrolling turned off so the grid does not scroll by
        // itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                //如果你想禁止滑动，返回false
                return false;
            }
        };
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(albumAdapter);
        albumAdapter.setLoading(spConstant.isTextSizeLarge());
        getPresenter().loadUserAlbums(userId, page + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        tvNoData.setText("还没有最新的内容");
    }

    @Override
    protected UserAlbumContract.PresenterImpl createPresenter() {
        return new UserAlbumPresenter(getContext(), this);
    }

    @Override
    public void showUserAlbums(AlbumMineListEntity userBadgeEntityList) {
        hideParentLoading();
        // Results are appended without clearing. The no-data text changes only when the response
        // carries a list.
        if (userBadgeEntityList != null && userBadgeEntityList.getData() != null) {

            albumAdapter.addItems(userBadgeEntityList.getData());
            if (albumAdapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else if (page > 0) {
            page--;
        }
    }

    @Override
    public void onRequestFailed(String errMsg) {
        super.onRequestFailed(errMsg);
        // Any failure after the first page steps back, so the next loadNextPage asks for the same
        // page again.
        if (page > 0) {
            page--;
        }
        hideParentLoading();
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public void loadNextPage() {
        // The page number advances before the request is made, and steps back if it fails.
        page++;
        getPresenter().loadUserAlbums(userId, page + "");
    }

    @Override
    public void onItemClick(String tag, int position) {

        AlbumItemEntity itemEntity = albumAdapter.getItem2(position);
        String source = itemEntity.getSource();
        String jurisdiction = itemEntity.getJurisdiction();
        // An album opens when its source is system, its jurisdiction is public or password, or it
        // is a familyTree album with family jurisdiction. Otherwise, individual or family
        // jurisdiction shows a no-access toast and stops. Any other combination, such as an empty
        // jurisdiction, falls through and opens.
        if((!TextUtils.isEmpty(source)&&source.equals("system"))||(!TextUtils.isEmpty(jurisdiction)&&jurisdiction.equals("public"))||(!TextUtils.isEmpty(source)&&source.equals("familyTree")&&!TextUtils.isEmpty(jurisdiction)&&jurisdiction.equals("family"))||(!TextUtils.isEmpty(jurisdiction)&&jurisdiction.equals("password"))){
            // accessible album, open it below
        }else if(!TextUtils.isEmpty(jurisdiction)&&jurisdiction.equals("individual")){
            showToast("无权访问该相册");
            return;
        }else if(!TextUtils.isEmpty(jurisdiction)&&jurisdiction.equals("family")){
            showToast("无权访问该相册");
            return;
        }

        // Passes the album id, with is_show_pay set to true.
        startActivity(new Intent(getContext(),
                AlbumDetailActivity.class).putExtra("id", albumAdapter.getItem2(position).getId()).putExtra("is_show_pay", true));

    }
}
