/*
 * Asks the presenter once for the user's certificate data, and when showCertificate receives it,
 * fills in the top text, centre text, start date and end date, marking an end date that has
 * passed.
 */
package cn.beldaria.familytree.ui.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.RzData;
import cn.beldaria.familytree.ui.presenter.ZhengShuPresenter;
import cn.beldaria.familytree.ui.view.ZhengShuView;
import cn.beldaria.familytree.utils.ColorUtil;

public class ZhengShuFragment extends BaseFragment<BaseView, ZhengShuPresenter> implements ZhengShuView {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhengshu;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showMessage(String string) {

    }

    @Override
    protected void initData() {
        // The presenter reports back through showCertificate on this fragment.
        presenter.loadZhengShu(spConstant.getUserId());
    }

    @Override

    public ZhengShuPresenter createPresenter() {
        return new ZhengShuPresenter(this, getContext(), this);
    }

    @BindView(R.id.zs_time1_tv)
    TextView mTime1Tv;
    @BindView(R.id.zs_time2_tv)
    TextView mTime2Tv;
    @BindView(R.id.zs_time_hiht2tv)
    TextView mTimeHiht2Tv;
    @BindView(R.id.zs_time_hiht1tv)
    TextView mTimeHiht1Tv;
    @BindView(R.id.zs_top_tv)
    TextView mTopTv;
    @BindView(R.id.zs_center_tv)
    TextView mCenterTv;

    @Override
    public void showCertificate(RzData rzData) {
        mTopTv.setText(rzData.getTop());
        mCenterTv.setText(rzData.getCenter());
        mTime1Tv.setText(rzData.getCreatAt());
        // An empty or null end date shows "未知" in place of a date.
        if (TextUtils.isEmpty(rzData.getEndAt())) {
            mTime2Tv.setText("未知");
        } else {
            // The end date is parsed with the yyyy-MM-dd pattern and compared with the current
            // millis; if now is later, "(已过期)" is appended and coloured #b20b30 by colorKeyword.
            long endTime = TimeUtil.parseTime(rzData.getEndAt(), "yyyy-MM-dd");
            if (System.currentTimeMillis() > endTime) {
                mTime2Tv.setText(ColorUtil.colorKeyword(rzData.getEndAt() + "(已过期)", "#b20b30", "(已过期)"));
            } else {
                mTime2Tv.setText(rzData.getEndAt());
            }
        }

    }
}
