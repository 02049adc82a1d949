/*
 * Renders one row per MoneyTreeStatus.DataBean, showing a time, an HTML message, a type icon and a
 * new badge. After the HTML is parsed, applyLinkStyle rebuilds the text so that every link becomes
 * a red MyURLSpan with no underline. When such a span is tapped, a JSON link target reports a user
 * through GameHisDtInterFace, and a plain web address on one fixed host opens
 * JiBaiH5DetailActivity.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDtHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<MoneyTreeStatus.DataBean> items;
    private Context context;

    private GameHisDtInterFace historyListener;

    public interface GameHisDtInterFace {
        void onUserClick(String userId, long moneyTreeId);
    }

    public GameDtHistoryAdapter(List<MoneyTreeStatus.DataBean> items, Context context,
                                GameHisDtInterFace historyListener) {
        this.items = items;
        this.context = context;
        this.historyListener = historyListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).
                inflate(R.layout.item_gamedtpop_history, parent, false);

        return new GameDtHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GameDtHolder gameholder = ((GameDtHolder) holder);

        MoneyTreeStatus.DataBean dataBean = items.get(position);

        gameholder.mTimeTv.setText(dataBean.getCreateAt());

        // The type icon shows only for the types watered, wormedYes and wormedNo; an empty type or
        // any other type hides it.
        if (TextUtils.isEmpty(dataBean.getType())) {
            gameholder.mIv.setVisibility(View.GONE);
        } else if (dataBean.getType().equals("watered") || dataBean.getType().equals("wormedYes") ||
                dataBean.getType().equals("wormedNo")) {
            gameholder.mIv.setVisibility(View.VISIBLE);
        } else {
            gameholder.mIv.setVisibility(View.GONE);
        }

        String content = dataBean.getContent();

        // From API 24 the flagged fromHtml overload is used; older releases lack the flag and use
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            gameholder.mDesTv.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY));
        } else {
            gameholder.mDesTv.setText(Html.fromHtml(content));
        }


        // This must run after setText, because applyLinkStyle reads the spans of the text that is
        // already in the view.
        applyLinkStyle(context, gameholder.mDesTv);


        // Only the state value "new" shows the badge; the emptiness check comes first so that a
        // null state never reaches equals.
        if (!TextUtils.isEmpty(dataBean.getState()) && dataBean.getState().equals("new")) {
            gameholder.mNewIv.setVisibility(View.VISIBLE);
        } else {
            gameholder.mNewIv.setVisibility(View.GONE);
        }
    }


    public void applyLinkStyle(Context context, TextView textView) {
        // LinkMovementMethod routes taps to ClickableSpans; without it MyURLSpan.onClick would
        // never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Text that is not Spannable is left unchanged, apart from the movement method set above.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;

            //获取链接span，及颜色
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            ForegroundColorSpan[] colorSpans = sp.getSpans(0, end, ForegroundColorSpan.class);

            //设置span,同时去掉下划线
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The copy keeps the characters. Clearing its spans drops all styling from the HTML,
            // and the loops below then put back only links and colours.
            style.clearSpans();//should clear old spans

            for (URLSpan url : urlSpans) {
                // Span positions are read from sp, the original text, because style no longer has
                // any spans to query. Each link's target string becomes the url of a new
                // MyURLSpan.
                style.setSpan(new MyURLSpan(url.getURL(), context, historyListener), sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //设置颜色
                style.setSpan(new ForegroundColorSpan(0xFFFF0000), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colour spans from the HTML are re-attached at their old ranges, so text colours
            // survive the clear.
            for (ForegroundColorSpan span : colorSpans) {
                style.setSpan(span, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(style);
        }
    }

    /**
     * 去除超链接的下划线
     */
    private static class MyURLSpan extends ClickableSpan {
        /**
         * Holds the link target, which may be a JSON object or a plain web address.
         */
        private  String url;
        private Context context;
        private GameHisDtInterFace historyListener;

        MyURLSpan(String url, Context context, GameHisDtInterFace historyListener) {
            this.context = context;
            this.url = url;
            this.historyListener = historyListener;
        }

        @Override
        public void onClick(View widget) {
            try {
                // A JSON target acts only when viewType is "14" and userId is non-empty;
                // moneyTreeId defaults to 0 when absent. Any other JSON does nothing.
                JSONObject jsonObject = new JSONObject(url);
                String viewType = jsonObject.optString("viewType");
                String userId = jsonObject.optString("userId");
                long moneyTreeId = jsonObject.optLong("moneyTreeId");
                if (!TextUtils.isEmpty(viewType) && !TextUtils.isEmpty(userId)
                        && viewType.equals("14")) {
                    historyListener.onUserClick(userId, moneyTreeId);
                }

            } catch (JSONException e) {

                // A link that is not JSON is treated as a plain URL. Only links to the memorial
                // site host get the access token, open over https in JiBaiH5DetailActivity; all others do
                // nothing.
                if (!TextUtils.isEmpty(url) && isMemorialSiteUrl(url)) {

                    // The address is trimmed just as in isMemorialSiteUrl, so the host that was
                    // checked is the host that opens; an http link is upgraded to https.
                    String target = Uri.parse(url.trim()).buildUpon().scheme("https")
                            .appendQueryParameter("token", SpConstant.getInstance(context).getAccessToken())
                            .build().toString();
                    context.startActivity(new Intent(context, JiBaiH5DetailActivity.class).putExtra("url", target));
                }
            }
        }

        /**
         * Accepts only http or https links whose host exactly equals one fixed host, both compared
         * without regard to case. An ftp link, or a subdomain of that host, is rejected.
         */
        private static boolean isMemorialSiteUrl(String link) {
            Uri uri = Uri.parse(link.trim());
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && "m.memorial-site.example".equalsIgnoreCase(uri.getHost());
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link paint, then the underline is turned off; the red
            // ForegroundColorSpan added in applyLinkStyle supplies the colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去除下划线

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class GameDtHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_hisdt_new_iv)
        ImageView mNewIv;
        @BindView(R.id.game_hisdt_intro_tv)
        TextView mDesTv;
        @BindView(R.id.game_hisdt_time_tv)
        TextView mTimeTv;
        @BindView(R.id.game_hisdt_type_iv)
        ImageView mIv;

        public GameDtHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
