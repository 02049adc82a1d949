/*
 * Holds only constants and no methods: string tokens carried as parameters on jump URLs, integer
 * codes for system-message kinds and for target pages, and status or filter codes for activities,
 * albums, diaries, the tree farm, coupons and daily tasks. Code that receives a URL or message
 * compares the incoming value against these fields, so each value is the contract between sender
 * and handler. The String and primitive fields are static final and set from literals, so javac
 * copies their values into every class that reads them; a changed value takes effect there only
 * after those classes are recompiled. Many values repeat across groups, so a raw value alone does
 * not say which constant was meant.
 */
package cn.beldaria.familytree.constants;

/**
 * Has only static fields and the implicit public no-argument constructor, so there is no instance
 * state and every member is read through the class name.
 */
public class UrlType {

    //跳转url后带的参数------------------------------------------------------------------------------------------
    public static final String URL_TYPE_ZUPU = "zupuge";//族谱
    /**
     * Carries the same Chinese label as the next field but a different value, so the two hot lists
     * are told apart only by the string itself; both are upper case, and String.equals is
     * case-sensitive.
     */
    public static final String URL_TYPE_ZUPU_VIEWS = "ZUPU_HOT_VIEW";//热门家谱榜单
    public static final String URL_TYPE_ZUPU_HOT_SALE = "ZUPU_HOT_SALE";//热门家谱榜单
    public static final String URL_TYPE_ZBTH = "zihaotangbei";//字碑堂碑
    public static final String URL_TYPE_JZYL = "jiazuyuanliu";//家族渊流
    public static final String URL_TYPE_JZZY = "jiazuyuanzuxun";//家族远足
    public static final String URL_TYPE_MERITS = "gongdebang";//功德榜
    public static final String URL_TYPE_MY_ZUPU = "self";//我的族谱
    /**
     * Upper-case "JIATING" is not equal to URL_TYPE_SYS_MSG_SUB_TYPE_JIATING ("jiating") under
     * equals, but the two match under equalsIgnoreCase.
     */
    public static final String URL_TYPE_VERIFY_FAMILY = "JIATING";//加入家庭用户的验证消息
    public static final String URL_TYPE_MSG_JOIN_FAIL = "jiating_invite_fail";//加入家庭认证失败

    /**
     * The square main type is "square" while its sub-type below is "all", so the main type and
     * sub-type for the square never share a string.
     */
    public static final String URL_TYPE_SYS_MSG_TYPE_MY ="my";
    public static final String URL_TYPE_SYS_MSG_TYPE_SQUARE ="square";
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_ZUPU = "zupu";//家谱
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_FARM = "familyMoneyTree";//旺族旺家摇钱树
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_RENMAI ="renmai";
    /**
     * Same value as URL_TYPE_ALL, so a handler that receives "all" cannot tell which of the two
     * constants produced it.
     */
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_SQUARE = "all";// 广场
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_JIBAI = "jibai";// 祭拜
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_XUNGEN = "xungen";// 寻根
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_JIATING = "jiating";//家庭
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_FAMILY_CLAN = "familyClan";//家族
    /**
     * Same value as URL_TYPE_SEARCH_CONTACT.
     */
    public static final String URL_TYPE_SYS_MSG_SUB_TYPE_USER = "user";//我的
    /**
     * Message-kind codes are neither ordered nor contiguous, and several equal page codes below: 4
     * is also URL_VIEW_TYPE_MY_HOME, 7 VIP_RIGHT, 10 GENEALOGY, 11 TASK, 56 DIARY_DETAIL, 1002
     * SHI_ZU, 1006 MY_BADGE, 1007 MY_DIARY. A number has to be read together with the field it
     * arrived in.
     */
    public static final int SYS_MSG_ZUPU = 10;
    public static final int SYS_MSG_FARM = 1002;
    public static final int SYS_MSG_FARM_OTHER = 10021;
    public static final int SYS_MSG_SIGN = 11;
    public static final int SYS_MSG_DIARY = 56;
    public static final int SYS_MSG_SHARE_COMPLETE_INFO = 4;
    public static final int SYS_MSG_SHARE_NAME_CARD = 1006;
    public static final int SYS_MSG_VIP = 7;//会员中心
    /**
     * The negative codes -5, -4 and -1 sit beside positive ones, so a test such as code > 0 would
     * exclude the invite, new-user and root-search kinds.
     */
    public static final int SYS_MSG_INVITE = -5;
    public static final int SYS_MSG_JIBAI = 111;//祭拜
    public static final int SYS_MSG_NEW_USER = -4;//新用户
    public static final int SYS_MSG_COMMENT = 99999;//评论
    public static final int SYS_MSG_XUNGEN = -1;//寻根
    public static final int SYS_MSG_FAMILY = 1007;
    public static final int SYS_MSG_FAMILY_OTHER = 2001;
    /**
     * Equals URL_VIEW_TYPE_CIRCLE and URL_VIEW_TYPE_FAMILY_CLAN, which are also 18.
     */
    public static final int SYS_MSG_FAMILY_CLAN = 18;//家谱设置其他家庭红点
    public static final int SYS_MSG_FAMILY_DYNAMIC = 2000;


