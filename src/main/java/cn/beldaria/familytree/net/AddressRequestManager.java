/*
 * Requests address data for a province code with a GET tagged with the given context, reporting
 * through the callback.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

public class AddressRequestManager {

    public static void requestAddress(Context context,String prov_code,
                                    OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.getWithTag(UrlConnection.getAddressUrl(prov_code),callback,context);
    }
}
