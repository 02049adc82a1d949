/*
 * Shows one contact's basic profile: avatar, name, badges, relationship line, a multi-line
 * company/school/address text and a row of occupation tags. All work happens in bindContactInfo,
 * which converts the incoming ContactCommonEntity to a ContactNewEntity and then sets each view
 * from it, so it must be called after the views are bound. Each call removes the previous tags
 * before adding new ones, so repeated calls do not pile up tags. tvPhone is bound but not filled
 * here.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * 通讯录单个通讯录基本信息Fragment
 */
public class ContactBaseInfoFragment extends BaseFragment {


    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_same)
    TextView tvSame;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.iv_today_active)
    ImageView ivTodayActive;
    @BindView(R.id.iv_avatar_tag)
    ImageView ivAvatarTag;
    /**
     * Tag text colors, taken in turn by tag index modulo 3.
     */
    private int[] tagColors = {Color.parseColor("#A4675B"),
            Color.parseColor("#5B95A4"),
            Color.parseColor("#A4865B")};
    /**
     * Avatar URL of the most recently bound contact.
     */
    private String avatarUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_base_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initListeners() {

    }

    public void bindContactInfo(ContactCommonEntity data) {
        ContactNewEntity entity = ContactNewEntity.convertEntity(data);
        avatarUrl = entity.getAvatar();
        // The same default head drawable is passed for both drawable arguments.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, entity.getAvatar());
        tvUserName.setText(entity.getName());
        // INVISIBLE, not GONE, so the tag's space stays reserved when clanAuth is not 1.
        ivAvatarTag.setVisibility(entity.getClanAuth()==1?View.VISIBLE:View.INVISIBLE);
        int vipIcon = VipUtils.getFamilyVipIcon(entity.getVip());
        // Both -1 and 0 mean no icon; the VIP view also stays INVISIBLE so layout spacing does not
        // shift.
        if (vipIcon==-1||vipIcon==0){
            ivVip.setVisibility(View.INVISIBLE);
        }else{
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipIcon);
        }
        // Only the exact string "1" shows the authentication badge; anything else removes it with
        // GONE.
        if (!TextUtils.isEmpty(entity.getIdentityAuthentication())&&entity.getIdentityAuthentication().equals("1")){
            ivAuth.setVisibility(View.VISIBLE);
        }else{
            ivAuth.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getRelationship())) {
            tvSame.setText(entity.getRelationship());
            tvSame.setVisibility(View.VISIBLE);
        } else {
            tvSame.setVisibility(View.GONE);
        }
        // Each present part adds a line. Example: company "A", no school, address "C" gives
        // "A\nC"; company alone gives "A\n", with a trailing newline.
        String content = "";
        if (!TextUtils.isEmpty(entity.getCompany())) {
            content += (entity.getCompany() + "\n");
        }
        if (!TextUtils.isEmpty(entity.getSchool())) {
            content += (entity.getSchool() + "\n");
        }
        if (!TextUtils.isEmpty(entity.getAddress())) {
            content += entity.getAddress();
        }
        tvOtherInfo.setText(content);
        ivTodayActive.setVisibility(entity.isTodayActive()?View.VISIBLE:View.GONE);
        // Clears tags from any earlier bind first.
        llTags.removeAllViews();
        if (!TextUtils.isEmpty(entity.getOccupation())) {
            // Example: "teacher,writer" makes two tags, "# teacher" in tagColors[0] and "# writer"
            // in tagColors[1]; a fourth tag would reuse tagColors[0].
            String[] occupations = entity.getOccupation().split(",");
            llTags.setVisibility(View.VISIBLE);
            for (int i = 0; i < occupations.length; i++) {
                LinearLayout.LayoutParams params=  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TextView tv = new TextView(getContext());
                tv.setText("# " + occupations[i]);
                tv.setLayoutParams(params);
                // The margin is set after setLayoutParams on the same params object, so it still
                // takes effect; margin and padding are raw pixels.
                params.rightMargin=10;
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(10, 0, 10, 0);
                tv.setTextColor(tagColors[i % 3]);
                tv.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
                llTags.addView(tv);
            }
        } else {
            llTags.setVisibility(View.GONE);
        }
    }


}
