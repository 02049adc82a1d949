/*
 * Shows a paged, searchable list of topics for one family clan or circle, with all data fetched
 * through the presenter. initData reads the family id, flags and requested type from the intent,
 * sets up the per-type cache and the adapter, and asks for the clan detail. showClanDetail then
 * sets the title, builds type tabs for official clans (or takes the first label's code otherwise),
 * records the user's role and loads the first page. Search, tab changes, pull-to-refresh and
 * load-more all share pageIndex, newsType and keyword when calling loadClanTopicList.
 * onTopicListLoaded files each response under the type it was requested for. The role state
 * decides what tapping the publish icon does.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.FamilyClanTopicListContact;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.topic.FamilyClanTopicListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.TopicListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.common.ChangeSizeRadioButton;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyClanTopicListActivity extends BaseMvpActivity<FamilyClanTopicListContact.PresenterImpl> implements
        FamilyClanTopicListContact.ViewImpl, TopicListAdapter.ItemClickListener, RadioGroup.OnCheckedChangeListener,
        OnLoadMoreListener, OnRefreshListener, CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.iv_title_search)
   ImageView ivTitleSearch;
    @BindView(R.id.rv_family_topic)
    RecyclerView rvFamilyTopic;
    @BindView(R.id.hsv_topic_type)
    HorizontalScrollView hsvTopicType;
    @BindView(R.id.rg_topic_type)
    RadioGroup rgTopicType;
    @BindView(R.id.et_family_topic)
    EditText etFamilyTopic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_pub_new)
    ImageView ivPubNew;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TopicListAdapter topicAdapter;           // 话题adapter
    private String newsType = "all";                // 话题类型：all全部，huati话题，ask问答，yuanliu源流
    private HashMap<String, List<TopicItemEntity>> topicsByType; // 各种类型的话题列表 key值是newsType
    /**
     * Stays 0 until the intent is read; a missing extra gives -1, and onResume only loads the role
     * when the id is positive.
     */
    private int familyId = 0;
    private boolean isOfficial = false; // 是否是官方家族群
    private String permission = "";
    private String familyName = "";
    private String roleState = ""; // 当前用户在家族的角色状态
    /**
     * Zero-based page number shared by every load. Search, tab change, refresh and showClanDetail
     * reset it to 0, and onLoadMore increments it. onTopicListLoaded reads it to choose between
     * replacing and appending.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Set by the search action and cleared on tab change. Load-more reuses it so later pages
     * continue the same search, while refresh always sends an empty keyword.
     */
    private String keyword = "";
    /**
     * Chooses the 圈子 or 家族 wording in every title this activity sets.
     */
    private boolean isCircle;

    // 选择话题类型按钮id
    private int[] radioButtonIds = {R.id.rb_0, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6, R.id.rb_7,
            R.id.rb_8, R.id.rb_9, R.id.rb_10, R.id.rb_11, R.id.rb_12};

    /**
     * Created on the first publish tap by a non-member and reused on later taps.
     */
    private CommonRemindPopWindow remindPopWindow;

    @Override
    public FamilyClanTopicListContact.PresenterImpl createPresenter() {
        return new FamilyClanTopicListPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_msg;
    }

    @Override
    protected void initData() {
        // The cache is seeded only under the default "all" key, before the intent can change
        // newsType; onTopicListLoaded creates any missing list later.
        List<TopicItemEntity> topicList = new ArrayList<>();
        topicsByType = new HashMap<>();
        topicsByType.put(newsType, topicList);
        topicAdapter = new TopicListAdapter(this, this,false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFamilyTopic.setLayoutManager(layoutManager);
        rvFamilyTopic.setAdapter(topicAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is absent, which also stops onResume from loading the
            // role.
            familyId = intent.getIntExtra("family_id", -1);
            isOfficial = intent.getBooleanExtra("is_official", false);
            permission = intent.getStringExtra("permission");
            newsType = intent.getStringExtra("news_type");
            isCircle = getIntent().getBooleanExtra("circle_type", false);
            if (isCircle) {
                tvTitle.setText("圈子话题");
            } else {
                tvTitle.setText("家族话题");
            }
            // news_type is optional; a null or empty value falls back to "all".
            if (TextUtils.isEmpty(newsType)) {
                newsType = "all";
            }
        }

        // Starts the loading chain: the topic list is requested only from showClanDetail, once the
        // clan detail arrives.
        getPresenter().loadClanDetail(familyId);
    }

    @Override
    protected void initListener() {
        etFamilyTopic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event, so the null check is needed; some
                // keyboards send a plain Enter key event instead of the search action, so both are
                // accepted.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Page 0 makes the response replace the list instead of appending to it.
                    pageIndex = 0;
                    keyword = etFamilyTopic.getText().toString();
                    getPresenter().loadClanTopicList(keyword, familyId, newsType, pageIndex, pageSize); // 加载家族圈话题列表

                    // 隐藏软键盘
                    SoftInPutUtils.getInstance().hideSoftInput(getBaseContext(), etFamilyTopic.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Swaps the inline search bar for the title search icon when scrolling stops. Position 0
        // shows the bar and positions above 1 hide it; position 1 changes nothing, so the bar does
        // not toggle back and forth near the top.
        rvFamilyTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    if (first == 0) {
                        if (rlSearch.getVisibility() != View.VISIBLE) {
                            rlSearch.setVisibility(View.VISIBLE);
                            ivTitleSearch.setVisibility(View.GONE);
                        }
                    } else if (first > 1) {
                        if (rlSearch.getVisibility() != View.GONE) {
                            rlSearch.setVisibility(View.GONE);
                            ivTitleSearch.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initView() {
        // The activity is both the refresh and the load-more listener, so these gestures end up in
        // onRefresh and onLoadMore.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        MobclickAgent.onEvent(this, "page_circle_topic");
    }

    // 代码创建话题类型按钮
    private void addTopicTypeButton(final RadioGroup radioGroup, final FamilyClanDetailEntity.DataBean.LabelListBean label, int index) {
        final ChangeSizeRadioButton radioButton = new ChangeSizeRadioButton(this);
        // Each tab has a fixed 50dp width and fills the group's height, and tabs are spaced 10dp
        // apart.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_50), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        radioButton.setLayoutParams(params);
        radioButton.setText(label.getName());
        radioButton.setTextColor(getResources().getColor(R.drawable.selector_family_topic_type_text_color));
        // The tag carries the label code; onCheckedChanged reads it back and makes it the new
        // newsType.
        radioButton.setTag(label.getCode());
        radioButton.setId(radioButtonIds[index]);
        // Passing null removes the radio circle, so only the text shows.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        // The tab that matches the current newsType starts checked and red; the rest start dark
        // grey. Example: with newsType "ask", only the label whose code is "ask" is checked.
        boolean checked = label.getCode().equals(newsType);
        radioButton.setChecked(checked);
        if(checked){
            radioButton.setTextColor(Color.parseColor("#F64150"));
        }else {
            radioButton.setTextColor(Color.parseColor("#333333"));

        }
        radioGroup.addView(radioButton);

    }

    // 根据话题类型记录点击事件并更新标题
    private void updateTitle(String newsType) {
        // For each known type this logs an analytics event, reports the action with the family id
        // as a string and the user id, and sets the title. "all" uses the same 资讯 title as
        // "xinwen", and any other type changes nothing.
        switch (newsType) {
            case "ask":
                MobclickAgent.onEvent(this, "click_jzq_wenda");
                getPresenter().reportAction("click_jzq_wenda", "", familyId+"", "", spConstant.getUserId());
                if (isCircle) {
                    tvTitle.setText("圈子问答");
                } else {
                    tvTitle.setText("家族问答");
                }
                break;
            case "huati":
                MobclickAgent.onEvent(this, "click_jzq_huati");
                getPresenter().reportAction("click_jzq_huati", "", familyId+"", "", spConstant.getUserId());
                if (isCircle) {
                    tvTitle.setText("圈子话题");
                } else {
                    tvTitle.setText("家族话题");
                }
                break;
            case "xinwen":
                MobclickAgent.onEvent(this, "click_jzq_xinwen");
                getPresenter().reportAction("click_jzq_xinwen", "", familyId+"", "", spConstant.getUserId());
                if (isCircle) {
                    tvTitle.setText("圈子资讯");
                } else {
                    tvTitle.setText("家族资讯");
                }
                break;
            case "yuanliu":
                MobclickAgent.onEvent(this, "click_jzq_yuanliu");
                getPresenter().reportAction("click_jzq_yuanliu", "", familyId+"", "", spConstant.getUserId());
                if (isCircle) {
                    tvTitle.setText("圈子源流");
                } else {
                    tvTitle.setText("家族源流");
                }
                break;
            case "mingren":
                MobclickAgent.onEvent(this, "click_jzq_mingren");
                getPresenter().reportAction("click_jzq_mingren", "", familyId+"", "", spConstant.getUserId());
                if (isCircle) {
                    tvTitle.setText("圈子名人");
                } else {
                    tvTitle.setText("家族名人");
                }
                break;
            case "all":
                MobclickAgent.onEvent(this, "click_jzq_quanbu");
                getPresenter().reportAction("click_jzq_quanbu", "", familyId+"", "", spConstant.getUserId());
                if (isCircle) {
                    tvTitle.setText("圈子资讯");
                } else {
                    tvTitle.setText("家族资讯");
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.iv_pub_new, R.id.iv_title_search,R.id.iv_clear_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and back both hide the keyboard and close the whole page, not just the search
            // bar.
            case R.id.tv_cancel:
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, etFamilyTopic.getWindowToken());

                finish();
                break;
            case R.id.iv_clear_input:
                // Clears the text only; the list is not reloaded until a new search is submitted.
                etFamilyTopic.setText("");
                break;
            case R.id.iv_title_search:
                rlSearch.setVisibility(View.VISIBLE);
                ivTitleSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_pub_new:
                // Depends on roleState from the clan detail, onResume or an apply response. While
                // roleState is still empty, or for any unlisted state, the tap does nothing.
                switch (roleState) {
                    case "accept":
                        // Members ("accept") pick a topic type to publish; the result comes back
                        // under ACTIVITY_PUB, and the chooser slides in from the bottom.
                        startActivityForResult(new Intent(this, SelectPubTopicTypeActivity.class)
                                .putExtra("family_id", familyId)
                                .putExtra("is_official", isOfficial)
                                .putExtra("family_name", familyName), IntentConstant.ACTIVITY_PUB);
                        overridePendingTransition(R.anim.activity_bottom_to_top_show, 0);
                        break;
                    case "refuse":
                    case "deleted":
                    case "unJoin":
                        if (remindPopWindow == null) {
                            remindPopWindow = new CommonRemindPopWindow(this, this);
                        }
                        // The popup is anchored on the title view; its right button ("马上加入")
                        // reaches onRightClick, which sends the join request.
                        remindPopWindow.showWithTextsAndTag(tvTitle, "你还没有加入该家族圈", "取消", "马上加入", "");
                        break;
                    case "pending":
                        showToast("审核中，请耐心等待审核通过");
                        break;
                }
                break;
        }
    }

    @Override
    public void showClanDetail(FamilyClanDetailEntity familyClan) {
        // A null detail skips all title, tab and role setup, but the refresh and the first page
        // load below still run.
        if (familyClan != null) {
            familyName = familyClan.getData().getFamilyClan().getName();

            // Official clans get a tab bar with one button per label. The group is emptied first,
            // so repeated detail responses rebuild the tabs instead of duplicating them.
            if (isOfficial) {
                tvTitle.setText("家族资讯");
                hsvTopicType.setVisibility(View.VISIBLE);
                updateTitle(newsType);
                rgTopicType.removeAllViews();
                rgTopicType.setOnCheckedChangeListener(FamilyClanTopicListActivity.this);
                if (familyClan.getData().getLabelList() != null && familyClan.getData().getLabelList().size() > 0) {
                    for (int i = 0; i < familyClan.getData().getLabelList().size(); i++) {
                        // 代码动态添加话题类型按钮
                        if (!topicsByType.containsKey(familyClan.getData().getLabelList().get(i).getCode())) {
                            topicsByType.put(familyClan.getData().getLabelList().get(i).getCode(), new ArrayList<>());
                        }
                        addTopicTypeButton(rgTopicType, familyClan.getData().getLabelList().get(i), i);
                    }

                }
            } else {
                if (isCircle) {
                    tvTitle.setText("圈子话题");
                } else {
                    tvTitle.setText("家族话题");
                }
                // Non-official clans have no tabs, and the first label's code replaces whatever
                // type the intent asked for.
                hsvTopicType.setVisibility(View.GONE);
                if (familyClan.getData().getLabelList() != null && familyClan.getData().getLabelList().size() > 0) {
                    newsType = familyClan.getData().getLabelList().get(0).getCode();
                }

            }
            // The role from the detail sets roleState and the publish icon before the user can tap
            // it.
            updateRoleState(familyClan.getData().getRole().getState());
        }
        refreshLayout.autoRefresh();
        pageIndex = 0;
        // This is the first list request for the page; it always asks for page 0 with no keyword.
        getPresenter().loadClanTopicList("", familyId, newsType, pageIndex, pageSize); // 加载家族圈话题列表
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void updateRoleState(String newState) {
        roleState = newState;
        // Every non-pending state listed here shows the red publish icon, and "pending" shows the
        // pending icon; any other state leaves the icon as it was.
        switch (newState) {
            case "unJoin":
            case "deleted":
            case "refuse":
            case "accept":
                ivPubNew.setVisibility(View.VISIBLE);
                ivPubNew.setImageResource(R.drawable.icon_pub_topic_red);
                break;
            case "pending":
                ivPubNew.setVisibility(View.VISIBLE);
                ivPubNew.setImageResource(R.drawable.icon_family_clan_pending);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        //循环遍历已放进去的控件，如果这个控件和选中的一样，那么颜色就改变，否则就用未选中的颜色
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton rb = (RadioButton) view;
                if (rb.getId() == checkedId) {
                    rb.setTextColor(Color.parseColor("#F64150"));
                }else {
                    rb.setTextColor(Color.parseColor("#2d2d2d"));
                }
            }
        }

        // Looks up the checked button to read its label code. When checkedId matches no view, the
        // lookup fails inside the try block and the exception is only printed, so no load happens.
        RadioButton radioButton = findViewById(checkedId);
        String tag = "";
        try {
            tag = (String) radioButton.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // Switching tabs starts from page 0 and drops any search keyword.
                pageIndex = 0;
                newsType = tag;
                keyword = "";
                updateTitle(tag);
                List<TopicItemEntity> datumEntities = topicsByType.get(newsType);
                // Cached items for the new tab are shown right away; if that tab has none yet, the
                // previous tab's items stay on screen until the response arrives.
                if (datumEntities != null && datumEntities.size() > 0) {
                    topicAdapter.setItems(datumEntities);
                }
                getPresenter().loadClanTopicList("", familyId, newsType, pageIndex, pageSize); // 加载家族圈话题列表
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type is the topic type the page was asked for. The user may have switched tabs since.
     */
    @Override
    public void onTopicListLoaded(TopicListEntity body, String type) {
        // Both indicators are closed on every response, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (body.getData() != null && body.getData().size() > 0) {
            // Results are stored under the type they were asked for, and reach the list only while
            // that type is selected.
            List<TopicItemEntity> data = topicsByType.get(type);
            if (data == null) {
                data = new ArrayList<>();
                topicsByType.put(type, data);
            }
            // This uses pageIndex as it stands when the response arrives. Example: after one
            // load-more, pageIndex is 1, so the new page is appended to the cached list instead of
            // replacing it.
            if(pageIndex == 0) {
                data.clear();
            }
            data.addAll(body.getData());
            if (type.equals(newsType)) {
                refreshLayout.setEnableLoadMore(true);
                if(pageIndex == 0) {
                    // Page 0 hands the whole cached list to the adapter; later pages add only the
                    // new items, because the cache already holds the earlier ones.
                    topicAdapter.setItems(data);
                }else {
                    topicAdapter.addItems(body.getData());
                }

                topicAdapter.notifyDataSetChanged();
            }
        } else if (type.equals(newsType)) {
            if(pageIndex == 0) {
                // The placeholder is hidden here but shown again below, because the adapter is now
                // empty.
                findViewById(R.id.iv_no_topic).setVisibility(View.GONE);
                topicAdapter.getItems().clear();
                topicAdapter.notifyDataSetChanged();
            }else {
                ToastUtil.showShortToast(this, "没有更多数据了");
            }
            refreshLayout.setEnableLoadMore(false);
        }
        // The placeholder follows the adapter's item count, not this response, so it stays hidden
        // when another type's response arrives while the list has items.
        if (topicAdapter.getItemCount() <= 0) {
            findViewById(R.id.iv_no_topic).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_no_topic).setVisibility(View.GONE);
        }
    }

    @Override
    public void onApplyStateLoaded(ApplyFamilyCiclerEntity familyClanRole) {
        // roleState takes any state the server returns, so later publish taps follow it. The icon
        // changes only for "pending" and "accept".
        roleState = familyClanRole.getContent().getState();
        switch (roleState) {
            case "pending":
                ivPubNew.setVisibility(View.VISIBLE);
                ivPubNew.setImageResource(R.drawable.icon_family_clan_pending);
                break;
            case "accept":
                ivPubNew.setVisibility(View.VISIBLE);
                ivPubNew.setImageResource(R.drawable.icon_pub_topic_red);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        TopicItemEntity itemEntity = topicAdapter.getItem2(position);
        if (itemEntity != null) {
            // "news" items open the news detail. Every other type opens the topic detail with
            // request code ACTIVITY_TOPIC_DETAIL.
            if (itemEntity.getType().equals("news")) {
                IntentConstant.startNewsDetail(this, itemEntity.getId());
            } else {
                // The topic id is passed as a long. The detail screen returns a result under
                // ACTIVITY_TOPIC_DETAIL.
                startActivityForResult(new Intent(this, TopicDetailActivity.class)
                        .putExtra("topic_id", (long) itemEntity.getId())
                        .putExtra("topic_url", itemEntity.getUrl())
                        .putExtra("topic_type", itemEntity.getType()), IntentConstant.ACTIVITY_TOPIC_DETAIL);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the role on every resume, so the publish icon and tap behaviour reflect a join
        // or approval made elsewhere; ids of 0 or -1 are skipped.
        if (familyId > 0) {
            getPresenter().loadClanRole(familyId);
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page uses the same type and keyword as the current list, so search results keep
        // paging.
        pageIndex ++;
        getPresenter().loadClanTopicList(keyword, familyId, newsType, pageIndex, pageSize); // 加载家族圈话题列表
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh drops the search keyword and reloads page 0 of the current type.
        pageIndex = 0;
        getPresenter().loadClanTopicList("", familyId, newsType, pageIndex, pageSize); // 加载家族圈话题列表
    }

    @Override
    public void onLeftClick(String tag) {
    }

    @Override
    public void onRightClick(String tag) {
        // The right button of the join popup sends the join request; the resulting state arrives
        // in onApplyStateLoaded.
        getPresenter().loadApplyFamilyCiclers(familyId);
    }

    /**
     * Compares the view's position in its window with the touch's raw screen coordinates. The
     * bounds are strict, so a touch exactly on an edge counts as outside. Example: a field at left
     * 40, top 200, 300 wide and 80 high contains x between 40 and 340 and y between 200 and 280,
     * both exclusive. A null view or one that is not an EditText returns false.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && view instanceof EditText) {
            int[] coordinate = {0, 0};
            view.getLocationInWindow(coordinate);
            float x = ev.getRawX();
            float y = ev.getRawY();
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(x > left && x < right && y > top && y < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Only the initial touch is checked: if it lands outside the focused EditText, focus
            // is cleared and the keyboard is hidden.
            case MotionEvent.ACTION_DOWN:
                View currentFocus = getCurrentFocus();
                if (isTouchOutsideEditText(currentFocus, ev)) {
                    currentFocus.clearFocus();
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
        }
        // The event is always passed on, so the touch still reaches the view under the finger.
        return super.dispatchTouchEvent(ev);
    }
}
