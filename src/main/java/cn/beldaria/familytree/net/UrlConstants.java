/*
 * Holds shared constants for requests and screen routing: a URL prefix that can be changed, the
 * status code for a rejected token, VIP levels, int codes that pick a target screen for a notice,
 * and string keys for family clan content, activity states, list filters, friend states,
 * permissions and message types. Each group has its own numbering or naming, and a value only has
 * meaning inside its group.
 */
package cn.beldaria.familytree.net;

public class UrlConstants {

    /**
     * Unlike every other member, this is a mutable static, so any code may reassign it and all
     * readers see the new value.
     */
    public static String urlPrefix = "";
    // 错误接口token 验证
    public static final int TOKEN_AUTHORIZE_ERROR = 401;

    /**
     * Levels rise with the value: 0 none, 1 normal, 2 super, so a test such as level >= VIP_NORMAL
     * matches both VIP tiers.
     */
    public static final int VIP_NULL = 0;// 非vip
    public static final int VIP_NORMAL = 1;// vip
    public static final int VIP_SUPER = 2;// 超级vip

    // 通知类别
    public static final int URL_VIEW_TYPE_NO_TYPE = 0;//不跳转
    /**
     * These are plain ints, so a code that matches no constant here selects no screen unless the
     * caller handles it.
     */
    public static final int URL_VIEW_TYPE_INDEX = 1;//首页
    public static final int URL_VIEW_TYPE_FAMILY_TREE = 2;//家族树
    public static final int URL_VIEW_TYPE_ADDRESS_BOOK = 3;//通讯录
    public static final int URL_VIEW_TYPE_MY_HOME = 4;//我的首页
    public static final int URL_VIEW_TYPE_MY_VISITOR = 5;//我的访客
    public static final int URL_VIEW_TYPE_WALLET = 6;//我的钱包
    public static final int URL_VIEW_TYPE_VIP_RIGHT = 7;//VIP特权
    public static final int URL_VIEW_TYPE_MY_POSTER = 8;//我的海报
    public static final int URL_VIEW_TYPE_WORSHIP = 9;//崇拜首页
    public static final int URL_VIEW_TYPE_GENEALOGY = 10;//家谱页列表
    public static final int URL_VIEW_TYPE_TASK = 11;//招财任务
    public static final int URL_VIEW_TYPE_FRIEND_INVITE = 12;//带着好友赚元宝
    public static final int URL_VIEW_TYPE_FB_AWARD = 13;//N次FB拿元宝
    public static final int URL_VIEW_TYPE_MONEY_TREE = 14;//招财树
    public static final int URL_VIEW_TYPE_MONEY_TREE_STATES = 15;//招财树状态提醒
    public static final int URL_VIEW_TYPE_JIBAI_REALSCENE = 16;//祭拜的真实场景
    public static final int URL_VIEW_TYPE_FAMILY_SHARE = 17;//大家族分享

    public static final int URL_VIEW_TYPE_FAMILY_CLAN = 18;//家族群主页
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_STATE = 19;//大家族详情
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_MEMBER_CHECK = 0;//成员申请审核
    public static final int URL_VIEW_TYPE_FAMILY_CLAN_MESSAGE = 21;//大家族消息(互动信息)
    public static final int URL_VIEW_TYPE_FAMILY_ALBUMS = 22;//家族相册

    public static final int URL_VIEW_TYPE_Friend_HOME = 23;//好友主页

    public static final int URL_VIEW_TYPE_FAMILY_CLAN_ZC = 24; // 家族群祖茔

    public static final int URL_VIEW_TYPE_FAMILY_CLAN_ZPG = 25; // 家族群祖谱阁

    public static final int URL_VIEW_TYPE_FAMILY_REMINDER = 26; // 家族群提醒

    public static final int URL_VIEW_TYPE_FAMILY_CLAN_NEWS = 27; // 家族群新闻

    public static final String URL_NEED_LOG = "";

    // 大家族
    public static final String URL_TYPE_FC_ACTIVITY = "activity";         //动态
    /**
     * Sent and compared as exact, case-sensitive text; newTips keeps its mixed case.
     */
    public static final String URL_TYPE_FC_NEWS = "news";         //新闻
    public static final String URL_TYPE_FC_TALK = "talk";         //讨论
    public static final String URL_TYPE_FC_SIGN = "sign";         //手记
    public static final String URL_TYPE_FC_NOTICE = "notice";         //通知
    public static final String URL_TYPE_FC_JOIN = "join";//征集报名
    public static final String URL_TYPE_FC_NEW_TIPS = "newTips";

