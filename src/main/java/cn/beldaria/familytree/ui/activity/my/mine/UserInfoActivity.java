/*
 * Profile screen following a presenter/view split: initData asks the presenter for the education
 * and job records, onResume reloads the user info, and the view callbacks fill the text fields and
 * the two RecyclerView lists. The lists and adapters are created in initViews, and the list
 * callbacks refill those same list objects in place. Edit mode is a view-only toggle driven by the
 * edit button's text and the header image's visibility. Adding or editing an entry opens
 * EditWorkActivity with request code 300, and result codes 303 and 304 trigger a reload of the
 * matching list.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.app.Activity;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.EditWorkActivity;
import cn.beldaria.familytree.activity.user.dialog.AuthenticationDialog;
import cn.beldaria.familytree.activity.user.dividerItemdecoration.MyDividerItemDecoration;
import cn.beldaria.familytree.activity.user.presenter.UserInfoPresenter;
import cn.beldaria.familytree.activity.user.view.UserInfoView;
import cn.beldaria.familytree.adapter.EducationAdapter;
import cn.beldaria.familytree.adapter.JobAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements UserInfoView, EducationAdapter.EduAdapterItemClickLisenter {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.born_time)
    TextView bornTime;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.ancestral)
    TextView ancestral;
    @BindView(R.id.autograph)
    TextView autograph;
    @BindView(R.id.job_rec)
    RecyclerView jobRec;
    @BindView(R.id.edu_rec)
    RecyclerView eduRec;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.person_img)
    ImageView personImg;
    @BindView(R.id.edit_message)
    Button editMessage;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.view_blank)
    View viewBlank;
    @BindView(R.id.educa_rec)
    ConstraintLayout educaRec;
    @BindView(R.id.person_title)
    TextView personTitle;
    @BindView(R.id.edit_essemtial_info)
    TextView editEssemtialInfo;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_edu)
    TextView editEdu;
    @BindView(R.id.edit_job)
    TextView editJob;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.authentication_img)
    ImageView authenticationImg;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.person_v_indent)
    TextView personVIndent;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.edit_relative)
    RelativeLayout mBtnRl;
    /**
     * jobAdapter and eduAdapter are built over jobList and eduList.
     */
    private LinearLayoutManager jobLayoutManager, eduLayoutManager;
    private JobAdapter jobAdapter;
    private EducationAdapter eduAdapter;
    /**
     * The callbacks clear and refill this same list object rather than replacing it, then notify
     * the adapter.
     */
    List<CurriculumVitaeEntity.DataBean> jobList;

    List<CurriculumVitaeEntity.DataBean> eduList;

    private String userId;
    /**
     * Lets the anonymous listeners below refer to the activity, since inside them `this` is the
     * listener.
     */
    private Activity activity=this;
    /**
     * Calls createPresenter, so each call returns a new UserInfoPresenter instance.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initData() {
        // userId is read from spConstant and reused by onResume and onActivityResult for later
        // requests.
        userId= spConstant.getUserId();
        ((UserInfoPresenter)presenter).loadCurriculumVitaeDetail("edu",userId);
        ((UserInfoPresenter)presenter).loadCurriculumVitae("job",userId);

    }

    public void onViewReady() {

        initViews();
    }

    /**
     * User info reloads every time the screen returns to the foreground. This is the only refresh
     * after ModifyUserInfoActivity, UpdatePhoneActivity or BindPhoneActivity, because those are
     * started without expecting a result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((UserInfoPresenter)presenter).loadUserInfo("",userId,"");
    }

    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this, this, this);
    }


    public void initViews() {
        StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.text_8));
        personImg.setVisibility(View.VISIBLE);

        toolbar.setBackgroundColor(getResources().getColor(R.color.text_8));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The header image's visibility marks edit mode: visible means normal mode, so
                // back finishes. Hidden restores only these three views; the edit links and the
                // button text keep their current state.
                if (personImg.getVisibility() == View.VISIBLE) {


                    finish();

                } else {
                    personImg.setVisibility(View.VISIBLE);
                    mBtnRl.setVisibility(View.VISIBLE);
                    viewBlank.setVisibility(View.VISIBLE);
                }
            }
        });
        // Disables the lists' own nested scrolling inside their parent layout.
        jobRec.setNestedScrollingEnabled(false);
        eduRec.setNestedScrollingEnabled(false);
        jobLayoutManager = new LinearLayoutManager(getApplicationContext());
        eduLayoutManager = new LinearLayoutManager(getApplicationContext());
        jobRec.setLayoutManager(jobLayoutManager);
        eduRec.setLayoutManager(eduLayoutManager);


        jobRec.addItemDecoration(new MyDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.view_f)));
        eduRec.addItemDecoration(new MyDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.view_f)));


        jobList = new ArrayList<>();

        eduList = new ArrayList<>();

        jobAdapter = new JobAdapter(this, jobList);
        // Passing this registers the activity as the education item click listener, which ends up
        // in onItemClick.
        eduAdapter = new EducationAdapter(getApplicationContext(), eduList,this);

        jobRec.setAdapter(jobAdapter);

        jobAdapter.setItemListener(new JobAdapter.ItemInterface() {
            @Override
            public void onEdit(CurriculumVitaeEntity.DataBean data) {
                // A job entry in review shows dialog type "0", and an accepted entry shows type
                // "1". Any other status opens EditWorkActivity in modify mode with the entry,
                // using request code 300.
                if (data.getStatus().equals("waiting")) {
                    AuthenticationDialog.newInstance("0", "您的工作身份正在认证中,若需修改请等审核结束后操作",  data).show(getSupportFragmentManager(), "checksatus");

                }else if (data.getStatus().equals("accepted")){
                    AuthenticationDialog.newInstance("1", "您已认证此身份,若修改需请重新认证", data).show(getSupportFragmentManager(), "checksatus");

                }else {
                    activity.startActivityForResult(new Intent(activity,
                            EditWorkActivity.class)
                            .putExtra("type","job")
                            .putExtra("category","modify")
                            .putExtra("data", data), 300);
                }
            }
        });



        eduRec.setAdapter(eduAdapter);
    }

    /**
     * One handler covers all nine bound ids; the edit-only rows check a visibility flag before
     * acting.
     */
    @OnClick({R.id.base_rl, R.id.mobile_rl, R.id.edit_message, R.id.edit_essemtial_info, R.id.edit_phone, R.id.edit_edu, R.id.edit_job, R.id.person_img, R.id.person_v_indent})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.edit_essemtial_info:
                startActivity(new Intent(this, ModifyUserInfoActivity.class));
                break;
            case R.id.base_rl:
                // The visibility of the basic-info edit link is used as the edit mode flag, so
                // tapping this row does nothing outside edit mode.
                if (editEssemtialInfo.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(this, ModifyUserInfoActivity.class));
                }
                break;

            case R.id.edit_phone:
                // A stored mobile number opens the update screen; no number opens the bind screen
                // with type "mine".
                if (!TextUtils.isEmpty(spConstant.getMobile())){
                    startActivity(new Intent(activity, UpdatePhoneActivity.class));
                }else {
                    startActivity(new Intent(activity, BindPhoneActivity.class).putExtra("type","mine"));
                }
                break;
            case R.id.edit_edu:
                // New entries use request code 300; onActivityResult reloads the list when the
                // editor returns 303 or 304.
                startActivityForResult(new Intent(this, EditWorkActivity.class)
                        .putExtra("type","edu")
                        .putExtra("category","add"), 300);
                break;
            case R.id.edit_job:
                startActivityForResult(new Intent(this, EditWorkActivity.class)
                        .putExtra("type","job")
                        .putExtra("category","add"), 300);
                break;
            // the edit button toggles edit mode the same way as the header image
            case R.id.edit_message:
            case R.id.person_img:
                // Both paths hide these three views, so after leaving edit mode with "保存" they
                // stay hidden until the navigation button restores them.
                personImg.setVisibility(View.GONE);
                mBtnRl.setVisibility(View.GONE);
                viewBlank.setVisibility(View.GONE);
                // The text "保存" marks the leave-edit path: it hides the edit links and restores
                // the button label and title. Any other text shows the edit links and sets the
                // button text to "保存".
                if (editMessage.getText().toString().equals("保存")) {
                    editEdu.setVisibility(View.GONE);
                    editJob.setVisibility(View.GONE);

                    editEssemtialInfo.setVisibility(View.GONE);
                    editPhone.setVisibility(View.GONE);

                    editMessage.setText("编辑个人资料");
                    editMessage.setVisibility(View.VISIBLE);

                    personTitle.setText("个人资料");
                } else {
                    editEdu.setVisibility(View.VISIBLE);
                    editJob.setVisibility(View.VISIBLE);

                    editEssemtialInfo.setVisibility(View.VISIBLE);
                    editPhone.setVisibility(View.VISIBLE);


                    editMessage.setText("保存");
                    personTitle.setText("编辑信息");

                }

                break;
            case R.id.mobile_rl:
                // Mirrors edit_phone but acts only while the phone edit link is visible, that is,
                // in edit mode.
                if (editPhone.getVisibility() == View.VISIBLE){
                    if (!TextUtils.isEmpty(spConstant.getMobile())){
                        startActivity(new Intent(activity, UpdatePhoneActivity.class));
                    }else {
                        startActivity(new Intent(activity, BindPhoneActivity.class).putExtra("type","mine"));
                    }
                }

                break;
        }
    }

    /**
     * Presenter messages are ignored; nothing is shown to the user.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showCurriculumVitae(CurriculumVitaeEntity entity) {

        // Clearing before addAll means each response replaces the list instead of appending to it.
        eduList.clear();
        eduList.addAll(entity.getData());
        eduAdapter.notifyDataSetChanged();

    }

    @Override
    public void showCurriculumVitaeDetail(CurriculumVitaeEntity entity) {

        jobList.clear();
        jobList.addAll(entity.getData());
        jobAdapter.notifyDataSetChanged();

    }



    @Override
    public void showUserInfo(NormalEntity<UserInfoEntity> normalEntity) {
        // The name and avatar URL are cached in spConstant before the views are updated.
        spConstant.setName(normalEntity.getData().getUserName());
        spConstant.setUserHead(normalEntity.getData().getAvatar_url());
        // An empty mobile number or birth date shows the "暂无数据" placeholder.
        mobile.setText(TextUtils.isEmpty(normalEntity.getData().getMobile()) ? "暂无数据" : normalEntity.getData().getMobile());
        bornTime.setText(TextUtils.isEmpty(normalEntity.getData().getBornAt()) ? "暂无数据" : normalEntity.getData().getBornAt());
        name.setText(normalEntity.getData().getUserName());

        spConstant.setUserHead(normalEntity.getData().getAvatar_url());

        // Only identity 1 shows the authentication badge; any other value hides it.
        if (normalEntity.getData().getIdentity()==1) {

            authenticationImg.setVisibility(View.VISIBLE);
        }else {

            authenticationImg.setVisibility(View.GONE);

        }

        // Only "male" gets the men icon; any other sex value gets the women icon.
        if (normalEntity.getData().getSex().equals("male")){

            sexImg.setImageResource(R.drawable.men);
        }else {

            sexImg.setImageResource(R.drawable.women);
        }




        autograph.setText(TextUtils.isEmpty(normalEntity.getData().getIntroduction()) ? "用一句话介绍一下自己吧"
                : normalEntity.getData().getIntroduction());

        // default_man_head is passed for both fallback drawables, with the avatar URL as the
        // source.
        ImageLoadMnanger.INSTANCE.loadImage(circleImageView,R.drawable.default_man_head,R.drawable.default_man_head, normalEntity.getData().getAvatar_url());

        // VIP styling needs a cached VIP level above 0 and an expiry that is not past. Level 1
        // uses the normal VIP icon and any higher level the super VIP icon. For example, level 2
        // with a future expiry gives a red name and the super icon, while an empty expiry gives
        // the plain style.
        if (spConstant.getVip()>0&&isNotExpired(normalEntity.getData().getVipExpiredAt())!=0){
            name.setTextColor(getResources().getColor(R.color.red_light));
            vipImg.setVisibility(View.VISIBLE);
            if (spConstant.getVip()==1){
                vipImg.setImageResource(R.drawable.noraml_vip_icon);
            }else {
                vipImg.setImageResource(R.drawable.supervip_icon);
            }
        }else {
            name.setTextColor(getResources().getColor(R.color.text_3));
            vipImg.setVisibility(View.GONE);
        }

        String address, constellationText;
        // The literal string "null" is treated as missing, the same as an empty address.
        if (!TextUtils.isEmpty(normalEntity.getData().getAddress())&&!normalEntity.getData().getAddress().equals("null")){
            address = normalEntity.getData().getAddress();
        }else {

            address="暂无数据";
        }

        if (TextUtils.isEmpty(normalEntity.getData().getConstellation())){

            constellationText="暂无数据";
        }else {
            constellationText=normalEntity.getData().getConstellation();
        }

        // Appends one group of four tabs for each character by which the constellation text is
        // longer than the address. For example, an address of 2 characters and a constellation of
        // 3 adds one group.
        StringBuffer stringBuffer = new StringBuffer(address);

        if (constellationText.length()>address.length()){

            for (int i =0;i<constellationText.length()-address.length();i++){

                stringBuffer.append("\t\t\t\t");
            }

        }


        place.setText(stringBuffer);

        // Origin address uses the same empty-or-"null" rule as the address above.
        ancestral.setText(!TextUtils.isEmpty(normalEntity.getData().getOriginAddress())&&!normalEntity.getData().getOriginAddress().equals("null") ? normalEntity.getData().getOriginAddress() : "暂无数据");
        constellation.setText(constellationText);





    }

    /**
     * 返回1  没有过期
     * 返回 0  过期
     * @param vipExpiredAt
     * @return
     */
    private int isNotExpired(String vipExpiredAt) {

        // Empty or null input counts as expired and returns 0 without parsing.
        if (TextUtils.isEmpty(vipExpiredAt)) return 0;

        int isNotExpired = 1;
        // Parses in "yyyy-MM-dd HH:mm:ss" with the device's default time zone; unparseable text is
        // logged and returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date  maxDate = new Date();
        long from = 0, to = 0;
        try {
                from = format.parse(vipExpiredAt).getTime();
                to = System.currentTimeMillis();

        } catch (ParseException e1) {
            e1.printStackTrace();
            return 0;
        }

        // Only a current time strictly after the expiry returns 0, so an expiry equal to the
        // current millisecond still counts as not expired.
        if (to>from){
            isNotExpired = 0;
        }

        return isNotExpired;
    }

    @Override
    public void onItemClick(CurriculumVitaeEntity.DataBean curriculumVitaeEntity) {
        // Education entries open in modify mode with request code 300 directly; unlike job
        // entries, their status is not checked.
        activity.startActivityForResult(new Intent(activity,
                EditWorkActivity.class)
                .putExtra("type","edu")
                .putExtra("category","modify")
                .putExtra("data", curriculumVitaeEntity), 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Dispatches on resultCode only, whatever the requestCode. 303 reloads through
        // loadCurriculumVitaeDetail("edu") and 304 through loadCurriculumVitae("job"); other codes
        // are ignored.
        switch (resultCode){
            case 303:

                ((UserInfoPresenter)presenter).loadCurriculumVitaeDetail("edu",userId);
                break;
            case 304:

                ((UserInfoPresenter)presenter).loadCurriculumVitae("job",userId);
                break;
                default:
                    break;



        }

    }
}
