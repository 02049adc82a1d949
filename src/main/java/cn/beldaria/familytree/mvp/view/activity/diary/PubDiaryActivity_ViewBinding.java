package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/**
 * Binds the diary editor's views and its clickable controls to the activity, and releases them in unbind.
 */
public class PubDiaryActivity_ViewBinding implements Unbinder {
  private PubDiaryActivity target;

  /** The views given the click listener, so unbind can remove it. */
  private final View[] clicked = new View[14];

  @UiThread
  public PubDiaryActivity_ViewBinding(final PubDiaryActivity target, View source) {
    this.target = target;

    target.etTitleInput = Utils.findRequiredViewAsType(source, R.id.et_title_input, "field 'etTitleInput'", EditText.class);
    target.tvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivAudioInput = Utils.findRequiredViewAsType(source, R.id.iv_audio_input, "field 'ivAudioInput'", ImageView.class);
    target.tvTextSizeSelect = Utils.findRequiredViewAsType(source, R.id.tv_text_size_select, "field 'tvTextSizeSelect'", TextView.class);
    target.rlBgSelect = Utils.findRequiredViewAsType(source, R.id.rl_bg_select, "field 'rlBgSelect'", RelativeLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.etContentInput = Utils.findRequiredViewAsType(source, R.id.et_content_input, "field 'etContentInput'", EditText.class);
    target.vCutLineAudio = Utils.findRequiredViewAsType(source, R.id.v_cut_line_audio, "field 'vCutLineAudio'", View.class);
    target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover, "field 'ivBgCover'", ImageView.class);
    target.ivBgSelect = Utils.findRequiredViewAsType(source, R.id.iv_bg_select, "field 'ivBgSelect'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivDeleteLocation = Utils.findRequiredViewAsType(source, R.id.iv_delete_location, "field 'ivDeleteLocation'", ImageView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.flFunction = Utils.findRequiredViewAsType(source, R.id.fl_function, "field 'flFunction'", FrameLayout.class);
    target.tvAddTag = Utils.findRequiredViewAsType(source, R.id.tv_add_tag, "field 'tvAddTag'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    int[] ids = {R.id.iv_back, R.id.tv_finish, R.id.tv_select_type, R.id.tv_time, R.id.tv_weather, R.id.iv_weather, R.id.tv_location, R.id.iv_delete_location, R.id.tv_add_tag, R.id.rl_video, R.id.iv_delete, R.id.tv_text_size_select, R.id.tv_bg_select, R.id.iv_audio_input};
    for (int i = 0; i < ids.length; i++) {
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  /** Works once; a second call throws. Fields are nulled to drop view references. */
  @Override
  @CallSuper
  public void unbind() {
    PubDiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleInput = null;
    target.tvTitleLength = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.ivAudioInput = null;
    target.tvTextSizeSelect = null;
    target.rlBgSelect = null;
    target.tvFinish = null;
    target.rvImg = null;
    target.etContentInput = null;
    target.vCutLineAudio = null;
    target.rvAudio = null;
    target.ivBgCover = null;
    target.ivBgSelect = null;
    target.tvLocation = null;
    target.ivDeleteLocation = null;
    target.tvSelectType = null;
    target.tvTime = null;
    target.tvWeather = null;
    target.ivWeather = null;
    target.flFunction = null;
    target.tvAddTag = null;
    target.llTags = null;
    for (int i = 0; i < clicked.length; i++) {
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}
