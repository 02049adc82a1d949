/*
 * Connects FamilyClanOfficialActivity to its inflated layout. The constructor finds twenty-one
 * views by resource id and stores them in the activity's fields, and it sends taps on eight views
 * to onViewClicked; unbind clears the fields and listeners again. Construction must finish before
 * the activity reads these fields, and a binding can be unbound only once.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/** ButterKnife binding for FamilyClanOfficialActivity (its generated binding was missing): the bound views and onViewClicked. */
public class FamilyClanOfficialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private FamilyClanOfficialActivity target;

  /**
   * Filled by the click loop in the constructor with eight views, and emptied by unbind after each
   * listener is removed.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public FamilyClanOfficialActivity_ViewBinding(final FamilyClanOfficialActivity target, View source) {
    this.target = target;
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", android.widget.ImageView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", androidx.recyclerview.widget.RecyclerView.class);
    target.rbTopic = Utils.findRequiredViewAsType(source, R.id.rb_topic, "field 'rbTopic'", android.widget.RadioButton.class);
    // Both counters are TextViews even though their fields carry the rb prefix of the radio
    // buttons; they come from tv_topic_new_count and tv_contact_new_count.
    target.rbTopicNewCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_new_count, "field 'rbTopicNewCount'", android.widget.TextView.class);
    target.rbContact = Utils.findRequiredViewAsType(source, R.id.rb_contact, "field 'rbContact'", android.widget.RadioButton.class);
    target.rbContactNewCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_new_count, "field 'rbContactNewCount'", android.widget.TextView.class);
    // Field and id differ: rv_family_member is the RecyclerView stored in rvFamilyClanSort.
    target.rvFamilyClanSort = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rvFamilyClanSort'", androidx.recyclerview.widget.RecyclerView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", androidx.recyclerview.widget.RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", android.widget.TextView.class);
    target.rgList = Utils.findRequiredViewAsType(source, R.id.rg_list, "field 'rgList'", android.widget.RadioGroup.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", androidx.recyclerview.widget.RecyclerView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", androidx.recyclerview.widget.RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", android.widget.RadioGroup.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
    // Typed as plain View, so any widget class under v_has_new_notice passes the type check.
    target.vHasNewNotice = Utils.findRequiredViewAsType(source, R.id.v_has_new_notice, "field 'vHasNewNotice'", android.view.View.class);
    target.ivPubNew = Utils.findRequiredViewAsType(source, R.id.iv_pub_new, "field 'ivPubNew'", android.widget.ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", android.widget.RelativeLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", androidx.core.widget.NestedScrollView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", android.widget.TextView.class);
    // iv_back, iv_pub_new, tv_more and iv_notice are also bound as fields. iv_more,
    // tv_member_more, iv_function_left and iv_function_right exist only as click sources, so the
    // layout still needs all eight ids or construction fails.
    for (int id : new int[]{R.id.iv_back, R.id.iv_more, R.id.iv_pub_new, R.id.tv_member_more, R.id.tv_more, R.id.iv_notice, R.id.iv_function_left, R.id.iv_function_right}) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      clickViews.add(view);
      // The debouncing listener ignores a tap that comes in before the main thread has re-enabled
      // clicks after the previous one, which keeps a double tap from calling onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // onViewClicked receives the tapped view and must branch on its id.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FamilyClanOfficialActivity target = this.target;
    // A second unbind call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivNotice = null;
    target.rvFunction = null;
    target.rbTopic = null;
    target.rbTopicNewCount = null;
    target.rbContact = null;
    target.rbContactNewCount = null;
    target.rvFamilyClanSort = null;
    target.rvNews = null;
    target.tvNoData = null;
    target.rgList = null;
    target.rvMembers = null;
    target.rvTopic = null;
    target.smartRefreshLayout = null;
    target.rgType = null;
    target.ivBack = null;
    target.vHasNewNotice = null;
    target.ivPubNew = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.nsv = null;
    target.tvMore = null;
    // The listeners hold the final target from the constructor, so they are removed to stop the
    // views from keeping the activity reachable.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews.clear();
  }
}
