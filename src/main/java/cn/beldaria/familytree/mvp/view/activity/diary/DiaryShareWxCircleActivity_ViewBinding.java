/*
 * Connects the @BindView fields of a DiaryShareWxCircleActivity to views in its inflated layout
 * and routes taps on iv_back and rl_share to onViewClicked. The constructor runs on the UI thread
 * with the activity and its root view. unbind reverses every assignment and may be called only
 * once.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.diary.DiaryAudioView;
import cn.beldaria.familytree.view.topic.MyTimeRecordImageView;

@SuppressWarnings({"ButterKnifeInternal", "deprecation"})
public class DiaryShareWxCircleActivity_ViewBinding implements Unbinder {
  // Set to null by unbind, which is how a second unbind is detected and rejected.
  private DiaryShareWxCircleActivity target;

  // Kept only so unbind can detach the click listener from iv_back.
  private View ivBackView;

  // Kept only so unbind can detach the click listener from rl_share.
  private View rlShareView;

  @UiThread
  public DiaryShareWxCircleActivity_ViewBinding(DiaryShareWxCircleActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from the layout and names the field or method in
    // the message, so a layout mismatch fails at bind time.
    View view;
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover, "field 'ivBgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters repeated taps arriving in quick succession, so a double
    // tap on back or share calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDiaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_diary_title, "field 'tvDiaryTitle'", TextView.class);
    target.tvDiaryContent = Utils.findRequiredViewAsType(source, R.id.tv_diary_content, "field 'tvDiaryContent'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", MyTimeRecordImageView.class);
    target.llShareDetail = Utils.findRequiredViewAsType(source, R.id.ll_share_detail, "field 'llShareDetail'", RelativeLayout.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.dav1 = Utils.findRequiredViewAsType(source, R.id.dav_1, "field 'dav1'", DiaryAudioView.class);
    target.dav2 = Utils.findRequiredViewAsType(source, R.id.dav_2, "field 'dav2'", DiaryAudioView.class);
    // rl_share has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShareView = view;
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
    DiaryShareWxCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding views after unbind.
    target.ivBgCover = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDiaryTitle = null;
    target.tvDiaryContent = null;
    target.llTags = null;
    target.tvTime = null;
    target.tvWeather = null;
    target.ivWeather = null;
    target.ivVideoCover = null;
    target.llShareDetail = null;
    target.ivVideoPlay = null;
    target.ivQrCode = null;
    target.dav1 = null;
    target.dav2 = null;

    // Detaching the listeners stops these views from calling back into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
