/*
 * Callback base bound to a Context that answers every failure with the same short toast and leaves
 * onResponse2 to subclasses.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ToastUtil;

import com.squareup.okhttp.Request;

public abstract class OkHttpResultCallback<T, T1> extends OkHttpClientManager.ResultCallback<T, T1> {
    private Context context;

    public OkHttpResultCallback(Context context){
        this.context = context;
    }

    @Override
    public void onStart(Request request) {
        super.onStart(request);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure2(Request request, Exception e) {
        // The toast uses the network-unavailable string whatever the actual exception was, so
        // context must be non-null.
        ToastUtil.showShort(context , context.getResources().getString(R.string.networkavailable));
    }
}
