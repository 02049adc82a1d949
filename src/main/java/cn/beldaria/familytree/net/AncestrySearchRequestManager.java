/*
 * Runs an ancestry search as an untagged GET with the parameters built into the URL; the context
 * argument is not used.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.util.Map;

public class AncestrySearchRequestManager {

    public static void search(Context context, Map<String,String> params,
                                    OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.get(UrlConnection.getAncestrySearchUrl(params),callback);
    }
}
