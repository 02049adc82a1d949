/*
 * Shows the diary square screen: a paged, pull-to-refresh vertical list of diary entries, a
 * horizontal strip of user avatars, a horizontal strip of tags laid out two per adapter item, and
 * a notice switch view built from diary titles. initListeners creates the three adapters and fires
 * the first presenter requests, and the presenter answers through the show callbacks, which fill
 * the adapters and views. pageNum is shared by refresh, load-more, onRequestFailed and
 * showSearchResults, which clears the list only when it is 0. selectedPosition links an emoji
 * comment to the later reply result and names the entry that both share actions use.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.homePage.DiarySquareContract;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.DiarySquarePresenter;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryTagListActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.PubDiaryActivity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiarySquareListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryTagAdapter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryUserAvatarAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.family.FamilyNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiarySquareFragment extends BaseMvpFragment<DiarySquareContract.PresenterImpl>
        implements DiarySquareContract.ViewImpl, DiarySquareListAdapter.DiaryClickListener, WebSharePopWindow.WebSharePopCallBack, OnRefreshLoadMoreListener {


    @BindView(R.id.rv_time_record)
    RecyclerView rvTimeRecord;
    @BindView(R.id.rv_diary_people)
    RecyclerView rvDiaryPeople;
    @BindView(R.id.rv_diary_tag)
    RecyclerView rvDiaryTag;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.nsv_notice)
    FamilyNoticeSwitchView nsvNotice;
    /**
     * Adapter for the main diary list; it also reports content, comment, avatar, like and emoji
     * clicks back to this fragment, which reads entries from it by position through getItem2.
     */
    private DiarySquareListAdapter listAdapter;
    private DiaryUserAvatarAdapter userAvatarAdapter;
    private DiaryTagAdapter tagAdapter;

    /**
     * Page index of the main list, 0 for the first page; refresh resets it, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int pageNum = 0;
    /**
     * Adapter position of the entry last given an emoji comment; showReplyResult and both share
     * methods read the entry at this position, and it stays 0 until onEmojiClick sets it.
     */
    private int selectedPosition = 0;

    /**
     * Packs the flat tag list into adapter items of two tags each, keeping their order, and hands
     * them to tagAdapter; a null list returns without touching the adapter.
     */
    private void buildTagRows(List<DiaryTagEntity> originData) {
        if (originData == null) {
            return;
        }
        List<DiaryTagAdapter.TagAdaterEntity> items = new ArrayList<>();
        // The item count is the tag count divided by two, rounded up: 5 tags give 5 / 2 = 2, and
        // since 2 * 2 < 5 the count becomes 3, holding tags 0-1, 2-3 and 4; an empty list gives 0
        // items.
        int lines = originData.size() / 2;
        if ((lines * 2) < originData.size()) {
            lines += 1;
        }
        for (int i = 0; i < lines; i++) {
            DiaryTagAdapter.TagAdaterEntity entity = new DiaryTagAdapter.TagAdaterEntity();
            entity.setFirst(originData.get(i * 2));
            // Only the last item of an odd-sized list has no second tag, so its second is left
            // unset.
            if ((i * 2 + 1) < originData.size()) {
                entity.setSecond(originData.get(i * 2 + 1));
            }
            items.add(entity);
        }

        tagAdapter.setItems(items);
    }

    @Override
    public void onCommentClick(int position) {
        IntentConstant.startDiaryDetailComment(getContext(), listAdapter.getItem2(position));
    }

    @Override
    protected void initListeners() {
        // Builds the avatar and tag strips as horizontal lists and the diary list as a vertical
        // list, and applies the stored large-text setting to each adapter before any data arrives.
        userAvatarAdapter = new DiaryUserAvatarAdapter(getContext());
        LinearLayoutManager innerLayoutManager = new LinearLayoutManager(getContext());
        innerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDiaryPeople.setAdapter(userAvatarAdapter);
        rvDiaryPeople.setLayoutManager(innerLayoutManager);
        userAvatarAdapter.setLoading(spConstant.isTextSizeLarge());

        tagAdapter = new DiaryTagAdapter(getContext());
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext());
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDiaryTag.setAdapter(tagAdapter);
        rvDiaryTag.setLayoutManager(tagLayoutManager);
        tagAdapter.setLoading(spConstant.isTextSizeLarge());

        listAdapter = new DiarySquareListAdapter(getContext(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rvTimeRecord.setLayoutManager(layoutManager);
        rvTimeRecord.setAdapter(listAdapter);
        listAdapter.setLoading(spConstant.isTextSizeLarge());

        // Page 0 is the value showSearchResults treats as a fresh list, so the first page replaces
        // anything already in the adapter.
        pageNum = 0;
        //获取日记分页数据
        getPresenter().loadDiaryPage(pageNum);
        //获取推荐标签
        getPresenter().loadDiaryTags();
        //通告展示
        getPresenter().loadDiaryDetail(0);
        //获取大人
        getPresenter().likeDiary(0);

    }

    @Override
    public void showDiaryList(DiaryListEntity result) {
        // Builds one notice row per diary, showing its title; a null result or null data leaves
        // the notice view unchanged.
        if (result != null && result.getData() != null) {
            List<View> views = new ArrayList<>();
            for (int i = 0; i < result.getData().size(); i++) {
                DiaryEntity entity = result.getData().get(i);
                // Inflated with no parent, so the root layout parameters of item_fnsv_diary_square
                // are not applied; the finished views go to nsvNotice together.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fnsv_diary_square, null);
                TextView tvContent = view.findViewById(R.id.tv_content);
                TextView tvRead = view.findViewById(R.id.tv_read);
                tvContent.setText(entity.getTitle());
                views.add(view);
                boolean isPrivate;
                // Only a privacy policy equal to "private" counts as private; a null, empty or any
                // other value makes the row public.
                if (!TextUtils.isEmpty(entity.getPrivacyPolicy()) && entity.getPrivacyPolicy().equals("private")) {
                    isPrivate = true;
                } else {
                    isPrivate = false;
                }
                // Private rows hide tv_read and ignore clicks; public rows open the diary detail
                // for their entry.
                if (isPrivate) {
                    tvRead.setVisibility(View.GONE);
                } else {
                    tvRead.setVisibility(View.VISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isPrivate) {
                            return;
                        }
                        IntentConstant.startDiaryDetail(getContext(), entity);
                    }
                });
            }
            nsvNotice.setViews(views);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_record;
    }

    @Override
    public void onContentClick(int position) {
        IntentConstant.startDiaryDetail(getContext(), listAdapter.getItem2(position));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onAvatarClick(int position) {
        IntentConstant.startUserMainPage(getContext(), listAdapter.getItem2(position).getUserId());
    }

    @Override
    public void onShareWxCircle() {
        // Shares the entry at selectedPosition, using its content as both title and description;
        // empty content is replaced by a single space so neither text is empty, and the fourth
        // argument is an empty string.
        String title;
        String description;
        DiaryEntity diaryEntity = listAdapter.getItem2(selectedPosition);
        title = diaryEntity.getContent();
        description = diaryEntity.getContent();
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }
        if (TextUtils.isEmpty(description)) {
            description = " ";
        }
        String link = diaryEntity.getShareLink();
        // Differs from onShareWx only in the final boolean passed to shareWebPage: false here,
        // true there.
        WxShareUtils.shareWebPage(getContext(), title, description, "", link, false);
    }

    @Override
    public void onShareWx() {
        String title;
        String description;
        // Same steps as onShareWxCircle, with true as the final argument.
        DiaryEntity diaryEntity = listAdapter.getItem2(selectedPosition);
        title = diaryEntity.getContent();
        description = diaryEntity.getContent();
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }
        if (TextUtils.isEmpty(description)) {
            description = " ";
        }
        String link = diaryEntity.getShareLink();
        WxShareUtils.shareWebPage(getContext(), title, description, "", link, true);
    }

    @Override
    protected void initViews(View view) {
        // Gives the refresh layout a pull-down header and a pull-up footer and routes both
        // gestures to this fragment's onRefresh and onLoadMore.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);

        // Records a page_square analytics event through Umeng each time the views are set up.
        MobclickAgent.onEvent(getContext(), "page_square");
    }

    @OnClick({R.id.iv_back, R.id.tv_diary_people, R.id.iv_pub_diary, R.id.tv_more_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes the hosting activity rather than only removing this fragment.
                getActivity().finish();
                break;
            case R.id.tv_diary_people:
                break;
            case R.id.iv_pub_diary:
                startActivity(new Intent(getContext(), PubDiaryActivity.class));
                break;
            case R.id.tv_more_tag:
                startActivity(new Intent(getContext(), DiaryTagListActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads only the first diary page and the tags; the notice and avatar requests
        // made in initListeners are not repeated.
        pageNum = 0;
        getPresenter().loadDiaryPage(pageNum);
        getPresenter().loadDiaryTags();

    }

    @Override
    public void onShareClick(int position) {
    }


    @Override
    public void onReportClick(int position) {
        showToast("举报成功");
    }

    @Override
    public void onLikeClick(int position) {
        // Toggles the like on the clicked entry, where a likes value of 1 means the current user
        // has liked it; the presenter call and the local change happen together without waiting
        // for a reply, and the row is redrawn at the end.
        DiaryEntity entity=listAdapter.getItem2(position);
        if(entity.getLikes()==1){
            // Unliking passes 0 to searchDiaries, removes the current user from the like list and
            // lowers the count by one.
            getPresenter().searchDiaries(entity.getId(),0);
            entity.setLikes(0);
            List<LikePeopleEntity> like_people=entity.getLikePeople();
            // Matches on the stored user id and stops at the first match; the like list must be
            // non-null here, and the count is lowered whether or not a match is found.
            for(int i=0;i<like_people.size();i++){
                if(like_people.get(i).getUserId().equals(spConstant.getUserId())){
                    try{

                    listAdapter.getItem2(position).getLikePeople().remove(i);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
            }

            entity.setLikesCount(entity.getLikesCount()-1);
            entity.setLikePeople(like_people);
        }else{
            // Liking passes 1, puts the current user's id, name and head image at the front of the
            // like list, and raises the count by one.
            getPresenter().searchDiaries(entity.getId(),1);
            entity.setLikes(1);
            LikePeopleEntity people=new LikePeopleEntity();
            people.setUserId(spConstant.getUserId());
            people.setUserName(spConstant.getName());
            people.setUserImg(spConstant.getUserHead());
            listAdapter.getItem2(position).getLikePeople().add(0,people);
            entity.setLikesCount(entity.getLikesCount()+1);
            entity.setLikePeople(entity.getLikePeople());
        }
        // Redraws only this row so the new like state, count and avatars show.
        listAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDeleteClick(int position) {
    }

    @Override
    public void showReplyResult(NormalEntity<ActReplyEntity> result) {
        // Adds a successful reply at the front of the comment list of the entry at
        // selectedPosition, creating the list when it is null; a null result or null data shows
        // the failure toast and changes nothing.
        if (result != null && result.getData() != null) {
            showToast("评论成功");
            List<ActReplyEntity> commentList = listAdapter.getItem2(selectedPosition).getCommentList();
            if (commentList == null) {
                commentList = new ArrayList<>();
                listAdapter.getItem2(selectedPosition).setCommentList(commentList);
            }
            commentList.add(0, result.getData());
            listAdapter.notifyItemChanged(selectedPosition);
        } else {
            showToast("评论失败");
        }
    }

    @Override
    public void showDiaryTags(DiaryTagListEntity result) {
        if (result != null && result.getData() != null) {
            //组装顺序
            buildTagRows(result.getData());
        }
    }

    @Override
    public void showSearchResults(DiaryListEntity result) {
        // Both indicators are stopped first, so a null result still ends the refresh or load-more
        // animation.
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();

        if (result != null && result.getData() != null) {
            // Page 0 replaces the list; any later page is appended after the entries already
            // shown.
            if (pageNum == 0) {
                listAdapter.clearItems();
            }
            listAdapter.addItems(result.getData());
        }
    }

    @Override
    public void showDiaryDaRen(DiaryDaRenListEntity result) {
        // A null result or null data leaves the avatar strip unchanged.
        if (result != null && result.getData() != null) {
            userAvatarAdapter.setItems(result.getData());
        }
    }

    @Override
    public void onEmojiClick(int selectTag, String emojiValue) {
        // Stores the position before submitting, so showReplyResult attaches the reply to this
        // entry and the share methods use it as well.
        selectedPosition = selectTag;
        DiaryEntity diaryEntity = listAdapter.getItem2(selectTag);
        getPresenter().submitComment(emojiValue, diaryEntity.getId());
    }

    @Override
    protected DiarySquareContract.PresenterImpl createPresenter() {
        return new DiarySquarePresenter(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored large-text setting on every resume so a change made elsewhere
        // shows on return; the adapters stay null until initListeners creates them, hence the
        // checks.
        if (userAvatarAdapter != null) {
            userAvatarAdapter.setLoading(spConstant.isTextSizeLarge());
        }

        if (tagAdapter != null) {
            tagAdapter.setLoading(spConstant.isTextSizeLarge());
        }

        if (listAdapter != null) {
            listAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request, and onRequestFailed takes it back if it
        // fails.
        pageNum++;
        getPresenter().loadDiaryPage(pageNum);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && pageNum > 0) {
            pageNum--;
        }
        // Stops the load-more indicator whether or not the page was taken back.
        refreshlayout.finishLoadMore();
    }
}
