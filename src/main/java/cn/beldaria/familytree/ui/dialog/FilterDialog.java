/*
 * Shows a filter dialog where the user picks a sex (all, male or female) and an age range on a
 * two-thumb seek bar, then hands the three values as strings to a listener. onCreateView reads the
 * starting values from the arguments bundle, places the seek bar thumbs and styles the sex
 * buttons. After that, the seek bar listener and onClick keep the fields sex, startAge and endAge
 * up to date. Pressing the select button finds an RmFilterInterface on the parent fragment or the
 * activity, passes it those fields and dismisses. setSelectedStyle and setUnselectedStyle hold the
 * two button looks that every branch reuses.
 */
package cn.beldaria.familytree.ui.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.DrawableCenterTextView;
import cn.beldaria.familytree.view.SeekBarPressure;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends DialogFragment {
    Unbinder unbinder;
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

    /**
     * Holds the male and female views, in that order, so onClick can loop over them to select one
     * and unselect the other; the all button is styled on its own.
     */
    List<TextView> sexViews = new ArrayList<>();
    /**
     * Empty means no sex filter; otherwise it is "male" or "female", set from the arguments or by
     * onClick.
     */
    private String sex = "";

    /**
     * Lower age that is sent if the arguments give none above 12 and the seek bar is never moved.
     */
    private String startAge = "10";

    private String endAge = "10000";
    /**
     * Looked up on the first select press; it stays null if neither the parent fragment nor the
     * activity implements the interface.
     */
    private RmFilterInterface callback;

    /**
     * Receives the chosen filter; all three values arrive as strings, and sex may be empty.
     */
    public interface RmFilterInterface {
        void onFilter(String sex, String start, String end);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter, container, false);
        // Binding must come before any use of tvAll, tvMen, tvWomen or seekBar below, since they
        // are null until then.
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Arguments are required: getArguments() must be non-null and "sex" must hold a string, or
        // the equals calls below throw NullPointerException.
        sex = getArguments().getString("sex");
        if (!TextUtils.isEmpty(getArguments().getString("startage"))) {
            // A start age at or below 12 leaves startAge at its default and the low thumb
            // unchanged. Above 12, the age range 12–60 maps onto 0–100, so 36 gives (36 - 12) / 48
            // * 100 = 50. A non-numeric string throws NumberFormatException.
            if (Double.parseDouble(getArguments().getString("startage")) > 12) {
                startAge = getArguments().getString("startage");
                seekBar.setProgressLow((Double.parseDouble(getArguments().getString("startage")) - 12) / 48 * 100);
            }
        } else {
            seekBar.setProgressLow(0);
        }
        if (!TextUtils.isEmpty(getArguments().getString("endAge"))) {
            // Only an end age below 60 is kept; otherwise endAge stays "10000". It uses the same
            // mapping as the start, so 48 gives (48 - 12) / 48 * 100 = 75.
            if (Double.parseDouble(getArguments().getString("endAge")) < 60) {
                endAge = getArguments().getString("endAge");
                seekBar.setProgressHigh((Double.parseDouble(getArguments().getString("endAge")) - 12) / 48 * 100);
            }
        } else {
            seekBar.setProgressHigh(100);
        }

        sexViews.add(tvMen);
        sexViews.add(tvWomen);

        // A sex value other than "", "male" or "female" matches no branch, so all three buttons
        // keep their layout styling.
        if (sex.equals("")) {
            setSelectedStyle(tvAll);
            setUnselectedStyle(tvMen);
            setUnselectedStyle(tvWomen);
            setSexDrawable(tvMen, R.drawable.male_unselect);
            setSexDrawable(tvWomen, R.drawable.female_unselect);
        } else if (sex.equals("male")) {
            setUnselectedStyle(tvAll);
            setSelectedStyle(tvMen);
            setUnselectedStyle(tvWomen);
            setSexDrawable(tvMen, R.drawable.male_select);
            setSexDrawable(tvWomen, R.drawable.female_unselect);
        } else if (sex.equals("female")) {
            setUnselectedStyle(tvAll);
            setSelectedStyle(tvWomen);
            setUnselectedStyle(tvMen);
            setSexDrawable(tvMen, R.drawable.male_unselect);
            setSexDrawable(tvWomen, R.drawable.female_select);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekBar, double progressLow,
                                          double progressHigh) {
                // The int casts truncate the progress values, so 35.7 is sent as "35".
                Log.i("2333", progressLow + "LOW" + progressHigh);
                // A low value of 12 is sent as "0" rather than "12", and a high value of 60 is
                // sent as "10000" rather than "60".
                if ((int) progressLow == 12) {
                    startAge = "0";
                } else {
                    startAge = (int) progressLow + "";
                }
                if ((int) progressHigh == 60) {
                    endAge = "10000";
                } else {
                    endAge = (int) progressHigh + "";
                }
            }

            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onStopTrackingTouch() {
            }
        });

        return view;
    }

    private void setSexDrawable(TextView view, int resid) {
        // setCompoundDrawables only draws within bounds that are already set, so the bounds are
        // set to the drawable's minimum size first; without this the icon would not show.
        Drawable drawable = getResources().getDrawable(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.iv_cancer, R.id.tv_all, R.id.tv_men, R.id.tv_women, R.id.bt_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancer:
                dismiss();
                break;
            case R.id.tv_all:
                setSelectedStyle(tvAll);
                setUnselectedStyle(tvMen);
                setUnselectedStyle(tvWomen);
                sex = "";
                setSexDrawable(tvMen, R.drawable.male_unselect);
                setSexDrawable(tvWomen, R.drawable.female_unselect);
                break;
            case R.id.tv_men:
            case R.id.tv_women:
                setUnselectedStyle(tvAll);
                // Compares ids so the tapped view gets the selected icon and style and sets sex,
                // while the other view gets the unselected icon and style.
                for (int i = 0; i < sexViews.size(); i++) {
                    if (sexViews.get(i).getId() == view.getId()) {
                        if (view.getId() == R.id.tv_women) {
                            setSexDrawable(sexViews.get(i), R.drawable.female_select);
                            sex = "female";
                        }
                        if (view.getId() == R.id.tv_men) {
                            setSexDrawable(sexViews.get(i), R.drawable.male_select);
                            sex = "male";
                        }
                        setSelectedStyle(sexViews.get(i));
                    } else {
                        if (sexViews.get(i).getId() == R.id.tv_women)
                            setSexDrawable(sexViews.get(i), R.drawable.female_unselect);
                        else
                            setSexDrawable(sexViews.get(i), R.drawable.male_unselect);

                        setUnselectedStyle(sexViews.get(i));
                    }
                }
                break;
            case R.id.bt_select:
                Log.i("2333", startAge + "start" + endAge);
                // The parent fragment is checked before the activity, so a parent that implements
                // the interface wins; once found, the callback is reused on later presses.
                if (callback == null) {
                    if (getParentFragment() instanceof RmFilterInterface) {
                        callback = (RmFilterInterface) getParentFragment();
                    } else if (getActivity() instanceof RmFilterInterface) {
                        callback = (RmFilterInterface) getActivity();
                    }
                }
                if (callback != null) {
                    callback.onFilter(sex, startAge, endAge);
                }
                // The dialog dismisses even when no callback was found, in which case the chosen
                // filter is not delivered anywhere.
                dismiss();
                break;
        }
    }
    private void setUnselectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.bt_sex);
        textView.setTextColor(getResources().getColor(R.color.text_3));
    }

    private void setSelectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.edit_bg);
        textView.setTextColor(getResources().getColor(R.color.lsq_color_white));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the views must not be used after this.
        unbinder.unbind();
    }
}
