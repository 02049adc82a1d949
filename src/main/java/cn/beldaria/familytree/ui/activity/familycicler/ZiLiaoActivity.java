/*
 * Shows one level of a shared file area as a paged, searchable list of folders, images and videos,
 * and lets the user add folders, rename, delete, multi-select, open items and upload pictures or a
 * video. An empty parentId marks the top level. Each load goes through the presenter, which
 * answers in showZiLiaoList. That method reads the refreshing, loadingMore and searching flags set
 * just before the request to decide how the page joins the items list, which the adapter shares.
 * Video upload runs in UpLoadVideoService, guarded by the global ZPInstance enabled flag. Upload
 * and download progress arrive as EventBus events on the main thread.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.background.UpLoadVideoService;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.ZiLiaoEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.ui.adapter.ZlRvAdapter;
import cn.beldaria.familytree.ui.event.DownLoadEvent;
import cn.beldaria.familytree.ui.event.PrograssEvent;
import cn.beldaria.familytree.ui.presenter.ZiLiaoPresenter;
import cn.beldaria.familytree.ui.view.ZiLiaoView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.InputSingleMsgPopWindow;
import cn.beldaria.familytree.utils.popwindow.ZiLiaoAddPopWindow;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces of the add menu, the list adapter, the text-input pop-up and
 * the permission reminder, so each of them calls back into this screen.
 */
