/*
 * Connects DiaryTagDetailActivity to its layout. The constructor looks up each bound view in
 * source by id, stores it in the matching activity field, and sends taps on the back and publish
 * buttons to onViewClicked. unbind undoes this by nulling those fields and removing the listeners,
 * and it can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.RoundImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryTagDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DiaryTagDetailActivity target;

  /**
   * Kept, like viewPubDiary, only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewPubDiary;

  @UiThread
  public DiaryTagDetailActivity_ViewBinding(final DiaryTagDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has the wrong type; the
    // quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDiaryCount = Utils.findRequiredViewAsType(source, R.id.tv_diary_count, "field 'tvDiaryCount'", TextView.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llJoinAvatar = Utils.findRequiredViewAsType(source, R.id.ll_join_avatar, "field 'llJoinAvatar'", LinearLayout.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'rvDiary'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pub_diary, "method 'onViewClicked'");
    viewPubDiary = view;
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
    DiaryTagDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDiaryCount = null;
    target.ivHeaderBg = null;
    target.rlTitle = null;
    target.appBarLayout = null;
    target.llJoinAvatar = null;
    target.tvJoinCount = null;
    target.tvNoData = null;
    target.rvDiary = null;
    target.refreshlayout = null;

    // Listeners are removed so the views no longer reach target through the anonymous listener
    // classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPubDiary.setOnClickListener(null);
    viewPubDiary = null;
  }
}
