/*
 * Shows the members of one album in a two-column grid, fetched nine at a time through
 * AlbumMemberPresenter. initViews reads the album id from the "albumid" intent extra, asks for
 * page 0, and wires pull-to-refresh and load-more to further requests. The presenter answers
 * through showAlbumMembers, which appends to the list the adapter displays, or through
 * showMessage, which rolls back a load-more page. The refresh listeners and these callbacks share
 * pageIndex and albumMembers.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.AlbumMemberAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.AlbumMemberEntity;
import cn.beldaria.familytree.ui.presenter.AlbumMemberPresenter;
import cn.beldaria.familytree.ui.view.AlbumMemberView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.MyBackView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumMemberActivity extends BaseActivity implements AlbumMemberView {


    @BindView(R.id.toolbar_back_view)
    MyBackView toolbarBackView;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartlayout;
    @BindView(R.id.member_recy)
    RecyclerView memberRecy;

    /**
     * The adapter gets this same list object, so it is only cleared and appended in place, never
     * replaced, and notifyDataSetChanged makes each change visible.
     */
    private List<AlbumMemberEntity.DataBean> albumMembers = new ArrayList<>();

    private AlbumMemberAdapter adapter;
    /**
     * Zero-based page number, sent to the presenter as a string with page size "9".
     */
    private int pageIndex = 0;
    private String albumId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_member;
    }

    @Override
    public BasePresenter createPresenter() {
        // initViews casts presenter to AlbumMemberPresenter, so this must keep returning one.
        return createAlbumMemberPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        toolbarBackView.setBackString("");
        toolbarName.setText("相册成员");
        // Passed on unchanged to every request, including a null when the extra is absent.
        albumId = getIntent().getStringExtra("albumid");
        ((AlbumMemberPresenter) presenter).loadAlbumMembers(albumId, "" + pageIndex, "9");
        memberRecy.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AlbumMemberAdapter(albumMembers, this);
        memberRecy.setAdapter(adapter);


        toolbarBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        smartlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After pages 0 and 1 have arrived, this asks for page "2" of size "9".
                pageIndex++;
                ((AlbumMemberPresenter) presenter).loadAlbumMembers(albumId, "" + pageIndex, "9");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pages restart at 0, and the old rows are cleared first because showAlbumMembers
                // only appends.
                pageIndex = 0;
                albumMembers.clear();
                adapter.notifyDataSetChanged();
                ((AlbumMemberPresenter) presenter).loadAlbumMembers(albumId, "" + pageIndex, "9");
            }
        });

    }

    public AlbumMemberPresenter createAlbumMemberPresenter() {
        return new AlbumMemberPresenter(this, this, this);
    }

    @Override
    public void showMessage(String msg) {
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (smartlayout.isLoading() && pageIndex > 0) {
            // A failed request for page 3 drops pageIndex back to 2, so the next load-more asks
            // for 3 again; the pageIndex > 0 test keeps it from going negative.
            pageIndex--;
        }
        smartlayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAlbumMembers(AlbumMemberEntity albumMemberEntities) {
        // Appending is what lets load-more build up the list across pages.
        albumMembers.addAll(albumMemberEntities.getData());
        adapter.notifyDataSetChanged();
        smartlayout.finishLoadMore();
        // Only an empty page ends paging; a short page such as 4 of 9 leaves load-more enabled
        // until a later request returns nothing.
        if (albumMemberEntities.getData().size() <= 0) {
            smartlayout.finishLoadMoreWithNoMoreData();
        }
        // Called on every result, so whichever request returns also ends a pull-to-refresh
        // spinner.
        smartlayout.finishRefresh();

    }
}
