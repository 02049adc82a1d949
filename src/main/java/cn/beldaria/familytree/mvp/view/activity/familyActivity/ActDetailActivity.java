/*
 * Shows one family activity's detail screen. initData reads the family id, activity id and
 * permission string from the launching intent, wires the reply list, and asks the presenter for
 * the detail. showActDetail fills the header, status and counts, picks the action button's state,
 * decides whether the more-menu shows, builds the applicant adapter once, and then requests
 * applicants and the first reply page. User actions go through pop-ups tagged with string
 * constants, and the tag handed back to onTextCommitted or onRightClick chooses the presenter
 * call. replyPosition and applyUserPosition remember which row a pending request targets, so the
 * matching result callback updates that row.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyActivity.ActDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;
import cn.beldaria.familytree.mvp.presenter.familyActivity.ActDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyActivity.ActReplyAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyActivity.ApplyUserAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyActivity.ApplyUserCreatorAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Acts as the view of the detail contract and as listener for its own adapters and pop-ups, so
 * every callback lands on this one instance and shares its fields.
 */
public class ActDetailActivity extends BaseMvpActivity<ActDetailContract.PresenterImpl> implements ActDetailContract.ViewImpl, CommonInputTextPopWindow.TextInputListener, ApplyUserCreatorAdapter.ItemClickListener, ActReplyAdapter.ReplyListener, CommonRemindPopWindow.RemindClickListener, CommonVerticalSelectPopWindow.ItemClickListener {

    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_info)
    TextView tvActInfo;
    @BindView(R.id.iv_title_more)
    ImageView ivTitleMore;
    @BindView(R.id.wv_act_detail)
    WebView wvActDetail;
    @BindView(R.id.tv_apply_status)
    TextView tvApplyStatus;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_user_count)
    TextView tvApplyUserCount;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.cv_ensure)
    CardView cvEnsure;
    @BindView(R.id.rv_apply_user)
    RecyclerView rvApplyUser;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.nsv_act_detail)
    NestedScrollView nsvActDetail;

    /**
     * Both stay -1 when the intent carries no value, and actId is sent unchanged to every
     * presenter request.
     */
    private int familyId = -1;
    private int actId = -1;
    /**
     * Can become null through getStringExtra; showActDetail checks it with TextUtils.isEmpty
     * before calling contains.
     */
    private String permission = "";
    private ActReplyAdapter replyAdapter;
    /**
     * Declared as the base type because its concrete class is picked by activeRole on the first
     * detail load: ApplyUserCreatorAdapter for role 1, ApplyUserAdapter otherwise. Callers cast it
     * back.
     */
    private RecyclerView.Adapter applyUserAdapter;
    private CommonInputTextPopWindow inputPopWindow;
    private CommonVerticalSelectPopWindow selectPopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private ActBeanEntity actEntity;
    /**
     * Role code from the loaded detail, -1 before that; codes 0 to 5 map to the button states set
     * in showActDetail.
     */
    private int activeRole = -1;
    private boolean canEdit = false;

    /**
     * These evaluate to 101 and 102; onActivityResult tells the apply form from the edit form by
     * them.
     */
    private final int requestCodeApplyInfo = 100 + 1;
    private final int requestCodeEditAct = 100 + 2;
    /**
     * Page index and size sent with the reply request; showReplies replaces the list on page 0 and
     * appends on any other page.
     */
    private int replyPage = 0;
    private int replyPageSize = 20;
    /**
     * Row indexes saved before a like, delete or remark request and read again when its result
     * returns; -1 until a row is chosen.
     */
    private int replyPosition = -1;
    private int applyUserPosition = -1;

    /**
     * Tags given to the pop-ups and handed back in their callbacks; the two input tags double as
     * the input pop-up's title.
     */
    private final String remarkInputTag = "写备注";
    private final String commentInputTag = "写评论";
    private final String deleteReplyTag = "delete";
    private final String deleteActTag = "delete_act";

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected ActDetailContract.PresenterImpl createPresenter() {
        return new ActDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The check keeps the -1 and empty defaults if there is no intent.
        if (intent != null) {
            familyId = intent.getIntExtra("family_id", -1);
            actId = intent.getIntExtra("act_id", -1);
            permission = intent.getStringExtra("permission");
        }

        // The reply list is wired before any data arrives, because showActDetail calls
        // setCurrentUser on replyAdapter and showReplies fills it.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        replyAdapter = new ActReplyAdapter(this, this);
        rvReply.setAdapter(replyAdapter);
        rvReply.setLayoutManager(layoutManager2);
        replyAdapter.setSizeChangeable(spConstant.isTextSizeLarge());

        // Only the detail is requested here; applicants and replies are requested from
        // showActDetail once the role is known.
        getPresenter().loadActDetail(actId);
    }

    @Override
    public void onReplyLike(int position, ActReplyEntity actReplyEntity) {
        // The row is remembered so onReplyAdded can replace it with the fetched reply; the id is
        // widened to long for the presenter.
        replyPosition = position;
        getPresenter().getActReplyDetail((long) actReplyEntity.getId());
    }

    @Override
    public void onLeftClick(String tag) {

    }

    @Override
    public void onRemindClick(int postition) {
        // The saved position is read back in onTextCommitted and onRemarkSaved.
        applyUserPosition = postition;
        if (inputPopWindow == null) {
            inputPopWindow = new CommonInputTextPopWindow(this, this);
        }
        // Integer math gives 15 * 4 = 60 and 60 / 5 = 12, so a remark may hold 12 characters,
        // against 255 for a comment.
        inputPopWindow.setMaxLength(15 * 4 / 5);
        inputPopWindow.showWithTitle(tvActInfo, remarkInputTag);
    }

    @Override
    public void onItemClick(String tag, int position, String text) {
        // Items are matched by their text, so these literals must stay equal to the ones passed to
        // setItemsArray in onViewClicked.
        if (text.equals("编辑活动")) {
            // Same launch as the action button for role 1; result code 102 makes onActivityResult
            // reload the detail.
            startActivityForResult(new Intent(this, PubActActivity.class)
                            .putExtra("family_id", familyId)
                            .putExtra("act_data", actEntity),
                    requestCodeEditAct);

        } else if (text.equals("删除活动")) {
            // Created lazily and shared with reply deletion, and added to popupWindows only when
            // created. The tag passed to showWithTextsAndTag decides which delete onRightClick
            // runs.
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(this, this);
                popupWindows.add(remindPopWindow);
            }
            remindPopWindow.showWithTextsAndTag(tvActInfo, "确认删除此活动吗?", "取消", "确认", deleteActTag);

        }
    }

    @Override
    public void onRightClick(String tag) {
        // isEmpty screens out a null tag before equals is called.
        if (!TextUtils.isEmpty(tag) && tag.equals(deleteReplyTag)) {
            // Uses the row saved by onReplyDelete; onReplyDeleted removes the row at that same
            // replyPosition.
            getPresenter().removeAct((long) replyAdapter.getReply(replyPosition).getId());
            showLoading("正在删除...");
        } else if (!TextUtils.isEmpty(tag) && tag.equals(deleteActTag)) {
            // Deleting the activity goes through updateActStatus with the activity id;
            // onActDeleted hides the loading shown next.
            getPresenter().updateActStatus(actId);
            showLoading("正在删除...");
        }

    }

    @Override
    public void showActDetail(ActBeanEntity data) {
        // Kept for the edit launches and the share task, which read its title and cover, so
        // sharing needs this detail loaded first.
        actEntity = data;
        wvActDetail.loadData(data.getContent(), "text/html", "utf-8");

        tvActTitle.setText(data.getTitle());
        tvActInfo.setText(String.format("%s | %s",
                data.getUserName(),
                data.getTime()));

        //报名状态
        String statusStr = data.getStatusTxt();
        String colorBlue = "#F64251";//报名状态
        SpannableString spannableString = new SpannableString(statusStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(colorBlue));
        // Colours from index 5 to the end, so the status text must be at least 5 characters long.
        // With an 8-character status, characters 5 to 7 are tinted and the first five keep the
        // default colour.
        spannableString.setSpan(colorSpan, 5, statusStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvApplyStatus.setText(spannableString);

        //报名时间
        tvApplyTime.setText(data.getActivityTime());
        //报名人数/限定人数
        tvApplyUserCount.setText(String.format("%s/%s", data.getEnrollment() + "", data.getEnrollmentLimit() + ""));
        //权限
        boolean canEdit = !TextUtils.isEmpty(permission) && permission.contains("activity_edit");

        //是否可编辑
        this.canEdit = canEdit || spConstant.getUserId().equals(data.getUserId());

        if (this.canEdit) {
            ivTitleMore.setVisibility(View.VISIBLE);
        } else {
            ivTitleMore.setVisibility(View.GONE);
        }


        //角色
        activeRole = data.getActiveRole();
        //按钮状态
        if (activeRole == 1) {
            tvEnsure.setText("编辑活动");
            cvEnsure.setCardBackgroundColor(Color.parseColor("#F5414F"));
            tvEnsure.setTextColor(Color.parseColor("#ffffffff"));
        } else if (activeRole == 0) {
            tvEnsure.setText("我要报名");
            cvEnsure.setCardBackgroundColor(Color.parseColor("#F5414F"));
            tvEnsure.setTextColor(Color.parseColor("#ffffffff"));
        } else if (activeRole == 2) {
            tvEnsure.setText("已报名");
            cvEnsure.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
            tvEnsure.setTextColor(Color.parseColor("#AFAFAF"));
        } else if (activeRole == 3) {
            tvEnsure.setText("报名未开始");
            cvEnsure.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
            tvEnsure.setTextColor(Color.parseColor("#AFAFAF"));
        } else if (activeRole == 4) {
            tvEnsure.setText("报名已截止");
            cvEnsure.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
            tvEnsure.setTextColor(Color.parseColor("#AFAFAF"));
        } else if (activeRole == 5) {
            tvEnsure.setText("报名人数已满");
            cvEnsure.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
            tvEnsure.setTextColor(Color.parseColor("#AFAFAF"));
        }

        // Built only on the first detail load; reloads after editing or applying reuse the adapter
        // chosen then.
        if (applyUserAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            if (activeRole == 1) {
                applyUserAdapter = new ApplyUserCreatorAdapter(this, this);
            } else {
                applyUserAdapter = new ApplyUserAdapter(this);
            }
            rvApplyUser.setAdapter(applyUserAdapter);
            rvApplyUser.setLayoutManager(layoutManager);
        }

        // Tells the reply list whether the viewer created the activity and who the viewer is.
        replyAdapter.setCurrentUser(activeRole == 1, spConstant.getUserId());

        // Both lists are requested only after activeRole is set, since showApplyUsers casts the
        // adapter by that role.
        getPresenter().loadApplyUserList(actId, "");
        // The id is sent as a string, together with the fixed type Activity and the current page.
        getPresenter().loadActReplyList(actId + "", "Activity", replyPage, replyPageSize);
    }

    @Override
    public void showReplies(ActReplyListEntity actReplyListEntity) {
        // Only a success code with at least one reply changes the list; any other response leaves
        // it as it was.
        if (actReplyListEntity.getCode() == 0 && actReplyListEntity.getData() != null && actReplyListEntity.getData().size() > 0) {
            if (replyPage == 0) {
                replyAdapter.replaceReplies(actReplyListEntity.getData());
            } else {
                replyAdapter.addReplies(actReplyListEntity.getData());
            }
        }
    }

    @Override
    public void onTextCommitted(String tag, String text) {
        if (!TextUtils.isEmpty(tag) && tag.equals(commentInputTag)) {
            getPresenter().addActReply(text, "comment", actId + "", "Activity");
        } else if (!TextUtils.isEmpty(tag) && tag.equals(remarkInputTag)) {
            // The remark path reads the row saved by onRemindClick and casts to the creator
            // adapter.
            ApplyUserEntity entity = ((ApplyUserCreatorAdapter) applyUserAdapter).getItem(applyUserPosition);
            // Sends the applicant id, the activity id and the remark text; onRemarkSaved updates
            // the same row.
            getPresenter().getApplyUser(entity.getId(), (long) actId, text);
        }
    }

    @Override
    public void onReplyPosted(NormalEntity<ActReplyEntity> response) {
        if (response.getCode() == 0) {
            showToast("评论成功");
            // A new comment is put at the top of the list without reloading it.
            replyAdapter.addReplyToTop(response.getData());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onReplyAdded(NormalEntity<ActReplyEntity> response) {
        if (response.getCode() == 0 && response.getData() != null) {
            LogHelper.getInstance().log(response.getData().toString());
            // Replaces the row saved in onReplyLike with the fetched reply.
            replyAdapter.updateReply(replyPosition, response.getData());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onRemarkSaved(NormalEntity<ApplyUserEntity> response) {
        if (response.getCode() == 0 && response.getData() != null) {
            ((ApplyUserCreatorAdapter) applyUserAdapter).updateItem(applyUserPosition, response.getData());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onReplyDeleted(NormalEntity response) {
        // Hides the loading shown in onRightClick, whatever the outcome.
        hideLoading();
        if (response.getCode() == 0) {
            replyAdapter.removeReply(replyPosition);
            showToast("删除成功");
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onReplyDelete(int position, ActReplyEntity actReplyEntity) {
        // The position is kept for onRightClick and onReplyDeleted, and the delete tag routes the
        // confirm button.
        replyPosition = position;
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showWithTextsAndTag(tvActInfo, "确认删除此条评论?", "取消", "确认", deleteReplyTag);
    }

    @Override
    public void onActDeleted(boolean result) {
        hideLoading();
        if (result) {
            showToast("删除成功");
            // Reuses the launching intent as result data, adding type deleted and the activity id.
            Intent intent = getIntent();
            intent.putExtra("type", "deleted");
            intent.putExtra("act_id", actId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast("删除失败");

        }
    }

    @Override
    public void showApplyUsers(ApplyUserListEntity response) {
        // Stays 0 on an error response, so the header then shows zero people.
        int totalCount = 0;
        if (response.getCode() == 0 && response.getData() != null) {
            // The count is the number of entries returned, not the enrollment value from the
            // detail; 7 entries put 7 into the header.
            totalCount = response.getData().size();

            if (activeRole == 1) {
                ((ApplyUserCreatorAdapter) applyUserAdapter).replaceItems(response.getData());
            } else {
                ((ApplyUserAdapter) applyUserAdapter).replaceItems(response.getData());
            }
        }

        //已报名（31人）
        tvApplyCount.setText(String.format("已报名（%s人）", "" + totalCount));

        // Ten or fewer entries hide the link to the full applicant list; 11 or more leave it as it
        // is.
        if (totalCount <= 10) {
            findViewById(R.id.tv_more_apply_user).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A finished application (101) or a finished edit (102) reloads the whole detail, which
        // requests applicants and replies again; a cancelled result changes nothing.
        if (resultCode == RESULT_OK && requestCode == requestCodeApplyInfo) {
            getPresenter().loadActDetail(actId);
        } else if (resultCode == RESULT_OK && requestCode == requestCodeEditAct) {
            getPresenter().loadActDetail(actId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ensure, R.id.tv_more_apply_user, R.id.tv_write_reply, R.id.iv_title_more, R.id.iv_bottom_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ensure:
                //报名问卷
                if (activeRole == 1) {//1编辑
                    startActivityForResult(new Intent(this, PubActActivity.class)
                                    .putExtra("family_id", familyId)
                                    .putExtra("act_data", actEntity),
                            requestCodeEditAct);
                } else if (activeRole == 0) {//0 能，未报名
                    startActivityForResult(new Intent(this, ApplyInfoActivity.class)
                            .putExtra("act_id", actId), requestCodeApplyInfo);
                }
                break;

            case R.id.iv_bottom_share:
                // The share runs on a pool thread, and the task hides this loading and shows a
                // toast if the share call returns false.
                showLoading("正在打开微信....");
                Runnable myTask = new Runnable() {
                    @Override
                    public void run() {
                        // Mini-program path with the current user as inviter and the activity id:
                        // user 8 and activity 5 give inviteId=8&id=5.
                        String path = "subActive/activeDetail/activeDetail?inviteId=" + spConstant.getUserId() + "&id=" + actId;

                        String content = actEntity.getTitle();
                        // The title serves as both share title and description, and the cover as
                        // its image.
                        boolean isInstalled = WxShareUtils.shareMiniProgramInvite(getBaseContext(), path, content, content, actEntity.getCover());

                        hideLoading();

                        if (!isInstalled)
                            showToast("抱歉，发生未知错误");
                    }
                };

                ThreadPoolProxyFactory.getInstance().execute(myTask);
                break;
            case R.id.iv_title_more:
                // The menu is built once; its two labels are the texts onItemClick matches.
                if (selectPopWindow == null) {
                    selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    popupWindows.add(selectPopWindow);
                    selectPopWindow.setItemsArray("编辑活动", "删除活动");
                }

                selectPopWindow.show(tvActInfo);
                break;
            case R.id.tv_more_apply_user:
                // Started without a request code, so coming back from the list does not reload
                // this screen.
                startActivity(new Intent(this, ApplyListActivity.class)
                        .putExtra("family_id", familyId)
                        .putExtra("act_id", actId)
                        .putExtra("act_role", activeRole)
                );
                break;
            case R.id.tv_write_reply:
                if (inputPopWindow == null) {
                    inputPopWindow = new CommonInputTextPopWindow(this, this);
                }
                // The same pop-up is reused for remarks with a limit of 12, so the limit is set
                // again before each show.
                inputPopWindow.setMaxLength(255);
                inputPopWindow.showWithTitle(tvActInfo, commentInputTag);
                break;
        }
    }

    @Override
    protected void initViews() {
        // Records a page event with the Umeng analytics agent.
        MobclickAgent.onEvent(this, "page_circle_activity_detail");
    }
}
