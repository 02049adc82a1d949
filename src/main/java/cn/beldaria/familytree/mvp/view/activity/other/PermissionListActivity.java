/*
 * Shows a fixed list of six permission labels in a RecyclerView and opens the system app-details
 * settings screen when any row is tapped. It reuses the activity_family_member_list layout,
 * keeping its refresh container but switching off both refresh and load-more. The adapter reports
 * row taps through AdapterItemClickListener, which this activity implements. The back button
 * finishes the activity.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.view.adapter.other.PermissionAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionListActivity extends BaseActivity implements BaseRecycleViewAdapter.AdapterItemClickListener {

    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private PermissionAdapter permissionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member_list;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Refresh and load-more are both disabled and no load-more callback is registered, so the
        // list stays static.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(null);
    }

    @Override
    protected void initView() {
        tvTitle.setText("权限管理");
        // The activity is passed both as the context and as the listener that receives row taps.
        permissionAdapter = new PermissionAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvFamilyList.setLayoutManager(manager);
        rvFamilyList.setAdapter(permissionAdapter);
        // Plain label strings, handed to the adapter in this order.
        String arr[] = {"存储空间", "电话", "麦克风", "通讯录", "位置信息", "相机"};
        List list = new ArrayList();
        Collections.addAll(list, arr);
        permissionAdapter.setItems(list);
    }

    @Override
    protected void initListener() {

    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        createBlankPresenter();
        return null;
    }

    @Override
    public void onItemClick(String itemName, int position) {
        openAppSettings();
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Produces a URI of the form package: followed by this app's package name, which the
        // details-settings action uses to choose which app to show.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
