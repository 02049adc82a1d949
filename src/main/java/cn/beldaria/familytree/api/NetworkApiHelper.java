/*
 * Builds the OkHttp and Retrofit setup for the app's HTTP API and wraps CommonApiService endpoints
 * in one method per request. There are two lazily built singletons. getInstance makes a helper
 * with twelve service proxies on UrlConnection.BASE_URL. getN4jInstance makes one whose only proxy
 * is a CommonApiService on UrlConnection.N4J_BASE_URL. resetInstance drops only the first. Apart
 * from the six upload methods, every wrapper clears the shared sorted params map, refills it with
 * the request fields and signs it through SignUtils.computeSignatureNoNull. It then passes the
 * fields and that signature to a service method and returns the Observable, whose HTTP call runs
 * when the caller subscribes.
 */
package cn.beldaria.familytree.api;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.album.AlbumApiService;
import cn.beldaria.familytree.api.diary.DiaryApiService;
import cn.beldaria.familytree.api.entry.EntryApiService;
import cn.beldaria.familytree.api.family.FamilyApiService;
import cn.beldaria.familytree.api.familyClan.FamilyClanApiService;
import cn.beldaria.familytree.api.friend.FriendApiService;
import cn.beldaria.familytree.api.guoxue.GuoxueService;
import cn.beldaria.familytree.api.imageBook.ImageBookApiService;
import cn.beldaria.familytree.api.other.OtherApiService;
import cn.beldaria.familytree.api.reads.ReadApiService;
import cn.beldaria.familytree.api.zupu.ZupuApiService;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.AllCityEntity;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.AppConfigEntity;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CheckEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.entity.CreateGroupEntity;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.DailyAttendanceEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UpLoadAlbumPhotoEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.entity.ZiLiaoEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayDetailEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.mvp.model.common.OccupationListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.homePage.HavaTagEntity;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.model.other.BigSearchListEntity;
import cn.beldaria.familytree.mvp.model.other.CheckPasswordEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicDetailEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.model.userInfo.AnonymousUserEntity;
import cn.beldaria.familytree.mvp.model.userInfo.FavoriteUserEntity;
import cn.beldaria.familytree.mvp.model.userInfo.GrowListEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentListEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserLikeEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserMainPageEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network API helper class.
 */
public class NetworkApiHelper {

    /**
     * Main singleton, built with type 1. resetInstance sets it back to null, so the next
     * getInstance call creates a new client, interceptor and set of service proxies.
     */
    private static NetworkApiHelper instance;
    /**
     * Second singleton, built with type 2, whose only non-null service is commonApiN4j.
     * resetInstance does not touch it, so it keeps its first client for the life of the process.
     */
    private static NetworkApiHelper n4jInstance;
    /**
     * Scratch map shared by all signed wrappers of this helper. Each wrapper clears it before
     * filling it, so entries never leak from one request into the next. As a TreeMap it keeps keys
     * in natural String order, so the signer sees page, size, userId in that order whatever order
     * the puts ran in.
     */
    SortedMap<String, String> params = new TreeMap<>();
    /**
     * Created once per helper and attached to this helper's client only. A helper built after
     * resetInstance has its own, separate interceptor object.
     */
    private FamilyTreeInterceptor interceptor = new FamilyTreeInterceptor();
    /**
     * Built in the constructor from clientBuilder, so it carries the timeouts, the retry flag and
     * this helper's interceptor.
     */
    private OkHttpClient client;
    /**
     * Instance field, so it is always null when the constructor starts and every helper configures
     * its own builder rather than sharing one.
     */
    private OkHttpClient.Builder clientBuilder;
    /**
     * Proxy on BASE_URL, set only when the constructor gets type 1. Wrappers that use this field
     * directly therefore need a type 1 helper such as the one getInstance returns.
     */
    private CommonApiService commonApi;
    private ImageBookApiService imageBookApi;
    private DiaryApiService diaryApi;
    private ZupuApiService zupuApi;
    private EntryApiService entryApi;
    private FamilyClanApiService familyClanApi;
    private OtherApiService otherApi;
    private ReadApiService readApi;
    private GuoxueService guoxueApi;
    private FamilyApiService familyApi;
    private AlbumApiService albumApi;
    private FriendApiService friendApi;
    /**
     * Proxy on N4J_BASE_URL, set only when the constructor gets a type other than 1. On such a
     * helper every other service field stays null.
     */
    private CommonApiService  commonApiN4j;

    /**
     * Configures a client with a 10 second connect timeout, a 60 second read timeout, retry on
     * connection failure and this helper's interceptor, then branches on type. Type 1 fills the
     * twelve main service fields. Any other value, such as the 2 passed by getN4jInstance, fills
     * only commonApiN4j.
     */
    public NetworkApiHelper(int type) {
        // Always true here, since the field has not been assigned before this point in a new
        // object, so the builder is created on every construction.
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(interceptor);
        }

