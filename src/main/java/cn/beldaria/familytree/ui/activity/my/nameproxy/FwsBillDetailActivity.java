/*
 * Shows one reward bill's details. initData takes a bill id from the launching Intent and asks the
 * presenter to load it, and the presenter answers through showBillDetail, which fills five text
 * views. initViews styles the toolbar and status bar and makes the back icon act like the system
 * back key.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;
import cn.beldaria.familytree.ui.presenter.FwsBillDetailPresenter;
import cn.beldaria.familytree.ui.view.FwsBillView;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class FwsBillDetailActivity extends BaseActivity<BaseView, FwsBillDetailPresenter> implements FwsBillView {
    /**
     * The fields below are filled by FwsBillDetailActivity_ViewBinding from the ids in their
     * annotations and become null again when it unbinds.
     */
    @BindView(R.id.toolbar_back_view)
    ImageView mBackIv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    @BindView(R.id.fwsbill_money_tv)
    TextView mMoneyTv;
    @BindView(R.id.fwsbill_type_tv)
    TextView mTypeTv;
    @BindView(R.id.fwsbill_from_tv)
    TextView mFormTv;
    @BindView(R.id.fwsbill_time_tv)
    TextView mTimeTv;
    @BindView(R.id.fwsbill_target_tv)
    TextView mTargetTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fwsbilldetail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String billId = intent.getStringExtra("id");
        // A missing or empty "id" extra skips loading entirely, so the detail views keep whatever
        // the layout defines.
        if (!TextUtils.isEmpty(billId)) {
            presenter.loadBillDetail(billId);
        }
    }

    @Override
    public void initViews() {
        mBackIv.setImageResource(R.drawable.back_gray);
        mToolbar.setBackgroundColor(Color.WHITE);
        mNameTv.setText("奖励详情");
        mNameTv.setTextColor(getResources().getColor(R.color.text_3));
        // When StatusBarUtil.isDarkIconSupported() holds, the bar is made white to match the
        // toolbar and applyDefaultStatusBar is applied. Otherwise only the statusbar_color
        // resource is set.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // The back icon calls onBackPressed, so tapping it behaves the same as the device back
        // key.
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public FwsBillDetailPresenter createPresenter() {
        return new FwsBillDetailPresenter(this, this, this);
    }

    @Override
    public void showBillDetail(FwsBillDetailEntity entity) {
        // Appending an empty string turns the amount into text, so setText receives a CharSequence
        // rather than a number.
        mMoneyTv.setText(entity.getAmount() + "");
        mTypeTv.setText(entity.getParticulars());
        mFormTv.setText(entity.getFrom());
        mTimeTv.setText(entity.getTime());
        mTargetTv.setText(entity.getTarget());
    }

    @Override
    public void showMessage(String msg) {

    }
}
