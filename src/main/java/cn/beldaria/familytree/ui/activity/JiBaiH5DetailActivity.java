/*
 * Hosts a WebView page and connects it to native features. Each link the page follows goes through
 * shouldOverrideUrlLoading, which matches it against URL markers and starts saving an image, a
 * share sheet, panorama capture, a payment app, the dialer or another screen. Any link that
 * matches no marker loads in place with a Referer header. File inputs on the page open an image
 * picker, and the picked paths pass through onActivityResult and compressAndDeliverImages back to
 * the stored WebView callback. When a permission is missing, a reminder popup appears; its
 * onConfirm makes the runtime request, and onRequestPermissionsResult resumes the action recorded
 * in pendingPermissionAction or permissionRequestType. Slow work runs on the shared thread pool
 * and posts its toasts back to the UI thread.
 */
package cn.beldaria.familytree.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.other.WebShareEntitiy;
import cn.beldaria.familytree.mvp.view.activity.other.ForeverFileListActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyClan.FamilyClanSharePosterWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyClan.FamilyClanShareWindow;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.share.SocialShareProxy;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as listener for its own click views and for the share, remind, poster and permission popups
 * it creates, so each popup's callbacks come back to the methods below.
 */
public class JiBaiH5DetailActivity extends AppCompatActivity implements View.OnClickListener
		,WebSharePopWindow.WebSharePopCallBack, CommonRemindPopWindow.RemindClickListener, FamilyClanSharePosterWindow.SavePosterListener,FamilyClanShareWindow.FamilyClanShareListener,
		PermissionRemindPopWindow.PermissionRemindClickListener{

	/**
	 * Created on the first image long-press and reused after that; its right button calls
	 * onRightClick, which saves longPressImageUrl.
	 */
	private CommonRemindPopWindow commonRemindPopWindow;
	private WebView webView;
	/**
	 * True from the first 100% progress report until the fade-out ends, so repeated 100 reports
	 * during the fade do not start a second fade.
	 */
	private boolean progressFinished = false;;
	private ProgressBar progressBar;
	/**
	 * Pending answer for the page's file input, set in onShowFileChooser. It is set to null once a
	 * value or null has been delivered, so the same callback is never answered twice.
	 */
	private ValueCallback<Uri[]> multiFileCallback;
	/**
	 * Single-value variant set by openFileChooser; it receives a FileProvider7 URI of the first
	 * compressed image.
	 */
	private ValueCallback<Uri> singleFileCallback;
	private int fileChooserMode;
	private int fileChooserRequestCode;
	private WebSharePopWindow webSharePopWindow;
	/**
	 * Paths returned by the picker, added before compression; both the success and the error
	 * consumer in compressAndDeliverImages clear it.
	 */
	private List<String> selectedImagePaths = new ArrayList<>();
	/**
	 * Compressed files waiting to be handed to a file callback; emptied after delivery.
	 */
	private List<File> compressedImageFiles = new ArrayList<>();
	private File shareImageFile;
	/**
	 * Bar progress read just before each progress report, so each animation starts from the value
	 * currently shown.
	 */
	private int lastProgress;
	private boolean needReloadOnRestart;
	/**
	 * Image URL from the last qualifying long-press; an empty string until one happens.
	 */
	private String longPressImageUrl = "";
	private PermissionRemindPopWindow permissionRemindPopWindow;
	/**
	 * One of "upload", "image" or "poster", set by the three show...PermissionRemind methods;
	 * onConfirm reads it to choose the permission and the request code.
	 */
	private String pendingPermissionAction;
	/**
	 * Bitmap from the last showShareCard load; the poster share buttons in onClick read it.
	 */
	private Bitmap posterBitmap;
	private SdkTopPop posterPopWindow;
	private ImageView posterImageView;
	private String memorialId;
	/**
	 * 1 when panorama capture asked for camera permission, 2 when the image picker did; after a
	 * camera grant, onRequestPermissionsResult starts capture only when this is 1.
	 */
	private int permissionRequestType;
	private FamilyClanSharePosterWindow familyClanSharePosterWindow;
	private FamilyClanShareWindow familyClanShareWindow;
	private String familyClanName;
	private String familyClanId;
	private String familyClanImgUrl;
	/**
	 * Poster kept while write permission is requested; it is saved when request 102 is granted.
	 */
	private Bitmap pendingSaveBitmap;
	/**
	 * Taken from the page's isGuanfang flag; it selects the mini-program page path in
	 * loadPosterData and onInviteClick.
	 */
	private boolean isOfficialFamilyClan;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void deliverFileUris(int requestCode, int resultCode, Intent data) {
		// Without a pending multi-file callback nothing is delivered. If the file list is empty,
		// the callback stays pending and unanswered.
		if (multiFileCallback == null) return;

		if (compressedImageFiles.size() > 0) {
			// Each compressed file becomes a file-scheme URI in list order. For example, two
			// compressed files give a two-element array.
			Uri[] results = new Uri[compressedImageFiles.size()];
			for (int i = 0; i < compressedImageFiles.size(); i++) {
				File file = compressedImageFiles.get(i);
				results[i] = Uri.fromFile(file);
			}

			multiFileCallback.onReceiveValue(results);
			multiFileCallback = null;
			compressedImageFiles.clear();
		}
	}

	/**
	 * Answers a pending chooser with null so the page treats it as cancelled. If both callbacks
	 * are set, only the multi-file one is answered on this call.
	 */
	private void answerFileCallbacksWithNull() {
		if (multiFileCallback != null) {
			multiFileCallback.onReceiveValue(null);
			multiFileCallback = null;
		} else if (singleFileCallback != null) {
			singleFileCallback.onReceiveValue(null);
			singleFileCallback = null;
		}
	}

	//是否存在权限
	public boolean hasPermission(@NonNull String permission) {
		// True only when the current grant state equals PERMISSION_GRANTED; it checks state and
		// never shows a request.
		return ContextCompat.checkSelfPermission(this, permission) ==
				PackageManager.PERMISSION_GRANTED;
	}

	public void openImagePicker(){
		// Recorded before the permission check so that a later camera grant does not start
		// panorama capture.
		permissionRequestType = 2;
		if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			//选择图片
			Matisse.from(JiBaiH5DetailActivity.this)
					.choose(MimeType.ofImage(), false)
					.countable(false)
					.capture(true)
					.maxSelectable(1)
					.showSingleMediaType(true)
					.theme(R.style.Matisse_Dracula)
					.captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
					.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
					.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
					.imageEngine(new MitisseImageEngine())
					.forResult(Constants.MATISSE_CHOOSE);
		} else {
			// Shows the reminder first; the actual request comes from onConfirm, and a grant
			// relaunches the picker through request code 2.
			showUploadPermissionRemind();
		}
	}


	private void startPanoramaCamera(String memorialId) {
		permissionRequestType = 1;
		if (hasPermission(Manifest.permission.CAMERA)) {
			// Only the first panorama request goes to the guide screen, because the flag is set to
			// false before launching; later ones open the camera directly. Both use request code
			// 405 and carry memorialId.
			if (SpConstant.getInstance(getApplicationContext()).isFirstPanorama()){
				SpConstant.getInstance(getApplicationContext()).setFirstPanorama(false);
				startActivityForResult(new Intent(this, PanoramoGuideActivity.class).putExtra("memorialId",memorialId),405);
			}else {
				startActivityForResult(new Intent(this,PanoramaCameraActivity.class).putExtra("memorialId",memorialId),405);
			}
		} else {
			//未拥有权限
			ActivityCompat.requestPermissions(JiBaiH5DetailActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
		}
	}

	private void savePhotoFromUrl(String url){
		if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			// Input that fails the URL check is dropped silently, with no toast.
			if (!RegexUtils.isUrl(url)) {
				return;
			}
			Glide.with(JiBaiH5DetailActivity.this)
					.asBitmap()
					.load(url)
					.apply(new RequestOptions())
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							// Glide delivers the bitmap on the main thread, so the gallery write
							// moves to the pool and only the toast returns to the UI thread.
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									// The name uses whole seconds since the epoch, for example
									// photo_1700000000.jpg, so two saves in the same second get
									// the same name.
									String picName = "photo_" + System.currentTimeMillis() / 1000 + ".jpg";
									FileUtil.saveImageToGallery(resource, picName, getApplicationContext());
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showShortToast(getApplicationContext(), "已保存到相册");
										}
									});

								}
							};
							ThreadPoolProxyFactory.getInstance().execute(runnable);
						}
					});
		} else {
			showSavePhotoPermissionRemind();
		}
	}

	/**
	 * The three reminder methods share one popup instance; only the action tag and the message
	 * differ, and onConfirm reads the tag.
	 */
	private void showUploadPermissionRemind(){
		if (permissionRemindPopWindow == null){
			permissionRemindPopWindow = new PermissionRemindPopWindow(JiBaiH5DetailActivity.this,this);
		}
		pendingPermissionAction = "upload";
		permissionRemindPopWindow.showWithMessage(webView,"读取手机存储权限：您即将进行选择图片上传的操作，需要您授权您的手机存储。");
	}

	private void showSavePhotoPermissionRemind(){
		if (permissionRemindPopWindow == null){
			permissionRemindPopWindow = new PermissionRemindPopWindow(JiBaiH5DetailActivity.this,this);
		}
		pendingPermissionAction = "image";
		permissionRemindPopWindow.showWithMessage(webView,"读取手机存储权限：您即将进行保存图片到本地的操作，需要您授权您的手机存储。");
	}

	private void showSavePosterPermissionRemind(){
		if (permissionRemindPopWindow == null){
			permissionRemindPopWindow = new PermissionRemindPopWindow(JiBaiH5DetailActivity.this,this);
		}
		pendingPermissionAction = "poster";
		permissionRemindPopWindow.showWithMessage(webView,"读取手机存储权限：您即将进行保存图片到本地的操作，需要您授权您的手机存储。");
	}

	private void showShareCard(String url){
		// The image is loaded first; the popup and its views are built only on the first
		// successful load, and later calls only swap the bitmap.
		Glide.with(JiBaiH5DetailActivity.this)
				.asBitmap()
				.load(url)
				.apply(new RequestOptions())
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						if (posterPopWindow == null) {
							View popView = getLayoutInflater().inflate(R.layout.pop_poster_share, null);
							ImageView imageView = popView.findViewById(R.id.pop_postershare_iv);
							ImageView ivQQ = popView.findViewById(R.id.pop_postershare_qq_iv);
							ImageView ivwxGroup = popView.findViewById(R.id.pop_postershare_wx_iv);
							ImageView ivwxCircle = popView.findViewById(R.id.pop_postershare_wxcicler_iv);
							ImageView ivcacle = popView.findViewById(R.id.pop_postershare_cacle_iv);
							posterImageView = imageView;
							// The four poster buttons route to onClick. These IDs get this
							// listener only here, so posterPopWindow exists whenever those cases
							// run.
							ivQQ.setOnClickListener(JiBaiH5DetailActivity.this);
							ivwxGroup.setOnClickListener(JiBaiH5DetailActivity.this);
							ivcacle.setOnClickListener(JiBaiH5DetailActivity.this);
							ivwxCircle.setOnClickListener(JiBaiH5DetailActivity.this);

							posterPopWindow = new SdkTopPop(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						}
						// Kept in the field because the share handlers in onClick read it later on
						// pool threads.
						posterBitmap = resource;
						posterImageView.setImageBitmap(posterBitmap);
						posterPopWindow.showAtLocation(webView, Gravity.NO_GRAVITY, 0, 0);
					}
				});
	}

	/**
	 * Fades the bar's alpha from 1 to 0 over 1500 ms while raising progress from the start value
	 * to 100 by the animated fraction. For example, a start of 80 at fraction 0.5 shows 80 + 20 ×
	 * 0.5 = 90.
	 */
	private void fadeOutProgressBar( int progress){
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0);
		objectAnimator.setDuration(1500);
		objectAnimator.setInterpolator(new DecelerateInterpolator());
		objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = animation.getAnimatedFraction();
				int offset = 100 - progress;
				progressBar.setProgress((int) (progress + offset * fraction));
			}
		});

		objectAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Resetting to 0, hiding the bar and clearing progressFinished lets the next page
				// load show and fade the bar again.
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
				progressFinished = false;
			}
		});
		objectAnimator.start();
	}

	private void animateProgressTo(int newProgress){
		// Animates from lastProgress, captured in onProgressChanged just before this call, to the
		// new value over 300 ms.
		ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, newProgress);
		animation.setDuration(300);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.start();
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView(){
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		// Every load goes to the network and never uses the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE );
		webView.getSettings().setDomStorageEnabled(true);
		webView.setDrawingCacheEnabled(true);
		// A zoom of 100 keeps page text at its CSS size whatever the system font scale is.
		webView.getSettings().setTextZoom(100);
		WebView.setWebContentsDebuggingEnabled(false);
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				new AlertDialog.Builder(JiBaiH5DetailActivity.this)
						.setMessage(origin + " 请求获取您的位置信息")
						.setPositiveButton("允许", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
						.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								callback.invoke(origin, false, false);
							}
						})
						.show();
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Reports of 30, 70, 100, 100 give two progress animations, then a fade on the
				// first 100; the second 100 finds progressFinished true and only animates to 100
				// while the fade runs.
				lastProgress = progressBar.getProgress();
				if (newProgress >= 100 && !progressFinished) {
					progressFinished = true;
					progressBar.setProgress(newProgress);
					fadeOutProgressBar(progressBar.getProgress());
				} else {
					animateProgressTo(newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Both chooser modes open the same one-image picker. Returning true tells the
				// WebView that this code will answer filePathCallback, so the callback is stored
				// for onActivityResult or answerFileCallbacksWithNull.
				fileChooserMode = fileChooserParams.getMode();
				if (fileChooserMode == FileChooserParams.MODE_OPEN) {
					fileChooserRequestCode = 1;
					openImagePicker();
				} else {
					fileChooserRequestCode = 20;
					openImagePicker();
				}
				multiFileCallback = filePathCallback;
				return true;
			}

			// Has no @Override because it matches the signature that older WebView versions call
			// by name for file inputs.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				singleFileCallback = uploadMsg;
				fileChooserRequestCode = 1;
				openImagePicker();
			}
		});


		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The fade left the bar hidden and transparent, so each new page load restores
				// both.
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setAlpha(1.0f);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogHelper.getInstance().log(url);

				if (url.contains("://m.jibai.savephoto")){
					// Takes the text after the first '='. With no '=', indexOf gives -1 and the
					// whole URL is passed on.
					savePhotoFromUrl(url.substring(url.indexOf("=")+1,url.length()));
				}else if (url.contains("://m.jibai.sharecard")){
					showShareCard(url.substring(url.indexOf("=")+1,url.length()));
				}else if (url.contains("m.jibai.close")){
					finish();
				}else if (url.contains("//m.familytree.example/my/album")){
					startActivity(new Intent(JiBaiH5DetailActivity.this,ForeverFileListActivity.class));
					finish();
				}else if (url.contains("://m.jibai.upgradevip")){
					IntentConstant.startVipDetail(JiBaiH5DetailActivity.this);
				}else if (url.contains("://m.jibai.share/")){
					try {
						// Percent-escapes are decoded, then the JSON runs from the first '{' to
						// the end. optString gives "" for missing keys; malformed input is logged
						// and the click ends there.
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						JSONObject jsonObject = new JSONObject(dstUrl.substring(dstUrl.indexOf("{")));
						String title = jsonObject.optString("title");
						String desc = jsonObject.optString("desc");
						String link = jsonObject.optString("link");
						String imgUrl = jsonObject.optString("imgUrl");
						NativeAdapter adapter = new NativeAdapter(JiBaiH5DetailActivity.this);
						adapter.openShare(title,desc,imgUrl,link,1);
					}catch (Exception e){
						e.printStackTrace();
						LogHelper.getInstance().log(e.toString());
					}
				}else if (url.contains("://m.memorial.example/liveAction?id")){
					try{
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						// The id is everything after the last '=' of the decoded URL, for example
						// "...id=42" gives "42".
						memorialId = dstUrl.substring(dstUrl.lastIndexOf("=") + 1, dstUrl.length());
						startPanoramaCamera(memorialId);
					}catch (Exception e){
						e.printStackTrace();
					}
				}else if (url.contains("alipays://platformapi")){
					// Opens the scheme only when some activity resolves it; otherwise the click
					// does nothing.
					if (isAlipayInstalled(getApplicationContext())) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
				}else if (url.contains("codeshare")){
					try{
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						// Here the JSON is taken after the last '=' of the decoded URL, and only
						// title and link are read.
						JSONObject jsonObject = new JSONObject(dstUrl.substring(dstUrl.lastIndexOf("=")+1,dstUrl.length()));
						String title = jsonObject.optString("title");
						String link = jsonObject.optString("link");
						startActivity(new Intent(JiBaiH5DetailActivity.this,CodeShareActivity.class).putExtra("title",title).putExtra("link",link));
					}catch (Exception e){
						e.printStackTrace();
					}
				}else if (url.contains("articleshare")){
					try{
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						// This branch takes the JSON after the first '=' and shares it with an
						// empty image URL.
						JSONObject jsonObject = new JSONObject(dstUrl.substring(dstUrl.indexOf("=")+1,dstUrl.length()));
						String title = jsonObject.optString("title");
						String content = jsonObject.optString("content");
						String link = jsonObject.optString("link");
						NativeAdapter adapter = new NativeAdapter(getApplicationContext());
						adapter.openShare(title,content,"",link,1);
					}catch (Exception e){
						e.printStackTrace();
					}
				}else if (url.contains("://m.familytree.example/dotask")){
					startActivity(new Intent(getBaseContext(), TaskActivity.class));
				}else if (url.startsWith("weixin://wap/pay?")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}else if (url.startsWith("tel:")){
					// 调起系统拨号程序
					try {
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						// Drops the four characters of "tel:" after decoding, so "tel:123%20456"
						// dials "123 456".
						String phone = dstUrl.substring(4, dstUrl.length());
						Utilities.dialPhone(getApplicationContext(),phone);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if (url.contains("m.familytree.example/zp/familyName")){
					try{
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						// The text after the last '=' goes to the search screen as the "data"
						// extra.
						String keyword = dstUrl.substring(dstUrl.lastIndexOf("=") + 1);
						startActivity(new Intent(JiBaiH5DetailActivity.this, ZupuSearchActivity.class).putExtra("data",keyword));
					}catch (Exception e){
						e.printStackTrace();
					}
				}else if (url.contains("://m.jibai.sharefamilyclan")){
					try{
						String dstUrl = URLDecoder.decode(url, "UTF-8");
						LogHelper.getInstance().log(dstUrl);
						JSONObject jo = new JSONObject(dstUrl.substring(dstUrl.indexOf("{")));
						familyClanId = jo.optString("jiazuId");
						// getBoolean throws when isGuanfang is missing or is not a boolean, so the
						// catch skips the share window. familyClanId, assigned just before, keeps
						// its new value.
						isOfficialFamilyClan = jo.getBoolean("isGuanfang");
						familyClanName = jo.optString("jiazuName");
						familyClanImgUrl = jo.optString("imgUrl");
						if (familyClanShareWindow == null){
							familyClanShareWindow = new FamilyClanShareWindow(JiBaiH5DetailActivity.this,JiBaiH5DetailActivity.this);
						}
						familyClanShareWindow.showShare(progressBar);
					}catch (Exception e){
						e.printStackTrace();
						LogHelper.getInstance().log(e.toString());
					}
				}else {
					// 其他链接带上 Referer 在当前页面加载
					Map<String, String> extraHeaders = new HashMap<>();
					String originalUrl = view.getOriginalUrl();
					if (TextUtils.isEmpty(originalUrl)){
						extraHeaders.put("Referer", "http://m.memorial.example");
					}else{
						extraHeaders.put("Referer", originalUrl);
					}
					view.loadUrl(url, extraHeaders);
				}

				return true;
			}

		});

		webView.setOnKeyListener(new View.OnKeyListener() {//webview可以后退
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes back-key presses only while there is WebView history; otherwise it
				// returns false so the activity's normal back handling runs.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (webView.canGoBack()) {
							LogHelper.getInstance().log("-----------");
							webView.goBack();
							return true;
						}
					}
				}
				return false;
			}
		});

		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Non-image hits return true so the long press is consumed with no default menu.
				// An image with a valid URL is stored and a save confirmation appears.
				WebView.HitTestResult hitTestResult = webView.getHitTestResult();
				if (hitTestResult == null) {
					return false;
				}

				int type = hitTestResult.getType();
				if (type != WebView.HitTestResult.IMAGE_TYPE &&
						type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
				) {
					return true;
				}
				String savePath= hitTestResult.getExtra();
				LogHelper.getInstance().log("url:"+savePath);

				if (RegexUtils.isUrl(savePath)) {
					longPressImageUrl = savePath;
					if (commonRemindPopWindow == null) {
						commonRemindPopWindow = new CommonRemindPopWindow(JiBaiH5DetailActivity.this, JiBaiH5DetailActivity.this);
					}
					commonRemindPopWindow.showWithTexts(progressBar, "确认保存图片到本地？", "取消", "确认");
				}
				return true;
			}
		});

		String url = getIntent().getStringExtra("url");
		LogHelper.getInstance().log("url:"+url);
		// An empty or non-URL extra ends the activity with a toast, so nothing else runs against a
		// blank page.
		if (!TextUtils.isEmpty(url) && RegexUtils.isUrl(url)) {
			webView.loadUrl(url);
		} else {
			ToastUtil.showShortToast(this,"无效的链接");
			finish();
		}
	}

	/**
	 * Checks whether any activity resolves the alipays scheme, without launching it.
	 */
	public static boolean isAlipayInstalled(Context context) {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	/**
	 * Requests a mini-program code whose page depends on the official flag. The scene
	 * "fid=<id>&in=<invite>" is URL-encoded; for example, id 7 and invite 12 give
	 * "fid%3D7%26in%3D12".
	 */
	public void loadPosterData(String jiazuId,String inviteNumber){
		String url = isOfficialFamilyClan ? "pages/index/index":"v1/jzq/jzq";
		String path = null;
		try {
			path = URLEncoder.encode("fid=" + jiazuId + "&in=" + inviteNumber, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		NetworkApiHelper.getInstance().getMiniProgramCode(url,path,"XCX")
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new BaseObserver<NormalEntity<String>>(null) {
					@Override
					protected void onFailure(String errorMsg, int code) {
						ToastUtil.showShortToast(JiBaiH5DetailActivity.this, "保存失败 "+errorMsg);
					}
					@Override
					protected void onSuccess(NormalEntity<String> data) {
						// The returned data string is fed only to an existing poster window;
						// onPosterClick creates that window before calling this method.
						if (familyClanSharePosterWindow != null){
							familyClanSharePosterWindow.loadQrCode(data.getData());
						}
					}
				});
	}

	/**
	 * Writes the bitmap on the pool under a name that includes familyClanName; both the saver's
	 * result and any exception end in a toast on the UI thread.
	 */
	public void savePosterImage(Bitmap bitmap){
		ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try{
					boolean result = ViewUtil.saveBitmap(bitmap,"族谱家族圈海报_"+familyClanName+".png",JiBaiH5DetailActivity.this,"族谱家族圈海报");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (result){
								ToastUtil.showShortToast(JiBaiH5DetailActivity.this,"保存成功");
							}else{
								ToastUtil.showShortToast(JiBaiH5DetailActivity.this,"保存失败");
							}
						}
					});
				}catch (Exception e){
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showShortToast(JiBaiH5DetailActivity.this,"保存失败 ");
						}
					});
				}
			}
		});
	}

	/**
	 * Posts a record message for a sent invite using the stored user ID and current time; the
	 * success and failure callbacks do nothing.
	 */
	public void sendInviteRecord(String groupId,long friendId){
		NetworkApiHelper.getInstance().sendMsg(SpConstant.getInstance(this).getUserId(), ""+groupId,friendId,""
				,-6,"","",0,"",
				System.currentTimeMillis()).compose(RxSchedulers.applySchedulers())
				.subscribe(new BaseObserver<SendMsgResultEntity>(null) {
					@Override
					protected void onFailure(String errorMsg, int code) {

					}
					@Override
					protected void onSuccess(SendMsgResultEntity data) {

					}
				});
	}

	public void shareWebPage(String share,boolean isGroup){
		LogHelper.getInstance().log("share:"+share);
		try{
			String url = webView.getUrl();
			LogHelper.getInstance().log("url:"+url);
			// evaluateJavascript returns JSON text, so a script result of null or undefined
			// arrives as the string "null". In that case, or when nothing comes back, a fixed
			// payload is picked by whether the current URL contains the first site prefix.
			if (TextUtils.isEmpty(share) || share.equals("null")){
				if (!TextUtils.isEmpty(url) && url.contains("https://m.memorial.example/")){
					share = "{\"title\": \"绿色祭拜，超越时空的思念\",\"desc\": \"快来看看我分享给你的网站：示例纪念站-建网上纪念馆，让生命千古流芳\",\"link\": \"https://m.memorial.example/\",\"imgUrl\": \"https://img.familytree.example/photos/common/20201019/25331452-846a-476f-982a-d74cd6e4f5be.png\"}";
				}else{
					share = "{\"title\": \"示例家谱站 - 国内领先的示例家谱站大数据平台\",\"desc\": \"快来看看我分享给你的网站： 示例家谱站 - 国内领先的示例家谱站大数据平台\",\"link\": \"https://m.familytree.example/\",\"imgUrl\": \"https://img.familytree.example/photos/common/20201019/25331452-846a-476f-982a-d74cd6e4f5be.png\"}";
				}

			}
			// Gson parses the payload into WebShareEntitiy. Any parse or share exception is logged
			// and shows a generic error toast.
			WebShareEntitiy webShareEntitiy = new Gson().fromJson(share, WebShareEntitiy.class);
			//分享网页信息
			WxShareUtils.shareWebPage(this,webShareEntitiy.getTitle(),webShareEntitiy.getDesc(),webShareEntitiy.getImgUrl(),webShareEntitiy.getLink(),isGroup);
		}catch (Exception e){
			e.printStackTrace();
			LogHelper.getInstance().log(e.toString());
			ToastUtil.showShortToast(getBaseContext(),"未知错误");
		}
	}

	@Override
	public void onPosterClick() {
		// Shows the poster window before loading its data, because loadPosterData sends the QR
		// code only to a window that already exists.
		if (familyClanSharePosterWindow == null){
			familyClanSharePosterWindow = new FamilyClanSharePosterWindow(JiBaiH5DetailActivity.this,JiBaiH5DetailActivity.this);
		}
		familyClanSharePosterWindow.showPoster(progressBar,familyClanImgUrl,familyClanName);
		loadPosterData(""+familyClanId,SpConstant.getInstance(JiBaiH5DetailActivity.this).getZpNumber());			}

	@Override
	public void onShareWxCircle() {
		// Calls the page's share function and passes its result to shareWebPage with isGroup
		// false; onShareWx below does the same with true.
		webView.evaluateJavascript("javascript:JAMS__share()", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				shareWebPage(value,false);
			}
		});
	}

	@Override
	public void onShareWx() {
		webView.evaluateJavascript("javascript:JAMS__share()", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				shareWebPage(value,true);
			}
		});
	}

	@Override
	public void onRightClick(String des) {
		// The confirm button of the long-press popup saves the URL stored by the long-press
		// handler.
		savePhotoFromUrl(longPressImageUrl);
	}

	@Override
	public void onLeftClick(String des) {

	}

	@Override
	public void onPosterSaved(Bitmap bitmap) {
		// A null bitmap gives an error toast. Without write permission the bitmap waits in
		// pendingSaveBitmap until request 102 is granted.
		if (bitmap != null){
			if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				savePosterImage(bitmap);
			}else{
				pendingSaveBitmap = bitmap;
				showSavePosterPermissionRemind();
			}
		}else{
			ToastUtil.showShortToast(JiBaiH5DetailActivity.this, "出现未知错误，分享失败");
		}
	}

	@Override
	public void onInviteClick() {
		// Builds the invite path and title and shares on the pool. The official path carries
		// familyName, familyClanId and inviteNumber; the other path carries only familyClanId and
		// inviteNumber. The invite is recorded with friend id 0 only when the share call returns
		// true.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String phone = SpConstant.getInstance(JiBaiH5DetailActivity.this).getName();
				String path;
				String shareTitle;
				String inviteNumber = SpConstant.getInstance(JiBaiH5DetailActivity.this).getZpNumber();
				if (isOfficialFamilyClan){
					shareTitle = phone + "邀请您加入"+familyClanName;
					 path = "/pages/index/index?familyName="+familyClanName+"&familyClanId="+familyClanId+"&inviteNumber="+inviteNumber;
				}else{
					path = "/v1/jzq/jzq"+"?familyClanId="+familyClanId+"&inviteNumber="+inviteNumber;
					shareTitle = phone + "邀请您加入"+familyClanName;
				}
				boolean result = WxShareUtils.shareMiniProgramInvite(JiBaiH5DetailActivity.this,path,shareTitle,shareTitle,familyClanImgUrl);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!result){
							ToastUtil.showShortToast(JiBaiH5DetailActivity.this,"抱歉，发生未知错误");
						}else{
							sendInviteRecord(familyClanId,0);
						}
					}
				});
			}
		};
		ThreadPoolProxyFactory.getInstance().execute(runnable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result code other than RESULT_OK and 600, or a picker result with no data, answers the
		// pending chooser with null so the page's input is not left waiting.
		if ((data == null && requestCode == Constants.MATISSE_CHOOSE) || (resultCode != RESULT_OK && resultCode != 600)) {
			//重新赋值给上一次传给网页的路径值
			answerFileCallbacksWithNull();
			return;
		}
		if (requestCode == Constants.MATISSE_CHOOSE) {
			// A picker result that arrives with no pending callback is ignored and no compression
			// runs.
			if (singleFileCallback == null && multiFileCallback == null) {
				return;
			}
			if (data != null) {
				List<String> stringPathList = Matisse.obtainPathResult(data);
				if (stringPathList != null && stringPathList.size() > 0) {
					for (int i = 0; i < stringPathList.size(); i++) {
						selectedImagePaths.add(stringPathList.get(i));
					}
					// The whole accumulated list is compressed; an empty path list instead answers
					// the chooser with null.
					compressAndDeliverImages(selectedImagePaths);
				} else {
					answerFileCallbacksWithNull();
				}
			}

		}else if (resultCode == 600) {
			webView.reload();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Compresses on an io thread by calling Compress.compress with 1024 and the app cache
	 * directory, then continues on the main thread.
	 */
	public void compressAndDeliverImages(List<String> selectedImagePaths) {
		Flowable.just(selectedImagePaths)
				.subscribeOn(Schedulers.io())
				.map(new Function<List<String>, List<File>>() {
					@Override
					public List<File> apply(List<String> strings) throws Exception {
						return Compress.compress(getApplicationContext(), 1024, getApplication().getCacheDir().getAbsolutePath(), strings);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<File>>() {
					@Override
					public void accept(List<File> files) throws Exception {
						compressedImageFiles.addAll(files);
						JiBaiH5DetailActivity.this.selectedImagePaths.clear();
						// The multi-file callback gets file URIs for all compressed files; the
						// single callback gets a FileProvider7 URI of the first file only.
						if (multiFileCallback != null) {
							deliverFileUris(0, 0, null);
						} else if (singleFileCallback != null) {
							if (compressedImageFiles.size() > 0) {
								Uri uri = null;
								uri = FileProvider7.getUriForFile(getApplicationContext(), compressedImageFiles.get(0));

								singleFileCallback.onReceiveValue(uri);
								singleFileCallback = null;
								compressedImageFiles.clear();
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On failure the paths are dropped and the chooser is answered with null
						// so the page can try again.
						JiBaiH5DetailActivity.this.selectedImagePaths.clear();
						answerFileCallbacksWithNull();
						ToastUtil.showShortToast(getApplicationContext(), "上传失败，请稍后再试");
					}
				});
	}


	@Override
	public void onClick(View view) {
		// Handles the toolbar exit and share buttons and the four poster-popup buttons. The poster
		// shares dismiss the popup, then send posterBitmap from the pool: timeline and session
		// scenes use the image directly, while the QQ path compresses it and saves share.jpg
		// first.
		switch (view.getId()) {
			case R.id.iv_exit:
				LogHelper.getInstance().log("exit");
				finish();
				break;
			case R.id.iv_share:
				if (webSharePopWindow == null) {
					webSharePopWindow = new WebSharePopWindow(this, this);
				}
				webSharePopWindow.showAt(findViewById(R.id.iv_share));
				break;
			case R.id.pop_postershare_cacle_iv:
				posterPopWindow.dismiss();
				break;
			case R.id.pop_postershare_wxcicler_iv:
				posterPopWindow.dismiss();
				Runnable runnable2 = new Runnable() {
					@Override
					public void run() {
						WXImageObject imageObject = new WXImageObject(posterBitmap);
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = imageObject;

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = SocialUtils.buildTransaction("img");
						req.message = msg;
						req.scene = SendMessageToWX.Req.WXSceneTimeline;

						WeChat.getWXApi(JiBaiH5DetailActivity.this, "YOUR_WECHAT_APP_ID").sendReq(req);
					}
				};
				ThreadPoolProxyFactory.getInstance().execute(runnable2);
				break;
			case R.id.pop_postershare_qq_iv:
				posterPopWindow.dismiss();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						// Compresses before saving, and shares a file path rather than the bitmap
						// itself.
						Bitmap tmpBitmap = FileUtil.compressBitmap(posterBitmap);

						shareImageFile = FileUtil.saveBitmapAsFile(tmpBitmap, FileUtil.PATH_HEAD, "share.jpg");
						SocialShareProxy.shareImageToQQ(JiBaiH5DetailActivity.this, "YOUR_QQ_APP_ID", shareImageFile.getAbsolutePath());
					}
				};
				ThreadPoolProxyFactory.getInstance().execute(runnable);
				break;
			case R.id.pop_postershare_wx_iv:
				posterPopWindow.dismiss();
				Runnable runnable3 = new Runnable() {
					@Override
					public void run() {
						WXImageObject imageObject = new WXImageObject(posterBitmap);
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = imageObject;

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = SocialUtils.buildTransaction("img");
						req.message = msg;
						req.scene = SendMessageToWX.Req.WXSceneSession;

						WeChat.getWXApi(JiBaiH5DetailActivity.this, "YOUR_WECHAT_APP_ID").sendReq(req);
					}
				};
				ThreadPoolProxyFactory.getInstance().execute(runnable3);
				break;
		}
	}



	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Picks the status bar colour by whether dark icons are supported, then binds views before
		// initWebView because it reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jibai_web);

		if (StatusBarUtil.isDarkIconSupported()) {
			StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
			StatusBarUtil.setStatusBarDarkMode(this, true);
		} else {
			StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
		}

		webView = findViewById(R.id.ad_web);
		progressBar = findViewById(R.id.adweb_prograssbar);

		findViewById(R.id.iv_share).setOnClickListener(this);
		findViewById(R.id.iv_exit).setOnClickListener(this);

		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the WebView, removes its child views and destroys it, after super.onDestroy.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.removeAllViews();
			webView.destroy();
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 2 serves both the picker and the camera, told apart by permissions[0]. A picker
		// grant relaunches the picker; a camera grant repeats the first-run guide check. Any other
		// outcome answers a pending chooser with null.
		if (requestCode == 2){
			if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openImagePicker();
			} else if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (permissionRequestType == 1){
					if (SpConstant.getInstance(getApplicationContext()).isFirstPanorama()){
						SpConstant.getInstance(getApplicationContext()).setFirstPanorama(false);
						startActivityForResult(new Intent(this, PanoramoGuideActivity.class).putExtra("memorialId",memorialId),405);
					}else {
						startActivityForResult(new Intent(this,PanoramaCameraActivity.class).putExtra("memorialId",memorialId),405);
					}
				}
			}else{
				answerFileCallbacksWithNull();
				ToastUtil.showShortToast(this,"权限被禁止");
			}
		}else if (requestCode == IntentConstant.PERMISSION_EXTERNAL_STORAGE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				savePhotoFromUrl(longPressImageUrl);
			}else{
				ToastUtil.showShortToast(JiBaiH5DetailActivity.this,"权限被禁止，无法保存");
			}
		}else if (requestCode == 102){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				// Saves the poster held in pendingSaveBitmap by onPosterSaved.
				savePosterImage(pendingSaveBitmap);
				if (multiFileCallback != null){
					multiFileCallback.onReceiveValue(null);
				}
			}else{
				ToastUtil.showShortToast(JiBaiH5DetailActivity.this,"权限被禁止，无法保存");
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only while the flag is set and clears it, so each time the flag is set gives one
		// reload.
		if (needReloadOnRestart){
			webView.reload();
			needReloadOnRestart = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the WebView and calls the page's deviceApia.onResume hook; onStop calls the
		// matching onStop hook.
		if (webView != null) {
			webView.onResume();
			webView.loadUrl("javascript:window.deviceApia.onResume()");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Appends a lifecycle entry to the shared static trace string in Constants.
		Constants.cachedPath += getClass().getSimpleName() + " onStart ->";
	}

	@Override
	protected void onStop() {
		super.onStop();
		Constants.cachedPath += getClass().getSimpleName() + " onStop ->";
		if (webView != null) {
			webView.loadUrl("javascript:window.deviceApia.onStop()");
		}
	}

	@Override
	public void onConfirm() {
		if ("poster".equals(pendingPermissionAction)){
			ActivityCompat.requestPermissions(JiBaiH5DetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
		}else if ("image".equals(pendingPermissionAction)){
			ActivityCompat.requestPermissions(JiBaiH5DetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IntentConstant.PERMISSION_EXTERNAL_STORAGE);
		}else {
			ActivityCompat.requestPermissions(JiBaiH5DetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
		}
	}
}
