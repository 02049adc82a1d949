package cn.beldaria.familytree.ui.activity.familycicler;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.ui.fragment.FamilyCiclerEamilFragment;
import cn.beldaria.familytree.ui.fragment.FamilyCiclerManageMsgFragment;
import cn.beldaria.familytree.ui.fragment.FamilyCiclerMessageFragment;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class FamilyCiclerMessageActivity extends AppCompatActivity implements View.OnClickListener {

    private int normalColor;
    private int selectedColor;
    private long familyId;

    private RadioButton manageRb;
    private FamilyCiclerMessageFragment messageFragment;
    private FamilyCiclerEamilFragment emailFragment;
    private FamilyCiclerManageMsgFragment manageFragment;
    private View messageView;
    private View emailView;
    private View manageView;

    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private int currentType = 0;
    private int fromType;

    TextView msgCountTv;//消息数目
    private TextView emailCountTv;
    private TextView msCountTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_message);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        familyId = getIntent().getLongExtra("id", -1);
        LogHelper.getInstance().log("id:" + familyId);
        selectedColor = getResources().getColor(R.color.red_light);
        normalColor = getResources().getColor(R.color.view_e5);
        RadioButton msgRB = (RadioButton) findViewById(R.id.fc_message_rb);
        RadioButton emailRb = (RadioButton) findViewById(R.id.fc_email_rb);
        manageRb = (RadioButton) findViewById(R.id.fc_manage_rb);
        msgRB.setOnClickListener(this);
        emailRb.setOnClickListener(this);
        manageRb.setOnClickListener(this);

        msgCountTv = (TextView) findViewById(R.id.fc_tv_msgcount);
        emailCountTv = (TextView) findViewById(R.id.fc_tv_emalicount);
        msCountTv = (TextView) findViewById(R.id.fc_tv_mscount);
        messageView = findViewById(R.id.fc_message_view);
        emailView = findViewById(R.id.fc_email_view);
        manageView = findViewById(R.id.fc_manage_view);

        ImageView backView = (ImageView) findViewById(R.id.toolbar_back_view);
        backView.setOnClickListener(this);
        TextView nameTv = (TextView) findViewById(R.id.toolbar_name);
        String name = getIntent().getStringExtra("family_name");
        if (TextUtils.isEmpty(name)) {
            nameTv.setText("系统提醒");
        } else {
            nameTv.setText(name + "氏家族圈提醒");
        }

        fromType = getIntent().getIntExtra("from", 0);
        if (fromType == 0) {
            showTab(0);
        } else {
            showTab(fromType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fc_message_rb://点击消息
                //先检测 是否已经选中
                if (currentType == TYPE1) {
                    return;
                }
                showTab(0);//0,1,2
                messageView.setBackgroundColor(selectedColor);
                emailView.setBackgroundColor(normalColor);
                if (manageView.getVisibility() == View.VISIBLE) {
                    manageView.setBackgroundColor(normalColor);
                }
                return;
            case R.id.fc_email_rb://点电邮
                if (currentType == TYPE2) {
                    return;
                }
                showTab(1);
                messageView.setBackgroundColor(normalColor);
                emailView.setBackgroundColor(selectedColor);
                if (manageView.getVisibility() == View.VISIBLE) {
                    manageView.setBackgroundColor(normalColor);
                }
                return;
            case R.id.fc_manage_rb://管理消息
                if (currentType == TYPE3) {
                    return;
                }
                showTab(2);
                messageView.setBackgroundColor(normalColor);
                emailView.setBackgroundColor(normalColor);
                manageView.setBackgroundColor(selectedColor);
                return;
            case R.id.toolbar_back_view://点返回
                onBackPressed();
                return;
        }
    }

    public void showTab(int type) {
        currentType = type;
        switch (type) {
            case TYPE1:
                showFragment(TYPE1);
                break;
            case TYPE2:
                msCountTv.setVisibility(View.GONE);
                showFragment(TYPE2);
                if (emailCountTv.getVisibility() == View.VISIBLE) {
                    int size = Integer.parseInt(emailCountTv.getText().toString());
                    ZPInstance.getInstance().setUnreadCount(ZPInstance.getInstance().getUnreadCount() - size);
                    emailCountTv.setVisibility(View.GONE);
                }
                break;
            case TYPE3:
                showFragment(TYPE3);
                msCountTv.setVisibility(View.GONE);
                break;
        }
    }

    private void showFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (type == 0) {
            if (messageFragment == null) {
                messageFragment = new FamilyCiclerMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("id", familyId);
                messageFragment.setArguments(bundle);
                transaction.add(R.id.fc_message_container, messageFragment);
            } else {
                transaction.show(messageFragment);
            }
        } else if (type == 1) {
            if (emailFragment == null) {
                emailFragment = new FamilyCiclerEamilFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("id", familyId);
                emailFragment.setArguments(bundle);
                transaction.add(R.id.fc_message_container, emailFragment);
            } else {
                transaction.show(emailFragment);
            }
        } else if (type == 2) {
            if (manageFragment == null) {
                manageFragment = new FamilyCiclerManageMsgFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("id", familyId);
                manageFragment.setArguments(bundle);
                transaction.add(R.id.fc_message_container, manageFragment);
            } else {
                transaction.show(manageFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }

        if (emailFragment != null) {
            transaction.hide(emailFragment);
        }

        if (manageFragment != null) {
            transaction.hide(manageFragment);
        }

    }

    /**
     * 更新消息条数
     */
    @SuppressLint("SetTextI18n")
    public void updateMsgCount(int type) {
        if (type == -1) {
            //消息减1
            if (msgCountTv.getVisibility() == View.VISIBLE) {
                try {
                    int count = Integer.parseInt(msgCountTv.getText().toString()) - 1;
                    if (count > 0) {
                        msgCountTv.setText(count + "");
                    } else {
                        msgCountTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    msgCountTv.setVisibility(View.GONE);
                }
            }

        } else {
            if (type > 0) {
                msgCountTv.setVisibility(View.VISIBLE);
                msgCountTv.setText(type + "");
            } else {
                msgCountTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新邮箱消息条数
     */
    @SuppressLint("SetTextI18n")
    public void updateEmailCount(int type) {
        if (type > 0) {
            emailCountTv.setVisibility(View.VISIBLE);
            emailCountTv.setText(type + "");
        } else {
            emailCountTv.setVisibility(View.GONE);
        }
    }


    /**
     * 更新管理中心数目
     */
    public void updateMsCount(int type) {
        if (type > 0) {
            msCountTv.setVisibility(View.VISIBLE);
            msCountTv.setText(type + "");
        } else {
            msCountTv.setVisibility(View.GONE);
        }
    }
}
