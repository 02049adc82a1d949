/*
 * Shows one reminder's countdown, name and target date over a background taken from the stored
 * skin URL, or a default drawable when none is stored, and lets the user edit or share it. Editing
 * opens AddRemindActivity for a result. An edited reminder coming back redraws the screen and
 * makes back report 202, while a 206 result is passed on and closes the screen. Sharing draws the
 * root layout into a poster bitmap once and shows it in a popup. Each share target then works on a
 * copy of that bitmap on a pool thread. onDestroy recycles the poster and deletes any saved share
 * file.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.share.SocialShareProxy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;

/**
 * 功能：提醒详情
 */
public class RemindDetailActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.day_tv)
    TextView mDayTv;
    /**
     * Hidden when the due day is zero and shown otherwise.
     */
    @BindView(R.id.hiht_tv)
    TextView mHihtTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    /**
     * Hidden around showSharePopup so that it is not drawn into the poster.
     */
    @BindView(R.id.share_tv)
    TextView mShareTv;
    /**
     * The reminder on display: first the intent's "data" extra, then the edited copy returned by
     * AddRemindActivity. It is also the extra handed to that editor, and it stays null if the
     * intent carried none.
     */
    private RemindEntity.DataBean reminder;

    /**
     * Set only after an edited reminder returns, so that onBackPressed reports result 202.
     */
    private boolean hasReminder;

    /**
     * Receives the skin background and is the view captured into the poster.
     */
    @BindView(R.id.root_vg)
    RelativeLayout mRootVg;
    private SdkTopPop sharePopup;
    /**
     * Captured on the first share and reused afterwards. Because onDestroy recycles it, share
     * tasks work on copies.
     */
    private Bitmap posterBitmap;
    /**
     * Written by the QQ share task on a pool thread and deleted in onDestroy.
     */
    private File posterFile;
    private SpConstant spConfig;

    /**
     * Views are bound first so that mRootVg and the text views exist before the background and the
     * reminder fields are set. An empty skin string selects the bundled drawable. Otherwise Glide
     * loads the URL asynchronously, and the background changes only when the bitmap arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_detail);
        ButterKnife.bind(this);

        spConfig = SpConstant.getInstance(getApplicationContext());
        if (TextUtils.isEmpty(spConfig.getSkin())) {
            mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(spConfig.getSkin())
                    .apply(new RequestOptions())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mRootVg.setBackground(new BitmapDrawable(resource));
                        }
                    });
        }

        StatusBarUtil.applyDefaultTranslucent(this);
        reminder = (RemindEntity.DataBean) getIntent().getSerializableExtra("data");
        if (reminder != null) {
            // A due day of 0 shows the same-day label and hides the hint. Any other value, for
            // example 12, is shown as the text "12" with the hint visible.
            if (reminder.getDueDay() == 0) {
                mDayTv.setText("今日");
                mHihtTv.setVisibility(View.GONE);
            } else {
                mDayTv.setText("" + reminder.getDueDay());
                mHihtTv.setVisibility(View.VISIBLE);
            }
            mNameTv.setText(reminder.getName());
            mTimeTv.setText("目标日:" + reminder.getReminderTime());
        }
    }

    /**
     * Checks only the result code, never the request code. A 204 result with data replaces the
     * reminder, redraws it as onCreate does and sets hasReminder. A 206 result becomes this
     * activity's own result before finishing, so the caller sees it too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 204 && data != null) {
            reminder = (RemindEntity.DataBean) data.getSerializableExtra("data");
            if (reminder != null) {
                hasReminder = true;
                if (reminder.getDueDay() == 0) {
                    mDayTv.setText("今日");
                    mHihtTv.setVisibility(View.GONE);
                } else {
                    mDayTv.setText("" + reminder.getDueDay());
                    mHihtTv.setVisibility(View.VISIBLE);
                }
                mNameTv.setText(reminder.getName());
                mTimeTv.setText("目标日:" + reminder.getReminderTime());
            }
        } else if (resultCode == 206) {
            setResult(206);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (hasReminder) {
            setResult(202);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_iv, R.id.right_tv, R.id.share_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                // 编辑
                Intent intent = new Intent(this, AddRemindActivity.class);
                intent.putExtra("data", reminder);
                // The editor's reply is matched in onActivityResult by result code alone.
                startActivityForResult(intent, 204);
                break;
            case R.id.share_tv:
                // Hiding the button before showSharePopup keeps it out of the poster when the
                // bitmap is first captured. The capture runs synchronously, so the button can be
                // shown again straight after.
                mShareTv.setVisibility(View.GONE);
                showSharePopup();
                mShareTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // Draws the view group into a bitmap, one view-height slice at a time
    private Bitmap captureLongView(ViewGroup viewGroup) {
        // The slice height equals the view's own height, so the loop runs once. For example, with
        // h = 1920, top starts at 1920, is not below 1920, drops to 0, and one clip from 0 to 1920
        // is drawn. The view must already be laid out, because createBitmap rejects a zero width
        // or height.
        Bitmap bitmap;
        int h = viewGroup.getHeight();
        int w = viewGroup.getWidth();
        int height = viewGroup.getHeight();
        bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int top = h;
        while (top > 0) {
            if (top < height) {
                top = 0;
            } else {
                top -= height;
            }
            canvas.save();
            canvas.clipRect(0, top, w,
                    top + height);
            viewGroup.scrollTo(0, top);
            viewGroup.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * The popup and its poster are built only on the first call, and later calls show the same
     * popup and bitmap. As a result, an edit made after the first share does not change the
     * poster. All four popup buttons are routed to this activity's onClick.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            View content = getLayoutInflater().inflate(R.layout.pop_poster_share, null);
            ImageView contentImg = content.findViewById(R.id.pop_postershare_iv);
            ImageView qqView = content.findViewById(R.id.pop_postershare_qq_iv);
            ImageView wxView = content.findViewById(R.id.pop_postershare_wx_iv);
            ImageView wxCircleView = content.findViewById(R.id.pop_postershare_wxcicler_iv);
            ImageView cancleView = content.findViewById(R.id.pop_postershare_cacle_iv);
            if (posterBitmap == null) {
                posterBitmap = captureLongView(mRootVg);
            }
            contentImg.setImageBitmap(posterBitmap);
            qqView.setOnClickListener(this);
            wxView.setOnClickListener(this);
            cancleView.setOnClickListener(this);
            wxCircleView.setOnClickListener(this);
            sharePopup = new SdkTopPop(content, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The anchor view supplies only the window token. With NO_GRAVITY and a full-screen size,
        // the popup covers the window.
        sharePopup.showAtLocation(mTimeTv, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Handles the popup's buttons, and each one dismisses the popup first. posterBitmap is
     * non-null here because showSharePopup captures it before these buttons can appear.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_postershare_cacle_iv:
                sharePopup.dismiss();
                break;
            case R.id.pop_postershare_wx_iv:
                sharePopup.dismiss();
                // The WeChat request is built off the UI thread from a copy of the cached poster
                // bitmap. The two WeChat cases differ only in scene: chat or timeline.
                final Bitmap chatBitmap = posterBitmap.copy(posterBitmap.getConfig(), false);
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject wxImageObject = new WXImageObject(chatBitmap);
                        WXMediaMessage message = new WXMediaMessage();
                        message.mediaObject = wxImageObject;
                        SendMessageToWX.Req req=new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req.message = message;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  //聊天界面
                        WeChat.getWXApi(getApplicationContext(),"YOUR_WECHAT_APP_ID")
                                .sendReq(req);
                    }
                });
                break;
            case R.id.pop_postershare_wxcicler_iv:
                sharePopup.dismiss();
                final Bitmap timelineBitmap = posterBitmap.copy(posterBitmap.getConfig(), false);
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject wxImageObject = new WXImageObject(timelineBitmap);
                        WXMediaMessage message = new WXMediaMessage();
                        message.mediaObject = wxImageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req.message = message;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID")
                                .sendReq(req);
                    }
                });
                break;
            case R.id.pop_postershare_qq_iv:
                sharePopup.dismiss();
                final Bitmap qqBitmap = posterBitmap.copy(posterBitmap.getConfig(), false);
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Compresses the copy and writes it as share.jpg under FileUtil.PATH_HEAD,
                        // then shares that path. Keeping the file in posterFile lets onDestroy
                        // delete it.
                        posterFile = FileUtil.saveBitmapAsFile(
                                FileUtil.compressBitmap(qqBitmap), FileUtil.PATH_HEAD, "share.jpg");
                        SocialShareProxy.shareImageToQQ(RemindDetailActivity.this, "YOUR_QQ_APP_ID", posterFile.getAbsolutePath());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (posterBitmap != null) {
            posterBitmap.recycle();
        }
        if (posterFile != null) {
            posterFile.delete();
        }
    }
}
