/*
 * Shows a share card for one entry and posts a snapshot of it to WeChat Moments. The card holds an
 * avatar, a blurred background, the name, a category tag, a description, tag chips and a QR code.
 * initView reads the family name and user id, sets up the tag list and asks the presenter for the
 * entry detail. onEntryDetailLoaded fills the card and then makes a further presenter request,
 * whose QR result arrives in onQrCodeLoaded. Sharing captures rlShare as a bitmap and sends it
 * from a pool thread after shrinking a JPEG thumbnail.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.EntryShareWxCircleContract;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;
import cn.beldaria.familytree.mvp.presenter.entry.EntryShareWxCirclePresenter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryTagShareAdapter;
import cn.beldaria.familytree.utils.FlowLayoutManager;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EntryShareWxCircleActivity extends BaseMvpActivity<EntryShareWxCircleContract.PresenterImpl> implements EntryShareWxCircleContract.ViewImpl {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;//头像
    @BindView(R.id.iv_bg)
    ImageView ivBg;//背景图片
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;//需要生成的二维码
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;//需要分享的区域
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;//TAG
    @BindView(R.id.tv_desc)
    TextView tvDesc;//描述
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_tag)
    TextView tvTag;//概述的分类
    /**
     * Adapter for the tag chips, created in initView and filled only when the detail carries at
     * least one non-empty tag.
     */
    private EntryTagShareAdapter tagAdapter;
    /**
     * From the "user_id" extra, -1 when missing; used for the detail request and again for
     * loadWordDetail.
     */
    private int userId;
    private String familyName;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initView() {
        familyName = getIntent().getStringExtra("family_name");
        userId = getIntent().getIntExtra("user_id", -1);
        tagAdapter = new EntryTagShareAdapter(this);
        // Vertical scrolling is turned off so the tag list cannot scroll inside the share card;
        // setMaxLines later limits it to two rows.
        FlowLayoutManager layoutManager = new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTags.setAdapter(tagAdapter);
        rvTags.setLayoutManager(layoutManager);
        // The user id is widened to long for the request.
        getPresenter().loadEntryDetail(familyName, (long) userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_entry_wx_circle;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected EntryShareWxCircleContract.PresenterImpl createPresenter() {
        return new EntryShareWxCirclePresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // Captures rlShare as it is currently shown; when no bitmap comes back, a generic
                // error toast appears instead.
                Bitmap bitmap = ViewUtil.createViewBitmap(rlShare);
                if (bitmap != null) {
                    shareBitmapToWeChat(tvName.getText().toString(), bitmap);
                } else {
                    showToast("抱歉，出现未知错误");
                }
                break;
        }
    }

    @Override
    public void onEntryDetailLoaded(EntryDetailEntity detailEntity) {
        // Any code other than 0 leaves the card unfilled, but the request after this block is
        // still made.
        if (detailEntity.getCode() == 0) {//加载数据成功
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, detailEntity.getData().getItem().getAvatar());
            // The background uses the same avatar URL with the "!gaussblur" suffix appended, and
            // it falls back to the default entry icon just as the avatar does.
            ImageLoadMnanger.INSTANCE.loadImage(ivBg, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, detailEntity.getData().getItem().getAvatar() + "!gaussblur");
            String entryDesc = detailEntity.getData().getItem().getTxtText();
            // Text from getTxtText is preferred; the plain description is used only when that text
            // is null or empty.
            if (TextUtils.isEmpty(entryDesc)) {
                tvDesc.setText(detailEntity.getData().getItem().getDescription());
            } else {
                tvDesc.setText(entryDesc);
            }
            tvName.setText(detailEntity.getData().getItem().getName());
            String disambiguation = detailEntity.getData().getItem().getDisambiguation();
            // Tag priority is the disambiguation, then the category name; otherwise the view
            // becomes INVISIBLE and keeps its space in the layout. The first branch sets the text
            // without changing visibility.
            if (!TextUtils.isEmpty(disambiguation)) {
                tvTag.setText(disambiguation);
            } else if (null != detailEntity.getData().getCategory()) {
                tvTag.setText(detailEntity.getData().getCategory().getName());
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.INVISIBLE);
            }
            String tags = detailEntity.getData().getItem().getTags();
            // Tags arrive as a string shaped like an array: quotes and brackets are stripped and
            // the rest is split on commas. For example, "[\"poet\",\"official\"]" becomes
            // "poet,official" and then two tags. getTags() is used without a null check.
            String[] tagsArray = tags.replace("\"", "").replace("[", "").replace("]", "").split(",");
            // An empty array "[]" strips to "", and split then yields one empty string, so this
            // test fails and the adapter is not filled.
            if (tagsArray.length > 0 && !TextUtils.isEmpty(tagsArray[0])) {
                List<String> mTags = new ArrayList<>();
                Collections.addAll(mTags, tagsArray);
                // The cast relies on initView having installed a FlowLayoutManager.
                FlowLayoutManager layoutManager = (FlowLayoutManager) rvTags.getLayoutManager();
                layoutManager.setMaxLines(2);
                tagAdapter.setItems(mTags);
            }
        }
        //获取二维码
        getPresenter().loadWordDetail(userId, familyName);
    }

    @Override
    public void onQrCodeLoaded(final String url) {
        // A null or empty url hides the QR view with GONE, so the QR code is absent from the
        // snapshot too.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrCode, url);
            ivQrCode.setVisibility(View.VISIBLE);
        } else {
            ivQrCode.setVisibility(View.GONE);
        }
    }

    /**
     * The work runs on a ThreadPoolProxyFactory thread, so compression and the SDK call stay off
     * the UI thread, and the send result is only logged.
     */
    private void shareBitmapToWeChat(String title, final Bitmap bitmap) {
        // 首先调用 Runnable 进行任务封装
        Runnable runnable = () -> {
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            msg.title = title;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Thumbnail loop: it compresses at quality 100 first, then retries at 75, 70 and
                // so on down to 5 while the data exceeds 32 KB. For example, 50 KB at 100 followed
                // by 30 KB at 75 ends at 75. If quality 5 is still over 32 KB, options reaches 0,
                // the buffer is reset and thumbData is an empty array.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                int options = 80;
                while (bos.toByteArray().length / 1024f > 32) {
                    options -= 5;
                    bos.reset();
                    if (options <= 0) {
                        break;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);// 这里压缩options%，把压缩后的数据存放到bos中
                }
                bos.close();
                msg.thumbData = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
            SendMessageToWX.Req req1 = new SendMessageToWX.Req();
            req1.transaction = SocialUtils.buildTransaction("webpage");
            req1.message = msg;
            // WXSceneTimeline posts to WeChat Moments. The request carries the full bitmap as a
            // WXImageObject plus the compressed thumbnail.
            req1.scene = SendMessageToWX.Req.WXSceneTimeline;
            // sendReq's Boolean says whether the request was handed to WeChat, and it is only
            // logged.
            Boolean result = WeChat.getWXApi(getBaseContext(), "YOUR_WECHAT_APP_ID").sendReq(req1);
            LogHelper.getInstance().log("result=>"+result);
        };
        // 将任务添加到线程池中执行
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }
}
