/*
 * Screen for starting an empty family tree. It collects a name, gender, birthday and head picture,
 * and pre-fills them from the stored profile values in SpConstant. initViews does the pre-filling
 * and downloads the stored head image in the background. Tapping the icon card opens
 * ImageGridActivity with request 100, and onActivityResult compresses the first chosen image with
 * Luban on an io thread before showing it. Both paths store their file in iconFile. The create
 * button checks that the name is non-empty, flashing and shaking the name underline if it is not,
 * before calling submitForm.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.ui.presenter.CreateFamilyPresenter;
import cn.beldaria.familytree.ui.view.CreateFamilyView;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.bumptech.glide.Glide;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import top.zibin.luban.Luban;

/**
 * 空白族谱
 */

public class NewFamilyTreeEmptyActivity extends BaseActivity implements CreateFamilyView {

    @BindView(R.id.createtree_icon_iv) ImageView mIconIv;
    @BindView(R.id.createtree_name_ed) EditText mNameEd;
    @BindView(R.id.createtree_birthday_tv) TextView mBirthdayTv;
    @BindView(R.id.createtree_man_iv) ImageView mManIv;
    @BindView(R.id.createtree_woman_iv) ImageView mWomanIv;
    @BindView(R.id.createtree_name_view) View mNameView;
    @BindView(R.id.createtree_birthday_view) View mBirthdayView;
    @BindView(R.id.createtree_icon_card) CardView mIconCard;
    /**
     * Built on the first empty-name submit and reused after that, so repeated taps restart the
     * same animation.
     */
    private ObjectAnimator shakeAnimator;
    /**
     * "0" for male, "1" for female; changed by the gender taps and by a stored "female" profile in
     * initViews.
     */
    private String gender = "0"; //默认认为男
    private ImagePicker imagePicker;
    /**
     * Head picture for the form: either the downloaded stored head or the compressed picked image,
     * whichever finished last.
     */
    private File iconFile;
    private SharedPreferenceUtil preferenceUtil;

    @Override protected int getLayoutId() {
        return R.layout.activity_newemptytree;
    }

    @Override public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The loading indicator is hidden before the toast so the message is not left under it.
     */
    @Override public void showMessage(String toast) {
        hideLoading();
        ToastUtil.showShort(this, toast);
    }

    @Override public void initData() {
        imagePicker = ImagePicker.getInstance();
    }

