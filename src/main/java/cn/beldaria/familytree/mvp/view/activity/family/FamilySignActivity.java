/*
 * Shows a family's daily sign-in screen: a horizontal strip of sign-in records, streak and total
 * counts, the day's content over a background image, and poster sharing and saving. initData reads
 * the family id extra and requests the sign-in records; showSignInList requests the day's content
 * only after the records arrive, and showSignContent fills the text views and sets the background.
 * The share buttons show a loading message and call signIn on the presenter, while showSignQrCode
 * opens the share popup with the content views' current text. The popup's callbacks send the
 * poster to WeChat on a pool thread or save it to the download directory, asking for storage
 * permission first when it is missing. Tapping a record with an available additional reward opens
 * a detail popup, and picking its link either opens a web page with the access token added or
 * shows a fallback popup.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.family.FamilySignContract;
import cn.beldaria.familytree.mvp.model.family.FamilySignContentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilySignPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilySignExpAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilySignGetRewardWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilySignResultPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilySignRewardWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.FamilySignSharePop;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FamilySignActivity extends BaseMvpActivity<FamilySignContract.PresenterImpl> implements
        FamilySignContract.ViewImpl, FamilySignSharePop.FamilySignShareListener, BaseRecycleViewAdapter.AdapterItemClickListener, FamilySignRewardWindow.SignRewardDetailListener {

    @BindView(R.id.tv_sign_day_1)
    TextView tvSignDay1;
    @BindView(R.id.tv_sign_day_2)
    TextView tvSignDay2;
    @BindView(R.id.tv_sign_day_3)
    TextView tvSignDay3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_lunar)
    TextView tvLunar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.tv_gregorian)
    TextView tvGregorian;
    @BindView(R.id.rv_sign_reward)
    RecyclerView rvSignReward;

    /**
     * -1 marks a missing "id" extra; initData then shows a toast and stops without building the
     * adapter or loading anything.
     */
    private int familyId = -1;

    private FamilySignExpAdapter signAdapter;
    private FamilySignRewardWindow rewardPopWindow;
    private FamilySignGetRewardWindow getRewardPopWindow;
    private FamilySignSharePop sharePop;

    private FamilySignResultPopWindow resultPopWindow;

    /**
     * Holds the poster while the storage permission request is pending, so
     * onRequestPermissionsResult can save it once access is granted.
     */
    private Bitmap pendingBitmap;

    /**
     * Styled background image URL set by showSignContent and handed to the share popup; it stays
     * empty until the content has loaded.
     */
    private String imageUrl = "";

    @Override
    public void onShareWechat(Bitmap bitmap) {
        if (bitmap != null) {
            // Scene 0 sends the image to a WeChat chat and scene 1 (see onShareWechatCircle) to
            // the timeline, following the SDK's scene values.
            shareToWeChat("\u65cf\u8c31\u5bb6\u5ead", bitmap, 0);
        } else {
            showToast("\u51fa\u73b0\u672a\u77e5\u9519\u8bef\uff0c\u5206\u4eab\u5931\u8d25");
        }
    }

    @Override
    public void showSignQrCode(final Bitmap bitmap) {
        // Work is posted to the main thread because it touches views and popups, so this callback
        // works on whatever thread it is delivered.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (sharePop == null) {
                    sharePop = new FamilySignSharePop(FamilySignActivity.this, FamilySignActivity.this);
                    popupWindows.add(sharePop);
                }
                // The popup is anchored on tvContent and given the current text of the date and
                // content views, so the poster matches what the screen shows.
                sharePop.showSign(tvContent, tvDay.getText().toString(), tvGregorian.getText().toString(),
                        tvLunar.getText().toString(), tvTitle.getText().toString(),
                        tvContent.getText().toString(), imageUrl, bitmap);
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    public void showSignInList(FamilySignInListEntity entity) {
        // Without records the screen cannot work, so it shows a toast and closes.
        if (entity == null || entity.getData() == null) {
            showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
            finish();
            return;
        }
        // The day's content is requested only after the records load successfully; the exchange
        // button can request it again later.
        getPresenter().loadSignContent();  //签到记录获取成功后，获取签到内容

        signAdapter.setItems(entity.getData());
        if (entity.getAccount() != null) {
            // The streak count is formatted into the text, and colorKeyword paints the count
            // together with its appended suffix in #FD605F.
            String txt1 = "" + entity.getAccount().getContinuous();
            txt1 = String.format("\u8fde\u7eed\u7b7e\u5230%s\u5929", txt1);
            SpannableString txt11 = cn.beldaria.familytree.utils.ColorUtil.colorKeyword(txt1, "#FD605F", entity.getAccount().getContinuous() + "\u5929");
            tvSignDay1.setText(txt11);

            String txt2 = String.format("\u5df2\u7b7e%s\u5929", entity.getAccount().getTotal());
            // The total is found by its first match inside the formatted text and made bold, red
            // and larger by buildHighlightText.
            Spannable spannable = buildHighlightText(txt2, "" + entity.getAccount().getTotal());
            tvSignDay2.setText(spannable);

            if (!TextUtils.isEmpty(entity.getAccount().getMsg())) {
                String content = entity.getAccount().getMsg();
                List<String> mList = new ArrayList<>();
                mList.add("" + entity.getAccount().getContinuous());
                mList.add("" + entity.getAccount().getNextAdditionalRewardNeedDay());
                // The server's message is shown with both the streak count and the days until the
                // next extra reward highlighted in the same red.
                SpannableString spannableString = cn.beldaria.familytree.utils.ColorUtil.colorKeywords(content, "#FD605F", mList, -1, true);
                tvSignDay3.setText(spannableString);
                tvSignDay3.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
                // when the message is absent.
                tvSignDay3.setVisibility(View.INVISIBLE);
            }

            //msg为空时显示签到结果弹框
            if (TextUtils.isEmpty(entity.getMsg())) {
                // The same streak count is reformatted, with spaces around it, for the result
                // popup, which opens only when the response's own msg is empty.
                txt2 = String.format("\u5df2\u7b7e %s \u5929", entity.getAccount().getContinuous());
                Spannable spannable1 = buildHighlightText(txt2, "" + entity.getAccount().getContinuous());

                if (resultPopWindow == null) {
                    resultPopWindow = new FamilySignResultPopWindow(this);
                    popupWindows.add(resultPopWindow);
                }
                resultPopWindow.showResult(tvContent, spannable1);
            }

        }
    }

    /**
     * Builds a span for the first match of keyword inside src, using bold, the sp_28 size and the
     * colour #FD605F. Example: if "12" first appears at index 2, the span covers indices 2 to 4.
     * EXCLUSIVE_INCLUSIVE means text typed at the end of the span would take the same style.
     */
    private Spannable buildHighlightText(String src, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(src);
        ColorStateList redSpannable = ColorStateList.valueOf(Color.parseColor("#FD605F"));
        String day = keyword;
        int startIndex = src.indexOf(day);
        int endIndex = startIndex + day.length();
        builder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.sp_28),
                redSpannable, null), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    protected void initData() {
        familyId = getIntent().getIntExtra("id", -1);
        if (familyId == -1) {
            showToast("\u53c2\u6570\u5f02\u5e38");
            return;
        }
        signAdapter = new FamilySignExpAdapter(this, this);
        LinearLayoutManager gridManager = new LinearLayoutManager(this);
        // The records are shown as a horizontal strip, one item after another.
        gridManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSignReward.setAdapter(signAdapter);
        rvSignReward.setLayoutManager(gridManager);

        // The loading indicator stays until showSignContent hides it, so it covers both the
        // records request and the content request.
        showLoading("");
        //拿到familyId之后，调用获取签到用户头像列表的接口
        getPresenter().loadSignInRecords(familyId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_sign;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "page_sigin");
    }

    //保存图片到sdcard
    @Override
    public void onDownload(Bitmap bitmap) {
        if (bitmap != null) {
            // When the permission is already granted, the save runs here on the calling thread;
            // otherwise the request goes out with code 101 and the bitmap is kept for the result
            // callback.
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String filename = "\u65cf\u8c31\u6d77\u62a5_" + System.currentTimeMillis() + ".png";
                FileUtil.saveBitmap(LocalConstant.downloadDir, filename, bitmap);
                showToast("\u4fdd\u5b58\u6210\u529f\uff0c\u60a8\u53ef\u4ee5\u5728" + LocalConstant.downloadDir + "\u4e0b\u67e5\u770b\u6d77\u62a5\u56fe\u7247");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
                pendingBitmap = bitmap;
            }
        } else {
            showToast("\u51fa\u73b0\u672a\u77e5\u9519\u8bef\uff0c\u5206\u4eab\u5931\u8d25");
        }
    }

    /**
     * Builds a WeChat image message on a pool thread, attaching a JPEG thumbnail reduced until it
     * is no larger than 32 KB, and sends it to the given scene.
     */
    private void shareToWeChat(final String title, final Bitmap bitmap, final int scene) {
        showToast("\u6b63\u5728\u5206\u4eab");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.title = title;

                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    //调整质量
                    int quality = 80;
                    Bitmap thumb = bitmap;
                    // Each pass lowers the quality by 5 from 80, so the first retry uses 75 and
                    // the last uses 5; when the quality reaches 0 the image is halved in both
                    // sides (at least 1 pixel) and the quality restarts at 80. That gives 15
                    // quality steps per size before shrinking.
                    while (baos.toByteArray().length / 1024f > 32) {
                        quality -= 5;
                        baos.reset();
                        if (quality <= 0) {
                            thumb = Bitmap.createScaledBitmap(thumb, Math.max(1, thumb.getWidth() / 2),
                                    Math.max(1, thumb.getHeight() / 2), true);
                            quality = 80;
                        }
                        thumb.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    }

                    // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                    // still returns the compressed bytes afterwards.
                    baos.close();

                    byte[] result = baos.toByteArray();
                    msg.thumbData = result;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = msg;
                req.scene = scene;

                // sendReq reports whether the request was handed to WeChat; the result is only
                // logged and not shown to the user.
                Boolean okStatus = WeChat.getWXApi(getBaseContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
                hideLoading();
                LogHelper.getInstance().log("result=>" + okStatus);
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    @Override
    public void onShareWechatCircle(Bitmap bitmap) {
        if (bitmap != null) {
            shareToWeChat("\u65cf\u8c31\u5bb6\u5ead", bitmap, 1);
        } else {
            showToast("\u51fa\u73b0\u672a\u77e5\u9519\u8bef\uff0c\u5206\u4eab\u5931\u8d25");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_share, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.tv_share:
                showLoading("\u6b63\u5728\u751f\u6210\u5206\u4eab\u6d77\u62a5\uff0c\u8bf7\u7a0d\u540e...");
                // Sharing begins by calling signIn on the presenter under a loading message;
                // showSignQrCode later hides that message and opens the share popup.
                getPresenter().signIn();
                break;
            case R.id.tv_exchange:
                showLoading("");
                // Asks for the day's content again, replacing the texts and background when
                // showSignContent runs.
                getPresenter().loadSignContent();
                break;
        }
    }

    @Override
    protected FamilySignContract.PresenterImpl createPresenter() {
        return new FamilySignPresenter(this, this);
    }

    /**
     * The popup is created on the first tap even when the tapped record turns out to have no
     * reward to show.
     */
    @Override
    public void onItemClick(String entity, int position) {
        if (rewardPopWindow == null) {
            rewardPopWindow = new FamilySignRewardWindow(this, this);
            popupWindows.add(rewardPopWindow);
        }

        // A record shows nothing if it has no additional reward or if that reward's avaiable value
        // is 0.
        if (signAdapter.getItem2(position).getAdditionalReward() == null || signAdapter.getItem2(position).getAdditionalReward().getAvaiable() == 0) {
            return;
        }

        rewardPopWindow.showReward(tvContent, signAdapter.getItem2(position).getAdditionalReward().getTitle(),
                signAdapter.getItem2(position).getAdditionalReward().getDetailPic(), signAdapter.getItem2(position).getAdditionalReward().getDetailLink());
    }

    @Override
    public void showSignContent(FamilySignContentEntity entity) {
        hideLoading();
        // With no content or no date only the loading indicator is hidden, and the previous texts
        // remain.
        if (entity == null || entity.getDate() == null) return;
        tvLunar.setText(entity.getDate().getChineseDay());
        tvTitle.setText(entity.getDate().getTitle());
        tvDay.setText(entity.getDate().getDay());
        tvGregorian.setText(entity.getDate().getYear());
        tvContent.setText(entity.getDate().getContent());

        // The picture URL gets the 720x1080 style; Glide decodes it as a bitmap and sets it as the
        // root background only once loading succeeds.
        imageUrl = UpYunConstants.applyStyle(entity.getDate().getPic(), UpYunConstants.styleBoth720x1080);
        Glide.with(this).asBitmap().load(imageUrl).apply(
                new RequestOptions()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap2, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap2);
                llRoot.setBackground(drawable);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since just one permission is requested; the save then
        // runs on a pool thread, and the held bitmap is recycled after it is written.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (pendingBitmap != null) {
                        String filename = "\u65cf\u8c31\u6d77\u62a5_" + System.currentTimeMillis() + ".png";
                        FileUtil.saveBitmap(LocalConstant.downloadDir, filename, pendingBitmap);
                        showToast("\u4fdd\u5b58\u6210\u529f\uff0c\u60a8\u53ef\u4ee5\u5728" + LocalConstant.downloadDir + "\u4e0b\u67e5\u770b\u6d77\u62a5\u56fe\u7247");
                        pendingBitmap.recycle();
                    }
                }
            };
            ThreadPoolProxyFactory.getInstance().execute(runnable);
        } else {
            showToast("\u6743\u9650\u88ab\u7981\u6b62\uff0c\u65e0\u6cd5\u8bfb\u53d6\u6587\u4ef6");
        }
    }

    @Override
    public void onRewardSelected(String link) {
        // A URL is opened in the in-app web page with "?token=" and the access token appended to
        // the end of the link; any other value shows the reward popup instead.
        if (RegexUtils.isUrl(link)) {
            link += "?token=" + spConstant.getAccessToken();
            IntentConstant.startJiBaiH5Detail(this, link);
            return;
        }

        // The popup is built once, registered with popupWindows, and shown at the top above
        // tvContent.
        if (getRewardPopWindow == null) {
            getRewardPopWindow = new FamilySignGetRewardWindow(this);
            popupWindows.add(getRewardPopWindow);
        }
        getRewardPopWindow.showAtTop(tvContent);
    }
}
