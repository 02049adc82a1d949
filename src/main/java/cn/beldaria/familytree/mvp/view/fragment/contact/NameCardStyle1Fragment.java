/*
 * Renders one style of a user's name card from a UserInfoEntity: the photo, the family-name icon,
 * the detail block, the number line, two badges, and the clan name laid out one character per
 * line. setUserInfo stores the entity and redraws at once. initListeners redraws with whatever
 * entity is already stored. updateViews does nothing while no entity is set.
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
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.friend.NameCardDetailView;

public class NameCardStyle1Fragment extends BaseFragment {
    @BindView(R.id.rl_name_card)
    RelativeLayout rlNameCard;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;
    @BindView(R.id.ndv)
    NameCardDetailView nameCardDetailView;
    @BindView(R.id.tv_zupu_number)
    TextView tvZupuNumber;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.iv_tag_master)
    ImageView ivTagMaster;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;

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
        return R.layout.fragment_name_card_style_1;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        updateViews();
    }

    private void updateViews() {
        if (userInfo == null) {
            return;
        }
        ImageLoadMnanger.INSTANCE.loadImage(ivNameIcon, R.drawable.icon_default_name_text, R.drawable.icon_default_name_text, userInfo.getFamilyNameAvatar());

        // A card-specific avatar wins. When it is empty, the general avatar URL is used with the
        // 300x400 style applied through UpYunConstants.
        String url = TextUtils.isEmpty(userInfo.getCardAvatar()) ? UpYunConstants.applyStyle(userInfo.getAvatar_url(), UpYunConstants.styleBoth300x400) : userInfo.getCardAvatar();
        ImageLoadMnanger.INSTANCE.loadImage(ivPhoto, R.drawable.icon_default_name_card, R.drawable.icon_default_name_card, url);

        // Company and job are joined with no separator, so company "Acme" and job "Engineer" show
        // as "AcmeEngineer".
        nameCardDetailView.setDatas(userInfo.getUserName(), userInfo.getRank(), userInfo.getSchool(), userInfo.getCompany() + userInfo.getUserJob(),
                userInfo.getAddress(), userInfo.getSeniority(), userInfo.getTang(), userInfo.getShizu(), userInfo.getOriginAddress(), userInfo.getShengxiao());

        String strNumber = "族谱号:" + userInfo.getNumber();
        // The label prefix is passed as the keyword that ColorUtil styles with #333333 at size 15.
        // The number after it is part of the same string.
        tvZupuNumber.setText(ColorUtil.colorKeywordWithSize(strNumber, "#333333", "族谱号:", 15, true));
        // Any non-empty huizhang value shows the master tag. INVISIBLE rather than GONE keeps its
        // space, so the layout does not shift.
        if (!TextUtils.isEmpty(userInfo.getHuizhang())) {
            ivTagMaster.setVisibility(View.VISIBLE);
        } else {
            ivTagMaster.setVisibility(View.INVISIBLE);
        }
        // Only the exact string "1" shows the verified badge. Null, empty or any other value hides
        // it.
        if (!TextUtils.isEmpty(userInfo.getUser_verify_personal()) && "1".equals(userInfo.getUser_verify_personal())) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.INVISIBLE);
        }
        // Stacks the clan name vertically by putting a newline between characters but not after
        // the last, so "ABC" becomes "A\nB\nC". An empty or null name clears the text.
        if (!TextUtils.isEmpty(userInfo.getFamilyClanName())) {
            StringBuilder tempSb = new StringBuilder();
            for (int i = 0; i < userInfo.getFamilyClanName().length(); i++) {
                tempSb.append(userInfo.getFamilyClanName().charAt(i));
                if (i < userInfo.getFamilyClanName().length() - 1) {
                    tempSb.append("\n");
                }
            }
            tvFamilyName.setText(tempSb.toString());
        } else {
            tvFamilyName.setText("");
        }
    }
}
