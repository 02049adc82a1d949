/*
 * Holds the app's shared values: fixed codes as static finals, and process-wide state as plain
 * static fields that any screen can read or overwrite. The mutable fields start at the values
 * shown each time the class loads, so none of them outlives the process.
 */
package cn.beldaria.familytree.constants;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static int actionCode = 0;
    public static final int ACTION_JS_SHARE = 110001;   //分享标识码

    public static String userName = "";

    public static String currentFamilyId = "";

    public static int requestCount = 0;

    /**
     * Starts at -1, below every valid list index.
     */
    public static int selectedIndex = -1;

    public static String appVersion = "";

    public static int loadState = 0;

    public static boolean isLoggedIn = false;

    /**
     * Chest identifiers run from 100 to 102, in the order the names give.
     */
    public static final int BRONZE_CHEST_ID = 100;
    public static final int SLIVER_CHEST_ID = 101;
    public static final int GOLD_CHEST_ID = 102;
    public static final int BACK_STATUS = 123;

    public static List<String> searchHistory = new ArrayList<>();

    public static int chestCount = 0;

    public static int selectedTab = 0;
    public static int position = 0;
    public static int pageNumber = 0;
    public static int maxCount = 99;
    public static int currentId = -1;

    public static final String CHOOSE = "请选择";

    /**
     * Visitor states 0 and 1: per the comments, 0 is someone outside the family and 1 is an
     * outsider who has given gold coins.
     */
    public static final int FAMILY_VISITOR = 0;         //不是家族
    public static final int FAMILY_VISITOR_GIFT = 1;    //不是家族但送过金币

    /**
     * VIP levels skip 2 (none is 0, normal is 1, super is 3), so a level of 2 matches none of
     * these names.
     */
    public static final int VIP_NULL = 0;
    public static final int VIP_NORMAL = 1;
    public static final int VIP_SUPER = 3;

    /**
     * Clan chat message kinds use the negative numbers -1 through -8, one for each kind.
     */
    public static final int FAMILY_CLAN_CHAT_APPLYJOIN = -1;
    public static final int FAMILY_CLAN_CHAT_COME = -2;
    public static final int FAMILY_CLAN_CHAT_DAILYBLESS = -3;
    public static final int FAMILY_CLAN_CHAT_COMMENT = -4;
    public static final int FAMILY_CLAN_CHAT_PUBLISH = -5;
    public static final int FAMILY_CLAN_CHAT_SHARE = -6;
    public static final int FAMILY_CLAN_CHAT_LIKE = -7;
    public static final int FAMILY_CLAN_CHAT_WELCOME = -8;

    /**
     * Request codes 1 to 3 are for group and permission requests. 401 is the HTTP unauthorized
     * status, used here for token errors.
     */
    public static final int REQUEST_CODE_GROUP = 1;
    public static final int REQUEST_PERMISSION_CAMERA = 2;
    public static final int REQUEST_PERMISSION_STORAGE = 3;
    public static final int TOKEN_AUTHORIZE_ERROR = 401;

    public static final int REQUEST_CODE_TAKE = 1001;   //拍照

    /**
     * Album picker codes: 1550 for photos and videos, 1551 for photos only, 1552 for videos only.
     */
    public static final int MATISSE_CHOOSE = 1550;  //相册选择，照片+视频
    public static final int MATISSE_CHOOSE_IMAGE = 1551;    //相册选择，照片
    public static final int MATISSE_CHOOSE_VIDEO = 1552;    //相册选择，视频

    public static final int VIDEO_PICKER = 101;

    public static final String SEX_MALE = "male";
    public static final String SEX_FEMALE = "female";

    /**
     * Column count for grid layouts; it starts at 2 and can be changed at runtime.
     */
    public static int gridColumns = 2;

    public static final int ADD_FAMILY_FRIENDS = 20001;

    public static boolean isDebug = false;

    public static boolean isOffline = false;

    public static boolean isTest = false;

    public static String defaultPassword = "<DEFAULT_PASSWORD>";

    public static String pendingUrl = "";

    public static String defaultImageUrl = "https://imgs0.appsite.example/photos/common/20220425/49842bf5-7ae4-454f-8464-b88cd46677a7.jpeg";

    public static String fontUrl = "https://imgs0.appsite.example/test1/siyuan.otf";

    public static String mapDataUrl = "https://imgs0.appsite.example/AndroidAppData/mapData";

    public static String cachedToken = "";

    public static String lastKeyword = "";

    public static final String PAY_WX = "wx";
    public static final String PAY_ZFB = "zfb";

    public static final int IS_AUTO_WATER_MAX = 200;
    public static final int FARM_MAX_WATER_COUNT = 20;

    /*
     * Process-wide state and switches that the screens read and write.
     */
    public static String token = "";
    /**
     * Session and layout state filled in at runtime; the numeric sizes stay 0 until something sets
     * them.
     */
    public static String deviceId = "";
    public static String lastCity = "";
    public static String cachedPath = "";
    public static int payResult = 0;
    public static int statusBarHeight = 0;
    public static int contentWidth = 0;
    public static int contentHeight = 0;
    public static int defaultFamilyId = 0;
    public static String moneyTreeAddress = "";
    public static int newCommentCount = 0;
    public static int newLoveCount = 0;
    public static int farmId = 0;
    public static String farmCity = "";
    public static String dictValue = "";
    public static String dictImage = "";
    public static List<String> dictLabels = new ArrayList<>();
    public static int zupuRight = 0;
    public static int difangzhiRight = 0;
    public static int gujiRight = 0;
    public static int shipinRight = 0;

    /**
     * Feature switches, all off by default; per its comment, the first one closes the memorial
     * hall feature.
     */
    public static boolean FUNCTION_LOCKED = false;   //纪念馆功能关闭
    public static boolean HIDE_JNG = false;
    public static boolean restrictedMode = false;
    public static boolean hideFarm = false;
    public static boolean filterFengShui = false;
    public static boolean activityPopDisabled = false;
    public static boolean showInvite = false;

    public static String signKey = "YOUR_WECHAT_SERVICE_ID";   //微信客服号

}
