/*
 * Collects fixed string and integer codes: type keywords, status, sort and permission strings, and
 * numeric membership, activity, message, chat-event and view-type codes. Every member is static,
 * and every member except emptyText is final, so the rest are compile-time constants. Several
 * names share one value, in both the strings and the ints. Code that compares or switches on such
 * a value cannot tell those names apart.
 */
package cn.beldaria.familytree.constants;

public class UrlConstants {
    /**
     * The only non-final field, so any code can reassign it, and every reader then sees the new
     * value.
     */
    public static String emptyText = "";
    /**
     * Matches the HTTP 401 Unauthorized status code.
     */
    public static final int TOKEN_AUTHORIZE_ERROR = 401;// token权限认证错误

    /**
     * 普通用户
     */
    public static final int VIP_NULL = 0;
    /**
     * 普通vip会员
     */
    public static final int VIP_NORMAL = 1;
    /**
     * 超级vip会员
     */
    public static final int VIP_SUPER = 2;

    /**
     * The keywords in this block are distinct from one another. URL_TYPE_NEWS shares its value
     * with URL_TYPE_NAME_HOT_NEWS, and URL_TYPE_ANCESTRAL_HALL shares its value with
     * URL_TYPE_ANCESTRAL_TEMPLE further down.
     */
    public static final String URL_TYPE_DATA = "ziliao";
    public static final String URL_TYPE_JZYL = "jiazuyuanliu";//家族源流
    public static final String URL_TYPE_JZZY = "jiazuyuanzuxun";//家族源祖训
    public static final String URL_TYPE_ORIGIN = "yuanliu";//源流
    public static final String URL_TYPE_ZUPU = "zupuge";//族谱阁
    public static final String URL_TYPE_ALBUM = "xiangce";//相册
    public static final String URL_TYPE_NEWS = "xinwen";//新闻
    public static final String URL_TYPE_MERITS = "gongdebang";//功德榜
    public static final String URL_TYPE_ANCESTRAL_HALL = "zongci";//宗祠
    public static final String URL_TYPE_ZBTH = "zihaotangbei";//字号堂碑
    public static final String URL_TYPE_MANGER = "manager";//家族管理员类型

    /**数据库项目 图片分类**/
    public static final long URL_TYPE_DATA_BANK_IMAGE = 1;

    /**数据库项目 视频分类**/
    public static final long URL_TYPE_DATA_BANK_VIDEO = 2;

    /**数据库项目 文本分类**/
    public static final long URL_TYPE_DATA_BANK_TEXT = 3;

    /**
     * 申请好友 url
     */
    public static final String URL_NEED_LOG = "app/rest/Cation/addFriend";

    /**
     * ACTIVE url 中类型
     */
    public static final String URL_TYPE_ACTIVE = "active";
    /**
     * Same value as URL_TYPE_FRIEND_PENDING below, so the two compare equal.
     */
    public static final String URL_TYPE_PENDING = "pending";
    public static final String URL_TYPE_DELETE = "deleted";//删除

    /**
     * 好友状态
     */
    public static final String URL_TYPE_FRIEND_ACCEPTED = "accepted";
    public static final String URL_TYPE_FRIEND_PENDING = "pending";
    /**
     * A string, not a boolean, so it must be compared with equals against text.
     */
    public static final String URL_TYPE_FRIEND_NO = "false";

    /********************************************************
     **********************宗祠相关************************
     *******************************************************/
    /**
     * 宗祠类型 热门，最新
     */
    public static final String URL_TYPE_HOT = "hot";
    public static final String URL_TYPE_NEW = "new";

    /**
     * 宗祠家族排序命名
     */
    public static final String URL_TYPE_NAME_HOT_NEWS = "xinwen";
    public static final String URL_TYPE_NAME_HOT_STATE = "state";
    public static final String URL_TYPE_NAME_ALL_NEWS = "allState";
    public static final String URL_TYPE_NAME_HOT_NAME_NEWS = "siteState";

