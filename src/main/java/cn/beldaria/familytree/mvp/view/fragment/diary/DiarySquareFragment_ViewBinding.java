/*
 * Connects DiarySquareFragment to its inflated layout: the constructor looks up the five annotated
 * view fields by id and sets debouncing click listeners on four views, all of which call
 * onViewClicked. The four clickable views are kept so unbind can remove their listeners, and
 * unbind may run only once.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.FamilyNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiarySquareFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private DiarySquareFragment target;

    private View viewDiaryPeople;
    private View viewPubDiary;
    private View viewMoreTag;
    private View viewBack;

    @UiThread
    public DiarySquareFragment_ViewBinding(final DiarySquareFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // layout must contain all five views.
        target.rvTimeRecord = Utils.findRequiredViewAsType(source, R.id.rv_time_record, "field 'rvTimeRecord'", RecyclerView.class);
        target.rvDiaryPeople = Utils.findRequiredViewAsType(source, R.id.rv_diary_people, "field 'rvDiaryPeople'", RecyclerView.class);
        target.rvDiaryTag = Utils.findRequiredViewAsType(source, R.id.rv_diary_tag, "field 'rvDiaryTag'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.nsvNotice = Utils.findRequiredViewAsType(source, R.id.nsv_notice, "field 'nsvNotice'", FamilyNoticeSwitchView.class);
        view = Utils.findRequiredView(source, R.id.tv_diary_people, "method 'onViewClicked'");
        viewDiaryPeople = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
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
        view = Utils.findRequiredView(source, R.id.tv_more_tag, "method 'onViewClicked'");
        viewMoreTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DiarySquareFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields so it holds no views after unbinding.
        target.rvTimeRecord = null;
        target.rvDiaryPeople = null;
        target.rvDiaryTag = null;
        target.refreshlayout = null;
        target.nsvNotice = null;

        // Removes each click listener before dropping the view, so the views no longer call back
        // into the fragment.
        viewDiaryPeople.setOnClickListener(null);
        viewDiaryPeople = null;
        viewPubDiary.setOnClickListener(null);
        viewPubDiary = null;
        viewMoreTag.setOnClickListener(null);
        viewMoreTag = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
