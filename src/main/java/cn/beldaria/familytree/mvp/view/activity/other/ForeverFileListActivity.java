/*
 * Shows the user's archive list as a three-column grid, filtered by type through a row of radio
 * buttons built at runtime. At startup it sends the presenter two requests with the user id.
 * showAlbumStyles then builds the type buttons and loads the list for selectedStyleId.
 * showAlbumBooks fills the grid, or when it is empty shows a placeholder image picked from the
 * dictionary stored by showFileDict. Deletion runs through shared state: the manage popup turns on
 * edit mode, onEditItemClick records pendingDeletePosition and opens a confirm popup, onRightClick
 * sends that item's id to the presenter, and showRefreshState removes the item at that same
 * position on success.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.Intent;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.ForeverFileListContract;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookListEntity;
import cn.beldaria.familytree.mvp.presenter.other.ForeverFileListPresenter;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookImageListActivity;
import cn.beldaria.familytree.mvp.view.adapter.other.ForeverFileListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.ChangeSizeRadioButton;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * 我的档案列表
 */
public class ForeverFileListActivity extends BaseMvpActivity<ForeverFileListContract.PresenterImpl> implements ForeverFileListContract.ViewImpl
        , ForeverFileListAdapter.ForeverFileListener, CommonRemindPopWindow.RemindClickListener
        , CommonVerticalSelectPopWindow.ItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rg_types)
    RadioGroup rgTypes;
    @BindView(R.id.tv_album_id)
    TextView tvAlbumId;
    @BindView(R.id.rv_files)
    RecyclerView rvFiles;
    @BindView(R.id.iv_add_album)
    TextView ivAddAlbum;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private ForeverFileListAdapter adapter;

    /**
     * Set by onEditItemClick and read by both onRightClick and showRefreshState. It stays -1 until
     * an edit item is clicked, so both readers rely on that click having come first.
     */
    private int pendingDeletePosition = -1;//当前准备删除的position

    private CommonRemindPopWindow remindPopWindow;
    private CommonVerticalSelectPopWindow selectPopWindow;
    /**
     * Type filter shared by list loads, the add button and the empty placeholder. -1 is the tag of
     * the '全部' button, and also the default when the starting Intent has no "id" extra.
     */
    private int selectedStyleId = -1;//当前显示的档案类型
    /**
     * Null until showFileDict runs; while it is null, showAlbumBooks skips the placeholder image.
     */
    private DictListEntity dictList;//档案类型列表

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_forever_file_list;
    }

    @Override
    protected void initViews() {
        adapter = new ForeverFileListAdapter(this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFiles.setLayoutManager(gridLayoutManager);
        rvFiles.setAdapter(adapter);
        // Passes the stored large-text-size preference to the adapter; onResume repeats this.
        adapter.setLoading(spConstant.isTextSizeLarge());

        // Read before the presenter requests, so the first list load, made in showAlbumStyles,
        // uses the type passed in.
        selectedStyleId = getIntent().getIntExtra("id", -1);
        tvAlbumId.setText("档案编号" + spConstant.getZpNumber());
        // Both requests take only the user id; their results come back later through this
        // activity's view callbacks, not as return values.
        getPresenter().searchFiles(spConstant.getUserId());
        getPresenter().deleteFile(spConstant.getUserId());
    }

    @Override
    protected void initListeners() {
        rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button's tag is the Integer style id set in addTypeButton, so the cast
                // holds for every button this activity adds; checking a button reloads the grid
                // for that id.
                RadioButton rb = rgTypes.findViewById(checkedId);
                int position = (Integer) rb.getTag();
                selectedStyleId = position;
                getPresenter().loadFileList(selectedStyleId);
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used; onLoadMore is empty, so load-more stays disabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        MobclickAgent.onEvent(this, "page_my_files");
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected ForeverFileListContract.PresenterImpl createPresenter() {
        return new ForeverFileListPresenter(this, this);
    }


    @Override
    public void showAlbumStyles(AlbumStyleListEntity styles) {
        //请求列表出错时
        if (styles == null || styles.getData() == null) {
            showToast("出现未知错误，请稍后重试");
            finish();
            return;
        }
        //一开始添加一个“全部”，代表不选择任何类型刷选
        addTypeButton(rgTypes, "全部", -1);
        // Index of the child to check. It stays 0, the '全部' button, when no style id matches
        // selectedStyleId.
        int checkPosition = 0;
        //首先加载一次当前类型的列表
        getPresenter().loadFileList(selectedStyleId);

        for (int i = 0; i < styles.getData().size(); i++) {
            AlbumStyleEntity style = styles.getData().get(i);
            addTypeButton(rgTypes, style.getName(), style.getId());
            if (selectedStyleId == style.getId()) {
                //加一是因为有一个“全部”在list前面
                checkPosition = i + 1;
            }
        }
        // Example: styles with ids 5 and 8 and selectedStyleId 8 give checkPosition 2, the third
        // child after '全部' and 5. Checking it also fires the checked-change listener once
        // initListeners has installed it.
        RadioButton rb = (RadioButton) rgTypes.getChildAt(checkPosition);
        rb.setChecked(true);
    }

    /**
     * Builds one type button with no radio circle and centred text, and stores the style id as its
     * tag for onCheckedChanged.
     */
    private void addTypeButton(RadioGroup group, String name, int value) {
        ChangeSizeRadioButton rbType = new ChangeSizeRadioButton(this);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        rbType.setLayoutParams(layoutParams);
        rbType.setText(name);
        rbType.setTextColor(getResources().getColorStateList(R.drawable.selector_text_color_111111_666666));
        rbType.setTag(value);
        rbType.setButtonDrawable(null);
        rbType.setGravity(Gravity.CENTER);

        // Uses COMPLEX_UNIT_PX because getDimensionPixelSize has already turned the sp dimension
        // into pixels; passing it as sp would scale it a second time.
        rbType.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        group.addView(rbType);
    }


    //删除结果回调
    @Override
    public void showRefreshState(boolean isRefreshing) {
        hideLoading();
        // The adapter stays in edit mode whether or not the call succeeded.
        adapter.setEditMode(true);
        if (isRefreshing) {
            // Uses the position recorded in onEditItemClick when the confirm popup was opened.
            adapter.removeItem(pendingDeletePosition);
        } else {
            showToast("删除失败，请稍后重试");
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_manager, R.id.iv_add_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_manager:
                // The select popup is built once and registered in the inherited popupWindows
                // list; its single item label must equal DELETE_FILE for onItemClick to react.
                if (selectPopWindow == null) {
                    selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    selectPopWindow.setItemsArray("删除");
                    popupWindows.add(selectPopWindow);
                }
                selectPopWindow.show(tvAlbumId);
                break;
            case R.id.iv_add_album:
                // Passes the current filter as the "id" extra, which is -1 when '全部' is selected.
                startActivity(new Intent(this, ImageBookCreateActivity.class).putExtra("id", selectedStyleId));
                break;
            case R.id.tv_cancel:
                // Leaves edit mode and swaps the cancel text back to the manage icon, undoing what
                // onItemClick set.
                adapter.setEditMode(false);
                ivManager.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showAlbumBooks(AlbumsBookListEntity albums) {
        // Finishes the refresh before the null check, so the header stops even when the result is
        // unusable.
        refreshLayout.finishRefresh();
        if (albums == null || albums.getData() == null) {
            return;
        }
        adapter.setItems(albums.getData());
        // Chooses between the grid and the empty-state layout by the item count after setItems.
        if (adapter.getItemCount() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            String url = "";
            if (dictList != null && dictList.getData() != null) {
                //选择随机数据类型（-1表示全部类型）
                if (selectedStyleId == -1) {
                    Random random = new Random();
                    // With '全部' selected, any dictionary entry may supply the placeholder image.
                    int position = random.nextInt(dictList.getData().size());
                    url = dictList.getData().get(position).getImage();
                } else {
                    // Compares each entry's string value with the style id; the loop does not stop
                    // early, so the last matching entry wins.
                    for (DictEntity dict : dictList.getData()) {
                        if (dict.getValue().equals(String.valueOf(selectedStyleId))) {
                            url = dict.getImage();
                        }
                    }
                }
                // The image is loaded only when RegexUtils.isUrl accepts the chosen string;
                // white_page serves as both the loading drawable and the error drawable.
                if (RegexUtils.isUrl(url)) {
                    ImageLoadMnanger.INSTANCE.loadImage(ivNoData, R.drawable.white_page, R.drawable.white_page, url);
                }
            }
        }

    }

    /**
     * Same text as the single item of the manage popup, used to recognise that item in
     * onItemClick.
     */
    static final String DELETE_FILE = "删除";

    @Override
    public void onItemClick(String text, int id, String name) {
        if (DELETE_FILE.equals(name)) {
            adapter.setEditMode(true);
            ivManager.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeftClick(String text) {

    }


    @Override
    public void onRightClick(String text) {
        // Shows the loading dialog that showRefreshState hides, then passes the id of the item
        // chosen in onEditItemClick to the presenter's renameFile.
        showLoading("正在删除...");
        getPresenter().renameFile(adapter.getItem2(pendingDeletePosition).getId());
    }

    @Override
    public void onEditItemClick(int position) {
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showWithTexts(tvAlbumId, "确认删除选中相册?", "取消", "确认");
        // Stored after the popup is shown; onRightClick reads it only once the user confirms.
        pendingDeletePosition = position;
    }

    @Override
    public void showFileDict(DictListEntity dictList) {
        this.dictList = dictList;
        // Logs the entry count and then each entry; the stored list is used later for the
        // empty-state image.
        LogHelper.getInstance().log("Size: " + dictList.getData().size() + "  ");
        for (DictEntity dict : this.dictList.getData()) {
            LogHelper.getInstance().log(dict.toString());
        }
    }

    @Override
    public void onItemClick(String text, int position) {
        // Opens the image list for the tapped item, passing its id, name and style id as extras.
        AlbumBookEntity item = adapter.getItem2(position);
        String albumBookId = item.getId();
        startActivity(new Intent(this, ImageBookImageListActivity.class).
                putExtra("id", albumBookId)
                .putExtra("name", item.getName())
                .putExtra("style_id", item.getStyleId()));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the list for the current type only; showAlbumBooks or onRequestFailed ends the
        // refresh.
        getPresenter().loadFileList(selectedStyleId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Stops the refresh header on failure, as showAlbumBooks does on success.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null guard skips this call if initViews has not yet created the adapter.
        if (adapter != null)
            adapter.setLoading(spConstant.isTextSizeLarge());
    }
}