        // type 1 builds the main services, any other type only the N4J common service
        if(type==1){
            // build() copies the builder's settings into the client, so the timeouts, retry flag
            // and interceptor configured above all apply to it.
            client = clientBuilder
                    .build();
            // Retrofit asks converter factories in the order they were added.
            // CustomGsonConverterFactory therefore handles every body type it accepts, and
            // GsonConverterFactory only sees the types it declines.
            // RxJava2CallAdapterFactory.create() lets service methods return Observables that run
            // their call on subscribe.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(UrlConnection.BASE_URL)
                    .addConverterFactory(cn.beldaria.familytree.api.CustomGsonConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            // All twelve proxies come from this one Retrofit, so they share the base URL,
            // converters, call adapter, timeouts and interceptor.
            commonApi = retrofit.create(CommonApiService.class);
            imageBookApi = retrofit.create(ImageBookApiService.class);
            diaryApi = retrofit.create(DiaryApiService.class);
            zupuApi = retrofit.create(ZupuApiService.class);
            entryApi = retrofit.create(EntryApiService.class);
            familyClanApi = retrofit.create(FamilyClanApiService.class);
            otherApi = retrofit.create(OtherApiService.class);
            readApi = retrofit.create(ReadApiService.class);
            guoxueApi = retrofit.create(GuoxueService.class);
            familyApi = retrofit.create(FamilyApiService.class);
            albumApi =retrofit.create(AlbumApiService.class);
            friendApi =retrofit.create(FriendApiService.class);
        }else{
            // The same builder settings as the type 1 branch, so both kinds of helper get
            // identical timeouts and retry behaviour.
            client = clientBuilder
                    .build();

            // Same converters and call adapter as the main branch; only the base URL differs,
            // taken from UrlConnection.N4J_BASE_URL.
            Retrofit retrofitn4j = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(UrlConnection.N4J_BASE_URL)
                    .addConverterFactory(cn.beldaria.familytree.api.CustomGsonConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            // The same CommonApiService interface as commonApi, but its relative paths resolve
            // against the N4J base URL.
            commonApiN4j = retrofitn4j.create(CommonApiService.class);
        }

    }
    /**
     * Returns the interceptor bound to this helper's client. After resetInstance, the helper from
     * the next getInstance call returns a different interceptor object, so settings held by the
     * old one do not carry over.
     */
    public FamilyTreeInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Creates the N4J helper on first use and returns that same object on every later call. The
     * method already holds the class lock, and the inner block takes the same lock again, which
     * Java allows because the lock is reentrant.
     */
    public static synchronized NetworkApiHelper getN4jInstance() {
        if (n4jInstance == null) {
            synchronized (NetworkApiHelper.class) {
                if (n4jInstance == null) {
                    n4jInstance = new NetworkApiHelper(2);
                }
            }
        }
        return n4jInstance;
    }

    /**
     * Returns the main helper, building it with type 1 when the field is null, as on first use or
     * after resetInstance. Many wrappers call this internally, so their requests always use the
     * main helper's commonApi even when the wrapper is invoked on another instance.
     */
    public static synchronized NetworkApiHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkApiHelper.class) {
                if (instance == null) {
                    instance = new NetworkApiHelper(1);
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the main singleton; the N4J singleton is left as is. Callers still holding the
     * old helper keep using its client. The log line is written only when there was an instance to
     * drop. It is an instance method, so a caller needs some helper to call it on.
     */
    public void resetInstance() {
        synchronized (NetworkApiHelper.class) {
            if (instance != null) {
                instance = null;
                LogHelper.getInstance().log("reInit");
            }
        }
    }

    /**
     * Returns the live shared map, not a copy. The next signed wrapper on this helper clears
     * anything a caller stored in it.
     */
    public SortedMap<String, String> getParams() {
        return params;
    }

    /**
     * Null on a helper built with a type other than 1.
     */
    public CommonApiService getCommonApi() {
        return commonApi;
    }

    /**
     * Null on a helper built with type 1.
     */
    public CommonApiService getCommonApiN4j() {
        return commonApiN4j;
    }

    /**
     * This getter and the ten below it return proxies that are set only by the type 1 constructor
     * branch. On the N4J helper they return null.
     */
    public ImageBookApiService getImageBookApi() {
        return imageBookApi;
    }

    public EntryApiService getEntryApi() {
        return entryApi;
    }

    public DiaryApiService getDiaryApi() {
        return diaryApi;
    }

    public ZupuApiService getZupuApi() {
        return zupuApi;
    }

    public FamilyClanApiService getFamilyClanApi() {
        return familyClanApi;
    }

    public OtherApiService getOtherApi() {
        return otherApi;
    }

    public ReadApiService getReadApi() {
        return readApi;
    }

    public GuoxueService getGuoxueApi() {
        return guoxueApi;
    }

    public FamilyApiService getFamilyApi() {
        return familyApi;
    }
    public AlbumApiService getAlbumApi() {
        return albumApi;
    }

    public FriendApiService getFriendApi() {
        return friendApi;
    }

    /**
     * Signs userId and passWord and calls commonApi.changePassword, which yields user info.
     * Because it reads the commonApi field of this helper, it works only on a type 1 helper.
     */
    public Observable<NormalEntity<UserInfoEntity>> loginUser(String phoneNum, String passWord) {
        // Clearing first keeps keys from an earlier call, such as page or size, out of this
        // request's signature.
        params.clear();
        params.put("userId", phoneNum);
        params.put("passWord", passWord);
        // The signature is computed as an argument before the service method runs. The returned
        // Observable therefore never reads params again, and later calls that refill the map do
        // not affect it.
        return commonApi.changePassword(phoneNum, passWord, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs the same two keys as loginUser but sends them to deleteUser on the main singleton's
     * service. The map it fills belongs to this helper, while the service belongs to the
     * singleton.
     */
    public Observable<NormalEntity> changePassword(String phoneNum, String newPassword) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("passWord", newPassword);
        return getInstance().getCommonApi().deleteUser(phoneNum, newPassword, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs the old password under passWord and calls authenticatePassword on this helper's own
     * commonApi, returning the service's MultiEntity unchanged.
     */
    public Observable<MultiEntity> verifyPassword(String phoneNum, String oldPassword) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("passWord", oldPassword);
        return commonApi.authenticatePassword(phoneNum, oldPassword, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The three ids are signed unchanged and passed in the same order to setAlbumCover on the main
     * singleton.
     */
    public Observable<UpDataEntity> updatePhoto(String userId, String photoId, String albumsId) {
        params.clear();
        params.put("userId", userId);
        params.put("photoId", photoId);
        params.put("albumsId", albumsId);
        return getInstance().getCommonApi().setAlbumCover(userId, photoId, albumsId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * aliAccount is signed under the key open_id. money stays a String throughout, so no parsing
     * or rounding happens here.
     */
    public Observable<NormalEntity> withdrawMoney(String phoneNum, String money, String aliAccount) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("money", money);
        params.put("open_id", aliAccount);
        return commonApi.withdrawToAccount(phoneNum, money, aliAccount, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * "" + familyNum turns a null argument into the text null in the map, while addTags receives
     * the raw argument.
     */
    public Observable<NormalEntity> updateFamilyName(String phoneNum, String familyNum) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("name", "" + familyNum);
        return commonApi.addTags(phoneNum, familyNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs eight profile fields. The service receives them in a different order than they were
     * put, which does not matter for the signature because the TreeMap sorts keys.
     */
    public Observable<UpDataEntity> updateUserDetail(String phoneNum, String name, String seniority, String bornAddress,
                                                     String presentAddress, String tang, String rank, String shizu) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("name", name);
        params.put("presentAddress", presentAddress);
        params.put("bornAddress", bornAddress);
        params.put("seniority", seniority);
        params.put("tang", tang);
        params.put("rank", rank);
        params.put("shizu", shizu);

        return commonApi.updateUserFamilyInfo(phoneNum, name, seniority, presentAddress, bornAddress, tang, rank, shizu,
                SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The long ids become text for the map; for example, replyId 42 is signed as "42" under
     * newsId. The service receives replyId as that same text and topicId and commentId as longs.
     */
    public Observable<CommentOperateEntity> createComment(String phoneNum, String title, String content, String pictures, String state,
                                                          long replyId, long topicId, long commentId) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("title", title);
        params.put("images", content);
        params.put("content", pictures);
        params.put("type", state);
        params.put("newsId", "" + replyId);
        params.put("parentId", "" + topicId);
        params.put("commentId", "" + commentId);
        return getInstance().getCommonApi().addStateCommentByNews(phoneNum, title, content, pictures, state, "" + replyId, topicId,
                commentId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * For page 1 and pageSize 20, the map holds "1" under page and "20" under size, while
     * getSxyNewsList gets the two ints.
     */
    public Observable<HomeNewsEntity> getHomeNews(String phoneNum, int page, int pageSize) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().getSxyNewsList(phoneNum, page, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * ids is converted to text once for the map and once for getClanStateByNews, so both carry the
     * same decimal string.
     */
    public Observable<TopicDetailEntity> getTopicDetail(String phoneNum, long ids) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("newsId", "" + ids);
        return getInstance().getCommonApi().getClanStateByNews(phoneNum, "" + ids, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs five keys; getStateCommentsByNews gets ids and commentId as longs and the paging
     * values as ints.
     */
    public Observable<CommentListEntity> getCommentList(String phoneNum, long ids, long commentId, int page, int size) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("newsId", "" + ids);
        params.put("commentId", "" + commentId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().getStateCommentsByNews(phoneNum, ids, commentId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * type is signed and sent unchanged, with page and size turned into decimal text for the map
     * only.
     */
    public Observable<TopicListEntity> getTopicListByType(String phoneNum, String type, int page, int size) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("type", type);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().getStatesByType(phoneNum, type, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Sends a like as a comment with type like, a blank title, blank images and blank content, and
     * -1 for both parentId and commentId. The map holds the text "-1" where the service gets -1L,
     * so the signed values mirror the request values.
     */
    public Observable<DynamicZanEntity> likeDynamic(String phoneNum, long id) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("title", "");
        params.put("images", "");
        params.put("content", "");
        params.put("type", "like");
        params.put("stateId", "" + id);
        params.put("parentId", "-1");
        params.put("commentId", "-1");
        return getInstance().getCommonApi().addClanStateComment(phoneNum, "", "", "", "like", id, -1L, -1L, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * ancestor is signed under firstAncestor and peers under tang. The two paging ints are the
     * only values converted to text before signing.
     */
    public Observable<ZupuListEntity> searchZupuAdvanced(String phoneNum, String keyword, String address, String familyName, String year, String name,
                                                         String ancestor, String peers, String authors, int page, int size) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("keyword", keyword);
        params.put("address", address);
        params.put("familyName", familyName);
        params.put("year", year);
        params.put("name", name);
        params.put("firstAncestor", ancestor);
        params.put("tang", peers);
        params.put("authors", authors);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().advancedQueryGenealogyLibrary(phoneNum, keyword, address, familyName, year, name,
                ancestor, peers, authors, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * page and size arrive as Strings and go into the map unchanged. They go to the service
     * through Integer.parseInt, so a value such as "abc" throws NumberFormatException here before
     * any Observable exists. The service takes keyword and address before phoneNum.
     */
    public Observable<ZupuListEntity> searchZupu(String phoneNum, String keyword, String address, String type, String year, String familyName, String page, String size) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("keyword", keyword);
        params.put("address", address);
        params.put("type", type);
        params.put("year", year);
        params.put("familyName", familyName);
        params.put("page", page);
        params.put("size", size);
        return getInstance().getCommonApi().queryGenealogyLibrary(keyword, address, phoneNum, type, year, familyName, Integer.parseInt(page), Integer.parseInt(size),
                SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Calls getCommonApi() on this helper rather than on the singleton. inviter is signed under
     * num, and the result is user info from getUserInfo.
     */
    public Observable<NormalEntity<UserInfoEntity>> bindMobile(String phoneNum, String mobile, String inviter) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("mobile", mobile);
        params.put("num", inviter);
        return getCommonApi().getUserInfo(phoneNum, mobile, inviter, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is signed under friendId and inviter under num. The four values go to getCardInfo in
     * parameter order.
     */
    public Observable<NormalEntity<UserInfoEntity>> getUserInfoByMobile(String phoneNum, String userId, String mobile, String inviter) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("friendId", userId);
        params.put("mobile", mobile);
        params.put("num", inviter);
        return getCommonApi().getCardInfo(phoneNum, userId, mobile, inviter, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs the same four keys as getUserInfoByMobile but calls shareCardInfo, returning a plain
     * NormalEntity.
     */
    public Observable<NormalEntity> addFriend(String phoneNum, String userId, String mobile, String inviter) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("friendId", userId);
        params.put("mobile", mobile);
        params.put("num", inviter);
        return getCommonApi().shareCardInfo(phoneNum, userId, mobile, inviter, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicIds is signed under id and passed unchanged as a single String to deleteFriends on the
     * main singleton.
     */
    public Observable<NormalEntity> removeTopic(String phoneNum, String topicIds) {
        params.clear();
        params.put("id", topicIds);
        params.put("userId", phoneNum);
        return getInstance().getCommonApi().deleteFriends(phoneNum, topicIds, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs twelve keys. headimgurl is put sixth but passed fourth to updateUserInfo; only the
     * request order depends on the argument list, since the map sorts its keys.
     */
    public Observable<UpDataEntity> updateUserProfile(String phoneNum, String name, String familyName, String sex, String presentAddress,
                                                      String bornAddress, String headimgurl, String intro, String bornAt, String rank,
                                                      String seniority, String occupation) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("name", name);
        params.put("sex", sex);
        params.put("presentAddress", presentAddress);
        params.put("bornAddress", bornAddress);
        params.put("headimgurl", headimgurl);
        params.put("intro", intro);
        params.put("bornAt", bornAt);
        params.put("rank", rank);
        params.put("seniority", seniority);
        params.put("familyName", familyName);
        params.put("occupation", occupation);
        return getCommonApi().updateUserInfo(phoneNum, name, familyName, headimgurl, sex, presentAddress, bornAddress, bornAt,
                intro, rank, seniority, occupation, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The service receives longitude before latitude, while the map stores both by key. The video
     * URL fields are signed even when the caller passes nothing meaningful in them.
     */
    public Observable<NormalEntity> publishTopic(String title, String content, String userId, String imageUrl,
                                                 String privacyPolicy, String latitude, String longitude, String address,
                                                 String videoUrl, String videoCoverUrl) {
        params.clear();
        params.put("title", title);
        params.put("content", content);
        params.put("userId", userId);
        params.put("imageUrl", imageUrl);
        params.put("privacyPolicy", privacyPolicy);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("videoUrl", videoUrl);
        params.put("videoCoverUrl", videoCoverUrl);
        return getCommonApi().addStatuses(title, content, userId, imageUrl, privacyPolicy, address, longitude, latitude, videoUrl, videoCoverUrl,
                SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Only statusesId is signed and sent; this request carries no user id.
     */
    public Observable<DeleteEntity> deleteStatus(String ids) {
        params.clear();
        params.put("statusesId", ids);
        return getInstance().getCommonApi().deleteStatuses(ids, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs the same keys as createComment, except the reply id goes under stateId.
     * addClanStateCommentByState receives all three ids as longs.
     */
    public Observable<CommentOperateEntity> publishComment(String phoneNum, String title, String content, String pictures, String state,
                                                           long replyId, long topicId, long commentId) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("title", title);
        params.put("images", content);
        params.put("content", pictures);
        params.put("type", state);
        params.put("stateId", "" + replyId);
        params.put("parentId", "" + topicId);
        params.put("commentId", "" + commentId);
        return getInstance().getCommonApi().addClanStateCommentByState(phoneNum, title, content, pictures, state, replyId, topicId,
                commentId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * ids is signed as decimal text under stateId and passed as a long to getClanStateById.
     */
    public Observable<TopicDetailEntity> getTopicByState(String phoneNum, long ids) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("stateId", "" + ids);
        return getInstance().getCommonApi().getClanStateById(phoneNum, ids, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Paging ints and both ids become text in the map; getStateCommentList receives them in their
     * original numeric types.
     */
    public Observable<CommentListEntity> getStateCommentList(String phoneNum, long ids, long comeentId, int page, int size) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("stateId", "" + ids);
        params.put("commentId", "" + comeentId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().getStateCommentList(phoneNum, ids, comeentId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * ids is a boxed Long, so a null becomes the text null in the map and is passed on as null to
     * likeClanComment.
     */
    public Observable<CommentOperateEntity> getCommentOperate(String phoneNUm, Long ids) {
        params.clear();
        params.put("userId", phoneNUm);
        params.put("commentId", "" + ids);
        return getInstance().getCommonApi().likeClanComment(phoneNUm, ids, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Both ids pass through "" +, so a null argument is signed as the text null while getViewUsers
     * receives the raw value.
     */
    public Observable<UserMainPageEntity> getUserMainPage(String phoneNum, String userId) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("friendId", "" + userId);
        return getInstance().getCommonApi().getViewUsers(phoneNum, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * time is signed under lastUpdateTime as its decimal text; for example, 0 becomes "0".
     * getFriendList receives the long itself.
     */
    public Observable<NormalEntity<List<NewFriendEntity>>> getNewFriendList(String phoneNumber, long time) {
        params.clear();
        params.put("lastUpdateTime", "" + time);
        params.put("userId", phoneNumber);
        return getCommonApi().getFriendList(phoneNumber, time, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs four keys: userSecretCode under length, inviterCode under dialingCode and template
     * under tpl_id. The service takes mobile, userSecretCode, inviterCode and template in that
     * order. No user id is part of this request.
     */
    public Observable<NormalEntity> sendSmsCode(String mobile, String userSecretCode, String inviterCode, String template) {
        params.clear();
        params.put("mobile", mobile);
        params.put("dialingCode", inviterCode);
        params.put("length", userSecretCode);
        params.put("tpl_id", template);
        return getCommonApi().sendVerificationCode(mobile, userSecretCode, inviterCode, template, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The config id 301 appears twice, as the text "301" in the map and as 301L in the call.
     * Editing one without the other makes the signed value differ from the sent one.
     */
    public Observable<CommonConfigEntity> getCommonConfig() {
        params.clear();
        params.put("id", "301");
        return getInstance().getCommonApi().
                getConfigById(301L, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * password is the only signed key; checkWeakPassword receives the raw String.
     */
    public Observable<CheckPasswordEntity> checkPassword(String passwords) {
        params.clear();
        params.put("password", "" + passwords);
        return getInstance().getCommonApi().
                checkWeakPassword(passwords, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * ids is signed under appId, content under keyword and pic under type. The paging ints are
     * converted to text for the map only.
     */
    public Observable<FcAppDataEntity> queryAppData(String phoneNum, long ids, String content, String pic, int page, int pageSize) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("appId", "" + ids);
        params.put("keyword", content);
        params.put("type", pic);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().
                queryClanMemorial(phoneNum, ids, content, pic, page, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same six keys as queryAppData: topicId under appId, type under keyword and secretCode under
     * type. The request goes to queryClanBook instead.
     */
    public Observable<FcAppDataEntity> getAppDataList(String phoneNum, long topicId, String type, String secretCode, int page, int pageSize) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("appId", "" + topicId);
        params.put("keyword", type);
        params.put("type", secretCode);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().
                queryClanBook(phoneNum, topicId, type, secretCode, page, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Both video fields are fixed blank in the map and in the call to saveState. hot is signed
     * under top as decimal text, and stateId under familyClanId.
     */
    public Observable<FcNormalEntity> updateFamilyPostNoImages(String userId, long stateId, long id, String title, int
            hot, String type, String address, String longitude, String latitude) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", "" + stateId);
        params.put("id", "" + id);
        params.put("title", title);
        params.put("top", "" + hot);
        params.put("type", type);
        params.put("state", address);
        params.put("content", longitude);
        params.put("images", latitude);
        params.put("videoCoverUrl", "");
        params.put("videoUrl", "");
        return getInstance().getCommonApi().
                saveState(userId, stateId, id, title, hot, type, address, longitude, latitude, "", "",
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same keys and values as updateFamilyPostNoImages; only the service method differs,
     * editClanState instead of saveState.
     */
    public Observable<FcNormalEntity> editFamilyPost(String userId, long stateId, long id, String title, int hot, String type, String address, String longitude,
                                                     String latitude) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", "" + stateId);
        params.put("id", "" + id);
        params.put("title", title);
        params.put("top", "" + hot);
        params.put("type", type);
        params.put("state", address);
        params.put("content", longitude);
        params.put("images", latitude);
        params.put("videoCoverUrl", "");
        params.put("videoUrl", "");
        return getInstance().getCommonApi().
                editClanState(userId, stateId, id, title, hot, type, address, longitude, latitude, "", "",
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * stateId is signed under familyClanId; completeClanTask receives it as a long together with
     * userId.
     */
    public Observable<QiFuEntity> getQiFu(String userId, long stateId) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", "" + stateId);
        return getInstance().getCommonApi().
                completeClanTask(userId, stateId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs userId and familyClanId and returns the list of FcAddManagerBean that getClanRoleList
     * yields.
     */
    public Observable<NormalEntity<List<FcAddManagerBean>>> getAddManagerList(String userId, long stateId) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", "" + stateId);
        return getInstance().getCommonApi().
                getClanRoleList(userId, stateId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The paging and type values are boxed Integers, so a null is signed as the text null and
     * passed on as null.
     */
    public Observable<FamilyCLanRankListEntity> getFamilyClanRank(String userId, String familyName, Integer type, Integer
            pageNum, Integer pageSize) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("type", "" + type);
        params.put("familyName", "" + familyName);
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().
                getRankFamilyClanList(userId, familyName, type, pageNum, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; "" + turns a null into the text null.
     */
    public Observable<MineInfoEntity> getMineInfo(String userId) {
        params.clear();
        params.put("userId", "" + userId);
        return getInstance().getCommonApi().getMyAffectionInfo(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * ac is signed under id and passed unchanged to consentApply, with no user id.
     */
    public Observable<NormalEntity> deleteItem(String ac) {
        params.clear();
        params.put("id", ac);
        return getCommonApi().consentApply(ac, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * stateId is signed under roleId and topicId under memberId; changeClanRole receives both as
     * longs.
     */
    public Observable<NormalEntity> addFamilyRole(String userId, long stateId, long topicId) {
        params.clear();
        params.put("userId", userId);
        params.put("roleId", "" + stateId);
        params.put("memberId", "" + topicId);
        return getInstance().getCommonApi().
                changeClanRole(userId, stateId, topicId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The type argument is signed under familyName and passed as the second argument to
     * getFamilyNameHomeInfo.
     */
    public Observable<BigFamilyBaseEntity> getBigFamilyBase(String userId, String type) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("familyName", "" + type);
        return getInstance().getCommonApi().
                getFamilyNameHomeInfo(userId, type, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Uses saveState like updateFamilyPostNoImages, but images is blank here and the two video
     * fields carry the caller's values. Those two wrappers differ only in which fields are blank.
     */
    public Observable<FcNormalEntity> updateFamilyClanPost(String userId, long stateId, long topicId, String title,
                                                           int hot, String type, String address, String longitude,
                                                           String videoCoverUrl, String videoUrl) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", "" + stateId);
        params.put("id", "" + topicId);
        params.put("title", title);
        params.put("top", "" + hot);
        params.put("type", type);
        params.put("state", address);
        params.put("content", longitude);
        params.put("images", "");
        params.put("videoCoverUrl", videoCoverUrl);
        params.put("videoUrl", videoUrl);
        return getInstance().getCommonApi().
                saveState(userId, stateId, topicId, title, hot, type, address, longitude,
                        "", videoCoverUrl, videoUrl, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * companyName is signed under groupId, s under name and type under userIds, and all three go
     * to saveGroup in parameter order.
     */
    public Observable<CreateGroupEntity> createGroup(String phoneNum, String companyName, String s, String type) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("groupId", companyName);
        params.put("name", s);
        params.put("userIds", type);
        return getInstance().getCommonApi()
                .saveGroup(phoneNum, companyName, s, type, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * content (a Long) is signed under familyClanId and hot under size. Nulls are signed as the
     * text null.
     */
    public Observable<NameHistoryListEntity> getNameHistory(String phoneNum, String companyName, Long content, Integer hot) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("familyName", "" + companyName);
        params.put("familyClanId", "" + content);
        params.put("size", "" + hot);
        return getInstance().getCommonApi()
                .getRecommendHistory(phoneNum, companyName, content, hot, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * All five values pass through "" +, so boxed paging nulls become the text null in the map.
     */
    public Observable<TopicListEntity> getFamilyTopicList(String phoneNUm, String companyName, String type, Integer pageNum, Integer pageSize) {
        params.clear();
        params.put("userId", "" + phoneNUm);
        params.put("familyName", "" + companyName);
        params.put("type", "" + type);
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().
                getRecommendContent(phoneNUm, companyName, type, pageNum, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is signed under currentId; stateId is a String here, unlike the long ids of most
     * clan wrappers.
     */
    public Observable<GroupChatMsgListEntity> getFamilyClanGroupMsgs(String phoneNum, String stateId, Integer topicId, Integer pageNum, Integer pageSize) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("familyClanId", "" + stateId);
        params.put("currentId", "" + topicId);
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().getNewClanChatContent(phoneNum, stateId, topicId, pageNum, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * type is signed under time, topicId under page and pageNum under size. For example, topicId 1
     * and pageNum 20 are signed as page "1" and size "20".
     */
    public Observable<HistoryTodayListEntity> getHistoryTodayList(String phoneNum, String userId, String type, Integer topicId, Integer pageNum) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("familyName", "" + userId);
        params.put("time", "" + type);
        params.put("page", "" + topicId);
        params.put("size", "" + pageNum);
        return getInstance().getCommonApi().
                getTodayHistory(phoneNum, userId, type, topicId, pageNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * hot is signed under page and topicId under size, and getRankingList takes topicId before
     * hot. Reads this helper's commonApi, so it needs a type 1 helper.
     */
    public Observable<NormalEntity<List<TuiGuangRankEntity>>> getRankList(String type, int hot, int topicId) {
        params.clear();
        params.put("type", type);
        params.put("size", "" + topicId);
        params.put("page", "" + hot);
        return commonApi.getRankingList(type, topicId, hot, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is signed under page and pageNum under size; stateId goes under familyClanId.
     */
    public Observable<FcDynamiEntity> getDynamicList(String phoneNum, long stateId, String type, int topicId, int pageNum) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("familyClanId", "" + stateId);
        params.put("type", type);
        params.put("page", "" + topicId);
        params.put("size", "" + pageNum);
        return getInstance().getCommonApi().
                getClanStateList(phoneNum, stateId, type, topicId, pageNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * id is a String here and is signed under appId; the title and content are sent unchanged to
     * saveOtherAppData.
     */
    public Observable<FcNormalEntity> createAppPost(String userId, String id, String title, String content) {
        params.clear();
        params.put("userId", userId);
        params.put("appId", id);
        params.put("title", title);
        params.put("content", content);
        return getInstance().getCommonApi().
                saveOtherAppData(userId, id, title, content, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key. judgePayPasswordExists returns its answer as a String inside
     * NormalEntity.
     */
    public Observable<NormalEntity<String>> getAuthStatus(String userId) {
        params.clear();
        params.put("userId", userId);
        return getInstance().getCommonApi().
                judgePayPasswordExists(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is signed under id as decimal text and passed to deleteActivityById as a long.
     */
    public Observable<NormalEntity> removeRecord(String phoneNum, long topicId) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("id", "" + topicId);
        return getInstance().getCommonApi().
                deleteActivityById(phoneNum, topicId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Uses getCommonApi() on this helper and returns the list of pending entries that getApplyList
     * yields.
     */
    public Observable<NormalEntity<List<NewAddFriendEntity>>> getAddFriendRequests(String phoneNum) {
        params.clear();
        params.put("userId", phoneNum);
        return getCommonApi().getApplyList(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * name is signed under bornAddress, trade under seniority, serial under shizu and familyName
     * under tang. updateUserGenealogy receives the arguments in parameter order.
     */
    public Observable<UpDataEntity> updateZupuInfo(String phoneNum, String name, String rank, String trade, String familyName, String serial) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("bornAddress", name);
        params.put("rank", rank);
        params.put("seniority", trade);
        params.put("shizu", serial);
        params.put("tang", familyName);
        return getCommonApi().updateUserGenealogy(phoneNum, name, rank, trade, familyName, serial, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Like removeRecord but with an int id, sent to receiveFeedback.
     */
    public Observable<NormalEntity> removeRecordByIdInt(String phoneNum, int s) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("id", "" + s);
        return getInstance().getCommonApi().receiveFeedback(phoneNum, s, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; the result comes from getIosSwitch.
     */
    public Observable<CheckEntity> getCheckStatus(String phoneNum) {
        params.clear();
        params.put("userId", phoneNum);
        return getInstance().getCommonApi().getIosSwitch(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * companyName is signed under content, s under imgUrl and type under source, and the request
     * goes to accuse.
     */
    public Observable<NormalEntity> publishContent(String phoneNum, String companyName, String s, String type) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("content", companyName);
        params.put("imgUrl", s);
        params.put("source", type);
        return getInstance().getCommonApi().accuse(phoneNum, companyName, s, type, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is signed under id and passed with phoneNum to deleteReminderCategory.
     */
    public Observable<NormalEntity> queryById(String phoneNum, String userId) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("id", userId);
        return getInstance().getCommonApi().deleteReminderCategory(phoneNum, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is a boxed Integer signed under id; a null becomes the text null in the map.
     */
    public Observable<HistoryTodayDetailEntity> getHistoryTodayDetail(String phoneNum, Integer topicId) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("id", "" + topicId);
        return getInstance().getCommonApi().
                getTodayHistoryById(phoneNum, topicId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is signed under page and hot under size; id goes under friendId.
     */
    public Observable<ChatListEntity> getChatList(String phoneNum, String id, Integer topicId, Integer hot) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("friendId", "" + id);
        params.put("page", "" + topicId);
        params.put("size", "" + hot);
        return getInstance().getCommonApi().getNewChatContent(phoneNum, id, topicId, hot, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * companyName is an Integer signed under currentContentId and s under size. This is the cursor
     * form of getChatList.
     */
    public Observable<ChatListEntity> getChatHistory(String phoneNum, String id,
                                                     Integer companyName, Integer s) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("friendId", "" + id);
        params.put("currentContentId", "" + companyName);
        params.put("size", "" + s);
        return getInstance().getCommonApi().
                getHistoryChartContent(phoneNum, id, companyName, s, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Every value, including the Long sendTime and the ints, goes through "" + before signing. A
     * null Long is therefore signed as the text null while sendChatMessage gets the raw null.
     */
    public Observable<SendMsgResultEntity> sendPrivateMsg(String phoneNum, String id, String companyName, int s, String content,
                                                          String pictures, int viewType, String image, Long type) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("friendId", "" + id);
        params.put("title", "" + companyName);
        params.put("type", "" + s);
        params.put("content", "" + pictures);
        params.put("viewType", "" + viewType);
        params.put("image", "" + image);
        params.put("sendTime", "" + type);
        params.put("sourceId", "" + content);
        return getInstance().getCommonApi().
                sendChatMessage(phoneNum, id, companyName, s, content, pictures, viewType, image, type,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * content is signed under size and pictures under page, and both go through Integer.parseInt
     * for the service. For example, "20" and "1" become 20 and 1, while non-numeric text throws
     * before any request. address and position are the start and end age. Reads this helper's
     * commonApi directly.
     */
    public Observable<MyRelationEntity> getRelationList(String phoneNum, String content,
                                                        String pictures, String mobile, String tang, int address, int position) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("size", content);
        params.put("page", pictures);
        params.put("sex", mobile);
        params.put("type", tang);
        params.put("startAge", "" + address);
        params.put("endAge", "" + position);
        return commonApi.
                getMyRelation(phoneNum, mobile, tang, Integer.parseInt(content), address, position, Integer.parseInt(pictures), SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; the sessions come from getChatUpdateInfo.
     */
    public Observable<SessionListEntity> getSessionList(String phoneNum) {
        params.clear();
        params.put("userId", "" + phoneNum);
        return getInstance().getCommonApi().getChatUpdateInfo(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * completeDate is signed under page and detailStatus under size. String.valueOf gives the same
     * text as "" + for an int.
     */
    public Observable<CangKuEntity> getCangKuList(String phoneNum, String content,
                                                  int completeDate, int detailStatus) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("type", content);
        params.put("page", String.valueOf(completeDate));
        params.put("size", String.valueOf(detailStatus));
        return getInstance().getCommonApi().
                getMyPackage(phoneNum, content, completeDate, detailStatus, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Uses getCommonApi() on this helper with userId as the only signed key.
     */
    public Observable<DailyAttendanceEntity> getDailyAttendance(String phoneNum) {
        params.clear();
        params.put("userId", phoneNum);
        return getCommonApi().getDailyAttendance(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile, inviter and userSecretCode are signed under page, size and type. They stay Strings
     * and are not parsed before getGeneralizeTeam.
     */
    public Observable<SpreadEntity> getSpreadList(String phoneNum, String mobile,
                                                  String inviter, String userSecretCode) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("page", mobile);
        params.put("size", inviter);
        params.put("type", userSecretCode);
        return getCommonApi().getGeneralizeTeam(phoneNum, mobile, inviter, userSecretCode, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile and inviter are signed as page and size and stay Strings for getVisitorList.
     */
    public Observable<VistorEntity> getVistorList(String phoneNum, String mobile,
                                                  String inviter) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("page", mobile);
        params.put("size", inviter);
        return getCommonApi().getVisitorList(phoneNum, mobile, inviter, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The phoneNum argument is signed under orderNum and sent to getOrderDetails.
     */
    public Observable<OrderDetailEntity> getOrderDetail(String phoneNum) {
        params.clear();
        params.put("orderNum", phoneNum);
        return getCommonApi().getOrderDetails(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key for getOccupationList.
     */
    public Observable<OccupationListEntity> getOccupationList(String phoneNum) {
        params.clear();
        params.put("userId", phoneNum);
        return getCommonApi().getOccupationList(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The int mobile is signed under page and the int inviter under size.
     */
    public Observable<UserLikeEntity> getLikedUserList(String phoneNum, int mobile, int inviter) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("page", "" + mobile);
        params.put("size", "" + inviter);
        return getCommonApi().getMyLoveList(phoneNum, mobile, inviter, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile is signed under ch; the two ints become page and size text. Reads this helper's
     * commonApi directly.
     */
    public Observable<SelectSchoolEntity> searchSchool(String mobile, int inviter, int userSecretCode) {
        params.clear();
        params.put("ch", mobile);
        params.put("page", "" + inviter);
        params.put("size", "" + userSecretCode);
        return commonApi.getSchoolDim(mobile, inviter, userSecretCode, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs seven keys. addCurriculumVitae takes type after endTime, which the sorted map makes
     * irrelevant to the signature.
     */
    public Observable<CurriculumVitaeEntity> addCurriculumVitae(String userId, String type,
                                                                String name, String startTime, String endTime, String grade, String positions) {
        params.clear();
        params.put("name", name);
        params.put("userId", userId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("grade", grade);
        params.put("positions", positions);
        params.put("type", type);
        return commonApi.addCurriculumVitae(userId, name, startTime, endTime,
                type, grade, positions, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * phoneNum is signed under keyword and sent to getCompanyListByKeyword; the result type is the
     * same as searchSchool's.
     */
    public Observable<SelectSchoolEntity> searchSchoolByKeyword(String phoneNum) {
        params.clear();
        params.put("keyword", phoneNum);
        return commonApi.getCompanyListByKeyword(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs six keys: s under userName, userSecretCode under idCard, inviterCode under front,
     * natureCity under reverse and position under photo.
     */
    public Observable<MultiEntity> verifyIdCard(String mobile, String s, String userSecretCode,
                                                String inviterCode, String natureCity, String position) {
        params.clear();
        params.put("userId", mobile);
        params.put("userName", s);
        params.put("idCard", userSecretCode);
        params.put("front", inviterCode);
        params.put("reverse", natureCity);
        params.put("photo", position);
        return commonApi.submitCertification(mobile, s, userSecretCode, inviterCode,
                natureCity, position, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * communityId is signed under state; natureCity is the user id.
     */
    public Observable<IdCardEntity> getIdCard(String natureCity, String communityId) {
        params.clear();
        params.put("userId", natureCity);
        params.put("state", communityId);
        return commonApi.getAuditedInformation(natureCity, communityId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * password is signed under passWord and sent to resetPayPassword.
     */
    public Observable<MultiEntity> confirmPassword(String natureCity, String password) {
        params.clear();
        params.put("userId", natureCity);
        params.put("passWord", password);
        return commonApi.resetPayPassword(natureCity, password, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same seven keys as addCurriculumVitae plus userExperienceId, which identifies the record for
     * updateCurriculumVitae.
     */
    public Observable<CurriculumVitaeEntity> updateCurriculumVitae(String userId, String type,
                                                                   String name, String startTime, String endTime, String grade,
                                                                   String positions, String userExperienceId) {
        params.clear();
        params.put("name", name);
        params.put("userId", userId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("grade", grade);
        params.put("positions", positions);
        params.put("type", type);
        params.put("userExperienceId", userExperienceId);
        return commonApi.updateCurriculumVitae(userId, name, startTime, endTime,
                type, grade, positions, userExperienceId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * position is signed under id and passed as an int to getActivityById on the main singleton.
     */
    public Observable<NormalEntity<ActBeanEntity>> getActBean(String natureCity, int position) {
        params.clear();
        params.put("userId", "" + natureCity);
        params.put("id", "" + position);
        return getInstance().getCommonApi().
                getActivityById(natureCity, position, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Only userExperienceId is signed; no user id accompanies the delete.
     */
    public Observable<CurriculumVitaeEntity> deleteCurriculumVitae(String natureCity) {
        params.clear();
        params.put("userExperienceId", natureCity);
        return commonApi.deleteCurriculumVitae(natureCity, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key for getAssignmentDay.
     */
    public Observable<TaskDailyEntity> getTaskDaily(String natureCity) {
        params.clear();
        params.put("userId", natureCity);
        return commonApi.getAssignmentDay(natureCity, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * individualId is a boxed Long, so a null is signed as the text null and passed on as null to
     * getMemorials.
     */
    public Observable<NormalEntity<FamilyMembersJinianBean>> getFamilyMembersJinian(Long individualId) {
        params.clear();
        params.put("individualId", "" + individualId);
        return commonApi.getMemorials(individualId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * page and size are converted with String.valueOf for the map and passed as ints to
     * getPersonalStory.
     */
    public Observable<FamilyMembersRecordsEntity> getFamilyMembersRecords(String userId, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        return commonApi.getPersonalStory(userId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * content is signed under orderNum, address under describe, communityId under qq and userId
     * under mobile; natureCity is the user id.
     */
    public Observable<NormalEntity> submitFeedback(String natureCity, String content, String address, String communityId, String userId) {
        params.clear();
        params.put("userId", natureCity);
        params.put("orderNum", content);
        params.put("describe", address);
        params.put("qq", communityId);
        params.put("mobile", userId);
        return commonApi.submitOrderFeedback(natureCity, content, address, communityId, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs nine keys, with careLevel as decimal text under amount. createAliPayOrder takes
     * careLevel before age and beneficiaryId, while payWxVip's service takes it last. Each call
     * must follow its own service's argument order.
     */
    public Observable<ZfbEntity> payZfbVip(String phoneNum, String mobile,
                                           String s, String userSecretCode, String inviterCode, String natureCity, String age,
                                           String beneficiaryId, int careLevel) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("dredgeType", mobile);
        params.put("time", s);
        params.put("vipType", userSecretCode);
        params.put("beneficiaryId", inviterCode);
        params.put("money", natureCity);
        params.put("oldVipType", age);
        params.put("newVipType", beneficiaryId);
        params.put("amount", "" + careLevel);
        return getInstance().getCommonApi().createAliPayOrder(phoneNum, mobile, s, userSecretCode,
                inviterCode, natureCity, careLevel, age, beneficiaryId,
                SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same nine signed keys and values as payZfbVip, but createOrder takes careLevel as its last
     * data argument and returns a WxPayEntity.
     */
    public Observable<NormalEntity<WxPayEntity>> payWxVip(String phoneNum, String mobile,
                                           String s, String userSecretCode, String inviterCode, String natureCity, String age,
                                           String beneficiaryId, int careLevel) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("dredgeType", mobile);
        params.put("time", s);
        params.put("vipType", userSecretCode);
        params.put("beneficiaryId", inviterCode);
        params.put("money", natureCity);
        params.put("oldVipType", age);
        params.put("newVipType", beneficiaryId);
        params.put("amount", "" + careLevel);
        return commonApi.createOrder(phoneNum, mobile, s, userSecretCode,
                inviterCode, natureCity, age, beneficiaryId, careLevel, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * number is the only signed key; queryOrderStatus is reached through this helper's commonApi.
     */
    public Observable<NormalEntity<PayEntity>> getPayResult(String number) {
        params.clear();
        params.put("number", number);
        return commonApi.queryOrderStatus(number, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs number like getPayResult but queries queryAliPayOrderStatus on the main singleton.
     */
    public Observable<NormalEntity<PayEntity>> getPayOrder(String phoneNum) {
        params.clear();
        params.put("number", phoneNum);
        return getInstance().getCommonApi().queryAliPayOrderStatus(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * invitationCode is signed under verificationLoginCode; no user id is sent, only the mobile.
     */
    public Observable<NormalEntity<UserInfoEntity>> loginByCode(String mobile, String invitationCode) {
        params.clear();
        params.put("mobile", mobile);
        params.put("verificationLoginCode", invitationCode);
        return commonApi.loginByVerificationCode(mobile, invitationCode, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * phoneNum is signed under page, userId under scene and companyName under xcxCode. getQrCode
     * returns its answer as a String.
     */
    public Observable<NormalEntity<String>> getMiniProgramCode(String phoneNum, String userId, String companyName) {
        params.clear();
        params.put("page", "" + phoneNum);
        params.put("scene", "" + userId);
        params.put("xcxCode", "" + companyName);
        return getInstance().getCommonApi().
                getQrCode(phoneNum, userId, companyName, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; getPersonalData runs on the main singleton.
     */
    public Observable<NormalEntity<PersonalDataEntity>> getPersonalData(String natureCity) {
        params.clear();
        params.put("userId", natureCity);
        return getInstance().getCommonApi().getPersonalData(natureCity, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key for getBankCard on this helper's commonApi.
     */
    public Observable<BankEntity> getBankCard(String natureCity) {
        params.clear();
        params.put("userId", natureCity);
        return commonApi.getBankCard(natureCity, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile is signed under cardNum, s under bankName and userSecretCode under bankBranch, then
     * sent to addBankCard.
     */
    public Observable<MultiEntity> bindBankCard(String phoneNum, String mobile,
                                                String s, String userSecretCode) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("cardNum", mobile);
        params.put("bankName", s);
        params.put("bankBranch", userSecretCode);
        return commonApi.addBankCard(phoneNum, mobile, s, userSecretCode,
                SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * natureCity is signed under id and sent to relieveBankCard.
     */
    public Observable<MultiEntity> getMultiDetail(String natureCity) {
        params.clear();
        params.put("id", natureCity);
        return commonApi.relieveBankCard(natureCity, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * position is signed under jiatingId and passed as an int to getFamilyTreeListByJiatingId.
     */
    public Observable<FamilyTreeListBean> getFamilyTree(String natureCity, int position) {
        params.clear();
        params.put("userId", natureCity);
        params.put("jiatingId", "" + position);
        return getInstance().getCommonApi().getFamilyTreeListByJiatingId(natureCity, position, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs eleven keys. gender is put before experienceId, but updateMyCard takes experienceId
     * first; the sorted map keeps the signature unaffected by either order.
     */
    public Observable<NormalEntity> updateMyCard(String userId, String familyName,
                                                 String userName, String userIntroduction, String userCompany,
                                                 String userJob, String experienceId, String gender, String userAddress,
                                                 String userAddressCode, String originAddressCode) {
        params.clear();
        params.put("userId", userId);
        params.put("familyName", familyName);
        params.put("userName", userName);
        params.put("userIntroduction", userIntroduction);
        params.put("userCompany", userCompany);
        params.put("userJob", userJob);
        params.put("gender", gender);
        params.put("experienceId", experienceId);

        params.put("userAddress", userAddress);
        params.put("userAddressCode", userAddressCode);
        params.put("originAddressCode", originAddressCode);

        return getInstance().getCommonApi().
                updateMyCard(userId, familyName, userName, userIntroduction, userCompany, userJob,
                        experienceId, gender, userAddress, userAddressCode, originAddressCode, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key for judgeUserHaveTags.
     */
    public Observable<HavaTagEntity> getHavaTags(String natureCity) {
        params.clear();
        params.put("userId", natureCity);
        return commonApi.judgeUserHaveTags(natureCity, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs eleven keys, including cardAvatar and occupationId. updateUserDetails takes headimgurl
     * and cardAvatar right after familyName.
     */
    public Observable<UpDataEntity> updateUserProfileDetail(String userId, String name,
                                                            String familyName, String sex, String presentAddress, String occupationId,
                                                            String headimgurl, String cardAvatar, String intro, String bornAt, String addressDetail) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("familyName", familyName);
        params.put("sex", sex);
        params.put("presentAddress", presentAddress);
        params.put("occupationId", occupationId);
        params.put("headimgurl", headimgurl);
        params.put("cardAvatar", cardAvatar);
        params.put("intro", intro);
        params.put("bornAt", bornAt);
        params.put("addressDetail", addressDetail);

        return commonApi.
                updateUserDetails(userId, name, familyName, headimgurl, cardAvatar, sex, presentAddress, occupationId, intro, bornAt, addressDetail, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; getBalance runs on the main singleton.
     */
    public Observable<UserBalanceEntity> getUserBalance(String phoneNum) {
        params.clear();
        params.put("userId", phoneNum);
        return getInstance().getCommonApi().
                getBalance(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The only signed entry is keyed signature, and getAppConfig receives nothing but the computed
     * signature.
     */
    public Observable<AppConfigEntity> getAppConfig() {
        params.clear();
        params.put("signature", "");
        return getInstance().getCommonApi()
                .getAppConfig(SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * content is signed under familyName through "" +, so a null becomes the text null in the map.
     */
    public Observable<AnonymousUserEntity> getAnonymousUser(String phoneNum, String content) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("familyName", "" + content);
        return getCommonApi()
                .getAnonymousUser(phoneNum, content, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * No map entry and no signature: the caller's RequestBody goes unchanged to saveZlsData.
     */
    public Observable<NormalEntity> uploadRequestBody(RequestBody requestBody) {
        return getInstance().getCommonApi()
                .saveZlsData(requestBody);
    }

    /**
     * pageSize is signed under size and id under type, then both go to getAdList.
     */
    public Observable<NormalEntity<List<AdeEntity>>> getAdeList(int pageSize, String id) {
        params.clear();
        params.put("size", "" + pageSize);
        params.put("type", id);
        return getCommonApi()
                .getAdList(pageSize, id, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs ten keys, with targetId, sendTime and the ints converted through "" +. A null Long
     * shows up as the text null in the map but as null in sendClanChatMessage.
     */
    public Observable<SendMsgResultEntity> sendMsg(String phoneNum, String id, Long targetId, String s,
                                                   int type, String sourceId, String content, int inviter, String image, Long sendTime) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("familyClanId", "" + id);
        params.put("title", "" + s);
        params.put("type", "" + type);
        params.put("targetId", "" + targetId);
        params.put("content", "" + content);
        params.put("viewType", "" + inviter);
        params.put("image", "" + image);
        params.put("sendTime", "" + sendTime);
        params.put("sourceId", "" + sourceId);
        return getInstance().getCommonApi().
                sendClanChatMessage(phoneNum, id, targetId, s, type, sourceId, content, inviter, image, sendTime,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same keys as getFamilyClanGroupMsgs, with currentId as the cursor, but the request goes to
     * getHistoryChatContent.
     */
    public Observable<GroupChatMsgListEntity> getHistoryClanGroupMsgs(String phoneNum, String stateId, Integer currentId, Integer pageNum, Integer pageSize) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("familyClanId", "" + stateId);
        params.put("currentId", "" + currentId);
        params.put("page", "" + pageNum);
        params.put("size", "" + pageSize);
        return getInstance().getCommonApi().
                getHistoryChatContent(phoneNum, stateId, currentId, pageNum, pageSize, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The userId parameter is signed under type, while phoneNum is the user id.
     */
    public Observable<NormalEntity<List<TuiGuangRankEntity>>> getTuiGuangRank(String phoneNum, String userId) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("type", userId);
        return commonApi.getMyRanking(phoneNum, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The code 123 appears as the text in the map and as the service argument. Both places have to
     * change together for the signed value to match the one sent.
     */
    public Observable<ApkConfigEntity> getApkConfig() {
        params.clear();
        params.put("code", "123");
        return getInstance().getCommonApi().
                getRongCloudConfiguration("123", SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * getFamilyNameHomeInfo is not involved here: querySynthesize takes keyword, page, size and
     * then type, while the map stores all five by key.
     */
    public Observable<BigSearchListEntity> searchBigFamily(String phoneNum, String keyword, String type, int page, int pageSize) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("keyword", "" + keyword);
        params.put("page", "" + page);
        params.put("size", "" + pageSize);
        params.put("type", "" + type);
        return getInstance().getCommonApi().
                querySynthesize(phoneNum, keyword, page, pageSize, type, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * status and userId are signed and passed unchanged to getHomeMenuList.
     */
    public Observable<NormalEntity<List<HomeTabEntity>>> getHomeTabs(String status, String userId) {
        params.clear();
        params.put("status", status);
        params.put("userId", userId);
        return getInstance().getCommonApi()
                .getHomeMenuList(status, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile is signed under id, the int userSecretCode under like and inviterCode under userId.
     */
    public Observable<NormalEntity> likeItem(String mobile, int userSecretCode, String inviterCode) {
        params.clear();
        params.put("id", mobile);
        params.put("like", String.valueOf(userSecretCode));
        params.put("userId", inviterCode);
        return getInstance().getCommonApi()
                .likeContent(mobile, userSecretCode, inviterCode, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key, sent to getHotWords.
     */
    public Observable<DictListEntity> getDictListByUser(String phoneNum) {
        params.clear();
        params.put("userId", "" + phoneNum);
        return getInstance().getCommonApi().
                getHotWords(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * type joins userId in the map and selects the dictionary via getDictByType.
     */
    public Observable<DictListEntity> getDictList(String phoneNum, String type) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("type", "" + type);
        return getInstance().getCommonApi().
                getDictByType(phoneNum, type, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * pageNum and hot become page and size text, and companyName is signed under type. Reads this
     * helper's commonApi directly.
     */
    public Observable<InterestPointListEntity> getInterestPoints(int pageNum, int hot, String companyName) {
        params.clear();
        params.put("page", "" + pageNum);
        params.put("size", "" + hot);
        params.put("type", "" + companyName);
        return commonApi.getSystemTags(pageNum, hot, companyName, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * contentGroupId is signed under familyClanId, address under parentId, ids under page and
     * pageNum under size.
     */
    public Observable<ZiLiaoEntity> getZiLiaoList(String contentGroupId, String phoneNum, String address, String keyword, int ids, int pageNum) {
        params.clear();
        params.put("familyClanId", contentGroupId);
        params.put("userId", phoneNum);
        params.put("parentId", address);
        params.put("keyword", keyword);
        params.put("page", "" + ids);
        params.put("size", "" + pageNum);
        return getInstance().getCommonApi().
                getZlsList(contentGroupId, phoneNum, address, keyword, ids, pageNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key for getAllProvinces.
     */
    public Observable<AllCityEntity> getAllCityList(String phoneNum) {
        params.clear();
        params.put("userId", "" + phoneNum);
        return getInstance().getCommonApi().
                getAllProvinces(phoneNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; the counts come from getHomeCountMessage.
     */
    public Observable<NormalEntity<AllMessageEntity>> getAllMessage(String phoneNUm) {
        params.clear();
        params.put("userId", phoneNUm);
        return getInstance().getCommonApi().
                getHomeCountMessage(phoneNUm, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * pageSize is signed under page and hot under size.
     */
    public Observable<MyCommentListEntity> getMyComments(String phoneNum, int pageSize, int hot) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("page", "" + pageSize);
        params.put("size", "" + hot);
        return getInstance().getCommonApi().
                getMyComments(phoneNum, pageSize, hot, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile is signed under type and companyName under subType; the ints become page and size
     * text.
     */
    public Observable<SysMsgSquareListEntity> getSysMsgList(String phoneNum, String mobile, String companyName, int pageSize, int hot) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("subType", companyName);
        params.put("type", mobile);
        params.put("page", "" + pageSize);
        params.put("size", "" + hot);
        return commonApi.getSystemSquare(phoneNum, mobile, companyName, pageSize, hot, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is signed under otherUserId and contact under remark.
     */
    public Observable<NormalEntity> updateFriendRemark(String phoneNum, String userId, String contact) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("otherUserId", userId);
        params.put("remark", contact);
        return commonApi.updateFriendRemark(phoneNum, userId, contact, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * s is signed under id and sent with phoneNum to setIndividualMobile.
     */
    public Observable<NormalEntity> getMessageById(String phoneNum, String s) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("id", "" + s);
        return commonApi.setIndividualMobile(phoneNum, s, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * s is signed under ids; s + "" turns a null into the text null.
     */
    public Observable<NormalEntity> deleteMessages(String phoneNum, String s) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("ids", s + "");
        return commonApi.submitTags(phoneNum, s, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The user and creator ids are signed under the lower-case keys userid and createrid, unlike
     * the userId key used elsewhere.
     */
    public Observable<NormalEntity> publishEvent(String title, String content, String occuredAt,
                                                 String userId, String address,
                                                 String imageUrl, String createrId) {
        params.clear();
        params.put("title", title);
        params.put("content", content);
        params.put("occuredAt", occuredAt);
        params.put("userid", userId);
        params.put("address", address);
        params.put("imageUrl", imageUrl);
        params.put("createrid", createrId);
        return commonApi.addPersonalStory(title, content, occuredAt, userId, address,
                imageUrl, createrId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is signed under commentId, position under page and pageNum under size.
     */
    public Observable<ActReplyListEntity> getCommentReplyList(String phoneNum, int topicId, int position, int pageNum) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("commentId", "" + topicId);
        params.put("page", "" + position);
        params.put("size", "" + pageNum);
        return getInstance().getCommonApi().
                getActivityReplyListByCommentId(phoneNum, topicId, position, pageNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs eleven keys: userId under cover, reminderType under sourceId, userName under
     * sourceType, keyword under contentJson, contentInfo under status, grade and deadline1 as
     * start and end time, and isNeedRemark under enrollmentLimit.
     */
    public Observable<NormalEntity> saveActivity(String phoneNum, Long topicId,
                                                 String s, String userId, long reminderType, String userName, String keyword, String contentInfo,
                                                 String grade, String deadline1, int isNeedRemark) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("id", "" + topicId);
        params.put("title", "" + s);
        params.put("cover", "" + userId);
        params.put("sourceId", "" + reminderType);
        params.put("sourceType", "" + userName);
        params.put("contentJson", "" + keyword);
        params.put("status", "" + contentInfo);
        params.put("startTime", "" + grade);
        params.put("endTime", "" + deadline1);
        params.put("enrollmentLimit", "" + isNeedRemark);
        return getInstance().getCommonApi().
                createActivity(phoneNum, topicId, s, userId, reminderType, userName, keyword, contentInfo, grade, deadline1, isNeedRemark, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * natureCity is signed under keyword, s under status, s1 under sourceId and userSecretCode
     * under direction; ids and pageNum become page and size.
     */
    public Observable<ActListEntity> getActList(String phoneNum, String natureCity, String s, String s1,
                                                String userSecretCode, int ids, int pageNum) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("keyword", "" + natureCity);
        params.put("status", "" + s);
        params.put("sourceId", "" + s1);
        params.put("direction", "" + userSecretCode);
        params.put("page", "" + ids);
        params.put("size", "" + pageNum);
        return getInstance().getCommonApi().
                getActivityList(phoneNum, natureCity, s, s1, userSecretCode, ids, pageNum, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * type is signed under sourceId and s under sourceType; position and ids are page and size.
     */
    public Observable<ActReplyListEntity> getActReplyListBySource(String phoneNum, String type, String s, int position, int ids) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("sourceId", "" + type);
        params.put("sourceType", "" + s);
        params.put("page", "" + position);
        params.put("size", "" + ids);
        return getInstance().getCommonApi().getActivityCommentList(phoneNum, type, s, position, ids, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * A top-level reply: title is blank and parentId and commentId are "0" in the map, matching
     * the 0L values given to addActivityComment. mobile carries the type.
     */
    public Observable<NormalEntity<ActReplyEntity>> createActReply(String phoneNum, String s,
                                                         String mobile, String inviter, String userSecretCode) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("content", "" + s);
        params.put("type", "" + mobile);
        params.put("title", "" + "");
        params.put("parentId", "" + "0");
        params.put("commentId", "" + "0");
        params.put("sourceId", "" + inviter);
        params.put("sourceType", "" + userSecretCode);
        return getInstance().getCommonApi().
                addActivityComment(phoneNum, "", s, 0L, 0L, mobile, inviter, userSecretCode, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * id is signed under otherUserId and s under verificationNew, then sent to addFriend.
     */
    public Observable<NormalEntity> applyFriend(String phoneNum, String id, String s) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("otherUserId", id);
        params.put("verificationNew", s);
        return commonApi.addFriend(phoneNum, id, s, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * topicId is signed under id and passed as a long to deleteAppDataById.
     */
    public Observable<NormalEntity> getItemDetail(String phoneNum, long topicId) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("id", "" + topicId);
        return getInstance().getCommonApi().
                deleteAppDataById(phoneNum, topicId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The userId parameter is signed under commentId and passed to likeActivityComment.
     */
    public Observable<NormalEntity<ActReplyEntity>> getActReply(String phoneNum, String userId) {
        params.clear();
        params.put("userId", phoneNum);
        params.put("commentId", "" + userId);
        return getInstance().getCommonApi().
                likeActivityComment(phoneNum, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is signed under friendId; both ids go through "" + before signing.
     */
    public Observable<FavoriteUserEntity> getFavoriteUser(String phoneNum, String userId) {
        params.clear();
        params.put("userId", "" + phoneNum);
        params.put("friendId", "" + userId);
        return getInstance().getCommonApi().
                loveUser(phoneNum, userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * commentId is a boxed Long, so a null becomes the text null in the map.
     */
    public Observable<NormalEntity> deleteComment(String userId, Long commentId) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("commentId", "" + commentId);
        return getInstance().getCommonApi().
                deleteActivityComment(userId, commentId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * certifyCurriculumVitae takes userId, photo and userExperienceId in that order, while the map
     * stores all three by key.
     */
    public Observable<CurriculumVitaeEntity> updateExperiencePhoto(String userExperienceId, String userId, String photo) {
        params.clear();
        params.put("userExperienceId", userExperienceId);
        params.put("userId", userId);
        params.put("photo", photo);
        return commonApi.certifyCurriculumVitae(userId, photo, userExperienceId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * page and size become text for the map; friendId selects whose list is returned by
     * getLoveList.
     */
    public Observable<UserLikeEntity> getFriendLikeList(String userId, String friendId, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("friendId", friendId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return commonApi.getLoveList(userId, friendId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * cardId is converted with String.valueOf for the map. withdrawMoney receives it as an int
     * before openId.
     */
    public Observable<NormalEntity> withdrawToCard(String userId, String money, String openId, int cardId, String type) {
        params.clear();
        params.put("userId", userId);
        params.put("money", money);
        params.put("open_id", openId);
        params.put("cardId", String.valueOf(cardId));
        params.put("type", type);
        return commonApi.withdrawMoney(userId, money, cardId, openId, type, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Only userId and the paging values are signed for getMyTalks.
     */
    public Observable<TopicListEntity> getMyTopicList(String userId, int page, int size) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getMyTalks(userId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * channelId is signed after paging in put order, but the sorted map places keys by name
     * regardless.
     */
    public Observable<TopicListEntity> searchTopics(String userId, String keyword, String channelId, int page, int size) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("keyword", "" + keyword);
        params.put("page", "" + page);
        params.put("size", "" + size);
        params.put("channelId", "" + channelId);
        return getInstance().getCommonApi().
                getNewsByChannel(userId, keyword, channelId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Both values are signed unchanged and passed to deleteReminderById.
     */
    public Observable<NormalEntity> deleteRecord(String userId, String id) {
        params.clear();
        params.put("userId", userId);
        params.put("id", id);
        return getInstance().getCommonApi().
                deleteReminderById(userId, id, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * familyClanId and commentId are signed as decimal text and passed as longs to
     * deleteStateCommentById.
     */
    public Observable<NormalEntity> deleteClanComment(String userId, long familyClanId, long commentId) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", "" + familyClanId);
        params.put("commentId", "" + commentId);
        return getInstance().getCommonApi().
                deleteStateCommentById(userId, familyClanId, commentId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * type and paging are signed; getCommonPhotosByType receives the ints unchanged.
     */
    public Observable<CommonImageEntity> getCommonImages(String userId, String type, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getCommonPhotosByType(userId, type, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Only id is signed and sent to rejectApply, with no user id.
     */
    public Observable<NormalEntity> refuseApply(String id) {
        params.clear();
        params.put("id", id);
        return commonApi.rejectApply(id, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * category is signed and sent unchanged along with the paging ints.
     */
    public Observable<RemindEntity> getRemindList(String userId, String category, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("category", category);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                findRemindersByType(userId, category, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * id and activityId are boxed Longs, so a null becomes the text null in the map and is passed
     * to remarkEnrollment as null.
     */
    public Observable<NormalEntity<ApplyUserEntity>> applyActivity(String userId, Long id, Long activityId, String remark) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("id", "" + id);
        params.put("activityId", "" + activityId);
        params.put("remark", "" + remark);
        return getInstance().getCommonApi().
                remarkEnrollment(userId, id, activityId, remark, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key for findReminderCategories.
     */
    public Observable<RemindTypeEntity> getRemindTypes(String userId) {
        params.clear();
        params.put("userId", userId);
        return getInstance().getCommonApi().
                findReminderCategories(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs four String keys and passes them unchanged to saveAppData.
     */
    public Observable<NormalEntity> saveAppSubject(String userId, String appId, String subjectType, String subjectId) {
        params.clear();
        params.put("userId", userId);
        params.put("appId", appId);
        params.put("subjectType", subjectType);
        params.put("subjectId", subjectId);
        return getInstance().getCommonApi().
                saveAppData(userId, appId, subjectType, subjectId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * commentId is a String here, unlike getCommentReplyList, where it is an int.
     */
    public Observable<ActReplyListEntity> getActCommentReplyList(String userId, String commentId, int page, int size) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("commentId", "" + commentId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getActivityReplyList(userId, commentId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs six keys and sends a reply to the comment identified by commentId through
     * addActivityReply.
     */
    public Observable<NormalEntity<ActReplyEntity>> replyActComment(String userId, String content, String type,
                                                                    String sourceId, String sourceType, String commentId) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("content", "" + content);
        params.put("type", "" + type);
        params.put("sourceId", "" + sourceId);
        params.put("sourceType", "" + sourceType);
        params.put("commentId", "" + commentId);
        return getInstance().getCommonApi().
                addActivityReply(userId, content, type, sourceId, sourceType, commentId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * appId is signed as decimal text and passed as a long to getClanAppDataList.
     */
    public Observable<FcAppDataEntity> searchAppData(String userId, long appId, String keyword, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("appId", "" + appId);
        params.put("keyword", keyword);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getClanAppDataList(userId, appId, keyword, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * name is the new category label, signed and sent with userId.
     */
    public Observable<RemindTypeEntity> addRemindType(String userId, String name) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        return getInstance().getCommonApi().
                addReminderCategory(userId, name, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * objId is signed under obj_id and deviceId under device_id, with snake-case keys unlike most
     * others.
     */
    public Observable<NormalEntity> reportOperate(String userId, String operate, String url, String objId,
                                                  String action, String deviceId) {
        params.clear();
        params.put("userId", userId);
        params.put("operate", operate);
        params.put("url", url);
        params.put("obj_id", objId);
        params.put("action", action);
        params.put("device_id", deviceId);
        return getInstance().getCommonApi().
                statisticsVisitData(userId, operate, url, objId, action, deviceId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * General form of createActReply: the caller supplies title, parentId and commentId instead of
     * the fixed blank and zero values.
     */
    public Observable<NormalEntity<ActReplyEntity>> addActReply(String userId, String title, String content, long parentId,
                                                                long commentId, String type, String sourceId, String sourceType) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("content", "" + content);
        params.put("type", "" + type);
        params.put("title", "" + title);
        params.put("parentId", "" + parentId);
        params.put("commentId", "" + commentId);
        params.put("sourceId", "" + sourceId);
        params.put("sourceType", "" + sourceType);
        return getInstance().getCommonApi().
                addActivityComment(userId, title, content, parentId, commentId, type, sourceId, sourceType, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * status is a long signed as decimal text; the remaining values go through "" +, so nulls are
     * signed as the text null.
     */
    public Observable<NormalEntity> updateApplyStatus(String userId, long activityId, long status, String remark,
                                                      String sex, String name, String mobile) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("activityId", "" + activityId);
        params.put("status", "" + status);
        params.put("remark", "" + remark);
        params.put("sex", "" + sex);
        params.put("name", "" + name);
        params.put("mobile", "" + mobile);
        return getInstance().getCommonApi().
                addActivityEnrollment(userId, activityId, status, remark, sex, name, mobile, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * url is signed and sent unchanged to spiderNewsContent.
     */
    public Observable<ReprintResultEntity> reprintByUrl(String userId, String url) {
        params.clear();
        params.put("userId", userId);
        params.put("url", url);
        return getInstance().getCommonApi().
                spiderNewsContent(userId, url, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * id is a boxed Integer: a null becomes the text null in the map and is passed to addReminder
     * as null. top and sex are ints.
     */
    public Observable<NormalEntity<RemindEntity.DataBean>> saveRemind(String userId, String name, String category,
                                                                      String reminderType, String reminderTime, int top,
                                                                      String description, Integer id, int sex) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("category", category);
        params.put("reminderType", reminderType);
        params.put("reminderTime", reminderTime);
        params.put("top", "" + top);
        params.put("description", description);
        params.put("id", "" + id);
        params.put("sex", "" + sex);
        return getInstance().getCommonApi().
                addReminder(userId, name, category, reminderType, reminderTime, top, description, id, sex,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same keys as getStateCommentList; the request goes to getStateCommentsByState.
     */
    public Observable<CommentListEntity> getStateCommentReplies(String userId, long stateId, long commentId, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("stateId", "" + stateId);
        params.put("commentId", "" + commentId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getStateCommentsByState(userId, stateId, commentId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId is the only signed key; the answer is a list of strings from getSysIllegalKeywords.
     */
    public Observable<NormalEntity<List<String>>> getUserTags(String userId) {
        params.clear();
        params.put("userId", userId);
        return commonApi.getSysIllegalKeywords(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * mobile and num are signed with userId and sent to searchFriends.
     */
    public Observable<NormalEntity<UserInfoEntity>> verifyMobile(String userId, String mobile, String num) {
        params.clear();
        params.put("userId", userId);
        params.put("mobile", mobile);
        params.put("num", num);
        return commonApi.searchFriends(userId, mobile, num, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * activityId is signed as decimal text, and keyword goes through "" +, so a null is signed as
     * the text null.
     */
    public Observable<ApplyUserListEntity> getApplyUserList(String userId, long activityId, String keyword, int page, int size) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("activityId", "" + activityId);
        params.put("keyword", "" + keyword);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getEnrollmentList(userId, activityId, keyword, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs nine keys, including need, and sends them to updateUserProfile on this helper's
     * commonApi.
     */
    public Observable<UpDataEntity> updateUserBaseInfo(String userId, String name, String sex, String bornAt,
                                                       String seniority, String bornAddress, String presentAddress,
                                                       String tang, String need) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("sex", sex);
        params.put("presentAddress", presentAddress);
        params.put("bornAddress", bornAddress);
        params.put("bornAt", bornAt);
        params.put("seniority", seniority);
        params.put("tang", tang);
        params.put("need", need);
        return commonApi.updateUserProfile(userId, name, sex, bornAt, seniority, bornAddress, presentAddress, tang, need,
                SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * page and size are boxed Integers; a null is signed as the text null.
     */
    public Observable<GrowListEntity> getGrowList(String userId, String state, Integer page, Integer size) {
        params.clear();
        params.put("userId", "" + userId);
        params.put("state", "" + state);
        params.put("page", "" + page);
        params.put("size", "" + size);
        return getInstance().getCommonApi().
                getGrowLogs(userId, state, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * id is an int signed as decimal text and sent to getClanStateJsonById.
     */
    public Observable<ReprintResultEntity> reprintById(String userId, int id) {
        params.clear();
        params.put("userId", userId);
        params.put("id", "" + id);
        return getInstance().getCommonApi().
                getClanStateJsonById(userId, id, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * cardNum and passWord are signed with userId and sent to bindBankCard.
     */
    public Observable<MultiEntity> verifyBankCard(String userId, String cardNum, String passWord) {
        params.clear();
        params.put("userId", userId);
        params.put("cardNum", cardNum);
        params.put("passWord", passWord);
        return commonApi.bindBankCard(userId, cardNum, passWord, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Multipart upload with no signature; the parts go unchanged to uploadCommonImage on this
     * helper's commonApi.
     */
    public Observable<NormalEntity<String>> uploadFiles(List<MultipartBody.Part> parts) {
        return commonApi.uploadCommonImage(parts);
    }

    /**
     * Unsigned, like the other uploads, but routed through the main singleton to uploadUserAvatar.
     */
    public Observable<UpLoadImageEntity> uploadImages(List<MultipartBody.Part> parts) {
        return getInstance().getCommonApi().uploadUserAvatar(parts);
    }

    /**
     * Unsigned parts go to uploadImages on this helper's commonApi.
     */
    public Observable<UpLoadMoreImageEntity> uploadMoreImages(List<MultipartBody.Part> parts) {
        return commonApi.uploadImages(parts);
    }

    /**
     * passWord is signed and sent with userId to verifyPayPassword.
     */
    public Observable<NormalEntity> setPayPassword(String userId, String passWord) {
        params.clear();
        params.put("userId", userId);
        params.put("passWord", passWord);
        return commonApi.verifyPayPassword(userId, passWord, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Unsigned parts go to uploadScenePhotos on this helper's commonApi.
     */
    public Observable<UpLoadAlbumPhotoEntity> uploadAlbumPhotos(List<MultipartBody.Part> parts) {
        return commonApi.uploadScenePhotos(parts);
    }

    /**
     * Unsigned parts go to uploadVerifyImage on the main singleton.
     */
    public Observable<UpLoadImageEntity> uploadImageFiles(List<MultipartBody.Part> parts) {
        return getInstance().getCommonApi().uploadVerifyImage(parts);
    }

}
