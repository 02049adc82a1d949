/*
 * Builds a form screen that records a titled entry with body text, an optional date, an address
 * and up to nine photos for the family whose id arrives in the intent extra "id". Photos come from
 * the Matisse picker, which opens from the layout's add icon or a trailing add tile once
 * READ_EXTERNAL_STORAGE is granted, or after a reminder popup asks for it. Each pick is appended
 * to imagePaths and shown as a thumbnail with its own delete badge. Saving checks title and
 * content, shows a loading dialog, and either hands the photos to the presenter for
 * compress-and-upload or submits the record at once. showTip submits with its message as the fifth
 * argument, and clearRecords or showMessage end the loading state.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersJiluPresenter;
import cn.beldaria.familytree.ui.view.AddFamilyMembersJiluView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.common.FlowLayout;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AddFamilyMembersJiluActivity extends BaseActivity<BaseView, AddFamilyMembersJiluPresenter> implements AddFamilyMembersJiluView, PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.imageListContainer)
    FlowLayout imageListContainer;
    @BindView(R.id.familymembers_add_title_ed)
    EditText mTitleEd;
    @BindView(R.id.familymembers_add_content_ed)
    EditText mContentEd;
    @BindView(R.id.familymembers_add_adress_ed)
    EditText mAdressEd;
    @BindView(R.id.familymembers_jilu_add_iv)
    ImageView mAddIv;
    @BindView(R.id.familymembers_add_birthday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.image_delete)
    ImageView image_delete;
    @BindView(R.id.status_frame)
    FrameLayout status_frame;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.step_toolbar_back)
    TextView mBackTv;//toolbar返回
    @BindView(R.id.step_toolbar_next)
    TextView mNextTv;//toolbar完成
    @BindView(R.id.step_toolbar_name)
    TextView mNameTv;//toolbar名称
    /**
     * Picked photo paths, in the same order as deleteButtons and as the thumbnail children of
     * imageListContainer, so one index addresses all three.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Delete badges in the order their thumbnails were added; deleteImageView finds the tapped
     * badge's position here.
     */
    private LinkedList<ImageView> deleteButtons;
    private PermissionRemindPopWindow permissionRemindPopWindow;
    //添加图片按钮
    private ImageView addImageView;
    /**
     * Read once in initData and passed unchanged to every submitRecord call.
     */
    private String familyId;
    private String ownerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_familymembers_addjilu;
    }

    @Override
    public void initData() {
        // Devices that support dark status-bar icons get a white bar with dark icons; others keep
        // the app's status bar colour so light icons stay readable.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        // The family is identified by the "id" extra. The record is created by the signed-in user.
        familyId = getIntent().getStringExtra("id");
        ownerId = spConstant.getUserId();
    }

    @Override
    public void initViews() {
        // Passing 0 for both animations shows this screen without a transition.
        overridePendingTransition(0, 0);
        mBackTv.setText("取消");
        mNextTv.setText("保存");
        mNameTv.setText("增加事迹");
        deleteButtons = new LinkedList<>();
        // The trailing "add more" tile is built here but only placed in the container once at
        // least one photo exists.
        addImageView = new ImageView(this);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImagePicker();
            }
        });
    }

    /**
     * 添加照片
     */
    public void addImageToContainer(final String imgPath) {
        // Wraps each thumbnail and its delete badge in a FrameLayout inside a LinearLayout, and
        // adds that as one child of the flow layout.
        LinearLayout layoutView = new LinearLayout(this);

        ImageView imageView = new ImageView(this);
        ImageView imageView1 = new ImageView(this);

        FrameLayout frameLayout = new FrameLayout(this);
        imageView.setPadding(2, 2, 2, 2);
        // Thumbnail, badge and frame copy the layout params of the layout's image, image_delete
        // and status_frame views, so every entry matches their sizes.
        imageView.setLayoutParams(image.getLayoutParams());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView1.setImageResource(R.drawable.icon_addoff);

        imageView1.setLayoutParams(image_delete.getLayoutParams());
        frameLayout.setLayoutParams(status_frame.getLayoutParams());

        frameLayout.addView(imageView);
        frameLayout.addView(imageView1);
        // Appending here keeps deleteButtons aligned with imagePaths, which onImagesSelected
        // appends to just before calling this method.
        deleteButtons.add(imageView1);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImageView(view);
            }
        });
        layoutView.addView(frameLayout);
        imageListContainer.addView(layoutView);

        ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView, imgPath);
    }

    /**
     * 打开相册
     */
    private void openImagePicker() {
        // Nine photos is the cap; the picker is limited to the remaining slots (e.g. 4 already
        // chosen leaves up to 5 more). Request code Constants.MATISSE_CHOOSE must match the check
        // in onActivityResult.
        if (imagePaths.size() == 9) {
            ToastUtil.showShortToast(getApplicationContext(), "最多只能选9张哦");
        } else if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            // Only images are offered, with the camera enabled through the app's file provider
            // authority, and the result comes back to onActivityResult under
            // Constants.MATISSE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .showSingleMediaType(true)
                    .maxSelectable(9 - imagePaths.size())
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine()).forResult(Constants.MATISSE_CHOOSE);
        }
        else{
            showPermissionRemindPopWindow();
        }
    }

    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        // Years run from 1000 to the current year.
        picker.setRange(1000, curYear);
        // Calendar.MONTH is zero-based while the picker counts months from 1, so March (2) is
        // preselected as 3.
        picker.setSelectedItem(curYear, curMonth + 1, curDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's own strings are joined with dashes, for example "2020-03-07"; this
                // text is what gets submitted as the date.
                String date = year + "-" + month + "-" + day;
                mBirthdayTv.setText(date);
            }
        });
        // Each wheel change rewrites the title with the new value in its slot and the other two
        // slots taken from the picker's current selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }

            @Override
            public void onMonthWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String item) {
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

    @Override
    public AddFamilyMembersJiluPresenter createPresenter() {
        return new AddFamilyMembersJiluPresenter(this, this, this);
    }

    /**
     * 删除选择照片
     */
    public void deleteImageView(View view) {
        if (view == null) {
            return;
        }

        // A linear scan compares by identity; the path at the same index is removed as soon as the
        // badge matches.
        int index = -1;
        for (int i = 0, size = deleteButtons.size(); i < size; i++) {
            if (deleteButtons.get(i) == view) {
                index = i;
                imagePaths.remove(i);
                break;
            }
        }
        // The thumbnail sits at the same child index as its badge because the add tile is always
        // kept after every thumbnail.
        if (index >= 0) {
            deleteButtons.remove(index);
            imageListContainer.removeViewAt(index);
        }
        // With no photos left, the trailing tile gives way to the layout's own add icon.
        if (imagePaths.size() <= 0 && imageListContainer.indexOfChild(addImageView) >= 0) {
            imageListContainer.removeView(addImageView);
            mAddIv.setVisibility(View.VISIBLE);
        }
        // After deleting one of nine photos, the trailing tile reappears so more can be picked.
        if (imagePaths.size() > 0 && imageListContainer.indexOfChild(addImageView) < 0) {
            imageListContainer.addView(addImageView);
            addImageView.setLayoutParams(image.getLayoutParams());
            addImageView.setImageResource(R.drawable.pub_add);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //显示软键盘时，点击屏幕其他位置，关闭软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the title field is tested; a tap outside it hides the keyboard, and the event
            // still reaches the views below.
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mTitleEd, event)) {
                // 点击空白位置 隐藏软键盘
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mTitleEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty or missing selection leaves the form unchanged.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (data != null) {
                List<String> list = Matisse.obtainPathResult(data);
                if (list != null && list.size() > 0) {
                    onImagesSelected(list);
                }
            }
        }
    }

    public void onImagesSelected(List<String> list) {
        // The tile is taken out first so new thumbnails land before it, keeping child indexes
        // equal to photo indexes.
        imageListContainer.removeView(addImageView);
        mAddIv.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            imagePaths.add(list.get(i));
            addImageToContainer(list.get(i));
        }
        // The tile returns only while fewer than nine photos are held; at nine it stays off and
        // openImagePicker also refuses.
        if (imagePaths.size() < 9 && imageListContainer.indexOfChild(addImageView) < 0) {
            imageListContainer.addView(addImageView);
            addImageView.setLayoutParams(image.getLayoutParams());
            addImageView.setImageResource(R.drawable.pub_add);
        }
    }

    public boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @OnClick({R.id.familymembers_add_birthday_rl, R.id.step_toolbar_next, R.id.step_toolbar_back, R.id.familymembers_jilu_add_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.familymembers_add_birthday_rl:
                showBirthdayPicker();
                break;
            case R.id.step_toolbar_next:
                // Title and content are required; date, address and photos are optional.
                if (TextUtils.isEmpty(mTitleEd.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(mContentEd.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入内容");
                    return;
                }
                showLoading("事迹发布中，请稍后", true);
                // With photos, submission waits for the upload path, and showTip then submits with
                // its message; without photos an empty string takes that place.
                if (imagePaths.size() > 0) {
                    presenter.compressAndUpload(imagePaths);
                } else {
                    // The label still reading its placeholder "请选择" means no date was picked, so
                    // an empty date is sent.
                    if (mBirthdayTv.getText().equals("请选择")) {
                        presenter.submitRecord(mTitleEd.getText().toString(), mContentEd.getText().toString(), "", mAdressEd.getText().toString(), "", familyId, ownerId);
                    } else {
                        presenter.submitRecord(mTitleEd.getText().toString(), mContentEd.getText().toString(), mBirthdayTv.getText().toString(), mAdressEd.getText().toString(), "", familyId, ownerId);
                    }
                }
                break;
            case R.id.step_toolbar_back:
                onBackPressed();
                break;
            case R.id.familymembers_jilu_add_iv:
                openImagePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                               @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the request made in onConfirm; when granted, the picker opens straight
        // away.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){//已授权
                openImagePicker();
            }else {
                ToastUtil.showShortToast(this, "权限被禁止");
            }
        }
    }

    @Override
    public void showTip(String message) {
        // Same date rule as the save button, with the received message as the fifth submitRecord
        // argument.
        if (mBirthdayTv.getText().equals("请选择")) {
            presenter.submitRecord(mTitleEd.getText().toString(), mContentEd.getText().toString(), "", mAdressEd.getText().toString(), message, familyId, ownerId);
        } else {
            presenter.submitRecord(mTitleEd.getText().toString(), mContentEd.getText().toString(), mBirthdayTv.getText().toString(), mAdressEd.getText().toString(), message, familyId, ownerId);
        }
    }

    @Override
    public void clearRecords() {
        hideLoading();
        ToastUtil.showShortToast(this, "添加人物事迹成功");
        // Result code 400 tells the calling screen that a record was added.
        setResult(400);
        finish();
    }

    @Override
    public void onConfirm() {
        // Runs when the user confirms the reminder popup; the answer arrives in
        // onRequestPermissionsResult under code 2.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtil.showShortToast(this, msg);
    }

    private void showPermissionRemindPopWindow() {
        // One popup is created lazily and reused, anchored to the back label.
        if(permissionRemindPopWindow == null){
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
        }
        permissionRemindPopWindow.showWithMessage(mBackTv, "读取手机存储权限：选择图片添加人物事迹操作，需要您授权您的手机存储。");
    }
}