    @Override public void initViews() {
        preferenceUtil = SharedPreferenceUtil.getInstance(this);
        if (!TextUtils.isEmpty(SpConstant.getInstance(this).getName())) {
            mNameEd.setText(SpConstant.getInstance(this).getName());
            // Puts the cursor after the pre-filled name.
            mNameEd.setSelection(mNameEd.getText().toString().length());
        }
        // Only a stored "female" changes the default; an empty or other value keeps gender "0" and
        // the layout's default images.
        if (!TextUtils.isEmpty(SpConstant.getInstance(this).getGender()) && SpConstant.getInstance(this).getGender()
            .equals("female")) {
            gender = "1";
            mManIv.setImageResource(R.drawable.choose_man_default);
            mWomanIv.setImageResource(R.drawable.choose_woman_selected);
        }
        // getBornAt is read as epoch milliseconds, and 0 means no stored birthday, which leaves
        // the field blank.
        if (SpConstant.getInstance(this).getBornAt() != 0) {
            Date date = new Date(SpConstant.getInstance(this).getBornAt());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            mBirthdayTv.setText(format.format(date));
        }
        if (!TextUtils.isEmpty(SpConstant.getInstance(this).getUserHead())) {
            // Runs on Schedulers.io() because submit(...).get() blocks until Glide has the file;
            // Integer.MIN_VALUE for both sizes asks Glide for the original size.
            Observable.create(new ObservableOnSubscribe<File>() {

                @Override public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    emitter.onNext(
                        Glide.with(activity).download(SpConstant.getInstance(activity).getUserHead()).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                // observeOn(mainThread) makes this run on the UI thread, where the ImageView may
                // be touched.
                @Override public void accept(File file) throws Exception {
                    iconFile = file;
                    mIconIv.setImageBitmap(BitmapFactory.decodeFile(iconFile.getAbsolutePath()));
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    // A failed download keeps the default icon; a picture can still be picked.
                }
            });
        }
        mNameEd.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Turns the underline red when the name is emptied and back to grey when text returns,
            // matching the red set by the submit check.
            @Override public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mNameEd.getText().toString())) {
                    mNameView.setBackgroundColor(Color.parseColor("#ececec"));
                } else {
                    mNameView.setBackgroundColor(Color.RED);
                }
            }
        });
    }

    /**
     * On a touch-down outside the name field the keyboard is hidden; the event is still dispatched
     * normally afterwards.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mNameEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mNameEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public CreateFamilyPresenter newPresenter() {
        return new CreateFamilyPresenter(this, this, this);
    }

    @OnClick({ R.id.createtree_clode_iv, R.id.createtree_btn, R.id.createtree_birthday_tv, R.id.createtree_man_iv,
        R.id.createtree_man_tv, R.id.createtree_woman_iv, R.id.createtree_woman_tv, R.id.createtree_icon_card })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createtree_clode_iv:
                onBackPressed();
                break;
            case R.id.createtree_btn:
                if (TextUtils.isEmpty(mNameEd.getText().toString())) {
                    mNameView.setBackgroundColor(Color.RED);
                    if (shakeAnimator == null) {
                        // Offsets swing between -10 and 10 pixels over 300 ms and end at 0, so the
                        // underline settles in its original place.
                        shakeAnimator = ObjectAnimator.ofFloat(mNameView, "translationX", -10f, 10f, -10f, 10f, -10f, 10f, 0f);
                        shakeAnimator.setDuration(300);
                    }
                    shakeAnimator.start();
                } else {
                    submitForm();
                }
                break;
            case R.id.createtree_man_iv:
            case R.id.createtree_man_tv:
                gender = "0";
                mManIv.setImageResource(R.drawable.choose_man_selected);
                mWomanIv.setImageResource(R.drawable.choose_woman_default);
                break;
            case R.id.createtree_woman_iv:
            case R.id.createtree_woman_tv:
                gender = "1";
                mManIv.setImageResource(R.drawable.choose_man_default);
                mWomanIv.setImageResource(R.drawable.choose_woman_selected);
                break;
            case R.id.createtree_birthday_tv:
                showDatePicker();
                break;
            case R.id.createtree_icon_card:
                // With the limit set to 1 only one image can be chosen, and onActivityResult reads
                // only the first item.
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);

        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Allows years 1000 through the current year and starts on today; Calendar months start at
        // 0, so January (MONTH 0) is selected as month 1.
        picker.setRange(1000, year);
        picker.setSelectedItem(year, month + 1, date);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override public void onDatePicked(String year, String month, String day) {
                // Writes the picked date as year-month-day from the picker's own strings.
                mBirthdayTv.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override public void onYearWheeled(int index, String year) {
                // Each wheel handler rebuilds the title from the wheel just moved plus the other
                // two current selections, so the title follows the wheels live.
                picker.setTitleText(year + "" + picker.getSelectedMonth() + "" + picker.getSelectedDay());
            }

            @Override public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "" + month + "" + picker.getSelectedDay());
            }

            @Override public void onDayWheeled(int index, String other) {
                picker.setTitleText(picker.getSelectedYear() + "" + picker.getSelectedMonth() + "" + other);
            }
        });
        picker.show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and results that carry no data, such as a picker closed
        // without a choice.
        if (requestCode == 100 && data != null) {
            ArrayList<ImageItem> images =
                (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                Flowable.just(images.get(0).path).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
                    @Override public File apply(@NonNull String s) {
                        try {
                            // Luban writes the compressed copy into the cache directory and,
                            // through ignoreBy(1024), leaves files under 1024 KB as they are.
                            return Luban.with(getApplicationContext()).ignoreBy(1024).setTargetDir(getCacheDir().getAbsolutePath()).get(s);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override public void accept(File file) throws Exception {
                        iconFile = file;
                        // Runs on the main thread, so the new file replaces any earlier iconFile,
                        // including the downloaded head.
                        ImageLoadMnanger.INSTANCE.loadImage(mIconIv, iconFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShort(getApplicationContext(), "");
                    }
                });
            }
        }
    }

    private void submitForm() {

    }

    @Override public void onBackPressed() {
        // The caller receives result code 304 whether the screen is closed by the close icon or by
        // system back.
        setResult(304);
        finish();
    }
}
