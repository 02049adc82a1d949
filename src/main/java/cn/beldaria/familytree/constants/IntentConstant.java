/*
 * Gathers the request codes, Intent extra keys and static launch helpers that screens use to open
 * one another. Each helper builds an explicit Intent for one target activity and puts its
 * arguments under the keys declared here. It then either starts the activity or, where a result is
 * wanted, starts it for a result under a code from this class or from the caller. Receivers must
 * read each extra with the getter that matches the type put here, because one key carries
 * different types across helpers. For example, INTENT_FAMILY_ID is a String in the image book
 * helpers but an int in the clan helpers.
 */
package cn.beldaria.familytree.constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.activity.common.ImageCropActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.PubDiaryActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.EntryDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyDynamicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyOtherMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanOfficialActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanPersonalActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsFastContactActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsNameCardActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsSendRequestActivity;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookCacheActivity;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookImageListActivity;
import cn.beldaria.familytree.mvp.view.activity.other.VipDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.NewsDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuDetailActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

public class IntentConstant {

    /**
     * Key for a free-form tag string; startPubDiaryByTag is the helper here that sets it.
     */
    public final static String INTENT_TAG = "tag";

    /**
     * Request codes that are passed to startActivityForResult and matched again when the result
     * returns. They fall in the groups 1, 201 to 224, 301, 401, 501, 601 and 602; 224 is declared
     * between 215 and 216.
     */
    public final static int ACTIVITY_DATA = 1;    //选择资料
    public final static int ACTIVITY_CAMERA = 201;    //人脸识别
    public final static int ACTIVITY_COMMENT_INPUT = 202; //评论输入框
    public final static int ACTIVITY_TOPIC_DETAIL = 203;  //话题详情
    public final static int ACTIVITY_FRIEND_SELECT = 204; //宗亲功能页面
    public final static int ACTIVITY_TOPIC_MODIFY = 205;  //修改话题
    public final static int ACTIVITY_PUB_TOPIC = 206;  //编辑话题
    public final static int ACTIVITY_ACT_DETAIL = 207;    //活动详情
    public final static int ACTIVITY_PUB_ACT = 208;    //发布活动
    public final static int ACTIVITY_PUB = 209;   //发表动态
    public final static int ACTIVITY_COMMENT_DETAIL = 210; //全部评论
    public final static int ACTIVITY_FAMILY_CLAN_LIST = 211; //动态列表
    public final static int ACTIVITY_TOPIC_LIST = 212;    //话题列表
    public final static int ACTIVITY_FAMILY_TREE = 213;   //家族树
    public final static int ACTIVITY_ZUPU_READ = 214;    //阅读族谱
    public final static int ACTIVITY_FRIEND_APPLY = 215;  //好友申请
    public final static int ACTIVITY_DIARY_MODIFY = 224; //修改日记
    public final static int ACTIVITY_DIARY_COMMENT_DETAIL = 216;  //日记评论详情
    public final static int ACTIVITY_IMAGE_SELECT = 217; //选择图片，照片+视频
    public final static int ACTIVITY_IMAGE_SELECT_ONE = 218; //先择头像
    public static final int ACTIVITY_IMAGE_CROP = 219;    //图片裁剪
    public static final int ACTIVITY_PREVIEW = 220;     //图片预览
    public static final int ACTIVITY_ALBUM_SELECT = 221;    //选择相册
    public static final int ACTIVITY_FAMILY_MODIFY = 222; //家族修改
    public static final int ACTIVITY_FAMILY_SELECT = 223; //选择家族信息

    public final static int ACTIVITY_FAMILY_TREE_ADD = 301; //添加家族树

    public final static int ACTIVITY_SELECT_OCCUPATION = 401; //添加职业身份

    public final static int ACTIVITY_PAY = 501; //支付界面

    public final static int ACTIVITY_WORK_MODIFY = 601;   //修改工作信息

    public final static int ACTIVITY_EDU_MODIFY = 602;  //修改教育信息

    /**
     * The handler message codes 101 and 102 have the same values as PERMISSION_EXTERNAL_STORAGE
     * and PERMISSION_CAMERA. A code therefore only has meaning together with the callback it
     * arrives in.
     */
    public final static int HANDLER_DOWNLOAD_SUCCESS = 101; //下载成功

    public final static int HANDLER_DOWNLOAD_FAIL = 102; //下载失败