    /**
     * 添加祖籍默认参数
     */
    public static final String URL_TYPE_UN_PUBLISH = "unpublished";
    public static final String URL_TYPE_PUBLISH = "publish";
    public static final String URL_TYPE_ALL = "all";
    public static final String URL_TYPE_UN_JOIN = "unJoin";
    /**
     * 我创建活动类型
     */
    public static final int URL_TYPE_ACT_CREATOR = 1;
    /**
     * The filters use 1 for creator, 0 for not joined and -1 for all.
     */
    public static final int URL_TYPE_ACT_UN_JOIN = 0;
    public static final int URL_TYPE_ACT_ALL = -1;
    /**
     * 宗祠活动类型
     */
    public static final int URL_TYPE_ACT_PLANING = 0;//未开始
    /**
     * Numeric order is not timeline order: not started is 0, finished is 1 and running is 2.
     */
    public static final int URL_TYPE_ACT_FINISHED = 1;//已结束
    public static final int URL_TYPE_ACT_RUNNING = 2;//进行中
    /**
     * 修改
     */
    public static final int URL_TYPE_ACT_DELETED = 3;//删除
    /**
     * URL_TYPE_ACT_DELETED (3) and URL_TYPE_ACT_PUB (4) equal URL_TYPE_ACT_APPLY_UN_START and
     * URL_TYPE_ACT_APPLY_FINISH. URL_TYPE_ACT_MY_JOIN (2) equals URL_TYPE_ACT_RUNNING. Because
     * duplicate case labels do not compile, a single switch cannot use both names of any of these
     * pairs.
     */
    public static final int URL_TYPE_ACT_PUB = 4;//发布
    /**
     * 活动申请
     */
    /**
     * 已报名
     */
    public static final int URL_TYPE_ACT_APPLY_UN_START = 3;
    /**
     * 已结束
     */
    public static final int URL_TYPE_ACT_APPLY_FINISH = 4;
    /**
     * 名额不足
     */
    public static final int URL_TYPE_ACT_APPLY_OVER_LIMIT = 5;
    /**
     * 我参与的
     */
    public static final int URL_TYPE_ACT_MY_JOIN = 2;
    public static final int URL_TYPE_ACT_JOIN = 6;

    /**
     * 活动排序
     */
    public static final String URL_TYPE_ACT_DESC = "DESC";//按时间的降序
    /**
     * Upper case, the same spelling as the SQL ORDER BY direction keywords.
     */
    public static final String URL_TYPE_ACT_ASC = "ASC";//按时间的升序

    /**
     * Capitalised, so a case-sensitive comparison with URL_TYPE_FC_ACTIVITY's lower-case value
     * fails.
     */
    public static final String URL_TYPE_ACTIVITY = "Activity";

    /**
     * 宗祠聊天事实
     */
    public static final String URL_TYPE_CHAMBER = "liaotianshi";//聊天室
    /**
     * 通讯录
     */
    public static final String URL_TYPE_ADDRESS_BOOK = "tongxunlu";

    //家族观察者模式
    public static final String URL_TYPE_FC_NOTICE = "notice";
    public static final String URL_TYPE_FC_SIGN = "sign";
    public static final String URL_TYPE_FC_NEWS = "news";
    public static final String URL_TYPE_FC_TALK = "talk";
    public static final String URL_TYPE_FC_ACTIVITY = "activity";
    public static final String URL_TYPE_FC_JOIN = "join";
    /**
     * 家族新消息
     */
    public static final String URL_TYPE_FC_NEW_TIPS = "newTips";

    /**
     * Message content types count up from 0.
     */
    public static final int URL_TYPE_MSG_TEXT = 0;
    public static final int URL_TYPE_MSG_IMG = 1;
    public static final int URL_TYPE_MSG_TRANSFER = 2;

    //家族聊天事件类型
    public static final int FAMILY_CLAN_CHAT_APPLYJOIN = -1;
    /**
     * Chat event codes run from -1 down to -8, so none equals a message type code from 0 to 2
     * above.
     */
    public static final int FAMILY_CLAN_CHAT_COME = -2;
    public static final int FAMILY_CLAN_CHAT_DAILYBLESS = -3;
    public static final int FAMILY_CLAN_CHAT_COMMENT = -4;
    public static final int FAMILY_CLAN_CHAT_PUBLISH = -5;
    public static final int FAMILY_CLAN_CHAT_SHARE = -6;
    public static final int FAMILY_CLAN_CHAT_LIKE = -7;
    public static final int FAMILY_CLAN_CHAT_WELCOME = -8;