public class ZiLiaoActivity extends BaseActivity<BaseView, ZiLiaoPresenter> implements ZiLiaoView,
        ZiLiaoAddPopWindow.addPopLisenter, ZlRvAdapter.onZlRvItemClickLisenter
        , InputSingleMsgPopWindow.onInputFinishLisenter
        , PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.toolbar_name)
    TextView mNameTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    private ZiLiaoAddPopWindow addPopWindow;
    /**
     * Picked image paths build up across picks, and the whole list is handed to compressAndUpload
     * each time.
     */
    private List<String> uploadPaths;

    /**
     * Zero-based page number. Load-more increments it; refresh, reload and search reset it to 0; a
     * failed load-more steps it back.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Comes from the "s_id" extra. When it is null or empty the screen is the top level, which
     * offers folder creation and clears presenter data on destroy.
     */
    private String parentId = "";
    private ZlRvAdapter adapter;
    /**
     * The same list instance is given to the adapter, so changing it and then calling a notify
     * method redraws the rows. It is created in initData with room for 60 entries.
     */
    private List<ZiLiaoEntity.DataBean> items;
    /**
     * The refreshing, loadingMore and searching flags are set before a load and read by
     * showZiLiaoList to pick how the result is merged.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private String actionType;

    private boolean searching;

    private ZiLiaoEntity.DataBean selectedBean;//当前操作的item

    @BindView(R.id.top_choose_rl)
    RelativeLayout mTopRl;
    @BindView(R.id.bottom_choose_rl)
    RelativeLayout mBottomRl;

    @BindView(R.id.choose_title_tv)
    TextView mTitleTv;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    /**
     * Ids of the selected non-folder items. Its size is shown in the selection title.
     */
    private List<Integer> selectedIds;
    private InputSingleMsgPopWindow inputPopWindow;

    @BindView(R.id.search_ed)
    EditText mSearchEd;
    /**
     * Null until the user searches or clears the search. It is sent with every page request, so
     * paging and refresh stay filtered.
     */
    private String keyword;

    /**
     * Created lazily by showKeyboardDelayed and bound to the main thread's looper.
     */
    private Handler handler;
    private PermissionRemindPopWindow permissionPopWindow;

    /**
     * The first branch wins whenever no adapter exists yet, so an empty first load leaves the
     * adapter null and later results of any kind come back here. The other branches assume the
     * caller already cleared items for refresh and search. Load-more appends to the existing list.
     */
    @Override
    public void showZiLiaoList(List<ZiLiaoEntity.DataBean> beanList) {
        // A non-empty first page creates the adapter over items and applies the large-text
        // setting. An empty one only shows the empty label.
        if (adapter == null) {
            if (beanList != null && beanList.size() > 0) {
                if (mEmptyTv.getVisibility() == View.VISIBLE) {
                    mEmptyTv.setVisibility(View.GONE);
                }
                items.addAll(beanList);
                adapter = new ZlRvAdapter(ZiLiaoActivity.this, items);
                adapter.setItemClickListener(this);
                adapter.setSizeChanged(spConstant.isTextSizeLarge());
                mRv.setAdapter(adapter);
                refreshLayout.finishRefresh();
            } else {
                mEmptyTv.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshing = false;
                return;
            }
        } else if (loadingMore) {
            loadingMore = false;
            if (beanList != null && beanList.size() > 0) {
                int posStart = items.size();
                items.addAll(beanList);
                adapter.notifyItemRangeInserted(posStart, beanList.size());
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (refreshing) {
            items.addAll(beanList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            if (mEmptyTv.getVisibility() == View.VISIBLE) {
                mEmptyTv.setVisibility(View.GONE);
            }
        } else if (searching) {
            items.addAll(beanList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            if (beanList != null && beanList.size() > 0) {
                if (mEmptyTv.getVisibility() == View.VISIBLE) {
                    mEmptyTv.setVisibility(View.GONE);
                }
                searching = false;
            } else {
                refreshLayout.setNoMoreData(true);
                mEmptyTv.setText("什么都没有搜到哦");
                mEmptyTv.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached by the first-page, load-more and refresh paths and by a search with hits, so the
        // next load starts from a neutral state.
        refreshing = false;
        loadingMore = false;
    }

    private long folderId;
    private long appId;

    @OnClick({R.id.upload_iv, R.id.upload_more_iv, R.id.toolbar_back_view, R.id.all_tv, R.id.cancle_tv, R.id.close_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_tv:
                // Selects every non-folder row. For example, 5 rows of which 2 are folders gives 3
                // ids and the title "已选择3文件".
                selectedIds.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (!"folder".equals(items.get(i).getType())) {
                        items.get(i).setSeleted(true);
                        selectedIds.add(items.get(i).getId());
                    }
                }
                adapter.notifyDataSetChanged();
                mTitleTv.setText("已选择" + selectedIds.size() + "文件");
                break;
            // Leaves selection mode: clears the ids and flags, hides both selection bars and
            // brings the toolbar back.
            case R.id.cancle_tv:
                selectedIds.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (!"folder".equals(items.get(i).getType())) {
                        items.get(i).setSeleted(false);
                    }
                }
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
                mTopRl.setVisibility(View.GONE);
                mBottomRl.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;
            case R.id.toolbar_back_view:
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                        mSearchEd.getWindowToken());
                onBackPressed();
                break;
            case R.id.upload_iv:
                // The top level offers folder creation in the add menu. Nested folders get the
                // menu without it.
                if (TextUtils.isEmpty(parentId)) {
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                            mSearchEd.getWindowToken());
                    addPopWindow.showWithFolder(mNameTV);

                } else {
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                            mSearchEd.getWindowToken());
                    addPopWindow.showWithoutFolder(mNameTV);
                }
                break;
            case R.id.upload_more_iv:
                // The adapter exists only after a non-empty first load, so with nothing loaded,
                // selection mode is refused with a toast.
                if (adapter != null) {
                    toolbar.setVisibility(View.INVISIBLE);
                    mTopRl.setVisibility(View.VISIBLE);
                    mBottomRl.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "请先上传文件后再操作");
                }
                break;
            case R.id.close_iv:
                // The keyword is emptied before clearSearchState, so the refresh it starts reloads
                // the unfiltered list.
                keyword = "";
                mSearchEd.setText("");
                clearSearchState();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ziliao;
    }

    @Override
    public void initData() {
        addPopWindow = new ZiLiaoAddPopWindow(this);
        addPopWindow.setListener(this);
        selectedIds = new ArrayList<>();
        uploadPaths = new ArrayList<>();
        items = new ArrayList<>(60);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadZiLiaoList("" + folderId, spConstant.getUserId(), parentId, keyword, pageIndex, pageSize);
    }

    @Override
    public void initViews() {
        // Uses a white status bar with dark icons where the system supports it, and otherwise the
        // app's status bar color.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this,
                    getResources().getColor(R.color.statusbar_color));
        }
        // A missing "s_id" extra means the top-level screen, titled 资料室. A nested folder shows the
        // title passed by the screen that opened it.
        parentId = getIntent().getStringExtra("s_id");
        if (TextUtils.isEmpty(parentId)) {
            mNameTV.setText("资料室");
        } else {
            mNameTV.setText(getIntent().getStringExtra("title"));
        }
        // The permission string is later checked with contains("ziliaoshi_delete"). When the extra
        // is absent, "per" is used, so that check fails unless the user owns the item.
        permission = getIntent().getStringExtra("permission");
        if (TextUtils.isEmpty(permission)) {
            permission = "per";
        }
        // Both ids default to 0 when the extras are missing, and they are sent as strings in
        // requests.
        appId = getIntent().getLongExtra("appid", 0);
        folderId = getIntent().getLongExtra("fid", 0);
        // onLoadMore sets loadingMore and asks for the next page. onRefresh clears paths, items and presenter
        // data and reloads page 0 with refreshing set.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                pageIndex++;
                presenter.loadZiLiaoList("" + folderId, spConstant.getUserId(), parentId, keyword, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                uploadPaths.clear();
                items.clear();
                presenter.clearData();
                pageIndex = 0;
                refreshLayout.setNoMoreData(false);
                presenter.loadZiLiaoList("" + folderId, spConstant.getUserId(), parentId, keyword, pageIndex, pageSize);
            }
        });
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
        // only while the screen exists.
        EventBus.getDefault().register(this);
        // If a video upload is already running, for example one started from another screen, the
        // progress bar shows at once.
        if (ZPInstance.getInstance().getEnabled()) {
            mPrograssRl.setVisibility(View.VISIBLE);
        }
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the close icon. Hiding it is left to clearSearchState.
                if (ZiLiaoActivity.this.mSearchEd.getText().toString().length() > 0) {
                    mCloseIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action starts a search only for a non-empty keyword.
                // Returning false lets the default editor handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchEd.getText().toString();
                    if (keyword.length() > 0) {
                        searchFiles();
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), "最少输入一个字");
                    }
                }
                return false;
            }
        });
        mSearchEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete is checked against the text as it stands when the key event arrives. When
                // the field is already empty, the search state is cleared and the list reloads.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    keyword = mSearchEd.getText().toString();
                    if (keyword.length() == 0) {
                        clearSearchState();
                    }
                }
                return false;
            }
        });
        // Records a page-view event with the Umeng analytics SDK.
        MobclickAgent.onEvent(this, "page_circle_files");
    }

    private String permission;

    @Override
    public void onAddFolder() {
        if (inputPopWindow == null) {
            inputPopWindow = new InputSingleMsgPopWindow(this);
            inputPopWindow.setInputFinishListener(this);
        }
        actionType = "folder";
        inputPopWindow.getEditText().setFocusable(true);
        inputPopWindow.getEditText().requestFocus();
        showKeyboardDelayed();
        inputPopWindow.show("请输入名称", "", mNameTV);
    }

    @Override
    public void onUploadVideo() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(ZiLiaoActivity.this)
                    .choose(MimeType.ofVideo(), false)
                    .capture(true)
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .theme(R.style.Matisse_Dracula)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE_VIDEO);
        } else {
            showVideoPermissionRemind();
        }
    }

    @Override
    public void onZiLiaoRefreshed() {
        hideLoading();
        refreshing = true;
        downloadingPos = -1;
        uploadPaths.clear();
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        selectedBean = null;
        presenter.loadZiLiaoList("" + folderId, spConstant.getUserId(), parentId, keyword, pageIndex, pageSize);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mSearchEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 上传图片回调
     */
    @Override
    public void onUploadImage() {
        // Same permission flow as the video picker, but it allows up to 9 images and uses request
        // code 999.
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(ZiLiaoActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .capture(true)
                    .maxSelectable(9)
                    .showSingleMediaType(true)
                    .theme(R.style.Matisse_Dracula)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE_IMAGE);
        } else {
            showImagePermissionRemind();
        }
    }

    public boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(ZiLiaoActivity.this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public ZiLiaoPresenter createPresenter() {
        // The activity is passed three times, presumably as context, view and one more role; only
        // the presenter's constructor decides how each is used.
        return new ZiLiaoPresenter(this, this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MATISSE_CHOOSE_IMAGE is the image picker's request code; picked paths are added to
        // uploadPaths, which only refresh clears.
        if (requestCode == Constants.MATISSE_CHOOSE_IMAGE) {
            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (paths != null && paths.size() > 0) {
                    for (String path : paths) {
                        uploadPaths.add(path);
                    }
                }
                // The loading dialog and the upload start even when no path was returned, using
                // whatever uploadPaths already holds.
                showLoading("上传中", true);
                presenter.compressAndUpload(uploadPaths, parentId, spConstant.getUserId(), "" + appId);
            }
        } else if (requestCode == Constants.MATISSE_CHOOSE_VIDEO && data != null) {
            // Only the first picked path is used, since the picker allows one video.
            List<String> uris = Matisse.obtainPathResult(data);
            if (uris.size() > 0) {
                File file = new File(uris.get(0));
                try {
                    // Division happens in float, so a video even slightly over 500 MiB is rejected.
                    float mb = file.length() / 1024f / 1024f;
                    if (mb > 500) {
                        ToastUtil.showShortToast(getApplicationContext(), "文件过大");
                    } else {
                        // The ZPInstance enabled flag allows one video upload at a time. It is set
                        // here, and the PrograssEvent handler clears it when the completion value
                        // arrives.
                        if (!ZPInstance.getInstance().getEnabled()) {
                            mPrograssRl.setVisibility(View.VISIBLE);
                            ZPInstance.getInstance().setEnabled(true);
                            // The service receives the user id, app id, current folder id and the
                            // file's absolute path as extras.
                            Intent intent = new Intent(this, UpLoadVideoService.class);
                            intent.putExtra("userId", spConstant.getUserId());
                            intent.putExtra("appid", appId);
                            intent.putExtra("s_id", parentId);
                            intent.putExtra("path", file.getAbsolutePath());
                            startService(intent);
                        } else {
                            ToastUtil.showShortToast(getApplicationContext(), "请等待上一个视频上传完成");
                        }
                    }
                } catch (Exception e) {
                }
                presenter.uploadFile(file, spConstant.getUserId(), "" + appId, parentId);
            }
        } else if (resultCode == 10003) {
            // Removes every row whose id appears in the returned "delete_ids" list, then redraws
            // the whole list.
            if (data != null) {
                ArrayList<Integer> delids = data.getIntegerArrayListExtra("delete_ids");
                if (delids != null && delids.size() > 0) {
                    for (Integer id : delids) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getId() == id.intValue()) {
                                items.remove(i);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 10004) {
            //删除全部image
            for (int i=0;i<items.size();i++){
                // After removing an entry the index steps back, so the entry that moved into slot
                // i is checked too.
                if ("image".equals(items.get(i).getType())){
                    items.remove(i);
                    i--;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode == 1023) {
            presenter.clearData();
          presenter.cacheImageEntries(items);
        } else if (resultCode == 10023) {
            // The returned position goes through onItemDelete, which applies its own permission
            // check.
            if (data != null) {
                int pos = data.getIntExtra("pos", -1);
                if (pos != -1) {
                    onItemDelete(pos);
                }
            }
        } else if (resultCode == 10024) {
            // Marks the row at "cur_pos" as started, with progress 1, if it has no progress yet.
            // The "prograss" payload lets the adapter redraw only the progress part of that row.
            if (data != null) {
                int position = data.getIntExtra("cur_pos", -1);
                if (adapter != null) {
                    if (items.get(position).getPrograss() <= 0) {
                        items.get(position).setPrograss(1);
                        adapter.notifyItemChanged(position, "prograss");
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // The message itself is not shown; only the loading dialog is dismissed.
        hideLoading();
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (loadingMore) {
            loadingMore = false;
            if (pageIndex > 0) {
                pageIndex--;
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1023);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only the top-level screen clears and resets the presenter's data, so nested folder
        // screens leave it to their parent.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (TextUtils.isEmpty(parentId)) {
            if (presenter != null) {
                presenter.clearData();
                presenter.resetData();
            }
        }
    }

    /**
     * Cached row of the item being downloaded, or -1 when unknown, so that most progress events
     * skip the linear search in indexOfId.
     */
    int downloadingPos = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        if (!isFinishing()) {
            if (!refreshing) {//重新刷新时 将不接受此event
                if (adapter != null) {
                    int downId = ZPInstance.getInstance().getSelectedIndex();
                    if (downloadingPos == -1) {//没有在下载中的 获取到下载的item的位置并且更新item的进度
                        downloadingPos = indexOfId(downId);
                        if (downloadingPos != -1) {
                            items.get(downloadingPos).setPrograss(event.getProgress());
                            adapter.notifyItemChanged(downloadingPos, "prograss");
                        }
                    } else {//判断position的实体是否未改变
                        if (items.size() > downloadingPos && downloadingPos >= 0) {//保护
                            if (items.get(downloadingPos).getId() == downId) {//未改变则更新
                                items.get(downloadingPos).setPrograss(event.getProgress());
                                adapter.notifyItemChanged(downloadingPos, "prograss");
                            } else {
                                downloadingPos = -1;//说明为新的下载 需要更新downloadingPos
                            }
                        } else {
                            downloadingPos = -1;
                        }
                    }
                    // The final value of 100 is always written. If the cached row is stale, the id
                    // is looked up again, and if it is not found the whole list is redrawn.
                    // Setting the selected index to -1 afterwards ends tracking of this download.
                    if (event.getProgress() == 100) {//最后更新一位100
                        if (items.size() > downloadingPos && downloadingPos >= 0) {
                            if (items.get(downloadingPos).getId() == downId) {
                                items.get(downloadingPos).setPrograss(event.getProgress());
                                adapter.notifyItemChanged(downloadingPos, "prograss");
                            } else {
                                downloadingPos = indexOfId(downId);
                                if (downloadingPos != -1) {
                                    items.get(downloadingPos).setPrograss(100);
                                    adapter.notifyItemChanged(downloadingPos, "prograss");
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            downloadingPos = indexOfId(downId);
                            if (downloadingPos != -1) {
                                items.get(downloadingPos).setPrograss(100);
                                adapter.notifyItemChanged(downloadingPos, "prograss");
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        ZPInstance.getInstance().setSelectedIndex(-1);
                        ToastUtil.showShortToast(getApplicationContext(), "下载成功");
                    }
                }
            }
        }
    }

    public int indexOfId(int id) {
        // Linear scan that returns the first row with a matching id, or -1 when there is none or
        // items is empty.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The progress views show video upload progress. They become visible when an upload starts or
     * is already running, and hide when the completion value arrives.
     */
    @BindView(R.id.prograss_tv)
    TextView mPrograssTv;
    @BindView(R.id.prograss_rl)
    RelativeLayout mPrograssRl;
    @BindView(R.id.pbr)
    ProgressBar mPrograssBar;

    @Override
    public void onItemOpen(int pos) {
        try {
            final ZiLiaoEntity.DataBean bean = items.get(pos);
            if ("image".equals(bean.getType())) {
                String current = bean.getUrl();
                int finalPos = 0;
                for (int i = 0; i < presenter.getCachedList().size(); i++) {
                    if (current.equals(presenter.getCachedList().get(i).getUrl())) {
                        finalPos = i;
                    }
                }
                ImageBrowseActivity.launchWithPermission(this, finalPos, permission);
            } else if ("folder".equals(bean.getType())) {
                startActivityForResult(new Intent(this, ZiLiaoActivity.class)
                        .putExtra("s_id", "" + bean.getId())
                        .putExtra("title", bean.getTitle())
                        .putExtra("appid", appId).putExtra("fid", folderId)
                        .putExtra("permission", permission), 1023);
            } else if ("video".equals(bean.getType())) {
                int pe;
                // Delete rights belong to anyone whose permission string contains
                // "ziliaoshi_delete" and to the item's uploader. The player receives this as a
                // boolean.
                if (permission.contains("ziliaoshi_delete")||spConstant.getUserId().equals(bean.getUserId())) {
                    pe = 1;
                } else {
                    pe = 0;
                }
                startActivityForResult(new Intent(this, VideoPlayerActivity.class).
                                putExtra("videourl", bean.getUrl()).
                                putExtra("per", pe != 0).
                                putExtra("id", bean.getId()).
                                putExtra("pos", pos),
                        2023);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemDelete(int pos) {
        final ZiLiaoEntity.DataBean bean = items.get(pos);
        if (permission.contains("ziliaoshi_delete")||spConstant.getUserId().equals(bean.getUserId())) {
            showLoading("删除中", true);
            presenter.deleteRecord(spConstant.getUserId(), "" + appId, bean.getType(),
                    bean.getTitle(), bean.getId(), "" + bean.getAmount(), bean.getUrl(), bean.getCover());
        } else {
            ToastUtil.showShortToast(getApplicationContext(), "您没有权限进行此操作哦");
        }
    }

    @Override
    public void onItemSelect(int pos) {
        if (pos == -1) {
            ToastUtil.showShortToast(getApplicationContext(), "不可以选择文件夹哦");
        }
        try {
            final ZiLiaoEntity.DataBean bean = items.get(pos);
            if (bean.isSeleted()) {
                selectedIds.add(bean.getId());
                mTitleTv.setText("已选择" + selectedIds.size() + "文件");
            } else {
                if (selectedIds.contains(bean.getId())) {
                    // Removes by Integer.valueOf, so the id is removed as a value rather than used
                    // as a list index.
                    selectedIds.remove(Integer.valueOf(bean.getId()));
                    mTitleTv.setText("已选择" + selectedIds.size() + "文件");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemRename(int pos) {
        final ZiLiaoEntity.DataBean bean = items.get(pos);
        boolean per;
        if (permission.contains("ziliaoshi_delete")||spConstant.getUserId().equals(bean.getUserId())) {
            per = true;
        } else {
            per = false;
        }
        if (per) {
            this.actionType = "rename";
            selectedBean = bean;
            if (inputPopWindow == null) {
                inputPopWindow = new InputSingleMsgPopWindow(this);
                inputPopWindow.setInputFinishListener(this);
            }
            inputPopWindow.getEditText().setFocusable(true);
            inputPopWindow.getEditText().requestFocus();
            showKeyboardDelayed();
            if ("folder".equals(bean.getType())) {
                inputPopWindow.show("重命名", bean.getTitle(), mNameTV);
            } else {
                // Files are prefilled without their last extension. For example, "report.v2.pdf"
                // is shown as "report.v2", and onInputFinish adds ".pdf" back. Folders show their
                // full title.
                String name = bean.getTitle();
                if (name.contains(".")) {
                    inputPopWindow.show("重命名", name.substring(0, name.lastIndexOf(".")), mNameTV);
                } else {
                    inputPopWindow.show("重命名", bean.getTitle(), mNameTV);
                }
            }
        } else {
            ToastUtil.showShortToast(getApplicationContext(), "您没有权限进行此操作哦");
        }
    }

    public void showKeyboardDelayed() {
        // After 100 ms on the main thread, toggles the soft keyboard. Because toggleSoftInput
        // flips the current state, this shows the keyboard only when it is hidden at that moment.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    public void onInputFinish(String name) {
        if ("folder".equals(actionType)) {     //添加文件夹
            SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                    mSearchEd.getWindowToken());
            showLoading("加载中", true);
            presenter.createRecord(spConstant.getUserId(), "folder",
                    "" + appId, name, 0);
        } else {
            if ("rename".equals(actionType)) {
                if (selectedBean != null) {
                    showLoading("加载中", true);
                    if ("folder".equals(selectedBean.getType())) {
                        presenter.createRecord(spConstant.getUserId(), "folder",
                                "" + appId, name, selectedBean.getId());
                    } else {
                        // A file rename keeps the old last extension. For example, the input
                        // "notes" with the old title "report.v2.pdf" becomes "notes.pdf". With no
                        // dot in the old title, the input is used as is.
                        String oldTitle = selectedBean.getTitle();
                        if (oldTitle.contains(".")) {
                            presenter.createRecord(spConstant.getUserId(), "folder",
                                    "" + appId, name + oldTitle.substring(oldTitle.lastIndexOf("."), oldTitle.length()), selectedBean.getId());
                        } else {
                            presenter.createRecord(spConstant.getUserId(), "folder",
                                    "" + appId, name, selectedBean.getId());
                        }
                    }
                }
            }
        }
    }


    /**
     * 清除搜索状态
     */
    private void clearSearchState() {
        // Both callers empty the keyword first. autoRefresh starts the refresh listener's
        // onRefresh, which reloads page 0 without a filter.
        mCloseIv.setVisibility(View.GONE);
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                mSearchEd.getWindowToken());
        refreshLayout.autoRefresh();
    }

    /**
     * 搜索文件
     */
    private void searchFiles() {
        // Clears the list and presenter data and requests page 0 with the keyword. The adapter is
        // redrawn when the result reaches the searching branch of showZiLiaoList.
        searching = true;
        presenter.clearData();
        items.clear();
        pageIndex = 0;
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                mSearchEd.getWindowToken());
        presenter.loadZiLiaoList("" + folderId, spConstant.getUserId(), parentId, keyword, pageIndex, pageSize);
    }

    /**
     * 显示图片权限申请通知
     */
    private void showImagePermissionRemind() {
        // Stores "image" as the permission type so that onConfirm requests permission with code
        // 999, whose grant calls onUploadImage again.
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
        }
        permissionType = "image";
        permissionPopWindow.showWithMessage(mEmptyTv,
                "读取手机存储权限：选择图片/视频上传资料室功能，需要您授权您的手机存储。");
    }

    /**
     * 显示视频权限申请通知
     */
    private void showVideoPermissionRemind() {
        // Stores "video" so that onConfirm uses code 998 and a grant calls onUploadVideo again.
        // The message text is the same for both types.
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
        }
        permissionType = "video";
        permissionPopWindow.showWithMessage(mEmptyTv,
                "读取手机存储权限：选择图片/视频上传资料室功能，需要您授权您的手机存储。");
    }

    /**
     * Set just before the reminder is shown and read once in onConfirm.
     */
    private String permissionType = "";

    @Override
    public void onConfirm() {
        if ("video".equals(permissionType)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    998);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    999);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant the matching upload method runs again, passes its permission check and opens
        // the picker. A denial or an empty result array shows "权限被禁止".
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 998) {  //读写的权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onUploadVideo();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止");
            }
        } else if (requestCode == 999) {//读取手机文件权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onUploadImage();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止");
            }
        }
    }

    /**
     * 收到进度eventbus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrograssEvent event) {
        int progress = event.getProgress();
        if (event.getProgress() == 1001) {
            if (!isFinishing()) {
                if (presenter != null) {
                    mPrograssRl.setVisibility(View.GONE);
                    onZiLiaoRefreshed();
                    ZPInstance.getInstance().setEnabled(false);
                }
            }
        } else {
            if (!isFinishing()) {
                if (mPrograssRl != null) {
                    if (mPrograssRl.getVisibility() == View.GONE) {
                        mPrograssRl.setVisibility(View.VISIBLE);
                    }
                    mPrograssBar.setProgress(progress);
                    mPrograssTv.setText("上传中 " + progress + "%");
                }
            }
        }
    }
}