    /**
     * Permission request codes run from 101 to 106; per their comments, 103 and 105 both mark the
     * recording permission.
     */
    public final static int PERMISSION_EXTERNAL_STORAGE = 101; //动态权限

    public final static int PERMISSION_EXTERNAL_STORAGE_POSTER = 106;

    public final static int PERMISSION_CAMERA = 102; //相机权限

    public final static int PERMISSION_AUDIO = 103; //录音权限

    public final static int PERMISSION_LOCATION = 104; //定位权限

    public final static int PERMISSION_MIC = 105; //录音权限

    /**
     * Camera modes stored under INTENT_CAMERA_TYPE: 0 is photo only, 1 is video only, 2 is either.
     */
    public final static int INTENT_PHOTO_ONLY = 0; //只拍照
    public final static int INTENT_VIDEO_ONLY = 1; //只录像
    public final static int INTENT_VIDEO_PHOTO_BOTH = 2; //可录像也可拍照
    public final static String INTENT_CAMERA_TYPE = "camera_type"; //相机类型
    public final static String INTENT_PHOTO_URL = "photo_url"; //选择照片地址
    public final static String INTENT_VIDEO_URL = "video_url"; //录像地址
    public final static String INTENT_IS_SHOW = "is_show_pay"; //是否显示付款
    public final static String INTENT_RESULT_MSG = "result_msg"; //结果信息

    public final static String INTENT_HINT = "hint"; //输入框提示
    public final static String INTENT_HEIGHT = "height"; //输入框高度
    public final static String INTENT_INDEX = "index"; //位置索引

    public final static String INTENT_DATE = "date"; //日期
    public final static String INTENT_TITLE = "title"; //标题
    public final static String INTENT_ADDRESS = "address"; //地址
    public final static String INTENT_COUNT = "count"; //数量
    public final static String INTENT_USER_AVATAR = "user_avatar"; //用户头像
    public final static String INTENT_USER_ID = "user_id"; //用户id
    public final static String INTENT_USER_NAME = "user_name"; //用户名

    public final static String INTENT_TYPE = "type"; //动态类型
    public final static String INTENT_ID = "id"; //id
    public final static String INTENT_WEAK_PSW = "weak_psw"; //密码强度
    public final static String INTENT_NAME = "name"; //名称
    public final static String INTENT_SEX = "sex"; //性别
    public final static String INTENT_BIRTHDAY = "birthday"; //生日
    /**
     * Carried as a double by startDiaryDetailWithLevel.
     */
    public final static String INTENT_FB = "fb";   //发表日记
    public final static String INTENT_MAIN_PAGE = "main_page"; //首页
    public final static String INTENT_IS_ALL = "is_all";//是否全部
    public final static String INTENT_URL = "url";//网址
    public final static String INTENT_LEVEL = "level";
    public final static String INTENT_ZI_BEI = "zi_bei";
    public final static String INTENT_DYNASTY = "dynasty";
    public final static String INTENT_TANG = "tang";
    public final static String INTENT_GENEALOGY_ID = "genealogyId";
    public final static String INTENT_CREATOR_ID = "creatorId";
    public final static String INTENT_FATHER_ID = "fatherId";
    public final static String INTENT_MOTHER_ID = "motherId";
    public final static String INTENT_PARTNER_ID = "partnerId";

    public final static String INTENT_TOPIC_TYPE = "topic_type";
    public final static String INTENT_TOPIC_URL = "topic_url";
    public final static String INTENT_TOPIC_DATA_LIST = "topic_data_list";
    public final static String INTENT_TOPIC_COMMENT_LIST = "topic_comment_list";
    public final static String INTENT_TOPIC_DATA = "topic_data";
    public final static String INTENT_COMMENT_DATA = "comment_data";
    public final static String INTENT_BADGE_DATA = "badge_data";
    public final static String INTENT_ACT_DATA = "act_data";
    public final static String INTENT_FAMILY_INFO = "family_info";
    public final static String INTENT_FAMILY_LIST = "family_list"; //list

    public final static String INTENT_VIP = "vip";   //vip

    public final static String INTENT_IS_CREATE = "is_create";  //相册是否可以编辑