    /**家族动态类型**/
    public static final String URL_TYPE_NOTICE = "notice";
    /**
     * These repeat the values of URL_TYPE_FC_NOTICE and URL_TYPE_FC_TALK, and URL_TYPE_TOPIC_TALK
     * below is also talk.
     */
    public static final String URL_TYPE_TALK = "talk";

    /**
     * 问政相关类型
     */
    public static final String URL_TYPE_ASK = "ask";
    /**
     * URL_TYPE_ASK above has the same value as URL_TYPE_TOPIC_ASK further down.
     */
    public static final String URL_TYPE_LIKE = "like";
    public static final String URL_TYPE_THEME = "themeNumber";
    public static final String URL_TYPE_MEMBER = "memberNumber";
    public static final String URL_TYPE_ACCEPT = "accept";
    public static final String URL_TYPE_REFUSE = "refuse";
    public static final String URL_TYPE_RECOMMEND = "recommend";
    public static final String URL_TYPE_COMMENT = "comment";
    public static final String URL_TYPE_FOLLOW = "follow";
    public static final String URL_TYPE_ADVISE = "advise";
    public static final String URL_TYPE_REPLY = "reply";

    //申请成员权限编码
    public static final String URL_TYPE_PERMISSION_JOIN_APPLY = "member_join_apply";
    //成员角色权限编码
    public static final String URL_TYPE_PERMISSION_ROLE = "member_role";
    //成员移除权限编码
    public static final String URL_TYPE_PERMISSION_REMOVE = "member_remove";
    //家族更新权限
    public static final String URL_TYPE_PERMISSION_UPDATE = "familyclan_update";
    //资料库编码
    public static final String URL_TYPE_PERMISSION_JZYL = "jiazuyuanliu_add";
    public static final String URL_TYPE_PERMISSION_JZZY = "jiazuyuanzuxun_add";
    public static final String URL_TYPE_PERMISSION_JT_ADD = "jitang_add";
    /**
     * Permission codes are lower case with an underscore before the action word. The add and
     * remove codes for jitang share the part before the underscore.
     */
    public static final String URL_TYPE_PERMISSION_JT_REMOVE = "jitang_remove";
    public static final String URL_TYPE_PERMISSION_ZBTH = "zihaotangbei_add";
    //文章删除权限
    public static final String URL_TYPE_PERMISSION_DELETE = "state_delete";
    //话题编辑权限
    public static final String URL_TYPE_PERMISSION_TOPIC_EDIT = "state_edit";
    //话题置顶权限
    public static final String URL_TYPE_PERMISSION_TOP = "state_top";
    //发起公告权限
    public static final String URL_TYPE_PERMISSION_NOTICE_CREATE = "state_notice_create";
    //活动删除权限
    public static final String URL_TYPE_PERMISSION_ACTIVITY_DELETE = "activity_delete";
    //活动编辑权限
    public static final String URL_TYPE_PERMISSION_ACTIVITY_EDIT = "activity_edit";

    //话题类型
    public static final String URL_TYPE_TOPIC = "huati";
    public static final String URL_TYPE_TOPIC_ESSAY = "essay";
    public static final String URL_TYPE_TOPIC_ASK = "ask";
    public static final String URL_TYPE_TOPIC_TALK = "talk";
    /**
     * Same value as URL_TYPE_FC_NEWS.
     */
    public static final String URL_TYPE_TOPIC_NEWS = "news";
    //家族源祖训外 其他文章删除
    public static final String URL_TYPE_FAMILY_CLAN_MANAGER = "guanli";

    /**
     * 命名宗祠相关
     */
    //祭拜事实类型
    public static final String URL_TYPE_FAMOUS = "mingren";
    public static final String URL_TYPE_FATE = "fateValue";
    public static final String URL_TYPE_CONSECRATE_VALUE = "consecrateValue";

    /**
     * Same value as URL_TYPE_ANCESTRAL_HALL.
     */
    public static final String URL_TYPE_ANCESTRAL_TEMPLE = "zongci";//建筑宗祠
    /**忌讳类别**/
    public static final String URL_TYPE_SAME_ADDRESS = "sameAddress";//同乡
    public static final String URL_TYPE_SAME_NAME = "sameName";//同姓名

