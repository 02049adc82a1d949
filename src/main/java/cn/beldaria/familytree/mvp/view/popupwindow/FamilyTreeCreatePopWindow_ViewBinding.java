/*
 * Attaches the member-creation popup to its layout. The constructor finds the avatar image, the
 * name field, the birthday label, both gender images and labels, and the close and create
 * controls. It writes the seven view fields into the popup and sends clicks on the seven clickable
 * views to the popup's onViewClicked. The birthday label and the four gender views are both fields
 * and click sources, so a single lookup serves both. unbind nulls the popup's fields, removes each
 * click listener and makes any later unbind call throw.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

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

public class FamilyTreeCreatePopWindow_ViewBinding implements Unbinder {
  private FamilyTreeCreatePopWindow target;

  private View viewBirthday;

  private View viewIvMan;

  private View viewTvMan;

  private View viewIvWoman;

  private View viewTvWoman;

  private View viewClose;

  private View viewCreate;

  @UiThread
  public FamilyTreeCreatePopWindow_ViewBinding(final FamilyTreeCreatePopWindow target,
      View source) {
    this.target = target;

    View view;
    // The avatar and the name field take no click, so the typed lookup is enough and no reference
    // to them is kept for unbind.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    // castView throws if the view found for this id is not a TextView, so changing the widget type
    // in the layout fails at bind time.
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    // Every handler passes on the clicked view itself, and onViewClicked tells the sources apart
    // by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClicked'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "", ImageView.class);
    viewIvMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "", TextView.class);
    viewTvMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onViewClicked'");
    target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    viewIvWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    viewTvWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Create is bound last, so a missing bt_create id throws after the earlier listeners have
    // already been set on their views.
    view = Utils.findRequiredView(source, R.id.bt_create, "method 'onViewClicked'");
    viewCreate = view;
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
    FamilyTreeCreatePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind fails at the check above instead
    // of reaching views that were already released.
    this.target = null;

    target.ivAvatar = null;
    target.etName = null;
    target.tvBirthday = null;
    target.ivMan = null;
    target.tvMan = null;
    target.ivWoman = null;
    target.tvWoman = null;

    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewIvMan.setOnClickListener(null);
    viewIvMan = null;
    viewTvMan.setOnClickListener(null);
    viewTvMan = null;
    viewIvWoman.setOnClickListener(null);
    viewIvWoman = null;
    viewTvWoman.setOnClickListener(null);
    viewTvWoman = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
