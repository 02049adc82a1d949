/*
 * Form for creating, or when a record is passed in, editing, an entry of one of two types: cash or
 * other. Name, amount and description are typed in ModifyInfoActivity (request codes 1, 2, 3;
 * result 10086). A member is picked in FamilyCiclerAddManagersActivity (request 5; result 205),
 * and the date comes from a DialogGLC. Submitting checks the fields for the current type and calls
 * presenter.addGdb. onGdbAdded then sets result 100 and finishes, which the list screen waits for.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.ui.presenter.GdbPresenter;
import cn.beldaria.familytree.ui.view.GdbAddView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class FamilyCiclerGdbAddActivity extends BaseActivity<BaseView, GdbPresenter> implements GdbAddView {


    @BindView(R.id.toolbar_name)
    TextView mToolbarNameTv;
    @BindView(R.id.gdb_name_tv)
    TextView mNameyTv;
    @BindView(R.id.gdb_money_tv)
    TextView mMoneyTv;
    @BindView(R.id.gdb_des_tv)
    TextView mDesTv;
    @BindView(R.id.gdb_des_hiht_tv)
    TextView mDesHeadTv;
    @BindView(R.id.gdb_time_tv)
    TextView mTimeTv;
    @BindView(R.id.time_hiht_tv)
    TextView mTimeHihtTv;
    @BindView(R.id.gdb_user_tv)
    TextView mUserTv;
    @BindView(R.id.money_hiht_tv)
    TextView mMoneyHihtTv;
    @BindView(R.id.des_hiht_tv)
    TextView mDesHihtTv;
    @BindView(R.id.mother_type_rb)
    RadioButton otherRb;
    @BindView(R.id.momey_rl)
    RelativeLayout mMoneyRl;

    private DialogGLC dateDialog;


    private long familyId;
    private long appId;
    /**
     * Null until a member is picked; it is passed to addGdb as it stands, even when null.
     */
    private String managerId;

    /**
     * Null when adding a new entry; holds the passed record's id as text when editing, and goes as
     * the first argument of addGdb.
     */
    private String gdbId;

    private GdbDetailEntity.DataBean gdbData;
    /**
     * Mode switch holding one of two type labels; it picks which fields are shown, which checks
     * run on submit and the type sent to addGdb.
     */
    private String gdbType = "现金捐赠";

    /**
     * Builds a fresh dialog on each call; its listener writes the chosen date string into the time
     * field.
     */
    private void showDateDialog() {
        if (dateDialog != null) {
            dateDialog = null;
        }
        dateDialog = new DialogGLC(this);
        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String gregorianDate, String lunarCalendar, int checkType) {
                //checkType 为 1 时取公历，否则取农历
                String timeStr = (checkType == 1) ? gregorianDate : lunarCalendar;
                mTimeTv.setText(timeStr);
            }
        });

        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();
            // Cancelable by back press or an outside touch; reset is called after show.
            dateDialog.reset();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gdb_add;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        mToolbarNameTv.setText("添加功德");
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        appId = getIntent().getLongExtra("appid", 0);
        // This screen reads the family id from "id", not "fid", which matches the extra the list
        // screen puts on the Intent.
        familyId = getIntent().getLongExtra("id", 0);

        // With no "data" extra the form stays in add mode and every field is left empty.
        gdbData = (GdbDetailEntity.DataBean) getIntent().getSerializableExtra("data");

        if (gdbData != null) {
            gdbId = String.valueOf(gdbData.getId());
            mNameyTv.setText(gdbData.getTitle());
            // Any type other than the cash label, including null, opens the form in the other
            // mode. There the amount is cleared, so a stored amount is not shown or resent.
            if (!gdbType.equals(gdbData.getType())) {
                otherRb.setChecked(true);
                gdbType = "其他功德";
                mDesHihtTv.setVisibility(View.VISIBLE);
                mMoneyHihtTv.setVisibility(View.GONE);
                mMoneyTv.setText("");
            } else {
                // String concatenation turns the amount into text whatever its numeric type.
                mMoneyTv.setText(gdbData.getAmount() + "");
            }
            mDesTv.setText(gdbData.getDescription());
            mTimeTv.setText(gdbData.getTime());
            mUserTv.setText(gdbData.getUsername());
        }

    }

    @Override
    public GdbPresenter createPresenter() {
        return new GdbPresenter(this, this, this);
    }

    @OnClick({R.id.name_rl, R.id.time_rl, R.id.des_rl, R.id.user_rl,R.id.momey_rl, R.id.money_type_rb, R.id.mother_type_rb, R.id.btn, R.id.toolbar_back_view})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.name_rl:
                Intent nameIntent = new Intent(this, ModifyInfoActivity.class);
                nameIntent.putExtra("title", "输入姓名");
                nameIntent.putExtra("content", mNameyTv.getText().toString());
                // Each editor gets the field's current text as "content" so it opens prefilled;
                // the request code tells onActivityResult which field to fill.
                startActivityForResult(nameIntent, 1);
                break;
            case R.id.momey_rl:
                Intent moneyIntent = new Intent(this, ModifyInfoActivity.class);
                moneyIntent.putExtra("title", "输入金额");
                // The key and value are used exactly as the editor expects them.
                moneyIntent.putExtra("input_tpye", 1);
                moneyIntent.putExtra("content", mMoneyTv.getText().toString());
                startActivityForResult(moneyIntent, 2);
                break;
            case R.id.des_rl:
                Intent desIntent = new Intent(this, ModifyInfoActivity.class);
                desIntent.putExtra("title", "输入备注");
                desIntent.putExtra("content", mDesTv.getText().toString());
                startActivityForResult(desIntent, 3);
                break;
            case R.id.time_rl:
                showDateDialog();
                break;
            case R.id.user_rl:
                startActivityForResult(new Intent(this, FamilyCiclerAddManagersActivity.class)
                        .putExtra("title", "关联成员")
                        .putExtra("id", familyId), 5);
                break;
            case R.id.money_type_rb:
                // A visible amount hint means cash mode is already active; returning keeps the
                // description from being cleared again.
                if (mMoneyHihtTv.getVisibility() == View.VISIBLE) {
                    return;
                }
                gdbType = "现金捐赠";
                mMoneyHihtTv.setVisibility(View.VISIBLE);
                mDesHihtTv.setVisibility(View.GONE);


                mMoneyTv.setHint("请输入对方捐赠金额");
                mMoneyRl.setVisibility(View.VISIBLE);
                // Switching mode clears the description in both directions, because its meaning
                // changes between the two modes.
                mDesTv.setText("");
                mDesHeadTv.setText("备注");
                mDesTv.setHint("请输入备注");

                mTimeHihtTv.setText("捐赠时间");
                break;
            case R.id.mother_type_rb:
                // A gone amount hint means the other mode is already active.
                if (mMoneyHihtTv.getVisibility() == View.GONE) {
                    return;

                }
                gdbType = "其他功德";
                mMoneyRl.setVisibility(View.GONE);
                mDesTv.setText("");
                mDesHeadTv.setText("事迹详情");
                mDesTv.setHint("请输入事迹详情");

                mDesHihtTv.setVisibility(View.VISIBLE);
                mMoneyHihtTv.setVisibility(View.GONE);

                mTimeHihtTv.setText("行善时间");
                // The amount is cleared so that a leftover value is sent as an empty string, since
                // money is always passed to addGdb.
                mMoneyTv.setText("");
                break;
            case R.id.btn:
                String name = mNameyTv.getText().toString();
                String money = mMoneyTv.getText().toString();
                String time = mTimeTv.getText().toString();
                String des = mDesTv.getText().toString();
                // Checks run in order: name, amount (cash only), description (other only), then
                // time. The first empty one shows a toast and stops the submit.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(getApplicationContext(), "请输入姓名");
                    return;
                }
                if (gdbType.equals("现金捐赠") && TextUtils.isEmpty(money)) {
                    ToastUtil.showShortToast(getApplicationContext(), "请输入金额");
                    return;
                }
                if (gdbType.equals("其他功德") &&  TextUtils.isEmpty(des)) {
                    ToastUtil.showShortToast(getApplicationContext(), "请输入备注");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtil.showShortToast(getApplicationContext(), "请选择时间");
                    return;
                }
                showLoading("添加中", true);

                // In cash mode an empty description is replaced by the cash type label. For
                // example, cash mode with an empty description submits the label text; other mode
                // always has a description here because of the earlier check.
                des = (gdbType.equals("现金捐赠")&& TextUtils.isEmpty(des)) ? "现金捐赠" : des;
                showLoading("添加中", true);
                // appId is sent as text. gdbId decides whether the call carries an existing id
                // (edit) or null (new).
                presenter.addGdb(gdbId, spConstant.getUserId(), managerId, name, appId + "", gdbType, money, des, time);
                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editor results: request 1 fills the name, 2 the amount, and any other code the
        // description. An empty returned string is ignored, so a field cannot be cleared this way.
        if (resultCode == 10086) {
            if (data != null) {
                String str = data.getStringExtra("data");
                if (!TextUtils.isEmpty(str)) {
                    if (requestCode == 1) {
                        mNameyTv.setText(str);
                    } else if (requestCode == 2) {
                        mMoneyTv.setText(str);

                    } else {
                        mDesTv.setText(str);
                    }
                }
            }
        } else if (resultCode == 205) {
            if (data != null) {
                String name = data.getStringExtra("name");
                managerId = data.getStringExtra("userid");
                if (!TextUtils.isEmpty(name)) {
                    mUserTv.setText(name);
                }
            }
        }
    }

    @Override
    public void onGdbAdded() {
        // Loading is hidden before finishing; result 100 is what the list screen checks for
        // alongside request 103.
        hideLoading();
        setResult(100);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Hiding loading here releases the spinner shown on submit when the presenter reports a
        // message instead of success.
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), msg);
    }

}
