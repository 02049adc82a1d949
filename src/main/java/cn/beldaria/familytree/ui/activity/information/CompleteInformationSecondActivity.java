/*
 * Second profile step: the user picks a native place and a current residence from one shared
 * CitySelectPopWindow. The codes that come back through onCitySelected go to
 * UpdateInfoSecondPresenter. addressType records which row opened the popup and is passed as its
 * tag; the popup returns it as popType, which decides which code and label are set. Next checks
 * that both labels are filled, shows loading and calls updateInfo, and onUpdateSuccess or
 * showMessage ends the loading.
 */
package cn.beldaria.familytree.ui.activity.information;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.information.presenter.UpdateInfoSecondPresenter;
import cn.beldaria.familytree.ui.activity.information.view.UpdateInfoSecondView;
import cn.beldaria.familytree.utils.StatusBarUtil;

/**
 * @desc 完善信息第二布
 */
public class CompleteInformationSecondActivity extends BaseActivity implements CitySelectPopWindow.CitySelectListener, UpdateInfoSecondView {
    /**
     * 跳过
     */
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * 选择籍贯文字
     */
    @BindView(R.id.tv_origin_address)
    TextView mTvOriginAddress;
    /**
     * 选择现居地文字
     */
    @BindView(R.id.tv_presenter_address)
    TextView mTvPresenterAddress;
    /**
     * Created once in initViews and reused for both address rows.
     */
    private CitySelectPopWindow cityPopWindow;

    /**
     * 籍贯code
     */
    String originAddressCode;
    /**
     * 现居地code
     */
    String presenterAddressCode;
    /**
     * 地址类型  origin 籍贯   presenter 现居地
     */
    private String addressType = "";
    /**
     * 当前页面是否使用亮色主题statusbar
     */
    Boolean lightStatusBar;

    @Override
    public BasePresenter createPresenter() {
        return createUpdateInfoSecondPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_information_second;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // 状态栏设置开始
        lightStatusBar = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        // Same status-bar setup as the first step; the bitwise | evaluates every check.
        if (lightStatusBar) {
            StatusBarUtil.setStatusBarDarkMode(this, true);

            // 透明
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // 状态栏设置结束

        cityPopWindow = new CitySelectPopWindow(CompleteInformationSecondActivity.this, this);
    }


    /**
     * 注入P层
     */
    public UpdateInfoSecondPresenter createUpdateInfoSecondPresenter() {
        return new UpdateInfoSecondPresenter(CompleteInformationSecondActivity.this, CompleteInformationSecondActivity.this, this);
    }

    @OnClick({R.id.tv_skip, R.id.ll_origin_address, R.id.ll_present_address, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_origin_address:
                //选择籍贯
                addressType = "origin";
                // Passes the stored origin address, mTvSkip and the "origin" tag, so the result
                // fills the origin code and label.
                cityPopWindow.showWithPresetAndTag(spConstant.getOriginAddress(), mTvSkip, addressType);
                break;
            case R.id.ll_present_address:
                //选择现居地
                addressType = "presenter";
                cityPopWindow.showWithPresetAndTag(spConstant.getAddress(), mTvSkip, addressType);
                break;
            case R.id.btn_next:
                // Checks the labels, not the codes. onCitySelected sets each label together with
                // its code, so a filled label means its code is set.
                if (TextUtils.isEmpty(mTvOriginAddress.getText().toString())) {
                    ToastUtil.showToast(activity, "请选择祖籍地址");
                    return;
                }
                if (TextUtils.isEmpty(mTvPresenterAddress.getText().toString())) {
                    ToastUtil.showToast(activity, "请选择现地址");
                    return;
                }
                // The addressType sent here is the type of whichever row was opened last.
                showLoading("资料提交中",true);
                ((UpdateInfoSecondPresenter) presenter).updateInfo(spConstant.getUserId(), presenterAddressCode, originAddressCode, addressType);
                break;
            // Opens MainActivity on top of this screen without clearing the task, unlike the
            // success path.
            case R.id.tv_skip:
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /***
     * 请求异常
     */
    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtil.showToast(this, msg);
    }

    /***
     * 请求成功
     */
    @Override
    public void onUpdateSuccess() {
        hideLoading();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so pressing back
        // in MainActivity does not return to these steps.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }

    @Override
    public void onCitySelected(String areaCodes, String areaNames, String popType) {
        // Any popType other than "presenter", including "origin", fills the origin fields.
        if ("presenter".equals(popType)) {
            presenterAddressCode = areaCodes;
            //选择了现地址
            mTvPresenterAddress.setText(areaNames);
        } else {
            originAddressCode = areaCodes;
            //选择籍贯
            mTvOriginAddress.setText(areaNames);
        }
    }
}