    // 征集时间状态
    public static final int URL_TYPE_ACT_ALL = -1;
    /**
     * Time states run from -1 to 2, where -1 is a filter value meaning every state rather than a
     * state of one activity.
     */
    public static final int URL_TYPE_ACT_PLANING = 0;
    public static final int URL_TYPE_ACT_FINISHED = 1;
    public static final int URL_TYPE_ACT_RUNNING = 2;
    // 征集活动
    public static final int URL_TYPE_ACT_DELETED = 3;
    /**
     * Continues after the time states, so 0 to 4 stay distinct across time states and activity
     * states together.
     */
    public static final int URL_TYPE_ACT_PUB = 4;
    // 参与状态
    public static final int URL_TYPE_ACT_CREATOR = 1;
    /**
     * Participation states reuse 0 to 6, so the same int means different things by group: 1 is
     * creator here but finished among the time states.
     */
    public static final int URL_TYPE_ACT_UN_JOIN = 0;
    public static final int URL_TYPE_ACT_MY_JOIN = 2;
    public static final int URL_TYPE_ACT_APPLY_UN_START = 3;
    public static final int URL_TYPE_ACT_APPLY_FINISH = 4;
    public static final int URL_TYPE_ACT_APPLY_OVER_LIMIT = 5;
    public static final int URL_TYPE_ACT_JOIN = 6;
    // 参与类别
    public static final String URL_TYPE_ACT_ASC = "ASC";
    /**
     * Upper-case sort directions, ASC for ascending and DESC for descending.
     */
    public static final String URL_TYPE_ACT_DESC = "DESC";
    // 征集类别
    public static final String URL_TYPE_ACTIVITY = "Activity";
    /**
     * The filter and category keys below are matched as exact strings, so a change in case or
     * spelling makes them stop matching.
     */
    public static final String URL_TYPE_DATA = "ziliao";
    public static final String URL_TYPE_SAME_ADDRESS = "sameAddress";
    public static final String URL_TYPE_SAME_NAME = "sameName";
    public static final String URL_TYPE_ALL = "all";
    public static final String URL_TYPE_REFUSE = "refuse";
    /**
     * The same text as URL_TYPE_FRIEND_PENDING; which meaning applies depends on the request it is
     * used in.
     */
    public static final String URL_TYPE_PENDING = "pending";
    public static final String URL_TYPE_UN_JOIN = "unJoin";
    public static final String URL_TYPE_MEMBER = "memberNumber";
    public static final String URL_TYPE_THEME = "themeNumber";
    public static final String URL_TYPE_NEW = "new";
    public static final String URL_TYPE_NEWS = "xinwen";
    public static final String URL_TYPE_TALK = "talk";
    public static final String URL_TYPE_CONSECRATE_VALUE = "consecrateValue";   // 祭祀
    public static final String URL_TYPE_FATE = "fateValue";
    public static final String URL_TYPE_RECOMMEND = "recommend";
    public static final String URL_TYPE_UN_PUBLISH = "unpublished";
    public static final String URL_TYPE_PUBLISH = "publish";
    public static final String URL_TYPE_DELETE = "deleted";
    public static final String URL_TYPE_CHAMBER = "liaotianshi";  //聊天室
    public static final String URL_TYPE_ADDRESS_BOOK = "tongxunlu";//通讯录
    public static final String URL_TYPE_FOLLOW = "follow";//关注列表
    public static final String URL_TYPE_ALBUM = "xiangce";
    public static final String URL_TYPE_ASK = "ask";//提问
    public static final String URL_TYPE_HOT = "hot";
    public static final String URL_TYPE_MANGER = "manager";
    public static final String URL_TYPE_COMMENT = "comment";
    public static final String URL_TYPE_ACCEPT = "accept";
    public static final String URL_TYPE_ACTIVE = "active";
    public static final String URL_TYPE_ADVISE = "advise";
    public static final String URL_TYPE_FAMOUS = "mingren";
    public static final String URL_TYPE_LIKE = "like";
    public static final String URL_TYPE_NOTICE = "notice";
    public static final String URL_TYPE_REPLY = "reply";
    public static final String URL_TYPE_TOPIC = "huati";
    /**
     * The four topic subtypes reuse the strings of URL_TYPE_ASK, URL_TYPE_FC_NEWS and
     * URL_TYPE_FC_TALK, so equals() cannot tell which constant a value came from; the calling
     * context decides.
     */
    public static final String URL_TYPE_TOPIC_ASK = "ask";
    public static final String URL_TYPE_TOPIC_ESSAY = "essay";
    public static final String URL_TYPE_TOPIC_NEWS = "news";
    public static final String URL_TYPE_TOPIC_TALK = "talk";
    //祖谱
    public static final String URL_TYPE_ZUPU = "zupuge";

