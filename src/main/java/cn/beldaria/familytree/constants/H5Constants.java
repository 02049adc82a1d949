/*
 * Keeps the web page addresses the app uses as public static strings. Most are Formatter templates
 * whose %s markers are filled in order, for example an id and then a token. The few without
 * markers are used as they are.
 */
package cn.beldaria.familytree.constants;

public class H5Constants {

    /**
     * Two markers: the first goes into the host name and the second is the token.
     */
    public static String famousPersonUrl = "https://%s.appsite.example/mingren/index.jhtml?token=%s";    //名人主页

    public static String termsUrl = "https://m.appsite.example/zcxy.html";

    public static String privacyUrl = "https://m.appsite.example/yszc.html";

    public static String placeUrl = "https://m.appsite.example/shu/%s/place?token=%s";

    /**
     * Takes a book id and then a user id, per the trailing comment.
     */
    public static String bookShareUrl = "http://m.appsite.example/shu/%s.html?in=%s";  //id,用户id

    public static String orderDetailUrl = "https://m.appsite.example/mall/order/%s?token=%s";  //订单id

    public static String orderListUrl = "https://m.appsite.example/mall/order/list?token=%s";  //订单列表

    public static String termsTokenUrl = "https://m.appsite.example/zcxy.html?token=%s";

    public static String realNameAuthUrl = "https://m.appsite.example/smrz.html";

    public static String mallDetailUrl = "https://m.appsite.example/mall/%s/detail?token=%s";

    public static String guoxueVideoUrl = "https://m.appsite.example/guoxue/vedio_%s/?token=%s";

    public static String gujiDetailUrl = "https://m.appsite.example/guji/%s?token=%s";

    public static String jibaiUrl = "https://m.partnersite.example/?token=%s";

    public static String guoxueVideoHtmlUrl = "https://m.appsite.example/guoxue/vedio_%s.html?token=%s";

    public static String guoxueUrl = "https://m.appsite.example/guoxue/%s?token=%s";

    public static String gujiUrl = "https://m.appsite.example/guji?token=%s";

    /**
     * Three markers, filled in order with family id, user name and invite id. A name with spaces
     * or symbols is inserted as given, since nothing here encodes it.
     */
    public static String familyInviteUrl = "https://m.appsite.example/jiatingInvite?jiatingId=%s&userName=%s&inviteId=%s";

    /**
     * One marker only, the album id; this template has no token parameter.
     */
    public static String albumViewUrl = "https://m.appsite.example/xiangce/%s/view";

    public static String discoverShareUrl = "https://m.appsite.example/hd/fx?userid=%s&id=%s";

    /**
     * The watering and seedling pages each take a user id and then a number.
     */
    public static String waterFarmUrl = "https://m.appsite.example/nongchang/jiaoshui?userId=%s&number=%s";

    public static String treeFarmUrl = "https://m.appsite.example/nongchang/songshumiao?userId=%s&number=%s";

    public static String moneyTreeInviteUrl = "https://m.appsite.example/familyMoneyTreeInvite?jiatingId=%s&userName=%s&inviteId=%s";

    public static String rootSeekUrl = "https://m.appsite.example/xungen?token=%s";

    public static String cardInfoUrl = "https://m.appsite.example/getCardinfo?userId=%s&friendId=%s";

    public static String rootSeekDetailUrl = "https://m.appsite.example/xungen/%s/?token=%s";

    public static String userRootSeekUrl = "https://m.appsite.example/u/%s/xungen?token=%s";

    public static String baikeUrl = "https://m.appsite.example/baike/%s?token=%s";

    /*
     * Pages the screens open under these names.
     */

    public static String ALBUM_BOOK_PAY_URL = "https://m.appsite.example/huace/%s/pay?token=%s";   //画册id,token

    public static String ALBUM_BOOK_SHARE_URL = "https://m.appsite.example/huace/%s.html?in=%s";   //画册id,用户id

    /**
     * Example: formatting with user id 42 and token t puts 42 into the path and t after token=.
     */
    public static String MINE_H5 = "https://m.appsite.example/u/%s?token=%s";   //用户id,token

    public static String DIARY_DETAIL = "https://m.appsite.example/riji/%s?token=%s";   //日记id,token

    public static String INHERIT_DETAIL = "https://m.appsite.example/chuancheng/%s?token=%s";   //id,token

    /**
     * A single marker, for the user id.
     */
    public static String PROXY_BUY_URL = "https://m.appsite.example/daigou?userId=%s";

    /**
     * Surname pinyin first, then user id, per the trailing comment.
     */
    public static String ancestorUrl = "https://m.appsite.example/xingshi/%s/shizu?userId=%s";   //姓氏拼音,用户id

    public static String nameOriginUrl = "https://m.appsite.example/xingshi/%s/qiyuan?userId=%s";   //姓氏拼音,用户id
}
