/*
 * Drives a genealogy home page for a returning user: a summary block with counters, a China map
 * with rotating dynamic items, a panel to create or complete a family tree, and a paged list of
 * genealogies. initListeners asks the presenter for the summary, and showMainZupu consumes it.
 * showMainZupu stores the tree ids, finds the user and parents in the returned tree, rebuilds the
 * search-type labels and then requests page 0 through bindZupu, whose pages come back in
 * showZupuList. pageIndex, searchType and keyword are shared by every bindZupu call: tab and popup
 * choices reset the page, onLoadMore advances it and onRequestFailed rolls it back.
 * Pull-to-refresh, success and error callbacks and an OK return from the member editor all re-run
 * the summary load, and that load starts the list again from page 0.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.homePage.MainZupuOldUserContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.homePage.ZupuMapEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.MainZupuOldUserPresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFamilyActivity;
import cn.beldaria.familytree.mvp.view.activity.other.ContactActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ChinaZupuBankActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.mvp.view.adapter.zupu.HomePageZupuAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.SysMsgTypeSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuProvinceDataPopWindow;
import cn.beldaria.familytree.ui.activity.familytree.FamilyTreeMembersInfoActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewTypeUtil;
import cn.beldaria.familytree.view.common.NumberIncreaseView;
import cn.beldaria.familytree.view.other.mainPageTabView.ZupuTabView;
import cn.beldaria.familytree.view.zupu.ChinaMapScaleView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the refresh, tab, text-input, map, adapter and type-popup listener interfaces, so
 * every one of those callbacks lands in this single instance and shares its fields.
 */
