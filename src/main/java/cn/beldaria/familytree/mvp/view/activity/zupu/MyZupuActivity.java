/*
 * Shows the user's genealogy records in four lists chosen by a radio group ("self", "buy",
 * "favorite", "views"), with keyword search, pull-to-refresh and paged load-more. The fields page,
 * keyword and listType are shared by every queryMyZupu call, and the presenter answers through
 * showMyZupuList or onRequestFailed. Downloading runs in steps: onDownloadClick stores the
 * position and checks the storage permission, then asks the presenter. showDownloadResult either
 * offers a confirm popup or shows a generating popup. The popup's confirm button reaches
 * onRightClick, which hands the saved URL to DownloadManager on a pool thread.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.BindZupuActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.MyZupuContract;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.MyZupuPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuDownloadPopWindow;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MyZupuActivity extends BaseMvpActivity<MyZupuContract.PresenterImpl> implements
        MyZupuContract.ViewImpl, ZupuListAdapter.ZupuClickListener, OnRefreshLoadMoreListener,
        CommonRemindPopWindow.RemindClickListener {

    /**
     * Page number sent with each query. Refresh, search and tab changes reset it to 0; load-more
     * adds one. A page-0 response replaces the list, while later pages append to it.
     */
    private int page = 0;
    /**
     * Changes only in search(), so typing without submitting does not filter the lists, and tab
     * switches reuse the last submitted keyword.
     */
    private String keyword = "";
    private String listType = "";
    /**
     * Set by showDownloadResult and read later by onRightClick, so the confirm button downloads
     * the file from the most recent result.
     */
    private String pendingDownloadUrl = "";
    /**
     * Stays -1 until onDownloadClick sets it. showDownloadResult, onRightClick and the permission
     * callback all use it to find the chosen item.
     */
    private int clickedPosition = -1;

    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;
    @BindView(R.id.rv_zu_pu)
    RecyclerView rvZuPu;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rg_search_type)
    RadioGroup rgSearchType;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_go_to_china_zupu_bank)
    TextView tvGoto;

    private ZupuListAdapter zupuListAdapter;
    private ZupuDownloadPopWindow downloadPopWindow;
    private CommonRemindPopWindow remindPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_zupu;
    }


    @Override
    public void onLeftClick(String title) {

    }

    @Override
    public void onRightClick(String title) {
        // 下载
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // clickedPosition is read when the task runs on the worker thread, not when the
                // button is tapped. The file name is the item name plus ".pdf", for example "A"
                // becomes "A.pdf"; the File is built only to log its path.
                int index = clickedPosition;
                ZupuEntity item = zupuListAdapter.getItem2(index);
                String fileName = item.getName() + ".pdf";
                File file = new File(LocalConstant.downloadDir, fileName);
                LogHelper.getInstance().log(file.getAbsolutePath());
                downloadFile(pendingDownloadUrl, LocalConstant.downloadDir, fileName);
            }
        });
    }


    @Override
    protected void initView() {
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);


        MobclickAgent.onEvent(MyZupuActivity.this, "page_my_zupu");
    }


    @Override
    protected void initData() {

        // The adapter gets this activity as its click listener, so onItemClick and onDownloadClick
        // are called back here.
        zupuListAdapter = new ZupuListAdapter(this, this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvZuPu.setLayoutManager(layoutManager);
        rvZuPu.setAdapter(zupuListAdapter);
        // Passes the saved large-text setting to the adapter; onResume passes it again so a change
        // made on another screen takes effect on return.
        zupuListAdapter.setLoading(spConstant.isTextSizeLarge());

        page = 0;
        // The list comes from the "type" intent extra; a missing or empty extra becomes "self".
        listType = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(listType)) {
            listType = "self";
        }
        getPresenter().queryMyZupu(listType, keyword, page);
        // Only "buy" checks a radio button here; every other type leaves the group as it is.
        if (listType.equals("buy")) {
            rgSearchType.check(R.id.rb_buy);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (zupuListAdapter != null) {
            zupuListAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void showMyZupuList(ZupuListEntity zupuListEntity) {
        // Both loading indicators are stopped before the null check, so they end even when the
        // response carries no data.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (zupuListEntity != null && zupuListEntity.getData() != null) {

            // Extra item content is shown only in the "self" list.
            zupuListAdapter.setShowExtra(listType.equals("self"));

            // On page 0 the list is cleared before adding, and the empty state is set only then.
            // So if page 0 returns 0 items the no-data view shows, while an empty later page
            // leaves it unchanged.
            if (page == 0) {
                zupuListAdapter.clearItems();
            }
            zupuListAdapter.addItems(zupuListEntity.getData());
            if (page == 0) {
                if (zupuListAdapter.getItemCount() > 0)
                    llNoData.setVisibility(View.GONE);
                else
                    llNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(String name, int position) {
        // id stays -1 when the item's id does not parse as an integer; the item still opens with
        // view type 10 and its URL.
        int id = -1;
        try {
            id = Integer.parseInt(zupuListAdapter.getItem2(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewTypeUtil.openTargetByViewType(this, 10, zupuListAdapter.getItem2(position).getUrl(), id);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; onRequestFailed lowers it again if load-more
        // fails.
        page++;
        getPresenter().queryMyZupu(listType, keyword, page);
    }

    @Override
    public void onRequestFailed(String errMsg) {
        super.onRequestFailed(errMsg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && page > 0) {
            page--;
        }
        // Both indicators are stopped because the failing request may have come from a refresh or
        // from a load-more.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh keeps the current keyword and listType and reloads from the first page.
        page = 0;
        getPresenter().queryMyZupu(listType, keyword, page);
    }

    @Override
    protected MyZupuContract.PresenterImpl createPresenter() {
        return new MyZupuPresenter(this, this);
    }

    @Override
    protected void initListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is made INVISIBLE, not GONE, so the search row keeps its width.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClearInput.setVisibility(View.INVISIBLE);
                } else {
                    ivClearInput.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key event. event can be null
                // for editor actions, hence the check, and returning true consumes the action.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        ||
                        (event != null && event.getKeyCode()
                                == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });

        rgSearchType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every branch resets page to 0, queries with the current keyword, and sets the
                // empty-state text and button label. onViewClicked later reads that label to
                // choose where the button leads. Any id other than the first three is treated as
                // "views".
                if (i == R.id.rb_mine) {
                    page = 0;
                    listType = "self";
                    getPresenter().queryMyZupu(listType, keyword, page);
                    tvNoData.setText("你还没有创建族谱～\n赶快去创建属于自己家庭谱或族谱吧！");
                    tvGoto.setText("立即创建");
                } else if (i == R.id.rb_buy) {
                    page = 0;
                    listType = "buy";
                    getPresenter().queryMyZupu(listType, keyword, page);
                    tvNoData.setText("你还没有购买族谱～\n赶快去购买属于自己家庭谱或族谱吧！");
                    tvGoto.setText("去中华谱库");
                } else if (i == R.id.rb_favorite) {
                    page = 0;
                    listType = "favorite";
                    getPresenter().queryMyZupu(listType, keyword, page);
                    tvNoData.setText("你还没有收藏族谱～\n赶快去收藏属于自己家庭谱或族谱吧！");
                    tvGoto.setText("去中华谱库");
                } else {
                    page = 0;
                    listType = "views";
                    getPresenter().queryMyZupu(listType, keyword, page);
                    tvNoData.setText("你还没有浏览族谱～\n赶快去浏览属于自己家庭谱或族谱吧！");
                    tvGoto.setText("去中华谱库");
                }
            }
        });
    }

    @Override
    public void showDownloadResult(ZupuDownloadEntity zde) {

        hideLoading();
        // A null result only hides the loading indicator, and no popup appears.
        if(zde == null)
            return;
        // 显示下载弹窗
        if (zde.getFileSize() > 0) {
            pendingDownloadUrl = zde.getData();
            if(remindPopWindow == null){
                remindPopWindow = new CommonRemindPopWindow(this, this);
                popupWindows.add(remindPopWindow);
            }
            String text = "需要下载约%s的族谱文件，是否确认下载？\n你也可以添加示例网客服微信：%s，通过族谱号：%s 直接下载本族谱";

            String formatSize = FileUtil.formatFileSize(zde.getFileSize());
            text = String.format(text, formatSize, Constants.signKey, zupuListAdapter.getItem2(clickedPosition).getId());
            remindPopWindow.showWithTexts(tvGoto , text, "取消", "确认");
        } else {

            if(downloadPopWindow == null){
                downloadPopWindow = new ZupuDownloadPopWindow(this);
                popupWindows.add(downloadPopWindow);
            }
            downloadPopWindow.showGeneratingPdf(tvGoto , zupuListAdapter.getItem2(clickedPosition).getId());
        }
    }


    @Override
    protected void handleMessage(Message msg) {
        // Message codes 101 and 102 both replace the loading indicator with a status message; any
        // other code is ignored.
        switch (msg.what) {
            case 101:
                // 下载成功
                hideLoading();
                showLoading("下载成功，已保存到：" + LocalConstant.downloadDir);
                break;

            case 102:
                // 下载失败
                hideLoading();
                showLoading("下载失败，请稍后重试");
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_clear_input, R.id.tv_create_zupu, R.id.tv_bind_zupu_card, R.id.tv_go_to_china_zupu_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
                onBackPressed();
                break;
            case R.id.tv_search:
                search();
                break;

            case R.id.iv_clear_input:
                etSearch.setText("");
                search();
                break;

            case R.id.tv_create_zupu:
                startActivity(new Intent(this, SearchZuPulActivity.class)
                        .putExtra("url", "https://m.genealogy.example/zp/new?token=" + spConstant.getAccessToken()));
                break;


            case R.id.tv_bind_zupu_card:
                Utilities.openActivityWithInt(this, BindZupuActivity.class, "index", 2);
                break;

            case R.id.tv_go_to_china_zupu_bank:

                // The destination depends on the label text set by the radio listener. Only the
                // "self" label opens the create page; every other label opens
                // ChinaZupuBankActivity, so both strings must stay identical.
                String btnText = tvGoto.getText().toString();
                if (btnText.equals("立即创建")) {
                    startActivity(new Intent(this, SearchZuPulActivity.class)
                            .putExtra("url", "https://m.genealogy.example/zp/new?token=" + spConstant.getAccessToken()));
                }else{
                    startActivity(new Intent(this, ChinaZupuBankActivity.class));
                }
                break;

            default:

                break;
        }
    }

    public void search() {
        // keyword is taken from the box only here, and the query restarts from page 0 so old pages
        // are not mixed with new results.
        keyword = etSearch.getText().toString();
        page = 0;
        getPresenter().queryMyZupu(listType, keyword, page);
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
    }

    @Override
    public void onDownloadClick(int position) {
        // The position is stored before the permission check so the grant callback can find the
        // same item.
        clickedPosition = position;
        // 下载
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showLoading();
            getPresenter().loadMyZupuList(zupuListAdapter.getItem2(position).getId());
        } else {
            // Request code 101 must match the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    MyZupuActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // An empty grantResults, as when the request is cancelled, is treated like a
                // denial and shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLoading();
                    getPresenter().loadMyZupuList(zupuListAdapter.getItem2(clickedPosition).getId());
                } else {
                    showToast("权限被禁止，无法下载");
                }
                break;
        }
    }

    /**
     * Runs on the pool thread from onRightClick. It creates dir when missing and ignores the
     * mkdirs result. Any exception is caught and only logged, so a failed request shows no message
     * on screen.
     */
    private void downloadFile(String url, String dir, String fileName) {
        try {
            // 创建目录
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // 构建下载请求
            Uri downloadUri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setDestinationInExternalPublicDir(dir, fileName);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setTitle(fileName);
            request.setDescription("正在下载" + fileName);
            request.setMimeType("application/pdf");
            // The system notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // 开始下载
            downloadManager.enqueue(request);

            // 显示下载开始的提示
            showToast("下载开始，下载完成后您可前往 " + dir + " 文件夹下查看族谱文件");

        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
    }


}