    public final static String INTENT_TOPIC_STATE = "topic_state"; //话题状态
    public final static String INTENT_COMMENT_ID = "comment_id"; //评论id
    public final static String INTENT_PARENT_COMMENT_ID = "parent_comment_id"; //父节点评论id
    public final static String INTENT_CIRCLE_TYPE = "circle_type"; //圈子动态
    public final static String INTENT_IS_MEMBER = "is_member"; //是否需要判断成员
    public final static String INTENT_ACT_ROLE = "act_role"; //活动角色
    public final static String INTENT_ACT_ID = "act_id"; //活动id
    public final static String INTENT_FAMILY_ID = "family_id"; //家族id
    public final static String INTENT_FAMILY_NAME = "family_name"; //家族名
    public final static String INTENT_AUTHOR = "author";    //编者
    public final static String INTENT_TOPIC_ID = "topic_id"; //话题id
    public final static String INTENT_WIDTH = "width"; //宽
    /**
     * Carries whole objects such as AlbumStyleEntity, which putExtra can only accept because the
     * type is Serializable or Parcelable.
     */
    public final static String INTENT_DATA = "data";
    public final static String INTENT_KEYWORD = "keyword";
    public final static String INTENT_RELATION = "relation";
    public final static String INTENT_IMAGE_COUNT = "imageCount";
    public final static String INTENT_IMAGE_LIST = "image_list";
    public final static String INTENT_IS_NEWS_TYPE = "news_type";
    public final static String INTENT_IS_OFFICIAL_FAMILY = "is_official";
    public final static String INTENT_SEARCH_TYPE = "searchType";
    public final static String INTENT_ZUPU = "zupu";
    /**
     * Read it with an int getter, because startZupuDetail puts an int.
     */
    public final static String INTENT_ZUPU_ID = "zupu_id";
    public final static String INTENT_CITY = "city";
    public final static String INTENT_FAMILY_PERMISSION = "permission";
    public final static String INTENT_SLUG = "slug";
    public final static String INTENT_FAMILY_ROLE_STATE = "family_role_state";
    public final static String INTENT_AGE_FROM = "fromAge";
    public final static String INTENT_AGE_TO = "endAge";
    public final static String INTENT_APP_ID = "app_id";
    public final static String INTENT_POSITION = "position";
    public final static String INTENT_STYLE_ID = "style_id";

    /**
     * Opens the image list of an album book. The id and family id go in as Strings and the count
     * as an int. The style entity goes in whole under INTENT_DATA and also as its name under
     * INTENT_NAME. A null data argument fails at getName before anything starts.
     */
    public static void startImageBookImageList(Context context, String id, String familyId, int imageCount, AlbumStyleEntity data) {
        Intent intent = new Intent(context, ImageBookImageListActivity.class);
        intent.putExtra(IntentConstant.INTENT_ID, id);
        intent.putExtra(IntentConstant.INTENT_FAMILY_ID, familyId);
        intent.putExtra(IntentConstant.INTENT_NAME, data.getName());
        intent.putExtra(IntentConstant.INTENT_COUNT, imageCount);
        intent.putExtra(IntentConstant.INTENT_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Starts a chat with the user's id, name and avatar as String extras; a null argument reaches
     * the chat screen as null.
     */
    public static void startChat(Context context, String userId, String userName, String userAvatar) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        intent.putExtra(IntentConstant.INTENT_USER_AVATAR, userAvatar);
        intent.putExtra(IntentConstant.INTENT_USER_NAME, userName);
        context.startActivity(intent);
    }

    /**
     * Sends only the user id, as a String.
     */
    public static void startContactsNameCard(Context context, String userId) {
        Intent intent = new Intent(context, ContactsNameCardActivity.class);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Detail screens are found by slug. This helper takes the slug from the entity, and
     * startDiaryDetailById puts the given id under the same slug key, so both arrive at the
     * receiver the same way.
     */
    public static void startDiaryDetail(Context context, DiaryEntity diary) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_SLUG, diary.getSlug());
        context.startActivity(intent);
    }

