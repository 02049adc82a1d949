/*
 * Holds app-wide shared values: activity and permission request codes, Intent extra keys,
 * media-picker modes, analytics event names, third-party settings, and a few mutable static flags.
 * Most members are compile-time constants. debugEnabled, requestCount, IS_REMIND_EDITION and
 * paymentResult are plain statics that any code can read or overwrite, and their state is shared
 * by the whole process. Request code values repeat across groups, so a code only identifies a
 * request within the screen that issued it. The same Intent key constant must be used on both the
 * sending and the receiving side.
 */
package cn.beldaria.familytree.utils;

public class Constants
{
    /**
     * This flag is not final, so code elsewhere can switch it at runtime; as a static boolean it
     * starts out false.
     */
    public static boolean debugEnabled;

    /**
     * A process-wide mutable counter starting at 0; this class never changes it, so every update
     * comes from callers.
     */
    public static int requestCount = 0;

    /**
     * 请求码
     */
    public static final int REQUEST_CODE_TAKE = 1001;// 照相

    /**
     * GROUP, BOOK, REGIST and CAMERA all use the value 1, so onActivityResult can only tell them
     * apart by which screen started the request.
     */
    public static final int REQUEST_CODE_GROUP = 1;

    public static final int REQUEST_CODE_BOOK = 1;

    /**
     * The value 2 is shared with REQUEST_CODE_CAMERA_CROP and REQUEST_PERMISSION_CAMERA.
     */
    public static final int REQUEST_CODE_LOGIN = 2;// 登录界面

    public static final int REQUEST_CODE_REGIST = 1;// 注册界面

    /**
     * The value 3 is shared with REQUEST_CODE_FORGET and REQUEST_PERMISSION_STORAGE.
     */
    public static final int REQUEST_CODE_PICK = 3;// 选择系统图片

    public static final int REQUEST_CODE_CAMERA = 1;// 拍照

    public static final int REQUEST_CODE_CAMERA_CROP = 2;// 裁剪图片

    public static final int REQUEST_CODE_FORGET = 3;// 忘记密码

    /**
     * 图片上传
     */
    public static final int IMAGE_PICKER = 10012;

    public static final String BOOK_ACCESS_REQUEST = "book_access_request";


    /**
     * 图片上传
     */
    public static final int UPLOAD_PICKER = 100;

    /**
     * 视频上传
     */
    public static final int VIDEO_PICKER = 101;

    /**
     * 图片上传又拍云变量
     */
    public static final String UPYUN_HOST = "https://images.example";

    /**
     * 权限
     */
    public static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * Permission codes come back through onRequestPermissionsResult rather than onActivityResult,
     * so matching activity request codes do not collide with them.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 3;
    public static final int WRITE_EXTEND_STORE = 6;

    /**
     * access token 的code
     */
    public static final int ACCESSTOKEN_CODE = 401;

    /**
     * 400 and the 401 above match the standard HTTP Bad Request and Unauthorized status codes,
     * which fits the access-token comment on ACCESSTOKEN_CODE.
     */
    public static final int STATUS_CODE = 400;

    /**
     * The hex literal 0x7b equals 123 in decimal.
     */
    public static final int BACK_STATUS = 0x7b;

    /**
     * intent key
     */
    public static final String INTENT_DATA = "data";
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_HINT = "hint";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_PHOTO_URL = "photo_url";
    public static final String INTENT_VIDEO_URL = "video_url";
    public static final String INTENT_TOPIC_URL = "topic_url";
    public static final String INTENT_WEAK_PSW = "";
    public static final String INTENT_CAMERA_TYPE = "camera_type";
    public static final String INTENT_IS_NEWS_TYPE = "news_type";
    public static final String INTENT_FAMILY_NAME = "family_name";
    public static final String INTENT_ACT_ID = "act_id";
    public static final String INTENT_ACT_ROLE = "act_role";
    public static final String INTENT_ACT_DATA = "act_data";
    public static final String INTENT_APP_ID = "app_id";
    public static final String INTENT_PARENT_COMMENT_ID = "parent_comment_id";
    public static final String INTENT_COMMENT_ID = "comment_id";
    public static final String INTENT_TOPIC_ID = "topic_id";
    public static final String INTENT_USER_ID = "user_id";
    public static final String INTENT_FAMILY_ID = "family_id";
    public static final String INTENT_FAMILY_INFO = "family_info";           //家族信息
    public static final String INTENT_FAMILY_PERMISSION = "permission";      //权限
    public static final String INTENT_TOPIC_TYPE = "topic_type";
    public static final String INTENT_COMMENT_DATA = "comment_data";
    public static final String INTENT_TOPIC_DATA_LIST = "topic_data_list";
    public static final String INTENT_TOPIC_DATA = "topic_data";
    public static final String INTENT_USER_AVATAR = "user_avatar";
    public static final String INTENT_USER_NAME = "user_name";
    public static final String INTENT_FAMILY_LIST = "family_list";
    public static final String INTENT_TOPIC_STATE = "topic_state";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_BADGE_DATA = "badge_data";
    public static final String INTENT_FAMILY_ROLE_STATE = "family_role_state";
    public static final String INTENT_IS_OFFICIAL_FAMILY = "is_official";  //判断是否为官方族
    public static final String INTENT_RESULT_MSG = "result_msg";


