/*
 * Static wrappers that map catalog operations onto OkHttpClientManager calls, each tagged with the
 * context and answered through the callback. Catalog lists and details are GETs whose parameters
 * go into the URL. requestCatalogWithParams hands its parameters to a POST on the catalog URL, and
 * requestCatalogItem sends a PUT whose URL carries both the id and the new name.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.util.Map;

public class BookCatelogRequestManager {

    public static void requestCatalogs(Context context,String token,Map<String,String> params,
                                    OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.getWithTag(UrlConnection.getCatalogsUrl(token, params),callback,context);
    }

    public static void requestCatalogDetail(Context context,String id,Map<String,String> params,
                                       OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.getWithTag(UrlConnection.getCatalogDetailUrl(id, params),callback,context);
    }



    public static void requestCatalogWithParams(Context context,String id,Map<String,String> params,
                                            OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.postWithTag(UrlConnection.getCatalogUrl(id),params,callback,context);
    }


    //更新名录名称
    public static void requestCatalogItem(Context context,String id, String name,Map<String,String> params,
                                            OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.put2(UrlConnection.getCatalogItemUrl(id,name),params,callback,context);
    }


}
