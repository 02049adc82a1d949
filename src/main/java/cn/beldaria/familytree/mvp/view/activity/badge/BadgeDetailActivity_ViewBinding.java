/*
 * Binds a BadgeDetailActivity to its layout. The constructor looks up four required views in the
 * source view and stores them in the activity's fields, then gives the back view a debouncing
 * click listener that calls onViewClicked. unbind undoes this by clearing those fields and the
 * listener. It can run only once, because it drops the target reference and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.badge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BadgeDetailActivity_ViewBinding implements Unbinder {
  private BadgeDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View ivBackView;

  @UiThread
  public BadgeDetailActivity_ViewBinding(final BadgeDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is absent from source or the view
    // has a different type, so the layout must contain all four ids.
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'tvBadgeName'", TextView.class);
    target.tvBadgeIntro = Utils.findRequiredViewAsType(source, R.id.tv_badge_intro, "field 'tvBadgeIntro'", TextView.class);
    target.vpBadgePreview = Utils.findRequiredViewAsType(source, R.id.vp_badge_preview, "field 'vpBadgePreview'", ViewPager.class);
    target.tvBadgeFinish = Utils.findRequiredViewAsType(source, R.id.tv_badge_finish, "field 'tvBadgeFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeDetailActivity target = this.target;
    // The null target marks an earlier unbind, so this line turns a repeated unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBadgeName = null;
    target.tvBadgeIntro = null;
    target.vpBadgePreview = null;
    target.tvBadgeFinish = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
