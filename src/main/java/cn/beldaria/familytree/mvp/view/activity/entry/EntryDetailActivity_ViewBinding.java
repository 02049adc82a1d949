/*
 * Connects an EntryDetailActivity to the views of its inflated layout and releases them again. The
 * constructor looks up each required view by id under the given root, casts it to the declared
 * widget type and stores it in a field of the activity. For fourteen of those views it also
 * installs a click listener that forwards every click to the activity's single onViewClicked
 * method. It keeps its own reference to each listener-bearing view. unbind then nulls the
 * activity's view fields, detaches those listeners and forbids any second call.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EntryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a later unbind call sees
   * the null and throws.
   */
  private EntryDetailActivity target;

  /**
   * Each of the fourteen fields named with a View suffix holds a view that got a click listener,
   * so unbind can detach it even when the activity keeps no field for that view.
   */
  private View ivMainPersonView;

  private View rlRelationPerson1View;

  private View ivMoreIntroduceView;

  private View rlRelationPerson2View;

  private View rlRelationPerson3View;

  private View rlRelationPerson4View;

  private View tvRelationImageView;

  /**
   * This field and tvRelationAtlasView hold the only references to their views, because the
   * activity gets no field for either of them.
   */
  private View ivBackView;

  private View tvBaseInfoCountView;

  private View ivMoreTagsView;

  private View tvRelationAtlasMoreView;

  private View ivMoreFunView;

  private View tvDataBankMoreView;

  private View tvRelationAtlasView;

  /**
   * Must run on the main thread, since it touches views and sets listeners. Any required id
   * missing from source, or any view of the wrong class, throws during construction, before later
   * fields are assigned.
   */
  @UiThread
  public EntryDetailActivity_ViewBinding(final EntryDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because those need both a typed field and a listener on the
    // same instance.
    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a SmartRefreshLayout;
    // the quoted text names the field in the resulting error message.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    // Found as a plain View first, then cast separately, because the untyped reference is kept for
    // listener removal while the cast copy goes to the activity.
    view = Utils.findRequiredView(source, R.id.iv_main_person, "field 'ivMainPerson' and method 'onViewClicked'");
    target.ivMainPerson = Utils.castView(view, R.id.iv_main_person, "field 'ivMainPerson'", CircleImageView.class);
    ivMainPersonView = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap on the avatar does not
    // reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls this same method with the tapped view, so
        // onViewClicked has to tell the sources apart from v itself.
        target.onViewClicked(v);
      }
    });
    // The four relation-person slots repeat one pattern: an avatar, a name label, and a clickable
    // RelativeLayout container. All twelve ids must exist in the layout.
    target.ivRelationPerson1 = Utils.findRequiredViewAsType(source, R.id.iv_relation_person_1, "field 'ivRelationPerson1'", CircleImageView.class);
    target.tvRelationPerson1 = Utils.findRequiredViewAsType(source, R.id.tv_relation_person_1, "field 'tvRelationPerson1'", TextView.class);
    // Only the container carries the listener, so taps on the avatar or name inside it reach
    // onViewClicked through the container view.
    view = Utils.findRequiredView(source, R.id.rl_relation_person_1, "field 'rlRelationPerson1' and method 'onViewClicked'");
    target.rlRelationPerson1 = Utils.castView(view, R.id.rl_relation_person_1, "field 'rlRelationPerson1'", RelativeLayout.class);
    rlRelationPerson1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRelationPerson2 = Utils.findRequiredViewAsType(source, R.id.iv_relation_person_2, "field 'ivRelationPerson2'", CircleImageView.class);
    target.tvRelationPerson2 = Utils.findRequiredViewAsType(source, R.id.tv_relation_person_2, "field 'tvRelationPerson2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relation_person_2, "field 'rlRelationPerson2' and method 'onViewClicked'");
    target.rlRelationPerson2 = Utils.castView(view, R.id.rl_relation_person_2, "field 'rlRelationPerson2'", RelativeLayout.class);
    rlRelationPerson2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRelationPerson3 = Utils.findRequiredViewAsType(source, R.id.iv_relation_person_3, "field 'ivRelationPerson3'", CircleImageView.class);
    target.tvRelationPerson3 = Utils.findRequiredViewAsType(source, R.id.tv_relation_person_3, "field 'tvRelationPerson3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relation_person_3, "field 'rlRelationPerson3' and method 'onViewClicked'");
    target.rlRelationPerson3 = Utils.castView(view, R.id.rl_relation_person_3, "field 'rlRelationPerson3'", RelativeLayout.class);
    rlRelationPerson3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRelationPerson4 = Utils.findRequiredViewAsType(source, R.id.iv_relation_person_4, "field 'ivRelationPerson4'", CircleImageView.class);
    target.tvRelationPerson4 = Utils.findRequiredViewAsType(source, R.id.tv_relation_person_4, "field 'tvRelationPerson4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relation_person_4, "field 'rlRelationPerson4' and method 'onViewClicked'");
    target.rlRelationPerson4 = Utils.castView(view, R.id.rl_relation_person_4, "field 'rlRelationPerson4'", RelativeLayout.class);
    rlRelationPerson4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers such as this one are bound only as fields with no listener, so taps on them do
    // nothing here unless the activity adds its own handler.
    target.rlPersonAvatars = Utils.findRequiredViewAsType(source, R.id.rl_person_avatars, "field 'rlPersonAvatars'", RelativeLayout.class);
    target.tvMainPersonName = Utils.findRequiredViewAsType(source, R.id.tv_main_person_name, "field 'tvMainPersonName'", TextView.class);
    // A TextView that is both stored in the activity and made clickable, unlike the two name and
    // role labels bound around it.
    view = Utils.findRequiredView(source, R.id.tv_relation_image, "field 'tvRelationImage' and method 'onViewClicked'");
    target.tvRelationImage = Utils.castView(view, R.id.tv_relation_image, "field 'tvRelationImage'", TextView.class);
    tvRelationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMainPersonRole = Utils.findRequiredViewAsType(source, R.id.tv_main_person_role, "field 'tvMainPersonRole'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_introduce, "field 'ivMoreIntroduce' and method 'onViewClicked'");
    target.ivMoreIntroduce = Utils.castView(view, R.id.iv_more_introduce, "field 'ivMoreIntroduce'", ImageView.class);
    ivMoreIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    // The base-info count label doubles as a tap target, wired the same way as the more-buttons
    // below.
    view = Utils.findRequiredView(source, R.id.tv_base_info_count, "field 'tvBaseInfoCount' and method 'onViewClicked'");
    target.tvBaseInfoCount = Utils.castView(view, R.id.tv_base_info_count, "field 'tvBaseInfoCount'", TextView.class);
    tvBaseInfoCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlBaseInfoTitle = Utils.findRequiredViewAsType(source, R.id.tl_base_info_title, "field 'tlBaseInfoTitle'", RelativeLayout.class);
    target.rvBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_base_info, "field 'rvBaseInfo'", RecyclerView.class);
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_tags, "field 'ivMoreTags' and method 'onViewClicked'");
    target.ivMoreTags = Utils.castView(view, R.id.iv_more_tags, "field 'ivMoreTags'", ImageView.class);
    ivMoreTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    // The NestedScrollView is stored for the activity's use; this binding only assigns it.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rvAboutRead = Utils.findRequiredViewAsType(source, R.id.rv_about_read, "field 'rvAboutRead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_fun, "field 'ivMoreFun' and method 'onViewClicked'");
    target.ivMoreFun = Utils.castView(view, R.id.iv_more_fun, "field 'ivMoreFun'", ImageView.class);
    ivMoreFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as RelativeLayout despite the ll prefix, so the layout must declare a RelativeLayout
    // under this id or the cast fails.
    target.llFamilyBt = Utils.findRequiredViewAsType(source, R.id.ll_family_bt, "field 'llFamilyBt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_relation_atlas_more, "field 'tvRelationAtlasMore' and method 'onViewClicked'");
    target.tvRelationAtlasMore = Utils.castView(view, R.id.tv_relation_atlas_more, "field 'tvRelationAtlasMore'", TextView.class);
    tvRelationAtlasMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRelationImg = Utils.findRequiredViewAsType(source, R.id.ll_relation_img, "field 'llRelationImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_data_bank_more, "field 'tvDataBankMore' and method 'onViewClicked'");
    target.tvDataBankMore = Utils.castView(view, R.id.tv_data_bank_more, "field 'tvDataBankMore'", TextView.class);
    tvDataBankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDataBank = Utils.findRequiredViewAsType(source, R.id.rv_data_bank, "field 'rvDataBank'", RecyclerView.class);
    target.rvRelationAtlas = Utils.findRequiredViewAsType(source, R.id.rv_relation_atlas, "field 'rvRelationAtlas'", RecyclerView.class);
    target.llDataBank = Utils.findRequiredViewAsType(source, R.id.ll_data_bank, "field 'llDataBank'", LinearLayout.class);
    // Bound only to the click method: the back view goes into ivBackView alone and is never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the back view, this one receives clicks but has no activity field. It is a separate id
    // from tv_relation_atlas_more above.
    view = Utils.findRequiredView(source, R.id.tv_relation_atlas, "method 'onViewClicked'");
    tvRelationAtlasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared next, yet the activity's fields still have
    // to be reset through it.
    EntryDetailActivity target = this.target;
    // A second call finds the field already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, this binding would still count
    // as unbound.
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null, so
    // callbacks running after unbind must check them.
    target.refreshlayout = null;
    target.topIv = null;
    target.ivMainPerson = null;
    target.ivRelationPerson1 = null;
    target.tvRelationPerson1 = null;
    target.rlRelationPerson1 = null;
    target.ivRelationPerson2 = null;
    target.tvRelationPerson2 = null;
    target.rlRelationPerson2 = null;
    target.ivRelationPerson3 = null;
    target.tvRelationPerson3 = null;
    target.rlRelationPerson3 = null;
    target.ivRelationPerson4 = null;
    target.tvRelationPerson4 = null;
    target.rlRelationPerson4 = null;
    target.rlPersonAvatars = null;
    target.tvMainPersonName = null;
    target.tvRelationImage = null;
    target.tvMainPersonRole = null;
    target.tvIntroduce = null;
    target.ivMoreIntroduce = null;
    target.llIntroduce = null;
    target.tvBaseInfoCount = null;
    target.tlBaseInfoTitle = null;
    target.rvBaseInfo = null;
    target.llBaseInfo = null;
    target.rvTags = null;
    target.ivMoreTags = null;
    target.llTag = null;
    target.nsv = null;
    target.rvAboutRead = null;
    target.ivMoreFun = null;
    target.llFamilyBt = null;
    target.tvRelationAtlasMore = null;
    target.llRelationImg = null;
    target.tvDataBankMore = null;
    target.rvDataBank = null;
    target.rvRelationAtlas = null;
    target.llDataBank = null;

    // Each listener's anonymous class captured the activity, so a view that outlived the activity
    // would keep it reachable until its listener is removed here.
    ivMainPersonView.setOnClickListener(null);
    ivMainPersonView = null;
    rlRelationPerson1View.setOnClickListener(null);
    rlRelationPerson1View = null;
    rlRelationPerson2View.setOnClickListener(null);
    rlRelationPerson2View = null;
    rlRelationPerson3View.setOnClickListener(null);
    rlRelationPerson3View = null;
    rlRelationPerson4View.setOnClickListener(null);
    rlRelationPerson4View = null;
    tvRelationImageView.setOnClickListener(null);
    tvRelationImageView = null;
    ivMoreIntroduceView.setOnClickListener(null);
    ivMoreIntroduceView = null;
    tvBaseInfoCountView.setOnClickListener(null);
    tvBaseInfoCountView = null;
    ivMoreTagsView.setOnClickListener(null);
    ivMoreTagsView = null;
    ivMoreFunView.setOnClickListener(null);
    ivMoreFunView = null;
    tvRelationAtlasMoreView.setOnClickListener(null);
    tvRelationAtlasMoreView = null;
    tvDataBankMoreView.setOnClickListener(null);
    tvDataBankMoreView = null;
    // Nulling ivBackView and tvRelationAtlasView drops the last references this binding holds to
    // those two views, since the activity has no fields for them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRelationAtlasView.setOnClickListener(null);
    tvRelationAtlasView = null;
  }
}
