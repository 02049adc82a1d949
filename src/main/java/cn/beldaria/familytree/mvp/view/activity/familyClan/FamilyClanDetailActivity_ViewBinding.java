/*
 * Connects FamilyClanDetailActivity's annotated fields and click method to its layout. The
 * constructor looks up each view by id in source and assigns it to the matching activity field.
 * For the nine ids listed in @OnClick, it also installs a listener that forwards to onViewClicked,
 * and it keeps each of those views in a private field. unbind clears the activity fields, then
 * detaches those listeners and drops the views. It may be called only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/**
 * Holds the activity only until unbind, which is what lets it reject a second unbind.
 */
public class FamilyClanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value here marks the bindings as cleared.
   */
  private FamilyClanDetailActivity target;

  /**
   * Each private view field below exists only so unbind can remove the listener it installed.
   */
  private View viewJoinFc;

  private View viewManagerFamilyClan;

  private View viewYuanLiu;

  private View viewZiBei;

  private View viewZuXun;

  private View viewZuXunTitle;

  private View viewYuanLiuTitle;

  /**
   * The back button has no activity field, so this is its only reference.
   */
  private View viewBack;

  private View viewZiBeiTitle;

  /**
   * Requires every id to exist in source with the declared type: the ButterKnife Utils lookups
   * throw otherwise, and the quoted description names the field or method in that error.
   */
  @UiThread
  public FamilyClanDetailActivity_ViewBinding(final FamilyClanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivFcAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fc_avatar, "field 'ivFcAvatar'", ImageView.class);
    // A clickable view is looked up once and then reused three ways: cast into the activity field,
    // kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_manager_family_clan, "field 'ivManagerFamilyClan' and method 'onViewClicked'");
    target.ivManagerFamilyClan = Utils.castView(view, R.id.iv_manager_family_clan, "field 'ivManagerFamilyClan'", ImageView.class);
    viewManagerFamilyClan = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous one is
    // released, so a quick double tap does not start two screens or send two join requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method, which tells the views apart by getId.
        target.onViewClicked(v);
      }
    });
    target.ivNameHanZiImage = Utils.findRequiredViewAsType(source, R.id.iv_name_han_zi_image, "field 'ivNameHanZiImage'", ImageView.class);
    target.tvFcName = Utils.findRequiredViewAsType(source, R.id.tv_fc_name, "field 'tvFcName'", TextView.class);
    target.tvUserAndTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_user_and_topic_count, "field 'tvUserAndTopicCount'", TextView.class);
    target.rlFamilyClanBaseInfo = Utils.findRequiredViewAsType(source, R.id.rl_family_clan_base_info, "field 'rlFamilyClanBaseInfo'", RelativeLayout.class);
    target.rlNameInfo = Utils.findRequiredViewAsType(source, R.id.rl_name_info, "field 'rlNameInfo'", RelativeLayout.class);
    target.tvNameIntro = Utils.findRequiredViewAsType(source, R.id.tv_name_intro, "field 'tvNameIntro'", TextView.class);
    target.tvNameSort = Utils.findRequiredViewAsType(source, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
    target.tvNamePopulation = Utils.findRequiredViewAsType(source, R.id.tv_name_population, "field 'tvNamePopulation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yuan_liu, "field 'tvYuanLiu' and method 'onViewClicked'");
    target.tvYuanLiu = Utils.castView(view, R.id.tv_yuan_liu, "field 'tvYuanLiu'", TextView.class);
    viewYuanLiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zi_bei, "field 'tvZiBei' and method 'onViewClicked'");
    target.tvZiBei = Utils.castView(view, R.id.tv_zi_bei, "field 'tvZiBei'", TextView.class);
    viewZiBei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zu_xun, "field 'tvZuXun' and method 'onViewClicked'");
    target.tvZuXun = Utils.castView(view, R.id.tv_zu_xun, "field 'tvZuXun'", TextView.class);
    viewZuXun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFamilyClanManagerCount = Utils.findRequiredViewAsType(source, R.id.tv_family_clan_manager_count, "field 'tvFamilyClanManagerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_join_fc, "field 'cvJoinFc' and method 'onViewClicked'");
    target.cvJoinFc = Utils.castView(view, R.id.cv_join_fc, "field 'cvJoinFc'", CardView.class);
    viewJoinFc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvManager = Utils.findRequiredViewAsType(source, R.id.rv_manager, "field 'rvManager'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_yuan_liu_title, "field 'tvYuanLiuTitle' and method 'onViewClicked'");
    target.tvYuanLiuTitle = Utils.castView(view, R.id.tv_yuan_liu_title, "field 'tvYuanLiuTitle'", TextView.class);
    viewYuanLiuTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zi_bei_title, "field 'tvZiBeiTitle' and method 'onViewClicked'");
    target.tvZiBeiTitle = Utils.castView(view, R.id.tv_zi_bei_title, "field 'tvZiBeiTitle'", TextView.class);
    viewZiBeiTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zu_xun_title, "field 'tvZuXunTitle' and method 'onViewClicked'");
    target.tvZuXunTitle = Utils.castView(view, R.id.tv_zu_xun_title, "field 'tvZuXunTitle'", TextView.class);
    viewZuXunTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJoinFc = Utils.findRequiredViewAsType(source, R.id.tv_join_fc, "field 'tvJoinFc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvManagerTitle = Utils.findRequiredViewAsType(source, R.id.tv_manager_title, "field 'tvManagerTitle'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    // The back button is bound only for its click, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers must invoke this at most once, and after it the activity's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FamilyClanDetailActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a call that fails later still marks the binding as cleared.
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the layout goes away.
    target.ivFcAvatar = null;
    target.ivManagerFamilyClan = null;
    target.ivNameHanZiImage = null;
    target.tvFcName = null;
    target.tvUserAndTopicCount = null;
    target.rlFamilyClanBaseInfo = null;
    target.rlNameInfo = null;
    target.tvNameIntro = null;
    target.tvNameSort = null;
    target.tvNamePopulation = null;
    target.tvYuanLiu = null;
    target.tvZiBei = null;
    target.tvZuXun = null;
    target.tvFamilyClanManagerCount = null;
    target.cvJoinFc = null;
    target.rvManager = null;
    target.tvYuanLiuTitle = null;
    target.tvZiBeiTitle = null;
    target.tvZuXunTitle = null;
    target.tvJoinFc = null;
    target.tvTitle = null;
    target.tvManagerTitle = null;
    target.tvInfoTitle = null;

    // Removing the listeners ends each view's link to target through the anonymous listener, which
    // captured target when it was created.
    viewManagerFamilyClan.setOnClickListener(null);
    viewManagerFamilyClan = null;
    viewYuanLiu.setOnClickListener(null);
    viewYuanLiu = null;
    viewZiBei.setOnClickListener(null);
    viewZiBei = null;
    viewZuXun.setOnClickListener(null);
    viewZuXun = null;
    viewJoinFc.setOnClickListener(null);
    viewJoinFc = null;
    viewYuanLiuTitle.setOnClickListener(null);
    viewYuanLiuTitle = null;
    viewZiBeiTitle.setOnClickListener(null);
    viewZiBeiTitle = null;
    viewZuXunTitle.setOnClickListener(null);
    viewZuXunTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
