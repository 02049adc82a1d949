/*
 * Builds a shareable card showing a person's relation graph and a QR code, then posts a snapshot
 * of the card to WeChat Moments. initView reads the user id from the intent and asks the presenter
 * for both the relation list and the QR code. The presenter answers through two callbacks:
 * onRelationListLoaded turns the list into a two-level node tree for the graph view, and
 * onQrCodeLoaded shows or hides the QR image. Tapping share renders the rlShare layout to a bitmap
 * and hands it to a pool thread, which shrinks a JPEG thumbnail and sends the request through the
 * WeChat API.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.EntryRelationShareWxCircleContract;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;
import cn.beldaria.familytree.mvp.presenter.entry.EntryRelationShareWxCirclePresenter;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.entry.relationView.BaseNode;
import cn.beldaria.familytree.view.entry.relationView.EntryNode;
import cn.beldaria.familytree.view.entry.relationView.RelationNode;
import cn.beldaria.familytree.view.entry.relationView.ZuPuRelationShareView;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EntryRelationShareWxCircleActivity extends BaseMvpActivity<EntryRelationShareWxCircleContract.PresenterImpl> implements EntryRelationShareWxCircleContract.ViewImpl {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;//中心位置的条目的头像
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;//显示二维码
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;//需要转为图片的布局
    @BindView(R.id.tv_desc)
    TextView tvDesc;//中间布局的描述
    @BindView(R.id.tv_name)
    TextView tvName;//中间布局文字的名字
    @BindView(R.id.zprsv)
    ZuPuRelationShareView zprsv;//关系图
    /**
     * Read from the "user_id" extra in initView, -1 when the extra is missing, and reused for both
     * presenter requests.
     */
    private int userId;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initView() {
        userId = this.getIntent().getIntExtra("user_id", -1);
        // The int id is widened to long for the relation request, and the two zero arguments go to
        // the presenter as they are.
        getPresenter().loadRelationList((long) userId, 0, 0);
        //获取二维码
        getPresenter().shareRelationToWxCircle(userId, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_entry_relation_wx_circle;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected EntryRelationShareWxCircleContract.PresenterImpl createPresenter() {
        return new EntryRelationShareWxCirclePresenter(this, this);
    }

    @Override
    public void onRelationListLoaded(RelationListEntity listEntity) {
        // Builds a tree rooted at the centre entry: each DataBean becomes a RelationNode child,
        // and each EntryEntity in its relations becomes an EntryNode grandchild. When getData() is
        // null, nothing on screen changes.
        if (null != listEntity.getData()) {
            EntryNode rootData = new EntryNode();
            List<BaseNode> levelOneData = new ArrayList<>();
            for (int i = 0; i < listEntity.getData().size(); i++) {
                RelationListEntity.DataBean d1 = listEntity.getData().get(i);
                BaseNode node = new RelationNode();
                node.setParent(rootData);
                node.setName(d1.getName());
                // Level here is the group's position in the list, e.g. 0 for the first DataBean
                // and 1 for the second.
                node.setLevel(i);
                List<BaseNode> levelTwoData = new ArrayList<>();
                // getRelations() is iterated without a null check, so every DataBean must carry a
                // list, which may be empty.
                for (int j = 0; j < d1.getRelations().size(); j++) {
                    EntryEntity itemTwo = d1.getRelations().get(j);
                    EntryNode node2 = new EntryNode();
                    node2.setName(itemTwo.getName());
                    // The entry's fields are spread across the node this way: the avatar URL goes
                    // into label, the id into level and the description into imageUrl. The header
                    // below reads the root's values back through these same getters.
                    node2.setLabel(itemTwo.getAvatar());
                    node2.setLevel(itemTwo.getId());
                    node2.setParent(node);
                    node2.setImageUrl(itemTwo.getDescription());
                    levelTwoData.add(node2);
                }
                node.setChildren(levelTwoData);
                levelOneData.add(node);
            }
            // Without an item, the root keeps its unset name, label and imageUrl, yet it is still
            // attached to the view and drawn.
            if (null != listEntity.getItem()) {
                rootData.setImageUrl(listEntity.getItem().getDescription());
                rootData.setLabel(listEntity.getItem().getAvatar());
                rootData.setLevel(listEntity.getItem().getId());
                rootData.setName(listEntity.getItem().getName());
            }
            rootData.setChildren(levelOneData);
            // The root is marked selected and left without a parent; the group nodes above already
            // point to it as their parent.
            rootData.setSelected(true);
            rootData.setParent(null);
            zprsv.setRootNode(rootData);
            // The header mirrors the root: the avatar comes from label, with the default entry
            // icon as placeholder and error image, and the description comes from imageUrl.
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, rootData.getLabel());
            tvName.setText(rootData.getName());
            tvDesc.setText(rootData.getImageUrl());
        }
    }

    @Override
    public void onQrCodeLoaded(final String url) {
        // A null or empty url hides the QR image with GONE, so it takes no space in the captured
        // card either.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrCode, url);
            ivQrCode.setVisibility(View.VISIBLE);
        } else {
            ivQrCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // Captures the share area exactly as it is displayed at the moment of the tap.
                Bitmap bitmap = ViewUtil.createViewBitmap(rlShare);
                if (bitmap != null) {
                    // The displayed name becomes the message title.
                    shareBitmapToWeChat(tvName.getText().toString(), bitmap);
                } else {
                    showToast("抱歉，出现未知错误");
                }
                break;
        }
    }

    /**
     * The work runs on a ThreadPoolProxyFactory thread, so JPEG compression and the SDK call stay
     * off the UI thread. The send result is only logged, and the user gets no feedback here.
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
                // so on down to 5 while the output exceeds 32 KB. For example, 40 KB at 100
                // followed by 28 KB at 75 stops at 75. If quality 5 is still over 32 KB, options
                // reaches 0, the buffer is reset and thumbData becomes an empty array.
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
            // The transaction id is derived by SocialUtils from the "webpage" tag.
            req1.transaction = SocialUtils.buildTransaction("webpage");
            req1.message = msg;
            // WXSceneTimeline posts to WeChat Moments rather than to a chat.
            req1.scene = SendMessageToWX.Req.WXSceneTimeline;
            // sendReq's Boolean says whether the request was handed to WeChat, and it is only
            // written to the log.
            Boolean result = WeChat.getWXApi(getBaseContext(), "YOUR_WECHAT_APP_ID").sendReq(req1);
            LogHelper.getInstance().log("result=>"+result);
        };
        // 将任务添加到线程池中执行
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }
}