    /**
     * Intent photo can check only/ video can check only
     */
    public static final int INTENT_PHOTO_ONLY = 0;
    public static final int INTENT_VIDEO_ONLY = 1;
    public static final int INTENT_VIDEO_PHOTO_BOTH = 2;

    /**
     * friends add access
     */
    public static final int ADD_FAMILY_FRIENDS = 20001;

    /**
     * js action
     * action = webJS
     */
    public static final int ACTION_JS_SHARE = 110001;

    /**
     * Plain concatenation with no separator between channel and version. For example, channel
     * "beta", versionName "1.2.0" and gitVersion 57 give "beta1.2.0-develop57". A null channel or
     * versionName becomes the text "null", by Java string concatenation.
     */
    public static final String buildDevelopName(String channel, String versionName, int gitVersion) {
        return channel + versionName + "-develop" + gitVersion;
    }

    /**
     * 图片上传又拍云空间名
     */

    public static final String SPACE = "ft-files";

    /*钥匙串*/
    public static final String CLIENT_ID = "";
    public static final String CLIENT_SECRET = "";

    /**
     * 图片media 切换
     */
    public static final String STATUS_IMAGE = "STATUS_IMAGE";

    /**
     * 腾讯IM
     */
    public static final String SHAKEY = "";
    public static final String N4JSHAKEY = "";
    public static final String PASSWORD = "";

    public static final String CHOOSE = "";
    public static final String OPERATER = "appoperator";
    public static final String CALL_FORMAT = "";

    /**
     * 1550 is followed by 1551 for image and 1552 for video, so the three MATISSE codes form one
     * consecutive block.
     */
    public static final int MATISSE_CHOOSE = 1550;

    /**
     * 性别
     */
    public static final String SEX_MALE = "male";
    public static final String SEX_FEMALE = "female";
    /**
     * matisse add video/photo 图片定义 视频定义
     * 1551 图片
     * 1552 视频
     */
    public static final int MATISSE_CHOOSE_IMAGE = 1551;
    public static final int MATISSE_CHOOSE_VIDEO = 1552;
    /**
     * 阿里云电话接口
     */
    public static final String ALI_PHONENUMBER = "";

    /**
     * 参数类型
     */
    public static final int INPUT_TYPE_PHONE = 0;           //手机号
    public static final int INPUT_TYPE_USEER_INFO = 1;      //个人信息
    public static final int INPUT_TYPE_INTRO = 2;           //个人简介
    public static final int INPUT_TYPE_TEXT = 3;           //文本

    /**
     * 第三方平台 key
     */
    public static final String BAIDU_KEY = "";
    public static final String QQ_APPID = "";
    public static final String WX_AUTH_APP_ID = "";
    public static final String WX_AUTH_APP_SECRE = "";

    /**
     * 宝箱 ID
     */
    public static final int BRONZE_CHEST_ID = 100;
    public static final int SLIVER_CHEST_ID = 101;
    public static final int GOLD_CHEST_ID = 102;

    /**
     * UM 统计数据
     */
    public static final String UM_BOTTOM_SY = "click_shouye";                     //首页
    public static final String UM_BOTTOM_JT = "click_jiating";                     //家庭
    public static final String UM_BOTTOM_JZQ = "";
    public static final String UM_BOTTOM_RM = "click_renmai";                       //人脉
    public static final String UM_BOTTOM_WD = "click_wode";                       //我的

