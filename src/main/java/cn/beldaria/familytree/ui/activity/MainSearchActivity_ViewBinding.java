/*
 * Connects MainSearchActivity's fields and listeners to the views of an inflated layout, and
 * undoes that connection in unbind. The constructor looks up each view by id in source, casts it
 * to the field's type and stores it on the target. It attaches one TextWatcher to the search box
 * and debounced click listeners to seven views, and all of these forward to the activity's own
 * handlers. The constructor must run before the activity touches any bound field. After one unbind
 * call the fields are null and the listeners detached.
 */
package cn.beldaria.familytree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainSearchActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private MainSearchActivity target;

    private View searchEdView;
    /**
     * The exact watcher instance is kept because removeTextChangedListener needs the same object
     * that was added; a new watcher would not match it.
     */
    private TextWatcher searchTextWatcher;
    /**
     * Views that carry a click listener are held here only so unbind can clear their listeners;
     * the target's own fields for these views are nulled separately.
     */
    private View searchCloseView;
    private View tvSearchPeopleView;

    private View tvSearchJngView;

    private View tvSearchZuView;

    private View mSearchTvView;
    /**
     * The back button has no field on the activity, so this reference is the only handle unbind
     * has on it.
     */
    private View backIvView;

    /**
     * Each required lookup fails at once if its id is absent from source, and the quoted
     * description names the field or method in the error. A layout missing any of these ids
     * therefore fails here rather than later with a null field.
     */
    @UiThread
    public MainSearchActivity_ViewBinding(MainSearchActivity target, View source) {
        this.target = target;

        View view;
        // The chained assignment stores the same view both in searchEdView and in the local view,
        // so unbind later removes the watcher from the very view it was added to.
        searchEdView = view = Utils.findRequiredView(source, R.id.main_search_ed, "field 'mSearchEd', method 'afterTextChanged', method 'beforeTextChanged', and method 'onTextChanged'");
        target.mSearchEd = Utils.castView(view, R.id.main_search_ed, "field 'mSearchEd'", EditText.class);
        // The watcher passes all three callbacks through unchanged, so the activity must define
        // all three methods; for each edit the platform calls them in the order before, on, after.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.beforeTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onClick'");
        target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", ImageView.class);
        searchCloseView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares the activity's single onClick, which has to tell
                // them apart by view id.
                target.onClick(p0);
            }
        });
        // For fields with no listener, findRequiredViewAsType does the lookup and the cast in one
        // step.
        target.mProvinceList = Utils.findRequiredViewAsType(source, R.id.province_list, "field 'mProvinceList'", RecyclerView.class);
        target.mProvinceRl = Utils.findRequiredViewAsType(source, R.id.province_rl, "field 'mProvinceRl'", RelativeLayout.class);
        target.mCityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'mCityList'", RecyclerView.class);
        target.mCityRl = Utils.findRequiredViewAsType(source, R.id.city_rl, "field 'mCityRl'", RelativeLayout.class);
        target.searRecycle = Utils.findRequiredViewAsType(source, R.id.sear_recycle, "field 'searRecycle'", RecyclerView.class);
        target.llShaixuan = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search_people, "field 'tvSearchPeople' and method 'onClick'");
        target.tvSearchPeople = Utils.castView(view, R.id.tv_search_people, "field 'tvSearchPeople'", TextView.class);
        tvSearchPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // vPepple and vZupu are stored as plain View objects, so no cast is applied.
        target.vPepple = Utils.findRequiredView(source, R.id.v_pepple, "field 'vPepple'");
        target.vZupu = Utils.findRequiredView(source, R.id.v_zupu, "field 'vZupu'");
        view = Utils.findRequiredView(source, R.id.tv_search_jng, "field 'tvSearchJng' and method 'onClick'");
        target.tvSearchJng = Utils.castView(view, R.id.tv_search_jng, "field 'tvSearchJng'", TextView.class);
        tvSearchJngView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vJng = Utils.findRequiredView(source, R.id.v_jng, "field 'vJng'");
        view = Utils.findRequiredView(source, R.id.tv_search_zu, "field 'tvSearchZu' and method 'onClick'");
        target.tvSearchZu = Utils.castView(view, R.id.tv_search_zu, "field 'tvSearchZu'", TextView.class);
        tvSearchZuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSearchSx = Utils.findRequiredViewAsType(source, R.id.ll_search_sx, "field 'llSearchSx'", RelativeLayout.class);
        target.searchSmartlayout = Utils.findRequiredViewAsType(source, R.id.search_smartlayout, "field 'searchSmartlayout'", SmartRefreshLayout.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.rbPeople = Utils.findRequiredViewAsType(source, R.id.rb_people, "field 'rbPeople'", CheckBox.class);
        target.rbZupu = Utils.findRequiredViewAsType(source, R.id.rb_zupu, "field 'rbZupu'", CheckBox.class);
        target.rbTz = Utils.findRequiredViewAsType(source, R.id.rb_tz, "field 'rbTz'", CheckBox.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_search_ok, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(view, R.id.main_search_ok, "field 'mSearchTv'", TextView.class);
        mSearchTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
        target.mCountRl = Utils.findRequiredViewAsType(source, R.id.count_rl, "field 'mCountRl'", RelativeLayout.class);
        target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.hiht_tv, "field 'mHihtTv'", TextView.class);
        target.mHiht2tV = Utils.findRequiredViewAsType(source, R.id.hiht2_tv, "field 'mHiht2tV'", TextView.class);
        target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
        // The back button is bound only for its click, so no target field is assigned here.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called at most once, because the first call nulls target and a second call then
     * throws. Subclasses that override it must call it.
     */
    @CallSuper
    @Override
    public void unbind() {
        MainSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released for the check above.
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds these views after
        // unbind.
        target.mSearchEd = null;
        target.searchClose = null;
        target.mProvinceList = null;
        target.mProvinceRl = null;
        target.mCityList = null;
        target.mCityRl = null;
        target.searRecycle = null;
        target.llShaixuan = null;
        target.tvSearchPeople = null;
        target.vPepple = null;
        target.vZupu = null;
        target.tvSearchJng = null;
        target.vJng = null;
        target.tvSearchZu = null;
        target.llSearchSx = null;
        target.searchSmartlayout = null;
        target.tvBlank = null;
        target.rbPeople = null;
        target.rbZupu = null;
        target.rbTz = null;
        target.mEmptyTv = null;
        target.mSearchTv = null;
        target.mCountTv = null;
        target.mCountRl = null;
        target.mHihtTv = null;
        target.mHiht2tV = null;
        target.mLineView = null;

        ((TextView) searchEdView).removeTextChangedListener(searchTextWatcher);
        // The watcher was removed using the stored instance before both references are dropped.
        searchTextWatcher = null;
        searchEdView = null;
        // Each listener is detached before its view reference is cleared, so these views stop
        // calling into the released activity.
        searchCloseView.setOnClickListener(null);
        searchCloseView = null;
        tvSearchPeopleView.setOnClickListener(null);
        tvSearchPeopleView = null;
        tvSearchJngView.setOnClickListener(null);
        tvSearchJngView = null;
        tvSearchZuView.setOnClickListener(null);
        tvSearchZuView = null;
        mSearchTvView.setOnClickListener(null);
        mSearchTvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
