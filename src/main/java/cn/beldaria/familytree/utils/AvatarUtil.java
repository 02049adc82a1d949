/*
 * Fills a LinearLayout with square avatar views of one fixed size. There is one CircleImageView
 * per comma-separated URL, loaded through ImageLoadMnanger, or one ImageView per drawable resource
 * id. Each call first clears the layout, so it replaces the avatars rather than adding to them.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class AvatarUtil {

	public static void showAvatars(Context context, LinearLayout parent, String url, int size) {
		// Same as addAvatars but with no gap between avatars.
		addAvatars(context, parent, url, size, 0);	
	}


	public static void addAvatars(Context context, LinearLayout parent, String url, int size, int rightMargin) {
		// A url such as "a.png,b.png" yields two avatars; url must not be null because split is
		// called on it directly.
		String[] avatars = url.split(",");
		parent.removeAllViews();
	
		if(avatars.length > 0)
		{
			for(String item : avatars)
			{
				int width = DisplayUtil.dp2px(context, size);
				CircleImageView circleImageView = new CircleImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width);
				circleImageView.setLayoutParams(layoutParams);
				// The params object is already attached to the view, so setting the margin
				// afterwards still applies.
				layoutParams.rightMargin = rightMargin;
				// The male default head drawable is passed for both drawable arguments, whatever
				// the URL.
				ImageLoadMnanger.INSTANCE.loadImage(circleImageView, R.drawable.default_man_head,R.drawable.default_man_head, item);
				parent.addView(circleImageView);
			}
		}
		
	}

	public static void addAvatarImages(Context context, LinearLayout parent, int[] avatars, int size, int rightMargin) {
		parent.removeAllViews();
	
		// A null or empty array leaves the layout cleared and empty.
		if(avatars != null && avatars.length > 0)
		{
			for(int item : avatars)
			{
				int width = DisplayUtil.dp2px(context, size);
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width);
				imageView.setLayoutParams(layoutParams);
				layoutParams.rightMargin = rightMargin;
				imageView.setImageResource(item);	
				parent.addView(imageView);
			}
		}
		
	}
}