    //URL_KEY ESSAY----------------------------------------------------------------------------------------
    public static final String URL_TYPE_MY_ZUPU_FAVORITE = "favorite";
    public static final String URL_TYPE_MY_ZUPU_VIEW = "views";
    public static final String URL_TYPE_MY_ZUPU_BUY = "buy";
    //URL_KEY ESSAY----------------------------------------------------------------------------------------

    //URL_KEY GENEALOGY-------------------------------------------------------------------------------------
    public static final String URL_TYPE_PUBLISH = "publish";
    /**
     * Temple and hall both hold "zongci", so a comparison against either constant matches both; at
     * run time they are interchangeable.
     */
    public static final String URL_TYPE_ANCESTRAL_TEMPLE = "zongci";
    public static final String URL_TYPE_ANCESTRAL_HALL = "zongci";
    public static final String URL_TYPE_CHAMBER = "liaotianshi";
    public static final String URL_TYPE_FAMOUS = "mingren";
    public static final String URL_TYPE_DATA = "ziliao";
    public static final String URL_TYPE_MANGER = "manager";
    /**
     * "guanli" and URL_TYPE_MANGER's "manager" are separate tokens, so a check against one never
     * matches the other.
     */
    public static final String URL_TYPE_FAMILY_CLAN_MANAGER = "guanli";
    public static final String URL_TYPE_TOPIC = "huati";
    /**
     * "news" also belongs to URL_TYPE_FC_NEWS and "talk" to URL_TYPE_FC_TALK.
     */
    public static final String URL_TYPE_TOPIC_NEWS = "news";
    public static final String URL_TYPE_TOPIC_ESSAY = "essay";
    public static final String URL_TYPE_TOPIC_TALK = "talk";
    public static final String URL_TYPE_ALL = "all";
    public static final String URL_TYPE_ORIGIN = "yuanliu";
    public static final String URL_TYPE_COMMENT = "comment";
    public static final String URL_TYPE_FOLLOW = "follow";
    public static final String URL_TYPE_LIKE = "like";
    public static final String URL_TYPE_TAG = "useTags";
    public static final String URL_TYPE_UN_JOIN = "unJoin";// 待办列表，都没加入

