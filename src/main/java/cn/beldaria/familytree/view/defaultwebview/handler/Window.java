/*
 * Handles web-page window requests. show reads "type", matched without regard to case, and acts on
 * it: a URL opens in DefaultZupuWebViewActivity, and a PACKAGE uri opens a file under the app's
 * root path once isInsideRoot confirms it stays there. For NATIVE, show either starts the Activity
 * named by "controller" with extras from getParams, or creates the named DefaultNativeHandler
 * subclass, gives it this handler's taskId, webView, data and context, and runs its "storyboard"
 * method through callMethod. Every JSON or reflection error is caught and reported as
 * unsupport_operation. back finishes the top activity held by ActivitiesManager.
 */
package cn.beldaria.familytree.view.defaultwebview.handler;

import android.app.Activity;
import android.util.Log;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.utils.StringUtil;
import cn.beldaria.familytree.view.defaultwebview.DefaultNativeHandler;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Window extends DefaultNativeHandler {
    /**
     * Upper-case type names that show compares against the upper-cased "type" value.
     */
    String URL = "URL";
    String URL_AUTH = "URL_AND_AUTH";
    String PACKAGE = "PACKAGE";
    String NATIVE = "NATIVE";

    public void show() {
        try {
            String type = data.getString("type");
            Log.d("Window", "LoadDefaultWindlow");
            // Because of toUpperCase, "url", "Url" and "URL" all select this branch.
            if (URL.equals(type.toUpperCase())) {
                //加载h5
                Log.d("Window", "default window 1");
                String url = data.getString("url");

                if (!StringUtil.isEmpty(url)) {
                    HashMap<String, Serializable> params = new HashMap<String, Serializable>();
                    params.put("url", url);

                    // A right-bar script is attached only when options.addRightItem exists; it
                    // travels as action_value together with the fixed action_code 110001. If
                    // "script" is missing, a JSONException sends the call to the catch below.
                    if (data.has("options")) {
                        JSONObject options = data.getJSONObject("options");
                        if (options.has("addRightItem")) {
                            JSONObject right = options.getJSONObject("addRightItem");
                            String script = right.getString("script");
                            params.put("action_value", script);
                            params.put("action_code", 110001);
                        }
                    }
                    Utilities.startActivityWithExtras(getContext(), DefaultZupuWebViewActivity.class, params);

                } else {
                    failure("missing_params", "缺少必要参数 uri");
                }
            } else if (PACKAGE.equals(type.toUpperCase())) {
                //加载相对于app包内的本地文件
                Log.d("Window", "default window 2");
                String uri = data.getString("uri");
                if (!StringUtil.isEmpty(uri)) {
                    HashMap<String, Serializable> params = new HashMap<String, Serializable>();
                    String path = FileUtil.getRootPath(getContext());
                    // The requested file must resolve inside the app root; otherwise the call is
                    // refused before any activity starts.
                    if (!isInsideRoot(path, uri)) {
                        failure("unsupport_operation", "不支持的操作类型");
                        return;
                    }
                    uri = "file://" + path + uri;
                    params.put("url", uri);
                    Utilities.startActivityWithExtras(getContext(), DefaultZupuWebViewActivity.class, params);

                } else {
                    failure("missing_params", "缺少必要参数 uri");
                }
            } else if (NATIVE.equals(type.toUpperCase())) {
                //本地app原生页面
                Log.d("Window", "default window 3");
                String controller = data.getString("controller");

                // One legacy activity name is redirected to its replacement, and the bare name
                // "Individual" is resolved in this handler's own package, giving
                // "cn.beldaria.familytree.view.defaultwebview.handler.Individual".
                if ("cn.beldaria.familytree.activity.GenealogyBookActivity".equals(controller)) {
                    controller = "cn.beldaria.familytree.activity.DefaultGenealogyBookActivity";
                } else if (controller.equals("Individual")) {
                    controller = this.getClass().getPackage().getName() + "." + controller;
                }

                if (data.has("storyboard")) {
                    //调用指定方法
                    String storyboard = data.getString("storyboard");
                    Class<?> handlerClass = Class.forName(controller);
                    // Only DefaultNativeHandler subclasses may be created here, so "controller"
                    // cannot name an arbitrary class.
                    if (!DefaultNativeHandler.class.isAssignableFrom(handlerClass)) {
                        failure("unsupport_operation", "不支持的操作类型");
                        return;
                    }
                    // getMethod finds only public no-argument methods. The declaring-class check
                    // then rejects methods inherited from DefaultNativeHandler itself or from
                    // classes outside the handler hierarchy, such as Object.
                    Method handlerMethod = handlerClass.getMethod(storyboard);
                    Class<?> declaringClass = handlerMethod.getDeclaringClass();
                    if (!DefaultNativeHandler.class.isAssignableFrom(declaringClass)
                            || declaringClass == DefaultNativeHandler.class) {
                        failure("unsupport_operation", "不支持的操作类型");
                        return;
                    }
                    // Requires an accessible no-argument constructor; otherwise
                    // InstantiationException or IllegalAccessException is caught below.
                    Object instance = handlerClass.newInstance();


                    // The new handler takes over this request's taskId, webView, data and context,
                    // so its own success or failure calls answer the same web-page request.
                    if (instance instanceof DefaultNativeHandler) {
                        ((DefaultNativeHandler) instance).taskId = this.taskId;
                        ((DefaultNativeHandler) instance).webView = this.webView;
                    }

                    final Method method = instance.getClass().getMethod(storyboard);

                    if(data!=null){
                        ((DefaultNativeHandler) instance).data=data;
                    }
                    ((DefaultNativeHandler) instance).context=context;
                    callMethod(instance, method);

                } else {
                    if (controller.equals("cn.beldaria.familytree.activity.individual.IndividualInfomationActivity")) {
                        Log.d("Window", "controller => " + controller);
                        Class<?> clazz = Class.forName(controller);
                        // Only Activity subclasses are started, with the request's "parameter"
                        // object converted into extras.
                        if (!Activity.class.isAssignableFrom(clazz)) {
                            failure("unsupport_operation", "不支持的操作类型");
                            return;
                        }
                        Utilities.startActivityWithExtras(getContext(), clazz, getParams());
                    } else {
                        Log.d("Window", "controller => " + controller);
                        Class<?> clazz = Class.forName(controller);
                        if (!Activity.class.isAssignableFrom(clazz)) {
                            failure("unsupport_operation", "不支持的操作类型");
                            return;
                        }
                        Utilities.startActivityWithExtras(getContext(), clazz, getParams());
                    }
                }
            } else if (URL_AUTH.equals(type.toUpperCase())) {
                //URL_AND_AUTH is accepted without any action

            } else {
                failure("unsupport_operation", "不支持的操作类型");
            }
        } catch (JSONException e) {
            failure("unsupport_operation", "不支持的操作类型");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            failure("unsupport_operation", "不支持的操作类型");
        } catch (InstantiationException e) {
            e.printStackTrace();
            failure("unsupport_operation", "不支持的操作类型");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            failure("unsupport_operation", "不支持的操作类型");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            failure("unsupport_operation", "不支持的操作类型");
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.printStackTrace();
            failure("unsupport_operation", "不支持的操作类型");
        }
    }

    /**
     * Invokes a public no-argument method; an exception thrown inside it arrives wrapped in
     * InvocationTargetException.
     */
    public void callMethod(Object instance, Method method) throws java.lang.reflect.InvocationTargetException, IllegalAccessException {
        method.invoke(instance);
    }

    public void back() {
        Activity topActivity = ActivitiesManager.getInstance().getTopActivity();
        topActivity.finish();
    }

    /**
     * Compares canonical paths, so ".." segments are resolved before the check: with root "/r",
     * "/web/a.html" is inside, while "/../etc" resolves to "/etc" and is refused. An IOException
     * also counts as outside.
     */
    private boolean isInsideRoot(String root, String relative) {
        try {
            String base = new File(root).getCanonicalPath();
            String target = new File(root + relative).getCanonicalPath();
            // Requiring the separator after base stops a sibling such as "/r2" from passing as
            // inside "/r".
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取参数
     */
    private HashMap<String, Serializable> getParams() {
        // If "parameter" is absent, getJSONObject throws, failure "403" is reported, and the empty
        // map is still returned, so the activity opens with no extras.
        HashMap<String, Serializable> params = new HashMap<String, Serializable>();
        try {
            JSONObject parameter = data.getJSONObject("parameter");
            if (parameter != null) {
                Iterator keys = parameter.keys();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next());
                    Object value = parameter.get(key);
                    // Serializable values are kept as they are, JSONObject.NULL becomes null, and
                    // any other value is stored as its toString() text.
                    params.put(key, value instanceof Serializable ? (Serializable) value : JSONObject.NULL.equals(value) ? null : value.toString());
                }
            }

        } catch (JSONException e) {
            failure("403", "不支持的参数");
        }

        return params;
    }

}
