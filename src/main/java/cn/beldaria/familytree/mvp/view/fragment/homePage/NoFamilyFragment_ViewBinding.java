/*
 * Binds NoFamilyFragment's name field and routes clicks on the create and join views to its
 * onClick, which picks the action by view id; unbind clears the field, detaches both listeners and
 * throws IllegalStateException if called again.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NoFamilyFragment_ViewBinding implements Unbinder {
  private NoFamilyFragment target;

  private View tvCreateFamilyView;

  private View tvJoinFamilyView;

  @UiThread
  public NoFamilyFragment_ViewBinding(final NoFamilyFragment target, View source) {
    this.target = target;

    View view;
    // A missing et_name, or a view there that is not an EditText, makes this lookup throw
    // IllegalStateException.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_create_family, "method 'onClick'");
    tvCreateFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_family, "method 'onClick'");
    tvJoinFamilyView = view;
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
    NoFamilyFragment target = this.target;
    // Because target is cleared before the cleanup runs, any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    tvCreateFamilyView.setOnClickListener(null);
    tvCreateFamilyView = null;
    tvJoinFamilyView.setOnClickListener(null);
    tvJoinFamilyView = null;
  }
}
