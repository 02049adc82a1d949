/*
 * Connects GuideDialog to its inflated layout. For each of six ids, the constructor finds the
 * required view, casts it to the field's type, stores it in the dialog, and attaches a click
 * listener that forwards to GuideDialog.onClick. Each view is also kept in a field of this class
 * so unbind can detach its listener later. unbind works only once: it clears its target, nulls all
 * six dialog fields, removes every listener, and throws IllegalStateException if called again.
 */
package cn.beldaria.familytree.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class GuideDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the bindings as cleared.
   */
  private GuideDialog target;

  private View viewIvFamilyAlbum;

  private View viewIvNewYear;

  private View viewIvGrowth;

  private View viewIvVacation;

  private View viewBtMoreCreate;

  private View viewIvCancer;

  @UiThread
  public GuideDialog_ViewBinding(final GuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a CircleImageView, so the layout and the dialog field must agree.
    view = Utils.findRequiredView(source, R.id.iv_family_album, "field 'ivFamilyAlbum' and method 'onClick'");
    target.ivFamilyAlbum = Utils.castView(view, R.id.iv_family_album, "field 'ivFamilyAlbum'", CircleImageView.class);
    viewIvFamilyAlbum = view;
    // The debounced listener ignores a click that arrives while an earlier click is still being
    // handled on the main thread, so a fast double tap reports one item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_year, "field 'ivNewYear' and method 'onClick'");
    target.ivNewYear = Utils.castView(view, R.id.iv_new_year, "field 'ivNewYear'", CircleImageView.class);
    viewIvNewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_growth, "field 'ivGrowth' and method 'onClick'");
    target.ivGrowth = Utils.castView(view, R.id.iv_growth, "field 'ivGrowth'", CircleImageView.class);
    viewIvGrowth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vacation, "field 'ivVacation' and method 'onClick'");
    target.ivVacation = Utils.castView(view, R.id.iv_vacation, "field 'ivVacation'", CircleImageView.class);
    viewIvVacation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_create, "field 'btMoreCreate' and method 'onClick'");
    target.btMoreCreate = Utils.castView(view, R.id.bt_more_create, "field 'btMoreCreate'", Button.class);
    viewBtMoreCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel icon is bound the same way as the tiles; its click also goes through
    // GuideDialog.onClick, which dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.iv_cancer, "field 'ivCancer' and method 'onClick'");
    target.ivCancer = Utils.castView(view, R.id.iv_cancer, "field 'ivCancer'", ImageView.class);
    viewIvCancer = view;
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
    GuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field in GuideDialog is null, so dialog code that runs after
    // onDestroyView must not use them.
    target.ivFamilyAlbum = null;
    target.ivNewYear = null;
    target.ivGrowth = null;
    target.ivVacation = null;
    target.btMoreCreate = null;
    target.ivCancer = null;

    // Removing the listeners drops their references to the dialog, so these views no longer
    // forward clicks to it.
    viewIvFamilyAlbum.setOnClickListener(null);
    viewIvFamilyAlbum = null;
    viewIvNewYear.setOnClickListener(null);
    viewIvNewYear = null;
    viewIvGrowth.setOnClickListener(null);
    viewIvGrowth = null;
    viewIvVacation.setOnClickListener(null);
    viewIvVacation = null;
    viewBtMoreCreate.setOnClickListener(null);
    viewBtMoreCreate = null;
    viewIvCancer.setOnClickListener(null);
    viewIvCancer = null;
  }
}
