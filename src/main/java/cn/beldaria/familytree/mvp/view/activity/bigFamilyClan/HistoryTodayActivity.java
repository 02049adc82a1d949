/*
 * Shows a paged list of "history today" entries for one family, keyed by the month-and-day part of
 * the currently selected date. initData reads the family name from the intent, sets up the list
 * and requests page 0 for today. The previous-day and next-day buttons move selectedDate by one
 * day, update the header label and reload from page 0; pull-to-refresh reloads page 0 and
 * load-more fetches the next page. Each response is appended to the adapter, so every reload from
 * page 0 clears the adapter first, and the shared page counter is rolled back when a request
 * fails.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.HistoryTodayContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayListEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.HistoryTodayPresenter;
import cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan.HistoryTodayAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity implements both refresh-layout listener interfaces, so the refresh layout sends its
 * pull-down and pull-up callbacks back to onRefresh and onLoadMore here.
 */
public class HistoryTodayActivity extends BaseMvpActivity<HistoryTodayContract.PresenterImpl>
        implements HistoryTodayContract.ViewImpl, HistoryTodayAdapter.HistoryTodayListener, OnRefreshLoadMoreListener, OnLoadMoreListener {

    @BindView(R.id.rv_history_today)
    RecyclerView rvHistoryToday;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows from every page loaded so far for the current date.
     */
    private HistoryTodayAdapter adapter;

    /**
     * Set once in initData and compared with selectedDate to decide whether the header shows "今天"
     * or a month-day label.
     */
    private String todayDate;

    /**
     * Zero-based page index passed to the presenter; onLoadMore raises it before a request and
     * onRequestFailed lowers it again, so a failed page is asked for again next time.
     */
    private int page = 0;

    /**
     * With a four-digit year, "yyyy年" is exactly five characters, which is why substring(5)
     * elsewhere leaves only the "M月d日" part for the request and the header.
     */
    private String dateFormat = "yyyy年M月d日";

    /**
     * Shared by nextDay and previousDay, which overwrite its time on every call; it is created in
     * initData, so neither day button may work before initData has run.
     */
    private Calendar calendar;
    /**
     * The date now on screen, in dateFormat; each day step starts from this value, so repeated
     * taps move further each time.
     */
    private String selectedDate;
    private String familyName;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void showHistoryList(HistoryTodayListEntity data) {
        // Both indicators are stopped whichever gesture started the request, because one handler
        // serves refresh, load-more and button reloads alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only code 0 with a non-null list changes the adapter; any other response leaves the rows
        // already shown in place.
        if (data.getCode() == 0) {
            //成功
            if (data.getData() != null) {
                // Appends rather than replaces, which is what lets load-more build up several
                // pages.
                adapter.addItems(data.getData());
            }
        }
    }

    @Override
    protected void initData() {
        familyName = getIntent().getStringExtra("family_name");
        // Without a family name nothing can be requested, so the activity closes and returns
        // before the adapter exists.
        if (TextUtils.isEmpty(familyName)) {
            showToast("参数异常");
            finish();
            return;
        }
        adapter = new HistoryTodayAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvHistoryToday.setAdapter(adapter);
        rvHistoryToday.setLayoutManager(manager);

        //获取当前日期
        String today = TimeUtil.formatNow(dateFormat);
        // The label and the selected date both start at the same "today" string, so the first
        // equals check shows "今天".
        todayDate = today;
        selectedDate = today;
        calendar = Calendar.getInstance();

        page = 0;
        // Drops the year prefix, so a value shaped "yyyy年M月d日" is sent as "M月d日".
        getPresenter().loadHistoryTodayList(familyName,selectedDate.substring(5), page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        // Cleared before the request because showHistoryList only appends; without this the
        // refreshed page would be added after the old rows.
        adapter.clearItems();
        getPresenter().loadHistoryTodayList(familyName,selectedDate.substring(5), page);
    }


    @Override
    public void onItemClick(int position) {
        // Passes the tapped row's id as "topic_id", the extra HistoryTodayDetailActivity reads and
        // without which it closes at once.
        startActivity(new Intent(this, HistoryTodayDetailActivity.class).putExtra("topic_id", adapter.getItem2(position).getId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_today;
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.iv_back, R.id.tv_pre_day, R.id.tv_next_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pre_day:
                selectedDate = previousDay(selectedDate);
                // When stepping lands back on today the header shows "今天"; any other day shows its
                // month-day part.
                if (!selectedDate.equals(todayDate)) {
                    tvToday.setText(selectedDate.substring(5));
                } else {
                    tvToday.setText("今天");
                }
                // Page reset, clear and reload follow the same order as onRefresh so the new day's
                // rows are not mixed with the old day's rows.
                page = 0;
                adapter.clearItems();
                getPresenter().loadHistoryTodayList(familyName,selectedDate.substring(5), page);
                break;
            case R.id.tv_next_day:
                // Mirrors the previous-day branch with the step going forward.
                selectedDate = nextDay(selectedDate);
                if (!selectedDate.equals(todayDate)) {
                    tvToday.setText(selectedDate.substring(5));
                } else {
                    tvToday.setText("今天");
                }
                page = 0;
                adapter.clearItems();
                getPresenter().loadHistoryTodayList(familyName,selectedDate.substring(5), page);
                break;
        }
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The same object is registered twice, once through the combined listener and once as the
        // load-more listener.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Records an analytics event each time the list page is set up.
        MobclickAgent.onEvent(this, "page_history_today_list");
    }

    /**
     * Parses the string, adds one to the day of month and formats it again. The Calendar is
     * lenient, so a day past the month's end rolls over: day 31 of a 31-day month becomes day 32,
     * which is stored as day 1 of the next month, and the last day of a year moves into the next
     * year.
     */
    public String nextDay(String selectedDate) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try {
            date = format.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);//设置当前日期
        int day = calendar.get(Calendar.DATE);//获取日
        calendar.set(Calendar.DATE, day + 1);//设置当前日
        String nextSelectDate = format.format(calendar.getTime());
        return nextSelectDate;
    }


    /**
     * Same steps as nextDay, subtracting one instead. Day 1 becomes day 0, which the lenient
     * Calendar turns into the last day of the previous month.
     */
    public String previousDay(String selectedDate) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try {
            date = format.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);//设置当前日期
        int day = calendar.get(Calendar.DATE);//获取日
        calendar.set(Calendar.DATE, day - 1);//设置当前日
        String nextSelectDate = format.format(calendar.getTime());
        return nextSelectDate;
    }

    @Override
    public void onRequestFailed(String error) {
        super.onRequestFailed(error);
        // Undoes the increment from onLoadMore so the next pull asks for the same page again; page
        // 0 is never lowered below zero.
        if (page > 0) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected HistoryTodayContract.PresenterImpl createPresenter() {
        return new HistoryTodayPresenter(this, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so the fetched page follows the rows already in the adapter.
        page++;
        getPresenter().loadHistoryTodayList(familyName,selectedDate.substring(5), page);
    }
}