    /********************************************************************
     *********************** VIEW_TYPE 相关 ***************************
     *******************************************************************/
    public static final int URL_VIEW_TYPE_NO_TYPE = 0;// 未知的没有类型的
    /**
     * View types run from 0 to 16, then 17 to 19 and 21 to 27, so no constant here uses 20, 28 or
     * 29. Higher codes sit at 30 to 32, 40 to 41, 50 to 54 and 88.
     */
    public static final int URL_VIEW_TYPE_INDEX = 1;// 主页
    public static final int URL_VIEW_TYPE_FAMILY_TREE = 2;//族谱
    public static final int URL_VIEW_TYPE_ADDRESS_BOOK = 3;//通讯录
    public static final int URL_VIEW_TYPE_MY_HOME = 4;// 我的空间主页
    public static final int URL_VIEW_TYPE_MY_VISITOR = 5;// 我的来访者
    public static final int URL_VIEW_TYPE_WALLET = 6;// 我的钱包
    public static final int URL_VIEW_TYPE_VIP_RIGHT = 7;// VIP权益
    public static final int URL_VIEW_TYPE_MY_POSTER = 8;// 我的海报
    public static final int URL_VIEW_TYPE_WORSHIP = 9;// 命名宗祠
    public static final int URL_VIEW_TYPE_GENEALOGY = 10;// 命名族谱
    public static final int URL_VIEW_TYPE_TASK = 11;// 任务
    public static final int URL_VIEW_TYPE_FRIEND_INVITE = 12;// 好友邀请
    public static final int URL_VIEW_TYPE_FB_AWARD = 13;// 功德榜
    public static final int URL_VIEW_TYPE_MONEY_TREE = 14;// 摇钱树
    public static final int URL_VIEW_TYPE_MONEY_TREE_STATES = 15;// 摇钱树战绩
    public static final int URL_VIEW_TYPE_JIBAI_REALSCENE = 16;// 祭拜现场
    /** 家族详情的类型 */
    public static final int URL_VIEW_TYPE_FAMILY_SHARE = 17;// 家族动态
    public static final int URL_VIEW_TYPE_FAMILY_CLAN = 18;// 家族详情界面
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_STATE = 19;// 家族详情状态添加界面
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_MESSAGE = 21;//家族详情->群消息
    public static final int URL_VIEW_TYPE_FAMILY_ALBUMS = 22;//家族相册详情

    public static final int URL_VIEW_TYPE_Friend_HOME = 23;// 用户详情里面的
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_ZC = 24;// 家族宗祠族人身份
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_ZPG = 25;// 家族族谱阁详情

    public static final int URL_VIEW_TYPE_FAMILY_REMINDER = 26;// 家族提醒
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_NEWS = 27;// 家族头条界面

    //家族成员申请审核权限查询用type
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_MEMBER_CHECK = 0;

    /**
     * URL_VIEW_TYPE_FAMILY_CLAN_MEMBER_CHECK above is 0, the same as URL_VIEW_TYPE_NO_TYPE, so a
     * comparison cannot tell the two apart.
     */
    public static final int URL_VIEW_TYPE_ZP_DFZ = 30;// 祖谱东方阿扎
    public static final int URL_VIEW_TYPE_ZP_GUO_SHI = 31;// 祖谱国史
    public static final int URL_VIEW_TYPE_ZP_ZHPK = 32;// 祖谱
    public static final int URL_VIEW_TYPE_ITEM = 40;
    public static final int URL_VIEW_TYPE_ITEM_RELATION = 41;
    public static final int URL_VIEW_TYPE_SEARCH = 88;// 关联前的搜索

    // 用户信息
    public static final int URL_VIEW_TYPE_USER_INFO = 50; // 联系人资料
    /**
     * User-info view types run consecutively from 50 to 54.
     */
    public static final int URL_VIEW_TYPE_USER_CERTIFICATION = 51; //联系人认证信息
    public static final int URL_VIEW_TYPE_USER_CONNECTION = 52; //联系人立即联系
    public static final int URL_VIEW_TYPE_USER_INFO_JOB = 53; //联系人-职业信息
    public static final int URL_VIEW_TYPE_USER_INFO_EDU = 54; //联系人-教育经历



}
