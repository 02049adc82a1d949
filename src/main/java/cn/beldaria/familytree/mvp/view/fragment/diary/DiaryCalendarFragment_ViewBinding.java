/*
 * Connects DiaryCalendarFragment's annotated fields and click handler to the views of an inflated
 * layout, in ButterKnife's generated-binding style. The constructor looks up each id in the source
 * view and writes the result into the fragment's fields. It also attaches debouncing click
 * listeners to five views, and each of them calls onViewClicked. Those five views are kept so that
 * unbind can detach their listeners after clearing every bound field. The target field marks
 * whether the binding is still live.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.calendarView.CalendarView;

public class DiaryCalendarFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so a second unbind call throws.
     */
    private DiaryCalendarFragment target;

    /**
     * Kept only so that unbind can remove the click listeners it attached.
     */
    private View viewTvMonth;
    private View viewIvPreMonth;
    private View viewIvNextMonth;
    private View viewTvChangeGuide;
    private View viewTvYear;

    @UiThread
    public DiaryCalendarFragment_ViewBinding(final DiaryCalendarFragment target, View source) {
        this.target = target;

        View view;
        // tv_month and tv_year are both fields and click targets, so each is found once, cast into
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        viewTvMonth = view;
        // ButterKnife's DebouncingOnClickListener drops extra clicks that come in quick
        // succession; the fragment's isFastClick check adds its own guard on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        viewTvYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.viewCalendar = Utils.findRequiredViewAsType(source, R.id.view_calendar, "field 'viewCalendar'", CalendarView.class);
        target.llAchievement = Utils.findRequiredViewAsType(source, R.id.ll_achievement, "field 'llAchievement'", LinearLayout.class);
        target.llAchievementDebris = Utils.findRequiredViewAsType(source, R.id.ll_achievement_debris, "field 'llAchievementDebris'", LinearLayout.class);
        target.rvRecommendTag = Utils.findRequiredViewAsType(source, R.id.rv_recommend_tag, "field 'rvRecommendTag'", RecyclerView.class);
        target.rvDayDiary = Utils.findRequiredViewAsType(source, R.id.rv_day_diary, "field 'rvDayDiary'", RecyclerView.class);
        target.rvDiaryGuide = Utils.findRequiredViewAsType(source, R.id.rv_diary_guide, "field 'rvDiaryGuide'", RecyclerView.class);
        target.rvDiaryGuideFinish = Utils.findRequiredViewAsType(source, R.id.rv_diary_guide_finish, "field 'rvDiaryGuideFinish'", RecyclerView.class);
        target.tvLevelMax = Utils.findRequiredViewAsType(source, R.id.tv_level_max, "field 'tvLevelMax'", TextView.class);
        target.tvLevelMiddle = Utils.findRequiredViewAsType(source, R.id.tv_level_middle, "field 'tvLevelMiddle'", TextView.class);
        target.tvLevelMin = Utils.findRequiredViewAsType(source, R.id.tv_level_min, "field 'tvLevelMin'", TextView.class);
        target.tvSelectDay = Utils.findRequiredViewAsType(source, R.id.tv_select_day, "field 'tvSelectDay'", TextView.class);
        target.tvSelectMonth = Utils.findRequiredViewAsType(source, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
        target.ivSelectWeather = Utils.findRequiredViewAsType(source, R.id.iv_select_weather, "field 'ivSelectWeather'", ImageView.class);
        target.llDayDiary = Utils.findRequiredViewAsType(source, R.id.ll_day_diary, "field 'llDayDiary'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.cbExpand = Utils.findRequiredViewAsType(source, R.id.cb_expand, "field 'cbExpand'", CheckBox.class);
        // Click-only views are never stored in the fragment; only this binding holds them.
        view = Utils.findRequiredView(source, R.id.iv_pre_month, "method 'onViewClicked'");
        viewIvPreMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
        viewIvNextMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_guide, "method 'onViewClicked'");
        viewTvChangeGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryCalendarFragment target = this.target;
        // Throws rather than clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so fragment code that runs after unbind will hit null
        // views.
        target.tvMonth = null;
        target.tvYear = null;
        target.viewCalendar = null;
        target.llAchievement = null;
        target.llAchievementDebris = null;
        target.rvRecommendTag = null;
        target.rvDayDiary = null;
        target.rvDiaryGuide = null;
        target.rvDiaryGuideFinish = null;
        target.tvLevelMax = null;
        target.tvLevelMiddle = null;
        target.tvLevelMin = null;
        target.tvSelectDay = null;
        target.tvSelectMonth = null;
        target.ivSelectWeather = null;
        target.llDayDiary = null;
        target.tvNoData = null;
        target.cbExpand = null;

        // Removing the listeners breaks the link from these views back to the fragment through the
        // anonymous listeners that wrap target.
        viewTvMonth.setOnClickListener(null);
        viewTvMonth = null;
        viewTvYear.setOnClickListener(null);
        viewTvYear = null;
        viewIvPreMonth.setOnClickListener(null);
        viewIvPreMonth = null;
        viewIvNextMonth.setOnClickListener(null);
        viewIvNextMonth = null;
        viewTvChangeGuide.setOnClickListener(null);
        viewTvChangeGuide = null;
    }
}
