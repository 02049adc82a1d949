/*
 * Shows the user's family albums as a two-column grid that loads ten entries per page through
 * pull-to-refresh and load-more. `pageIndex` is the shared cursor: refresh resets it, load-more
 * advances it, and `onError` steps it back. `showAlbums` and `onError` handle the outcome of each
 * load. Creating an album, whether from the add buttons, the footer or the host's guide callback,
 * ends in an automatic refresh. `newAlbumName` marks that the next non-empty load should open the
 * first album in the list. A host activity implementing `AlbumHost` is told when the list is empty
 * or an album was created.
 */
package cn.beldaria.familytree.ui.fragment.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.album.AddAlbumActivity;
import cn.beldaria.familytree.ui.activity.album.AlbumActivity;
import cn.beldaria.familytree.ui.adapter.FamilyAlbumAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyAlbumPresenter;
import cn.beldaria.familytree.ui.view.FamilyAlbumView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyAlbumFragment extends BaseFragment implements FamilyAlbumAdapter.CreateIntemListener,FamilyAlbumView {

    @BindView(R.id.home_recycle)
    RecyclerView homeRecycle;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.blank_album)
    ConstraintLayout blankAlbum;
    @BindView(R.id.root_rl)
    RelativeLayout mRootrl;
    @BindView(R.id.bt_family_tree)
    Button btFamilyTree;
    @BindView(R.id.bt_family_album)
    Button btFamilyAlbum;
    private FamilyAlbumAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Handed to the adapter at construction; `showAlbums` clears or appends to it and then calls
     * `notifyDataSetChanged`.
     */
    private List<FamilyAlbumEntity.DataBean> albums = new ArrayList<>();

    /**
     * Request code for the guide's blank-create path; a result code of 3 refreshes and notifies
     * the host.
     */
    private static final int CREAT_PHOTE = 1;
    /**
     * Request code for the footer and add buttons; a result code of 3 with data stores the
     * returned name and refreshes.
     */
    private static final int CREAT_ALBUM = 2;

    /**
     * Zero-based page number, sent as a string: refresh sets 0, and the first load-more after it
     * requests "1".
     */
    private int pageIndex = 0;
    /**
     * Request code for viewing an album; any result refreshes the list.
     */
    private static final int ALBUM_CODE = 100;

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the root view; the `Unbinder` is released in
        // `onDestroyView`.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no callback may touch them after this.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_familyalbum;
    }

    /**
     * Returns a fresh presenter on every call, since `createPresenter` constructs a new one each
     * time.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColorOpaque(getActivity(), Color.parseColor("#3c3c3c"));
        StatusBarUtil.applyStatusBarPadding(getContext(), mRootrl);
    }

    @Override
    protected void initData() {
        layoutManager = new GridLayoutManager(getContext(), 2);
        homeRecycle.setLayoutManager(layoutManager);
        adapter = new FamilyAlbumAdapter(albums,getContext());
        adapter.setListener(this);
        // Inflated without a parent; a click on this footer reaches `onFooterClick` through the
        // adapter listener.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_familyalbum_footer,null);
        adapter.setFooterView(view);
        homeRecycle.setAdapter(adapter);

        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                // Re-enables load-more after an earlier empty page called
                // `finishLoadMoreWithNoMoreData`.
                smartLayout.setNoMoreData(false);
                ((FamilyAlbumPresenter) presenter).getAlbumList(pageIndex + "", "10");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so a failure has to undo it in `onError`.
                pageIndex++;
                ((FamilyAlbumPresenter) presenter).getAlbumList(pageIndex + "", "10");
            }

        });
        // Triggers `onRefresh`, which loads page 0 when the view first opens.
        smartLayout.autoRefresh();
    }

    /**
     * Non-empty means the next non-empty load should open the first listed album; it is cleared
     * before that album opens, so the preview happens once.
     */
    private String newAlbumName = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CREAT_PHOTE:
                // Result code 3 counts as success for both create requests.
                if(resultCode == 3){
                    if (mainActivity != null) mainActivity.onAlbumCreated();
                    smartLayout.autoRefresh();
                }
                break;
            case CREAT_ALBUM:
                if(resultCode == 3 && data!= null){
                    // A missing "result" extra gives null, which `TextUtils.isEmpty` treats as
                    // empty, so no preview follows.
                    newAlbumName = data.getStringExtra("result");
                    smartLayout.autoRefresh();
                }
                break;
            case ALBUM_CODE:
                smartLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * What the host screen does for this tab: the create-album guide and its state. MainActivity
     * does not implement it, so there the guide calls are skipped.
     */
    public interface AlbumHost {
        void onAlbumCreated();
        void onAlbumListEmpty();
        void setGuideClickItem(GuideClickItem item);
        interface GuideClickItem { void onItemClick(String result); }
    }

    /**
     * Stays null unless the host implements `AlbumHost`; each use here checks for null first.
     */
    private AlbumHost mainActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host implementing AlbumHost gets the guide callbacks.
        if (!(activity instanceof AlbumHost)) return;
        mainActivity = (AlbumHost) activity;
        // A non-empty name creates a public album directly, using the name for two of the fields.
        // An empty one opens `AddAlbumActivity` with the blankcreate flag under `CREAT_PHOTE`.
        // Either way, the name is kept for the post-load preview.
        mainActivity.setGuideClickItem(new AlbumHost.GuideClickItem() {
            @Override
            public void onItemClick(String result) {
                newAlbumName = result;
                if(!TextUtils.isEmpty(result)){
                    ((FamilyAlbumPresenter) presenter).createAlbum("",spConstant.getUserId(),"",result,result,"public","","0");
                }
                else{
                    startActivityForResult(new Intent(getContext(), AddAlbumActivity.class).putExtra("blankcreate","1"), CREAT_PHOTE);
                }
            }
        });

    }

    public FamilyAlbumPresenter createPresenter() {
        return new FamilyAlbumPresenter(this, getContext(),this);
    }

    public void onError(String error) {
        // `isLoading()` is read before `finishLoadMore`, while it still reports an active
        // load-more. For example, a failed page 2 resets `pageIndex` to 1, so the next load-more
        // asks for page 2 again.
        smartLayout.finishRefresh();
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (smartLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        smartLayout.finishLoadMore();
    }

    public void showAlbums(FamilyAlbumEntity albumLists) {
        // Only a page-0 load came from refresh, so only then is the refresh indicator stopped.
        if(pageIndex == 0){
            smartLayout.finishRefresh();
        }

        if (albumLists.getData().size() > 0) {
            smartLayout.finishLoadMore();
            homeRecycle.setVisibility(View.VISIBLE);
            blankAlbum.setVisibility(View.GONE);
            if (pageIndex == 0) {
                // Page 0 replaces the list; later pages append.
                albums.clear();
            }
            albums.addAll(albumLists.getData());
            if(!TextUtils.isEmpty(newAlbumName)){//相册创建成功，直接预览
                newAlbumName = "";
                // Opens `albums.get(0)`, the first entry of the whole list, as the creator with
                // isfirst "0". It runs only when the loaded page is non-empty.
                startActivityForResult(new Intent(getContext(), AlbumActivity.class).
                        putExtra("albumid",albums.get(0).getId()).
                        putExtra("isvisitor","0").
                        putExtra("create_name",albums.get(0).getName()).
                        putExtra("album_name",albums.get(0).getCreateName()).putExtra("isfirst","0"), ALBUM_CODE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty page 0 shows the blank placeholder and tells the host. An empty later page
            // only ends paging, which stays disabled until the next refresh.
            if (pageIndex == 0) {
                blankAlbum.setVisibility(View.VISIBLE);
                homeRecycle.setVisibility(View.GONE);
                if (mainActivity != null) mainActivity.onAlbumListEmpty();
            }
            smartLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Same effect as a successful `CREAT_PHOTE` result: notify the host, then reload from page 0.
     */
    public void refreshAfterCreate() {
        if (mainActivity != null) mainActivity.onAlbumCreated();
        smartLayout.autoRefresh();
    }

    @Override
    public void onFooterClick() {
        startActivityForResult(new Intent(getContext(), AddAlbumActivity.class), CREAT_ALBUM);
    }

    @Override
    public void onItemClick(FamilyAlbumEntity.DataBean albumEntity, int position) {
        // The album opens in visitor mode (isvisitor "1") only when the current user did not
        // create it and its jurisdiction is "password"; otherwise it opens with "0".
        if(!albumEntity.getCreateUserId().equals(spConstant.getUserId())
                && albumEntity.getJurisdiction().equals("password")){//非创建者并且开启了加密模式
            startActivityForResult(new Intent(getContext(), AlbumActivity.class).
                    putExtra("albumid",albumEntity.getId()).
                    putExtra("isvisitor","1").
                    putExtra("create_name",albumEntity.getName()).
                    putExtra("album_name",albumEntity.getCreateName()), ALBUM_CODE);

        }
        else{
            startActivityForResult(new Intent(getContext(), AlbumActivity.class).
                    putExtra("albumid",albumEntity.getId()).
                    putExtra("isvisitor","0").
                    putExtra("create_name",albumEntity.getName()).
                    putExtra("album_name",albumEntity.getCreateName()), ALBUM_CODE);
        }
    }

    @OnClick({R.id.iv_add_album,R.id.bt_family_tree,R.id.album_add_iv})
    public void onClick(View view){
        switch (view.getId()){
            // Restyles both buttons to their unselected drawables and hands off to the tree tab;
            // the cast requires the host to be `MainActivity`.
            case R.id.bt_family_tree:
                btFamilyAlbum.setBackgroundResource(R.drawable.family_album_bt_unselect);
                btFamilyTree.setBackgroundResource(R.drawable.family_tree_bt_unselect);
                btFamilyTree.setTextColor(Color.parseColor("#4D4D4D"));
                btFamilyAlbum.setTextColor(Color.parseColor("#B6B6B6"));
                ((MainActivity)getActivity()).showFamilyTab();
                break;
            case R.id.album_add_iv:
            // Both add views share one path: `AddAlbumActivity` under `CREAT_ALBUM`.
            case R.id.iv_add_album:
                startActivityForResult(new Intent(getContext(), AddAlbumActivity.class), CREAT_ALBUM);
                break;
            default:
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posted so the restyling, scroll and autoRefresh() run after the current show pass. This
            // repeats on every return to this tab.
            homeRecycle.post(new Runnable() {
                @Override
                public void run() {
                    // Colors are the reverse of the tree-button branch, marking the album tab as
                    // selected; the list then jumps to the top and reloads page 0.
                    btFamilyAlbum.setBackgroundResource(R.drawable.family_album_bt_shape);
                    btFamilyTree.setBackgroundResource(R.drawable.family_tree_bt_shape_select);
                    btFamilyTree.setTextColor(Color.parseColor("#B6B6B6"));
                    btFamilyAlbum.setTextColor(Color.parseColor("#4D4D4D"));
                    homeRecycle.scrollToPosition(0);
                    smartLayout.autoRefresh();

                }
            });
        }
    }
}
