/*
 * Renders a second name-card style from a UserInfoEntity, spreading its fields over separate
 * labeled TextViews instead of one detail view. setUserInfo stores the entity and redraws.
 * initListeners redraws with the stored entity. updateViews returns early until an entity is set
 * and the fragment has a view.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.common.RoundImageView;

public class NameCardStyle2Fragment extends BaseFragment {
    @BindView(R.id.rl_name_card)
    RelativeLayout rlNameCard;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_zupu_number)
    TextView tvZupuNumber;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.iv_tag_master)
    ImageView ivTagMaster;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_tang)
    TextView tvTang;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_ancestor)
    TextView tvAncestor;
    @BindView(R.id.tv_zi_bei)
    TextView tvZiBei;
    @BindView(R.id.tv_shengxiao)
    TextView tvShengxiao;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_name)
    TextView tvName;

    private UserInfoEntity userInfo = null;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        updateViews();
    }

    @Override
    protected void initViews(View root) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_name_card_style_2;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        updateViews();
    }

    private void updateViews() {
        // Checking getView() keeps setUserInfo from touching bound fields before the view exists.
        // The stored entity is drawn on the next call instead.
        if (userInfo == null || getView() == null) {
            return;
        }
        // Same photo rule as the first style: use the card avatar if it is non-empty, otherwise
        // use the general avatar with the 300x400 style applied.
        String url = TextUtils.isEmpty(userInfo.getCardAvatar()) ? UpYunConstants.applyStyle(userInfo.getAvatar_url(), UpYunConstants.styleBoth300x400) : userInfo.getCardAvatar();
        ImageLoadMnanger.INSTANCE.loadImage(ivPhoto, R.drawable.icon_default_name_card, R.drawable.icon_default_name_card, url);

        // Each of these six lines passes the value, its label prefix and white (#ffffff) to
        // ViewUtil.setHighlightText, which fills the given TextView.
        ViewUtil.setHighlightText(tvZupuNumber, userInfo.getNumber(), "族谱号:", "#ffffff");
        ViewUtil.setHighlightText(tvOriginAddress, userInfo.getOriginAddress(), "祖籍地:", "#ffffff");
        ViewUtil.setHighlightText(tvTang, userInfo.getTang(), "堂号:", "#ffffff");
        ViewUtil.setHighlightText(tvAncestor, userInfo.getShizu(), "始祖:", "#ffffff");
        ViewUtil.setHighlightText(tvZiBei, userInfo.getSeniority(), "字辈:", "#ffffff");
        ViewUtil.setHighlightText(tvShengxiao, userInfo.getShengxiao(), "生肖:", "#ffffff");
        tvName.setText(userInfo.getUserName());
        // An empty or null rank shows a fixed no-rank text. Otherwise the rank follows a fixed
        // prefix, so rank "2" reads as that prefix followed by "2".
        String strRank = TextUtils.isEmpty(userInfo.getRank()) ? "暂无排行" : "排行" + userInfo.getRank();
        // These four lines start with a bullet, and the values are concatenated as they are, so
        // company "Acme" and job "Engineer" render as "• AcmeEngineer".
        tvAddress.setText("• " + userInfo.getAddress());
        tvRank.setText("• " + strRank);
        tvSchool.setText("• " + userInfo.getSchool());
        tvJob.setText("• " + userInfo.getCompany() + userInfo.getUserJob());
        // Any non-empty huizhang shows the master tag. INVISIBLE keeps its space, so nearby views
        // do not move.
        if (!TextUtils.isEmpty(userInfo.getHuizhang())) {
            ivTagMaster.setVisibility(View.VISIBLE);
        } else {
            ivTagMaster.setVisibility(View.INVISIBLE);
        }
        // Only the exact value "1" shows the verified badge.
        if (!TextUtils.isEmpty(userInfo.getUser_verify_personal()) && "1".equals(userInfo.getUser_verify_personal())) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.INVISIBLE);
        }
        // Unlike the first style, the clan name is shown on one line as it is. An empty or null
        // name clears it.
        if (!TextUtils.isEmpty(userInfo.getFamilyClanName())) {
            tvFamilyName.setText(userInfo.getFamilyClanName());
        } else {
            tvFamilyName.setText("");
        }
    }
}
