/*
 * OkHttp interceptor that adds device and session headers to each request, then inspects the JSON
 * reply without consuming it. It logs the URL, the request body length and the response text. When
 * the reply signals an expired login, it notifies every registered callback. When a log file is
 * configured, it appends failed exchanges to that file. The response goes back to the chain
 * unchanged.
 */
package cn.beldaria.familytree.api;

import android.os.Build;
import android.text.TextUtils;

import cn.beldaria.common.utils.DeviceIdUtil;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.net.UrlConnection;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

/**
 * 网络请求返回的拦截器
 */
public class FamilyTreeInterceptor implements Interceptor
{
	private final Charset charset = StandardCharsets.UTF_8;
	private String version = "6.6.7";
	private String deviceId;
	private JsonParser jsonParser = new JsonParser();
	/**
	 * Keyed so a caller can later remove its own callback; registering an existing key replaces
	 * the earlier callback.
	 */
	private HashMap<String, InterceptorCallBack> callBacks;

	public FamilyTreeInterceptor()
	{
		callBacks = new HashMap<>();
		// Read once at construction and sent on every request.
		deviceId = DeviceIdUtil.getDeviceId();
		LogHelper.getInstance().info("  version : " + version + "  Phone：" + Build.BRAND + "  PhoneType：" + Build.MODEL);
	}

	public void registerCallBack(String key, InterceptorCallBack back)
	{
		callBacks.put(key, back);
	}

	public void unregisterCallBack(String key)
	{
		callBacks.remove(key);
	}

	@NotNull
	@Override
	public Response intercept(Chain chain) throws IOException
	{
		// Header values are built on each call, so timestamp and the token taken from
		// Constants.userName reflect the moment of the request; addHeader appends, so a header
		// already on the request would be sent twice.
		Request request = chain.request();
		//修改request中的Header
		Request newRequest = request.newBuilder()
				.addHeader("deviceType", "android")
				.addHeader("mobileType", Build.BRAND)
				.addHeader("version", version)
				.addHeader("PhoneType", Build.MODEL)
				.addHeader("deviceId", deviceId)
				.addHeader("token", Constants.userName)
				.addHeader("timestamp", System.currentTimeMillis() + "")
				.method(request.method(), request.body())
				.build();
		String url = newRequest.url().toString();
		RequestBody body = newRequest.body();
		String requestBody = null;
		// The body is copied into a scratch buffer only so that its decoded length can be logged.
		if (body != null)
		{
			Buffer buffer = new Buffer();
			body.writeTo(buffer);
			Charset charset = this.charset;
			MediaType contentType = body.contentType();
			if (contentType != null)
			{
				// A charset named in the content type wins; otherwise UTF-8 is used.
				charset = contentType.charset(this.charset);
			}
			requestBody = buffer.readString(charset);
		}

		Response response = chain.proceed(newRequest);

		int code = 0;
		int status = 0;
		String responseJson;
		ResponseBody responseBody = response.body();
		BufferedSource source = responseBody.source();
		// Loads the whole body into the source's own buffer; the text is then read from a clone,
		// so the caller can still read the response.
		source.request(Long.MAX_VALUE); // Buffer the entire body.
		Buffer buffer = source.buffer();
		// The response side falls back to the platform default charset, unlike the request side,
		// which uses UTF-8.
		Charset charset = Charset.defaultCharset();
		MediaType contentType = responseBody.contentType();
		if (contentType != null)
		{
			charset = contentType.charset(charset);
		}
		responseJson = buffer.clone().readString(charset);
		if (!TextUtils.isEmpty(responseJson))
		{
			try
			{
				// Any failure here, such as a non-object body, is logged and ignored. The values
				// already read are kept.
				JsonObject jsonObject = (JsonObject) jsonParser.parse(responseJson);
				if (jsonObject.has("code"))
				{
					code = jsonObject.get("code").getAsInt();
					String message = jsonObject.has("message") && !jsonObject.get("message").isJsonNull() ? jsonObject.get("message").getAsString() : null;
					// Login counts as expired on code 401, or on code -1 with one of three fixed
					// messages; for example, code -1 with any other message triggers no callbacks.
					boolean isLoginError = code == -1 && ("用户不存在".equals(message) || "用户未登录".equals(message) || "请重新登录".equals(message));
					if (code == 401 || isLoginError)
					{
						//登录过期了
						for (String key : callBacks.keySet())
						{
							InterceptorCallBack back = callBacks.get(key);
							if (back != null)
							{
								back.onLoginExpired();
							}
						}
					}
				}

				if (jsonObject.has("status"))
				{
					status = jsonObject.get("status").getAsInt();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				LogHelper.getInstance().logError(responseJson);
			}
		}

		LogHelper.getInstance().log("-----------------------------------------------------------------------------\n");
		LogHelper.getInstance().log("请求 Url : " + url + " \n传参长度： " + (requestBody == null ? 0 : requestBody.length()));
		LogHelper.getInstance().log("后台返回 json  : " + responseJson);
		LogHelper.getInstance().log("-----------------------------------------------------------------------------");

		// Example: code 0, 1, 2 or 700 with status 200 is not an error, while code 3 or status 404
		// is. A missing code or status stays 0, so a body that failed to parse before these were
		// read also counts as success.
		boolean isError = status == 500 || status == 404 ||
				(code != 0 && code != 2 && code != 1 && code != 700);

		//网络或后台异常时写入日志文件
		if (isError && !TextUtils.isEmpty(LocalConstant.logFile))
		{
			// The base URL is stripped, so only the path and method are saved with the body length
			// and the response text.
			String saveString = "-----------------------------------------------------------------------------\n" +
					"ErrorTag : " + LocalConstant.releasePath + "\n";
			saveString += "request url : " + url.replace(UrlConnection.BASE_URL, "") + "    " + newRequest.method() + " body length : " + (requestBody == null ? 0 : requestBody.length()) + "\n";
			saveString += "response json  : " + responseJson + "\n";
			FileUtil.writeToFile(LocalConstant.logFile, saveString);
		}
		// The original response is returned; its body is still unread because only a clone of the
		// buffer was consumed.
		return response;
	}

	/**
	 * Invoked from intercept, on the thread running the network call, when a reply signals an
	 * expired login.
	 */
	public interface InterceptorCallBack
	{
		/**
		 * 登录过期
		 */
		void onLoginExpired();
	}
}
