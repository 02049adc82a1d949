/*
 * Connects FamilyOtherMainPageActivity to its inflated layout. The constructor looks up each view
 * by resource id, stores it in the matching activity field and routes taps on seven views to the
 * activity's onClick; unbind undoes all of it. The constructor has to run before the activity
 * touches any bound field, and unbind may run only once per binding, since a second call throws.
 * The activity, the views and the listeners are linked only through this object's target reference
 * and clickViews list, and unbind clears both together.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/** ButterKnife binding for FamilyOtherMainPageActivity (its generated binding was missing): the bound views and onClick. */
public class FamilyOtherMainPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings are
   * already gone.
   */
  private FamilyOtherMainPageActivity target;

  /**
   * Holds every view that received a click listener, so unbind can detach exactly those: seven
   * entries after construction, none after unbind.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  /**
   * Every lookup is required: if the layout in source lacks one of these ids, or a view has a
   * different class than requested, ButterKnife throws during construction. Fields assigned before
   * the failing lookup stay set.
   */
  public FamilyOtherMainPageActivity_ViewBinding(final FamilyOtherMainPageActivity target, View source) {
    this.target = target;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.tvGift1Count = Utils.findRequiredViewAsType(source, R.id.tv_gift_1_count, "field 'tvGift1Count'", android.widget.TextView.class);
    target.rlGift1 = Utils.findRequiredViewAsType(source, R.id.rl_gift_1, "field 'rlGift1'", android.widget.RelativeLayout.class);
    target.tvGift2Count = Utils.findRequiredViewAsType(source, R.id.tv_gift_2_count, "field 'tvGift2Count'", android.widget.TextView.class);
    target.rlGift2 = Utils.findRequiredViewAsType(source, R.id.rl_gift_2, "field 'rlGift2'", android.widget.RelativeLayout.class);
    target.tvGift3Count = Utils.findRequiredViewAsType(source, R.id.tv_gift_3_count, "field 'tvGift3Count'", android.widget.TextView.class);
    target.rlGift3 = Utils.findRequiredViewAsType(source, R.id.rl_gift_3, "field 'rlGift3'", android.widget.RelativeLayout.class);
    target.pbCompleteProgress = Utils.findRequiredViewAsType(source, R.id.pb_complete_progress, "field 'pbCompleteProgress'", android.widget.ProgressBar.class);
    target.tvCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_complete_progress, "field 'tvCompleteProgress'", android.widget.TextView.class);
    target.tvFarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_farm_title, "field 'tvFarmTitle'", android.widget.TextView.class);
    target.tvFamilyNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_family_name_header, "field 'tvFamilyNameHeader'", android.widget.TextView.class);
    target.tvFarmMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_farm_member_count, "field 'tvFarmMemberCount'", android.widget.TextView.class);
    target.tvFarmText = Utils.findRequiredViewAsType(source, R.id.tv_farm_text, "field 'tvFarmText'", android.widget.TextView.class);
    target.tvTreeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_family_tree_member_count, "field 'tvTreeMemberCount'", android.widget.TextView.class);
    target.tvFamilyTreeText = Utils.findRequiredViewAsType(source, R.id.tv_family_tree_text, "field 'tvFamilyTreeText'", android.widget.TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", android.widget.TextView.class);
    target.tvRemindCount = Utils.findRequiredViewAsType(source, R.id.tv_remind_count, "field 'tvRemindCount'", android.widget.TextView.class);
    target.tvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'tvRemindText'", android.widget.TextView.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", android.widget.RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", android.widget.EditText.class);
    target.tvVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tvVisitorCount'", android.widget.TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", androidx.core.widget.NestedScrollView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", android.widget.TextView.class);
    target.tvAlbumImageCount = Utils.findRequiredViewAsType(source, R.id.tv_album_image_count, "field 'tvAlbumImageCount'", android.widget.TextView.class);
    // Field name and resource id differ here: tv_album_name is the view stored in tvAlbumCount, so
    // search the layout by the id, not the field name.
    target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumCount'", android.widget.TextView.class);
    target.tvAlbumText = Utils.findRequiredViewAsType(source, R.id.tv_album_text, "field 'tvAlbumText'", android.widget.TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", android.widget.TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", android.widget.TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", android.widget.ImageView.class);
    target.rlAvatars = Utils.findRequiredViewAsType(source, R.id.rl_avatars, "field 'rlAvatars'", android.widget.RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", android.widget.ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", android.widget.RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", androidx.recyclerview.widget.RecyclerView.class);
    target.tvTodayVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_today_visitor_count, "field 'tvTodayVisitorCount'", android.widget.TextView.class);
    // Five of these ids (iv_back, rl_gift_1 to rl_gift_3 and tv_visit_count) are also stored in
    // fields above, so the same view is both a field and a click source. The other two,
    // tv_give_gift and tv_ensure, are looked up only to attach the listener.
    for (int id : new int[]{R.id.iv_back, R.id.tv_give_gift, R.id.tv_ensure, R.id.rl_gift_1, R.id.rl_gift_2, R.id.rl_gift_3, R.id.tv_visit_count}) {
      // The description string only labels the error ButterKnife raises if the id is absent from
      // the layout.
      View view = Utils.findRequiredView(source, id, "method 'onClick'");
      clickViews.add(view);
      // Each view gets a new listener, but ButterKnife's debouncing state is shared. A tap on any
      // of these views that arrives before the main thread runs the re-enable step posted by the
      // previous tap is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Passes the tapped view itself, so the activity's onClick has to tell the seven sources
          // apart by their id.
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FamilyOtherMainPageActivity target = this.target;
    // Guards against a double unbind; the exception makes the repeated call visible instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field means the activity no longer references the views after unbind; activity
    // code that uses these fields afterwards gets a NullPointerException.
    target.refreshlayout = null;
    target.tvGift1Count = null;
    target.rlGift1 = null;
    target.tvGift2Count = null;
    target.rlGift2 = null;
    target.tvGift3Count = null;
    target.rlGift3 = null;
    target.pbCompleteProgress = null;
    target.tvCompleteProgress = null;
    target.tvFarmTitle = null;
    target.tvFamilyNameHeader = null;
    target.tvFarmMemberCount = null;
    target.tvFarmText = null;
    target.tvTreeMemberCount = null;
    target.tvFamilyTreeText = null;
    target.tvMemberCount = null;
    target.tvRemindCount = null;
    target.tvRemindText = null;
    target.rlPassword = null;
    target.etInput = null;
    target.tvVisitorCount = null;
    target.nsv = null;
    target.tvStar = null;
    target.tvAlbumImageCount = null;
    target.tvAlbumCount = null;
    target.tvAlbumText = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivAvatar = null;
    target.rlAvatars = null;
    target.ivHeader = null;
    target.rlHeader = null;
    target.ivBack = null;
    target.rvDynamic = null;
    target.tvTodayVisitorCount = null;
    // Each listener captures target, so a view left holding it would still reach the activity;
    // removing the listeners breaks that link.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews.clear();
  }
}
