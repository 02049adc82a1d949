/*
 * Shows the user's family albums in a two-column grid split into a myCreate tab and a myScanned
 * tab, loading each in pages of 10 through FamilyAlbumPresenter. Each tab keeps its own cache and
 * page counter. albumList is what the adapter shows and is rebuilt from the selected tab's cache
 * on a switch, while pageIndex holds the counter of the last refreshed or paged tab. Pages come
 * back through onAlbumsLoaded, which fills the matching cache and, while a created album's name is
 * pending, opens that album. Results from the create and album screens mark the list changed and
 * reload it, and back then finishes with result 300.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.ui.adapter.FamilyAlbumAdapter;
import cn.beldaria.familytree.ui.dialog.GuideDialog;
import cn.beldaria.familytree.ui.presenter.FamilyAlbumPresenter;
import cn.beldaria.familytree.ui.view.FamilyAlbumView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends BaseActivity implements FamilyAlbumView, FamilyAlbumAdapter.CreateIntemListener {
    /**
     * Request code for the create screen opened from an empty guide-dialog choice; a result of 3
     * sets name so the reload opens the new album.
     */
    public final static int CREAT_PHOTE = 1;
    @BindView(R.id.home_recycle)
    RecyclerView homeRecycle;
    @BindView(R.id.album_my_tv)
    TextView mMyAlbumTv;
    @BindView(R.id.album_myview_tv)
    TextView mMyViewTv;

    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    /**
     * Original pixel sizes of the two tab labels, read once in initData; a tab switch swaps them
     * between the labels.
     */
    private float myAlbumTextSize;
    private float myViewTextSize;
    private int selectedTabColor;
    private int unselectedTabColor;
    @BindView(R.id.blank_album)
    ConstraintLayout blankAlbum;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private FamilyAlbumAdapter adapter;
    /**
     * List given to the adapter; it is only cleared and refilled in place, never reassigned, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<FamilyAlbumEntity.DataBean> albumList = new ArrayList<>();
    /**
     * Per-tab caches of every loaded page, so a tab switch can redisplay rows without a request.
     */
    private List<FamilyAlbumEntity.DataBean> myCreatAlbum = new ArrayList<>();
    private List<FamilyAlbumEntity.DataBean> myScanAlbum = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * Page sent with the last refresh or load more; onAlbumsLoaded treats 0 as a first page, which
     * finishes the refresh and allows the blank state.
     */
    private int pageIndex;
    private int myscanPage;
    private int mycreatPage;
    /**
     * Non-empty while a newly created album should be opened once a page of created albums
     * arrives.
     */
    private String name = "";
    /**
     * Selected tab, either myCreate or myScanned; it is also sent to the presenter as the list
     * type.
     */
    private String tabType = "myCreate";

    /**
     * Passes this activity as all three constructor arguments; createPresenter delegates here.
     */
    public FamilyAlbumPresenter newPresenter() {
        return new FamilyAlbumPresenter(this, this, this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    public void onTitleSet(String s) {
    }

    @Override
    public void initData() {
        // Read before any tab switch can change them, so these are the layout's sizes and become
        // the baseline for swapping.
        myAlbumTextSize = mMyAlbumTv.getTextSize();
        myViewTextSize = mMyViewTv.getTextSize();
        selectedTabColor = getResources().getColor(R.color.text_3);
        unselectedTabColor = getResources().getColor(R.color.text_6);

        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        layoutManager = new GridLayoutManager(this, 2);
        homeRecycle.setLayoutManager(layoutManager);
        adapter = new FamilyAlbumAdapter(albumList, this);
        adapter.setListener(this);

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_familyalbum_footer, null);
        adapter.setFooterView(footerView);
        homeRecycle.setAdapter(adapter);

        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more advances only the selected tab's counter; for example, on myCreate
                // after pages 0 and 1, mycreatPage becomes 2 and page "2" of size "10" is
                // requested.
                if (tabType.equals("myCreate")) {
                    mycreatPage++;
                    pageIndex = mycreatPage;
                } else {
                    myscanPage++;
                    pageIndex = myscanPage;
                }
                ((FamilyAlbumPresenter) presenter).getAlbumList(spConstant.getUserId(),
                        pageIndex + "",
                        "10",
                        tabType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts the selected tab at page 0 and empties both its cache and the
                // shown list first, so the new page is not appended to old rows; the other tab's
                // cache is kept.
                if (tabType.equals("myCreate")) {
                    myCreatAlbum.clear();
                    mycreatPage = 0;
                    pageIndex = mycreatPage;
                } else {
                    myScanAlbum.clear();
                    myscanPage = 0;
                    pageIndex = myscanPage;
                }
                albumList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Clears an earlier end-of-list state so load more works again after the reload.
                smartLayout.setNoMoreData(false);
                ((FamilyAlbumPresenter) presenter).getAlbumList(spConstant.getUserId(), pageIndex + "", "10", tabType);
            }
        });
        // Starts the first load through onRefresh, which requests page 0 of the myCreate tab.
        smartLayout.autoRefresh();
    }

    @Override
    public void initViews() {
        mNameTv.setText("\u5bb6\u5ead\u76f8\u518c");
    }

    //CREAT_ALBUM:我创建的相册
    public final static int CREAT_ALBUM = 2;

    private GuideDialog guideDialog;

    /**
     * The dialog is built once and reused; the show guard stops a repeated empty first page from
     * showing the fragment again while it is already added, on screen or being removed.
     */
    public void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = GuideDialog.newInstance();
            guideDialog.setClickItem(new GuideDialog.ClickItem() {
                @Override
                public void onItemClick(String albumname) {
                    // Stored before the request so onAlbumsLoaded can open the new album once it
                    // appears. An empty name opens the full create screen instead, with request
                    // code CREAT_PHOTE.
                    name = albumname;
                    if (!TextUtils.isEmpty(albumname)) {
                        ((FamilyAlbumPresenter) presenter).createAlbum("", spConstant.getUserId(), "", albumname, albumname, "public", "", "0");
                    } else {
                        startActivityForResult(new Intent(AlbumListActivity.this, AddAlbumActivity.class).putExtra("blankcreate", "1"), CREAT_PHOTE);
                    }
                    dismissGuideDialog();
                }
            });

        }
        if (!guideDialog.isAdded() && !guideDialog.isVisible() && !guideDialog.isRemoving())
            guideDialog.show(getSupportFragmentManager(), "guide");
    }

    /**
     * Does nothing when the dialog was never built.
     */
    public void dismissGuideDialog() {
        if (guideDialog != null)
            guideDialog.dismiss();

    }

    @Override
    public void onFooterClick() {
        startActivityForResult(new Intent(AlbumListActivity.this, AddAlbumActivity.class), CREAT_ALBUM);
    }

    @Override
    public void onItemClick(FamilyAlbumEntity.DataBean dataBean, int position) {
        // Clears the album's new-photo badge and subtracts it from the global counts; for example,
        // with 5 new photos overall and 2 in this album, the new-photo count drops to 3 and the
        // total becomes the other count plus 3.
        if (dataBean.getNewPhotoNumber() > 0) {
            ZPInstance.getInstance().setNewPhotoCount(ZPInstance.getInstance().getNewPhotoCount() - dataBean.getNewPhotoNumber());
            ZPInstance.getInstance().setTotalNewCount(ZPInstance.getInstance().getOtherNewCount() + ZPInstance.getInstance().getNewPhotoCount());
            dataBean.setNewPhotoNumber(0);
        }
        if (adapter != null)
            adapter.notifyItemChanged(position);

        // The album opens with isvisitor "1" only when another user created it and its
        // jurisdiction is "password"; every other album opens with "0".
        if (!dataBean.getCreateUserId().equals(SpConstant.getInstance(this).getUserId())
                && dataBean.getJurisdiction().equals("password")) {
            startActivityForResult(new Intent(AlbumListActivity.this, AlbumActivity.class)
                    .putExtra("albumid", dataBean.getId())
                    .putExtra("isvisitor", "1")
                    .putExtra("create_name", dataBean.getName())
                    .putExtra("album_name", dataBean.getCreateName()), ALBUM_CODE);
        } else {
            startActivityForResult(new Intent(AlbumListActivity.this, AlbumActivity.class)
                    .putExtra("albumid", dataBean.getId())
                    .putExtra("isvisitor", "0")
                    .putExtra("create_name", dataBean.getName())
                    .putExtra("album_name", dataBean.getCreateName()), ALBUM_CODE);
        }
    }

    /**
     * type is the tab the page was asked for. The user may have switched tabs since.
     */
    public void onAlbumsLoaded(FamilyAlbumEntity familyAlbumEntity, String type) {
        // The refresh is finished only for page 0, since later pages arrive through load more.
        if (pageIndex == 0) {
            smartLayout.finishRefresh();
        }
        // On an empty page, a first page on the myCreate tab shows the blank state and the guide
        // dialog. Other empty pages of the selected tab only end the list.
        if (familyAlbumEntity.getData().size() > 0) {
            // Runs for a page of either tab, not only the selected one.
            smartLayout.finishLoadMore();
            if (type.equals(tabType)) {
                homeRecycle.setVisibility(View.VISIBLE);
                blankAlbum.setVisibility(View.GONE);
            }

            // The page goes into its own tab's cache and is shown only while that tab is selected.
            // So a reload of the created cache from the scanned tab leaves the visible scanned
            // list alone.
            if (type.equals("myCreate"))
                myCreatAlbum.addAll(familyAlbumEntity.getData());
            else
                myScanAlbum.addAll(familyAlbumEntity.getData());
            if (type.equals(tabType)) {
                albumList.addAll(familyAlbumEntity.getData());
                adapter.notifyDataSetChanged();
            }

            // The pending name only triggers the opening: the album opened is the first cached
            // created album, with isfirst "0", and name is cleared first so later pages do not
            // open it again.
            if (!TextUtils.isEmpty(name) && myCreatAlbum.size() > 0) {
                name = "";
                startActivityForResult(new Intent(AlbumListActivity.this, AlbumActivity.class)
                        .putExtra("albumid", myCreatAlbum.get(0).getId())
                        .putExtra("isvisitor", "0")
                        .putExtra("create_name", myCreatAlbum.get(0).getName())
                        .putExtra("album_name", myCreatAlbum.get(0).getCreateName())
                        .putExtra("isfirst", "0"), ALBUM_CODE);

            }

        } else {
            // An empty page for a tab that is no longer selected is ignored, so it neither shows
            // the blank state nor ends the visible list.
            if (type.equals(tabType)) {
                if (pageIndex == 0 && tabType.equals("myCreate")) {
                    blankAlbum.setVisibility(View.VISIBLE);
                    homeRecycle.setVisibility(View.GONE);
                    showGuideDialog();
                }
                smartLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Called after an album is created; the reload goes through onRefresh for the selected tab.
     */
    public void refreshAfterCreate() {
        // An album was created: the list is marked changed, so back then returns 300.
        albumsChanged = true;
        smartLayout.autoRefresh();
    }

    /**
     * Request code for the album screen; a result of 408 or 400 marks the list changed and reloads
     * it.
     */
    private final static int ALBUM_CODE = 100;
    /**
     * Set by any change made through this screen; onBackPressed then returns result 300 instead of
     * the default back handling.
     */
    private boolean albumsChanged;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CREAT_ALBUM:
                // Result 3 with data means an album was created; its name comes from the "result"
                // extra and is held in name for the reload.
                if (resultCode == 3 && data != null) {
                    albumsChanged = true;
                    name = data.getStringExtra("result");
                    // On the myCreate tab a normal refresh is enough. From the myScanned tab only
                    // the created cache is reset and page 0 is requested directly, leaving the
                    // visible scanned list unchanged until the user switches.
                    if (tabType.equals("myCreate")) {
                        smartLayout.autoRefresh();
                    } else {
                        myCreatAlbum.clear();
                        mycreatPage = 0;
                        smartLayout.setNoMoreData(false);
                        ((FamilyAlbumPresenter) presenter).getAlbumList(spConstant.getUserId(), mycreatPage + "", "10", "myCreate");
                    }
                }
                break;
            case CREAT_PHOTE:
                // Same flow as CREAT_ALBUM but without data; name is given a fixed non-empty value
                // only so onAlbumsLoaded opens the first created album.
                if (resultCode == 3) {
                    albumsChanged = true;
                    name = "123";
                    if (tabType.equals("myCreate")) {
                        smartLayout.autoRefresh();
                    } else {
                        myCreatAlbum.clear();
                        mycreatPage = 0;
                        smartLayout.setNoMoreData(false);
                        ((FamilyAlbumPresenter) presenter).getAlbumList(spConstant.getUserId(), mycreatPage + "", "10", "myCreate");
                    }
                }
                break;
            case ALBUM_CODE:
                // Only these two result codes trigger a reload; any other result from the album
                // screen leaves the list and albumsChanged unchanged.
                boolean updateState = (resultCode == 408) || (resultCode == 400);
                if (updateState) {
                    albumsChanged = true;
                    smartLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult(300) followed by finish replaces the default back handling, so the caller
        // receives 300 whenever albums changed here.
        if (albumsChanged) {
            setResult(300);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_add_album, R.id.add_album_iv, R.id.album_my_tv, R.id.album_myview_tv, R.id.toolbar_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_album:
            case R.id.add_album_iv:
                startActivityForResult(new Intent(AlbumListActivity.this, AddAlbumActivity.class), CREAT_ALBUM);
                break;
            case R.id.album_my_tv:
                // Tapping the already selected tab does nothing.
                if (tabType.equals("myCreate")) return;
                tabType = "myCreate";

                // The sizes come from getTextSize, which reports pixels, so they are applied in px
                // units to avoid scaling them a second time.
                mMyAlbumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, myAlbumTextSize);
                mMyAlbumTv.setTextColor(selectedTabColor);
                mMyViewTv.setTextColor(unselectedTabColor);
                mMyViewTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, myViewTextSize);

                // The myCreate tab shows only its cache and sends no request, so an empty cache
                // shows the blank state until a refresh.
                albumList.clear();
                albumList.addAll(myCreatAlbum);


                if (albumList.size() > 0) {
                    homeRecycle.setVisibility(View.VISIBLE);
                    blankAlbum.setVisibility(View.GONE);
                } else {
                    homeRecycle.setVisibility(View.GONE);
                    blankAlbum.setVisibility(View.VISIBLE);
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();

                smartLayout.setNoMoreData(false);

                break;
            case R.id.album_myview_tv:
                if (tabType.equals("myScanned")) return;
                tabType = "myScanned";

                mMyAlbumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, myViewTextSize);
                mMyViewTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, myAlbumTextSize);
                mMyAlbumTv.setTextColor(unselectedTabColor);
                mMyViewTv.setTextColor(selectedTabColor);

                albumList.clear();

                // The myScanned tab requests a page only when its cache is empty, using its
                // current counter, which stays 0 until that tab has loaded more.
                if (myScanAlbum.size() > 0) {
                    homeRecycle.setVisibility(View.VISIBLE);
                    blankAlbum.setVisibility(View.GONE);
                    albumList.addAll(myScanAlbum);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    ((FamilyAlbumPresenter) presenter).getAlbumList(spConstant.getUserId(), myscanPage + "", "10", tabType);
                }
                // Resets end-of-list so the newly shown tab can load more even when the other tab
                // had reached its end.
                smartLayout.setNoMoreData(false);

                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_familyalbum;
    }
}
