/*
 * Renders CustomMessage items in a chat list and handles clicks on them. newView inflates a row
 * and attaches a ViewHolder as its tag, and bindView then casts each message and fills that
 * holder. getContentSummary supplies the preview text, and onItemClick opens the message url as a
 * local file in a web view. Every override casts MessageContent to CustomMessage, so the provider
 * relies on the ProviderTag mapping to hand it only that type.
 */
package cn.beldaria.familytree.third_pay.rong.message_provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.third_pay.rong.message.CustomMessage;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.familytree.utils.StringUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.io.IOException;

/**
 * Rows for this message type are centred horizontally and drawn without the sender portrait.
 */
@ProviderTag(messageContent = CustomMessage.class,centerInHorizontal = true,showPortrait = false
   )
public class CustomMessageItemProvider extends IContainerItemProvider.MessageProvider {
	class ViewHolder {
		@BindView(R.id.custom_message_ll)
		LinearLayout linearLayout;
		@BindView(R.id.custom_message_title)
		TextView title;
		@BindView(R.id.custom_message_time)
        TextView time;
		@BindView(R.id.custom_message_cover)
        ImageView imageCover;
		@BindView(R.id.custom_message_description)
        TextView description;

		public ViewHolder(View view) {
            ButterKnife.bind(this, view);
		}
	}

	@Override
	public Spannable getContentSummary(MessageContent data) {
         return buildContentSummary((CustomMessage) data);
	}

	@Override
	public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        openMessageUrl(view, position, (CustomMessage)content,message);
	}

	@Override
	public void onItemLongClick(View view, int i, MessageContent messageContent,
			UIMessage uiMessage) {
        onMessageLongClick(view, i, (CustomMessage)messageContent, uiMessage);
	}

	@Override
	public void bindView(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        bindMessageView(view, i, (CustomMessage)messageContent, uiMessage);
	}

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		// Inflates without a parent. The holder stored as the tag here is what bindMessageView
		// reads back, so a view not created by this method would fail that cast.
		View view = LayoutInflater.from(context).inflate(
         R.layout.custom_notification_message_item, null);
		ViewHolder holder = new ViewHolder(view);
	    view.setTag(holder);
		return view;
	}

    public void bindMessageView(View view, int position, CustomMessage message, UIMessage uiMessage){
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(message.getTitle());
        holder.time.setText(message.getTime());

        // Visibility is set in both branches because rows are reused; without the GONE branch a
        // row would keep the cover image of the message it showed before.
        if (!StringUtil.isEmpty(message.getImage())){
            ImageLoadMnanger.INSTANCE.loadImage(holder.imageCover,message.getImage());
            holder.imageCover.setVisibility(View.VISIBLE);
        }
        else{
            holder.imageCover.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(message.getDescription())) {
            holder.description.setText(AndroidEmoji.ensure(message.getDescription()));
            holder.description.setVisibility(View.VISIBLE);
        }else{
            holder.description.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the title as preview text, or null when the message is null or its title is empty.
     */
    public Spannable buildContentSummary(CustomMessage data){
        if(data == null){
            return null;
        }
        if (!StringUtil.isEmpty(data.getTitle())){
            Spannable spannable = new SpannableString(data.getTitle());
            return spannable;
        }
        return null;
    }

    /**
     * The url field is treated as a path relative to the app root directory. It is opened only if
     * the resolved path stays inside that directory; otherwise the click does nothing.
     */
    public void openMessageUrl(View view, int position, CustomMessage message, UIMessage uiMessage){
        String rootPath = FileUtil.getRootPath(view.getContext());
        String messageUrl = message.getUrl();
        if (!isInsideRoot(rootPath, messageUrl)) {
            return;
        }
        String url = "file:///" + rootPath + messageUrl;
        Utilities.startActivityWithStringExtraFromContext(view.getContext(), DefaultZupuWebViewActivity.class, "url", url);
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. With root
     * /a/b and relative path /../c, the target becomes /a/c, which does not start with /a/b/ and
     * is rejected. The trailing separator in prefix keeps a sibling such as /a/bx from matching.
     * An IOException counts as outside.
     */
    private static boolean isInsideRoot(String rootPath, String relativePath) {
        try {
            String basePath = new File(String.valueOf(rootPath)).getCanonicalPath();
            String targetPath = new File(rootPath + relativePath).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void onMessageLongClick(View view, int position, CustomMessage message, UIMessage uiMessage){

    }
}
