/*
 * Holds the JSON keys for reading server responses and the Chinese messages for timeouts, network
 * or server errors, and empty content; the key fields are not final.
 */
package cn.beldaria.familytree.net;

/**
 * 请求网络返回提示语
 */
public class HttpConstants {
	public static String CODE_KEY = "code";
	public static String BODY_MESSAGE_KEY = "body_message";
	public static String MESSAGE_KEY = "message";
	public static String SUCCESS_KEY = "success";
	public static final String MSG_STR_CONNECT_TIMEOUT = "连接超时，请检查网络或稍后重试";
	public static final String MSG_STR_NET_ERROR = "网络异常，请检查网络或稍后重试";
	public static final String MSG_STR_SERVER_ERROR = "连接服务器出错，请检查网络或稍后重试";
	public static final String MSG_STR_RESPONSE_TIMEOUT = "连接超时，请检查网络或稍后重试";
	public static final String MSG_NO_CONTENT = "暂无内容";
}