    public static void startDiaryDetailById(Context context, String id) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_SLUG, id);
        context.startActivity(intent);
    }

    /**
     * Same launch as startDiaryDetail, plus INTENT_COMMENT_DATA as the boolean true. Read it with
     * getBooleanExtra, whose default covers the launches that leave it out.
     */
    public static void startDiaryDetailComment(Context context, DiaryEntity diary) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_COMMENT_DATA, true);
        intent.putExtra(IntentConstant.INTENT_SLUG, diary.getSlug());
        context.startActivity(intent);
    }

    /**
     * Adds fb as a double and level as an int. For example, fb 1.5 and level 2 come back through
     * getDoubleExtra and getIntExtra.
     */
    public static void startDiaryDetailWithLevel(Context context, DiaryEntity diary, double fb, int level) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_SLUG, diary.getSlug());
        intent.putExtra(IntentConstant.INTENT_FB, fb);
        intent.putExtra(IntentConstant.INTENT_LEVEL, level);
        context.startActivity(intent);
    }

    /**
     * Here both the family id and the record id are ints, unlike the String ids in the image book
     * helpers.
     */
    public static void startFamilyDynamicDetail(Context context, int familyId, int id) {
        Intent intent = new Intent(context, FamilyDynamicDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_FAMILY_ID, familyId);
        intent.putExtra(IntentConstant.INTENT_ID, id);
        context.startActivity(intent);
    }

    /**
     * Sends an empty family name instead of leaving the key out, so the receiver's getStringExtra
     * returns an empty string, not null. The user id is an int here, while startChat sends it as a
     * String.
     */
    public static void startEntryDetail(Context context, int userId) {
        Intent intent = new Intent(context, EntryDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_FAMILY_NAME, "");
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    public static void startEntryDetailWithName(Context context, String name, int userId) {
        Intent intent = new Intent(context, EntryDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_FAMILY_NAME, name);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * A clan whose siteId is above 0 counts as official and opens by family name; 0 or less opens
     * the personal page by id. For example, siteId 3 opens the official screen with getFamilyName,
     * and siteId 0 opens the personal screen with the id cast to int.
     */
    public static void startFamilyClan(Context context, FamilyClanEntity entity) {
        boolean isOfficial = entity.getSiteId() > 0;
        if (!isOfficial) {
            Intent intent = new Intent(context, FamilyClanPersonalActivity.class);
            intent.putExtra(IntentConstant.INTENT_FAMILY_ID, (int) entity.getId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FamilyClanOfficialActivity.class);
            intent.putExtra(IntentConstant.INTENT_FAMILY_NAME, entity.getFamilyName());
            context.startActivity(intent);
        }
    }

    /**
     * Branches the same way as startFamilyClan, but the caller decides whether the clan is
     * official and supplies both values. Only the value the chosen branch needs is sent.
     */
    public static void startFamilyClanByType(Context context, boolean isOfficial, int familyId, String familyName) {
        if (!isOfficial) {
            Intent intent = new Intent(context, FamilyClanPersonalActivity.class);
            intent.putExtra(IntentConstant.INTENT_FAMILY_ID, familyId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FamilyClanOfficialActivity.class);
            intent.putExtra(IntentConstant.INTENT_FAMILY_NAME, familyName);
            context.startActivity(intent);
        }
    }

    /**
     * Puts an int id under INTENT_ID; other helpers use the same key for a String.
     */
    public static void startFamilyOtherMainPage(Context context, int id) {
        Intent intent = new Intent(context, FamilyOtherMainPageActivity.class);
        intent.putExtra(IntentConstant.INTENT_ID, id);
        context.startActivity(intent);
    }

    /**
     * Sends the user id as a String under INTENT_USER_ID.
     */
    public static void startContactsFastContact(Context context, String userId) {
        Intent intent = new Intent(context, ContactsFastContactActivity.class);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Passes the page address under INTENT_URL exactly as given.
     */
    public static void startJiBaiH5Detail(Context context, String url) {
        Intent intent = new Intent(context, JiBaiH5DetailActivity.class);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }

    /**
     * Crops only when the context is an Activity, because only an Activity can receive the result;
     * from any other context the call does nothing. The cropped result returns to that Activity's
     * onActivityResult under ACTIVITY_IMAGE_CROP (219). The requested width, height and source url
     * go along as extras.
     */
    public static void startImageCropForResult(Context context, String url, int width, int height) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ImageCropActivity.class);
            intent.putExtra(INTENT_WIDTH, width);
            intent.putExtra(INTENT_HEIGHT, height);
            intent.putExtra(INTENT_URL, url);
            ((Activity) context).startActivityForResult(intent, IntentConstant.ACTIVITY_IMAGE_CROP);
        }
    }

    /**
     * The id goes in as a long under INTENT_TOPIC_ID, the same key and type that startTopicDetail
     * uses for non-news topics.
     */
    public static void startNewsDetail(Context context, long id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_TOPIC_ID, id);
        context.startActivity(intent);
    }

    /**
     * From an Activity, the diary screen starts for a result under the caller's code. From any
     * other context, such as an application context, it starts plainly and no result comes back.
     */
    public static void startPubDiary(Context context, String slug, int activityCode) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, PubDiaryActivity.class);
            intent.putExtra(IntentConstant.INTENT_SLUG, slug);
            ((Activity) context).startActivityForResult(intent, activityCode);
        } else {
            Intent intent = new Intent(context, PubDiaryActivity.class);
            intent.putExtra(IntentConstant.INTENT_SLUG, slug);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the diary editor with a tag string and an int id instead of a slug, and never for a
     * result.
     */
    public static void startPubDiaryByTag(Context context, String tag, int id) {
        Intent intent = new Intent(context, PubDiaryActivity.class);
        intent.putExtra(IntentConstant.INTENT_TAG, tag);
        intent.putExtra(IntentConstant.INTENT_ID, id);
        context.startActivity(intent);
    }

    /**
     * From an Activity, it sends id, family id, count and the editable flag, and waits for a
     * result under activityCode. From other contexts only id and count are sent, so the receiver
     * sees its own defaults for family id and the editable flag.
     */
    public static void startImageBookCache(Context context, String id, String familyId, int count, boolean isCreate, int activityCode) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ImageBookCacheActivity.class);
            intent.putExtra(IntentConstant.INTENT_ID, id);
            intent.putExtra(IntentConstant.INTENT_FAMILY_ID, familyId);
            intent.putExtra(IntentConstant.INTENT_COUNT, count);
            intent.putExtra(IntentConstant.INTENT_IS_CREATE, isCreate);
            ((Activity) context).startActivityForResult(intent, activityCode);
        } else {
            Intent intent = new Intent(context, ImageBookCacheActivity.class);
            intent.putExtra(IntentConstant.INTENT_ID, id);
            intent.putExtra(IntentConstant.INTENT_COUNT, count);
            context.startActivity(intent);
        }
    }

    /**
     * The result comes back to the given Activity under ACTIVITY_FRIEND_APPLY (215).
     */
    public static void startContactsSendRequest(Activity activity, String userId) {
        Intent intent = new Intent(activity, ContactsSendRequestActivity.class);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        activity.startActivityForResult(intent, IntentConstant.ACTIVITY_FRIEND_APPLY);
    }

    /**
     * Starts through the Fragment, so the result is delivered to the Fragment's own
     * onActivityResult under ACTIVITY_FRIEND_APPLY, not only to its host Activity.
     */
    public static void startContactsSendRequestFromFragment(Fragment fragment, String userId) {
        Intent intent = new Intent(fragment.getContext(), ContactsSendRequestActivity.class);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        fragment.startActivityForResult(intent, IntentConstant.ACTIVITY_FRIEND_APPLY);
    }

    /**
     * News items go to the news screen by id; any other type opens the topic screen with the id as
     * a long, the url and the type. The type is compared with equals on getType, so a null type
     * throws before any screen starts. The check is case-sensitive, so "News" with a capital opens
     * the topic screen.
     */
    public static void startTopicDetail(Context context, TopicItemEntity data) {
        if (data.getType().equals("news")) {
            IntentConstant.startNewsDetail(context, data.getId());
        } else {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra(IntentConstant.INTENT_TOPIC_ID, (long) data.getId());
            intent.putExtra(IntentConstant.INTENT_TOPIC_URL, data.getUrl());
            intent.putExtra(IntentConstant.INTENT_TOPIC_TYPE, data.getType());
            context.startActivity(intent);
        }
    }

    /**
     * Sends the user id as a String, matching startChat and the contacts helpers.
     */
    public static void startUserMainPage(Context context, String userId) {
        Intent intent = new Intent(context, UserMainPageActivity.class);
        intent.putExtra(IntentConstant.INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Needs no extras; the VIP screen starts with nothing but the context.
     */
    public static void startVipDetail(Context context) {
        Intent intent = new Intent(context, VipDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The zupu id travels as an int under INTENT_ZUPU_ID.
     */
    public static void startZupuDetail(Context context, int zupuId) {
        Intent intent = new Intent(context, ZupuDetailActivity.class);
        intent.putExtra(IntentConstant.INTENT_ZUPU_ID, zupuId);
        context.startActivity(intent);
    }
}
