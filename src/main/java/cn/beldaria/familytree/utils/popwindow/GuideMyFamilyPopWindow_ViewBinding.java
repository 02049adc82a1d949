/*
 * Connects a GuideMyFamilyPopWindow to its inflated views. It stores the family, album and
 * moneytree step images and buttons in the window's fields, and gives each button a listener that
 * forwards to the window's onClick, which switches on the view id. The buttons are also held here,
 * because unbind must detach their listeners before dropping them.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GuideMyFamilyPopWindow_ViewBinding implements Unbinder {
  /**
   * Serves as the bound marker: non-null between construction and unbind.
   */
  private GuideMyFamilyPopWindow target;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  @UiThread
  public GuideMyFamilyPopWindow_ViewBinding(final GuideMyFamilyPopWindow target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, with the quoted description in the message.
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.guide_family_iv, "field 'mIv1'", ImageView.class);
    // The button is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.guide_family_btn, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = Utils.castView(view, R.id.guide_family_btn, "field 'mBtn1'", Button.class);
    btn1View = view;
    // A repeat click in quick succession is dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.guide_album_iv, "field 'mIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_album_btn, "field 'mBtn2' and method 'onClick'");
    target.mBtn2 = Utils.castView(view, R.id.guide_album_btn, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.guide_moneytree_iv, "field 'mIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_moneytree_btn, "field 'mBtn3' and method 'onClick'");
    target.mBtn3 = Utils.castView(view, R.id.guide_moneytree_btn, "field 'mBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideMyFamilyPopWindow target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mBtn1 = null;
    target.mIv2 = null;
    target.mBtn2 = null;
    target.mIv3 = null;
    target.mBtn3 = null;

    // Detaching the listeners frees the anonymous classes that capture target.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
