/*
 * Shows one activity card: a cover image, the title, the sign-up deadline, a row of enrolled
 * users' avatars, and a sign-up button whose text and style follow the activity's status code. The
 * bean can arrive before or after the view exists, because setActBean stores it and onCreateView
 * refreshes again, while updateView does nothing until the views are bound. A tap anywhere on the
 * card passes the activity id to the registered ApplyActListener.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * 活动展示模块
 */
public class FamilyClanActViewFragment extends Fragment {
    @BindView(R.id.iv_act_img)
    ImageView ivActImg;
    @BindView(R.id.tv_act_name)
    TextView tvActName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ll_apply_user_avatar)
    LinearLayout llApplyUserAvatar;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to null the bound fields.
     */
    Unbinder unbinder;
    private ActBeanEntity actBean;
    private ApplyActListener applyActListener;

    private void updateView() {
        // tvApply is null before onCreateView binds and after onDestroyView unbinds, so a bean set
        // in either window is only stored and shown on the next onCreateView.
        if (actBean == null || tvApply == null) {//为空或需要更新的组件为空 就返回
            return;
        }
        tvActName.setText(actBean.getTitle());
        tvEndTime.setText("报名截止:" + actBean.getEndTime());
        ImageLoadMnanger.INSTANCE.loadRounded(ivActImg, UpYunConstants.applyStyle(actBean.getCover(), UpYunConstants.style540x280), 10.0F);

        // updateView runs from both setActBean and onCreateView, so each call rebuilds the row
        // from scratch.
        llApplyUserAvatar.removeAllViews();//防止显示重复
        if (actBean.getEnrollmentList() != null) {//报名人头像
            int count = actBean.getEnrollmentList().size();
            for (int i = 0; i < count; i++) {
                String avatar = actBean.getEnrollmentList().get(i).getAvatar();
                // Entries with a null or empty avatar are skipped, so the row can hold fewer
                // images than the list has entries.
                if (!TextUtils.isEmpty(avatar)) {
                    CircleImageView civ = new CircleImageView(getContext());
                    RelativeLayout.LayoutParams civParam = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(getContext(), 25.0F), DisplayUtil.dp2px(getContext(), 25.0F));
                    civParam.alignWithParent = true;
                    civParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    civ.setLayoutParams(civParam);
                    ImageLoadMnanger.INSTANCE.loadImage(civ, R.drawable.default_man_head, R.drawable.default_man_head, avatar);
                    llApplyUserAvatar.addView(civ);
                }
            }
        }


        //报名状态：0开启报名 1没有报名入口 2已报名 3报名未开始 4报名已截止 5报名人数已满
        int enrollStatus = actBean.getActiveRole();
        // Any status from 0 to 5 first makes the button visible, undoing an earlier INVISIBLE. A
        // value outside that range leaves text, style and visibility as the previous call left
        // them. Example: status 4 gives a visible button with the deadline-passed text in grey on
        // shape_apply_yet.
        if (enrollStatus >= 0 && enrollStatus <= 5) {
            tvApply.setVisibility(View.VISIBLE);
        }
        if (enrollStatus == 1) {
            tvApply.setVisibility(View.INVISIBLE);
        } else if (enrollStatus == 0) {
            tvApply.setText("报名");
            tvApply.setTextColor(Color.parseColor("#ffffff"));
            tvApply.setBackgroundResource(R.drawable.shape_can_apply);
        } else if (enrollStatus == 2) {
            tvApply.setText("已报名");
            tvApply.setTextColor(Color.parseColor("#9B9B9B"));
            tvApply.setBackgroundResource(R.drawable.shape_apply_yet);
        } else if (enrollStatus == 3) {
            tvApply.setText("报名未开始");
            tvApply.setTextColor(Color.parseColor("#9B9B9B"));
            tvApply.setBackgroundResource(R.drawable.shape_apply_yet);
        } else if (enrollStatus == 4) {
            tvApply.setText("报名已截止");
            tvApply.setTextColor(Color.parseColor("#9B9B9B"));
            tvApply.setBackgroundResource(R.drawable.shape_apply_yet);

        } else if (enrollStatus == 5) {
            tvApply.setText("报名人数已满");
            tvApply.setTextColor(Color.parseColor("#9B9B9B"));
            tvApply.setBackgroundResource(R.drawable.shape_apply_yet);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_act_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and actBean must both be set before the user can tap. The id is
                // read from the bean at click time, so a later setActBean changes what is
                // reported.
                applyActListener.onApplyClick(actBean.getId());
            }
        });
        updateView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which makes updateView return early until the view
        // is created again.
        unbinder.unbind();
    }


    public void setApplyActListener(ApplyActListener applyActListener) {
        this.applyActListener = applyActListener;
    }

    /**
     * Can be called before or after the view exists; see the guard in updateView.
     */
    public void setActBean(ActBeanEntity actBean) {
        this.actBean = actBean;
        updateView();
    }


    public interface ApplyActListener {
        //        点击报名
        void onApplyClick(int id);
    }
}
