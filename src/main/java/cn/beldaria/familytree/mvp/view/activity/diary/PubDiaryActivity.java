/*
 * Lets a user compose a diary entry and publish it through the presenter. The entry has a title,
 * styled text, up to nine images, one video, recorded audio clips, tags, a date, weather, a
 * background cover, a privacy choice and an optional location. Publishing runs as a chain: the
 * finish tap uploads local images, showUploadImages builds the image URLs and uploads local audio
 * files, and showUploadImageFiles builds the audio JSON and then uploads a local video or calls
 * submitDiary; showVideoUploaded also ends in submitDiary. The screen is filled from a server
 * diary when a slug extra is given, or from a draft that saveDraftAndFinish keeps in spConstant.
 * The many string fields hold the values sent to saveDiary, and the listener callbacks keep them
 * in step with the views.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.diary.PubDiaryContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryAudioEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.PubDiaryPresenter;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryAudioAdapter;
import cn.beldaria.familytree.mvp.view.adapter.diary.PubDiaryImgsAdapter;
import cn.beldaria.familytree.mvp.view.fragment.diary.PubDiaryAudioRecordFragment;
import cn.beldaria.familytree.mvp.view.fragment.diary.PubDiaryBgFragment;
import cn.beldaria.familytree.mvp.view.fragment.diary.PubDiaryTextFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.TimeSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.diary.DiaryWeatherSelectPopWindow;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.SoftKeyBoardListener;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.progressbar.DiaryColorSelectSeekBar;
import cn.beldaria.familytree.view.topic.AudioRecordView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PubDiaryActivity extends BaseMvpActivity<PubDiaryContract.PresenterImpl>
        implements PubDiaryContract.ViewImpl, PubDiaryImgsAdapter.CommentImgListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, CommonVerticalSelectPopWindow.ItemClickListener, CommonRemindPopWindow.RemindClickListener, DiaryColorSelectSeekBar.ColorSelectListener, PubDiaryTextFragment.TextChangeListener, TimeSelectPopWindow.TimeSelectListener, CommonInputTextPopWindow.TextInputListener, AMapLocationListener, PubDiaryBgFragment.ChangeBgImgListener, AudioRecordView.RecordAudioListener, DiaryAudioAdapter.AudioClickListener, DiaryWeatherSelectPopWindow.WeatherSelectListener, PermissionRemindPopWindow.PermissionRemindClickListener {
    @BindView(R.id.et_title_input)
    EditText etTitleInput;
    @BindView(R.id.tv_title_length)
    TextView tvTitleLength;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_audio_input)
    ImageView ivAudioInput;
    @BindView(R.id.tv_text_size_select)
    TextView tvTextSizeSelect;
    @BindView(R.id.rl_bg_select)
    RelativeLayout rlBgSelect;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_content_input)
    EditText etContentInput;
    @BindView(R.id.v_cut_line_audio)
    View vCutLineAudio;
    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;
    @BindView(R.id.iv_bg_cover)
    ImageView ivBgCover;
    @BindView(R.id.iv_bg_select)
    ImageView ivBgSelect;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_delete_location)
    ImageView ivDeleteLocation;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.fl_function)
    FrameLayout flFunction;
    @BindView(R.id.tv_add_tag)
    TextView tvAddTag;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    /**
     * Tag given to the image-source pop-up, so that onItemClick can tell its clicks apart from
     * those of the other pop-ups that share the same listener.
     */
    private final String selectKey = "select";
    private CommonVerticalSelectPopWindow selectPopWindow;
    private TimeSelectPopWindow timePopWindow;
    private DiaryWeatherSelectPopWindow weatherPopWindow;
    private PermissionRemindPopWindow permissionPopWindow;
    /**
     * Tag for the weather pop-up; when onItemClick receives it, the chosen text goes straight into
     * tvWeather.
     */
    private final String weatherKey = "weather";
    /**
     * Holds image paths or URLs in display order. While there are fewer than nine entries the list
     * ends with one empty string that acts as the add slot, so an item count of 1 means no real
     * image has been added.
     */
    private PubDiaryImgsAdapter imgsAdapter;
    /**
     * Created on the first add-tag tap with a six-character limit; the committed text arrives in
     * onTextCommitted.
     */
    private CommonInputTextPopWindow tagPopWindow;

    /**
     * Read from the two inputs only at the start of submitDiary, just before they are sent.
     */
    private String titleText;
    private String contentText;
    private final String typeKey = "diaryType";
    /**
     * Privacy labels. Index 0 is sent as "public", index 1 as "private", and any other label as
     * "anonymity"; fillDiary maps stored values back to these labels.
     */
    private final String[] typeOptions = {"公开", "保密", "匿名"};

    private CommonVerticalSelectPopWindow typePopWindow;
    private CommonRemindPopWindow locationRemindPopWindow;
    /**
     * Asks at start-up whether to resume the stored draft; its right button reaches onRightClick
     * with cacheKey and refills the screen from draftEntity.
     */
    private CommonRemindPopWindow draftRemindPopWindow;
    /**
     * The three panels swapped into flFunction by the toolbar taps. Each is created once in
     * initView and has this activity as its listener.
     */
    private PubDiaryTextFragment textFragment;
    private PubDiaryBgFragment bgFragment;
    private PubDiaryAudioRecordFragment audioFragment;
    /**
     * Last soft-keyboard height in pixels. It is used as flFunction's height so that a panel takes
     * the keyboard's place, and it is stored in spConstant for the next visit.
     */
    private int keyboardHeight = 0;
    /**
     * When true, the local video file is deleted after a successful upload in showVideoUploaded;
     * both the picker and the camera paths set it.
     */
    private boolean videoFromCapture = false;
    private final String exitKey = "exit";
    private final String cacheKey = "cache";
    private final String locationKey = "location";
    /**
     * RGB source and 0–255 alpha for the text colour; whenever either changes they are combined
     * again with Color.argb.
     */
    private int fontColorValue = Color.BLACK;
    private int fontAlphaValue = 255;
    /**
     * Topic id from the "id" extra, or from a draft, sent with the diary; it stays 0 when none is
     * given.
     */
    private int tagId = 0;

    private DiaryAudioAdapter audioAdapter;
    /**
     * Created lazily by playAudio and reused for every clip, then released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * True only while tvLocation shows a real address. It decides whether a location tap asks to
     * remove the address or starts locating, and whether a draft keeps the address.
     */
    private boolean hasLocation = false;
    /**
     * The diary last passed to fillDiary or read from preferences; onRightClick with cacheKey
     * fills the screen again from it.
     */
    private DiaryEntity draftEntity;

    /**
     * diaryId and slug are set only when an existing diary is edited; empty values mean a new
     * diary.
     */
    private String diaryId = "";
    private String slug = "";
    /**
     * Comma-separated image URLs with no trailing comma, rebuilt by showUploadImages before
     * submitting.
     */
    private String imagesJoined = "";
    private String privacyValue = "";
    private String addressText = "";
    private String longitudeText = "";
    private String latitudeText = "";
    /**
     * The date part without weekday that is sent to the server. tvTime shows the same day with its
     * weekday.
     */
    private String dateText = "";
    /**
     * A local file path until showVideoUploaded replaces it with the uploaded URL; null or empty
     * means no video.
     */
    private String videoUrl;
    private String videoCoverUrl = "";
    /**
     * Audio list as a JSON array of DiaryAudioEntity, rebuilt by showUploadImageFiles with
     * uploaded URLs.
     */
    private String audiosJson = "";
    private String tagsText = "";
    /**
     * Font colour as "#RRGGBB", the raw size slider value, and opacity as a percent from 0 to 100.
     */
    private String colorHex = "#000000";
    private String fontSizeText = "0";
    private String fontAlphaText = "100";
    /**
     * Defaults sent when neither the user nor a loaded diary supplies a weather or a background.
     */
    private String weatherName = "晴天";
    private String weatherImageUrl = "https://img.example/photos/common/2021/05/13/b6a831a4-f57e-477a-9898-761b9778dc76.png";
    private String bgCoverUrl = "https://img.example/photos/common/2021/05/13/4c20ef2e-42b4-4602-95e0-c7724d7c2b15.png";
    /**
     * Holds "camera", "image" or "location", so that onConfirm knows which permissions to request
     * after the rationale pop-up.
     */
    private String permissionType = "";
    /**
     * Full date-time text in "yyyy-MM-dd HH:mm:ss" form; the time pop-up opens at this value.
     */
    private String dateTimeText;
    /**
     * Tags from the "tag" extra, stored with a "#" prefix; the click handler in addTag refuses to
     * remove them.
     */
    private String[] existingTags;

    /**
     * Starts a new AMap location client when coarse location is granted. Without that permission,
     * the rationale pop-up leads through onConfirm and onRequestPermissionsResult back to this
     * method.
     */
    private void startLocation() {
        if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                // Any earlier client is destroyed first, so repeated taps do not leave several
                // clients reporting to onLocationChanged.
                if (locationClient != null) {
                    locationClient.onDestroy();
                }
                locationClient = new AMapLocationClient(this);
                locationOption = new AMapLocationClientOption();

                locationClient.setLocationListener(this);
                // High-accuracy mode with a 2000 ms interval. onLocationChanged stops the client
                // after its first result, so the interval only matters until then.
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setInterval(2000);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showLocationPermissionRemind();
        }
    }

    /**
     * Copies a diary into the views and into the send fields. It is used for a server diary from
     * showDiaryDetail and for a stored draft from onRightClick, and the entity is kept in
     * draftEntity.
     */
    private void fillDiary(DiaryEntity diary) {
        draftEntity = diary;
        diaryId = diary.getId();
        // Images are stored comma-separated. The parsed list replaces the adapter items and gets
        // the empty add slot back when it holds fewer than nine; with no stored images the adapter
        // is left as it was.
        if (!TextUtils.isEmpty(diary.getImages())) {
            String[] imgs = diary.getImages().split(",");
            List<String> imgsList = new ArrayList<>();
            Collections.addAll(imgsList, imgs);
            imgsAdapter.setItems(imgsList);
            if (imgsAdapter.getItemCount() < 9) {
                imgsAdapter.addItem("");

            }
        }

        etContentInput.setText(diary.getContent());
        tvTime.setText(diary.getOccuredAt());
        int textSizeInt = 0;
        // When the stored size is missing or not a number, textSizeInt stays 0 and fontSizeText
        // becomes "0".
        try {
            textSizeInt = Integer.parseInt(diary.getFontSize());

        } catch (Exception e) {
            e.printStackTrace();
        }
        fontSizeText = textSizeInt + "";
        // The stored size is a slider value turned into sp with integer division. For example, 50
        // gives 50*8/100 + 16 = 20 sp, and a missing or unparsable value gives 16 sp.
        int fontSize = (textSizeInt * 8 / 100) + 16;
        etContentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Opaque black is the fallback. colorHex changes only when parseColor succeeds, so a bad
        // value keeps the previous hex text.
        int fontColor = 0xff000000;
        try {
            fontColor = android.graphics.Color.parseColor(diary.getFontColor());
            colorHex = diary.getFontColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opacity is stored as a percent and turned into 0–255. For example, 40 gives 40*255/100 =
        // 102, and a missing value falls back to 100, which gives 255.
        int alphaInt = 100;
        try {
            alphaInt = Integer.parseInt(diary.getFontAlpha());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int alpha = (alphaInt * 255) / 100;
        fontAlphaText = alphaInt + "";
        fontColorValue = fontColor;
        fontAlphaValue = alpha;
        // The title and the content both get the same colour with the same alpha.
        etContentInput.setTextColor(android.graphics.Color.argb(alpha, android.graphics.Color.red(fontColor),
                android.graphics.Color.green(fontColor),
                android.graphics.Color.blue(fontColor)));
        etTitleInput.setTextColor(android.graphics.Color.argb(alpha, android.graphics.Color.red(fontColor),
                android.graphics.Color.green(fontColor),
                android.graphics.Color.blue(fontColor)));
        // The video row is restored only for a value that RegexUtils.isUrl accepts. Otherwise the
        // row is hidden and videoUrl keeps its current value.
        if (RegexUtils.isUrl(diary.getVideoUrl())) {
            videoUrl = diary.getVideoUrl();
            videoCoverUrl = diary.getVideoCoverUrl();
            rlVideo.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(ivVideo, R.drawable.bg_default_list, R.drawable.bg_default_list, diary.getVideoCoverUrl());
        } else {
            rlVideo.setVisibility(View.GONE);
        }
        // A stored address brings back the coordinates and the delete icon. Without one the
        // location counts as missing and the failure text is shown.
        if (!TextUtils.isEmpty(diary.getAddress())) {
            addressText = diary.getAddress();
            latitudeText = diary.getLatitude();
            longitudeText = diary.getLongitude();
            tvLocation.setText(diary.getAddress());
            hasLocation = true;
            ivDeleteLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setText("获取定位失败");
            hasLocation = false;
            ivDeleteLocation.setVisibility(View.INVISIBLE);
        }
        // Audios are stored as a JSON array. If parsing fails, the raw text is logged and the
        // adapter is given an empty list.
        if (TextUtils.isEmpty(diary.getAudios())) {
            rvAudio.setVisibility(View.GONE);
        } else {
            rvAudio.setVisibility(View.VISIBLE);
            List<DiaryAudioEntity> items = new ArrayList<>();
            try {
                Gson gson = new Gson();
                items = gson.fromJson(diary.getAudios(),
                        new TypeToken<List<DiaryAudioEntity>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getInstance().log(diary.getAudios());
            }
            audioAdapter.setItems(items);
        }

        // Tag chips are rebuilt from the comma-separated text. Chips made here are removed by a
        // tap with no existingTags check, and tvAddTag's visibility is not updated.
        llTags.removeAllViews();
        if (!TextUtils.isEmpty(diary.getTags())) {
            llTags.setVisibility(View.VISIBLE);
            for (String tag : diary.getTags().split(",")) {
                TextView tvTag = new TextView(this);
                tvTag.setText(tag);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setTextColor(Color.parseColor("#666666"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.dp_20));
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
                tvTag.setLayoutParams(params);
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llTags.removeView(tvTag);
                    }
                });
                llTags.addView(tvTag);
            }

        } else {
            llTags.setVisibility(View.GONE);
        }
        etTitleInput.setText(diary.getTitle());
        // The background is restored only when the stored value is a URL, so a non-URL value
        // leaves the default cover in place.
        if (RegexUtils.isUrl(diary.getBgCover())) {
            ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, R.drawable.bg_home_page_circle,
                    R.drawable.bg_home_page_circle, diary.getBgCover());
            ImageLoadMnanger.INSTANCE.loadImage(ivBgSelect, diary.getBgCover());
            bgCoverUrl = diary.getBgCover();
        }
        // "public" selects the first label and "private" the second; anything else, including an
        // empty value, selects the third.
        String privacy_policy = diary.getPrivacyPolicy();
        if (!TextUtils.isEmpty(privacy_policy) && privacy_policy.equals("public")) {
            tvSelectType.setText(typeOptions[0]);
        } else if (!TextUtils.isEmpty(privacy_policy) && privacy_policy.equals("private")) {
            tvSelectType.setText(typeOptions[1]);
        } else {
            tvSelectType.setText(typeOptions[2]);
        }
        // The stored date is expected in the "yyyy年MM月dd E" pattern, or in the "yyyy-MM-dd E"
        // pattern that drafts store. The weekday is dropped from the value that is sent.
        if (!TextUtils.isEmpty(diary.getOccuredAt()) && diary.getOccuredAt().contains("-")) {
            dateText = TimeUtil.formatTime(TimeUtil.parseTime(diary.getOccuredAt(), "yyyy-MM-dd E"), "yyyy-MM-dd");
        } else {
            dateText = TimeUtil.formatTime(TimeUtil.parseTime(diary.getOccuredAt(), "yyyy年MM月dd E"), "yyyy年MM月dd");
        }
        tvTime.setText(diary.getOccuredAt());
        // Weather is restored only when a name is stored, and the image is then taken from the
        // diary as it is.
        if (!TextUtils.isEmpty(diary.getWeatherName())) {
            weatherImageUrl = diary.getWeatherImage();
            weatherName = diary.getWeatherName();
            tvWeather.setText(diary.getWeatherName());
            ImageLoadMnanger.INSTANCE.loadImage(ivWeather, R.drawable.icon_weather_sunny,
                    R.drawable.icon_weather_sunny, diary.getWeatherImage());
        }


    }

    /**
     * Last step of publishing. On success the stored draft is cleared, RESULT_OK is returned to
     * the caller, and the detail screen is opened with 1 as the last argument for a new diary (no
     * slug) or 0 for an edited one.
     */
    @Override
    public void showSaveDiaryResult(boolean success, DiaryEntity diary) {
        if (success) {
            hideLoading();
            spConstant.setDiary("");
            showToast("发布成功");
            setResult(RESULT_OK, getIntent());
            finish();
            if (TextUtils.isEmpty(slug)) {
                IntentConstant.startDiaryDetailWithLevel(this, diary, 0, 1);

            } else {
                IntentConstant.startDiaryDetailWithLevel(this, diary, 0, 0);
            }
        } else {
            showToast("发布失败");
            hideLoading();
        }
    }

    /**
     * Keeps the label and image URL of the chosen weather entry so that submitDiary sends them.
     */
    @Override
    public void onWeatherSelected(DictEntity weather) {
        tvWeather.setText(weather.getLabel());
        ImageLoadMnanger.INSTANCE.loadImage(ivWeather, weather.getImage());
        weatherImageUrl = weather.getImage();
        weatherName = weather.getLabel();
    }

    /**
     * Adds a tag chip unless a chip with the same text already exists, and hides the add button
     * once three chips are shown. onTextCommitted and initView call it, each with a "#"-prefixed
     * tag.
     */
    private void addTag(String tag) {
        if (llTags.getChildCount() > 0) {
            for (int i = 0; i < llTags.getChildCount(); i++) {
                View childAt = llTags.getChildAt(i);
                // The match is on exact text, so "#a" and "#A" count as different tags.
                if (childAt instanceof TextView && tag.equals(((TextView) childAt).getText().toString())) {
                    showToast("标签已存在，不可重复添加");
                    return;
                }
            }
        }
        TextView tvTag = new TextView(this);
        tvTag.setText(tag);
        tvTag.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_20));
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        tvTag.setLayoutParams(params);
        llTags.addView(tvTag);
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags passed in through the intent cannot be removed; a tap on one only shows a
                // toast.
                if (existingTags != null && existingTags.length > 0) {
                    String clickTag = tvTag.getText().toString();
                    for (String resTag : existingTags) {
                        if (clickTag.equals(resTag)) {
                            showToast("此标签不可删除");
                            return;
                        }
                    }
                }
                llTags.removeView(tvTag);
                // After a removal the add button is shown again whenever fewer than three chips
                // remain.
                if (llTags.getChildCount() >= 3) {
                    tvAddTag.setVisibility(View.INVISIBLE);
                } else {
                    tvAddTag.setVisibility(View.VISIBLE);

                }
            }
        });
        // For example, adding the third chip brings the count to 3 and makes the add button
        // invisible; INVISIBLE keeps its space in the layout.
        if (llTags.getChildCount() >= 3) {
            tvAddTag.setVisibility(View.INVISIBLE);
        } else {
            tvAddTag.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Stores the screen as a JSON draft in spConstant when there is a title, a real image, a
     * video, content or a tag, and then always finishes. Audio clips or a location alone do not
     * cause a save.
     */
    private void saveDraftAndFinish() {
        if (!TextUtils.isEmpty(etTitleInput.getText().toString()) || imgsAdapter.getItemCount() > 1
                || !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(etContentInput.getText().toString())
                || !TextUtils.isEmpty(etContentInput.getText().toString()) || llTags.getChildCount() > 0) {
            //保存草稿video,audio,address,images,privacy_policy,title,content,tags

            DiaryEntity diaryEntity = new DiaryEntity();
            diaryEntity.setTitle(etTitleInput.getText().toString());
            diaryEntity.setContent(etContentInput.getText().toString());
            Gson gson = new Gson();
            Type type = new TypeToken<List<DiaryAudioEntity>>() {
            }.getType();
            // The audio list is stored as it is, so clips not yet uploaded keep their local paths
            // in the draft.
            JsonArray array = gson.toJsonTree(audioAdapter.getItems(), type).getAsJsonArray();
            audiosJson = array.toString();
            diaryEntity.setAudios(audiosJson);
            diaryEntity.setAddress(hasLocation ? tvLocation.getText().toString() : "");
            // Non-empty entries are joined and the trailing comma is cut, which skips the add
            // slot. For example, ["a", "b", ""] gives "a,b"; the paths may still be local files.
            StringBuffer imgIds = new StringBuffer();
            if (imgsAdapter.getItemCount() > 0) {
                for (int i = 0; i < imgsAdapter.getItemCount(); i++) {
                    String s = imgsAdapter.getItem2(i);
                    if (!TextUtils.isEmpty(s)) {
                        imgIds.append(s).append(",");
                    }
                }
                imagesJoined = imgIds.toString();
            } else {
                imagesJoined = "";
            }
            if (!TextUtils.isEmpty(imagesJoined) && imagesJoined.endsWith(",")) {
                imagesJoined = imagesJoined.substring(0, imagesJoined.length() - 1);
            }
            diaryEntity.setImages(imagesJoined);
            if (hasLocation) {
                diaryEntity.setAddress(tvLocation.getText().toString());
                diaryEntity.setLongitude(longitudeText);
                diaryEntity.setLatitude(latitudeText);
            }
            // Tags are joined with a trailing comma here, for example "#a,#b,".
            tagsText = "";
            if (llTags.getChildCount() > 0) {
                for (int i = 0; i < llTags.getChildCount(); i++) {
                    View childAt = llTags.getChildAt(i);
                    if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;
                        tagsText = tagsText + textView.getText().toString() + ",";
                    }
                }
            }
            diaryEntity.setTags(tagsText);
            String type1 = tvSelectType.getText().toString();
            if (!TextUtils.isEmpty(type1) && type1.equals(typeOptions[0])) {
                privacyValue = "public";
            } else if (!TextUtils.isEmpty(type1) && type1.equals(typeOptions[1])) {
                privacyValue = "private";
            } else {
                privacyValue = "anonymity";
            }
            diaryEntity.setPrivacyPolicy(privacyValue);

            diaryEntity.setFontAlpha(fontAlphaText);
            diaryEntity.setFontColor(colorHex);
            diaryEntity.setFontSize(fontSizeText);
            diaryEntity.setBgCover(bgCoverUrl);
            diaryEntity.setVideoUrl(videoUrl);
            diaryEntity.setVideoCoverUrl(videoCoverUrl);
            diaryEntity.setTagId(tagId);
            // The date is stored as displayed, with its weekday. This is why fillDiary parses the
            // dash form with the "E" pattern.
            diaryEntity.setOccuredAt(tvTime.getText().toString());
            String draftJson = gson.toJson(diaryEntity);
            // Overwrites any earlier draft; a successful publish clears it in showSaveDiaryResult.
            spConstant.setDiary(draftJson);
            showToast("已保存");
        }


        finish();

    }

    /**
     * Plays one clip, from a local path or a URL, through the single shared MediaPlayer. Starting
     * a new clip stops the one that is playing.
     */
    private void playAudio(String url) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    PubDiaryActivity.this.mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogHelper.getInstance().log(what + "  " + extra);
                    // Returning false lets MediaPlayer go on to call the completion listener,
                    // which does nothing here.
                    return false;
                }
            });
        }
        // Stopping and then resetting returns the player to the idle state, which setDataSource
        // requires. prepareAsync then lets onPrepared start playback without blocking the UI
        // thread.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
            e.printStackTrace();
        }

    }

    /**
     * The three rationale methods share one PermissionRemindPopWindow; each sets permissionType so
     * that onConfirm requests the matching permissions.
     */
    private void showCameraPermissionRemind() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        permissionType = "camera";
        permissionPopWindow.showWithMessage(tvFinish,
                "手机摄像头权限、读取手机存储权限、麦克风权限：时光日记拍摄视频/图片并发布功能，我们需要获取您的手机摄像头、麦克风、手机存储。");
    }

    private void showStoragePermissionRemind() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        permissionType = "image";
        permissionPopWindow.showWithMessage(tvFinish,
                "读取手机存储权限：时光日记发布图片/视频功能，需要您授权您的手机存储。");
    }

    private void showLocationPermissionRemind() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        permissionType = "location";
        permissionPopWindow.showWithMessage(tvFinish,
                "定位权限：自动获取当前位置功能，需要您授权您的位置信息。");
    }

    /**
     * Opens CameraActivity only when storage, camera and microphone are all granted. If any is
     * missing, the camera rationale is shown, and onConfirm later requests only the missing ones.
     */
    private void openCamera() {
        List<String> lists = new ArrayList<>();
        // One missing write-storage check adds both storage permissions to the list.
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            lists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!checkPermission(Manifest.permission.CAMERA)) {
            lists.add(Manifest.permission.CAMERA);

        }
        if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
            lists.add(Manifest.permission.RECORD_AUDIO);

        }
        // CameraActivity is opened only when nothing is missing. Its result comes back under
        // request code IntentConstant.ACTIVITY_CAMERA.
        if (lists.isEmpty()) {
            startActivityForResult(new Intent(this, CameraActivity.class)
                    .putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH), IntentConstant.ACTIVITY_CAMERA);
        } else {

            showCameraPermissionRemind();
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Appending ":00" adds the seconds field; the result is kept in dateTimeText so that the
     * pop-up reopens at the chosen day. tvTime gets the day with its weekday, and dateText gets it
     * without.
     */
    @Override
    public void onTimeSelected(String day, String time) {
        dateTimeText = time + ":00";
        long diaryTime = TimeUtil.parseTime(dateTimeText);
        String timeText = TimeUtil.formatTime(diaryTime, "yyyy-MM-dd E");
        tvTime.setText(timeText);
        dateText = TimeUtil.formatTime(diaryTime, "yyyy-MM-dd");
    }

    /**
     * Dispatches by pop-up tag. The image-source choices are matched by their text, so these cases
     * must equal the strings given to setItemsArray; any other key, typeKey here, sets the privacy
     * label.
     */
    @Override
    public void onItemClick(String key, int position, String content) {
        if (selectKey.equals(key)) {
            switch (content) {
                case "从相册选择":
                    openGalleryPicker();
                    break;
                case "拍照&小视频":
                    openCamera();
                    break;
            }
        } else if (weatherKey.equals(key)) {
            tvWeather.setText(content);
        } else {
            tvSelectType.setText(content);
        }
    }

    /**
     * The new colour keeps the current alpha and is applied to both inputs.
     */
    @Override
    public void onColorSelected(int textColor) {
        fontColorValue = textColor;
        etTitleInput.setTextColor(android.graphics.Color.argb(fontAlphaValue, android.graphics.Color.red(textColor),
                android.graphics.Color.green(fontColorValue),
                android.graphics.Color.blue(fontColorValue)));
        etContentInput.setTextColor(android.graphics.Color.argb(fontAlphaValue, android.graphics.Color.red(fontColorValue),
                android.graphics.Color.green(fontColorValue),
                android.graphics.Color.blue(fontColorValue)));
        colorHex = ColorUtil.toHexColor(textColor);
        // A hex text longer than seven characters has its leading "#ff" opacity pair dropped; for
        // example "#ff336699" becomes "#336699".
        if (colorHex.length() > 7) {
            colorHex = colorHex.replace("#ff", "#");
        }
    }

    /**
     * Second step of publishing, called with the result of uploading the local images.
     * imagesJoined is rebuilt in adapter order, keeping URLs and replacing each local path with an
     * uploaded URL. The local audio files are then uploaded.
     */
    @Override
    public void showUploadImages(UpLoadMoreImageEntity result) {
        if (result != null && result.getData() != null) {
            StringBuffer imgIds = new StringBuffer();
            if (imgsAdapter.getItemCount() > 0) {
                List<UpLoadMoreImageEntity.DataBean> data = result.getData();
                for (int i = 0; i < imgsAdapter.getItemCount(); i++) {
                    String s = imgsAdapter.getItem2(i);
                    if (!TextUtils.isEmpty(s)) {
                        // An entry that is already a URL falls through unchanged and is appended
                        // as it is.
                        if (!TextUtils.isEmpty(s) && RegexUtils.isUrl(s)) {

                        } else {
                            if (!TextUtils.isEmpty(s) && data != null && data.size() > 0) {
                                String value = "";
                                // The uploaded entry whose file name appears in the local path
                                // supplies the URL; when several match, the last one wins.
                                for (int j = 0; j < data.size(); j++) {
                                    UpLoadMoreImageEntity.DataBean dataBean = data.get(j);
                                    if (s.contains(dataBean.getFileName())) {
                                        value = dataBean.getImageUrl();
                                    }
                                }
                                // A path with no match becomes an empty item, so the joined text
                                // can look like "u1,,u3".
                                s = value;

                            } else {
                                s = "";
                            }
                        }
                        imgIds.append(s).append(",");
                    }
                }
                imagesJoined = imgIds.toString();
            } else {
                imagesJoined = "";
            }
        }
        // When the result or its data is null, imagesJoined keeps its earlier value; in every case
        // a trailing comma is cut.
        if (!TextUtils.isEmpty(imagesJoined) && imagesJoined.endsWith(",")) {
            imagesJoined = imagesJoined.substring(0, imagesJoined.length() - 1);
        }
        List<String> filePaths = new ArrayList<>();
        for (int i = 0; i < audioAdapter.getItems().size(); i++) {
            String audioUrl = audioAdapter.getItems().get(i).getUrl();
            if (!TextUtils.isEmpty(audioUrl) && !RegexUtils.isUrl(audioUrl))
                filePaths.add(audioUrl);
        }
        // The upload is requested even when there are no local audio paths.
        getPresenter().uploadImageFiles(filePaths);
    }

    /**
     * Third step of publishing. The audio list is rebuilt with uploaded URLs and the same lengths,
     * and is then turned into audiosJson. A local video is uploaded next; otherwise the diary is
     * submitted.
     */
    @Override
    public void showUploadImageFiles(UpLoadMoreImageEntity result) {

        if (result != null && result.getData() != null) {
            List<UpLoadMoreImageEntity.DataBean> data = result.getData();
            List<DiaryAudioEntity> items = new ArrayList<>();
            for (int i = 0; i < audioAdapter.getItemCount(); i++) {
                String url = audioAdapter.getItem2(i).getUrl();
                DiaryAudioEntity audioEntity = new DiaryAudioEntity();
                audioEntity.setLength(audioAdapter.getItem2(i).getLength());
                // A clip that already has a URL keeps it. A local clip takes the URL of the last
                // uploaded file whose name its path contains, and without a match it is left with
                // no URL.
                if (RegexUtils.isUrl(url)) {
                    audioEntity.setUrl(url);
                }
                for (int j = 0; j < data.size(); j++) {
                    UpLoadMoreImageEntity.DataBean dataBean = data.get(j);
                    if (url.contains(dataBean.getFileName())) {
                        audioEntity.setUrl(dataBean.getImageUrl());
                    }

                }
                items.add(audioEntity);
            }

            Gson gson = new Gson();
            Type type = new TypeToken<List<DiaryAudioEntity>>() {
            }.getType();
            JsonArray array = gson.toJsonTree(items, type).getAsJsonArray();
            audiosJson = array.toString();
            LogHelper.getInstance().log(audiosJson);
        }
        // Only a local video is uploaded, together with a thumbnail taken from the file. A video
        // that is already a URL, or no video, goes straight to submitDiary.
        if (!TextUtils.isEmpty(videoUrl) && !RegexUtils.isUrl(videoUrl)) {
            getPresenter().uploadVideoWithCover(videoUrl, createVideoThumbnail(videoUrl));
        } else {
            submitDiary();
        }
    }

    @Override
    public void showDiaryDetail(DiaryDetailEntity detail) {
        if (detail != null && detail.getData() != null) {
            fillDiary(detail.getData());
        }
    }


    /**
     * On success the local path is swapped for the uploaded video and cover URLs. submitDiary runs
     * in both cases; after a failure videoUrl and videoCoverUrl keep their earlier values.
     */
    @Override
    public void showVideoUploaded(boolean success, String filePath, String filePath2) {

        if (success) {
            String localVideoPath = videoUrl;
            videoUrl = filePath;
            videoCoverUrl = filePath2;
            if (!TextUtils.isEmpty(localVideoPath)) {
                File file = new File(localVideoPath);
                // The local file is deleted only when videoFromCapture is set, and scanFile is
                // then run on its path.
                if (file.exists() && videoFromCapture) {
                    file.delete();
                    FileUtil.scanFile(getApplicationContext(), file.getAbsolutePath());
                }
            }
        } else {
            showToast("视频上传失败");
        }
        submitDiary();
    }

    @Override
    public void onBgSelected(String imagUrl) {
        ImageLoadMnanger.INSTANCE.loadImage(ivBgSelect, imagUrl);
        ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, imagUrl);
        bgCoverUrl = imagUrl;
    }

    /**
     * The work is posted to the UI thread because it changes the adapter and the views.
     */
    @Override
    public void onRecordFinished(long durationMillis, String recordAudioUrl) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The duration is cut to whole seconds, so 1999 ms gives 1 and is rejected, while
                // 2000 ms gives 2 and is kept.
                int length = (int) (durationMillis / 1000);
                if (length < 2) {
                    showToast("录音时间至少为2秒");
                    return;
                }
                DiaryAudioEntity diaryAudioEntity = new DiaryAudioEntity();
                diaryAudioEntity.setLength(length);
                diaryAudioEntity.setUrl(recordAudioUrl);
                audioAdapter.addItem(diaryAudioEntity);
                if (audioAdapter.getItemCount() > 0) {
                    vCutLineAudio.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLeftClick(String key) {

    }

    /**
     * The location key clears the address and its coordinates. The cache key fills the screen from
     * the stored draft. onLeftClick does nothing, so a declined draft stays stored until it is
     * overwritten or a publish clears it.
     */
    @Override
    public void onRightClick(String key) {
        if (key.equals(locationKey)) {
            ivDeleteLocation.setVisibility(View.INVISIBLE);
            tvLocation.setText("点击获取位置");
            addressText = "";
            longitudeText = "";
            latitudeText = "";
            hasLocation = false;
        } else if (key.equals(cacheKey)) {

            fillDiary(draftEntity);
        }
    }

    /**
     * Records a changed keyboard height, resizes flFunction to it and stores it in spConstant.
     */
    @Override
    public void onKeyBoardHidden(int height) {
        if (keyboardHeight == height) {
            return;
        }
        keyboardHeight = height;
        flFunction.getLayoutParams().height = keyboardHeight;
        spConstant.setSoftHeight(keyboardHeight);
    }

    public boolean isInputLocked() {
        return false;
    }

    @Override
    public void showError(String message) {
    }

    /**
     * The panel area is shown whenever the keyboard appears, and its height follows the keyboard's
     * height.
     */
    @Override
    public void onKeyBoardShown(int height) {
        flFunction.setVisibility(View.VISIBLE);
        if (keyboardHeight == height) {
            return;
        }
        keyboardHeight = height;
        flFunction.getLayoutParams().height = keyboardHeight;
        spConstant.setSoftHeight(keyboardHeight);
    }

    /**
     * Uses the same formula as fillDiary; for example, a value of 100 gives 100*8/100 + 16 = 24
     * sp. Only the content input is resized.
     */
    @Override
    public void onTextSizeChanged(int textSize) {
        int fontSize = (textSize * 8 / 100) + 16;
        etContentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        fontSizeText = textSize + "";
    }

    /**
     * Called from the adapter's add slot. The pop-up is normally created in initView already, so
     * the null check here only covers a missing instance.
     */
    @Override
    public void onAddImage() {
        if (selectPopWindow == null) {
            selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(selectPopWindow);
            selectPopWindow.setItemsArray("拍照&小视频", "从相册选择");
        }
        selectPopWindow.showWithTag(tvTime, selectKey);
    }

    /**
     * Fills the weather pop-up with the loaded list, creating the pop-up if no tap has done so
     * yet.
     */
    @Override
    public void showWeatherStatuses(DictListEntity weatherList) {
        if (weatherList != null && weatherList.getData() != null) {
            if (weatherPopWindow == null) {
                weatherPopWindow = new DiaryWeatherSelectPopWindow(this, this);
                popupWindows.add(weatherPopWindow);
            }
            weatherPopWindow.setItems(weatherList.getData());
        }
    }

    /**
     * Returns a frame chosen by MediaMetadataRetriever, which can be null when no frame can be
     * read. Exceptions from setDataSource reach the caller, and the retriever is released either
     * way.
     */
    public Bitmap createVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTextCommitted(String key, String text) {
        // The committed text gets a "#" prefix, so "trip" becomes the tag "#trip".
        addTag("#" + text);
    }

    /**
     * Turns the percent into 0–255; for example, 50 gives 127. Only the content input's colour is
     * updated here.
     */
    @Override
    public void onAlphaChanged(int alpha) {
        fontAlphaValue = alpha * 255 / 100;
        etContentInput.setTextColor(android.graphics.Color.argb(fontAlphaValue, android.graphics.Color.red(fontColorValue),
                android.graphics.Color.green(fontColorValue),
                android.graphics.Color.blue(fontColorValue)));
        fontAlphaText = alpha + "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_diary;
    }

    /**
     * Sets up both adapters, the panels and the stored keyboard height. It then loads a server
     * diary when a slug is given, or prepares a new diary from the intent extras and offers the
     * stored draft. Weather options are loaded in both cases.
     */
    @Override
    protected void initView() {
        imgsAdapter = new PubDiaryImgsAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(manager);
        rvImg.setAdapter(imgsAdapter);
        // A new adapter starts empty, so it gets the add slot.
        if (imgsAdapter.getItemCount() < 9) {
            imgsAdapter.addItem("");

        }
        if (selectPopWindow == null) {
            selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(selectPopWindow);
            selectPopWindow.setItemsArray("拍照&小视频", "从相册选择");
        }
        audioAdapter = new DiaryAudioAdapter(this, this);
        LinearLayoutManager audioManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;  // 禁止垂直方向滑动
            }
        };
        rvAudio.setLayoutManager(audioManager);
        rvAudio.setAdapter(audioAdapter);
        ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, bgCoverUrl);
        ImageLoadMnanger.INSTANCE.loadImage(ivBgSelect, bgCoverUrl);
        // A stored height of 0 means the keyboard was never measured, and flFunction keeps its
        // layout height.
        keyboardHeight = spConstant.getSoftHeight();


        if (keyboardHeight != 0) {
            flFunction.getLayoutParams().height = keyboardHeight;
        }
        audioFragment = new PubDiaryAudioRecordFragment();
        audioFragment.setRecordAudioListener(this);
        bgFragment = new PubDiaryBgFragment();
        bgFragment.setChangeBgImgListener(this);
        textFragment = new PubDiaryTextFragment();
        textFragment.setColorSelectListener(this);
        textFragment.setTextChangeListener(this);
        // The panel area stays hidden until a toolbar tap or the keyboard shows it.
        flFunction.setVisibility(View.GONE);
        // A non-empty slug means an existing diary is edited; its data arrives in showDiaryDetail.
        slug = getIntent().getStringExtra("slug");
        if (!TextUtils.isEmpty(slug)) {

            getPresenter().loadDiaryDetail(slug);
        } else {
            String tagContent = getIntent().getStringExtra("tag");
            if (!TextUtils.isEmpty(tagContent)) {
                // Tags passed in are given a "#" prefix if missing, shown, and kept to block their
                // removal.
                existingTags = tagContent.split(",");
                for (int i = 0; i < existingTags.length; i++) {
                    if (!existingTags[i].startsWith("#")) {
                        existingTags[i] = "#" + existingTags[i];
                    }
                    addTag(existingTags[i]);
                }

            }
            tagId = getIntent().getIntExtra("id", 0);
            // The "date" extra gets midnight appended; with no date the current time is used.
            String date = getIntent().getStringExtra("date");
            if (!TextUtils.isEmpty(date)) {
                dateTimeText = date + " 00:00:00";
            } else {
                dateTimeText = TimeUtil.getCurrentTime();
            }
            long diaryTime = TimeUtil.parseTime(dateTimeText);
            String timeText = TimeUtil.formatTime(diaryTime, "yyyy-MM-dd E");
            tvTime.setText(timeText);
            dateText = TimeUtil.formatTime(diaryTime, "yyyy-MM-dd");
            // The draft prompt is offered only for a new diary, never when a slug is given.
            String diaryDraft = spConstant.getDiary();
            if (!TextUtils.isEmpty(diaryDraft)) {

                Gson gson = new Gson();
                draftEntity = gson.fromJson(diaryDraft, DiaryEntity.class);
                if (draftEntity != null) {
                    if (draftRemindPopWindow == null) {
                        draftRemindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(draftRemindPopWindow);
                    }
                    draftRemindPopWindow.showWithTextsAndTag(tvFinish, "是否继续上一次编辑？", "新日记", "确认", cacheKey);

                }
            }

        }


        getPresenter().loadWeatherStatuses();
    }

    @Override
    protected void initListener() {
        etTitleInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the title length out of 20; this watcher does not enforce the
            // limit.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                tvTitleLength.setText(length + "/20");

            }
        });
    }

    @Override
    protected PubDiaryContract.PresenterImpl createPresenter() {
        return new PubDiaryPresenter(this, this);
    }

    @Override
    protected void initViews() {

        // Logs an analytics event for this screen and pans the window rather than resizing it when
        // the keyboard opens.
        MobclickAgent.onEvent(this,"page_write_diary");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the data is checked for a picker result, not the result code. The first path
        // decides whether the selection is treated as a video or as images.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (data != null) {
                List<String> strings = Matisse.obtainPathResult(data);
                if (strings != null) {
                    for (int i = 0; i < strings.size(); i++) {
                        LogHelper.getInstance().log(strings.get(i));
                    }
                    if (strings.get(0).endsWith(".mp4")) {
                        videoUrl = strings.get(0);
                        videoFromCapture = true;
                        rlVideo.setVisibility(View.VISIBLE);
                        ivVideo.setImageBitmap(createVideoThumbnail(videoUrl));
                    } else {
                        // The add slot is removed, the picked paths are appended, and the slot is
                        // added back below nine. For example, [a, b, ""] plus two picks becomes
                        // [a, b, c, d, ""].
                        List<String> images = imgsAdapter.getItems();
                        if (images.size() > 0 && TextUtils.isEmpty(images.get(images.size() - 1))) {
                            images.remove(images.size() - 1);
                        }
                        images.addAll(strings);
                        if (images.size() < 9) {
                            images.add("");
                        }
                        imgsAdapter.notifyDataSetChanged();

                    }
                }
            }
        } else if (requestCode == IntentConstant.ACTIVITY_CAMERA && resultCode == RESULT_OK && data != null) {
            videoUrl = data.getStringExtra("video_url");
            String photoUrl = data.getStringExtra("photo_url");
            if (!TextUtils.isEmpty(videoUrl)) {
                videoFromCapture = true;
                rlVideo.setVisibility(View.VISIBLE);
                ivVideo.setImageBitmap(createVideoThumbnail(videoUrl));
            } else if (!TextUtils.isEmpty(photoUrl)) {
                List<String> images = imgsAdapter.getItems();
                if (images.size() > 0 && TextUtils.isEmpty(images.get(images.size() - 1))) {
                    images.remove(images.size() - 1);
                }
                // A captured photo goes to the front; for example, [a, ""] becomes [p, a, ""].
                images.add(0, photoUrl);
                if (images.size() < 9) {
                    images.add("");
                }
                imgsAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Back never calls super. Leaving goes through saveDraftAndFinish, except before initView has
     * created the adapter, when back is ignored.
     */
    @Override
    public void onBackPressed() {
        if (imgsAdapter == null) {
            return;
        }
        saveDraftAndFinish();
    }

    /**
     * Stops and frees the location client and releases the shared MediaPlayer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (locationOption != null) {
            locationOption = null;
        }
        if (mediaPlayer != null) {

            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error code 0 means success, and the address is shown as province·city. The client is stopped
     * after this first result in either case. Code 12 also gets a toast asking for the location
     * permission.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {

        if (null != loc) {
            //解析定位结果
            if (loc.getErrorCode() == 0) {
                latitudeText = loc.getLatitude() + "";
                longitudeText = loc.getLongitude() + "";
                addressText = loc.getProvince() + "·" + loc.getCity();
                locationClient.stopLocation();
                tvLocation.setText(addressText);
                hasLocation = true;
                ivDeleteLocation.setVisibility(View.VISIBLE);


            } else {
                locationClient.stopLocation();
                tvLocation.setText("获取定位失败");
                hasLocation = false;
                ivDeleteLocation.setVisibility(View.INVISIBLE);
                if (loc.getErrorCode() == 12) {
                    ToastUtil.showToast(getApplicationContext(),
                            "定位权限被禁用,请授予应用定位权限");
                }
            }

        }

    }

    /**
     * Only the first grant result is checked. A camera grant runs openCamera again, which checks
     * every needed permission once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGalleryPicker();
            } else {
                ToastUtil.showToast(this, "权限被禁止，无法读取文件");

            }
        } else if (requestCode == IntentConstant.PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                showToast("定位权限被禁用,请授予应用定位权限");

            }
        } else if (requestCode == IntentConstant.PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast("定位权限被禁用,请授予应用定位权限");

            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_select_type, R.id.tv_time, R.id.tv_weather,
            R.id.iv_weather, R.id.tv_location, R.id.iv_delete_location,
            R.id.tv_add_tag, R.id.rl_video, R.id.iv_delete, R.id.tv_text_size_select, R.id.tv_bg_select, R.id.iv_audio_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                SoftInPutUtils.getInstance().hideSoftInput(this, etTitleInput.getWindowToken());
                saveDraftAndFinish();

                break;
            // Publishing needs content, a real image (more than the add slot), a video or an audio
            // clip; a title or tags alone are rejected. Local image paths are uploaded first, and
            // the chain continues in showUploadImages.
            case R.id.tv_finish:
                // 发布
                if (TextUtils.isEmpty(etContentInput.getText().toString()) && imgsAdapter.getItemCount() <= 1
                        && TextUtils.isEmpty(videoUrl) && audioAdapter.getItemCount() == 0) {
                    showToast("还没有写任何东西呢");
                    return;
                }
                SoftInPutUtils.getInstance().hideSoftInput(this, etTitleInput.getWindowToken());
                showLoading("正在发布...");
                List<String> localPaths = imgsAdapter.getItems();
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < localPaths.size(); i++) {
                    String path = localPaths.get(i);
                    if (!TextUtils.isEmpty(path) && !RegexUtils.isUrl(path)) {
                        strings.add(path);
                    }
                }
                getPresenter().uploadPictures(strings);
                break;

            case R.id.iv_delete:
                // The video is cleared, and an image placeholder is added back if the image list
                // has none.
                videoUrl = "";
                List<String> currentImages = imgsAdapter.getItems();
                if (currentImages.isEmpty() || !TextUtils.isEmpty(currentImages.get(currentImages.size() - 1))) {
                    imgsAdapter.addItem("");
                }
                rlVideo.setVisibility(View.GONE);
                break;
            // Each panel button toggles its own panel. A second tap while that panel is shown
            // hides the area, and the other buttons lose their highlight.
            case R.id.tv_text_size_select:
                SoftInPutUtils.getInstance().hideSoftInput(this, etTitleInput.getWindowToken());
                ivAudioInput.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                rlBgSelect.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                if (findFragment(R.id.fl_function) != null &&
                        findFragment(R.id.fl_function) == textFragment && flFunction.getVisibility() == View.VISIBLE) {
                    flFunction.setVisibility(View.GONE);
                    tvTextSizeSelect.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);

                } else {
                    tvTextSizeSelect.setBackgroundResource(R.drawable.shape_rect_stroke_color_000000_width_1_radius_3_color_ffffff);
                    flFunction.setVisibility(View.VISIBLE);
                    switchFragment(R.id.fl_function, textFragment);
                }
                switchFragment(R.id.fl_function, textFragment);
                break;
            case R.id.tv_bg_select:
                SoftInPutUtils.getInstance().hideSoftInput(this, etTitleInput.getWindowToken());
                ivAudioInput.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                tvTextSizeSelect.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                if (findFragment(R.id.fl_function) != null &&
                        findFragment(R.id.fl_function) == bgFragment && flFunction.getVisibility() == View.VISIBLE) {
                    flFunction.setVisibility(View.GONE);
                    rlBgSelect.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);

                } else {
                    rlBgSelect.setBackgroundResource(R.drawable.shape_rect_stroke_color_000000_width_1_radius_3_color_ffffff);
                    flFunction.setVisibility(View.VISIBLE);
                    switchFragment(R.id.fl_function, bgFragment);
                }
                break;
            // The pop-up opens at dateTimeText, with hours and minutes hidden.
            case R.id.tv_time:

                if (timePopWindow == null) {
                    timePopWindow = new TimeSelectPopWindow(this, this);
                    timePopWindow.setShowHourMinute(false);
                    popupWindows.add(timePopWindow);
                }
                timePopWindow.showAtTimeWithFormat("", dateTimeText,
                        tvFinish, "yyyy-MM-dd HH:mm:ss");
                break;
            case R.id.tv_select_type:

                if (typePopWindow == null) {
                    typePopWindow = new CommonVerticalSelectPopWindow(this, this);
                    popupWindows.add(typePopWindow);
                    typePopWindow.setItemsArray(typeOptions);
                }
                typePopWindow.showWithTag(tvFinish, typeKey);
                break;
            case R.id.tv_weather:
            case R.id.iv_weather:
                if (weatherPopWindow == null) {
                    weatherPopWindow = new DiaryWeatherSelectPopWindow(this, this);
                    popupWindows.add(weatherPopWindow);
                }
                weatherPopWindow.show(tvFinish, weatherKey);
                break;
            // With a location set, both the text and the delete icon ask to confirm removal;
            // without one, either tap starts locating.
            case R.id.tv_location:
            case R.id.iv_delete_location:
                if (hasLocation) {
                    if (locationRemindPopWindow == null) {
                        locationRemindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(locationRemindPopWindow);
                    }
                    locationRemindPopWindow.showWithTextsAndTag(tvFinish, "确认删除定位？", "取消",
                            "确认", locationKey);

                } else {
                    startLocation();
                }
                break;
            case R.id.tv_add_tag:
                if (tagPopWindow == null) {
                    tagPopWindow = new CommonInputTextPopWindow(this, this);
                    tagPopWindow.setMaxLength(6);
                }
                tagPopWindow.showWithHint(tvFinish, "标签",
                        "发布", "请输入标签");
                break;
            case R.id.iv_audio_input:
                SoftInPutUtils.getInstance().hideSoftInput(this, etTitleInput.getWindowToken());
                rlBgSelect.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                tvTextSizeSelect.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);
                if (findFragment(R.id.fl_function) != null &&
                        findFragment(R.id.fl_function) == audioFragment && flFunction.getVisibility() == View.VISIBLE) {
                    flFunction.setVisibility(View.GONE);
                    ivAudioInput.setBackgroundResource(R.drawable.shape_rect_color_fff_radius_3);

                } else {
                    switchFragment(R.id.fl_function, audioFragment);
                    flFunction.setVisibility(View.VISIBLE);
                    ivAudioInput.setBackgroundResource(R.drawable.shape_rect_stroke_color_000000_width_1_radius_3_color_ffffff);

                }
                break;
            // Plays the current video, whether it is a local path or an uploaded URL.
            case R.id.rl_video:

                if (!TextUtils.isEmpty(videoUrl)) {
                    startActivity(new Intent(this, VideoPlayerActivity.class)
                            .putExtra("videourl", videoUrl));
                }
                break;

        }
    }

    /**
     * Opens the image picker when storage read is granted, and otherwise shows the storage
     * rationale. The result is handled in onActivityResult.
     */
    public void openGalleryPicker() {
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            List<String> strings = imgsAdapter.getItems();
            int size = strings.size();
            if (size > 0 && TextUtils.isEmpty(strings.get(strings.size() - 1))) {
                size--;
            }
            // Real images exclude the add slot; for example, [a, b, ""] gives a size of 2, so
            // seven more can be picked.
            int maxSelectable = 9 - size;
            // The request code passed at the end must stay Constants.MATISSE_CHOOSE, because
            // onActivityResult only handles a picker result under that code. The authority string
            // given to CaptureStrategy names the FileProvider used for captured files.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(maxSelectable)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {

            showStoragePermissionRemind();
        }

    }

    /**
     * Asked by the record view before recording. Without the microphone permission it requests it
     * and returns false; onRequestPermissionsResult has no branch for this code, so recording can
     * only start on a later attempt.
     */
    @Override
    public boolean canStartRecording() {
        if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, IntentConstant.PERMISSION_MIC);
            return false;
        }
    }

    @Override
    public void onAudioClick(int position) {
        playAudio(audioAdapter.getItem2(position).getUrl());
    }

    /**
     * Right button of the rationale pop-up; permissionType chooses the request. The camera case
     * computes the missing permissions again and requests them all under one code.
     */
    @Override
    public void onConfirm() {
        if ("image".equals(permissionType)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
        } else if ("location".equals(permissionType)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, IntentConstant.PERMISSION_LOCATION);
        } else {
            List<String> lists = new ArrayList<>();
            if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                lists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                lists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!checkPermission(Manifest.permission.CAMERA)) {
                lists.add(Manifest.permission.CAMERA);
            }
            if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
                lists.add(Manifest.permission.RECORD_AUDIO);
            }
            ActivityCompat.requestPermissions(this,
                    lists.toArray(new String[]{}), IntentConstant.PERMISSION_CAMERA);
        }

    }

    /**
     * Final step of publishing. It reads the current title, content, tags and privacy label and
     * sends them with every stored field to the presenter, whose answer arrives in
     * showSaveDiaryResult.
     */
    public void submitDiary() {
        titleText = etTitleInput.getText().toString();
        contentText = etContentInput.getText().toString();
        tagsText = "";
        if (llTags.getChildCount() > 0) {
            for (int i = 0; i < llTags.getChildCount(); i++) {
                View childAt = llTags.getChildAt(i);
                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;
                    // Each tag is followed by a comma, for example "#a,#b,". The text is appended
                    // to tagsText, which is emptied before this loop.
                    tagsText = tagsText + textView.getText().toString() + ",";
                }
            }
        }
        // The same label-to-value mapping as in saveDraftAndFinish: the first label is sent as
        // "public", the second as "private", and anything else as "anonymity".
        String type = tvSelectType.getText().toString();
        if (!TextUtils.isEmpty(type) && type.equals(typeOptions[0])) {
            privacyValue = "public";
        } else if (!TextUtils.isEmpty(type) && type.equals(typeOptions[1])) {
            privacyValue = "private";
        } else {
            privacyValue = "anonymity";
        }

        getPresenter().saveDiary(diaryId, slug, titleText, dateText, contentText, imagesJoined,
                privacyValue, addressText, longitudeText, latitudeText, videoUrl, videoCoverUrl,
                audiosJson, tagsText, colorHex, fontSizeText, fontAlphaText, weatherName, weatherImageUrl, bgCoverUrl, tagId);


    }
}
