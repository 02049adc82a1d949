/*
 * Starts a share through SocialSDK from the held Context. Every method follows the same steps:
 * shorten the title and text, build a SocialShareScene with id 0 and the app_name_web string, turn
 * debug mode off, call init, then call shareTo. The methods differ in which scene constructor they
 * use, which ids they pass to init, and whether they log the scene first.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.util.Log;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;

public class NativeAdapter {

	Context context;

	public NativeAdapter(Context context) {
		this.context = context;
	}

	public void openShare(String mTitle, String mlink, String imageUrl, String content) {
		int shareId = 0;

		// A title longer than 512 characters is cut to its first 500, and a text longer than 1024
		// to its first 1000. A 600-character title becomes 500 characters, while a 512-character
		// title is kept whole. A null title or text throws NullPointerException here.
		mTitle = mTitle.length()>512?mTitle.substring(0,500):mTitle;
		content = content.length()>1024?content.substring(0,1000):content;

		SocialShareScene socialShareScene = new SocialShareScene(shareId, context.getString(R.string.app_name_web),
				mTitle, content, mlink, imageUrl);
		// 配置自已的APPID
		SocialSDK.setDebugMode(false);
		// init runs on every share just before shareTo, so each call sets up the SDK with these
		// ids on its own.
		SocialSDK.init("YOUR_WECHAT_APP_ID", "", "", "");
		SocialSDK.shareTo(context, socialShareScene);
	}
	public void openShare1(String mTitle, String mlink, String imageUrl, String content) {
		int shareId = 0;

		mTitle = mTitle.length()>512?mTitle.substring(0,500):mTitle;
		content = content.length()>1024?content.substring(0,1000):content;

		SocialShareScene socialShareScene = new SocialShareScene(shareId, context.getString(R.string.app_name_web),
				mTitle, content, mlink, imageUrl);
		// 配置自已的APPID
		SocialSDK.setDebugMode(false);
		SocialSDK.init("YOUR_WECHAT_APP_ID", "", "", "");
		SocialSDK.shareTo(context, socialShareScene);
	}

	public void openShareWithQq(String mTitle, String mlink, String imageUrl, String content) {
		int shareId = 0;

		mTitle = mTitle.length()>512?mTitle.substring(0,500):mTitle;
		content = content.length()>1024?content.substring(0,1000):content;

		// Uses the constructor that takes a trailing true flag, and init below gets a fourth id
		// that the other methods leave empty.
		SocialShareScene socialShareScene = new SocialShareScene(shareId, context.getString(R.string.app_name_web),
				mTitle, content, mlink, imageUrl, true);
		// 配置自已的APPID
		SocialSDK.setDebugMode(false);
		SocialSDK.init("YOUR_WECHAT_APP_ID", "", "", "YOUR_QQ_APP_ID");
		SocialSDK.shareTo(context, socialShareScene);
	}

	public void openShare(String mTitle, String mlink, String imageUrl, String content, String webPageUrl) {
		int shareId = 0;
		mTitle = mTitle.length()>512?mTitle.substring(0,500):mTitle;
		content = content.length()>1024?content.substring(0,1000):content;
		// Adds webPageUrl as a seventh constructor argument and logs the scene's fields through
		// LogHelper before sharing.
		SocialShareScene socialShareScene = new SocialShareScene(shareId, context.getString(R.string.app_name_web),
				mTitle, content, mlink, imageUrl, webPageUrl);

		LogHelper.getInstance().log("context=" + context.getPackageResourcePath() + " -> share info [id,title,url,link,des,appname]"
                + socialShareScene.getId() + ","
                + socialShareScene.getTitle() + ","
                + socialShareScene.getUrl() + ","
                + socialShareScene.getThumbnail() + ","
                + socialShareScene.getDesc() + ","
                + socialShareScene.getAppName());

		SocialSDK.setDebugMode(false);
		// 配置自已的APPID
		SocialSDK.init("YOUR_WECHAT_APP_ID", "", "", "");
		SocialSDK.shareTo(context, socialShareScene);
	}

	public void openShare(String mTitle, String mDes, String mlink, String imageUrl, int type) {
		int shareId = 0;
		mTitle = mTitle.length()>512?mTitle.substring(0,500):mTitle;
		mDes = mDes.length()>1024?mDes.substring(0,1000):mDes;
		SocialShareScene socialShareScene = new SocialShareScene(shareId, context.getString(R.string.app_name_web),
				mTitle, mDes, mlink, imageUrl);

		// The same log line as above, but written to Log under the NativeAdapter tag; the values
		// follow the getter order id, title, url, thumbnail, desc, app name.
		Log.i("NativeAdapter", "context=" + context.getPackageResourcePath() + " -> share info [id,title,url,link,des,appname]"
				+ socialShareScene.getId() + ","
				+ socialShareScene.getTitle() + ","
				+ socialShareScene.getUrl() + ","
				+ socialShareScene.getThumbnail() + ","
				+ socialShareScene.getDesc() + ","
				+ socialShareScene.getAppName());

		SocialSDK.setDebugMode(false);
		// 配置自已的APPID
		SocialSDK.init("YOUR_WECHAT_APP_ID", "", "", "");
		SocialSDK.shareTo(context, socialShareScene);
	}
}
