/*
 * Connects a DiaryFastPreviewFragment to its inflated layout. The constructor looks up each
 * annotated id in the source view and assigns it to the matching field of the target. It also
 * wraps iv_back and iv_more in debouncing click listeners that forward to onViewClicked. unbind
 * undoes both steps and may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.diary.DiaryAudioView;

/**
 * One instance per bound fragment; target is non-null from construction until unbind.
 */
public class DiaryFastPreviewFragment_ViewBinding implements Unbinder {
  private DiaryFastPreviewFragment target;

  /**
   * Kept so unbind can detach the listener later, since the fragment has no field for this view.
   */
  private View viewIvBack;

  private View viewIvMore;

  @UiThread
  public DiaryFastPreviewFragment_ViewBinding(final DiaryFastPreviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must contain every id listed here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMyavatar = Utils.findRequiredViewAsType(source, R.id.iv_myavatar, "field 'ivMyavatar'", CircleImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvLikePeoples = Utils.findRequiredViewAsType(source, R.id.tv_like_peoples, "field 'tvLikePeoples'", TextView.class);
    target.vpDiaryMedia = Utils.findRequiredViewAsType(source, R.id.vp_diary_media, "field 'vpDiaryMedia'", ViewPager.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvDiaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_diary_title, "field 'tvDiaryTitle'", TextView.class);
    target.dav = Utils.findRequiredViewAsType(source, R.id.dav, "field 'dav'", DiaryAudioView.class);
    target.tvAudioToText = Utils.findRequiredViewAsType(source, R.id.tv_audio_to_text, "field 'tvAudioToText'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.ivMoreFunction = Utils.findRequiredViewAsType(source, R.id.iv_more_function, "field 'ivMoreFunction'", ImageView.class);
    // iv_back and iv_more need only a click handler, so they are looked up with findRequiredView
    // and stored in this class instead of the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished dispatching, which guards against finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this, the fragment's view fields are null, so code that runs later, such as a pending
   * delayed post, must not expect them.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiaryFastPreviewFragment target = this.target;
    // The null target marks a binding that was already cleared, so a second call throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivMyavatar = null;
    target.llComment = null;
    target.tvLikePeoples = null;
    target.vpDiaryMedia = null;
    target.ivWeather = null;
    target.tvWeather = null;
    target.tvDiaryTitle = null;
    target.dav = null;
    target.tvAudioToText = null;
    target.tvContent = null;
    target.llTags = null;
    target.llAudio = null;
    target.ivMoreFunction = null;

    // The anonymous listeners capture target, so they are removed to release the fragment from the
    // views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
