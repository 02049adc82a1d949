/*
 * Connects a FamilyTreeFragment to the views inside its root view, then undoes that link on
 * demand. The constructor looks up each view by id, stores fourteen of them in the fragment's
 * fields, and gives thirteen a click listener that forwards to target.onViewClicked. Three views
 * (back, close, create) get only a listener and no fragment field. unbind must come after the
 * constructor and may run only once; it clears the fragment's fields, detaches every listener and
 * drops this object's own references.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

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
import cn.beldaria.familytree.view.family.familyTreeView.NewFamilyTreeView;

public class FamilyTreeFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment until unbind. Once unbind sets it to null, that null is how a second
	 * unbind call is detected.
	 */
	private FamilyTreeFragment target;

	/**
	 * These fields keep each view that got a listener, so unbind can detach it. This includes the
	 * back, close and create views, which the fragment itself has no field for.
	 */
	private View etNameView;
	private View tvBirthdayView;
	private View ivManView;
	private View tvManView;
	private View ivWomanView;
	private View tvWomanView;
	private View ivLocationView;
	private View ivListView;
	private View ivThemeView;
	private View ivShareView;
	private View ivBackView;
	private View ivCloseView;
	private View btCreateView;

	@UiThread
	public FamilyTreeFragment_ViewBinding(final FamilyTreeFragment target, View source) {
		this.target = target;

		// These first four views are only assigned to the fragment. No click handling is attached
		// to them.
		target.ftvTree = Utils.findRequiredViewAsType(source, R.id.ftv_tree,
			"field 'ftvTree'", NewFamilyTreeView.class);
		target.rlCreate = Utils.findRequiredViewAsType(source, R.id.rl_create,
			"field 'rlCreate'", RelativeLayout.class);
		target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate,
			"field 'llOperate'", LinearLayout.class);
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar,
			"field 'ivAvatar'", ImageView.class);
		// The view variable is reused for each clickable view. Each one is found, cast into the
		// fragment's field, kept in this class's field, and then given its listener.
		View view;
		view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
		target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", TextView.class);
		etNameView = view;
		// The debouncing listener ignores a click that arrives right after another bound click. A
		// quick double tap therefore calls onViewClicked once instead of twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every listener calls the same handler, so onViewClicked must tell the views
				// apart by v's id.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
		target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
		tvBirthdayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClicked'");
		target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
		ivManView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
		target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
		tvManView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onViewClicked'");
		target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
		ivWomanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
		target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
		tvWomanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
		target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
		ivLocationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_list, "field 'ivList' and method 'onViewClicked'");
		target.ivList = Utils.castView(view, R.id.iv_list, "field 'ivList'", ImageView.class);
		ivListView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_theme, "field 'ivTheme' and method 'onViewClicked'");
		target.ivTheme = Utils.castView(view, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
		ivThemeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
		target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
		ivShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Back, close and create are looked up only to receive a listener. The description
		// therefore names just the method, with no fragment field.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
		ivCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_create, "method 'onViewClicked'");
		btCreateView = view;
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
		FamilyTreeFragment target = this.target;
		// A second call throws instead of doing nothing. That works because target is nulled
		// first, just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields means the fragment no longer holds views from a layout that is
		// being released.
		target.ftvTree = null;
		target.rlCreate = null;
		target.llOperate = null;
		target.ivAvatar = null;
		target.etName = null;
		target.tvBirthday = null;
		target.ivMan = null;
		target.tvMan = null;
		target.ivWoman = null;
		target.tvWoman = null;
		target.ivLocation = null;
		target.ivList = null;
		target.ivTheme = null;
		target.ivShare = null;

		// The anonymous listeners hold a reference to target. Removing them stops each view from
		// keeping the fragment reachable. The view references are then dropped too.
		etNameView.setOnClickListener(null);
		etNameView = null;
		tvBirthdayView.setOnClickListener(null);
		tvBirthdayView = null;
		ivManView.setOnClickListener(null);
		ivManView = null;
		tvManView.setOnClickListener(null);
		tvManView = null;
		ivWomanView.setOnClickListener(null);
		ivWomanView = null;
		tvWomanView.setOnClickListener(null);
		tvWomanView = null;
		ivLocationView.setOnClickListener(null);
		ivLocationView = null;
		ivListView.setOnClickListener(null);
		ivListView = null;
		ivThemeView.setOnClickListener(null);
		ivThemeView = null;
		ivShareView.setOnClickListener(null);
		ivShareView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		ivCloseView.setOnClickListener(null);
		ivCloseView = null;
		btCreateView.setOnClickListener(null);
		btCreateView = null;
	}
}