    // 家谱权限
    public static final String URL_TYPE_PERMISSION_UPDATE = "familyclan_update";// 更新
    public static final String URL_TYPE_PERMISSION_DELETE = "state_delete";// 删除
    public static final String URL_TYPE_PERMISSION_TOP = "state_top";// 置顶
    public static final String URL_TYPE_PERMISSION_TOPIC_EDIT = "state_edit";// 话题编辑
    public static final String URL_TYPE_PERMISSION_ACTIVITY_EDIT = "activity_edit";
    public static final String URL_TYPE_PERMISSION_ACTIVITY_DELETE = "activity_delete";
    public static final String URL_TYPE_PERMISSION_JT_REMOVE = "jitang_remove";
    public static final String URL_TYPE_PERMISSION_JZZY = "jiazuyuanzuxun_add";//家族远足
    public static final String URL_TYPE_PERMISSION_JZYL = "jiazuyuanliu_add";//家族源流
    public static final String URL_TYPE_PERMISSION_ZBTH = "zihaotangbei_add";//字号堂碑

    /**
     * "pending" equals URL_TYPE_FRIEND_PENDING and "notice" equals URL_TYPE_FC_NOTICE.
     */
    public static final String URL_TYPE_PENDING = "pending";
    public static final String URL_TYPE_NOTICE = "notice";

    // 好友申请状态
    public static final String URL_TYPE_FRIEND_ACCEPTED = "accepted";
    /**
     * The text "false", not a boolean; Boolean.parseBoolean on it gives false, while comparing it
     * to a boolean needs that conversion first.
     */
    public static final String URL_TYPE_FRIEND_NO = "false";
    public static final String URL_TYPE_FRIEND_PENDING = "pending";
    public static final String URL_TYPE_FRIEND_REJECT = "reject";

    public static final String URL_TYPE_REPLY = "reply";
    /**
     * Same value as URL_TYPE_CONTACT_MAIN_PAGE_RECOMMEND.
     */
    public static final String URL_TYPE_RECOMMEND = "recommend";
    public static final String URL_TYPE_ACCEPT = "accept";
    /**
     * Same value as FARM_MEMBER_STATE.
     */
    public static final String URL_TYPE_ACTIVE = "active";
    public static final String URL_TYPE_REFUSE = "refuse";
    public static final String URL_TYPE_CONTACT = "zongQinRenMai";
    public static final String URL_TYPE_ASK = "ask";
    public static final String URL_TYPE_NEW = "new";
    public static final String URL_TYPE_TOTAL = "total";
    public static final String URL_TYPE_WEEK = "week";
    public static final String URL_TYPE_HOT = "hot";
    /**
     * URL_TYPE_NEWS and URL_TYPE_NAME_HOT_NEWS both hold "xinwen"; only the all-news token
     * differs.
     */
    public static final String URL_TYPE_NEWS = "xinwen";
    public static final String URL_TYPE_NAME_HOT_NEWS = "xinwen";
    public static final String URL_TYPE_NAME_ALL_NEWS = "allState";

    //URL_KEY GENEALOGY-------------------------------------------------------------------------------------
    public static final String[] DEFAULT_ALBUM_NAMES = { "全家福相册", "亲子时光相册", "旅游时光相册" };
    /**
     * ALBUM_TYPES and ALBUM_CATEGORIES point to the same three-element array object as
     * DEFAULT_ALBUM_NAMES; final fixes only the reference, so an element written through any of
     * the three names is seen through all of them.
     */
    public static final String[] ALBUM_TYPES = DEFAULT_ALBUM_NAMES;
    public static final String[] ALBUM_CATEGORIES = DEFAULT_ALBUM_NAMES;

    //URL_KEY FAMILY_CLAN-----------------------------------------------------------------------------------
    public static final String URL_TYPE_FC_JOIN = "join";
    public static final String URL_TYPE_FC_NEWS = "news";
    public static final String URL_TYPE_FC_NEW_TIPS = "newTips";
    public static final String URL_TYPE_FC_ACTIVITY = "activity";
    public static final String URL_TYPE_FC_SIGN = "sign";
    public static final String URL_TYPE_FC_NOTICE = "notice";
    public static final String URL_TYPE_FC_TALK = "talk";
    //URL_KEY FAMILY_CLAN-----------------------------------------------------------------------------------

