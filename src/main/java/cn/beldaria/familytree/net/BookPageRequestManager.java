/*
 * Static wrappers for page requests on a book URL, all answered through the callback. requestPage
 * appends its parameters to the page URL for a tagged GET, and postPageArray posts a JSON array
 * with custom headers to the pages URL. requestPageList sends a PUT to a single page's URL, and
 * requestSortedPages sends a DELETE with the given parameters to that page's sort action URL.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;

public class BookPageRequestManager {


    public static void requestPage(Context context, String book_url, String pageId, Map<String,String> params,
                                       OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.getWithTag(UrlConnection.appendParams(UrlConnection.getPageUrl(book_url,pageId),params),callback,context);
    }


    public static void postPageArray(Context context, String book_url, Map<String,String> headers,
                                     JSONArray params,
                                   OkHttpClientManager.ResultCallback callback){

        OkHttpClientManager.postJson(UrlConnection.getPagesUrl(book_url),headers, params ,callback,context);
    }



    public static void requestPageList(Context context, String book_url, String pageId, Map<String,String> params,
                                   OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.put2(UrlConnection.getPageItemUrl(book_url,pageId),params,callback,context);
    }


    public static void requestSortedPages(Context context, String book_url, String page_id, Map<String,String> params,
                                       OkHttpClientManager.ResultCallback callback){
        OkHttpClientManager.delete2(UrlConnection.getPageActionUrl(book_url,page_id,"sort"),params,callback,context);
    }




}
