/*
 * Connects a DiaryNewUserRemindPopWindow to its layout. The constructor looks up the vertical
 * text, avatar, name, date, weather icon and month views by id and stores them in the target's
 * fields. It then attaches a debouncing listener to the start text that calls
 * target.onViewClicked. unbind nulls all six fields and removes the listener, and throws
 * IllegalStateException if it runs a second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.verticalTextView.VerticalTextView;

public class DiaryNewUserRemindPopWindow_ViewBinding implements Unbinder {
  private DiaryNewUserRemindPopWindow target;

  private View viewStart;

  @UiThread
  public DiaryNewUserRemindPopWindow_ViewBinding(DiaryNewUserRemindPopWindow target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is absent or the view has an unexpected
    // type. The first such failure stops binding, and the later fields stay unset.
    target.vtv = Utils.findRequiredViewAsType(source, R.id.vtv, "field 'vtv'", VerticalTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    viewStart = view;
    // The listener captures the constructor's target parameter. Removing the listener in unbind is
    // what releases that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because this.target is cleared right after, while the fields below still
    // need to be nulled through it.
    DiaryNewUserRemindPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtv = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivWeather = null;
    target.tvMonth = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
