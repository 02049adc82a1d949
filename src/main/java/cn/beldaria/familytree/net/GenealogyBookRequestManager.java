/*
 * Fetches one genealogy book with a context-tagged GET whose URL is built from the id and the
 * parameters.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.util.Map;

public class GenealogyBookRequestManager {

    public static void requestGenealogyBook(Context context, String id, Map<String,String> params,
                                    OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.getWithTag(UrlConnection.getGenealogyBookUrl(id,params),callback,context);
    }


}