    //URL_KEY RENMAI----------------------------------------------------------------------------------
    public static final String URL_TYPE_CONTACT_MAIN_PAGE_RECOMMEND = "recommend";
    /**
     * Same-city, same-hometown, same-surname and same-trade filters use the camelCase or plain
     * words listed, and "name" and "occupation" read like field names rather than pinyin tokens.
     */
    public static final String URL_TYPE_CONTACT_SAME_CITY = "workCityMen";//同城
    public static final String URL_TYPE_CONTACT_SAME_COUNTRY = "homeCountryMen";//同乡
    public static final String URL_TYPE_CONTACT_SAME_NAME = "name";//同姓
    public static final String URL_TYPE_CONTACT_SAME_OCC = "occupation";//同行
    public static final String URL_TYPE_SEARCH_FAMILY_MASTER = "huizhang";
    public static final String URL_TYPE_SEARCH_CONTACT = "user";
    //跳转url后带的参数-------------------------------------------------------------------------------------

    //页面枚举--------------------------------------------------------------------------------------------
    public static final int URL_VIEW_TYPE_NO_TYPE = 0;
    public static final int URL_VIEW_TYPE_INDEX = 1;
    public static final int URL_VIEW_TYPE_FAMILY_TREE = 2;
    public static final int URL_VIEW_TYPE_ADDRESS_BOOK = 3;
    public static final int URL_VIEW_TYPE_MY_HOME = 4;
    public static final int URL_VIEW_TYPE_MY_VISITOR = 5;
    public static final int URL_VIEW_TYPE_WALLET = 6;
    public static final int URL_VIEW_TYPE_VIP_RIGHT = 7;
    public static final int URL_VIEW_TYPE_MY_POSTER = 8;
    public static final int URL_VIEW_TYPE_WORSHIP = 9;
    public static final int URL_VIEW_TYPE_GENEALOGY = 10;
    public static final int URL_VIEW_TYPE_TASK = 11;
    public static final int URL_VIEW_TYPE_FRIEND_INVITE = 12;
    public static final int URL_VIEW_TYPE_FB_AWARD = 13;
    public static final int URL_VIEW_TYPE_MONEY_TREE = 14;
    public static final int URL_VIEW_TYPE_MONEY_TREE_STATES = 15;
    public static final int URL_VIEW_TYPE_JIBAI_REALSCENE = 16;
    public static final int URL_VIEW_TYPE_FAMILY_SHARE = 17;
    /**
     * CIRCLE and FAMILY_CLAN are both 18, so a switch on the page code cannot route them
     * separately.
     */
    public static final int URL_VIEW_TYPE_CIRCLE = 18;//家庭圈
    public static final int URL_VIEW_TYPE_FAMILY_CLAN = 18;//族谱圈
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_STATE = 19;
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_MESSAGE = 21;//族谱通知
    /**
     * Values are declared out of numeric order: 23 before 22, 322 among the 30s, 1180 among the
     * 1000s. No constant in this class takes 20 or 29, and a range check must use the values
     * rather than the order written here.
     */
    public static final int URL_VIEW_TYPE_Friend_HOME = 23;
    public static final int URL_VIEW_TYPE_FAMILY_ALBUMS = 22;//全家福
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_NEWS = 27;
    public static final int URL_VIEW_TYPE_YUAN_LIU = 28;
    public static final int URL_VIEW_TYPE_ZP_DFZ = 30; //家谱的党风政
    public static final int URL_VIEW_TYPE_ZP_ZHPK = 32; //中华品库
    public static final int URL_VIEW_TYPE_GUOXUE_VIDEO = 322; //国学视频
    public static final int URL_VIEW_TYPE_ZP_GUO_SHI = 31; //国史修家谱
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_ZC = 24;
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_ZPG = 25;
    public static final int URL_VIEW_TYPE_HISTORY_TODAY_DETAIL = 33;
    public static final int URL_VIEW_TYPE_GUOXUE_GUJI = 34;
    public static final int URL_VIEW_TYPE_FAMILY_REMINDER = 26;//家庭提醒
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_MEMBER_CHECK = 0;//家庭和家族的圈子 - 家族待审核成员列表

