/*
 * Shows a paged feed of system messages in two tabs ("square" for everyone, "my" for the user's
 * own), plus a strip of recent visitor avatars and visitor counts. Tab changes, type-popup picks,
 * pull-to-refresh and load-more all write the shared tabType, typeFilter and pageNum fields and
 * then call the presenter's searchSysMsg. Results come back through showSysMsgSquare, which clears
 * the adapter only for page 1. Each entity's behaviour depends on a view type read from its JSON
 * extend data. Taps, likes and fast replies branch on that view type to open screens or call the
 * presenter. initData must create jsonParser before any result is parsed.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.SysMsgSquareContract;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgVisitorEntity;
import cn.beldaria.familytree.mvp.presenter.other.SysMsgSquarePresenter;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmVisitorsActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.other.SysMsgAdapter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.mvp.view.popupwindow.other.SysMsgTypeSelectPopWindow;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedHashMap;
import java.util.List;

public class SysMsgActivity extends BaseMvpActivity<SysMsgSquareContract.PresenterImpl>
        implements SysMsgSquareContract.ViewImpl, SysMsgAdapter.SysMsgListener,
        OnRefreshLoadMoreListener, SysMsgTypeSelectPopWindow.ItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_all_msg)
    RadioButton rbAllMsg;
    @BindView(R.id.iv_select_type)
    ImageView ivSelectType;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_dynamic_remind)
    TextView tvDynamicRemind;
    @BindView(R.id.rl_main_function)
    RelativeLayout rlMainFunction;
    @BindView(R.id.rl_avatars)
    RelativeLayout rlAvatars;
    @BindView(R.id.tv_visit_count)
    TextView tvVisiCount;
    @BindView(R.id.tv_visit_count_today)
    TextView tvVisiCountToday;

    /**
     * Created in initData with tvVisiCount as its anchor view; it handles quick contact and
     * invites and is destroyed in onDestroy.
     */
    private ContactHelper contactHelper;
    /**
     * Either "square" (all tab) or "my" (mine tab); it is sent as the first argument of every
     * searchSysMsg call.
     */
    private String tabType = "square";
    /**
     * A value from typeMap while on the all tab, or "" on the mine tab; "all" until the user picks
     * a type.
     */
    private String typeFilter = "all";
    /**
     * One-based page index; load-more increments it, while refresh, tab changes and type picks
     * reset it to 1.
     */
    private int pageNum = 1;
    private SysMsgAdapter adapter;
    private SysMsgTypeSelectPopWindow typeSelectPopWindow;

    /**
     * The latest AppBarLayout vertical offset, 0 when expanded and negative while collapsing; the
     * type popup uses it to place itself.
     */
    private int appbarOffset = 0;
    /**
     * Maps each popup label to its filter code; insertion order is kept so the popup lists labels
     * in the order they are put in initData.
     */
    private LinkedHashMap<String, String> typeMap = new LinkedHashMap<>();
    private JsonParser jsonParser;

    /**
     * Rebuilds the avatar strip from scratch on each call, so repeated results never stack
     * duplicate avatars.
     */
    private void showVisitorAvatars(List<SysMsgVisitorEntity> pojoList) {
        rlAvatars.removeAllViews();
        // Iterates from last to first, so the first visitor is added last and is drawn on top of
        // the overlapping avatars.
        for (int i = pojoList.size() - 1; i >= 0; i--) {
            String headUrl = pojoList.get(i).getAvatar();
            int size = getResources().getDimensionPixelSize(R.dimen.dp_30);
            View view = LayoutInflater.from(this).inflate(R.layout.item_user_avatar_with_vip_stroke, null);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(size, size);
            view.setLayoutParams(param);
            // Each avatar is shifted right by three quarters of its width, so neighbours overlap
            // by a quarter; for example with size 40px, index 2 gets a left margin of 40*2*3/4 =
            // 60px.
            param.setMargins(i > 0 ? size * i * 3 / 4 : 0, 0, 0, 0);
            CircleImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, headUrl);
            View vAvatarBg = view.findViewById(R.id.v_avatar_bg);
            // The border style cycles every three avatars by index: indexes 0, 3, 6 get the plain
            // stroke, 1, 4 get the normal VIP ring, and 2, 5 get the super VIP ring.
            if (i % 3 == 0) {
                vAvatarBg.setBackgroundResource(R.drawable.shape_circle_stroke_color_dddddd_width_1);
            } else if (i % 3 == 1) {
                vAvatarBg.setBackgroundResource(R.drawable.bg_normal_vip_avatar);
            } else {
                vAvatarBg.setBackgroundResource(R.drawable.bg_super_vip_avatar);
            }
            rlAvatars.addView(view);
        }
    }

    /**
     * Colours and sizes the label part of the total text with colorKeywordWithSize and shows
     * today's count with a leading plus; for example total 120 and count 5 show "+5". Whether the
     * today count is visible is decided in showSysMsgSquare.
     */
    private void updateVisitorCount(int total, int count) {
        String text = "访客总量 " + total;
        tvVisiCount.setText(ColorUtil.colorKeywordWithSize(text, "#ffffff", "访客总量", Color.WHITE, true));
        tvVisiCountToday.setText("+" + count);
    }

    @Override
    public String getExtendString(String extendData, String key) {
        String value = "";
        if (!TextUtils.isEmpty(extendData)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(extendData);
                if (jsonObject.has(key)) {
                    value = jsonObject.get(key).getAsString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public void onDismissed() {
        ivSelectType.setImageResource(R.drawable.icon_sys_msg_select_type_normal);
        typeSelectPopWindow.dismiss();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always reloads from page 1 with the current tab and filter; showSysMsgSquare
        // then clears the old items.
        pageNum = 1;
        getPresenter().searchSysMsg(tabType, typeFilter, pageNum);
    }

    @Override
    protected void initData() {
        // The parser must exist before the first result arrives, because showSysMsgSquare calls
        // getExtendInt on every entity.
        jsonParser = new JsonParser();
        adapter = new SysMsgAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMsg.setLayoutManager(layoutManager);
        rvMsg.setAdapter(adapter);
        contactHelper = new ContactHelper(this, this, tvVisiCount);
        // A "mine" tag opens on the mine tab; any other or absent tag opens on the all tab.
        String tag = getIntent().getStringExtra("tag");
        if ("mine".equals(tag)) {
            rgType.check(R.id.rb_mine_msg);
            RadioButton rbMine = rgType.findViewById(R.id.rb_mine_msg);
            rbMine.getPaint().setFakeBoldText(true);
            tabType = "my";
        } else {
            rgType.check(R.id.rb_all_msg);
            RadioButton rbAll = rgType.findViewById(R.id.rb_all_msg);
            rbAll.getPaint().setFakeBoldText(true);
            tabType = "square";
        }
        // The first search is issued before typeMap is filled; it uses the field defaults
        // typeFilter "all" and pageNum 1.
        getPresenter().searchSysMsg(tabType, typeFilter, pageNum);
        typeMap.put("全网动态", "all");
        typeMap.put("用户动态", "user");
        typeMap.put("人脉动态", "renmai");
        // In restricted mode two categories are left out of the map, so the popup offers them
        // neither.
        if (!Constants.restrictedMode) {
            typeMap.put("农场动态", "familyMoneyTree");
        }
        typeMap.put("族谱动态", "zupu");
        if (!Constants.restrictedMode) {
            typeMap.put("祭拜动态", "jibai");
        }
        typeMap.put("家庭动态", "jiating");
        // The loading indicator is hidden again by showSysMsgSquare once the presenter delivers a
        // result.
        showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_all_msg:
                        RadioButton rbAll = rgType.findViewById(R.id.rb_all_msg);
                        rbAll.getPaint().setFakeBoldText(true);
                        RadioButton rbMine = rgType.findViewById(R.id.rb_mine_msg);
                        rbMine.getPaint().setFakeBoldText(false);
                        tabType = "square";
                        // The all tab's button text is the last label picked in the popup, so
                        // returning to this tab restores that filter instead of resetting it to
                        // "all".
                        typeFilter = typeMap.get(rbAllMsg.getText().toString());
                        pageNum = 1;
                        getPresenter().searchSysMsg(tabType, typeFilter, pageNum);
                        break;
                    case R.id.rb_mine_msg:
                        // The unread badge applies to the mine tab, so it is hidden once that tab
                        // is opened.
                        tvDynamicRemind.setVisibility(View.INVISIBLE);
                        rbAll = rgType.findViewById(R.id.rb_all_msg);
                        rbAll.getPaint().setFakeBoldText(false);
                        rbMine = rgType.findViewById(R.id.rb_mine_msg);
                        rbMine.getPaint().setFakeBoldText(true);
                        tabType = "my";
                        // The mine tab sends no type filter.
                        typeFilter = "";
                        pageNum = 1;
                        getPresenter().searchSysMsg(tabType, typeFilter, pageNum);
                        break;
                }
            }
        });

        // The collapse distance over which the title bar fades; offsets beyond it return early and
        // keep the last applied state.
        int refreshDis = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appbarOffset = i;
                if (Math.abs(i) > refreshDis) {
                    return;
                }
                // fade the title bar in as the app bar collapses
                int alpha = 255 * Math.abs(i) / refreshDis;
                if (alpha > 200) {
                    alpha = 255;
                }
                if (alpha > 150) {
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvSign.setTextColor(Color.parseColor("#333333"));
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    ivBack.setImageResource(R.drawable.back_white);
                    tvSign.setTextColor(Color.parseColor("#ffffffff"));
                    tvTitle.setVisibility(View.INVISIBLE);
                }
                // The title bar stays white and only its opacity changes, from transparent over
                // the header to solid.
                rlTitle.setBackgroundColor(Color.argb(alpha, 0xff, 0XFF, 0XFF));
            }
        });
    }

    @Override
    public void onSendMessage(int pos) {
        // Converts the tapped feed item into a contact entity so the helper can start a quick
        // conversation with that user.
        SysMsgSquareEntity entity = adapter.getItem2(pos);
        ContactNewEntity contact = ContactNewEntity.convertEntity(entity);
        contactHelper.startFastContact(contact);
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The activity receives both refresh and load-more callbacks, which share pageNum.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onAvatarClick(int pos) {
        IntentConstant.startUserMainPage(this, adapter.getItem2(pos).getUserId());
    }

    @Override
    public void onTypeSelected(int pos, String type) {
        // Writing the label into the all tab's button lets onCheckedChanged read the filter back
        // later through typeMap.
        rbAllMsg.setText(type);
        typeFilter = typeMap.get(type);
        pageNum = 1;
        getPresenter().searchSysMsg(tabType, typeFilter, pageNum);
    }

    @Override
    public void onInviteClick(int pos) {
        contactHelper.invite();
    }

    @Override
    public void showSysMsgSquare(SysMsgSquareListEntity pojo) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        if (pojo == null || pojo.getData() == null) {
            return;
        }
        // The unread badge shows the count only when it is positive.
        tvDynamicRemind.setVisibility((pojo.getData().getMyDynamicUnreadCount() > 0) ? View.VISIBLE : View.INVISIBLE);
        tvDynamicRemind.setText(pojo.getData().getMyDynamicUnreadCount() + "");
        tvVisiCountToday.setVisibility((pojo.getData().getVisitors() != null &&
                pojo.getData().getVisitors().getCount() > 0) ? View.VISIBLE : View.INVISIBLE);
        // Only a first-page result replaces the list; later pages are appended after the existing
        // items.
        if (pageNum == 1) {
            adapter.clearItems();
        }
        if (pojo.getData().getPhrase() != null) {
            adapter.setFastReplies(pojo.getData().getPhrase());
        }
        if (pojo.getData().getStatus() != null) {
            for (int i = 0; i < pojo.getData().getStatus().size(); i++) {
                SysMsgSquareEntity entity = pojo.getData().getStatus().get(i);
                // The view type is read from extend data and stored on the entity; missing or
                // unparsable data gives -1. All later click handling switches on this value.
                int viewType = getExtendInt(entity.getExtendData(), "viewType");
                entity.setViewType(viewType);
                // In restricted mode, view types 111 and 1002 are removed from the list in place
                // before it reaches the adapter.
                if (Constants.restrictedMode) {
                    if (entity.getViewType() == 111
                            || entity.getViewType() == 1002) {
                        pojo.getData().getStatus().remove(i);
                        // Stepping back after a removal makes the next element, now shifted into
                        // index i, get checked too; for example in [111, X], removing index 0 sets
                        // i to -1, then i++ checks X at 0.
                        i--;
                    }
                }
            }
            adapter.addItems(pojo.getData().getStatus());
        }
        if (pojo.getData().getVisitors() != null) {
            showVisitorAvatars(pojo.getData().getVisitors().getList());
            updateVisitorCount(pojo.getData().getVisitors().getTotal(), pojo.getData().getVisitors().getCount());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_select_type, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_type:
                // The type popup only applies to the all tab, so taps on the icon while the mine
                // tab is checked do nothing.
                if (rgType.getCheckedRadioButtonId() != rbAllMsg.getId()) {
                    break;
                }
                ivSelectType.setImageResource(R.drawable.icon_sys_msg_select_type_checked);
                // The popup is built once, lazily, from the typeMap labels and added to
                // popupWindows.
                if (typeSelectPopWindow == null) {
                    typeSelectPopWindow = new SysMsgTypeSelectPopWindow(this, this, typeMap.keySet());
                    popupWindows.add(typeSelectPopWindow);
                }
                // It is anchored to the function row at the tab group's left edge, with the
                // current app bar offset passed so it can follow the collapsed header.
                typeSelectPopWindow.show(rlMainFunction, rgType.getLeft(), appbarOffset);
                break;
            case R.id.tv_sign:
                startActivity(new Intent(this, TaskActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactHelper.destroy();
    }

    @Override
    public void onFastReplyClick(String content, int pos) {
        SysMsgSquareEntity entity = adapter.getItem2(pos);
        int viewType = entity.getViewType();
        switch (viewType) {
            case 56:
                // For type 56 the target id is the sourceId in extend data, not the entity's own
                // id; an absent key gives "".
                String replyId = getExtendString(entity.getExtendData(), "sourceId");
                getPresenter().likeSysMsg(content, replyId);
                break;
            case 1007:
                // Family-dynamic replies post the text as the last argument against the entity's
                // family id and message id.
                getPresenter().publishSysMsg(entity.getJiatingId(), entity.getId(), "", "", content);
                break;
        }
    }

    @Override
    public int getExtendInt(String extendData, String key) {
        // Same parsing as getExtendString but returns the value as an int; -1 covers empty data, a
        // missing key and any parse or conversion error.
        int value = -1;
        if (!TextUtils.isEmpty(extendData)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(extendData);
                if (jsonObject.has(key)) {
                    value = jsonObject.get(key).getAsInt();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public void onItemClick(String action, int pos) {
        SysMsgSquareEntity entity = adapter.getItem2(pos);
        int viewType = entity.getViewType();
        String value;
        switch (viewType) {
            case -4:
            case 4:
                // The user id comes from extend data; an empty result opens nothing.
                value = getExtendString(entity.getExtendData(), "userId");
                if (!TextUtils.isEmpty(value)) {
                    IntentConstant.startUserMainPage(this, value);
                }
                break;
            case 1002:
                startActivity(new Intent(this, FamilyFarmVisitorsActivity.class)
                        .putExtra("id", Constants.farmId)
                        .putExtra("city", Constants.farmCity));
                break;
            case 18:
                // The clan screen's boolean is whether siteId is positive, and a missing siteId
                // gives -1, so false.
                IntentConstant.startFamilyClanByType(this, getExtendInt(entity.getExtendData(), "siteId") > 0, getExtendInt(entity.getExtendData(), "fc_id"),
                        getExtendString(entity.getExtendData(), "familyName"));
                break;
            case 19:
                break;
            case 11:
                startActivity(new Intent(this, TaskActivity.class));
                break;
            case 56:
                IntentConstant.startDiaryDetailById(this, getExtendString(entity.getExtendData(), "slug"));
                break;
            case 1006:
                value = getExtendString(entity.getExtendData(), "userId");
                if (!TextUtils.isEmpty(value)) {
                    IntentConstant.startUserMainPage(this, value);
                }
                break;
            case 10:
                value = getExtendString(entity.getExtendData(), "url");
                // Invalid URLs open nothing for this type.
                if (RegexUtils.isValidUrl(value)) {
                    // Genealogy links are opened natively: the last path segment is parsed as the
                    // genealogy id, so ".../zhpk/123" gives 123, and a non-numeric tail leaves -1
                    // but still opens the detail screen.
                    if (value.contains("/difangzhi/") || value.contains("/zhpk/")) {
                        int zupuId = -1;
                        try {
                            zupuId = Integer.parseInt(value.substring(value.lastIndexOf("/") + 1));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        startActivity(new Intent(this, ZupuDetailActivity.class)
                                .putExtra("zupu_id", zupuId));
                        return;
                    }
                    // Two genealogy-edit sources are excluded from the web view.
                    if (!"Zupu_saveGenealogy".equals(entity.getSource()) &&
                            !"Zupu_addIndividual".equals(entity.getSource())) {
                        // The access token is appended as a query string only for URLs that
                        // isOwnSiteUrl accepts.
                        IntentConstant.startJiBaiH5Detail(this, value + (Utilities.isOwnSiteUrl(value) ? "?token=" + spConstant.getAccessToken() : ""));
                    }
                }
                break;
            case 1007:
                // Default family posts open by the entity's own id, while like and comment notices
                // open the post named by sourceId in extend data; other sources do nothing.
                if ("Jiating_default".equals(entity.getSource())) {
                    IntentConstant.startFamilyDynamicDetail(this, entity.getJiatingId(), entity.getId());
                } else if ("Jiating_addLikes".equals(entity.getSource()) ||
                        "Jiating_addComment".equals(entity.getSource())) {
                    IntentConstant.startFamilyDynamicDetail(this, entity.getJiatingId(), getExtendInt(entity.getExtendData(), "sourceId"));
                }
                break;
            default:
                // Any other view type falls back to opening a valid url from extend data in the
                // web view, with the same token rule as type 10.
                value = getExtendString(entity.getExtendData(), "url");
                if (RegexUtils.isValidUrl(value)) {
                    IntentConstant.startJiBaiH5Detail(this, value + (Utilities.isOwnSiteUrl(value) ? "?token=" + spConstant.getAccessToken() : ""));
                }
                break;
        }
    }

    @Override
    protected SysMsgSquareContract.PresenterImpl createPresenter() {
        return new SysMsgSquarePresenter(this, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is incremented before the request, so the presenter receives the next
        // page; showSysMsgSquare then appends because pageNum is no longer 1.
        pageNum += 1;
        getPresenter().searchSysMsg(tabType, typeFilter, pageNum);
    }

    @Override
    public void onLikeChanged(int pos) {
        // Only view types 1007 and 56 react to a like change; other types are ignored.
        SysMsgSquareEntity entity = adapter.getItem2(pos);
        int viewType = entity.getViewType();
        switch (viewType) {
            case 1007:
                getPresenter().loadSysMsgSquare(entity.getId());
                break;
            case 56:
                String replyId = getExtendString(entity.getExtendData(), "sourceId");
                // For type 56 the sourceId from extend data is sent along with the entity's
                // current like data.
                getPresenter().replySysMsg(replyId, entity.getLikes());
                break;
        }

    }
}
