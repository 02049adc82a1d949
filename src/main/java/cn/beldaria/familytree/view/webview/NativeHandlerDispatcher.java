/*
 * Receives JSON messages that the page sends through the JavaScript bridge and routes each one to
 * a handler. postMessage reads className, methodName, an optional taskId and optional data. It
 * loads the class of that name from the handler subpackage, checks that it extends NativeHandler,
 * and finds a public method with no parameters. It then fills in the handler's task id, data,
 * WebView and context and invokes the method. A failure at any step goes back to the page through
 * a temporary NativeHandler's failure call, under the task id parsed so far.
 */
package cn.beldaria.familytree.view.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于拦截 html 端发来的消息
 */
public class NativeHandlerDispatcher {

    /**
     * Shared across messages and reset to 0 for each one, so an error raised before the id is read
     * is reported under task 0.
     */
    public int taskId = 0;

    /**
     * Not set by the constructor; each handler and error reply receives whatever reference this
     * field holds at dispatch time.
     */
    public WeakReference<WebView> webViewWeakReference;

    public WeakReference<Context> contextWeakReference;

    /**
     * formatter
     * {"className":"Common", "methodName": "getAccount", "taskId": , "data": {"name":"klundf"} }
     */

    public NativeHandlerDispatcher (WeakReference<Context> contextWeakReference) {
        this.contextWeakReference = contextWeakReference;
    }

    /**
     * html 端调用 native 时所走的第一个方法
     * @param message
     */
    @JavascriptInterface
    public void postMessage(String message) {

        Log.d("NativeHandleDispat", "message=>" + message);

        taskId = 0; // 初始化

        //尝试解析 message
        try {

            // get throws JSONException for a missing key, so an absent className or methodName
            // ends in valid_params; the blank checks below catch only empty strings.
            JSONObject jsonObject = new JSONObject(message);

            // take ClassName out
            String className = (String) jsonObject.get("className");

            String methodName = (String) jsonObject.get("methodName");

            if (jsonObject.has("taskId")) {
                taskId = jsonObject.getInt("taskId");
            }

            // storyboard 为 addFamilyFriends 时 taskId 取自 parameter
            if (jsonObject.has("data") && StringUtils.isNotBlank(jsonObject.getString("data"))) {
                // For the addFamilyFriends storyboard, data.parameter.taskId overrides the
                // top-level id:
                // {"taskId":3,"data":{"storyboard":"addFamilyFriends","parameter":{"taskId":9}}}
                // replies to task 9.
                if (jsonObject.getJSONObject("data").has("storyboard") && jsonObject.getJSONObject("data").getString("storyboard").equals("addFamilyFriends")) {
                    taskId = jsonObject.getJSONObject("data").getJSONObject("parameter").getInt("taskId");
                }
            }


            if (className == null || "".equals(className)){
                sendError(taskId, "missing_className", "缺少必要参数类名 className.");
                return;
            }

            if (methodName == null || "".equals(methodName)) {
                sendError(taskId, "missing_params", "缺少必要参数 methodName.");
                return;
            }

            // For example, "Common" loads cn.beldaria.familytree.view.webview.handler.Common,
            // which needs an accessible no-argument constructor.
            Class clazz = Class.forName(getClass().getPackage().getName() + ".handler." + className);
            Object objector = clazz.newInstance();
            if (objector instanceof NativeHandler) {
                ((NativeHandler) objector).init(taskId, this.webViewWeakReference);
            } else {
                sendError(taskId, "valid_className", "不存在的 className.");
                return;
            }

            // getMethod matches only public methods with no parameters, inherited ones included,
            // so all arguments travel in data.
            Method method = objector.getClass().getMethod(methodName);

            // If data is present but not a JSON object, getJSONObject throws and the page receives
            // valid_params.
            if (jsonObject.has("data")) {
                ((NativeHandler) objector).data = jsonObject.getJSONObject("data");
            }

            ((NativeHandler) objector).contextWeakReference = this.contextWeakReference;

            // The handler runs on the thread that called postMessage, and the call returns once
            // the handler method returns.
            invokeHandler(objector, method);

        } catch (ClassNotFoundException e) {

            sendError(taskId, "not_found_class", "没有找到对应的类");

        } catch (JSONException | InstantiationException | IllegalAccessException e) {

            sendError(taskId, "valid_params", "参数格式错误.");

        } catch (NoSuchMethodException e) {

            sendError(taskId, "not_implement_method", "没有实现该方法.");

        } catch (InvocationTargetException e) {
            // Any exception thrown inside the handler method is reported as missing_params,
            // whatever its cause.
            e.printStackTrace();
            sendError(taskId, "missing_params", "缺少对应的参数.");
        }
    }

    /**
     * 具体调用实现类
     * @param objector
     * @param method
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     */
    public void invokeHandler(Object objector,Method method) throws InvocationTargetException, IllegalAccessException {
        // An exception thrown by the target comes back wrapped in InvocationTargetException and is
        // handled in postMessage.
        method.invoke(objector);
    }

    /**
     * 发送错误
     * @param taskId
     * @param errCode
     * @param errMesage
     */
    private void sendError(int taskId, String errCode, String errMesage) {
        // A plain base handler serves only to send the reply, so errors take the same JavaScript
        // callback path as handler results.
        NativeHandler nativeHandler = new NativeHandler();
        nativeHandler.init(taskId, this.webViewWeakReference);
        nativeHandler.contextWeakReference = this.contextWeakReference;
        nativeHandler.failure(errCode, errMesage);
    }

}
