/*
 * Connects the advanced search form's views to the activity's fields and sends clicks from ten
 * views to the activity's onClick, which picks its action by the clicked view's id. Eight of those
 * views also fill a field; the back view and the ok button are looked up only for their listeners.
 * Each view given a listener is kept in a private field so unbind can detach it. unbind clears the
 * target, the activity fields and the listeners in turn, and throws if called a second time.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AdvanceSearchActivity_ViewBinding implements Unbinder {
  private AdvanceSearchActivity target;

  /**
   * References to the ten views given listeners below. unbind uses them to remove those listeners,
   * since the back and ok views have no activity field to reach them through.
   */
  private View clearIvView;

  private View menRlView;

  private View womenRlView;

  private View noneTvView;

  private View ageRlView;

  private View adressRlView;

  private View originAdressRlView;

  private View xzRlView;

  private View backView;

  private View okBtnView;

  /**
   * Must run on the UI thread. Any missing id or wrong view type throws and stops binding, which
   * leaves the remaining fields and listeners unset.
   */
  @UiThread
  public AdvanceSearchActivity_ViewBinding(final AdvanceSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.advacnesearch_search_ed, "field 'mSearchEd'", EditText.class);
    // Found once, then cast for the field. The quoted text names both the field and the handler,
    // so a failed lookup points at either.
    view = Utils.findRequiredView(source, R.id.advacnesearch_search_clear_iv, "field 'mClearIv' and method 'onClick'");
    target.mClearIv = Utils.castView(view, R.id.advacnesearch_search_clear_iv, "field 'mClearIv'", ImageView.class);
    clearIvView = view;
    // Each listener passes the tapped view itself to onClick, so one method serves all ten views.
    // The debouncing base class drops rapid repeat taps first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advance_men_rl, "field 'mMenRl' and method 'onClick'");
    target.mMenRl = Utils.castView(view, R.id.advance_men_rl, "field 'mMenRl'", RelativeLayout.class);
    menRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text views inside the option rows are bound for display only and get no listener.
    target.mMenTv = Utils.findRequiredViewAsType(source, R.id.advance_men_tv, "field 'mMenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advance_women_rl, "field 'mWomenRl' and method 'onClick'");
    target.mWomenRl = Utils.castView(view, R.id.advance_women_rl, "field 'mWomenRl'", RelativeLayout.class);
    womenRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWomenTv = Utils.findRequiredViewAsType(source, R.id.advance_women_tv, "field 'mWomenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advance_none_tv, "field 'mNoneTv' and method 'onClick'");
    target.mNoneTv = Utils.castView(view, R.id.advance_none_tv, "field 'mNoneTv'", TextView.class);
    noneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advance_age_rl, "field 'mAgeRl' and method 'onClick'");
    target.mAgeRl = Utils.castView(view, R.id.advance_age_rl, "field 'mAgeRl'", RelativeLayout.class);
    ageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.advance_age_tv, "field 'mAgeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advance_adress_rl, "field 'mAdressRl' and method 'onClick'");
    target.mAdressRl = Utils.castView(view, R.id.advance_adress_rl, "field 'mAdressRl'", RelativeLayout.class);
    adressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAdressTv = Utils.findRequiredViewAsType(source, R.id.advance_adress_tv, "field 'mAdressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advance_originadress_rl, "field 'mOriginAdressRl' and method 'onClick'");
    target.mOriginAdressRl = Utils.castView(view, R.id.advance_originadress_rl, "field 'mOriginAdressRl'", RelativeLayout.class);
    originAdressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOriginAdressTv = Utils.findRequiredViewAsType(source, R.id.advance_originadress_tv, "field 'mOriginAdressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advance_xz_rl, "field 'mXzRl' and method 'onClick'");
    target.mXzRl = Utils.castView(view, R.id.advance_xz_rl, "field 'mXzRl'", RelativeLayout.class);
    xzRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mXzTv = Utils.findRequiredViewAsType(source, R.id.advance_xz_tv, "field 'mXzTv'", TextView.class);
    // Bound for its click only; onClick treats this id as a back press.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only; the activity's onClick receives this view like the others.
    view = Utils.findRequiredView(source, R.id.advance_ok_btn, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    AdvanceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is released first so a repeated unbind fails at the check above.
    this.target = null;

    target.mNameTv = null;
    target.mSearchEd = null;
    target.mClearIv = null;
    target.mMenRl = null;
    target.mMenTv = null;
    target.mWomenRl = null;
    target.mWomenTv = null;
    target.mNoneTv = null;
    target.mAgeRl = null;
    target.mAgeTv = null;
    target.mAdressRl = null;
    target.mAdressTv = null;
    target.mOriginAdressRl = null;
    target.mOriginAdressTv = null;
    target.mXzRl = null;
    target.mXzTv = null;

    // Listeners hold the activity through the captured target, so detaching them keeps the views
    // from reaching it after unbinding.
    clearIvView.setOnClickListener(null);
    clearIvView = null;
    menRlView.setOnClickListener(null);
    menRlView = null;
    womenRlView.setOnClickListener(null);
    womenRlView = null;
    noneTvView.setOnClickListener(null);
    noneTvView = null;
    ageRlView.setOnClickListener(null);
    ageRlView = null;
    adressRlView.setOnClickListener(null);
    adressRlView = null;
    originAdressRlView.setOnClickListener(null);
    originAdressRlView = null;
    xzRlView.setOnClickListener(null);
    xzRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
