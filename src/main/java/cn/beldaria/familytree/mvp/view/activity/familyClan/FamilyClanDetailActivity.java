/*
 * Builds the detail page for one family circle: it reads the circle id from the launching Intent
 * and asks the presenter for the detail, and the presenter hands the result back through
 * showClanDetail, which redraws the whole page. showClanDetail also fills the shared fields
 * permission, clanName, familyName and appListMap. onViewClicked reads those fields to decide
 * where each tap goes, so clicks only route correctly after at least one detail has arrived.
 * onResume asks for the detail again whenever the id is valid, so the page is rebuilt when the
 * user returns from any screen it opened.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanDetailContract;
import cn.beldaria.familytree.mvp.model.familyClan.AppListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanDetailPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.NewPubTopicActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanManagerAdapter;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerManagerActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述、家族圈详情
 * 1,家族圈管理员列表
 * 2,家族圈是否有管理权限，有则有入口，没有则隐藏
 * 3,家族文化
 * 字辈堂号，家族源流，家族祖训===已有话题时跳转到指定的话题详情页面
 * 话题不存在且有添加权限的情况下，跳转发布帖子页面
 */

public class FamilyClanDetailActivity extends BaseMvpActivity<FamilyClanDetailContract.PresenterImpl> implements FamilyClanDetailContract.ViewImpl {


