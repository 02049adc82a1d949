/*
 * Receives JSON messages from the page and turns each one into a reflective call on a handler
 * class. It takes a task id from the message, loads a class by name from the handler subpackage,
 * and checks that it is a DefaultNativeHandler. It then fills in the task id, view, data and
 * context, and invokes a public no-argument method chosen by name. Each failure along the way is
 * reported to the page as a failure callback under the same task id. The taskId field is shared
 * across messages and is reset at the start of each one.
 */
package cn.beldaria.familytree.view.defaultwebview;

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

public class DefaultNativeHandlerDispatcher {
  public WeakReference<Context> context;
  public int taskId = 0;
  public WeakReference<WebView> webView;

  public DefaultNativeHandlerDispatcher(WeakReference<Context> context) {
    this.context = context;
  }

  /**
   * Builds a throwaway handler only to reuse its failure JavaScript, using this dispatcher's view
   * and context.
   */
  private void reportError(int taskId, String type, String message) {
    DefaultNativeHandler defaultNativeHandler = new DefaultNativeHandler();
    defaultNativeHandler.setup(taskId, this.webView);
    defaultNativeHandler.context = context;
    defaultNativeHandler.sendFailure(type, message);
  }

  /**
   * Only no-argument methods are called; a handler reads its input from its data field instead.
   */
  public void invokeMethod(Object object, Method method) throws InvocationTargetException, IllegalAccessException {
    method.invoke(object);
  }

  @JavascriptInterface
  public void postMessage(String message) {
    Log.d("NativeHandleDispat", "message=>" + message);
    // Reset so that a message without a taskId does not reuse the previous message's id; such
    // messages report errors under 0.
    this.taskId = 0;
    try {
      JSONObject object = new JSONObject(message);
      // A missing key or a non-string value throws here and ends in the valid_params report.
      String className = (String) object.get("className");
      String methodName = (String) object.get("methodName");

      if (("back".equals(message) && !className.equals("Window"))) {
        // 针对于原生返回web场景 这个场景没taskid 没有回调
      } else if (object.has("taskId")) { // 主动json通信任务才有taskId能回调
        this.taskId = object.getInt("taskId");
      }
      // The addFamilyFriends case overrides the id. For example,
      // {"taskId":3,"data":{"storyboard":"addFamilyFriends","parameter":{"taskId":7}}} replies
      // under 7.
      if (object.has("data") && StringUtils.isNotBlank(object.getString("data"))
          && object.getJSONObject("data").has("storyboard")
          && object.getJSONObject("data").getString("storyboard")
              .equals("addFamilyFriends")) { // 添加直系亲友场景的taskId在parameter中
        this.taskId = object.getJSONObject("data").getJSONObject("parameter").getInt("taskId");
      }
      Log.d("DefaultDispathcer", " class name => " + className);
      Log.d("DefaultDispathcer", " method name => " + methodName);
      if (className == null || "".equals(className)) {
        reportError(this.taskId, "missing_className", "缺少必要参数类名 className.");
        return;
      }
      if (methodName == null || "".equals(methodName)) {
        reportError(this.taskId, "missing_params", "缺少必要参数 methodName.");
        return;
      }
      Log.d("DefaultDispatcher", this.getClass().getPackage().getName() + ".handler." + className);
      // className "Window" resolves to cn.beldaria.familytree.view.defaultwebview.handler.Window.
      // newInstance needs an accessible no-argument constructor.
      Object object2 = Class.forName(this.getClass().getPackage().getName() + ".handler." + className).newInstance();
      if (object2 instanceof DefaultNativeHandler) {
        ((DefaultNativeHandler) object2).setup(this.taskId, this.webView);
      } else {
        reportError(this.taskId, "valid_className", "不存在的 className.");
        return;
      }

      // getMethod finds public methods only, including inherited ones such as success.
      Method method = object2.getClass().getMethod(methodName);
      if (object.has("data")) {
        ((DefaultNativeHandler) object2).data = object.getJSONObject("data");
      }
      ((DefaultNativeHandler) object2).context = this.context;
      this.invokeMethod(object2, method);
    } catch (ClassNotFoundException e) {
      // 没有找到对应的 类 可能是对应的类名出错了
      reportError(this.taskId, "not_found_class", "没有找到对应的类");
    } catch (JSONException | InstantiationException | IllegalAccessException e) {
      // json 格式出错 或者 无法实例化/访问对应的类
      reportError(this.taskId, "valid_params", "参数格式错误.");
    } catch (NoSuchMethodException e) {
      // 反射时候 没有对应的方法
      reportError(this.taskId, "not_implement_method", "没有实现该方法.");
    } catch (InvocationTargetException e) {
      // TODO 处理方法调用参数引发的异常
      e.printStackTrace();
      reportError(this.taskId, "missing_params", "缺少对应的参数.");
    }
  }
}
