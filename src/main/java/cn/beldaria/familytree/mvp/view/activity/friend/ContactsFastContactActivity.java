/*
 * Quick-contact screen for one user. initView takes the user id from the intent, starts a looping
 * frame animation and creates a ContactHelper. It then asks the presenter for the request status
 * and shows a loading state. The presenter answers through showCommonContact, which fills the
 * profile card and builds contactEntity, and through showContactHome, which shows the remaining
 * count. The send button hands contactEntity to ContactHelper.startFastContact. When the helper
 * calls onQuickContactAllowed, the typed text goes out as a chat message through the presenter.
 * showSendResult, showErrorMessage and onRequestFailed each close the screen.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.ContactSendRequestContract;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.presenter.friend.ContactSendRequestPresenter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.family.frameAnimationView.FrameAnimationView;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.umeng.analytics.MobclickAgent;

/**
 * 极速联系人
 */
public class ContactsFastContactActivity extends BaseMvpActivity<ContactSendRequestContract.PresenterImpl>
        implements ContactSendRequestContract.ViewImpl, ContactHelper.ContactHelperListener {

    /**
     * Stays "" until initView reads the user_id extra. When that extra is missing or empty, the
     * screen shows a toast and finishes before any request is made.
     */
    private String friendId = "";
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.fav)
    FrameAnimationView fav;
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;


    private ContactNewEntity contactEntity;
    private ContactHelper contactHelper;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initView() {
        friendId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(friendId)) {
            showToast("参数异常");
            finish();
            return;
        }
        // -1: repeat the frame animation forever
        fav.setRepeatCount(-1);
        // The list holds 60 entries, so at 150 ms per frame one loop takes 60 × 150 = 9000 ms.
        fav.setFrameDuration(150);
        fav.setImageRes(R.drawable.ico_fast_contact_frame_1,
                R.drawable.ico_fast_contact_frame_2,
                R.drawable.ico_fast_contact_frame_3,
                R.drawable.ico_fast_contact_frame_4,
                R.drawable.ico_fast_contact_frame_5,
                R.drawable.ico_fast_contact_frame_6,
                R.drawable.ico_fast_contact_frame_7,
                R.drawable.ico_fast_contact_frame_8,
                R.drawable.ico_fast_contact_frame_9,
                R.drawable.ico_fast_contact_frame_10,
                R.drawable.ico_fast_contact_frame_11,
                R.drawable.ico_fast_contact_frame_12,
                R.drawable.ico_fast_contact_frame_13,
                R.drawable.ico_fast_contact_frame_14,
                R.drawable.ico_fast_contact_frame_15,
                R.drawable.ico_fast_contact_frame_16,
                R.drawable.ico_fast_contact_frame_17,
                R.drawable.ico_fast_contact_frame_18,
                R.drawable.ico_fast_contact_frame_19,
                R.drawable.ico_fast_contact_frame_20,
                R.drawable.ico_fast_contact_frame_21,
                R.drawable.ico_fast_contact_frame_22,
                R.drawable.ico_fast_contact_frame_22,
                R.drawable.ico_fast_contact_frame_24,
                R.drawable.ico_fast_contact_frame_25,
                R.drawable.ico_fast_contact_frame_26,
                R.drawable.ico_fast_contact_frame_27,
                R.drawable.ico_fast_contact_frame_28,
                R.drawable.ico_fast_contact_frame_29,
                R.drawable.ico_fast_contact_frame_30,
                R.drawable.ico_fast_contact_frame_31,
                R.drawable.ico_fast_contact_frame_32,
                R.drawable.ico_fast_contact_frame_33,
                R.drawable.ico_fast_contact_frame_34,
                R.drawable.ico_fast_contact_frame_35,
                R.drawable.ico_fast_contact_frame_36,
                R.drawable.ico_fast_contact_frame_37,
                R.drawable.ico_fast_contact_frame_38,
                R.drawable.ico_fast_contact_frame_39,
                R.drawable.ico_fast_contact_frame_40,
                R.drawable.ico_fast_contact_frame_41,
                R.drawable.ico_fast_contact_frame_42,
                R.drawable.ico_fast_contact_frame_43,
                R.drawable.ico_fast_contact_frame_44,
                R.drawable.ico_fast_contact_frame_45,
                R.drawable.ico_fast_contact_frame_46,
                R.drawable.ico_fast_contact_frame_47,
                R.drawable.ico_fast_contact_frame_48,
                R.drawable.ico_fast_contact_frame_49,
                R.drawable.ico_fast_contact_frame_50,
                R.drawable.ico_fast_contact_frame_51,
                R.drawable.ico_fast_contact_frame_52,
                R.drawable.ico_fast_contact_frame_53,
                R.drawable.ico_fast_contact_frame_54,
                R.drawable.ico_fast_contact_frame_55,
                R.drawable.ico_fast_contact_frame_56,
                R.drawable.ico_fast_contact_frame_57,
                R.drawable.ico_fast_contact_frame_58,
                R.drawable.ico_fast_contact_frame_59,
                R.drawable.ico_fast_contact_frame_60
        );

        // The helper reports back through this activity's onQuickContactAllowed and
        // onFriendApplyPending callbacks, and onDestroy releases it.
        contactHelper = new ContactHelper(this, this, tvLeftTime);
        contactHelper.setListener(this);

        // Both requests answer asynchronously through the view callbacks. showCommonContact hides
        // the loading indicator that is shown here.
        getPresenter().checkRequestStatus(friendId);
        getPresenter().resetRequest();
        showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_fast_contact;
    }

    @Override
    protected void initListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // This only shows the count; for example, 12 characters display "12/50". Nothing
                // in this watcher limits the length.
                tvTextLength.setText(text.length() + "/50");
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send://发送请求
                // contactEntity stays null until showCommonContact has run, so a tap before the
                // profile arrives passes null to the helper.
                contactHelper.startFastContact(contactEntity);
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("极速联系");
        MobclickAgent.onEvent(this, "page_fast_contact");
    }

    @Override
    protected ContactSendRequestContract.PresenterImpl createPresenter() {
        // The activity is passed twice, once as context and once as the view that receives the
        // callbacks.
        return new ContactSendRequestPresenter(this, this);
    }

    @Override
    public void showContactHome(ContactHomeEntity entity) {
        String emptyStr = "剩余%s次";
        // The remaining count fills the %s, so a count of 3 gives "剩余3次". The count is also passed
        // as the keyword that ColorUtil colours in #FD605F.
        String leftCount = String.format(emptyStr, entity.getLeftQuickContactCount());
        tvLeftTime.setText(ColorUtil.colorKeyword(leftCount, "#FD605F", "" + entity.getLeftQuickContactCount()));
    }

    @Override
    public void showSendResult(SendMsgResultEntity entity) {
        // A successful send hides the loading indicator, confirms with a toast and closes the
        // screen.
        hideLoading();
        showToast("发送成功");
        finish();
    }


    @Override
    public void showCommonContact(ContactCommonEntity entity) {
        hideLoading();
        // A null profile cannot fill the card or build contactEntity, so the screen shows a toast
        // and closes.
        if (entity == null) {
            showToast("服务异常");
            finish();
            return;
        }
        // This converted entity is what the send button later gives to the helper.
        contactEntity = ContactNewEntity.convertEntity(entity);
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, entity.getAvatar());
        // The avatar URL is stored as the view's tag so sendMessage can read it back and pass it
        // to the presenter.
        ivAvatar.setTag(entity.getAvatar());
        tvUserName.setText(entity.getName());
        //公司、职位
        String company = "";
        String position = entity.getPosition();
        String companyName = entity.getCompany();
        // A line is added when at least one of the two values is present. For example, company
        // "Acme" with no position gives "Acme \n", and a position alone gives " Sales\n".
        if (!TextUtils.isEmpty(position) || !TextUtils.isEmpty(companyName)) {
            company = (TextUtils.isEmpty(companyName) ? "" : companyName) + " " + (TextUtils.isEmpty(position) ? "" : position) + "\n";
        }
        String school = "";
        if (!TextUtils.isEmpty(entity.getSchool())) {
            school = entity.getSchool() + "\n";
        }
        String address = "";
        if (!TextUtils.isEmpty(entity.getAddress())) {
            address = entity.getAddress();
        }
        // Lines come in the order company, school, address. The address is last and gets no
        // trailing newline.
        String otherInfo = company + school + address;
        tvOtherInfo.setText(otherInfo);
    }

    @Override
    public void onQuickContactAllowed() {
        // The text is read when the helper allows sending, not when the button is tapped. An empty
        // message is not blocked here.
        String content = etContent.getText().toString();
        showLoading("正在发送消息...");
        sendMessage(content);
    }

    @Override
    public void onFriendApplyPending() {

    }


    private void sendMessage(String content) {
        //发送消息
        long date = System.currentTimeMillis();
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.setMsgType(0);
        entity.setContent(content);
        entity.setSendTime(date);
        entity.setId(-1);
        entity.setUserId(spConstant.getUserId());
        entity.setSendName(spConstant.getName());
        entity.setFriendId(friendId);
        entity.setSendAvatar(spConstant.getUserHead());
        // The tag is null if showCommonContact never ran, and the cast then passes null on.
        getPresenter().sendRequestMessage(entity, tvUserName.getText().toString(), (String) ivAvatar.getTag());
    }

    /**
     * This path hides the loading indicator and reports the request as sent and waiting for
     * approval. It returns RESULT_OK and closes, so the caller sees the same result code as a
     * success.
     */
    @Override
    public void showErrorMessage(String msg) {
        hideLoading();
        showToast("发送成功，请等待对方通过");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestFailed(String msg) {
        // Base handling runs first, then the screen closes, since it cannot work without the
        // requested data.
        super.onRequestFailed(msg);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initView returns before creating the helper when user_id is missing, so the helper can
        // be null here.
        if (contactHelper != null) {
            contactHelper.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the message field's keyboard when the screen loses focus, so it does not stay open
        // over the next screen.
        SoftInPutUtils.getInstance().hideSoftInput(this, etContent.getWindowToken());
    }



}