    /**
     * In the 1000s, 1002 also equals SYS_MSG_FARM, 1006 SYS_MSG_SHARE_NAME_CARD and 1007
     * SYS_MSG_FAMILY.
     */
    public static final int URL_VIEW_TYPE_FARM = 1001;
    public static final int URL_VIEW_TYPE_SESSION = 1003;//会话
    public static final int URL_VIEW_TYPE_MY_ZUPU = 1004;//我的家谱页面
    public static final int URL_VIEW_TYPE_SHI_ZU = 1002;
    public static final int URL_VIEW_TYPE_MY_JIBAI = 1005;
    public static final int URL_VIEW_TYPE_ZIBEI = 1180;//字碑
    public static final int URL_VIEW_TYPE_MY_BADGE = 1006;
    public static final int URL_VIEW_TYPE_MY_DIARY = 1007;
    public static final int URL_VIEW_TYPE_INVITE = 1008;
    public static final int URL_VIEW_TYPE_REMINDED = 1009;
    public static final int URL_VIEW_TYPE_SCHOOL = 1010;
    public static final int URL_VIEW_TYPE_ROLE = 1011;
    public static final int URL_VIEW_TYPE_XUNGEN = 1012;

    /**
     * 111 also equals SYS_MSG_JIBAI; the 88 to 98 block below runs downward from 91 and back up to
     * 98.
     */
    public static final int URL_VIEW_TYPE_ENTRY_MAIN = 100;
    public static final int URL_VIEW_TYPE_HISTORY_TODAY_LIST = 101;
    public static final int URL_VIEW_TYPE_MEMORIAL_DETAIL = 111;//纪念日详情
    public static final int URL_VIEW_TYPE_JIATING_HOME = 91;
    public static final int URL_VIEW_TYPE_JIATING_VISITOR_LIST = 92;//最新访客
    public static final int URL_VIEW_TYPE_JIATING_CLOCK = 93;
    public static final int URL_VIEW_TYPE_LIN_LI = 90;
    public static final int URL_VIEW_TYPE_ZUPU_SEARCH = 89;//家谱搜索
    public static final int URL_VIEW_TYPE_SEARCH = 88;//用户搜索
    public static final int URL_VIEW_TYPE_FAMILY_ALBUMS_PHOTO_LIST = 94;//全家福照片列表

    public static final int URL_VIEW_TYPE_JIATING_REMIND_INDEX = 95;//家庭提醒首页
    public static final int URL_VIEW_TYPE_JIATING_TREE_INDEX = 96;//家庭树首页
    public static final int URL_VIEW_TYPE_JIATING_DYNAMIC_PUBLISH = 97;//发布家庭动态
    public static final int URL_VIEW_TYPE_JIATING_DYNAMIC_UPDATE = 98;//编辑家庭动态

    /**
     * Both entry-jump codes carry the same Chinese note; only 40 and 41 separate them.
     */
    public static final int URL_VIEW_TYPE_ITEM = 40;//词条跳过来
    public static final int URL_VIEW_TYPE_ITEM_RELATION = 41;//词条跳过来

    /**
     * The 50s block is declared out of order (52 after 54), and 56 also equals SYS_MSG_DIARY.
     */
    public static final int URL_VIEW_TYPE_USER_INFO = 50;//个人信息
    public static final int URL_VIEW_TYPE_USER_CERTIFICATION = 51;//用户认证页面
    public static final int URL_VIEW_TYPE_USER_INFO_JOB = 53;//个人信息，工作信息
    public static final int URL_VIEW_TYPE_USER_INFO_EDU = 54;//个人信息，教育信息
    public static final int URL_VIEW_TYPE_USER_CONNECTION = 52;//人脉
    public static final int URL_VIEW_TYPE_USER = 55;//他人跳转个人信息页面
    public static final int URL_VIEW_TYPE_DIARY_DETAIL = 56;//日记详情页
    public static final int URL_VIEW_TYPE_DIARY_TAG_DETAIL = 57;//日记标签详情页
    public static final int URL_VIEW_TYPE_ALBUM_BOOK = 58;//影集
    public static final int URL_VIEW_TYPE_DIARY_SQUARE = 59;//日记广场

