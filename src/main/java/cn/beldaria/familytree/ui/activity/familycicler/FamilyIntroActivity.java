/*
 * Shows a family's introduction screen with three entry buttons, and sends each tap either to
 * reading an existing topic or to writing a new one. On every resume it asks the presenter for the
 * clan detail. The onFamilyClanLoaded callback stores the family name and indexes the info entries
 * by label in infoMap. A tap looks up its entry under a fixed label. A subjectId of 0 means no
 * topic exists yet: callers whose permission string contains the matching add key open the
 * publishing screen, and everyone else gets a reminder toast. A nonzero subjectId opens the topic
 * detail. A result code of 102 from either child screen closes this one as well.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.view.activity.topic.NewPubTopicActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.presenter.NewFamilyCirclePresenter;
import cn.beldaria.familytree.ui.view.NewFamilyCircleView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class FamilyIntroActivity extends BaseActivity implements NewFamilyCircleView {

    /**
     * Title bar that initViews pads for the status bar; the view binding fills it in, so it is
     * null before binding and after unbind.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Last detail handed over by the presenter; it only feeds familyName and infoMap.
     */
    private FamilyClanDetailEntity clanDetail;
    /**
     * Info entries keyed by their label, read by the three click branches with fixed keys. It is
     * empty until the first load finishes, so a tap before then shows the error toast.
     */
    private Map<String,FamilyClanDetailEntity.DataBean.InfoListBean> infoMap;
    /**
     * Stays -1 when the launching intent carries no family_id extra.
     */
    private int familyId;
    /**
     * Permission keys supplied by the caller; initData never leaves it null, so the contains
     * checks below cannot throw.
     */
    private String permission = "";
    /**
     * Copied from the loaded clan and forwarded to the publishing screen; empty until the first
     * load completes.
     */
    private String familyName = "";

    @Override
    public BasePresenter createPresenter() {
        return createFamilyCirclePresenter();
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColorOpaque(this, 0);
        StatusBarUtil.setStatusBarDarkMode(this, true);
        StatusBarUtil.applyStatusBarPadding(this, rlTitle);
    }



    @Override
    public void initData() {
        infoMap = new HashMap<>();
        Intent intent = getIntent();
        if(intent != null){
            familyId = intent.getIntExtra("family_id",-1);
            permission = intent.getStringExtra("permission");
            // A missing extra yields null, which becomes an empty string that contains no add key
            // and so grants nothing.
            if(permission == null){
                permission = "";
            }
        }

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the return from the publishing or detail screen, so
        // the entries reflect anything written there once the reload completes.
        super.onResume();
        ((NewFamilyCirclePresenter)presenter).loadFamilyClanDetail(spConstant.getUserId(),familyId);
    }

    @Override
    public void showDynamicZan(DynamicZanEntity zanEntity) {
    }

    public NewFamilyCirclePresenter createFamilyCirclePresenter() {
        // The activity fills all three presenter arguments.
        return new NewFamilyCirclePresenter(this,this,this);
    }



    @Override
    public void showDynamic(FcDynamiEntity data) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    public void onStringLoaded(String tag) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches rlTitle and the four click handlers through FamilyIntroActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * All four buttons share this handler; the three content branches follow one pattern, each
     * with its own label and add key.
     */
    @OnClick({R.id.iv_back, R.id.iv_family_history, R.id.iv_family_name_sort,R.id.iv_family_zuxun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_family_history:
                //进入家族源流
                FamilyClanDetailEntity.DataBean.InfoListBean infoListBean = infoMap.get("家族源流");
                // No entry under this label, either because the load has not finished or because
                // the loaded list held none.
                if(infoListBean == null){
                    ToastUtil.showShortToast(this,"未知错误");
                    return;
                }
                // A subjectId of 0 means no topic is attached yet, so the choice is between
                // writing one and a reminder. A nonzero id opens TopicDetailActivity with that id
                // under request code 203.
                if(infoListBean.getSubjectId() == 0){
                    //还没有家族源流
                    if(permission.contains("jiazuyuanliu_add")){
                        // contains is a substring test, so a permission string such as
                        // "x,jiazuyuanliu_add" passes. Ids are cast so they travel as long extras,
                        // and request code 200 marks the publishing screen.
                        startActivityForResult(new Intent(this, NewPubTopicActivity.class)
                                .putExtra("family_id", (long) familyId)
                                .putExtra("family_name",familyName)
                                        .putExtra("app_id",(long)infoListBean.getId())
                                        .putExtra("topic_type","家族源流")
                                ,200);
                    }else {
                        ToastUtil.showShortToast(getApplicationContext(),"该家族还未填写家族源流，快去提醒家族管理员填写吧");
                    }
                }else {
                    //进入详情
                    startActivityForResult(new Intent(this, TopicDetailActivity.class)
                                    .putExtra("topic_id", (long) infoListBean.getSubjectId())
                                    .putExtra("app_id",(long)infoListBean.getId())
                                    .putExtra("topic_type","家族源流")
                            ,203);
                }

                break;
            case R.id.iv_family_name_sort:
                //进入家族字辈堂号
                FamilyClanDetailEntity.DataBean.InfoListBean infoListBean_tang = infoMap.get("字辈堂号");
                if(infoListBean_tang == null){
                    ToastUtil.showShortToast(this,"未知错误");
                    return;
                }
                // Same flow as the history branch, keyed by "字辈堂号" and the zihaotangbei_add key.
                if(infoListBean_tang.getSubjectId() == 0){
                    //还没有字辈堂号
                    if(permission.contains("zihaotangbei_add")){
                        startActivityForResult(new Intent(this, NewPubTopicActivity.class)
                                .putExtra("family_id", (long) familyId)
                                .putExtra("family_name",familyName)
                                .putExtra("app_id",(long)infoListBean_tang.getId())
                                .putExtra("topic_type","字辈堂号")
                                ,200);
                    }else {
                        ToastUtil.showShortToast(getApplicationContext(),"该家族还未填写字辈堂号，快去提醒家族管理员填写吧");
                    }
                }else {
                    //进入详情
                    startActivityForResult(new Intent(this, TopicDetailActivity.class)
                                    .putExtra("topic_id", (long) infoListBean_tang.getSubjectId())
                                    .putExtra("app_id",(long)infoListBean_tang.getId())
                                    .putExtra("topic_type","字辈堂号")
                            ,203);
                }
                break;
            case R.id.iv_family_zuxun:
                //进入家族祖训
                FamilyClanDetailEntity.DataBean.InfoListBean infoListBean_zuxun = infoMap.get("家族祖训");
                if(infoListBean_zuxun == null){
                    ToastUtil.showShortToast(this,"未知错误");
                    return;
                }
                // Same flow again, keyed by "家族祖训" and the jiazuyuanzuxun_add key.
                if(infoListBean_zuxun.getSubjectId() == 0){
                    //还没有家族祖训
                    if(permission.contains("jiazuyuanzuxun_add")){
                        startActivityForResult(new Intent(this, NewPubTopicActivity.class)
                                .putExtra("family_id", (long) familyId)
                                .putExtra("family_name",familyName)
                                .putExtra("app_id",(long)infoListBean_zuxun.getId())
                                .putExtra("topic_type","家族祖训")
                                ,200);
                    }else {
                        ToastUtil.showShortToast(getApplicationContext(),"该家族还未填写家族祖训，快去提醒家族管理员填写吧");
                    }
                }else {
                    //进入详情
                    startActivityForResult(new Intent(this, TopicDetailActivity.class)
                                    .putExtra("topic_id", (long) infoListBean_zuxun.getSubjectId())
                                    .putExtra("app_id",(long)infoListBean_zuxun.getId())
                                    .putExtra("topic_type","家族祖训")
                            ,203);
                }
                break;
        }
    }

    @Override
    public void onFamilyClanLoaded(FamilyClanDetailEntity familyClanDetailEntity) {
       // Called by the presenter after loadFamilyClanDetail. Entries are put by label, so a later
       // entry with the same label replaces an earlier one, and labels from an older load stay in
       // the map.
       this.clanDetail = familyClanDetailEntity;
       if(clanDetail != null){
           familyName = clanDetail.getData().getFamilyClan().getName();
       }
       if(clanDetail != null && clanDetail.getData().getInfoList()!= null){
           for(FamilyClanDetailEntity.DataBean.InfoListBean b: clanDetail.getData().getInfoList()){
               infoMap.put(b.getLabel(),b);
           }
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 102 from either child screen closes this one too; any other result leaves it
        // open, and onResume reloads the detail.
        if(resultCode == 102){
            finish();
        }
    }
}
