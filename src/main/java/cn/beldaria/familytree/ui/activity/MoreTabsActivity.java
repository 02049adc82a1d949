/*
 * Edits the home screen's tab menu using two grids: tabs shown on the home screen and tabs that
 * can still be added. Both grids are filled from the launching intent's "drag" and "rv" extras.
 * The adapters receive the same list objects this class edits, so onAdd and onRemove move entries
 * between dragTabs and addTabs, and notifyDataSetChanged makes the change visible. Saving or
 * pressing back returns both lists to the caller with result code 403. onSelect logs analytics and
 * opens the screen chosen by the tab's code, or by its url.
 */
package cn.beldaria.familytree.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.mvp.view.activity.entry.HallOfFrameActivity;
import cn.beldaria.familytree.ui.activity.album.AlbumListActivity;
import cn.beldaria.familytree.ui.activity.familytree.TotalFamilyTreeActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.ui.presenter.HomePresenter;
import cn.beldaria.familytree.ui.view.NewHomeView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragAdapter;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragAddAdapter;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragGridView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreTabsActivity extends BaseActivity implements NewHomeView, DragAdapter.TabsDelCallBack, DragAddAdapter.TabsAddCallBack {

    private DragGridView dragGridView;  //首页应用列表
    private DragGridView addGridView;   //可添加的应用列表

    private DragAdapter dragAdapter;    //拖动的适配器
    private DragAddAdapter addAdapter;  //添加的适配器
    /**
     * These backing lists are shared with the adapters. They are cleared and refilled, never
     * replaced, so the adapters keep seeing the same objects.
     */
    private List<HomeTabEntity> dragTabs = new ArrayList<>();   //首页展示的菜单
    private List<HomeTabEntity> addTabs = new ArrayList<>();    //可添加的菜单


    /**
     * Messages sent through the view interface are ignored here.
     */
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hometabs;
    }

    @Override
    public BasePresenter createPresenter() {
        // onSelect depends on this being a HomePresenter, since it casts presenter to
        // HomePresenter to report clicks.
        return newHomePresenter();
    }

    @Override
    public void initViews() {
        // The right toolbar text also holds the mode: its label decides whether a tap enters edit
        // mode or saves.
        final TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("编辑");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap puts both adapters in edit mode. addAdapter is null when there was
                // nothing to add at load time, hence the check. The second tap returns the lists.
                if (rightTv.getText().toString().equals("编辑")) {
                    rightTv.setText("保存");
                    dragAdapter.setEditMode(true);
                    if (addAdapter != null) {
                        addAdapter.setEditMode(true);
                    }
                } else {
                    // The casts to Serializable hold because both fields are ArrayLists that are
                    // never reassigned.
                    Intent intent = new Intent();
                    intent.putExtra("drag", (Serializable) dragTabs);
                    intent.putExtra("rv", (Serializable) addTabs);
                    setResult(403, intent);
                    MoreTabsActivity.this.finish();
                }
            }
        });
        dragGridView = findViewById(R.id.pop_tabs_dragview);
        addGridView = findViewById(R.id.pop_tabs_rv);

        ImageView ivBack = findViewById(R.id.toolbar_back_view);
        // Back does the same as save: the current lists go back with the same result code, so
        // leaving never discards edits.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("drag", (Serializable) dragTabs);
                intent.putExtra("rv", (Serializable) addTabs);
                setResult(403, intent);
                MoreTabsActivity.this.finish();
            }
        });
        // This runs after both grids are found because setTabsData needs them. Both extras must be
        // present, since setTabsData copies them with addAll.
        setTabsData((List<HomeTabEntity>) getIntent().getSerializableExtra("drag"),
                (List<HomeTabEntity>) getIntent().getSerializableExtra("rv"));
    }

    @Override
    public void initData() {
        // Uses dark status bar icons on a white bar when the device supports them; otherwise it
        // sets an opaque bar in statusbar_color.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }

    public HomePresenter newHomePresenter() {
        return new HomePresenter(this, this, this);
    }

    /**
     * 设置可编辑菜单的数据
     */
    public void setTabsData(List<HomeTabEntity> dt, List<HomeTabEntity> at) {
        // The first call creates the adapters, and later calls only refresh them. The add grid
        // gets an adapter only once addTabs is non-empty, so addAdapter stays null while nothing
        // can be added and is created on demand here and in onAdd and onRemove.
        if (dragAdapter == null) {
            dragTabs.clear();
            addTabs.clear();
            dragTabs.addAll(dt);
            addTabs.addAll(at);
            dragAdapter = new DragAdapter(MoreTabsActivity.this, dragTabs, this);
            dragGridView.setAdapter(dragAdapter);
            if (addTabs.size() > 0) {
                addAdapter = new DragAddAdapter(MoreTabsActivity.this, addTabs, this);
                addGridView.setAdapter(addAdapter);
            }
        } else {
            dragTabs.clear();
            addTabs.clear();
            dragTabs.addAll(dt);
            addTabs.addAll(at);
            dragAdapter.notifyDataSetChanged();
            if (addAdapter != null) {
                addAdapter.notifyDataSetChanged();
            } else {
                if (addTabs.size() > 0) {
                    addAdapter = new DragAddAdapter(MoreTabsActivity.this, addTabs, this);
                    addGridView.setAdapter(addAdapter);
                }
            }
        }
    }

    @Override
    public void onAdd(int position, HomeTabEntity entity) {
        // The home grid holds at most 8 entries. When it already has 8, the add is refused with a
        // toast and neither list changes.
        if (dragTabs.size() == 8) {
            ToastUtil.showToastCenter(getApplicationContext(), "首页展示应用已满，如需更换请先删除");
        } else {
            // Inserts before the last entry so that entry stays at the end. For example, with 5
            // tabs at indexes 0 to 4, the new tab goes to index 4 and the old last tab moves to 5.
            dragTabs.add(dragTabs.size() - 1, entity);
            // position indexes addTabs and is used only after the insertion above.
            addTabs.remove(position);
            dragAdapter.notifyDataSetChanged();
            if (addAdapter != null) {
                addAdapter.notifyDataSetChanged();
            } else {
                if (addTabs.size() > 0) {
                    addAdapter = new DragAddAdapter(MoreTabsActivity.this, addTabs, this);
                    addGridView.setAdapter(addAdapter);
                }
            }
        }
    }

    @Override
    public void onRemove(int position, HomeTabEntity entity) {
        // Removal goes ahead only while dragAdapter reports a count of at least 4; at a count of 3
        // it is refused.
        if (dragAdapter.getCount() >= 4) {
            // The entity joins addTabs before the try block. If a later step throws, the exception
            // is printed and the entity stays in both lists.
            addTabs.add(entity);
            try {
                dragTabs.remove(position);
                if (addAdapter != null) {
                    addAdapter.notifyDataSetChanged();
                } else {
                    if (addTabs.size() > 0) {
                        addAdapter = new DragAddAdapter(MoreTabsActivity.this, addTabs, this);
                        addGridView.setAdapter(addAdapter);
                    }
                }
                dragAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this, "");
        }
    }

    @Override
    public void onSelect(int position, HomeTabEntity entity) {
        // Dispatches on the entity's numeric code. Unlisted codes fall to the default branch,
        // which uses the tab's name for analytics and its url for navigation.
        switch (entity.getCode()) {
            case 41:
                startActivity(new Intent(MoreTabsActivity.this, HallOfFrameActivity.class).putExtra("family_name", "姓"));
                break;
            case 10:
                MobclickAgent.onEvent(this, "click_zupu");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_zupu",
                        "", "", "", spConstant.getDeviceId());
                // The access token (on the app's own web sites only) and fromapp=1 are appended
                // to the entity's url as query parameters.
                startActivity(new Intent(activity, SearchZuPulActivity.class)
                        .putExtra("url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? "?access_token=" + spConstant.getAccessToken() + "&fromapp=1" : "?fromapp=1"))
                        .putExtra("from", "zp"));
                break;
            case 16:
                MobclickAgent.onEvent(this, "click_zupu");
                // For own-site urls the access token is appended directly to the url, with no
                // parameter name or separator; other urls are passed unchanged.
                Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? spConstant.getAccessToken() : ""));
                break;
            case 31://任务中心
                MobclickAgent.onEvent(this, "click_lingbi");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_lingbi", "", "", "", spConstant.getDeviceId());
                Utilities.openActivity(this, TaskActivity.class);
                break;
            case 8:
                // PosterActivity is opened by two codes, and only the other one adds the from=main
                // extra.
                startActivity(new Intent(activity, PosterActivity.class));
                break;
            case 30:
                MobclickAgent.onEvent(this, "click_tuiguang");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_tuiguang", "", "", "", spConstant.getDeviceId());

                startActivity(new Intent(activity, PosterActivity.class).putExtra("from", "main"));
                break;
            case 7:
                MobclickAgent.onEvent(this, "click_huiyuan");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_huiyuan", "", "", "", spConstant.getDeviceId());

                Utilities.openActivity(this, NewVipActivity.class);
                break;
            case 14://摇钱树
                MobclickAgent.onEvent(this, "click_yaoqianshu");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_yaoqianshu", "", "", "", spConstant.getDeviceId());
                // Started for a result with request code 1001; code 15 below opens the same screen
                // without reporting analytics.
                startActivityForResult(new Intent(this, NewTreeGameActivity.class), 1001);
                break;
            case 15://游戏
                startActivityForResult(new Intent(this, NewTreeGameActivity.class), 1001);

                break;
            case 22:
                MobclickAgent.onEvent(this, "click_jiatingxiangce");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_jiatingxiangce", "", "", "", spConstant.getDeviceId());
                startActivity(new Intent(this, AlbumListActivity.class));
                break;
            case 26:
                MobclickAgent.onEvent(this, "click_shengritixing");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_shengritixing", "", "", "", spConstant.getDeviceId());
                startActivity(new Intent(this, RemindActivity.class));
                break;
            case 9:
                MobclickAgent.onEvent(this, "click_jibai");
                ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_jibai", "", "", "", spConstant.getDeviceId());

                // Same url handling as code 16, plus the click report.
                Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? spConstant.getAccessToken() : ""));
                break;
            // Code 33 deliberately does nothing.
            case 33:
                break;
            case 6://钱包
                startActivity(new Intent(activity, NewWalletActivity.class));
                break;
            case 88:
                startActivity(new Intent(this, MainSearchActivity.class));
                break;
            case 2:
                startActivity(new Intent(activity, TotalFamilyTreeActivity.class));
                break;
            case 5:
                startActivity(new Intent(activity, VistorActivity.class));
                break;
            default:
                // This switch only logs analytics for four names. Afterwards any tab with a
                // non-empty url opens in JiBaiH5DetailActivity, whether or not its name matched.
                switch (entity.getName()) {
                    case "老黄历":
                        MobclickAgent.onEvent(this, "click_laohuangli");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_laohuangli", "", "", "", spConstant.getDeviceId());
                        break;
                    case "晒谱节":
                        MobclickAgent.onEvent(this, "click_shaipujie");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_shaipujie", "", "", "", spConstant.getDeviceId());
                        break;
                    case "情缘照":
                        MobclickAgent.onEvent(this, "click_qingyuanzhao");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_qingyuanzhao", "", "", "", spConstant.getDeviceId());
                        break;
                    case "周公解梦":
                        MobclickAgent.onEvent(this, "click_zhougongjiemeng");
                        ((HomePresenter) presenter).reportClickEvent(spConstant.getUserId(), "click_zhougongjiemeng", "", "", "", spConstant.getDeviceId());
                        break;
                }
                //跳转网页
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    // For a url u on an own site, the extra becomes
                    // u?access_token=<token>&fromapp=1; for any other site it becomes u?fromapp=1,
                    // the same scheme used by code 10.
                    startActivity(new Intent(this, JiBaiH5DetailActivity.class)
                            .putExtra("url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? "?access_token=" + spConstant.getAccessToken() + "&fromapp=1" : "?fromapp=1")));
                }
                break;
        }
    }
}