    //收藏类型
    public static final long URL_TYPE_DATA_BANK_IMAGE = 1;
    public static final long URL_TYPE_DATA_BANK_VIDEO = 2;
    public static final long URL_TYPE_DATA_BANK_TEXT = 3;

    //消息类型 聊天信息类型
    public static final int URL_TYPE_MSG_TEXT = 0;
    public static final int URL_TYPE_MSG_IMG = 1;
    public static final int URL_TYPE_MSG_TRANSFER = 2;
    //家谱活动类型--------------------------------------------------------------------------------------
    public static final int URL_TYPE_ACT_PLANING = 0;
    public static final int URL_TYPE_ACT_RUNNING = 2;
    public static final int URL_TYPE_ACT_FINISHED = 1;
    public static final int URL_TYPE_ACT_DELETED = 3;
    public static final int URL_TYPE_ACT_CREATOR = 1;
    public static final int URL_TYPE_ACT_MY_JOIN = 2;
    public static final int URL_TYPE_ACT_UN_JOIN = 0;
    /**
     * Capital "Activity" does not equal URL_TYPE_FC_ACTIVITY's "activity" under equals.
     */
    public static final String URL_TYPE_ACTIVITY = "Activity";
    public static final String URL_TYPE_ACT_DESC = "DESC";
    public static final String URL_TYPE_ACT_ASC = "ASC";
    /**
     * -1 sits outside every other activity value here, which run from 0 to 6.
     */
    public static final int URL_TYPE_ACT_ALL = -1;
    public static final int URL_TYPE_ACT_APPLY_UN_START = 3;
    public static final int URL_TYPE_ACT_APPLY_FINISH = 4;
    public static final int URL_TYPE_ACT_APPLY_OVER_LIMIT = 5;
    public static final int URL_TYPE_ACT_PUB = 4;//所参与的活动
    public static final int URL_TYPE_ACT_JOIN = 6;//所参与的已结束的活动
    //家谱活动类型--------------------------------------------------------------------------------------
    //影集创建状态--------------------------------------------------------------------------------------
    public static final int ALBUM_BOOK_UN_PAY = 0;
    public static final int ALBUM_BOOK_PAY_UN_MAKE = 1;
    public static final int ALBUM_BOOK_MAKE = 2;
    //影集创建状态--------------------------------------------------------------------------------------

    /**------------------------------------------------------------------------------------
     * 家谱相册
     ------------------------------------------------------------------------------------**/
    public static final String URL_TYPE_ALBUM = "xiangce";

    public static final String URL_TYPE_ADDRESS_BOOK = "tongxunlu";//通讯录


    /**字碑堂碑类型通用参数------------------------------------------------------------------------------------------**/
    public static final String URL_TYPE_CONSECRATE_VALUE = "consecrateValue";//营造功勋
    public static final String URL_TYPE_FATE = "fateValue";//缘主功勋

    /**-------------------------------------------------------------------------------------------**/


