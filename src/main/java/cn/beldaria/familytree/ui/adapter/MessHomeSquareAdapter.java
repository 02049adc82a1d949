/*
 * Renders a feed of notices whose content is HTML, each with the author's avatar, a time and
 * clickable links. Each bind inserts a placeholder character "我" into the raw HTML and renders it
 * with Html.fromHtml. applyContentSpans then rebuilds the text, replacing each link with MyURLSpan
 * and laying a VIP or coin icon over the placeholder. MyURLSpan reads the link target as JSON and
 * either opens a screen itself or hands the action to the DeleteInterface set through
 * setDeleteListener. When footerView is non-null, it takes the last position after all data rows.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.treegame.OtherTreeActivity;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessHomeSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns TYPE_FOOTER for the footer slot and TYPE_NORMAL for data rows.
     */
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_HEADER = 1001;
    private static final int TYPE_FOOTER = 1002;
    List<MultiEntity.DataBean> dataList = new ArrayList<>();
    Drawable supervipIcon = null;
    Drawable normalVipIcon = null;
    Drawable tgIcon = null;
    private View footerView;
    /**
     * The three ImageSpans are built once, and applyContentSpans places them over a single
     * placeholder character. ALIGN_BASELINE puts the bottom of the icon on the text baseline.
     */
    private final ImageSpan normalVipSpan;
    private final ImageSpan superVipSpan;
    private DeleteInterface deleteListener;
    private final ImageSpan tgSpan;

    public void setDeleteListener(DeleteInterface deleteListener) {
        this.deleteListener = deleteListener;
    }

    private Context context;


    public MessHomeSquareAdapter(Context context) {
        this.context = context;
        supervipIcon = this.context.getResources().getDrawable(R.drawable.supervip_icon);
        normalVipIcon = this.context.getResources().getDrawable(R.drawable.noraml_vip_icon);//noraml_vip_icon
        normalVipIcon.setBounds(0, 0, normalVipIcon.getIntrinsicWidth(), normalVipIcon.getIntrinsicHeight());
        normalVipSpan = new ImageSpan(normalVipIcon, ImageSpan.ALIGN_BASELINE);

        tgIcon = this.context.getResources().getDrawable(R.drawable.tg_fb);

        supervipIcon.setBounds(0, 0, supervipIcon.getIntrinsicWidth(), supervipIcon.getIntrinsicHeight());


        superVipSpan = new ImageSpan(supervipIcon, ImageSpan.ALIGN_BASELINE);

        tgIcon.setBounds(0, 0, tgIcon.getIntrinsicWidth(), tgIcon.getIntrinsicHeight());

        ImageSpan tgSpan = new ImageSpan(tgIcon, ImageSpan.ALIGN_BASELINE);
        this.tgSpan = tgSpan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //进行判断显示类型，来创建返回不同的View
        if (viewType == TYPE_FOOTER) {
            // At the footer position, footerView itself is wrapped in a holder, and
            // onBindViewHolder does not bind it.
            return new MessViewHolder(footerView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_notice, parent, false);
        return new MessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer slot has no entry in dataList, so binding skips it. Data row positions map
        // one to one onto dataList indexes.
        if (!isFooterPosition(position)) {
            MessViewHolder messHolder = (MessViewHolder) holder;
            final MultiEntity.DataBean item = dataList.get(position);


            ImageLoadMnanger.INSTANCE.loadImage(messHolder.getAvatarIv(), item.getAvatar());

            messHolder.getTimeTv().setText(item.getCreatedAt());

            // Tapping your own avatar calls onDeleteOwn instead of opening a profile. Any other
            // user id opens UserDetailActivity with that id as the "userid" extra, and an empty id
            // does nothing.
            messHolder.avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(item.getUserId())) {
                        return;
                    }
                    if (item.getUserId().equals(SpConstant.getInstance(context).getUserId())) {
                        deleteListener.onDeleteOwn();
                    } else {
                        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid", item.getUserId()));
                    }
                }
            });
            String content = item.getContent();
            if (item.getExtendData() != null) {
                MultiEntity.DataBean.ExtendDataBean extendData = item.getExtendData();
                // The VIP placeholder is added only when neither contentUrl nor url is set, and
                // only for levels 1, 2 and 3.
                if (TextUtils.isEmpty(extendData.getContentUrl()) && TextUtils.isEmpty(extendData.getUrl())) {//判断类型后添加vip 文字
                    if (extendData.getVipLevel() == 1) {
                        // "我" goes just before the last '<', that is, before the final closing
                        // tag, so after rendering it is the last visible character. For example,
                        // "<a href='x'>Tom</a>" becomes "<a href='x'>Tom我</a>", which renders as
                        // "Tom我", and applyContentSpans then covers that last character with the
                        // VIP icon.
                        int lastindex = content.lastIndexOf("<");
                        content = new StringBuffer().append(content.substring(0, lastindex)).append("我").append(content.substring(lastindex, content.length())).toString();

                    } else if (extendData.getVipLevel() == 2) {
                        int lastindex = content.lastIndexOf("<");
                        content = new StringBuffer().append(content.substring(0, lastindex)).append("我").append(content.substring(lastindex, content.length())).toString();

                    } else if (extendData.getVipLevel() == 3) {//super vip
                        int lastindex = content.lastIndexOf("<");
                        content = new StringBuffer().append(content.substring(0, lastindex)).append("我").append(content.substring(lastindex, content.length())).toString();

                    }
                }
            }
            // A second placeholder goes right after the first "福币". With "得到5福币", index is 3, so
            // the text becomes "得到5福币我" and the coin icon later covers index 5.
            if (content.contains("福币")) {
                int index = content.indexOf("福币");
                content = new StringBuffer().append(content.substring(0, index + 2)).append("我").append(content.substring(index + 2, content.length())).toString();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
                // we are using this flag to give a consistent behaviour
                messHolder.getContentTv().setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                messHolder.getContentTv().setText(Html.fromHtml(content));
            }
            // This must run after setText, because it reads the rendered text back from the
            // TextView and then replaces it.
            applyContentSpans(context, messHolder.getContentTv(), content, item);

        }

    }

    /**
     * Rebuilds the shown text with its own spans. Links keep their ranges but get MyURLSpan, then
     * the VIP icon takes the last character and the coin icon takes the character after "福币",
     * matching the placeholders added in onBindViewHolder. content is the raw HTML and is used
     * only to test for "福币"; all positions come from the rendered text.
     */
    public void applyContentSpans(Context context, TextView textView, String content, MultiEntity.DataBean data) {
        // Setting a movement method makes the TextView hold its text as a Spannable, so links
        // receive taps and the instanceof check below holds.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            //预编辑开Spannable以设置自定义span
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            //清除复制来的span
            style.clearSpans();
            //设置新的span
            for (URLSpan url : urls) {
                // Every link, including one that points at a web page, is handled by MyURLSpan,
                // which receives the string its href held.
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), context, deleteListener);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // 在这里不要使用原始url，因为会找不到它，需要使用
                // sp.getSpanStart（url）等来获取其位置。
            }
            if (data.getExtendData() != null) {
                MultiEntity.DataBean.ExtendDataBean extendData = data.getExtendData();
                if (TextUtils.isEmpty(extendData.getContentUrl()) && TextUtils.isEmpty(extendData.getUrl())) {//判断类型后添加vip 文字
                    if (extendData.getVipLevel() == 1 || extendData.getVipLevel() == 2) {
                        // Levels 1 and 2 share the normal icon and level 3 uses the super icon.
                        // Each covers the last character, which is the "我" placed before the
                        // closing tag.
                        style.setSpan(normalVipSpan, style.length() - 1, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (extendData.getVipLevel() == 3) {//super vip
                        style.setSpan(superVipSpan, style.length() - 1, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    }


                }
            }
            if (content.contains("福币")) {
                // The index is searched in the rendered text, where the tags are gone, so it can
                // differ from the index found in the raw HTML. The icon covers the one character
                // after "福币".
                int index = style.toString().indexOf("福币");
                style.setSpan(tgSpan, index + 2, index + 2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // Replaces the text so the new spans show, discarding the earlier Html.fromHtml
            // result.
            textView.setText(style);
        }
    }

    /**
     * 判断当前位置是否是底部
     *
     * @param position
     * @return
     */
    private boolean isFooterPosition(int position) {
        // With a footer and three data rows, getItemCount is 4, so only position 3 is the footer.
        return hasFooter() && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        int begin = dataList == null ? 0 : dataList.size();
        if (footerView != null) {
            begin = begin + 1;
        }
        return begin;
    }

    /**
     * 更新数据,替换原有数据
     */
    public void setData(List<MultiEntity.DataBean> dataBeans) {
        // Keeps the caller's list object itself, so later changes to that list show on the next
        // rebind.
        this.dataList = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * 判断是否有底部布局
     *
     * @return
     */
    public boolean hasFooter() {
        return footerView != null;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * item的具体操作界面
     */
    class MessViewHolder extends RecyclerView.ViewHolder {
        private TextView contentTv;
        private CircleImageView avatarIv;
        private TextView timeTv;

        public TextView getContentTv() {
            return contentTv;
        }

        public CircleImageView getAvatarIv() {
            return avatarIv;
        }

        public TextView getTimeTv() {
            return timeTv;
        }

        public MessViewHolder(View view) {
            super(view);
            contentTv = (TextView) view.findViewById(R.id.item_notice_content);
            avatarIv = (CircleImageView) view.findViewById(R.id.item_user_img);
            timeTv = (TextView) view.findViewById(R.id.item_notice_publishtime);
        }
    }

    private static class MyURLSpan extends ClickableSpan {

        private String url;
        private Context context;
        private DeleteInterface listener;


        MyURLSpan(String url, Context context, DeleteInterface listener) {
            this.context = context;

            this.url = url;
            this.listener = listener;
        }


        @Override
        public void onClick(View widget) {
            //添加判断类型的操作
            try {
                // The url is the link's href and is expected to hold a JSON object. Text that is
                // not JSON falls through to the catch below and is opened as a web page.
                JSONObject jsonObject = new JSONObject(url);

                String type = jsonObject.optString("viewType");

                String userId = jsonObject.optString("userId");

                String shareUrl = jsonObject.optString("url");

                // optLong yields 0 for a missing key, which type "15" treats as no tree. A missing
                // viewType yields an empty string, so nothing happens.
                long tree_id = jsonObject.optLong("moneyTreeId");
                long talkid = jsonObject.optLong("talkId");
                long fc_id = jsonObject.optLong("fc_id");
                // viewType picks the action. "2", "3" and "10" go to onDeleteType. "6", "7", "8"
                // and "11" open the wallet, VIP, poster and task screens. "18" and "19" pass fc_id
                // or talkId to onDeleteTypeId, and any value not handled below does nothing.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("2")) {
                        listener.onDeleteType(type);
                    } else if (type.equals("3")) {
                        listener.onDeleteType(type);
                    } else if (type.equals("4")) {// 个人主页
                        if (TextUtils.isEmpty(userId)) {
                            return;
                        }
                        if (userId.equals(SpConstant.getInstance(context).getUserId())) {
                            listener.onDeleteOwn();
                        } else {
                            context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("userid", userId));
                        }

                    } else if (type.equals("5")) {//不处理

                    } else if (type.equals("6")) {//个人钱包
                        context.startActivity(new Intent(context, NewWalletActivity.class));
                    } else if (type.equals("7")) {//会员中心
                        context.startActivity(new Intent(context, NewVipActivity.class));
                    } else if (type.equals("8")) {//海报
                        context.startActivity(new Intent(context, PosterActivity.class));
                    } else if (type.equals("9")) {//吉百科h5
                        if (!TextUtils.isEmpty(shareUrl)) {
                            // For "9", the access token is appended as a "?token=" suffix only
                            // when Utilities.isOwnSiteUrl accepts the url. An empty url does
                            // nothing.
                            context.startActivity(new Intent(context, JiBaiH5DetailActivity.class).putExtra("url", shareUrl + (Utilities.isOwnSiteUrl(shareUrl) ? "?token=" + SpConstant.getInstance(context).getAccessToken() : "")));
                        }
                    } else if (type.equals("10")) {
                        listener.onDeleteType(type);
                    } else if (type.equals("11")) {//任务中心
                        context.startActivity(new Intent(context, TaskActivity.class));
                    } else if (type.equals("15")) {//树页面
                        // Type "15" goes to the listener when the tree id or user id is missing,
                        // or when the user id is your own. Only another user's tree opens
                        // OtherTreeActivity, with the id passed as a string extra.
                        if (tree_id == 0 || TextUtils.isEmpty(userId)) {

                            listener.onDeleteType(type);
                            return;
                        }
                        if (SpConstant.getInstance(context).getUserId().equals(userId)) {
                            listener.onDeleteType(type);
                        } else {
                            context.startActivity(new Intent(context, OtherTreeActivity.class).putExtra("treeid", "" + tree_id));
                        }

                    } else if (type.equals("18")) {
                        listener.onDeleteTypeId(type, fc_id);
                    } else if (type.equals("19")) {
                        listener.onDeleteTypeId(type, talkid);
                    }
                }
            } catch (JSONException e) {
                // A non-JSON target opens in JiBaiH5DetailActivity. For own-site urls the token is
                // added through Uri.Builder, which chooses '?' or '&' as the url needs; other urls
                // are only trimmed.
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(new Intent(context, JiBaiH5DetailActivity.class).putExtra("url", !Utilities.isOwnSiteUrl(url) ? url.trim() : Uri.parse(url.trim()).buildUpon()
                            .appendQueryParameter("token", SpConstant.getInstance(context).getAccessToken()).build().toString()));
                }
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link colour that ClickableSpan sets but removes its underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Callbacks for the link actions the adapter leaves to its host. onDeleteType carries the
     * viewType, and onDeleteTypeId also carries an id. onDeleteOwn runs when the tapped user id
     * equals the one stored in SpConstant.
     */
    public interface DeleteInterface {
        void onDeleteType(String type);

        void onDeleteTypeId(String type, long id);

        void onDeleteOwn();
    }
}