    //揭牌
    public static final String URL_TYPE_JZYL = "jiazuyuanliu";
    public static final String URL_TYPE_JZZY = "jiazuyuanzuxun";

    //宗祠
    public static final String URL_TYPE_ANCESTRAL_TEMPLE = "zongci";
    //祖茔
    public static final String URL_TYPE_ANCESTRAL_HALL = "zongci";
    //功德榜
    public static final String URL_TYPE_MERITS = "gongdebang";
    //自豪堂贝
    public static final String URL_TYPE_ZBTH = "zihaotangbei";
    //源流
    public static final String URL_TYPE_ORIGIN = "yuanliu";
    //好友关系状态
    public static final String URL_TYPE_FRIEND_ACCEPTED = "accepted";
    /**
     * Friend states are text; the negative state is the string false, not a boolean, so it must be
     * compared with equals().
     */
    public static final String URL_TYPE_FRIEND_PENDING = "pending";
    public static final String URL_TYPE_FRIEND_NO = "false";
    // ========================动态权限URL枚举=====================
    public static final String URL_TYPE_PERMISSION_DELETE = "state_delete";//隐藏
    /**
     * Permission keys mostly follow a resource_action form, for example member_remove or
     * state_top, and are matched as whole strings.
     */
    public static final String URL_TYPE_PERMISSION_NOTICE_CREATE = "state_notice_create";//发布通知
    public static final String URL_TYPE_PERMISSION_TOP = "state_top";//置顶
    public static final String URL_TYPE_PERMISSION_UPDATE = "familyclan_update";//更新大家族信息
    public static final String URL_TYPE_PERMISSION_JOIN_APPLY = "member_join_apply";//审核成员申请
    public static final String URL_TYPE_PERMISSION_REMOVE = "member_remove";//移除成员
    public static final String URL_TYPE_PERMISSION_ROLE = "member_role";//管理员的操作
    public static final String URL_TYPE_PERMISSION_TOPIC_EDIT = "state_edit";//编辑动态
    public static final String URL_TYPE_PERMISSION_ACTIVITY_DELETE = "activity_delete";//征稿删除
    public static final String URL_TYPE_PERMISSION_ACTIVITY_EDIT = "activity_edit";//征稿编辑
    public static final String URL_TYPE_PERMISSION_JT_ADD = "jitang_add";//祭拜添加
    public static final String URL_TYPE_PERMISSION_JT_REMOVE = "jitang_remove";//祭拜删除
    /**
     * These two keys are URL_TYPE_JZYL and URL_TYPE_JZZY with _add appended, so a rename of the
     * base key must be repeated here.
     */
    public static final String URL_TYPE_PERMISSION_JZYL = "jiazuyuanliu_add";//添加家族源流
    public static final String URL_TYPE_PERMISSION_JZZY = "jiazuyuanzuxun_add";//添加家族源祖训
    /**
     * Built the same way from URL_TYPE_ZBTH plus _add.
     */
    public static final String URL_TYPE_PERMISSION_ZBTH = "zihaotangbei_add";//添加自豪唐贝

    // ===========================消息=====================================
    public static final int URL_TYPE_MSG_TEXT = 0;          // 普通文本
    /**
     * Message types are ints 0 to 2, separate from the view-type codes above even where the
     * numbers overlap.
     */
    public static final int URL_TYPE_MSG_IMG = 1;           // 图文
    public static final int URL_TYPE_MSG_TRANSFER = 2;      // 聊天转发

}