    /**
     * The family-circle events share the prefix "click_jzq_", followed by the action or section
     * name.
     */
    public static final String UM_FAMILY_CIRCLE_QB = "click_jzq_quanbu";          //全部
    public static final String UM_FAMILY_CIRCLE_XW = "click_jzq_xinwen";          //新闻
    public static final String UM_FAMILY_CIRCLE_HT = "click_jzq_huati";           //话题
    public static final String UM_FAMILY_CIRCLE_WD = "click_jzq_wenda";           //问答
    public static final String UM_FAMILY_CIRCLE_ZL = "";
    public static final String UM_FAMILY_CIRCLE_XQ = "click_jzq_xiangqin";       //相亲
    public static final String UM_FAMILY_CIRCLE_RM = "click_jzq_remen";          //热门
    public static final String UM_FAMILY_CIRCLE_MR = "click_jzq_mingren";         //名人
    public static final String UM_FAMILY_CIRCLE_ZX = "click_jzq_zuixin";          //最新
    public static final String UM_FAMILY_CIRCLE_TX = "click_jzq_tongxing";         //同姓
    public static final String UM_FAMILY_CIRCLE_TC = "click_jzq_tongcheng";        //同城
    public static final String UM_FAMILY_CIRCLE_GDB = "click_jzq_gongdebang";      //功德榜
    public static final String UM_FAMILY_CIRCLE_TXL = "click_jzq_tongxunlu";       //通讯录
    public static final String UM_FAMILY_CIRCLE_ZC = "click_jzq_zongci";          //宗祠

    public static final String UM_FAMILY_CIRCLE_GZ = "";
    public static final String UM_FAMILY_CIRCLE_ZP = "";

    public static final String UM_FAMILY_CIRCLE_YL = "";

    public static final String UM_FAMILY_CIRCLE_PL = "click_jzq_pinglun";                   //评论
    public static final String UM_FAMILY_CIRCLE_DZ = "click_jzq_dianzan";                   //点赞
    public static final String UM_FAMILY_CIRCLE_ACTIVITY = "click_jzq_activity";            //点击活动
    public static final String UM_FAMILY_CIRCLE_ACTIVITY_DETAIL = "click_jzq_activity_detail";  //活动详情


    public static final String UM_FAMILY_CIRCLE_NEWS_DZ = "click_jzq_news_dianzan";            //新闻点赞

    public static final String UM_FAMILY_CIRCLE_NEWS_PL = "click_jzq_new_pinglun";             //新闻评论

    public static final String UM_FAMILY_CIRCLE_NEWS_FX = "click_jzq_new_fenxiang";            //新闻分享

    public static final String UM_FAMILY_CIRCLE_NEWS_XQ = "click_jzq_news_xiangqin";            //新闻详情

    public static final String UM_FAMILY_CIRCLE_TOPIC_PL = "click_jzq_topic_pinglun";           //topic评论

    public static final String UM_FAMILY_CIRCLE_TOPIC_DZ = "click_jzq_topic_dianzan";          //topic点赞

    public static final String UM_FAMILY_CIRCLE_TOPIC_FX = "click_jzq_topic_fenxiang";          //topic分享

    public static final String UM_FAMILY_CIRCLE_TOPIC_XQ = "click_jzq_topic_xiangqin";          //topic详情

    /**
     * Event identifiers for the entries on the main tab.
     */
    public static final String UM_MAIN_TAB_ZGJM = "click_zhougongjiemeng";                 //周公解梦
    public static final String UM_MAIN_TAB_SPJ = "click_shaipujie";
    public static final String UM_MAIN_TAB_LHL = "click_laohuangli";                       //老黄历
    public static final String UM_MAIN_TAB_LB = "click_lingbi";
    public static final String UM_MAIN_TAB_ZP = "";
    public static final String UM_MAIN_TAB_HY = "";
    public static final String UM_MAIN_TAB_QYZ = "";
    public static final String UM_MAIN_TAB_YQS = "";
    public static final String UM_MAIN_TAB_TG = "click_tuiguang";                          //推广
    public static final String UM_MAIN_TAB_SRTX = "click_shengritixing";                   //生日提醒
    public static final String UM_MAIN_TAB_JTXC = "click_jiatingxiangce";                  //家庭相册
    public static final String UM_MAIN_TAB_JB = "";




    /**
     * 勋章使用
     */
    public static final String UM_MEDAL_MY = "click_medal_my";
    public static final String UM_MEDAL_OTHER = "click_medal_other";

    /**
     * 版本更新提醒开关
     */
    public static boolean IS_REMIND_EDITION = false;

    /**
     * H5 支付结果：2 成功，1 失败，0 无
     */
    public static int paymentResult = 0;

    /**
     * The ordinals here are Image 0, Normal 1 and Video 2. They do not line up with
     * INTENT_PHOTO_ONLY and the related ints, so the two encodings must not be mixed.
     */
    public enum StatusType {
        Image,
        Normal,
        Video
    }
}
