/*
 * Connects CompleteInformationFirstActivity's layout to its fields and click handler. The
 * constructor looks up each required id in source and assigns the six view fields. It gives six
 * clickable views a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this:
 * it detaches the target, nulls its view fields and removes each listener, and a second call
 * throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CompleteInformationFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null as its already-released marker.
   */
  private CompleteInformationFirstActivity target;

  /**
   * These view references are held only so unbind can remove their listeners.
   */
  private View viewLlSelectBorn;

  private View viewTvMale;

  private View viewTvSkip;

  private View viewIvHead;

  private View viewBtnNext;

  private View viewTvFemale;

  @UiThread
  public CompleteInformationFirstActivity_ViewBinding(final CompleteInformationFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id; castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewTvSkip = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'mTvBorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onViewClicked'");
    target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
    viewTvMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onViewClicked'");
    target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    viewTvFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_select_born and btn_next get listeners but have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_select_born, "method 'onViewClicked'");
    viewLlSelectBorn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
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
    CompleteInformationFirstActivity target = this.target;
    // Stops a second unbind from touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mEtName = null;
    target.mTvBorn = null;
    target.mIvHead = null;
    target.mTvMale = null;
    target.mTvFemale = null;

    // Removing the listeners drops their references to the activity.
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvMale.setOnClickListener(null);
    viewTvMale = null;
    viewTvFemale.setOnClickListener(null);
    viewTvFemale = null;
    viewLlSelectBorn.setOnClickListener(null);
    viewLlSelectBorn = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
