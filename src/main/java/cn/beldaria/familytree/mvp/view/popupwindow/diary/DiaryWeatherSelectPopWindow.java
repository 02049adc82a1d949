/*
 * Shows a full-size list of weather choices built from DictEntity items and reports the tapped one
 * to a WeatherSelectListener. The constructor inflates the layout, binds lvItems and attaches the
 * inner adapter. setItems fills the items list that the adapter reads, and show opens the window.
 * Tapping a row closes the window and then calls the listener; the cancel view closes it with no
 * callback.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class DiaryWeatherSelectPopWindow extends SdkTopPop {
    private Adapter adapter;
    private WeatherSelectListener listener;
    private Context context;
    private List<DictEntity> items;
    @BindView(R.id.lv_items)
    ListView lvItems;
    private String currentWeather = "";

    public DiaryWeatherSelectPopWindow(Context context, WeatherSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_weather_select, null);
        // This must run before the adapter is attached below, because lvItems stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;
        this.context = context;
        // The list is created once and later only cleared and refilled, so the adapter keeps
        // reading this same instance.
        items = new ArrayList<>();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        adapter = new Adapter();
        lvItems.setAdapter(adapter);
    }

    /**
     * The weather is recorded even if the window is already open; in that case the show call is
     * skipped so the window is not opened twice.
     */
    public void show(View view, String currentWeather) {
        this.currentWeather = currentWeather;
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * The entries are copied into the owned list, so later changes to the caller's list do not
     * reach the adapter until setItems runs again. A null argument fails in addAll.
     */
    public void setItems(List<DictEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DictEntity getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_diary_weather, null);
            TextView tvText = view.findViewById(R.id.tv_text);
            tvText.setText(getItem(position).getLabel());
            ImageView ivImg = view.findViewById(R.id.iv_img);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivImg, getItem(position).getImage());
            View vCut = view.findViewById(R.id.v_cut);
            // no divider under the last item
            if (position == getCount() - 1) {
                vCut.setVisibility(View.GONE);
            } else {
                vCut.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The window closes before the listener runs, so a listener that calls show
                    // again finds this window not showing.
                    dismiss();
                    listener.onWeatherSelected(getItem(position));
                }
            });
            return view;
        }
    }

    public interface WeatherSelectListener {
        void onWeatherSelected(DictEntity item);
    }
}
