/*
 * Connects EssentialInfoActivity to its layout. The constructor looks up each required view under
 * the given root, stores the typed views in the activity's fields, and hooks eleven clickable rows
 * so that every click goes to the activity's single onClick method. This object keeps a reference
 * to each clickable view so that unbind can later detach its listener and drop both it and the
 * activity's view fields. unbind may run once; a second call throws.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class EssentialInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private EssentialInfoActivity target;
    /**
     * Each of these View fields holds a clickable view only so that unbind can remove its
     * listener; nothing else here reads them.
     */
    private View llLeftView;
    private View userNameView;
    private View userIntroView;
    private View userHeadView;
    private View userGenderView;
    private View userOriginAddressView;
    private View userAddressView;
    private View userBornAtView;
    private View saveBtView;
    private View userSeniorityView;
    private View userRankView;

    @UiThread
    public EssentialInfoActivity_ViewBinding(final EssentialInfoActivity essentialInfoActivity, View view) {
        this.target = essentialInfoActivity;
        // ll_left is both a field and a click target, so it is found once as a plain View and cast
        // for the field, and that same instance gets the listener.
        View leftView = Utils.findRequiredView(view, R.id.ll_left, "field 'll_left' and method 'onClick'");
        essentialInfoActivity.ll_left = Utils.castView(leftView, R.id.ll_left, "field 'll_left'", LinearLayout.class);
        this.llLeftView = leftView;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished dispatching. The clicked view is passed on so that onClick can tell the rows
        // apart by id.
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        // These views are only displayed, so they are bound by type with no listener and need no
        // saved reference for unbind.
        essentialInfoActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        essentialInfoActivity.tv_username = Utils.findRequiredViewAsType(view, R.id.user_name_txt, "field 'tv_username'", TextView.class);
        essentialInfoActivity.user_born_at_txt = Utils.findRequiredViewAsType(view, R.id.user_born_at_txt, "field 'user_born_at_txt'", TextView.class);
        essentialInfoActivity.user_address_txt = Utils.findRequiredViewAsType(view, R.id.user_address_txt, "field 'user_address_txt'", TextView.class);
        essentialInfoActivity.user_origin_address_txt = Utils.findRequiredViewAsType(view, R.id.user_origin_address_txt, "field 'user_origin_address_txt'", TextView.class);
        essentialInfoActivity.user_gender_txt = Utils.findRequiredViewAsType(view, R.id.user_gender_txt, "field 'user_gender_txt'", TextView.class);
        essentialInfoActivity.tv_userintro = Utils.findRequiredViewAsType(view, R.id.user_intro_txt, "field 'tv_userintro'", TextView.class);
        // The head image must be a CircleImageView; any other view type at user_head_img makes the
        // typed lookup throw.
        essentialInfoActivity.iv_head = Utils.findRequiredViewAsType(view, R.id.user_head_img, "field 'iv_head'", CircleImageView.class);
        View nameView = Utils.findRequiredView(view, R.id.user_name, "field 'rl_name' and method 'onClick'");
        essentialInfoActivity.rl_name = Utils.castView(nameView, R.id.user_name, "field 'rl_name'", LinearLayout.class);
        this.userNameView = nameView;
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        essentialInfoActivity.mRankTv = Utils.findRequiredViewAsType(view, R.id.user_rank_txt, "field 'mRankTv'", TextView.class);
        essentialInfoActivity.mSeniorityTv = Utils.findRequiredViewAsType(view, R.id.user_seniority_txt, "field 'mSeniorityTv'", TextView.class);
        // From here on the rows are click targets only: no activity field receives them, so this
        // binding holds the only reference.
        View introView = Utils.findRequiredView(view, R.id.user_intro, "method 'onClick'");
        this.userIntroView = introView;
        introView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        View headView = Utils.findRequiredView(view, R.id.user_head, "method 'onClick'");
        this.userHeadView = headView;
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        View genderView = Utils.findRequiredView(view, R.id.user_gender, "method 'onClick'");
        this.userGenderView = genderView;
        genderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        View originAddressView = Utils.findRequiredView(view, R.id.user_origin_address, "method 'onClick'");
        this.userOriginAddressView = originAddressView;
        originAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        View addressView = Utils.findRequiredView(view, R.id.user_address, "method 'onClick'");
        this.userAddressView = addressView;
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        View bornAtView = Utils.findRequiredView(view, R.id.user_born_at, "method 'onClick'");
        this.userBornAtView = bornAtView;
        bornAtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        // The save button goes to the same onClick as the rows, so that method must also handle
        // save_bt by id.
        View saveView = Utils.findRequiredView(view, R.id.save_bt, "method 'onClick'");
        this.saveBtView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        // The seniority and rank rows are clicked through their container ids, while their text
        // views were bound separately above as mSeniorityTv and mRankTv.
        View seniorityView = Utils.findRequiredView(view, R.id.user_seniority_rl, "method 'onClick'");
        this.userSeniorityView = seniorityView;
        seniorityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
        View rankView = Utils.findRequiredView(view, R.id.user_rank_rl, "method 'onClick'");
        this.userRankView = rankView;
        rankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                essentialInfoActivity.onClick(view2);
            }
        });
    }

    /**
     * Clears every activity field the constructor set and removes each listener, so after teardown
     * the activity holds no views and the views hold no callback into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        EssentialInfoActivity essentialInfoActivity = this.target;
        if (essentialInfoActivity != null) {
            // Because target is nulled first, any later unbind call reaches the exception below.
            this.target = null;
            essentialInfoActivity.ll_left = null;
            essentialInfoActivity.tv_title = null;
            essentialInfoActivity.tv_username = null;
            essentialInfoActivity.user_born_at_txt = null;
            essentialInfoActivity.user_address_txt = null;
            essentialInfoActivity.user_origin_address_txt = null;
            essentialInfoActivity.user_gender_txt = null;
            essentialInfoActivity.tv_userintro = null;
            essentialInfoActivity.iv_head = null;
            essentialInfoActivity.rl_name = null;
            essentialInfoActivity.mRankTv = null;
            essentialInfoActivity.mSeniorityTv = null;
            // The view may outlive this binding, so dropping only the reference would leave it
            // still calling onClick on the activity; the listener is removed first.
            this.llLeftView.setOnClickListener(null);
            this.llLeftView = null;
            this.userNameView.setOnClickListener(null);
            this.userNameView = null;
            this.userIntroView.setOnClickListener(null);
            this.userIntroView = null;
            this.userHeadView.setOnClickListener(null);
            this.userHeadView = null;
            this.userGenderView.setOnClickListener(null);
            this.userGenderView = null;
            this.userOriginAddressView.setOnClickListener(null);
            this.userOriginAddressView = null;
            this.userAddressView.setOnClickListener(null);
            this.userAddressView = null;
            this.userBornAtView.setOnClickListener(null);
            this.userBornAtView = null;
            this.saveBtView.setOnClickListener(null);
            this.saveBtView = null;
            this.userSeniorityView.setOnClickListener(null);
            this.userSeniorityView = null;
            this.userRankView.setOnClickListener(null);
            this.userRankView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
