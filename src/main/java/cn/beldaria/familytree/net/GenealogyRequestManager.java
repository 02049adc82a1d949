/*
 * Fetches a user's genealogy with a context-tagged GET whose URL is built from the user id and the
 * extra parameters.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.util.Map;

public class GenealogyRequestManager {

    public static void requestGenealogy(Context context, String user_id, Map<String,String> params,
                                            OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.getWithTag(UrlConnection.getGenealogyUrl(user_id,params),callback,context);
    }


}
