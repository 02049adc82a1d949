/*
 * Connects FamilyClanPersonalActivity to its inflated layout. The constructor stores twenty-three
 * views in the activity's fields by resource id and routes taps on six views to onViewClicked,
 * while unbind nulls the same fields and removes those listeners. Construction must complete
 * before the activity uses any field, and unbind is allowed once.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/** ButterKnife binding for FamilyClanPersonalActivity (its generated binding was missing): the bound views and onViewClicked. */
public class FamilyClanPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is what the second-unbind check tests.
   */
  private FamilyClanPersonalActivity target;

  /**
   * Holds exactly the views given listeners in the constructor, kept so unbind can remove them:
   * six entries until unbind empties it.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public FamilyClanPersonalActivity_ViewBinding(final FamilyClanPersonalActivity target, View source) {
    this.target = target;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
    target.ivPubNew = Utils.findRequiredViewAsType(source, R.id.iv_pub_new, "field 'ivPubNew'", android.widget.ImageView.class);
    target.vHasNewNotice = Utils.findRequiredViewAsType(source, R.id.v_has_new_notice, "field 'vHasNewNotice'", android.view.View.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", android.widget.ImageView.class);
    // rv_family_member is the id behind the field rvFamilyClanSort; search the layout by id when
    // changing this list.
    target.rvFamilyClanSort = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rvFamilyClanSort'", androidx.recyclerview.widget.RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", android.widget.TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.rbContact = Utils.findRequiredViewAsType(source, R.id.rb_contact, "field 'rbContact'", android.widget.RadioButton.class);
    // rbContactNewCount and rbTopicNewCount are TextViews from the tv_contact_new_count and
    // tv_topic_new_count ids, not radio buttons.
    target.rbContactNewCount = Utils.findRequiredViewAsType(source, R.id.tv_contact_new_count, "field 'rbContactNewCount'", android.widget.TextView.class);
    target.rbTopic = Utils.findRequiredViewAsType(source, R.id.rb_topic, "field 'rbTopic'", android.widget.RadioButton.class);
    target.rbTopicNewCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_new_count, "field 'rbTopicNewCount'", android.widget.TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", androidx.recyclerview.widget.RecyclerView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", androidx.recyclerview.widget.RecyclerView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", androidx.recyclerview.widget.RecyclerView.class);
    target.rlActCount = Utils.findRequiredViewAsType(source, R.id.rl_act_count, "field 'rlActCount'", android.widget.RelativeLayout.class);
    target.tvFamilyActCount = Utils.findRequiredViewAsType(source, R.id.tv_family_act_count, "field 'tvFamilyActCount'", android.widget.TextView.class);
    // rl_act is requested as a LinearLayout despite its rl prefix; if the layout declares another
    // class there, ButterKnife's type check throws during construction.
    target.rlAct = Utils.findRequiredViewAsType(source, R.id.rl_act, "field 'rlAct'", android.widget.LinearLayout.class);
    target.vpAct = Utils.findRequiredViewAsType(source, R.id.vp_act, "field 'vpAct'", androidx.viewpager.widget.ViewPager.class);
    target.llVpAct = Utils.findRequiredViewAsType(source, R.id.ll_vp_act, "field 'llVpAct'", android.widget.LinearLayout.class);
    target.rgList = Utils.findRequiredViewAsType(source, R.id.rg_list, "field 'rgList'", android.widget.RadioGroup.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", androidx.core.widget.NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", android.widget.RelativeLayout.class);
    // iv_back, iv_pub_new and iv_notice are also fields, while tv_name_hot_more, iv_more_act and
    // iv_more are looked up only here. If any one of the six is missing, construction throws.
    for (int id : new int[]{R.id.iv_back, R.id.tv_name_hot_more, R.id.iv_more_act, R.id.iv_notice, R.id.iv_pub_new, R.id.iv_more}) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      clickViews.add(view);
      // ButterKnife's debouncing stops a quick second tap, one that arrives before the main thread
      // re-enables clicks, from reaching onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The activity tells the six sources apart by the id of the passed view.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FamilyClanPersonalActivity target = this.target;
    // Rejects a repeated unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After these assignments all of the activity's bound fields are null, so activity code
    // running after unbind must not touch them.
    target.ivBack = null;
    target.ivPubNew = null;
    target.vHasNewNotice = null;
    target.ivNotice = null;
    target.rvFamilyClanSort = null;
    target.tvNoData = null;
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.rbContact = null;
    target.rbContactNewCount = null;
    target.rbTopic = null;
    target.rbTopicNewCount = null;
    target.rvTopic = null;
    target.rvMembers = null;
    target.rvFunction = null;
    target.rlActCount = null;
    target.tvFamilyActCount = null;
    target.rlAct = null;
    target.vpAct = null;
    target.llVpAct = null;
    target.rgList = null;
    target.nsv = null;
    target.rlTitle = null;
    // The listeners capture target; detaching them keeps the views from holding on to the
    // activity.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews.clear();
  }
}
