/*
 * Connects a DiaryFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the fragment. For the five clickable views it
 * keeps the view and installs a ButterKnife debouncing listener that forwards to onViewClicked.
 * Calling unbind reverses this by clearing the fragment's fields and removing those listeners, and
 * it may run only once per instance.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a second
   * call.
   */
  private DiaryFragment target;

  /**
   * The click-source views are kept only so unbind can detach their listeners; iv_pub_diary and
   * iv_back have no field on the fragment.
   */
  private View viewPubDiary;

  private View viewDiarySort;

  private View viewDiarySortTop;

  private View viewMoreInfo;

  private View viewBack;

  @UiThread
  public DiaryFragment_ViewBinding(final DiaryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, and the text names the field in that error.
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tv_user_no, "field 'tvUserNo'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvDiaryCount = Utils.findRequiredViewAsType(source, R.id.tv_diary_count, "field 'tvDiaryCount'", TextView.class);
    target.rlVipRemind = Utils.findRequiredViewAsType(source, R.id.rl_vip_remind, "field 'rlVipRemind'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rg_types, "field 'rgTypes'", RadioGroup.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Views that are both a field and a click target are looked up once as plain views and then
    // cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_more_info, "field 'ivMoreInfo' and method 'onViewClicked'");
    target.ivMoreInfo = Utils.castView(view, R.id.iv_more_info, "field 'ivMoreInfo'", TextView.class);
    viewMoreInfo = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap calls onViewClicked once and, for example, does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.rlTypesTop = Utils.findRequiredViewAsType(source, R.id.rl_types_top, "field 'rlTypesTop'", RelativeLayout.class);
    target.rlTypes = Utils.findRequiredViewAsType(source, R.id.rl_types, "field 'rlTypes'", RelativeLayout.class);
    target.rgTypesTop = Utils.findRequiredViewAsType(source, R.id.rg_types_top, "field 'rgTypesTop'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_diary_sort_top, "field 'tvDiarySortTop' and method 'onViewClicked'");
    target.tvDiarySortTop = Utils.castView(view, R.id.tv_diary_sort_top, "field 'tvDiarySortTop'", TextView.class);
    viewDiarySortTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diary_sort, "field 'tvDiarySort' and method 'onViewClicked'");
    target.tvDiarySort = Utils.castView(view, R.id.tv_diary_sort, "field 'tvDiarySort'", TextView.class);
    viewDiarySort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // The publish and back buttons are bound only for clicks; the fragment tells them apart by
    // view id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_pub_diary, "method 'onViewClicked'");
    viewPubDiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    DiaryFragment target = this.target;
    // The target is read and cleared before the fields, so a second call throws instead of
    // dereferencing the click-source fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNo = null;
    target.tvReadCount = null;
    target.tvDiaryCount = null;
    target.rlVipRemind = null;
    target.rlHeader = null;
    target.rgTypes = null;
    target.nsv = null;
    target.ivMoreInfo = null;
    target.rlUserInfo = null;
    target.rlTypesTop = null;
    target.rlTypes = null;
    target.rgTypesTop = null;
    target.tvDiarySortTop = null;
    target.tvDiarySort = null;
    target.refreshlayout = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer hold it after unbinding.
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
    viewDiarySortTop.setOnClickListener(null);
    viewDiarySortTop = null;
    viewDiarySort.setOnClickListener(null);
    viewDiarySort = null;
    viewPubDiary.setOnClickListener(null);
    viewPubDiary = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