public class MainZupuOldUserFragment extends BaseMvpFragment<MainZupuOldUserContract.PresenterImpl> implements
        MainZupuOldUserContract.ViewImpl, OnRefreshLoadMoreListener,
        ZupuTabView.ZupuTabListener, CommonInputTextPopWindow.TextInputListener, ChinaMapScaleView.OperateListener,
        BaseRecycleViewAdapter.AdapterItemClickListener, SysMsgTypeSelectPopWindow.ItemClickListener {

    @BindView(R.id.tv_msg_count)
    NumberIncreaseView tvMsgCount;
    @BindView(R.id.tv_contact_count)
    NumberIncreaseView tvContactCount;
    @BindView(R.id.tv_my_friend)
    NumberIncreaseView tvMyFriend;
    @BindView(R.id.rl_create_tree)
    RelativeLayout rlCreateTree;
    @BindView(R.id.et_father_name)
    EditText etFatherName;
    @BindView(R.id.et_mother_name)
    EditText etMotherName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.rl_complete_tree)
    RelativeLayout rlCompleteTree;
    @BindView(R.id.tv_family_book)
    TextView tvFamilyBook;
    @BindView(R.id.tv_father_name)
    TextView tvFatherName;
    @BindView(R.id.tv_mother_name)
    TextView tvMotherName;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_complete_info)
    TextView tvCompleteInfo;
    /**
     * Created lazily on the first name prompt and then reused by the complete-info, father and
     * mother taps; a committed name arrives in onTextCommitted.
     */
    private CommonInputTextPopWindow inputPopWindow;
    @BindView(R.id.tv_zupu_count)
    TextView tvZupuCount;

    @BindView(R.id.cmsv)
    ChinaMapScaleView cmsv;

    /**
     * Cleared and refilled on each showMainZupu; map callbacks index into it by position, so its
     * size is also handed to the map view.
     */
    private List<SysMsgSquareEntity> zupuDynamicList = new ArrayList<>();
    private ZupuProvinceDataPopWindow provinceDataPopWindow;
    @BindView(R.id.iv_province_data_avatar)
    ImageView ivProvinceDataAvatar;
    @BindView(R.id.tv_province_data_text)
    TextView ivProvinceDataText;
    /**
     * Server-supplied mode read by the tv_complete_info click: "addIndividual", "editInfo" or
     * "uploadPhoto"; when empty the link is made INVISIBLE.
     */
    private String treeAction;
    private FamilyDBHelper familyDBHelper;
    /**
     * Assigned in showMainZupu only when a tree member's mobile matches the stored one; its father
     * and mother ids select fatherBean and motherBean.
     */
    private FamilyBean selfBean;
    private FamilyBean fatherBean;
    private FamilyBean motherBean;
    /**
     * Taken from the summary and sent as a decimal string both to registerOldUser and to the
     * member editor intent.
     */
    private int genealogyId;

    /**
     * Member id handed to the editor in "editInfo" mode; defaultJiatingId is the album id for
     * "uploadPhoto".
     */
    private int editIndividualId;
    private int defaultJiatingId;
    @BindView(R.id.ll_zupu_tab)
    LinearLayout llZupuTab;
    @BindView(R.id.rv_zupu)
    RecyclerView rvZupu;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.zupu_map)
    View map;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ztv)
    ZupuTabView ztv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_tree_remind_text)
    TextView tvTreeRemindText;

    private HomePageZupuAdapter zupuAdapter;


    /**
     * Zero-based page of the genealogy list; 0 makes showZupuList replace the items instead of
     * appending to them.
     */
    private int pageIndex = 0;
    /**
     * Sent unchanged with every bindZupu request.
     */
    private String keyword = "";

    /**
     * Type code for bindZupu: "self", "buy", "favorite" or "views"; only "self" switches the
     * adapter into member mode.
     */
    private String searchType = "self";

    /**
     * Latest vertical scroll of nsv, written by the listener set in initData and used to place the
     * type popup.
     */
    private int moveOffset = 0;
    /**
     * Built in initListeners; parseJsonField dereferences it, so map callbacks must not arrive
     * before initListeners has run.
     */
    private JsonParser jsonParser;

    //我的族谱下拉类别弹窗
    private SysMsgTypeSelectPopWindow typeSelectPopWindow;
    /**
     * Maps popup labels, which include counts, to type codes; insertion order keeps the popup
     * listing self, buy and favorite in that order.
     */
    private LinkedHashMap<String, String> searchTypeMap = new LinkedHashMap<>();
    /**
     * Set false when the family-name total text contains 华夏族谱, in which case iv_more_zupu opens
     * the search with an empty family name.
     */
    private boolean notHuaxiaZupu = true;
    /**
     * Filled from the summary and formatted into the baike link for the ll_name tap.
     */
    private String familyNamePinyin = "";

    @Override
    protected MainZupuOldUserContract.PresenterImpl createPresenter() {
        return new MainZupuOldUserPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_zupu_old_user;
    }

    /**
     * Wires the map and tab listeners to this fragment and records each scroll position of nsv so
     * popups can be offset against it.
     */
    @Override
    protected void initData() {
        cmsv.setOperateListener(this);
        ztv.setListener(this);
        nsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            moveOffset = scrollY;
        });
    }


    /**
     * autoRefresh triggers onRefresh, so after a successful action the whole summary and the list
     * are reloaded.
     */
    @Override
    public void showCommonResult(CommonEntity result) {
        hideLoading();
        showToast(result.getMessage());
        refreshlayout.autoRefresh();
    }

    /**
     * The fragment receives both pull-down and load-more events: onRefresh reloads the summary and
     * onLoadMore fetches the next page.
     */
    @Override
    protected void initViews(View rootView) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);




        MobclickAgent.onEvent(getContext(), "page_contact_main_page");
        //取消缩放动画
        cmsv.setNeedScale(false);
        familyDBHelper = new FamilyDBHelper(getContext());
        // In debug builds the map section is hidden.
        if (Constants.isDebug) {
            map.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list adapter with this fragment as its click listener, fills the family-book
     * title and the user name field, then starts the first summary load.
     */
    @Override
    protected void initListeners() {
        zupuAdapter = new HomePageZupuAdapter(getContext(), this);
        // Reporting false for both scroll directions stops the RecyclerView from scrolling by
        // itself, so the enclosing NestedScrollView scrolls the list along with the rest of the
        // page.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvZupu.setLayoutManager(manager);
        rvZupu.setAdapter(zupuAdapter);
        // Each trailing character sits on its own line, so the label reads vertically below the
        // family name.
        tvFamilyBook.setText(String.format("%s\n氏\n家\n谱", spConstant.getFamilyName()));
        etUserName.setText(spConstant.getName());
        jsonParser = new JsonParser();

        getPresenter().loadOldUserZupu();
    }

    /**
     * A result for page 0 clears the adapter first, so a new filter or a refresh replaces the list
     * while later pages append; the no-data text shows only when the adapter is still empty after
     * adding.
     */
    @Override
    public void showZupuList(ZupuListEntity result) {

        refreshlayout.finishLoadMore();
        if (pageIndex == 0) {
            zupuAdapter.clearItems();
        }
        zupuAdapter.setMemberMode(searchType.equals("self"));
        zupuAdapter.addItems(result.getData());
        tvNoData.setVisibility(zupuAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Clicking an already selected tab, other than the browse tab, or getting an empty type opens
     * the type popup. Any other click picks the type by substring and reloads from page 0:
     * "我的收藏(3)" gives "favorite", and a label matching none of the three gives "views".
     */
    @Override
    public void onTabClicked(String zupuType, boolean isSelected) {
        if ((isSelected && !"我的浏览".equals(zupuType)) || TextUtils.isEmpty(zupuType)) {
            if (typeSelectPopWindow == null) {
                // Built once with the current label set; later summaries push new labels through
                // updateTypes instead of rebuilding it.
                typeSelectPopWindow = new SysMsgTypeSelectPopWindow(getContext(), this, searchTypeMap.keySet());
                popupWindows.add(typeSelectPopWindow);
            }


            LogHelper.getInstance().log("top:" + llZupuTab.getTop() + "    moveOffset: " + moveOffset);

            // The popup's vertical offset is 70dp minus the current scroll; if the dimension
            // resolves to 210 px and the page is scrolled 100 px, h is 110.
            int h = -moveOffset + getContext().getResources().getDimensionPixelSize(R.dimen.dp_70);

            typeSelectPopWindow.show(llZupuTab, ztv.getLeft() + 50, h);
        } else {
            pageIndex = 0;
            if (zupuType.contains("我的族谱")) {
                searchType = "self";
            } else if (zupuType.contains("我的购买")) {
                searchType = "buy";
            } else if (zupuType.contains("我的收藏")) {
                searchType = "favorite";
            } else {
                searchType = "views";
            }
            getPresenter().bindZupu(searchType, keyword, pageIndex);
        }


    }

    /**
     * The tag is ignored; a name shorter than two characters, such as a single character, only
     * shows a toast and sends nothing.
     */
    @Override
    public void onTextCommitted(String tag, String text) {
        if (TextUtils.isEmpty(text) || text.length() < 2) {
            showToast("请输入正确的姓名");
        } else {
            showLoading("");

            // With only the mother found, her id is sent with type "0"; with only the father, his
            // id with type "1". With both present or neither found the id stays "" and type "0".
            String fatherId = "";
            String type = "0";
            if (fatherBean == null) {
                fatherId = motherBean == null ? "" : motherBean.getId();
            } else if (motherBean == null) {
                fatherId = fatherBean.getId();
                type = "1";
            }
            getPresenter().registerOldUser(fatherId, text, genealogyId + "", type);
        }
    }

    /**
     * Shows one dynamic item: the avatar comes from the "dynamicIcon" field of its extend JSON,
     * and the text is the title followed by the content with HTML markup reduced to plain text.
     */
    private void showProvinceData(int position) {
        SysMsgSquareEntity model = zupuDynamicList.get(position);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivProvinceDataAvatar, parseJsonField(model.getExtendData(), "dynamicIcon"));
        ivProvinceDataText.setText(model.getTitle() + Html.fromHtml(model.getContent()).toString());
    }

    /**
     * Returns "" for empty input, for a missing field, or when parsing or the cast to JsonObject
     * throws; for {"dynamicIcon":"a.png"} and field "dynamicIcon" it returns "a.png".
     */
    private String parseJsonField(String json, String field) {
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonObject extraData = (JsonObject) jsonParser.parse(json);
                if (extraData.has(field)) {
                    value = extraData.get(field).getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Closes the type popup only when it exists and is showing.
     */
    @Override
    public void onDismissed() {
        if (typeSelectPopWindow != null && typeSelectPopWindow.isShowing()) {
            typeSelectPopWindow.dismiss();
        }
    }

    /**
     * Reloads only the summary; the list is re-requested from page 0 by showMainZupu once the
     * summary arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadOldUserZupu();
    }

    @Override
    public void showMainZupu(MainZupuEntity result) {
        // Both indicators are finished before the null check, so a refresh or load-more spinner
        // stops even when the result carries no data.
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();

        if (result == null || result.getData() == null) return;
        // The three counters animate to fixed targets that do not come from the result.
        tvMyFriend.startCounting(19820, "个", 10, false);
        tvMsgCount.startCounting(330000, "册", 10, false);
        tvContactCount.startCounting(320000000, "", 10, true);
        String content = String.format("%s\n%s册", result.getData().getFamilyNameTotalZp(), result.getData().getFamilyNameTotalZpcount());
        notHuaxiaZupu = !result.getData().getFamilyNameTotalZp().contains("华夏族谱");
        tvZupuCount.setText(ColorUtil.colorKeywordWithSize(content, "#ffffff", result.getData().getFamilyNameTotalZpcount() + "", -1, true));
        familyNamePinyin = result.getData().getFamilyNamePinyin();
        zupuDynamicList.clear();
        zupuDynamicList.addAll(result.getData().getZupuDynamic());
        // The map receives the raw map JSON plus the dynamic count, which is the range of the
        // positions it later reports back.
        cmsv.setList(result.getData().getMapJson(), zupuDynamicList.size());
        // With no tree created only the create panel shows; otherwise the complete panel shows
        // only when a treeAction exists and the returned tree is non-empty, and both panels are
        // hidden in any other case.
        if (result.getData().getCreatedTreeCount() == 0) {
            rlCreateTree.setVisibility(View.VISIBLE);
            rlCompleteTree.setVisibility(View.GONE);
        } else {
            //判断建树时，需判断树是否被删除
            treeAction = result.getData().getTreeAction();
            if (!TextUtils.isEmpty(treeAction) && result.getData().getJiapuTree() != null && result.getData().getJiapuTree().size() != 0) {
                rlCreateTree.setVisibility(View.GONE);
                rlCompleteTree.setVisibility(View.VISIBLE);
            } else {
                rlCreateTree.setVisibility(View.GONE);
                rlCompleteTree.setVisibility(View.GONE);
            }

            genealogyId = result.getData().getGenealogyId();
            editIndividualId = result.getData().getEditIndividualId();
            defaultJiatingId = result.getData().getDefaultJiatingId();
            tvCompleteInfo.setVisibility(TextUtils.isEmpty(treeAction) ? View.INVISIBLE : View.VISIBLE);
            List<FamilyBean> jiapuTree = result.getData().getJiapuTree();
            if (jiapuTree != null) {
                // A non-null tree is stored in the local database; a null tree is swapped for an
                // empty list so the loops below run zero times.
                familyDBHelper.saveFamilies(jiapuTree);
            } else {
                jiapuTree = new ArrayList<>();
            }

            //先查找自己的信息
            for (FamilyBean bean : jiapuTree) {
                String mobile = spConstant.getMobile();
                if (!TextUtils.isEmpty(mobile) && mobile.equals(bean.getMobile())) {
                    selfBean = bean;
                }
            }
            //查找父母的信息
            if (selfBean != null) {
                String fatherId = selfBean.getFatherId();
                String motherId = selfBean.getMotherId();
                // Father and mother are looked up by id in the same list; an empty id matches
                // nobody.
                for (FamilyBean bean : jiapuTree) {
                    if (!TextUtils.isEmpty(fatherId) && fatherId.equals(bean.getId())) {
                        fatherBean = bean;
                    }
                    if (!TextUtils.isEmpty(motherId) && motherId.equals(bean.getId())) {
                        motherBean = bean;
                    }
                }
            }
            tvFatherName.setText(fatherBean == null ? "" : fatherBean.getName());
            tvMotherName.setText(motherBean == null ? "" : motherBean.getName());
            tvMineName.setText(selfBean == null ? "" : selfBean.getName());
            tvTreeRemindText.setText(result.getData().getTreeToast());


        }
        // Labels embed the counts, e.g. searchSelf 2 gives "我的族谱(2)"; these strings become the
        // popup keys that onTypeSelected maps back to codes.
        String selfName = String.format("我的族谱(%s)", result.getData().getSearchSelf());
        String buyName = String.format("我的购买(%s)", result.getData().getSearchBuy());
        String favoriteName = String.format("我的收藏(%s)", result.getData().getSearchFavorite());
        searchTypeMap.clear();
        searchTypeMap.put(selfName, "self");
        searchTypeMap.put(buyName, "buy");
        searchTypeMap.put(favoriteName, "favorite");
        if (typeSelectPopWindow != null) {
            typeSelectPopWindow.updateTypes(searchTypeMap.keySet());
        }
        // Sum of the three counts: 0+0+0 falls back to "views", while 1+0+2 starts on "self".
        int allCount = result.getData().getSearchBuy() + result.getData().getSearchSelf() + result.getData().getSearchFavorite();
        ztv.setAllCount(allCount);
        ztv.setShowText(String.format("我的族谱(%s)", result.getData().getSearchSelf()));
        //如果全部为0，直接显示浏览的族谱
        if (allCount == 0) {
            searchType = "views";
        } else {
            searchType = "self";
        }
        // Every summary load restarts the list at page 0 for the chosen type.
        pageIndex = 0;
        getPresenter().bindZupu(searchType, keyword, pageIndex);
    }

    /**
     * Positions at or past the list size wrap around, e.g. position 7 with 5 items gives 2; the
     * popup is anchored to tvContactCount.
     */
    @Override
    public void onMarkClick(ZupuMapEntity data, int position, String title) {
        if (provinceDataPopWindow == null) {
            provinceDataPopWindow = new ZupuProvinceDataPopWindow(getContext());
            popupWindows.add(provinceDataPopWindow);
        }
        if (position >= zupuDynamicList.size()){
            position = position % zupuDynamicList.size();
        }
        provinceDataPopWindow.showProvinceData(tvContactCount, data, zupuDynamicList,parseJsonField(zupuDynamicList.get(position).getExtendData(), "dynamicIcon"), title);
    }

    @OnClick({R.id.tv_complete_info, R.id.tv_father_name, R.id.tv_mother_name, R.id.tv_create,
            R.id.ll_zongqin, R.id.ll_zupu, R.id.rl_search,
            R.id.tv_create_zupu, R.id.iv_more_zupu, R.id.ll_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete_info:
                // treeAction decides the link's target: "addIndividual" asks for a name,
                // "editInfo" opens the member editor with request ACTIVITY_FAMILY_TREE_ADD,
                // "uploadPhoto" opens the family album. Any other value does nothing.
                if (!TextUtils.isEmpty(treeAction)) {
                    // Each value the code recognizes matches exactly one of the branches below.
                    if ("addIndividual".equals(treeAction)) {
                        if (inputPopWindow == null) {
                            inputPopWindow = new CommonInputTextPopWindow(getContext(), this);
                            popupWindows.add(inputPopWindow);
                        }
                        inputPopWindow.showWithHint(tvContactCount, "输入姓名", "确认", "取消");
                    } else if ("editInfo".equals(treeAction)) {
                        LogHelper.getInstance().log("editIndividualId:" + editIndividualId);
                        startActivityForResult(new Intent(getContext(), FamilyTreeMembersInfoActivity.class)
                                .putExtra("id", editIndividualId + "")
                                .putExtra("genealogyId", genealogyId + ""), IntentConstant.ACTIVITY_FAMILY_TREE_ADD);
                    } else if ("uploadPhoto".equals(treeAction)) {
                        startActivity(new Intent(getContext(), AlbumFamilyActivity.class)
                                .putExtra("id", defaultJiatingId));
                    }
                }

                break;
            case R.id.tv_father_name:
                // Tapping the father or mother name opens the name prompt only in "addIndividual"
                // mode and only while that name is still blank.
                if (!TextUtils.isEmpty(treeAction) && TextUtils.isEmpty(tvFatherName.getText().toString()) && "addIndividual".equals(treeAction)) {
                    if (inputPopWindow == null) {
                        inputPopWindow = new CommonInputTextPopWindow(getContext(), this);
                        popupWindows.add(inputPopWindow);
                    }
                    inputPopWindow.showWithHint(tvContactCount, "输入姓名", "确认", "取消");
                }
                break;
            case R.id.tv_mother_name:
                if (!TextUtils.isEmpty(treeAction) && TextUtils.isEmpty(tvMotherName.getText().toString()) && "addIndividual".equals(treeAction)) {
                    if (inputPopWindow == null) {
                        inputPopWindow = new CommonInputTextPopWindow(getContext(), this);
                        popupWindows.add(inputPopWindow);
                    }
                    inputPopWindow.showWithHint(tvContactCount, "输入姓名", "确认", "取消");
                }
                break;
            case R.id.tv_create:
                // Creating a tree needs the user's name; the father and mother names are sent as
                // typed, even when empty.
                String userName = etUserName.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showToast("请输入姓名");
                    return;
                }
                showLoading("");
                // Gender "male" maps to "0"; every other value, including an empty one, maps to
                // "1".
                String sex = "male".equals(spConstant.getGender()) ? "0" : "1";
                getPresenter().loginOldUserZupu(userName, sex, etFatherName.getText().toString(), etMotherName.getText().toString());
                break;
            case R.id.ll_zupu:
                startActivity(new Intent(getContext(), ChinaZupuBankActivity.class));
                break;
            case R.id.ll_zongqin:
                startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            case R.id.tv_create_zupu:
                // The page URL carries the stored access token as a query parameter.
                IntentConstant.startJiBaiH5Detail(getContext(), "https://m.genealogy.example/zp/new?token=" + spConstant.getAccessToken());
                break;
            case R.id.iv_more_zupu:
                String searchTag = notHuaxiaZupu ? spConstant.getFamilyName() : "";
                startActivity(new Intent(getContext(), ZupuSearchActivity.class).putExtra("family_name", searchTag));
                break;
            case R.id.rl_search:
                startActivity(new Intent(getContext(), ZupuSearchActivity.class));
                break;
            case R.id.ll_name:
                // H5Constants.baikeUrl is filled with the family-name pinyin first and the access
                // token second.
                IntentConstant.startJiBaiH5Detail(getContext(), String.format(H5Constants.baikeUrl,familyNamePinyin,spConstant.getAccessToken()));
                break;
        }
    }

    /**
     * The popup reports the label it shows; searchTypeMap turns that label back into its type
     * code, and the list restarts at page 0.
     */
    @Override
    public void onTypeSelected(int position, String key) {
        searchType = searchTypeMap.get(key);
        ztv.setShowText(key);
        pageIndex = 0;
        LogHelper.getInstance().log(searchType);
        getPresenter().bindZupu(searchType, keyword, pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the member editor, request ACTIVITY_FAMILY_TREE_ADD, scrolls back
        // to the top.
        if (requestCode == IntentConstant.ACTIVITY_FAMILY_TREE_ADD && resultCode == Activity.RESULT_OK) {
            nsv.scrollTo(0, 0);
            // autoRefresh runs onRefresh, so the summary, the tree panel and the list are reloaded
            // after the edit.
            refreshlayout.autoRefresh();
        }
    }

    /**
     * After an error the page still auto-refreshes, which reloads the summary and the list.
     */
    @Override
    public void showErrorMessage(String message) {
        hideLoading();
        showToast(message);
        refreshlayout.autoRefresh();
    }

    /**
     * Posting onto tvContactCount's message queue makes the avatar and text update run on the UI
     * thread after this callback returns; the position is used as given, without wrapping.
     */
    @Override
    public void onAutoPlay(ZupuMapEntity data, int position) {
        tvContactCount.post(() -> {
            showProvinceData(position);
        });
    }

    /**
     * The action string is ignored; a non-numeric item id leaves targetId at -1, and the item's
     * URL is opened with view type 10.
     */
    @Override
    public void onItemClick(String action, int position) {
        int targetId = -1;
        try {
            targetId = Integer.parseInt(zupuAdapter.getItem2(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewTypeUtil.openTargetByViewType(getContext(), 10, zupuAdapter.getItem2(position).getUrl(), targetId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; onRequestFailed undoes this if the request fails.
        pageIndex++;
        getPresenter().bindZupu(searchType, keyword, pageIndex);
    }

    /**
     * A failed load-more rolls the page back so the next pull asks for the same page again: a
     * failure on page 3 returns pageIndex to 2. Failures on page 0 or during a refresh leave it
     * unchanged, and both indicators are finished in every case.
     */
    @Override
    public void onRequestFailed(String reason) {
        super.onRequestFailed(reason);
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is stopped when the view is destroyed; the null check covers a map view that was
        // never bound.
        if (cmsv != null) {
            cmsv.stop();
        }
    }
}
