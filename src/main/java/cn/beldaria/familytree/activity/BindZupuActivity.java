/*
 * Card-binding screen: the user enters a card number and password and submits them to
 * BindZupuPresenter. The text-change callbacks show each field's clear icon only while that field
 * has text. The bind button checks that both fields are filled before calling presenter.bindZupu.
 * Through its BindZupuView methods, the screen shows a toast for messages. After a bind it shows a
 * dialog whose success action opens the card's web page with the access token attached.
 */
package cn.beldaria.familytree.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.dialog.BindZupuDialog;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.presenter.BindZupuPresenter;
import cn.beldaria.familytree.ui.view.BindZupuView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.umeng.analytics.MobclickAgent;

public class BindZupuActivity extends BaseActivity<BaseView, BindZupuPresenter> implements BindZupuView {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.et_cardnum)
    EditText et_cardnum;
    @BindView(R.id.iv_zpclear)
    ImageView iv_zpclear;
    @BindView(R.id.et_cardpw)
    EditText et_cardpw;
    @BindView(R.id.iv_cardpwclear)
    ImageView iv_cardpwclear;
    @BindView(R.id.btn_bind)
    Button btn_bind;

    @BindView(R.id.common_top_bar)
    RelativeLayout commonTopBar;
    String zupuInfo;
    @BindView(R.id.btn_enter)
    Button btn_enter;
    /**
     * Captured when the activity instance is created; it refers to this activity and is used by
     * the enter button.
     */
    private Context context = this;
    /**
     * Read from the "index" extra, defaulting to 0; the value 2 hides the enter button.
     */
    private int index;

    @BindView(R.id.ll_left_img)
    ImageView llLeftImg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_zpnum)
    TextView tv_zpnum;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindzupu;
    }

    @Override
    public void initViews() {
        initTopBar();
        // Logs a Umeng analytics event each time the views are set up.
        MobclickAgent.onEvent(this, "page_bind_zupu_card");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onZupuBound() {
        // The dialog's success callback, not this method, starts the next screen.
        BindZupuDialog dialog = BindZupuDialog.newInstance();
        dialog.setListener(new BindZupuDialog.onBindZupuSuccessLisenter() {
            @Override
            public void onBindZupuSuccess() {
                // The extra is the stored zupu URL followed by "?access_token=" and the access
                // token. For example, URL u and token t give "u?access_token=t".
                startActivity(new Intent(getApplicationContext(), SearchZuPulActivity.class).putExtra("url", spConstant.getZupuUrl() + "?access_token=" + spConstant.getAccessToken()));
            }
        });

        dialog.show(getSupportFragmentManager(), "binzupu");
    }

    @Override
    public BindZupuPresenter createPresenter() {
        // The activity itself is passed for all three constructor arguments.
        return new BindZupuPresenter(this, this, this);
    }

    @OnTextChanged(value = R.id.et_cardnum, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedOld(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_cardpw, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedNew(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_cardnum, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedOld(CharSequence s, int start, int before, int count) {

        // Clearing through iv_zpclear calls setText(""), which fires this callback again and hides
        // the icon.
        if (!TextUtils.isEmpty(s.toString())) {
            iv_zpclear.setVisibility(View.VISIBLE);
        } else {
            iv_zpclear.setVisibility(View.GONE);

        }
    }

    @OnTextChanged(value = R.id.et_cardpw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedNew(CharSequence s, int start, int before, int count) {
        // Same rule for the password field: the icon shows only while the field has text.
        if (!TextUtils.isEmpty(s.toString())) {
            iv_cardpwclear.setVisibility(View.VISIBLE);
        } else {
            iv_cardpwclear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_cardnum, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedOld(Editable s) {
    }

    @OnTextChanged(value = R.id.et_cardpw, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNew(Editable s) {
    }


    public void initTopBar() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        ivRight.setVisibility(View.VISIBLE);
        commonTopBar.setBackgroundColor(getResources().getColor(R.color.lsq_color_white));
        tv_title.setTextColor(getResources().getColor(R.color.black));
        llLeftImg.setImageResource(R.drawable.back_gray);
        ivRight.setImageResource(R.drawable.help_bg);
        index = getIntent().getIntExtra("index", 0);
        ll_left.setVisibility(View.VISIBLE);
        tv_title.setText("绑定族谱卡");
        zupuInfo = spConstant.getZupuUrl();
        // Index 2 hides the enter button; every other value, including a missing extra, shows it.
        if (index == 2) {
            btn_enter.setVisibility(View.GONE);
        } else {
            btn_enter.setVisibility(View.VISIBLE);

        }
    }


    @OnClick({R.id.ll_left, R.id.iv_zpclear, R.id.iv_cardpwclear, R.id.btn_bind, R.id.btn_enter, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.iv_zpclear:
                et_cardnum.setText("");
                break;

            case R.id.iv_cardpwclear:
                et_cardpw.setText("");
                break;

            case R.id.btn_bind:
                String cardnum = et_cardnum.getText().toString();
                String cardpw = et_cardpw.getText().toString();
                // The card number is checked first, so only one toast shows when both fields are
                // empty. return leaves onClick without reaching the presenter.
                if (TextUtils.isEmpty(cardnum)) {
                    ToastUtil.showShortToast(this, "请输入您的族谱卡号!");
                    return;
                }
                if (TextUtils.isEmpty(cardpw)) {
                    ToastUtil.showShortToast(this, "请输入您的族谱卡密");
                    return;
                }
                // Runs only when both fields are non-empty; the result comes back through
                // onZupuBound or showMessage.
                presenter.bindZupu(cardnum, cardpw);
                break;

            case R.id.btn_enter:
                // Leaves through Utilities.startActivityClearTop to MainActivity, without binding.
                Utilities.startActivityClearTop(context, MainActivity.class);
                break;
            case R.id.iv_right:
                // The help icon opens the about screen with no extras.
                startActivity(new Intent(getApplicationContext(), AboutZupuCardActivity.class));
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToast(this, msg);
    }
}
