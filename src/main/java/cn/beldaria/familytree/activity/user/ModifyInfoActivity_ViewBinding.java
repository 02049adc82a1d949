/*
 * Connects ModifyInfoActivity's view fields and handlers to a root view, and disconnects them
 * again. The constructor finds each required view by id, casts it, and stores it in the activity's
 * field. It attaches debounced click listeners that forward to onClick for four views, and a
 * TextWatcher on et_modifyname that forwards to the three *Old methods. The clickable views and
 * the watcher are kept in fields so that unbind can detach exactly what was attached. unbind works
 * once; a second call throws.
 */
package cn.beldaria.familytree.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class ModifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModifyInfoActivity target;

  private View llLeftView;

  private View llRightView;

  private View modifyNameView;
  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored here.
   */
  private TextWatcher modifyNameWatcher;

  private View ivDeteleView;

  private View phoneView;

  @UiThread
  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and methods in the error raised if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onClick'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.et_modifyintro = Utils.findRequiredViewAsType(source, R.id.et_modifyintro, "field 'et_modifyintro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_modifyname, "field 'et_modifyname', method 'beforeTextChangedOld', method 'onTextChangedOld', and method 'afterTextChangedOld'");
    target.et_modifyname = Utils.castView(view, R.id.et_modifyname, "field 'et_modifyname'", EditText.class);
    modifyNameView = view;
    // Forwards every text callback of the name field to the activity, alongside its own
    // textWatcher on the intro box.
    modifyNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        target.beforeTextChangedOld(text, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedOld(text, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedOld(editable);
      }
    };
    ((TextView) view).addTextChangedListener(modifyNameWatcher);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_detele, "field 'iv_detele' and method 'onClick'");
    target.iv_detele = Utils.castView(view, R.id.iv_detele, "field 'iv_detele'", ImageView.class);
    ivDeteleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_modifyname = Utils.findRequiredViewAsType(source, R.id.rl_modifyname, "field 'rl_modifyname'", RelativeLayout.class);
    target.rl_modifyintro = Utils.findRequiredViewAsType(source, R.id.rl_modifyintro, "field 'rl_modifyintro'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv' and method 'onClick'");
    target.mPhoneTv = Utils.castView(view, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyInfoActivity target = this.target;
    // Fails fast on a second unbind, after this.target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views after unbinding.
    target.ll_left = null;
    target.ll_right = null;
    target.tv_title = null;
    target.tv_right = null;
    target.et_modifyintro = null;
    target.et_modifyname = null;
    target.tv_count = null;
    target.iv_detele = null;
    target.rl_modifyname = null;
    target.rl_modifyintro = null;
    target.mPhoneTv = null;

    // Removes each listener before dropping the reference, so the views stop calling into the
    // activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    ((TextView) modifyNameView).removeTextChangedListener(modifyNameWatcher);
    modifyNameWatcher = null;
    modifyNameView = null;
    ivDeteleView.setOnClickListener(null);
    ivDeteleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