    /**缘起相册类型**/
    public static final String ALBUM_TYPE_PRIVATE = "individual";
    public static final String ALBUM_TYPE_PASSWORD = "password";
    public static final String ALBUM_TYPE_PUBLIC = "public";
    public static final String ALBUM_TYPE_FAMILY = "family";
    public static final String ALBUM_SOURCE_SHARE = "share";
    /**
     * ALBUM_SOURCE_MY_CREATE holds "system"; the string "myCreate" belongs to ALBUM_GET_TYPE_MINE,
     * so source and get-type filters use different tokens.
     */
    public static final String ALBUM_SOURCE_MY_CREATE = "system";
    public static final String ALBUM_SOURCE_FAMILY_TREE = "familyTree";
    public static final String ALBUM_GET_TYPE_MINE = "myCreate";
    public static final String ALBUM_GET_TYPE_FAMILY = "myFamily";
    /**
     * Model values are digit strings, so they must be compared with equals; Integer.parseInt gives
     * -1, 2 and 0, and no model here is "1".
     */
    public static final String ALBUM_BOOK_MODEL_ALL = "-1";
    public static final String ALBUM_BOOK_MODEL_NORMAL = "2";
    public static final String ALBUM_BOOK_MODEL_COVER = "0";

    /**家庭动态**/
    public static final String FAMILY_DYNAMIC_ALL="ALL";
    public static final String FAMILY_DYNAMIC_SELF="SELF";
    public static final String FAMILY_DYNAMIC_ACTIVITY="activity";
    public static final String FAMILY_DYNAMIC_CREATE_FAMILY="create_jiating";
    public static final String FAMILY_DYNAMIC_CLOCK="clock";
    /**
     * "invite" also equals FARM_INVITE_JOIN_FAMILY.
     */
    public static final String FAMILY_DYNAMIC_UPLOAD_INVITE="invite";
    public static final String FAMILY_DYNAMIC_CREATE_ALBUM="CREATE_ALBUMS";

    public static final String FAMILY_DYNAMIC_DEFAULT="default";
    public static final String FAMILY_DYNAMIC_UPLOAD_PIC="upload_pic";
    public static final String FAMILY_DYNAMIC_VOTE="m_vote";
    public static final String FAMILY_DYNAMIC_JOIN="join";
    public static final String FAMILY_DYNAMIC_REMIND="remind";



    /**
     * Gift tiers run 0 to 2 in declared order.
     */
    public static final int FAMILY_GIFT_NORMAL=0;
    public static final int FAMILY_GIFT_VIP=1;
    public static final int FAMILY_GIFT_SUPER_VIP=2;

    /**家庭公开程度**/
    public static final String FAMILY_PUBLIC="public";
    public static final String FAMILY_PRIVATE="private";

    public static final String FAMILY_MEMORIAL_YEAR="PRE_YEAR";
    public static final String FAMILY_MEMORIAL_MONTH="PRE_MON";

    public static final String FARM_TRANSFER="transfer";

    /***筛选圈子***/
    public static final int CIRCLE_FAMILY = 0;
    public static final int CIRCLE_NAME = 1;
    public static final int CIRCLE_INTEREST = -1;


    /***筛选树中朋友***/
    public static final String FARM_FRIEND = "Friend";
    public static final String FARM_SAME_CITY = "SameCity";
    public static final String FARM_MAYBE= "MayBe";


    //闲言家语权限
    public static final String URL_TYPE_DELETE = "deleted";

    /** 日记功能分类 **/
    public static final String DIARY_PRIVATE = "private";//私密
    public static final String DIARY_ANONY = "anonymity";//匿名


    public static final String DIARY_PUBLIC = "public";//公开
    /**
     * Sort keys are snake_case, unlike the camelCase tokens elsewhere, and must match character
     * for character.
     */
    public static final String DIARY_SORT_PUBLISH = "published_at";//以发布时间排序
    public static final String DIARY_SORT_OCCER= "occured_at";//以发生时间排序

    //沃特点击状态
    public static final int DIARY_TASK_COMPLETE =0;
    public static final int DIARY_TASK_GET_REWARD =1;
    public static final int DIARY_TASK_UN_COMPLETE =-1;