    @BindView(R.id.iv_fc_avatar)
    ImageView ivFcAvatar;
    @BindView(R.id.iv_manager_family_clan)
    ImageView ivManagerFamilyClan;
    @BindView(R.id.iv_name_han_zi_image)
    ImageView ivNameHanZiImage;
    @BindView(R.id.tv_fc_name)
    TextView tvFcName;
    @BindView(R.id.tv_user_and_topic_count)
    TextView tvUserAndTopicCount;
    @BindView(R.id.rl_family_clan_base_info)
    RelativeLayout rlFamilyClanBaseInfo;
    @BindView(R.id.rl_name_info)
    RelativeLayout rlNameInfo;
    @BindView(R.id.tv_name_intro)
    TextView tvNameIntro;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.tv_name_population)
    TextView tvNamePopulation;
    @BindView(R.id.tv_yuan_liu)
    TextView tvYuanLiu;
    @BindView(R.id.tv_zi_bei)
    TextView tvZiBei;
    @BindView(R.id.tv_zu_xun)
    TextView tvZuXun;
    @BindView(R.id.tv_family_clan_manager_count)
    TextView tvFamilyClanManagerCount;
    //申请加入家族圈
    @BindView(R.id.cv_join_fc)
    CardView cvJoinFc;
    @BindView(R.id.rv_manager)
    RecyclerView rvManager;

    @BindView(R.id.tv_yuan_liu_title)
    TextView tvYuanLiuTitle;
    @BindView(R.id.tv_zi_bei_title)
    TextView tvZiBeiTitle;
    @BindView(R.id.tv_zu_xun_title)
    TextView tvZuXunTitle;

    @BindView(R.id.tv_join_fc)
    TextView tvJoinFc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_manager_title)
    TextView tvManagerTitle;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;

    /**
     * -1 means "no id": initData closes the page on it and onResume skips the reload.
     */
    private int familyId = -1;

    private FamilyClanManagerAdapter managerAdapter;
    /**
     * Maps each app entry's code to its entry, such as "jiazuyuanliu" to the family-origin entry;
     * showClanDetail fills it and the three culture click cases read it. A later entry with the
     * same code replaces the earlier one.
     */
    private Map<String,AppListEntity> appListMap;

    private String clanName ="";
    private String familyName = "";
    /**
     * Raw permission string from the role; checks use substring contains, so
     * "familyclan_update,jiazuyuanliu_add" grants both the manage icon and adding a family-origin
     * post.
     */
    private String permission ="";
    private boolean canManage = false;


    /**
     * Taken from the "tag" extra; when true, an accepted or pending member sees an "enter circle"
     * button instead of having the join card hidden.
     */
    private boolean fromTag = false;

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_family_clan_detail;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            familyId = intent.getIntExtra("family_id", -1);
            fromTag = intent.getBooleanExtra("tag",false);
        }
        // A missing extra also yields -1, so both cases toast and finish; the return skips adapter
        // setup and the detail request.
        if (familyId == -1) {
            showToast("参数错误");
            finish();
            return;
        }
        managerAdapter = new FamilyClanManagerAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Managers are shown as one horizontal row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvManager.setLayoutManager(manager);
        rvManager.setAdapter(managerAdapter);
        // The map must exist before the first detail arrives, because showClanDetail puts entries
        // into it without a null check.
        appListMap = new HashMap<>();
        getPresenter().getDetail(familyId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // Records a page-view analytics event each time the views are set up.
        MobclickAgent.onEvent(this,"page_circle_detail");
    }

    @Override
    protected FamilyClanDetailContract.PresenterImpl createPresenter() {
        return new FamilyClanDetailPresenter(this, this);
    }

    @Override
    public void showClanDetail(FamilyClanAllEntity entity) {
        int managerCount = 0;
        FamilyClanEntity familyClanEntity = entity.getData().getFamilyClan();
        tvFcName.setText(familyClanEntity.getName());
        //设置成员数和访问数
        String userAndTopicCount = "";
        // A site id of -1 switches the wording to a generic circle and hides the surname block;
        // for example 12 members and 340 views give "12成员 · 340访问".
        if (entity.getData().getFamilyClan().getSiteId() == -1){
            userAndTopicCount = String.format("%s成员 · %s访问",""+familyClanEntity.getMemberNumber()
                    ,""+familyClanEntity.getViews());
            tvJoinFc.setText("加入圈子");
            tvTitle.setText("圈子详情");
            rlNameInfo.setVisibility(View.GONE);
            tvManagerTitle.setText("圈子管理员");
            tvInfoTitle.setText("圈子信息");
        }else {
            // Every other site id uses kin wording, so 12 and 340 give "12族亲 · 340访问".
            userAndTopicCount = String.format("%s族亲 · %s访问",""+familyClanEntity.getMemberNumber()
                    ,""+familyClanEntity.getViews());
        }
        tvUserAndTopicCount.setText(userAndTopicCount);
        //头像
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivFcAvatar,familyClanEntity.getAvatar());
        //名字和权限
        clanName = familyClanEntity.getName();
        familyName = familyClanEntity.getFamilyName();
        permission = entity.getData().getRole().getPermission();
        // Empty or null permission means no manage entry; otherwise the icon shows only if
        // "familyclan_update" appears anywhere in the string.
        canManage = !TextUtils.isEmpty(permission)&&permission.contains("familyclan_update");
        if (canManage){
            ivManagerFamilyClan.setVisibility(View.VISIBLE);
        }else {
            ivManagerFamilyClan.setVisibility(View.GONE);
        }
        //加入状态处理
        String state = entity.getData().getRole().getState();
        // Switching on a String requires state to be non-null; a state not listed here leaves the
        // join card as it was.
        switch (state){
            // "accept" falls through to "pending", so joined and waiting users are treated the
            // same way.
            case "accept":
                //已同意加入家族圈
            case "pending":
                //待审核
                if (fromTag){
                    cvJoinFc.setVisibility(View.VISIBLE);
                    tvJoinFc.setText("进入家族圈");
                }else {
                    cvJoinFc.setVisibility(View.GONE);
                }
                break;
            // The three cases below fall through to one branch, so anyone outside the circle sees
            // the join card.
            case "unJoin":
                //未加入家族圈
            case "refuse":
                //申请被拒绝
            case "deleted":
                //已被移出家族圈
                cvJoinFc.setVisibility(View.VISIBLE);
                break;
        }
        // Site ids 1 and -1 never show the surname block.
        if(familyClanEntity.getSiteId() == 1|| familyClanEntity.getSiteId() == -1){
            rlNameInfo.setVisibility(View.GONE);
        }else {
            rlNameInfo.setVisibility(View.VISIBLE);
            //姓名信息处理
            FamilyNameInfoEntity familyNameInfo = entity.getData().getFamilyNameInfo();
            // An id of 0 means the server sent no surname info, so the block is hidden.
            if (familyNameInfo.getId() != 0) {
                //存在姓名信息
                tvNameIntro.setText(familyNameInfo.getRemark());
                // For rank "5", the text is "排行  第 5 位"; indexOf finds "5" at index 6, so only
                // chars 6 to 7 are colored. The fixed text has no digits, so the first match is
                // the formatted value.
                String str1 = String.format("排行  第 %s 位", familyNameInfo.getRank());
                SpannableString textSpanned = new SpannableString(str1);
                //获取信息在文本中的位置
                int start = str1.indexOf(familyNameInfo.getRank());
                int end = start + familyNameInfo.getRank().length();
                textSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#B30B20")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNameSort.setText(textSpanned);

                // For population "850", the text is "人口  约 850 万"; the colored span covers indexes
                // 6 to 9, just the number.
                String str2 = String.format("人口  约 %s 万", familyNameInfo.getPopulationNumber());
                SpannableString textSpanned1 = new SpannableString(str2);
                //获取信息在文本中的位置
                int start1 = str2.indexOf(familyNameInfo.getPopulationNumber());
                int end1 = start1 + familyNameInfo.getPopulationNumber().length();
                textSpanned1.setSpan(new ForegroundColorSpan(Color.parseColor("#B30B20")), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvNamePopulation.setText(textSpanned1);
                if (!TextUtils.isEmpty(familyNameInfo.getPinyinUrl())){
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNameHanZiImage,familyNameInfo.getPinyinUrl());
                    ivNameHanZiImage.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the image's space, so the surrounding
                    // layout does not shift when there is no pinyin image.
                    ivNameHanZiImage.setVisibility(View.INVISIBLE);
                }
            }else {
                findViewById(R.id.rl_name_info).setVisibility(View.GONE);
            }
        }

        // Every entry is stored in the map, but only the three culture codes also fill their title
        // and description views; any other code is kept only for lookup.
        List<AppListEntity> appList = entity.getData().getAppList();
        if (appList != null){
            for (AppListEntity appEntity : appList){
                appListMap.put(appEntity.getCode(),appEntity);
                if (appEntity.getCode().equals("jiazuyuanliu")){
                    tvYuanLiuTitle.setText(appEntity.getName());
                    tvYuanLiu.setText(appEntity.getDescription());
                }else if (appEntity.getCode().equals("jiazuyuanzuxun")){
                    tvZuXunTitle.setText(appEntity.getName());
                    tvZuXun.setText(appEntity.getDescription());
                }else if (appEntity.getCode().equals("zihaotangbei")){
                    tvZiBeiTitle.setText(appEntity.getName());
                    tvZiBei.setText(appEntity.getDescription());
                }
            }
        }

        // The count label shows the list size, for example "(3)", and shows "(0)" with the list
        // hidden when the list is null or empty.
        if (entity.getData().getManagerList() != null && entity.getData().getManagerList().size() > 0){
            managerCount = entity.getData().getManagerList().size();
            rvManager.setVisibility(View.VISIBLE);
            managerAdapter.setItems(entity.getData().getManagerList());
        }else {
            rvManager.setVisibility(View.GONE);
        }
        tvFamilyClanManagerCount.setText("("+managerCount+")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so that changes made in the manage, topic or new-post screens appear on return.
        if (familyId!=-1){
            getPresenter().getDetail(familyId);
        }
    }

    @OnClick({R.id.iv_back, R.id.cv_join_fc, R.id.iv_manager_family_clan,R.id.tv_yuan_liu,R.id.tv_yuan_liu_title,
            R.id.tv_zi_bei,R.id.tv_zi_bei_title,R.id.tv_zu_xun,R.id.tv_zu_xun_title})
    public void onViewClicked(View view) {
        // Routes every bound click; the culture cases depend on data from the last showClanDetail.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_manager_family_clan:
                // Opens the manage screen with the id widened to long under "id", using request
                // code 203.
                startActivityForResult(new Intent(this, FamilyCiclerManagerActivity.class)
                        .putExtra("id",(long)familyId),203);
                break;
            case R.id.cv_join_fc:
                // The "enter" path is taken only when launched with the tag and the button shows
                // the enter label set in showClanDetail; otherwise the tap is a join request.
                if (fromTag&&tvJoinFc.getText().equals("进入家族圈")){
                    IntentConstant.startFamilyClanByType(this,true,familyId,familyName);
                    finish();
                    break;
                }
                // The card is hidden right after the request, and nothing here shows it again, so
                // its visibility next comes from the state in a later reload.
                getPresenter().applyToClan(familyId);
                cvJoinFc.setVisibility(View.GONE);
                break;
            case R.id.tv_yuan_liu:
            case R.id.tv_yuan_liu_title:
                //jiazuyuanliu
                AppListEntity appEntity = appListMap.get("jiazuyuanliu");
                // A non-zero id means a family-origin topic already exists, so its detail opens
                // with its topic id and app id.
                if (appEntity!=null&&appEntity.getId()!=0){
                    //直接跳转
                    startActivityForResult(new Intent(this,TopicDetailActivity.class)
                                    .putExtra("topic_id",(long)appEntity.getId())
                                    .putExtra("app_id",(long)appEntity.getAppId())
                            .putExtra("topic_type","家族源流")
                            ,203);
                }else {
                    //跳转到发言贴界面
                    //权限 jiazuyuanliu_add
                    if (TextUtils.isEmpty(permission) || !permission.contains("jiazuyuanliu_add")){
                        showToast("您没有权限，请通知管理员来添加");
                        break;
                    }
                    // With permission but no such entry in the map, the tap does nothing, because
                    // there is no app id to post under.
                    if (appEntity == null) break;
                    // Opens the new-post screen with the circle id, circle name and the entry's
                    // app id, using request code 200.
                    startActivityForResult(new Intent(this,NewPubTopicActivity.class)
                                    .putExtra("family_id",(long)familyId)
                                    .putExtra("family_name",clanName)
                                    .putExtra("app_id",(long)appEntity.getAppId())
                                    .putExtra("topic_type","家族源流"),
                            200);
                }
                break;
            // Same flow as family origin, keyed on "zihaotangbei" and its "_add" permission.
            case R.id.tv_zi_bei:
            case R.id.tv_zi_bei_title:
                //zihaotangbei
                AppListEntity appEntity1 = appListMap.get("zihaotangbei");
                if (appEntity1!=null&&appEntity1.getId()!=0){
                    //直接跳转
                    startActivityForResult(new Intent(this,TopicDetailActivity.class)
                                    .putExtra("topic_id",(long)appEntity1.getId())
                                    .putExtra("app_id",(long)appEntity1.getAppId())
                            .putExtra("topic_type","字辈堂号")
                            ,203);
                }else {
                    //跳转到发言贴界面
                    //权限 zihaotangbei_add
                    if (TextUtils.isEmpty(permission) || !permission.contains("zihaotangbei_add")){
                        showToast("您没有权限，请通知管理员来添加");
                        break;
                    }
                    if (appEntity1 == null) break;
                    startActivityForResult(new Intent(this,NewPubTopicActivity.class)
                                    .putExtra("family_id",(long)familyId)
                                    .putExtra("family_name",clanName)
                                    .putExtra("app_id",(long)appEntity1.getAppId())
                                    .putExtra("topic_type","字辈堂号"),
                            200);
                }
                break;
            // Same flow again, keyed on "jiazuyuanzuxun" and its "_add" permission.
            case R.id.tv_zu_xun:
            case R.id.tv_zu_xun_title:
                //jiazuyuanzuxun
                AppListEntity appEntity2 = appListMap.get("jiazuyuanzuxun");
                if (appEntity2!=null&&appEntity2.getId()!=0){
                    //直接跳转
                    startActivityForResult(new Intent(this,TopicDetailActivity.class)
                                    .putExtra("topic_id",(long)appEntity2.getId())
                                    .putExtra("app_id",(long)appEntity2.getAppId())
                            .putExtra("topic_type","家族祖训")
                            ,203);
                }else {
                    //跳转到发言贴界面
                    //权限 jiazuyuanzuxun_add
                    if (TextUtils.isEmpty(permission) || !permission.contains("jiazuyuanzuxun_add")){
                        showToast("您没有权限，请通知管理员来添加");
                        break;
                    }
                    if (appEntity2 == null) break;
                    startActivityForResult(new Intent(this,NewPubTopicActivity.class)
                                    .putExtra("family_id",(long)familyId)
                                    .putExtra("family_name",clanName)
                                    .putExtra("app_id",(long)appEntity2.getAppId())
                                    .putExtra("topic_type","家族祖训"),
                            200);
                }
                break;
        }
    }

    @Override
    public void onApplyFamilyCiclerResult(ApplyFamilyCiclerEntity entity) {
    }
}
