/*
 * Runs the family clan home screen: header counts and reminder dots, rotating recommended clans
 * and contacts, the user's own clans, and a paged topic list with three tabs. initListeners
 * creates the four adapters and makes the first presenter calls, and the presenter's show
 * callbacks then fill the views. pageIndex and topicType are shared by the tab switch, load-more
 * and those callbacks, so the page must be set before submitClanForm is called. clanList and
 * contactList hold the full fetched lists, while clanPage and contactPage pick which slice of two
 * or four items is shown.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanNewContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanNewPresenter;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.FamilyClanRankActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FindCircleActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MoreFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MyFamilyClanListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.SearchContactNewActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.MyTopicListActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanRecommendAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanTopicAdapter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself listens for pull-to-refresh and load-more, for contact-row actions, and for
 * topic item clicks.
 */
public class FamilyClanNewFragment extends BaseMvpFragment<FamilyClanNewContract.PresenterImpl> implements FamilyClanNewContract.ViewImpl, OnRefreshLoadMoreListener, ContactsAdapter.ContactListener, BaseRecycleViewAdapter.AdapterItemClickListener {

    @BindView(R.id.rv_family_clan)
    RecyclerView rvFamilyClan;
    private FamilyClanRecommendAdapter recommendAdapter;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    private FamilyClanTopicAdapter topicAdapter;
    @BindView(R.id.rg_topic)
    RadioGroup rgTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_my_family_clan_count)
    TextView tvMyFamilyClanCount;
    @BindView(R.id.v_find_family_clan_remind)
    View vFindFamilyClanRemind;
    @BindView(R.id.v_find_family_clan_master)
    View vFindFamilyClanMaster;
    @BindView(R.id.tv_mine_topic_count)
    TextView tvMyTopicCount;
    @BindView(R.id.ll_family_clan_mine)
    LinearLayout llFamilyClanMine;
    @BindView(R.id.rv_family_clan_mine)
    RecyclerView rvFamilyClanMine;
    @BindView(R.id.tv_my_name_card_status)
    TextView tvMyFamilyClanStatus;

    /**
     * Set from outside through setSearchTextListener; showClanHome calls it without a null check,
     * so it must be set before that result arrives.
     */
    private UpdateSearchTextListener searchTextListener;
    /**
     * One of "new", "hot" or "follow", chosen by the radio tab and sent with pageIndex on each
     * topic request.
     */
    private String topicType = "new";
    /**
     * Zero-based topic page; at 0, the next showTopics clears the list instead of appending to it.
     */
    private int pageIndex = 0;
    private ContactsAdapter contactsAdapter;
    @BindView(R.id.ll_family_clan_recommend)
    LinearLayout llFamilyClanRecommend;
    private ContactHelper contactHelper;
    @BindView(R.id.ll_users)
    LinearLayout llUsers;
    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    /**
     * Full recommended clan list from the last showClanList; clanPage counts how many two-item
     * slices have been shown.
     */
    private List<FamilyClanEntity> clanList = new ArrayList<>();
    private int clanPage = 0;
    /**
     * Full contact list from the last showContactSelection, shown four at a time; contactPage
     * counts the slices.
     */
    private List<ContactNewEntity> contactList = new ArrayList<>();
    private int contactPage = 0;
    private FamilyClanRecommendAdapter myClanAdapter;

    @Override
    public void showTopics(TopicListEntity entity) {
        // Stops the load-more spinner for any page; page 0 clears first, so a first load or a tab
        // switch replaces the list and later pages append to it.
        refreshlayout.finishLoadMore();
        if (pageIndex == 0) {
            topicAdapter.clearItems();
        }
        topicAdapter.addItems(entity.getData());
    }

    /**
     * Bolds the checked tab's text and unbolds the other two; any other id leaves all three
     * unbolded.
     */
    private void updateTabFakeBold(int checkedId) {
        ((RadioButton) rgTopic.findViewById(R.id.rb_new)).getPaint().setFakeBoldText(checkedId == R.id.rb_new);
        ((RadioButton) rgTopic.findViewById(R.id.rb_hot)).getPaint().setFakeBoldText(checkedId == R.id.rb_hot);
        ((RadioButton) rgTopic.findViewById(R.id.rb_follow)).getPaint().setFakeBoldText(checkedId == R.id.rb_follow);
    }


    public void setSearchTextListener(UpdateSearchTextListener searchTextListener) {
        this.searchTextListener = searchTextListener;
    }

    /**
     * The host implements this to show the searchRemind and hint values from the home data.
     */
    public interface UpdateSearchTextListener {
        public void updateSearchHint(String searchRemind, String hint);
    }

    @Override
    public void showClanList(FamilyClanListEntity familyClanListEntity) {
        // A null entity or null content shows an error toast and keeps the previous list and
        // slice.
        if (familyClanListEntity == null || familyClanListEntity.getContent() == null) {
            showToast("服务异常");
            return;
        }
        // Replacing the list and resetting clanPage makes the next refreshClanRecommend start from
        // the first two items.
        clanList.clear();
        clanList.addAll(familyClanListEntity.getContent());
        clanPage = 0;
        refreshClanRecommend();

    }

    @Override
    public void showContactSelection(ContactListEntity entity) {
        refreshlayout.finishLoadMore();
        if (entity == null || entity.getData() == null) {
            showToast("服务异常");
            return;
        }
        if (pageIndex == 0) {
            contactsAdapter.clearItems();
        }
        contactList.clear();
        // The raw data is converted to ContactNewEntity items, and the reset contactPage restarts
        // the display at the first four.
        contactList.addAll(ContactNewEntity.convertContactEntity(entity.getData()));
        contactPage = 0;
        refreshContacts();
    }

    @Override
    protected void initListeners() {
        contactHelper = new ContactHelper(this, this, tvMyFamilyClanCount);
        contactsAdapter = new ContactsAdapter(getContext(),this);
        // Each of the four lists turns off its own vertical scrolling, so none of them scrolls by
        // itself.
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvUsers.setLayoutManager(contactLayoutManager);
        rvUsers.setAdapter(contactsAdapter);
        recommendAdapter = new FamilyClanRecommendAdapter(getContext());
        LinearLayoutManager familyClanLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFamilyClan.setLayoutManager(familyClanLayoutManager);
        rvFamilyClan.setAdapter(recommendAdapter);
        myClanAdapter = new FamilyClanRecommendAdapter(getContext());
        LinearLayoutManager myFamilyClanLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFamilyClanMine.setLayoutManager(myFamilyClanLayoutManager);
        rvFamilyClanMine.setAdapter(myClanAdapter);
        topicAdapter = new FamilyClanTopicAdapter(getContext(),this);
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTopic.setLayoutManager(topicLayoutManager);
        rvTopic.setAdapter(topicAdapter);
        // Three first presenter calls; the topic request uses "new" and page 0, which matches the
        // tab bolded next.
        getPresenter().createClan();
        getPresenter().loadClanTypes();
        getPresenter().submitClanForm(topicType,pageIndex);
        updateTabFakeBold(R.id.rb_new);
    }

    @Override
    protected void initData() {
        // Every tab change resets pageIndex to 0, so showTopics clears the list before adding the
        // new kind's first page.
        rgTopic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateTabFakeBold(checkedId);
                switch (checkedId) {
                    case R.id.rb_new:
                        pageIndex = 0;
                        topicType = "new";
                        getPresenter().submitClanForm(topicType, pageIndex);
                        break;
                    case R.id.rb_hot:
                        pageIndex = 0;
                        topicType = "hot";
                        getPresenter().submitClanForm(topicType, pageIndex);
                        break;
                    case R.id.rb_follow:
                        pageIndex = 0;
                        topicType = "follow";
                        getPresenter().submitClanForm(topicType, pageIndex);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // Pulling down calls onRefresh and pulling up calls onLoadMore, both handled in this
        // class.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        // Logs an analytics page event each time the views are set up.
        MobclickAgent.onEvent(getContext(), "page_family_clan_main_page");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan_new;
    }

    @Override
    public void onContactClick(int position) {
        contactHelper.startFastContact(contactsAdapter.getItem2(position));
    }

    @Override
    public void onItemClick(String result, int position) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more always pages the topic list: the page is increased before the request, and
        // onRequestFailed steps it back if that request fails.
        LogHelper.getInstance().log("onLoadMore");
        pageIndex++;
        getPresenter().submitClanForm(topicType, pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh calls only createClan; the spinner stops in showClanHome or onRequestFailed.
        getPresenter().createClan();
    }

    @Override
    protected FamilyClanNewContract.PresenterImpl createPresenter() {
        return new FamilyClanNewPresenter(getContext(), this);
    }

    @Override
    public void showClanHome(FamilyClanHomeEntity homeEntity) {
        // The refresh stops before the null check, so a bad response still ends the spinner.
        refreshlayout.finishRefresh();
        if (homeEntity == null) {
            showToast("服务异常");
            return;
        }
        // Appending "" turns the count into text; setText with a bare int would treat it as a
        // resource id.
        tvMyFamilyClanCount.setText(homeEntity.getFamilyClanCount() + "");
        vFindFamilyClanRemind.setVisibility(homeEntity.isAllFamilyClanCountRed() ? View.VISIBLE : View.INVISIBLE);
        vFindFamilyClanMaster.setVisibility(homeEntity.isAllFamilyClanUserIdsRed() ? View.VISIBLE : View.INVISIBLE);
        tvMyTopicCount.setText(homeEntity.getFamilyClanStatesCount() + "");
        // Once the header is filled, the next presenter step is chained with selectClanType(0).
        searchTextListener.updateSearchHint(homeEntity.getSearchRemind(), homeEntity.getSearchPlacehold());
        getPresenter().selectClanType(0);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Undoes onLoadMore's increment only while a load-more is running, so a failed page is
        // retried with the same number. Example: page 2 fails, pageIndex drops back to 1, and the
        // next pull asks for page 2 again.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
    }

    @Override
    public void showMoreClans(FamilyClanListEntity familyClanListEntity) {
        // A total of 2 or more hides the recommended section; a smaller total calls validateClan
        // and shows it. The "mine" section shows only when the list it receives has items.
        myClanAdapter.setItems(familyClanListEntity.getContent());
        if(familyClanListEntity.getTotal()>=2){
            llFamilyClanRecommend.setVisibility(View.GONE);
            rvFamilyClan.setVisibility(View.GONE);
        }else {
            getPresenter().validateClan();
            llFamilyClanRecommend.setVisibility(View.VISIBLE);
            rvFamilyClan.setVisibility(View.VISIBLE);
        }
        if(myClanAdapter.getItemCount() == 0){
            llFamilyClanMine.setVisibility(View.GONE);
            rvFamilyClanMine.setVisibility(View.GONE);
        }else {
            llFamilyClanMine.setVisibility(View.VISIBLE);
            rvFamilyClanMine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code -1, which is Activity.RESULT_OK, for request 215. It marks the
        // contact at the helper's stored position as "pending" and redraws that row.
        if (resultCode != -1 || 215 != requestCode) return;
        contactsAdapter.getItem2(contactHelper.getPosition()).setState("pending");
        contactsAdapter.notifyItemChanged(contactHelper.getPosition());
    }


    @Override
    public void onAddFriend(int position) {
        contactHelper.addFriendFromNew(contactsAdapter.getItem2(position), position);
    }

    /**
     * Shows the next slice of up to four contacts and wraps to the start when past the end.
     * Example with 10 contacts: rows 0–3, then 4–7, then 8–9, and then begin 12 > 9 resets to 0–3.
     * An empty list returns early and leaves the current rows and visibility as they are.
     */
    public void refreshContacts() {
        if(contactList == null || contactList.size() == 0){
            return;
        }
        int begin = contactPage*4;
        if(begin > contactList.size()-1){
            contactPage = 0;
            begin = 0;
        }
        int end = Math.min(begin + 4, contactList.size());
        contactsAdapter.setItems(contactList.subList(begin,end));
        contactPage++;
        // The section shows only when the slice has items.
        if(contactsAdapter.getItemCount()<=0){
            llUsers.setVisibility(View.GONE);
            rvUsers.setVisibility(View.GONE);
        }else {
            llUsers.setVisibility(View.VISIBLE);
            rvUsers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rotation as refreshContacts, in pairs. Example with 5 clans: rows 0–1, then 2–3, then 4
     * alone since end is min(6, 5), and then begin 6 > 4 wraps back to 0–1.
     */
    public void refreshClanRecommend(){
        if(clanList == null || clanList.size() == 0){
            return;
        }
        int begin = clanPage*2;
        if(begin > clanList.size()-1 ){
            clanPage = 0;
            begin = 0;
        }
        if(begin + 1 > clanList.size()){
            clanPage = 0;
            begin = 0;
        }
        int end = Math.min(begin + 2, clanList.size());
        LogHelper.getInstance().log(begin + "  " + end);
        recommendAdapter.setItems(clanList.subList(begin,end));
        clanPage++;
        if(recommendAdapter.getItemCount()<=0){
            llFamilyClanRecommend.setVisibility(View.GONE);
            rvFamilyClan.setVisibility(View.GONE);
        }else {
            llFamilyClanRecommend.setVisibility(View.VISIBLE);
            rvFamilyClan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The contact helper is released along with the view.
        contactHelper.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name-card hint shows while user completion is below 50 and hides at 50 or above; the
        // null check skips this when the field isn't bound.
        if (tvMyFamilyClanStatus != null) {
            int score = spConstant.getUserCompletion();
            tvMyFamilyClanStatus.setVisibility(score >= 50 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Each listed id opens its screen. The find-clan and find-master taps also hide their reminder
     * dots locally, and the two "change" buttons rotate to the next recommendation slice.
     */
    @OnClick({R.id.ll_find_family_clan,R.id.ll_find_family_clan_master,R.id.ll_rank_family_clan,
            R.id.ll_mine_topic, R.id.ll_my_family_clan,R.id.tv_change_family_clan,
            R.id.tv_family_clan_mine,R.id.ll_my_name_card,R.id.tv_change_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_find_family_clan:
                startActivity(new Intent(getContext(), FindCircleActivity.class));
                vFindFamilyClanRemind.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_find_family_clan_master:
                startActivity(new Intent(getContext(), SearchContactNewActivity.class).putExtra("type","huizhang"));
                vFindFamilyClanMaster.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_search:
                startActivity(new Intent(getContext(), MoreFamilyClanActivity.class));
                break;
            case R.id.ll_rank_family_clan:
                // The rank screen is opened with an empty family_name extra.
                startActivity(new Intent(getContext(), FamilyClanRankActivity.class).putExtra("family_name",""));
                break;
            case R.id.ll_my_family_clan:
            case R.id.tv_family_clan_mine:
                startActivity(new Intent(getContext(), MyFamilyClanListActivity.class));
                break;
            case R.id.ll_my_name_card:
                startActivity(new Intent(getContext(), UserDetailActivity.class));
                break;
            case R.id.ll_mine_topic:
                startActivity(new Intent(getContext(), MyTopicListActivity.class));
                break;
            case R.id.iv_create_family:
                startActivity(new Intent(getContext(), CreateFamilyClanActivity.class));
                break;
            case R.id.tv_change_contact:
                refreshContacts();
                break;
            case R.id.tv_change_family_clan:
                refreshClanRecommend();
                break;
            default:
                break;
        }
    }
}
