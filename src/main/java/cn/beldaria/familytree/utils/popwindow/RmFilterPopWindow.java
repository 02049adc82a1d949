/*
 * Full-screen filter popup where the user picks a sex (all, male or female) and an age range on a
 * two-thumb seek bar, then reports the choice through RmFilterInterface. Clicks go through
 * onClick, which updates the sex field and the button styles. The seek bar listener that
 * setFilterListener installs keeps ageLow and ageHigh as integer strings. The select button passes
 * sex, ageLow and ageHigh to the listener and dismisses, and setAgeProgress lets a caller preload
 * the bar from saved ages.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.DrawableCenterTextView;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.other.SeekBarPressure;

import java.util.ArrayList;
import java.util.List;

public class RmFilterPopWindow extends SdkTopPop {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.seekBar)
    SeekBarPressure seekBar;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_men)
    DrawableCenterTextView tvMen;
    @BindView(R.id.tv_women)
    DrawableCenterTextView tvWomen;
    private RmFilterInterface filterListener;
    /**
     * Holds tvMen and then tvWomen once the constructor runs; onClick walks it to select the
     * tapped button and reset the other one.
     */
    List<TextView> textViews = new ArrayList<>();
    /**
     * An empty string means no sex filter, which the all button sets; otherwise the value is
     * "male" or "female".
     */
    private String sex = "";
    private Context context;

    /**
     * These defaults mean no age filter; "0" and "10000" are also what onRangeChanged writes when
     * a thumb sits at an end of the bar.
     */
    private String ageLow = "0";
    private String ageHigh = "10000";

    public RmFilterPopWindow(Context context) {
        this.context = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter, null);
        // Binding has to come before the list is filled, because tvMen and tvWomen stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        setContentView(view);
        textViews.add(tvMen);
        textViews.add(tvWomen);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.bt_select, R.id.iv_cancer, R.id.tv_all, R.id.tv_men, R.id.tv_women})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_select:
                // filterListener is set only by setFilterListener and is used here without a null
                // check, so that method must be called before the select button can be tapped.
                filterListener.onFilter(sex, ageLow, ageHigh);
                dismiss();
                break;
            case R.id.iv_cancer:
                dismiss();
                break;
            case R.id.tv_all:
                setSelectedStyle(tvAll);
                setUnselectedStyle(tvMen);
                setUnselectedStyle(tvWomen);
                // Clearing sex drops the sex filter, and both icons go back to their unselected
                // drawables.
                sex = "";
                setCompoundDrawable(tvMen, R.drawable.male_unselect);
                setCompoundDrawable(tvWomen, R.drawable.female_unselect);
                break;
            case R.id.tv_men:
            case R.id.tv_women:
                setUnselectedStyle(tvAll);
                // For tv_men, index 0 gets male_select, the selected style and sex "male", while
                // index 1 gets female_unselect and the unselected style; tv_women is the mirror
                // case.
                for (int i = 0; i < textViews.size(); i++) {
                    if (textViews.get(i).getId() == view.getId()) {
                        if (view.getId() == R.id.tv_women) {
                            setCompoundDrawable(textViews.get(i), R.drawable.female_select);
                            sex = "female";
                        }
                        if (view.getId() == R.id.tv_men) {
                            setCompoundDrawable(textViews.get(i), R.drawable.male_select);
                            sex = "male";
                        }
                        setSelectedStyle(textViews.get(i));

                    } else {
                        if (textViews.get(i).getId() == R.id.tv_women) {
                            setCompoundDrawable(textViews.get(i), R.drawable.female_unselect);
                        } else {
                            setCompoundDrawable(textViews.get(i), R.drawable.male_unselect);
                        }
                        setUnselectedStyle(textViews.get(i));
                    }
                }
                break;
        }
    }

    private void setCompoundDrawable(TextView textView, int id) {
        Drawable d = context.getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would have no size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawables(d, null, null, null);
    }

    private void setSelectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.edit_bg);
        textView.setTextColor(context.getResources().getColor(R.color.lsq_color_white));
    }

    private void setUnselectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.bt_sex);
        textView.setTextColor(context.getResources().getColor(R.color.text_3));
    }

    public void setFilterListener(RmFilterInterface listener) {
        this.filterListener = listener;
        // The seek bar listener is installed only here, so ageLow and ageHigh keep their defaults
        // if this method is never called.
        seekBar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {


            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onRangeChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                //progressLow  progressHigh  12-60
                if ((int) progressLow == 12) {
                    ageLow = "0";
                } else {
                    ageLow = (int) progressLow + "";
                }
                if ((int) progressHigh == 60) {
                    ageHigh = "10000";
                } else {
                    ageHigh = (int) progressHigh + "";
                }

            }

            @Override
            public void onStopTrackingTouch() {

            }
        });
    }

    public void setAgeProgress(String low, String high) {
        //progressLow  progressHigh  12-60
        if (!TextUtils.isEmpty(low)) {
            // Ages map onto 0 to 100 progress as (age - 12) / 48 * 100, so "36" gives 50. A low of
            // 12 or less leaves the low thumb where it is, and a non-numeric string throws
            // NumberFormatException.
            if (Double.parseDouble(low) > 12) {
                double progressLow = (Double.parseDouble(low) - 12) / (60 - 12) * 100;
                seekBar.setProgressLow(progressLow);

            }
        } else {
            // An empty low age moves the thumb to the start of the bar.
            seekBar.setProgressLow(0d);

        }
        if (!TextUtils.isEmpty(high)) {
            // Same mapping for the upper age, so "48" gives 75; 60 or more leaves the high thumb
            // unchanged, and an empty string moves it to 100.
            if (Double.parseDouble(high) < 60) {
                seekBar.setProgressHigh((Double.parseDouble(high) - 12) / (60 - 12) * 100);
            }
        } else {
            seekBar.setProgressHigh(100d);
        }

    }

    /**
     * Receives sex as "", "male" or "female" and the ages as integer strings, with "0" and "10000"
     * for open ends.
     */
    public interface RmFilterInterface {
        void onFilter(String sex, String ageLow, String ageHigh);
    }
}