    //树园分类
    public static final String FARM_PLANT = "plant";//播种
    public static final String FARM_FRUIT = "Fruit";//采摘果子
    public static final String FARM_WATER = "Water";//浇水
    public static final String FARM_TREE = "Tree";
    public static final String FARM_TREE_UN_RIPED = "UNRIPED";
    public static final String FARM_FRUIT_RIPED = "RIPED";
    public static final String FARM_CALL_HIM = "callHim";//叫他
    public static final String FARM_STEAL = "Steal";//偷水果
    public static final String FARM_COLLECT_FERTILIZER = "CollectFertilizer";//收集小鸟的肥料
    public static final String FARM_PUT_WORM = "PutWorm";//放虫子
    public static final String FARM_SEND_TREE = "sendTree";//送他一颗苗
    public static final String FARM_INVITE_JOIN_FAMILY = "invite";//邀请加入家庭

    //树园通知类型
    public static final String FARM_TASK_TYPE_SIGN = "sign";//签到
    public static final String FARM_TASK_TYPE_UPGRADE_MEMBER = "upgradeMember";//升级
    public static final String FARM_TASK_TYPE_VISITOR_OTHERS = "visitOthers";//访问别人树园
    public static final String FARM_TASK_TYPE_REMIND_WATER = "remindWater";//提醒浇水
    public static final String FARM_TASK_TYPE_BIRTHDAY_REMIND = "birthdayRemind";//提醒生日
    public static final String FARM_TASK_TYPE_TASK_ACTIVITY = "takeActivity";//参加活动
    public static final String FARM_TASK_TYPE_INIT = "init";//初始化树园
    public static final String FARM_TASK_TYPE_CREATE_FAMILY_TREE = "createFamilyTree";//创建家谱
    public static final String FARM_TASK_TYPE_INVITE_MEMBER = "inviteMember";//呼唤成员
    public static final String FARM_TASK_TYPE_FAMILY_TREE_ADD_INFO = "familyTreeAddInfo";//完善家谱信息
    public static final String FARM_TASK_TYPE_CREATE_FAMILY_PHOTO = "createFamilyPhoto";//建立全家福
    public static final String FARM_TASK_TYPE_BROWSE_CALENDAR = "browseCalendar";//传承历史
    public static final String FARM_TASK_TYPE_UPLOAD_PHOTO = "uploadPhoto";//从我做起上传照片
    public static final String FARM_TASK_TYPE_PUBLISH_FAMILY_DYNAMIC = "publishFamilyDynamic";//发布动态
    public static final String FARM_TASK_TYPE_EVERYDAY_CARD = "everydayCard";//每日一首家庭诗
    public static final String FARM_TASK_TYPE_GIFT_WATER = "giftWater";//赠送灵露
    public static final String FARM_TASK_TYPE_ADD_MEMBER = "addMember";//添加成员
    public static final String FARM_TASK_TYPE_SET_TO_ME = "setToMe";//设置为调解人


    //树园种树任务
    public static final String FARM_MEMBER_STATE = "active";
    public static final String FARM_SHOP_COUPON = "coupon";//优惠券
    public static final String FARM_SHOP_TREE = "tree";//树
    public static final String FARM_SHOP_EARTH = "earth";//树坑

    //树园优惠券状态
    public static final String FARM_COUPON_UN_USE = "2";
    public static final String FARM_COUPON_DELETE = "-1";
    public static final String FARM_COUPON_USED = "4";


    //从我做起任务
    public static final String MAIN_TASK_SIGN_IN = "DailySign";//每日签到
    public static final String MAIN_TASK_DIARY = "UsersStatues";//个人状态叙
    public static final String MAIN_TASK_BOOK ="Books" ;//我的相册


    //从我做起缘祖寻亲记录
    public static final String MAIN_ZUPU_UPLOAD_PHOTO = "uploadPhoto";//上传族谱照片
    public static final String MAIN_ZUPU_EDIT = "editInfo";//编辑族谱信息
    public static final String MAIN_ZUPU_ADD = "addIndividual";//增加人物

}
