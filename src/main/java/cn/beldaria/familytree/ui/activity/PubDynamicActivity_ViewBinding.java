/*
 * Connects a layout's views to fields of a PubDynamicActivity and sends clicks on seven of those
 * views to the activity's single onClick method. The constructor looks up each view by resource ID
 * inside the given source view. Where the field has a concrete type, it casts the view to that
 * type. For clickable views it installs a debouncing listener and keeps a private reference to the
 * view. unbind is meant to be called once after construction: it nulls each bound field on the
 * activity and removes each listener this class installed.
 */
package cn.beldaria.familytree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragGridView;

public class PubDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind clears it, and
   * unbind uses the null value to detect a second call.
   */
  private PubDynamicActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the same view instance is also stored
   * in target.privacy_line.
   */
  private View privacyLineView;

  private View privacyPositionView;

  private View pubAddView;

  private View pubOkView;

  private View pubCancelView;

  private View videoCloseView;

  private View videoPlayView;

  /**
   * target is final because each anonymous listener captures it. Every lookup is a required one:
   * if source lacks an ID, Butter Knife throws and uses the description string to name the missing
   * field or method, so the layout must contain all of these IDs.
   */
  @UiThread
  public PubDynamicActivity_ViewBinding(final PubDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.imageListContainer = Utils.findRequiredViewAsType(source, R.id.pub_dragview, "field 'imageListContainer'", DragGridView.class);
    target.mPubEd = Utils.findRequiredViewAsType(source, R.id.pub_ed, "field 'mPubEd'", EditText.class);
    // A view that is both a field and a click target is found once without a type and then cast.
    // This way the activity field and the private field used by unbind hold the same instance.
    view = Utils.findRequiredView(source, R.id.privacy_line, "field 'privacy_line' and method 'onClick'");
    target.privacy_line = Utils.castView(view, R.id.privacy_line, "field 'privacy_line'", RelativeLayout.class);
    privacyLineView = view;
    // All seven listeners call the same target.onClick, so that method has to tell the source
    // views apart by its argument, for example by the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_position, "field 'mAddressRl' and method 'onClick'");
    target.mAddressRl = Utils.castView(view, R.id.privacy_position, "field 'mAddressRl'", RelativeLayout.class);
    privacyPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.privacy_text = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacy_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pub_add_iv, "field 'mPubAddIv' and method 'onClick'");
    target.mPubAddIv = Utils.castView(view, R.id.pub_add_iv, "field 'mPubAddIv'", ImageView.class);
    pubAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.privacyPostext = Utils.findRequiredViewAsType(source, R.id.privacy_postext, "field 'privacyPostext'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.mVideoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'mVideoRl'", RelativeLayout.class);
    target.mImageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'mImageRl'", RelativeLayout.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'mCoverIv'", ImageView.class);
    // pub_ok, pub_cacel, video_close_iv and video_play_icon have no activity field; they are held
    // here only so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.pub_ok, "method 'onClick'");
    pubOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_cacel, "method 'onClick'");
    pubCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_close_iv, "method 'onClick'");
    videoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play_icon, "method 'onClick'");
    videoPlayView = view;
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
    // target is copied to a local and the field is nulled before any clearing. A repeated unbind
    // call therefore reaches the null check and throws instead of clearing a second time.
    PubDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once the views are
    // unbound.
    target.imageListContainer = null;
    target.mPubEd = null;
    target.privacy_line = null;
    target.mAddressRl = null;
    target.privacy_text = null;
    target.mPubAddIv = null;
    target.privacyPostext = null;
    target.tvStatus = null;
    target.mTitleTv = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.mVideoRl = null;
    target.mImageRl = null;
    target.mCoverIv = null;

    // Each anonymous listener holds target, so removing the listeners stops these views from
    // keeping the activity reachable after unbind.
    privacyLineView.setOnClickListener(null);
    privacyLineView = null;
    privacyPositionView.setOnClickListener(null);
    privacyPositionView = null;
    pubAddView.setOnClickListener(null);
    pubAddView = null;
    pubOkView.setOnClickListener(null);
    pubOkView = null;
    pubCancelView.setOnClickListener(null);
    pubCancelView = null;
    videoCloseView.setOnClickListener(null);
    videoCloseView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
  }
}
