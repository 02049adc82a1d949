/*
 * Builds a poster for one diary and posts it as an image to the WeChat timeline. initData reads
 * the diary slug from the intent and asks the presenter for details. showDiaryDetail fills the
 * poster views, then calls the presenter's shareToWxCircle. showShareUrl loads the URL it receives
 * into the QR image view. Tapping rl_share loads bgCoverUrl with Glide, sets it as the background
 * of llShareDetail and renders that view to a bitmap. shareBitmapToWx then builds a thumbnail and
 * sends the request on a pool thread.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.diary.DiaryShareWxCirclelContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryShareWxCirclePresenter;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.diary.DiaryAudioView;
import cn.beldaria.familytree.view.topic.MyTimeRecordImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DiaryShareWxCircleActivity extends BaseMvpActivity<DiaryShareWxCirclelContract.PresenterImpl>
        implements DiaryShareWxCirclelContract.ViewImpl {

    @BindView(R.id.iv_bg_cover)
    ImageView ivBgCover;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_diary_title)
    TextView tvDiaryTitle;
    @BindView(R.id.tv_diary_content)
    TextView tvDiaryContent;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.iv_video_cover)
    MyTimeRecordImageView ivVideoCover;
    @BindView(R.id.ll_share_detail)
    RelativeLayout llShareDetail;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.dav_1)
    DiaryAudioView dav1;
    @BindView(R.id.dav_2)
    DiaryAudioView dav2;

    /**
     * Diary identifier read from the intent extra "slug" and reused in showDiaryDetail for the
     * presenter's shareToWxCircle call.
     */
    private String slug = "";
    /**
     * Background behind the poster, loaded again when sharing. It holds a default until
     * showDiaryDetail replaces it with the diary's own cover when that cover passes
     * RegexUtils.isUrl.
     */
    private String bgCoverUrl = "https://images.example/photos/common/2021/05/13/4c20ef2e-42b4-4602-95e0-c7724d7c2b15.png";

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {

        // The loading indicator stays up until showDiaryDetail or onRequestFailed hides it.
        showLoading("海报生成中");
        dav1.setSeconds(24);
        dav2.setSeconds(56);
        slug = getIntent().getStringExtra("slug");
        // Without a slug there is nothing to request, so the screen closes before any network
        // call.
        if(TextUtils.isEmpty(slug)){
            showToast("发生未知错误");
            finish();
            return;
        }
        // Shows the default background at once so the poster is not blank while details load.
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivBgCover, bgCoverUrl);
        // The result comes back through showDiaryDetail, or onRequestFailed on failure.
        getPresenter().loadShareDetail(slug);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_diary_share_wx_circle;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDiaryDetail(DiaryDetailEntity diary) {

        hideLoading();
        // A null response or missing data closes the screen with a network error toast.
        if(diary==null || diary.getData()==null){
            showToast("网络异常");
            finish();
            return;
        }

        DiaryEntity detailData = diary.getData();

        String[] images;
        // With no images and no video cover, a single default image is shown, and the play view is
        // reused to show the title icon instead.
        if(TextUtils.isEmpty(detailData.getImages()) && TextUtils.isEmpty(detailData.getVideoCoverUrl())){
            images = new String[]{"https://images.example/photos/common/20210601/750c84c3-56b2-4fd7-91ae-88cabb4ff25b.png"};
            ivVideoCover.setImagePaths(images);
            ivVideoPlay.setVisibility(View.VISIBLE);
            ivVideoPlay.setImageResource(R.drawable.icon_diary_title_white);
        } else {

            // A valid video URL with no images shows the video cover list with the play icon.
            if (RegexUtils.isUrl(detailData.getVideoUrl()) && TextUtils.isEmpty(detailData.getImages())) {
                images = detailData.getVideoCoverUrl().replace(" ", "").split(",");
                ivVideoPlay.setVisibility(View.VISIBLE);

            } else {
                // Otherwise a valid video cover goes first, ahead of the images. Spaces are
                // stripped before splitting on commas, so cover X and images "Y, Z" give [X, Y,
                // Z]. The play icon is hidden in this branch.
                if (RegexUtils.isUrl(detailData.getVideoCoverUrl()))
                    images = (detailData.getVideoCoverUrl() + "," + detailData.getImages())
                            .replace(" ", "").split(",");
                else images = detailData.getImages().replace(" ", "").split(",");
                ivVideoPlay.setVisibility(View.GONE);
            }
            // Restores the play drawable, which the default-image branch swaps for the title icon.
            ivVideoPlay.setImageResource(R.drawable.icon_video_play);
            ivVideoCover.setImagePaths(images);
        }

        // A null or unparseable font size leaves 0. The value is a percentage added over a 16sp
        // base: "50" gives 16 + 500 / 100 = 21sp, and 0 gives 16sp. The title and content share
        // this size.
        int fontSize = 0;
        try {
            fontSize = Integer.parseInt(detailData.getFontSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //字体大小
        fontSize = 16 + (fontSize * 10) / 100;
        tvDiaryContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvDiaryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        //字体颜色
        int fontColor = Color.BLACK;
        // Color.parseColor throws on null or malformed strings, so black remains the fallback.
        try {
            fontColor = Color.parseColor(detailData.getFontColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Alpha is a 0 to 100 percentage and defaults to fully opaque when it is missing or
        // unparseable.
        int fontAlpha = 100;
        try {
            fontAlpha = Integer.parseInt(detailData.getFontAlpha());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scales the percentage to the 0..255 channel range with integer division: 50 gives 127,
        // and 100 gives 255.
        fontAlpha = (fontAlpha * 255) / 100;

        // Only the RGB channels of the parsed color are kept; its own alpha is replaced by the
        // scaled value.
        tvDiaryContent.setTextColor(Color.argb(fontAlpha, Color.red(fontColor),
                Color.green(fontColor), Color.blue(fontColor)));
        tvDiaryTitle.setTextColor(Color.argb(fontAlpha, Color.red(fontColor),
                Color.green(fontColor), Color.blue(fontColor)));


        // Clearing first keeps repeated calls from stacking tags. Tags are comma-separated, and
        // each becomes a centered grey TextView 20dp high with a 10dp right and 5dp top margin.
        llTags.removeAllViews();
        if (!TextUtils.isEmpty(detailData.getTags())) {
            llTags.setVisibility(View.VISIBLE);
            String[] tags = detailData.getTags().split(",");
            for (String tag : tags) {
                TextView tv = new TextView(this);
                tv.setText(tag);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#666666"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.dp_20));
                lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                lp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                tv.setLayoutParams(lp);
                llTags.addView(tv);
            }
        } else {
            llTags.setVisibility(View.GONE);
        }
        // Falls back to the name value plus a fixed suffix when the diary has no title.
        if (!TextUtils.isEmpty(detailData.getTitle())) {
            tvDiaryTitle.setText(detailData.getTitle());
        } else {
            tvDiaryTitle.setText(detailData.getName() + "的时光日记");
        }
        // Uses a fixed sentence when the diary has no content.
        if (!TextUtils.isEmpty(detailData.getContent())) {
            tvDiaryContent.setText(detailData.getContent());
        } else {
            tvDiaryContent.setText("不辜负快乐的时光，用心记录美好生活！");
        }
        // Only a value passing RegexUtils.isUrl replaces the background. bgCoverUrl is updated as
        // well, so the share tap renders the same cover.
        if (RegexUtils.isUrl(detailData.getBgCover())) {
            ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, R.drawable.bg_home_page_circle, R.drawable.bg_home_page_circle, detailData.getBgCover());
            bgCoverUrl = detailData.getBgCover();
        }

        tvTime.setText(detailData.getOccuredAt());

        tvWeather.setText(detailData.getWeatherName());

        // The sunny icon serves as both placeholder and error image for the weather icon.
        ImageLoadMnanger.INSTANCE.loadImage(ivWeather, R.drawable.icon_weather_sunny, R.drawable.icon_weather_sunny, detailData.getWeatherImage());

        tvTitle.setText(detailData.getName() + "的时光日记");

        // Called last, once every view is filled, with the slug, name and card number.
        getPresenter().shareToWxCircle(slug, detailData.getName(), detailData.getCardNumber());
    }

    @Override
    public void showShareUrl(String shareUrl) {

        // The received string is loaded as an image address into the QR view; nothing is encoded
        // here.
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrCode, shareUrl);
    }

    @Override
    public void onRequestFailed(String s) {
        // Hides the loading started in initData or by the share tap.
        super.onRequestFailed(s);
        hideLoading();
    }

    @Override
    protected DiaryShareWxCirclelContract.PresenterImpl createPresenter() {
        return new DiaryShareWxCirclePresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_share:
                // The indicator stays up until shareBitmapToWx finishes sending or a failure path
                // below hides it.
                showLoading("正在生成海报...");
                // RoundedCorners(15) rounds the loaded cover's corners by 15 pixels, and a grey
                // drawable shows while it loads.
                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(15))
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .error(R.drawable.bg_default_list)
                        .error(new ColorDrawable(Color.RED));

                // The cover is loaded as a Bitmap so it can become the background of llShareDetail
                // before that view is captured.
                Glide.with(this).asBitmap()
                        .load(bgCoverUrl)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                // Setting the background before capture puts the cover into the
                                // rendered poster. It stays until resetDetailBackground clears it.
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                llShareDetail.setBackground(bitmapDrawable);

                                Bitmap bitmap = ViewUtil.createViewBitmap(llShareDetail);

                                // A null capture clears the background again and ends with an
                                // error toast.
                                if (bitmap != null) {
                                    shareBitmapToWx(tvDiaryTitle.getText().toString(), bitmap);
                                } else {
                                    resetDetailBackground();
                                    showToast("抱歉，出现未知错误");
                                    hideLoading();
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // The background was never changed on this path, so only the toast
                                // and hiding are needed.
                                showToast("抱歉，出现未知错误");
                                hideLoading();
                            }
                        });
                break;
        }
    }

    /**
     * Removes the cover set for capture by making the background transparent (color 0). It posts
     * through runOnUiThread because shareBitmapToWx calls it from a pool thread.
     */
    private void resetDetailBackground() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llShareDetail.setBackgroundColor(0);
            }
        });
    }

    /**
     * Compression and the send run on a ThreadPoolProxyFactory thread, not the UI thread. The full
     * bitmap becomes the image object, and a JPEG copy of at most 32 KB becomes thumbData.
     */
    private void shareBitmapToWx(String title, final Bitmap bitmap) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage m = new WXMediaMessage();
                m.mediaObject = imageObject;
                m.title = title;

                ByteArrayOutputStream baos = null;
                try {
                    // 设置缩略图
                    baos = new ByteArrayOutputStream();
                    // 设置压缩质量
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // The first pass is at quality 100 on the full bitmap. While the result
                    // exceeds 32 KB, quality drops by 5 from 80, so the next tries are 75, 70 … 5.
                    // When it reaches 0, the bitmap is halved in both dimensions (never below 1px)
                    // and quality restarts at 80.
                    int quality = 80;
                    Bitmap thumb = bitmap;
                    // lower the JPEG quality until the thumbnail is at most 32 KB
                    while (true) {

                        double kb = (baos.toByteArray().length) / (double) 1024;
                        if (kb > 32) {
                            quality -= 5;
                            // reset discards the previous attempt so only the latest compression
                            // is measured.
                            baos.reset();
                            if (quality <= 0) {
                                thumb = Bitmap.createScaledBitmap(thumb, Math.max(1, thumb.getWidth() / 2),
                                        Math.max(1, thumb.getHeight() / 2), true);
                                quality = 80;
                            }

                            thumb.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                        } else {
                            break;
                        }
                    }
                    baos.close();
                    m.thumbData = baos.toByteArray();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Targets the timeline scene; SocialUtils.buildTransaction builds the transaction
                // tag.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = m;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                // sendReq's result is only logged. Loading is hidden and the background reset
                // whether or not the send succeeded.
                Boolean result = WeChat.getWXApi(DiaryShareWxCircleActivity.this.getBaseContext(), "WECHAT_APP_ID")
                        .sendReq(req);
                hideLoading();
                resetDetailBackground();

                LogHelper.getInstance().log("result=>" + result);
            }
        };

        ThreadPoolProxyFactory.getInstance().execute(runnable);

    }
}
