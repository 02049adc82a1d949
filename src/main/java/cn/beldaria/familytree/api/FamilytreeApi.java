/*
 * Builds the app's Retrofit clients and wraps each server call with request signing. A signed
 * wrapper clears the shared params map, puts the call's values into it as strings under fixed
 * keys, and asks SignUtils for a signature over that map. It then passes the signature, together
 * with the raw arguments, to a FamilytreeApiService method and returns that method's RxJava
 * Observable unchanged; the signature is computed right away, while the request itself only runs
 * once the Observable is subscribed. getInstance() holds a service bound to UrlConnection.BASE_URL
 * and getN4jInstance() one bound to UrlConnection.N4J_BASE_URL, and each leaves the other service
 * field null. Uploads, raw-body posts and the bank-status query skip signing.
 */
package cn.beldaria.familytree.api;

import cn.beldaria.familytree.entity.NewFamilyHomeEntity;
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.AlbumEntity;
import cn.beldaria.familytree.entity.AlbumMemberEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.AllCityEntity;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.AppConfigEntity;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.entity.ContentNormalEntity;
import cn.beldaria.familytree.entity.CreateGroupEntity;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.DailyAttendanceEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;
import cn.beldaria.familytree.entity.FamilyMsgEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.FcWithManagerEntity;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.JngEntity;
import cn.beldaria.familytree.entity.MainSearchEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.ProvincesEntity;
import cn.beldaria.familytree.entity.QfListEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.entity.SearchGenealogyEntity;
import cn.beldaria.familytree.entity.SearchJngEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.entity.StatusStringEntity;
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
import cn.beldaria.familytree.mvp.model.bigFamilyClan.DynastyListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayDetailEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.model.entry.HallOfFrameHomePageEntity;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanMembersEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeListEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainRecommendEntity;
import cn.beldaria.familytree.mvp.model.other.CheckPasswordEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicDetailEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.model.userInfo.GrowListEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentListEntity;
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

public class FamilytreeApi {
    /**
     * Scratch map shared by every signed method of this instance. Each method clears it before
     * filling it, so a call sees only its own keys. As a TreeMap it iterates keys in ascending
     * String order whatever the put order, e.g. page, size, userId. Only what is put here is
     * covered by the signature; the request itself is built from the service-method arguments.
     */
    SortedMap<String, String> params = new TreeMap<>();
    /**
     * Built only when the constructor gets type 1. On the N4j instance it stays null, so methods
     * that call apiService directly need the getInstance() object.
     */
    private FamilytreeApiService apiService;
    /**
     * Built only when the constructor gets a type other than 1. On the getInstance() object it
     * stays null.
     */
    private FamilytreeApiService n4jApiService;
    /**
     * Instance field that starts null, so each new FamilytreeApi builds its own OkHttp builder and
     * client.
     */
    private OkHttpClient.Builder clientBuilder;
    /**
     * Created with the instance and added to its OkHttp client. getInterceptor hands out this same
     * object, so callers reach the interceptor that the client actually runs.
     */
    private FamilyTreeInterceptor mInterceptor = new FamilyTreeInterceptor();
    private OkHttpClient client;

    /**
     * Sets up one OkHttp client and exactly one of the two Retrofit services, chosen by type. The
     * private holder classes call it with 1 and 2.
     */
    public FamilytreeApi(int type) {
        if (clientBuilder == null) {
            // Connect and read timeouts are 20000 ms, i.e. 20 seconds each.
            // retryOnConnectionFailure lets OkHttp retry a failed connection attempt. mInterceptor
            // is added as an application interceptor, so it runs once for every call on the client
            // built from this builder.
            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                    .readTimeout(20000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(mInterceptor);
        }
        // Only the value 1 selects the BASE_URL service; 2, 0 or any other value takes the N4J
        // branch.
        if (type == 1) {
            client = clientBuilder.build();
            // Retrofit asks converter factories in the order they were added and uses the first
            // one that returns a converter, so CustomGsonConverterFactory gets the first chance at
            // every body. RxJava2CallAdapterFactory is what lets service methods return
            // Observable.
            apiService = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(UrlConnection.BASE_URL)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()) // 使用Gson转换
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FamilytreeApiService.class);
        } else {
            client = clientBuilder.build();
            // Same configuration as the type-1 branch, except for the base URL and the field it
            // fills.
            n4jApiService = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(UrlConnection.N4J_BASE_URL)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()) // 使用Gson转换
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FamilytreeApiService.class);
        }

    }

    /**
     * Holder idiom: SingletonHolder's class is initialised only when this is first called. The JVM
     * runs its static initializer once, so every caller gets the same type-1 instance.
     */
    public static FamilytreeApi getInstance() {
        return FamilytreeApi.SingletonHolder.instance;
    }

    /**
     * Same holder idiom, for the type-2 instance whose apiService field is null.
     */
    public static FamilytreeApi getN4jInstance() {
        return N4jSingletonHolder.instance;
    }

    /**
     * Returns null on the instance obtained from getN4jInstance().
     */
    public FamilytreeApiService getApiService() {
        return apiService;
    }

    /**
     * Returns null on the instance obtained from getInstance().
     */
    public FamilytreeApiService getN4jApiService() {
        return n4jApiService;
    }

    /**
     * Lets callers reach the interceptor wired into this instance's client; the other singleton
     * has a separate one.
     */
    public FamilyTreeInterceptor getInterceptor() {
        return mInterceptor;
    }

    /**
     * Its static field is created on first access, which is what makes getInstance() lazy.
     */
    private static class SingletonHolder {
        private static final FamilytreeApi instance = new FamilytreeApi(1);
    }

    /**
     * Its static field is created on first access and is independent of SingletonHolder.
     */
    private static class N4jSingletonHolder {
        private static final FamilytreeApi instance = new FamilytreeApi(2);
    }

    /**
     * Signs page, size and userId, then calls getSquare with the ints themselves. String.valueOf
     * turns page 1 and size 20 into "1" and "20" for the map. apiService is used directly, so this
     * needs the type-1 instance.
     */
    public Observable<MultiEntity> fetchUserPage(int page, int size, String id) {
        params.clear();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("userId", id);
        return apiService.getSquare(page, size, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * page and size come in as text and go unchanged to both the map and getVisitorList, so
     * whatever string the caller passes, e.g. "1", is signed verbatim.
     */
    public Observable<VistorEntity> fetchVisitors(String id, String page, String size) {
        params.clear();
        params.put("userId", id);
        params.put("page", page);
        params.put("size", size);
        return apiService.getVisitorList(id, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same three keys and value conversion as fetchUserPage, but sent to getSystemSquare.
     */
    public Observable<MultiEntity> fetchUserStatusPage(int page, int size, String id) {
        params.clear();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("userId", id);
        return apiService.getSystemSquare(page, size, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signs the id under the key statusesId. The request always goes through the getInstance()
     * service, even when called on the N4j instance, while the map used is this instance's.
     */
    public Observable<DeleteEntity> deleteStatus(String statusId) {
        params.clear();
        params.put("statusesId", statusId);
        return FamilytreeApi.getInstance().getApiService().deleteStatuses(statusId, SignUtils.getInstance().getSign(params));
    }


    /**
     * isLike is signed as its decimal text, e.g. 1 becomes "1", while likeItem receives the int.
     */
    public Observable<NormalEntity> likeStatus(String statusId, int isLike, String userId) {
        params.clear();
        params.put("id", statusId);
        params.put("like", String.valueOf(isLike));
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().likeItem(statusId, isLike, userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * commentId is signed under userId and passed as the second argument to addUserComment.
     */
    public Observable<NormalEntity<MyDyamicEntity>> postComment(String statusId, String commentId, String text) {
        params.clear();
        params.put("id", statusId);
        params.put("userId", commentId);
        params.put("content", text);
        return FamilytreeApi.getInstance().getApiService().addUserComment(statusId, commentId, text, SignUtils.getInstance().getSign(params));
    }

    /**
     * Adds pinglunId to the keys of postComment; placeCommentId is signed under userId.
     */
    public Observable<NormalEntity<MyDyamicEntity>> replyComment(String statusId, String placeCommentId, String commentId, String text) {
        params.clear();
        params.put("id", statusId);
        params.put("userId", placeCommentId);
        params.put("pinglunId", commentId);
        params.put("content", text);
        return FamilytreeApi.getInstance().getApiService().addDynamicComment(statusId, placeCommentId, commentId, text, SignUtils.getInstance().getSign(params));
    }

    /**
     * 多图上传
     */
    public Observable<UpLoadMoreImageEntity> uploadMoreImages(List<MultipartBody.Part> images) {
        // Multipart upload with no signature; params is neither cleared nor read.
        return apiService.uploadImages(images);
    }

    /**
     * Unsigned avatar upload, always routed through the getInstance() service.
     */
    public Observable<UpLoadImageEntity> uploadImage(List<MultipartBody.Part> image) {
        return FamilytreeApi.getInstance().getApiService().uploadUserAvatar(image);
    }

    /**
     * Unsigned upload to uploadImageVerify via the getInstance() service.
     */
    public Observable<UpLoadImageEntity> uploadCoverImage(List<MultipartBody.Part> image) {
        return FamilytreeApi.getInstance().getApiService().uploadImageVerify(image);
    }

    /**
     * Seven keys. The latitude argument is signed under imageUrl and passed to addPersonalStory in
     * sixth position.
     */
    public Observable<NormalEntity> publishEvent(String title, String content, String occuredAt, String userid, String address, String latitude, String createrid) {
        params.clear();
        params.put("title", title);
        params.put("content", content);
        params.put("occuredAt", occuredAt);
        params.put("userid", userid);
        params.put("address", address);
        params.put("imageUrl", latitude);
        params.put("createrid", createrid);
        return apiService.addPersonalStory(title, content, occuredAt, userid, address, latitude, createrid, SignUtils.getInstance().getSign(params));
    }

    /**
     * otherId is signed under userId. page and size are ints for getPersonalStory and decimal text
     * in the map.
     */
    public Observable<FamilyMembersRecordsEntity> fetchMembersRecords(String otherId, int page, int size) {
        params.clear();
        params.put("userId", otherId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        return apiService.getPersonalStory(otherId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Ten keys. addStatuses receives longitude before latitude, while the map holds both under
     * their own names, so the order of the service arguments does not change the signature.
     */
    public Observable<NormalEntity> publishVideoPost(String title, String content, String authorId, String coverImage, String permission, String latitude, String longitude, String address, String videoUrl, String videoCoverImage) {
        params.clear();
        params.put("title", title);
        params.put("content", content);
        params.put("userId", authorId);
        params.put("imageUrl", coverImage);
        params.put("privacyPolicy", permission);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("videoUrl", videoUrl);
        params.put("videoCoverUrl", videoCoverImage);
        return apiService.addStatuses(title, content, authorId, coverImage, permission, address, longitude, latitude, videoUrl, videoCoverImage, SignUtils.getInstance().getSign(params));
    }

    /**
     * orderId is signed under orderNum and passed as is to getOrderDetails.
     */
    public Observable<OrderDetailEntity> fetchOrderDetail(String orderId) {
        params.clear();
        params.put("orderNum", orderId);
        return apiService.getOrderDetails(orderId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Sends the userId and the password under passWord to verifyPayPassword; no other value is
     * signed.
     */
    public Observable<NormalEntity> loginWithPassword(String userId, String pwd) {
        params.clear();
        params.put("userId", userId);
        params.put("passWord", pwd);
        return apiService.verifyPayPassword(userId, pwd, SignUtils.getInstance().getSign(params));
    }

    /**
     * amount is signed under money and finalOpenId under open_id before calling withdrawByOpenId.
     */
    public Observable<NormalEntity> payWithWechat(String userId, String amount, String finalOpenId) {
        params.clear();
        params.put("userId", userId);
        params.put("money", amount);
        params.put("open_id", finalOpenId);
        return apiService.withdrawByOpenId(userId, amount, finalOpenId, SignUtils.getInstance().getSign(params));
    }

    /**
     * geo is signed under dialingCode and tplId under tpl_id; the three strings go unchanged to
     * sendVerificationCode.
     */
    public Observable<NormalEntity> fetchSmsCodeRequest(String phoneNumber, String geo, String tplId) {
        params.clear();
        params.put("mobile", phoneNumber);
        params.put("dialingCode", geo);
        params.put("tpl_id", tplId);
        return apiService.sendVerificationCode(phoneNumber, geo, tplId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signs mobile and verificationLoginCode; the response is parsed as a NormalEntity wrapping
     * UserInfoEntity.
     */
    public Observable<NormalEntity<UserInfoEntity>> loginWithCode(String phoneNumber, String verifyCode) {
        params.clear();
        params.put("mobile", phoneNumber);
        params.put("verificationLoginCode", verifyCode);
        return apiService.verificationCodeLogin(phoneNumber, verifyCode, SignUtils.getInstance().getSign(params));
    }

    /**
     * currentMobile is signed under userId, userId under mobile and number under num, and
     * getUserInfo receives them in that same order.
     */
    public Observable<NormalEntity<UserInfoEntity>> updateMobile(String currentMobile, String userId, String number) {
        params.clear();
        params.put("userId", currentMobile);
        params.put("mobile", userId);
        params.put("num", number);
        return apiService.getUserInfo(currentMobile, userId, number, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same key layout as updateMobile (originPhone as userId, newPhone as mobile, oldPhone as
     * num), sent to searchFriends.
     */
    public Observable<NormalEntity<UserInfoEntity>> checkMobileNumber(String originPhone, String newPhone, String oldPhone) {
        params.clear();
        params.put("userId", originPhone);
        params.put("mobile", newPhone);
        params.put("num", oldPhone);
        return apiService.searchFriends(originPhone, newPhone, oldPhone, SignUtils.getInstance().getSign(params));
    }

    /**
     * Single-key signed call to getBalanceInquiry through the getInstance() service.
     */
    public Observable<UserBalanceEntity> fetchUserBalance(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().getBalanceInquiry(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * String concatenation turns the Long into text, e.g. 42L becomes "42". A null noticeId is
     * signed as the text "null" while getMemorials receives null.
     */
    public Observable<NormalEntity<FamilyMembersJinianBean>> fetchJnianInfo(Long noticeId) {
        params.clear();
        params.put("individualId", noticeId + "");
        return apiService.getMemorials(noticeId, SignUtils.getInstance().getSign(params));
    }

    /**
     * The share argument is signed under type. All four strings reach getGeneralizeTeam unchanged.
     */
    public Observable<SpreadEntity> fetchSpreadList(String userId, String page, String size, String share) {
        params.clear();
        params.put("userId", userId);
        params.put("page", page);
        params.put("size", size);
        params.put("type", share);
        return apiService.getGeneralizeTeam(userId, page, size, share, SignUtils.getInstance().getSign(params));
    }

    /**
     * Five keys for orderFeedback: currentId goes under orderNum, content under describe, images
     * under qq and originRemarks under mobile.
     */
    public Observable<NormalEntity> submitFeedback(String otherId, String currentId, String content, String images, String originRemarks) {
        params.clear();
        params.put("userId", otherId);
        params.put("orderNum", currentId);
        params.put("describe", content);
        params.put("qq", images);
        params.put("mobile", originRemarks);
        return apiService.orderFeedback(otherId, currentId, content, images, originRemarks, SignUtils.getInstance().getSign(params));
    }

    /**
     * size is signed as text, e.g. 5 becomes "5", and passed as an int to getAds.
     */
    public Observable<NormalEntity<List<AdeEntity>>> fetchAdList(int size, String type) {
        params.clear();
        params.put("size", size + "");
        params.put("type", type);
        return apiService.getAds(size, type, SignUtils.getInstance().getSign(params));
    }

    /**
     * getRankingList receives size before page; the sorted map makes the signature independent of
     * that order.
     */
    public Observable<NormalEntity<List<TuiGuangRankEntity>>> fetchPromotionRank(String type, int page, int size) {
        params.clear();
        params.put("type", type);
        params.put("size", size + "");
        params.put("page", page + "");
        return apiService.getRankingList(type, size, page, SignUtils.getInstance().getSign(params));
    }

    /**
     * otherId is signed under userId together with the type string for getMyRanking.
     */
    public Observable<NormalEntity<List<TuiGuangRankEntity>>> fetchPromotionRecord(String otherId, String type) {
        params.clear();
        params.put("userId", otherId);
        params.put("type", type);
        return apiService.getMyRanking(otherId, type, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed call to getConcernList keyed only by userId.
     */
    public Observable<NormalEntity<List<JngEntity>>> fetchJngList(String userId) {
        params.clear();
        params.put("userId", userId);
        return apiService.getConcernList(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * originRemarks is signed under otherUserId and passed as the second argument to
     * judgeIsFriend.
     */
    public Observable<NormalEntity<StatusStringEntity>> fetchStatusString(String currentId, String originRemarks) {
        params.clear();
        params.put("userId", currentId);
        params.put("otherUserId", originRemarks);
        return apiService.judgeIsFriend(currentId, originRemarks, SignUtils.getInstance().getSign(params));
    }

    /**
     * The size argument is signed under page and the page argument under size, and getMyDynamic
     * receives size then page in its second and third positions. The call goes through the
     * getInstance() service.
     */
    public Observable<MultiEntity> fetchCommunityPage(String currentId, int size, int page) {
        params.clear();
        params.put("userId", currentId);
        params.put("page", String.valueOf(size));
        params.put("size", String.valueOf(page));
        return FamilytreeApi.getInstance().getApiService().getMyDynamic(currentId, size, page, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same page and size placement as fetchCommunityPage, plus otherId under anotherId.
     * getAnotherSquare gets otherId before the two ints.
     */
    public Observable<MultiEntity> fetchFriendPage(String currentId, int size, int page, String otherId) {
        params.clear();
        params.put("userId", currentId);
        params.put("anotherId", otherId);
        params.put("page", String.valueOf(size));
        params.put("size", String.valueOf(page));
        return FamilytreeApi.getInstance().getApiService().getAnotherSquare(currentId, otherId, size, page, SignUtils.getInstance().getSign(params));
    }

    /**
     * otherId is signed under type and passed as the second argument to getCurriculumVitae.
     */
    public Observable<CurriculumVitaeEntity> fetchCurriculumVitae(String currentId, String otherId) {
        params.clear();
        params.put("userId", currentId);
        params.put("type", otherId);
        return apiService.getCurriculumVitae(currentId, otherId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Seven keys. addCurriculumVitae takes them in the order userId, name, startTime, endTime,
     * type, grade, positions, which differs from the put order; the sorted map makes that
     * irrelevant for the signature.
     */
    public Observable<CurriculumVitaeEntity> addExperience(String userId, String type, String name, String startTime, String endTime, String grade, String positions) {
        params.clear();
        params.put("name", name);
        params.put("userId", userId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("grade", grade);
        params.put("positions", positions);
        params.put("type", type);
        return apiService.addCurriculumVitae(userId, name, startTime, endTime, type, grade, positions, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same as addExperience plus userExperienceId, passed last before the signature to
     * updateCurriculumVitae.
     */
    public Observable<CurriculumVitaeEntity> updateExperience(String userId, String type, String name, String startTime, String endTime, String grade, String positions, String experienceId) {
        params.clear();
        params.put("name", name);
        params.put("userId", userId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("grade", grade);
        params.put("positions", positions);
        params.put("type", type);
        params.put("userExperienceId", experienceId);
        return apiService.updateCurriculumVitae(userId, name, startTime, endTime, type, grade, positions, experienceId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Removes one experience entry identified only by userExperienceId.
     */
    public Observable<CurriculumVitaeEntity> deleteExperience(String experienceId) {
        params.clear();
        params.put("userExperienceId", experienceId);
        return apiService.deleteCurriculumVitae(experienceId, SignUtils.getInstance().getSign(params));
    }

    /**
     * aptitude is signed under userId and coverSchool under photo. vCertification receives
     * aptitude, coverSchool, experienceId in that order.
     */
    public Observable<CurriculumVitaeEntity> updateExperiencePhoto(String experienceId, String aptitude, String coverSchool) {
        params.clear();
        params.put("userExperienceId", experienceId);
        params.put("userId", aptitude);
        params.put("photo", coverSchool);
        return apiService.vCertification(aptitude, coverSchool, experienceId, SignUtils.getInstance().getSign(params));
    }

    /**
     * otherId is signed under visitorId before addVisitor is called.
     */
    public Observable<NormalEntity> recordVisitor(String currentId, String otherId) {
        params.clear();
        params.put("userId", currentId);
        params.put("visitorId", otherId);
        return apiService.addVisitor(currentId, otherId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Eleven keys; the avatar URL is signed under the all-lowercase key headimgurl. updateUserData
     * takes familyName and headImgUrl right after name, unlike the put order.
     */
    public Observable<UpDataEntity> updateProfile(String userId, String name, String familyName, String sex, String presentAddress, String bornAddress, String headImgUrl, String intro, String bornAt, String rank, String seniority) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("sex", sex);
        params.put("presentAddress", presentAddress);
        params.put("bornAddress", bornAddress);
        params.put("headimgurl", headImgUrl);
        params.put("intro", intro);
        params.put("bornAt", bornAt);
        params.put("rank", rank);
        params.put("seniority", seniority);
        params.put("familyName", familyName);
        return apiService.updateUserData(userId, name, familyName, headImgUrl, sex, presentAddress, bornAddress, bornAt, intro, rank, seniority, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed lookup of bank card data by userId only.
     */
    public Observable<BankEntity> fetchBankInfo(String userId) {
        params.clear();
        params.put("userId", userId);
        return apiService.getBankCard(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * strNum is signed under cardNum, phoneNumber under bankName and id under bankBranch for
     * addBankCard.
     */
    public Observable<MultiEntity> bindBankCard(String userId, String strNum, String phoneNumber, String id) {
        params.clear();
        params.put("userId", userId);
        params.put("cardNum", strNum);
        params.put("bankName", phoneNumber);
        params.put("bankBranch", id);
        return apiService.addBankCard(userId, strNum, phoneNumber, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Six keys for certification: schoolAndTime goes under idCard, studentCard under front,
     * studentCardYes under reverse and diplomaCertificate under photo.
     */
    public Observable<MultiEntity> submitIdCard(String userId, String userName, String schoolAndTime, String studentCard, String studentCardYes, String diplomaCertificate) {
        params.clear();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("idCard", schoolAndTime);
        params.put("front", studentCard);
        params.put("reverse", studentCardYes);
        params.put("photo", diplomaCertificate);
        return apiService.certification(userId, userName, schoolAndTime, studentCard, studentCardYes, diplomaCertificate, SignUtils.getInstance().getSign(params));
    }

    /**
     * The status argument is signed under state.
     */
    public Observable<IdCardEntity> fetchIdCardStatus(String userId, String status) {
        params.clear();
        params.put("userId", userId);
        params.put("state", status);
        return apiService.getAuditedInformation(userId, status, SignUtils.getInstance().getSign(params));
    }

    /**
     * name is signed under cardNum and cardNum under passWord, and bindNumberCard receives them in
     * that order.
     */
    public Observable<MultiEntity> bindCardWithPassword(String userId, String name, String cardNum) {
        params.clear();
        params.put("userId", userId);
        params.put("cardNum", name);
        params.put("passWord", cardNum);
        return apiService.bindNumberCard(userId, name, cardNum, SignUtils.getInstance().getSign(params));
    }

    /**
     * Calls resetPayPassword with the password signed under passWord.
     */
    public Observable<MultiEntity> checkPayPassword(String userId, String payPassword) {
        params.clear();
        params.put("userId", userId);
        params.put("passWord", payPassword);
        return apiService.resetPayPassword(userId, payPassword, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same two keys as checkPayPassword, sent to passwordAuth instead.
     */
    public Observable<MultiEntity> setPayPassword(String userId, String payPassword) {
        params.clear();
        params.put("userId", userId);
        params.put("passWord", payPassword);
        return apiService.passwordAuth(userId, payPassword, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long cursor is signed as text under lastUpdateTime, e.g. 0 becomes "0". getFriendList
     * gets the long, autoboxed.
     */
    public Observable<NormalEntity<List<NewFriendEntity>>> fetchNewFriends(String userId, long nextCursor) {
        params.clear();
        params.put("lastUpdateTime", nextCursor + "");
        params.put("userId", userId);
        return apiService.getFriendList(userId, nextCursor, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed fetch of pending friend requests by userId.
     */
    public Observable<NormalEntity<List<NewAddFriendEntity>>> fetchNewFriendApplies(String userId) {
        params.clear();
        params.put("userId", userId);
        return apiService.getFriendApplyList(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Calls consentApply with only the id signed.
     */
    public Observable<NormalEntity> markNoticeRead(String id) {
        params.clear();
        params.put("id", id);
        return apiService.consentApply(id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Calls rejectApply with only the id signed.
     */
    public Observable<NormalEntity> removeNotice(String id) {
        params.clear();
        params.put("id", id);
        return apiService.rejectApply(id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Calls updatePassword; the password is signed under passWord and the response is parsed as
     * user info.
     */
    public Observable<NormalEntity<UserInfoEntity>> confirmPassword(String userId, String password) {
        params.clear();
        params.put("userId", userId);
        params.put("passWord", password);
        return apiService.updatePassword(userId, password, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under otherUserId next to the remark text for updateRemark.
     */
    public Observable<NormalEntity> setFriendRemark(String userId, String id, String remark) {
        params.clear();
        params.put("userId", userId);
        params.put("otherUserId", id);
        params.put("remark", remark);
        return apiService.updateRemark(userId, id, remark, SignUtils.getInstance().getSign(params));
    }

    /**
     * user is signed under userId for getAssignmentDay.
     */
    public Observable<TaskDailyEntity> fetchTaskDaily(String user) {
        params.clear();
        params.put("userId", user);
        return apiService.getAssignmentDay(user, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same single key as fetchTaskDaily, sent to dailyAttendance.
     */
    public Observable<DailyAttendanceEntity> fetchDailyAttendance(String user) {
        params.clear();
        params.put("userId", user);
        return apiService.dailyAttendance(user, SignUtils.getInstance().getSign(params));
    }

    /**
     * Forwards a prebuilt body to reportMessage unsigned; params is left as the previous call
     * filled it.
     */
    public Observable<NormalEntity> postRawBody(RequestBody requestBody) {
        return FamilytreeApi.getInstance().getApiService().reportMessage(requestBody);
    }

    /**
     * token is signed under money and aptitude under type. bankId becomes text under cardId, e.g.
     * 3 becomes "3". withdraw receives bankId before finalOpenId.
     */
    public Observable<MultiEntity> payWithCard(String userId, String token, String finalOpenId, int bankId, String aptitude) {
        params.clear();
        params.put("userId", userId);
        params.put("money", token);
        params.put("open_id", finalOpenId);
        params.put("cardId", String.valueOf(bankId));
        params.put("type", aptitude);
        return apiService.withdraw(userId, token, bankId, finalOpenId, aptitude, SignUtils.getInstance().getSign(params));
    }

    /**
     * bankId is signed under id and sent to relieveBankCard.
     */
    public Observable<MultiEntity> fetchPayRecord(String bankId) {
        params.clear();
        params.put("id", bankId);
        return apiService.relieveBankCard(bankId, SignUtils.getInstance().getSign(params));
    }

    /**
     * friendId goes under otherUserId and permission under verificationNew for addFriend.
     */
    public Observable<NormalEntity> updateFriendVerification(String userId, String friendId, String permission) {
        params.clear();
        params.put("userId", userId);
        params.put("otherUserId", friendId);
        params.put("verificationNew", permission);
        return apiService.addFriend(userId, friendId, permission, SignUtils.getInstance().getSign(params));
    }

    /**
     * No signature: getBankStatus gets only userId, and params keeps whatever the last signed call
     * put there.
     */
    public Observable<BankStatusEntity> fetchBankStatus(String userId) {
        return apiService.getBankStatus(userId);
    }

    /**
     * Same keys as fetchVisitors, but sent to getVisitorRecords.
     */
    public Observable<VistorEntity> fetchVisitorPage(String id, String page, String size) {
        params.clear();
        params.put("userId", id);
        params.put("page", page);
        params.put("size", size);
        return apiService.getVisitorRecords(id, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * The page and size ints are signed as text next to ch for getSchoolDim.
     */
    public Observable<SelectSchoolEntity> fetchSchools(String ch, int page, int size) {
        params.clear();
        params.put("ch", ch);
        params.put("page", page + "");
        params.put("size", size + "");
        return apiService.getSchoolDim(ch, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Single signed keyword sent to searchCompanies.
     */
    public Observable<SelectSchoolEntity> searchSchool(String keyword) {
        params.clear();
        params.put("keyword", keyword);
        return apiService.searchCompanies(keyword, SignUtils.getInstance().getSign(params));
    }

    /**
     * Nine keys for createOrder: orderNumber goes under dredgeType, type under time, product under
     * vipType, enterpriseId under beneficiaryId, amount under money, time under oldVipType, name
     * under newVipType and the int id under amount.
     */
    public Observable<NormalEntity<WxPayEntity>> createWxVipOrder(String userId, String orderNumber, String type, String product, String enterpriseId, String amount, String time, String name, int id) {
        params.clear();
        params.put("userId", userId);
        params.put("dredgeType", orderNumber);
        params.put("time", type);
        params.put("vipType", product);
        params.put("beneficiaryId", enterpriseId);
        params.put("money", amount);
        params.put("oldVipType", time);
        params.put("newVipType", name);
        params.put("amount", id + "");
        return apiService.createOrder(userId, orderNumber, type, product, enterpriseId, amount, time, name, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Polls queryOrderStatus with the id signed under number.
     */
    public Observable<NormalEntity<PayEntity>> fetchPayNumber(String id) {
        params.clear();
        params.put("number", id);
        return apiService.queryOrderStatus(id, SignUtils.getInstance().getSign(params));
    }

    /**
     * time and education are parsed with Integer.parseInt, so non-numeric or null text throws
     * NumberFormatException before any request exists. With time "20" and education "1",
     * getMyRelation receives 20 and 1 in its fourth and last int positions, while the map holds
     * "20" under size and "1" under page.
     */
    public Observable<MyRelationEntity> searchRelations(String name, String time, String education, String aptitude, String department, int coverSchool, int schoolAndTime) {
        params.clear();
        params.put("userId", name);
        params.put("size", time);
        params.put("page", education);
        params.put("sex", aptitude);
        params.put("type", department);
        params.put("startAge", coverSchool + "");
        params.put("endAge", schoolAndTime + "");
        return apiService.getMyRelation(name, aptitude, department, Integer.parseInt(time), coverSchool,
                schoolAndTime, Integer.parseInt(education), SignUtils.getInstance().getSign(params));
    }

    /**
     * Same nine keys and values as createWxVipOrder. createAliPayOrder receives the int id before
     * time and name, and the call goes through the getInstance() service.
     */
    public Observable<ZfbEntity> createAlipayOrder(String userId, String orderNumber, String type, String product, String enterpriseId, String amount, String time, String name, int id) {
        params.clear();
        params.put("userId", userId);
        params.put("dredgeType", orderNumber);
        params.put("time", type);
        params.put("vipType", product);
        params.put("beneficiaryId", enterpriseId);
        params.put("money", amount);
        params.put("oldVipType", time);
        params.put("newVipType", name);
        params.put("amount", id + "");
        return FamilytreeApi.getInstance().getApiService().createAliPayOrder(userId, orderNumber, type, product, enterpriseId, amount, id, time, name, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same key as fetchPayNumber, sent to queryAliPayOrderStatus via the getInstance() service.
     */
    public Observable<NormalEntity<PayEntity>> fetchAlipayNumber(String id) {
        params.clear();
        params.put("number", id);
        return FamilytreeApi.getInstance().getApiService().queryAliPayOrderStatus(id, SignUtils.getInstance().getSign(params));
    }

    /**
     * page and size are parsed to ints, so text such as "2" becomes 2 and non-numeric text throws
     * NumberFormatException. The parameter list takes size before page, while findAlbumsByUserId
     * takes page before size.
     */
    public Observable<FamilyAlbumEntity> fetchFamilyAlbums(String userId, String size, String page, String isShareFamily) {
        params.clear();
        params.put("userId", userId);
        params.put("type", isShareFamily);
        params.put("page", page);
        params.put("size", size);
        return FamilytreeApi.getInstance().getApiService().findAlbumsByUserId(userId, isShareFamily, Integer.parseInt(page), Integer.parseInt(size), SignUtils.getInstance().getSign(params));
    }

    /**
     * userId is signed under id and shareFamily under userId before calling shareFamilyAlbums.
     */
    public Observable<NormalEntity> removeAlbumPhoto(String userId, String shareFamily) {
        params.clear();
        params.put("id", userId);
        params.put("userId", shareFamily);
        return FamilytreeApi.getInstance().getApiService().shareFamilyAlbums(userId, shareFamily, SignUtils.getInstance().getSign(params));
    }

    /**
     * Eight keys. The password parameter is parsed to an int and signed under isShareFamily,
     * shareFamily is signed under password, coterieId under createUserId and cover under
     * jurisdiction. Non-numeric password text throws NumberFormatException.
     */
    public Observable<AddAlbumeEntity> createAlbum(String id, String coterieId, String originUserId, String synopsis, String intro, String cover, String shareFamily, String password) {
        params.clear();
        params.put("id", id);
        params.put("createUserId", coterieId);
        params.put("updatedUserId", originUserId);
        params.put("name", synopsis);
        params.put("intro", intro);
        params.put("jurisdiction", cover);
        params.put("password", shareFamily);
        params.put("isShareFamily", password);
        return FamilytreeApi.getInstance().getApiService().saveOrUpdateFamilyAlbums(id,
                coterieId, originUserId, synopsis, intro, cover, shareFamily, Integer.parseInt(password), SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under albumsId for viewFamilyAlbums.
     */
    public Observable<AlbumEntity> fetchAlbumInfo(String userId, String id) {
        params.clear();
        params.put("userId", userId);
        params.put("albumsId", id);
        return FamilytreeApi.getInstance().getApiService().viewFamilyAlbums(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * id goes under userId and userId under albumsId. type and isShareFamily are parsed as page
     * and size for findPhotoList, e.g. "1" and "30" become 1 and 30.
     */
    public Observable<AlbumPhotoEntity> fetchAlbumPhotos(String id, String userId, String type, String isShareFamily) {
        params.clear();
        params.put("userId", id);
        params.put("albumsId", userId);
        params.put("page", type);
        params.put("size", isShareFamily);
        return FamilytreeApi.getInstance().getApiService().findPhotoList(id, userId, Integer.parseInt(type), Integer.parseInt(isShareFamily), SignUtils.getInstance().getSign(params));
    }

    /**
     * if_cancel is signed under password and both strings go to verifyAlbumsPassword.
     */
    public Observable<DeleteEntity> deleteAlbum(String id, String if_cancel) {
        params.clear();
        params.put("id", id);
        params.put("password", if_cancel);
        return FamilytreeApi.getInstance().getApiService().verifyAlbumsPassword(id, if_cancel, SignUtils.getInstance().getSign(params));

    }

    /**
     * Unsigned multipart upload through this instance's apiService.
     */
    public Observable<UpLoadAlbumPhotoEntity> uploadAlbumPhotos(List<MultipartBody.Part> files) {
        return apiService.uploadAlbumsPhotos(files);
    }

    /**
     * type is parsed as the page and page as the size for findMemberByAlbumsId; both must be
     * decimal text.
     */
    public Observable<AlbumMemberEntity> fetchAlbumMembers(String userId, String id, String type, String page) {
        params.clear();
        params.put("userId", userId);
        params.put("albumsId", id);
        params.put("page", type);
        params.put("size", page);
        return FamilytreeApi.getInstance().getApiService().findMemberByAlbumsId(userId, id, Integer.parseInt(type), Integer.parseInt(page), SignUtils.getInstance().getSign(params));
    }

    /**
     * albumId is signed under id for getOneAlbums.
     */
    public Observable<ManagerAlbumEntity> fetchManagerAlbum(String userId, String albumId) {
        params.clear();
        params.put("userId", userId);
        params.put("id", albumId);
        return FamilytreeApi.getInstance().getApiService().getOneAlbums(userId, albumId, SignUtils.getInstance().getSign(params));
    }

    /**
     * albumId is signed under albumsId for deleteAlbums.
     */
    public Observable<DeleteEntity> deleteAlbumByUser(String userId, String albumId) {
        params.clear();
        params.put("userId", userId);
        params.put("albumsId", albumId);
        return FamilytreeApi.getInstance().getApiService().deleteAlbums(userId, albumId, SignUtils.getInstance().getSign(params));
    }

    /**
     * getAppConfig takes only the signature, which is computed over a one-entry map keyed
     * signature.
     */
    public Observable<AppConfigEntity> fetchAppConfig() {
        params.clear();
        params.put("signature", "");
        return FamilytreeApi.getInstance().getApiService().getAppConfig(SignUtils.getInstance().getSign(params));
    }

    /**
     * status is signed under userId and arg under operate; operateAlbumsPhoto receives photoId,
     * status, arg.
     */
    public Observable<OperateEntity> operatePhoto(String photoId, String status, String arg) {
        params.clear();
        params.put("photoId", photoId);
        params.put("userId", status);
        params.put("operate", arg);
        return FamilytreeApi.getInstance().getApiService().operateAlbumsPhoto(photoId, status, arg, SignUtils.getInstance().getSign(params));
    }

    /**
     * photoId is signed under the plural key photoIds and passed as given.
     */
    public Observable<NormalEntity> deletePhotos(String photoId, String id) {
        params.clear();
        params.put("photoIds", photoId);
        params.put("userId", id);
        return FamilytreeApi.getInstance().getApiService().deleteAlbumsPhotos(photoId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * albumId is signed under photoId and photoId under albumsId; setAlbumsCover receives userId,
     * albumId, photoId.
     */
    public Observable<UpDataEntity> updatePhotoAlbum(String userId, String albumId, String photoId) {
        params.clear();
        params.put("userId", userId);
        params.put("photoId", albumId);
        params.put("albumsId", photoId);
        return FamilytreeApi.getInstance().getApiService().setAlbumsCover(userId, albumId, photoId, SignUtils.getInstance().getSign(params));
    }

    /**
     * The page parameter is signed under type and passed to appQuery as a string. The type
     * parameter is signed under page and parsed to an int, and size is parsed as well. appQuery
     * receives keyword before userId.
     */
    public Observable<MainSearchEntity> searchMain(String userId, String keyword, String page, String type, String size) {
        params.clear();
        params.put("userId", userId);
        params.put("keyword", keyword);
        params.put("type", page);
        params.put("page", type);
        params.put("size", size);
        return FamilytreeApi.getInstance().getApiService().appQuery(keyword, userId, page, Integer.parseInt(type), Integer.parseInt(size), SignUtils.getInstance().getSign(params));
    }

    /**
     * province is signed under pcode for getProvinces.
     */
    public Observable<NormalEntity<List<ProvincesEntity>>> fetchProvinces(String province) {
        params.clear();
        params.put("pcode", province);
        return FamilytreeApi.getInstance().getApiService().getProvinces(province, SignUtils.getInstance().getSign(params));
    }

    /**
     * pageId and size are parsed to ints for queryGenealogyLibrary, which takes keyword and
     * address before userId.
     */
    public Observable<SearchGenealogyEntity> searchGenealogy(String userId, String keyword, String address, String pageId, String size) {
        params.clear();
        params.put("userId", userId);
        params.put("keyword", keyword);
        params.put("address", address);
        params.put("page", pageId);
        params.put("size", size);
        return FamilytreeApi.getInstance().getApiService().queryGenealogyLibrary(keyword, address, userId, Integer.parseInt(pageId),
                Integer.parseInt(size), SignUtils.getInstance().getSign(params));
    }

    /**
     * uid is signed under keyword and currAddr under size. pageId and currAddr are parsed to ints
     * for searchMemorial.
     */
    public Observable<SearchJngEntity> searchJng(String userId, String uid, String pageId, String currAddr) {
        params.clear();
        params.put("userId", userId);
        params.put("keyword", uid);
        params.put("page", pageId);
        params.put("size", currAddr);
        return FamilytreeApi.getInstance().getApiService().searchMemorial(uid, userId, Integer.parseInt(pageId), Integer.parseInt(currAddr), SignUtils.getInstance().getSign(params));
    }

    /**
     * Unsigned multipart upload to uploadScenePhotos through this instance's apiService.
     */
    public Observable<UpLoadAlbumPhotoEntity> uploadAlbumPhotosAlt(List<MultipartBody.Part> files) {
        return apiService.uploadScenePhotos(files);
    }

    /**
     * Signed getFamilyTreeList call keyed by userId via the getInstance() service.
     */
    public Observable<FamilyTreeListBean> fetchFamilyTree(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().getFamilyTreeList(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Uses this instance's apiService, so it needs the type-1 instance.
     */
    public Observable<NewFamilyHomeEntity> getFamilyHome(String userId) {
        params.clear();
        params.put("userId", userId);
        return apiService.getFamilyHome(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * The current family task (familyAffection/getNewTaskList); data is a single task.
     */
    public Observable<NormalEntity<NewFamilyTaskEntity.DataBean>> fetchNewTaskList(String userId) {
        // Signs only userId and calls this instance's apiService directly.
        params.clear();
        params.put("userId", userId);
        return apiService.getNewTaskList(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * The int taskId is signed as text, e.g. 7 becomes "7", and passed as an int to
     * completeAffectionTask.
     */
    public Observable<FamilyCompleteTaskEntity> fetchTaskComplete(String userId, int taskId) {
        params.clear();
        params.put("userId", userId);
        params.put("taskId", taskId + "");
        return FamilytreeApi.getInstance().getApiService().completeAffectionTask(userId, taskId, SignUtils.getInstance().getSign(params));
    }

    /**
     * title is signed under name and users under userIds; all four strings go unchanged to
     * saveGroup.
     */
    public Observable<CreateGroupEntity> createGroup(String userId, String groupId, String title, String users) {
        params.clear();
        params.put("userId", userId);
        params.put("groupId", groupId);
        params.put("name", title);
        params.put("userIds", users);
        return FamilytreeApi.getInstance().getApiService().saveGroup(userId, groupId, title, users, SignUtils.getInstance().getSign(params));
    }

    /**
     * The same literal "123" is both signed under code and sent to getConfiguration, so the two
     * stay in step only if both are edited together.
     */
    public Observable<ApkConfigEntity> fetchApkConfig() {
        params.clear();
        params.put("code", "123");
        return FamilytreeApi.getInstance().getApiService().getConfiguration("123", SignUtils.getInstance().getSign(params));
    }

    /**
     * page and size are signed as text and passed as ints to getMyClanListPage.
     */
    public Observable<FamilyClanListEntity> fetchFamilyClanList(String userId, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getMyClanListPage(userId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long id is signed under familyClanId as decimal text.
     */
    public Observable<ApplyFamilyCiclerEntity> fetchFamilyCiclerApply(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        return FamilytreeApi.getInstance().getApiService().applyJoinFamilyClan(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under the plural key familyClanIds and forwarded as the caller built it.
     */
    public Observable<NormalEntity> joinFamilyClans(String userId, String id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanIds", id);
        return FamilytreeApi.getInstance().getApiService().batchApplyJoinFamilyClan(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same two keys as fetchFamilyCiclerApply, sent to getFamilyClanNew.
     */
    public Observable<FamilyClanDetailEntity> fetchFamilyClanDetail(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyClanNew(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * The String id is signed under userId and the long userId under familyClanId, and
     * getFamilyDetail receives them in that order.
     */
    public Observable<FamilyClanAllEntity> fetchFamilyClanAll(String id, long userId) {
        params.clear();
        params.put("userId", id);
        params.put("familyClanId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyDetail(id, userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same key placement as fetchFamilyClanAll, sent to getFamilyClanForManager.
     */
    public Observable<FcWithManagerEntity> fetchFcWithManager(String id, long userId) {
        params.clear();
        params.put("userId", id);
        params.put("familyClanId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyClanForManager(id, userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Six keys. getFamilyClanMemberList takes type before keyword, unlike the parameter order
     * here.
     */
    public Observable<FamilyClanMembersEntity> fetchFamilyClanMembers(String userId, long id, String keyword, String type, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyClanMemberList(userId, id, type, keyword, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long titles is signed under id, editable under type and top_imgs under images. The video
     * fields are empty in both the map and the saveState call, which separates this from
     * publishFcVideo on the same endpoint.
     */
    public Observable<FcNormalEntity> publishFcNormal(String userId, long id, long titles, String title, int top, String editable, String state, String content, String top_imgs) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        params.put("id", titles + "");
        params.put("title", title);
        params.put("top", top + "");
        params.put("type", editable);
        params.put("state", state);
        params.put("content", content);
        params.put("images", top_imgs);
        params.put("videoCoverUrl", "");
        params.put("videoUrl", "");
        return FamilytreeApi.getInstance().getApiService().saveState(userId, id, titles, title, top, editable, state,
                content, top_imgs, "", "", SignUtils.getInstance().getSign(params));
    }

    /**
     * Same eleven keys and values as publishFcNormal, sent to editState instead of saveState.
     */
    public Observable<FcNormalEntity> updateFcNormal(String userId, long id, long titles, String title, int top, String editable, String state, String content, String top_imgs) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        params.put("id", titles + "");
        params.put("title", title);
        params.put("top", top + "");
        params.put("type", editable);
        params.put("state", state);
        params.put("content", content);
        params.put("images", top_imgs);
        params.put("videoCoverUrl", "");
        params.put("videoUrl", "");
        return FamilytreeApi.getInstance().getApiService().editState(userId, id, titles, title, top, editable, state,
                content, top_imgs, "", "", SignUtils.getInstance().getSign(params));
    }

    /**
     * Shares saveState with publishFcNormal but swaps which side is empty: images is empty and the
     * video cover and URL carry values.
     */
    public Observable<FcNormalEntity> publishFcVideo(String userId, long id, long stateId, String title, int top, String type, String state, String content, String videoCoverUrl, String videoUrl) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        params.put("id", stateId + "");
        params.put("title", title);
        params.put("top", top + "");
        params.put("type", type);
        params.put("state", state);
        params.put("content", content);
        params.put("images", "");
        params.put("videoCoverUrl", videoCoverUrl);
        params.put("videoUrl", videoUrl);
        return FamilytreeApi.getInstance().getApiService().saveState(userId, id, stateId, title, top, type, state,
                content, "", videoCoverUrl, videoUrl, SignUtils.getInstance().getSign(params));
    }

    /**
     * rows is signed under userId, the long page under familyClanId, userId under type,
     * accountNumber under page and pwd under size. getStateList gets the same values in parameter
     * order.
     */
    public Observable<FcDynamiEntity> fetchFcDynamic(String rows, long page, String userId, int accountNumber, int pwd) {
        params.clear();
        params.put("userId", rows);
        params.put("familyClanId", page + "");
        params.put("type", userId);
        params.put("page", accountNumber + "");
        params.put("size", pwd + "");
        return FamilytreeApi.getInstance().getApiService().getStateList(rows, page, userId, accountNumber, pwd, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long id is signed as text under stateId.
     */
    public Observable<TopicDetailEntity> fetchTopicDetail(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("stateId", id + "");
        return FamilytreeApi.getInstance().getApiService().getStateById(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long id is signed under newsId and also passed to getStateByNewsId as text, so both
     * sides hold the same digits.
     */
    public Observable<TopicDetailEntity> fetchNewsDetail(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("newsId", id + "");
        return FamilytreeApi.getInstance().getApiService().getStateByNewsId(userId, id + "", SignUtils.getInstance().getSign(params));
    }

    /**
     * The int articleId is signed under id.
     */
    public Observable<ReprintResultEntity> fetchReprint(String userId, int articleId) {
        params.clear();
        params.put("userId", userId);
        params.put("id", articleId + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyClanStateJsonById(userId, articleId, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under familyClanId; the call goes to completeClanTask.
     */
    public Observable<QiFuEntity> fetchQiFu(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        return FamilytreeApi.getInstance().getApiService().completeClanTask(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same two keys as fetchQiFu, sent to completeClanTaskBatch.
     */
    public Observable<QiFuEntity> fetchQiFuRecord(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        return FamilytreeApi.getInstance().getApiService().completeClanTaskBatch(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * The commentId argument is signed under stateId and the stateId argument under commentId.
     * getStateCommentById receives them in parameter order.
     */
    public Observable<CommentListEntity> fetchCommentList(String id, long commentId, long stateId, int page, int size) {
        params.clear();
        params.put("userId", id);
        params.put("stateId", commentId + "");
        params.put("commentId", stateId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getStateCommentById(id, commentId, stateId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * pid is signed under commentId next to the stateId for getStateCommentPage.
     */
    public Observable<CommentListEntity> fetchCommentReplies(String id, long stateId, long pid, int page, int size) {
        params.clear();
        params.put("userId", id);
        params.put("stateId", stateId + "");
        params.put("commentId", pid + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getStateCommentPage(id, stateId, pid, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * id goes under newsId and track_id under commentId for getNewsCommentById.
     */
    public Observable<CommentListEntity> fetchNewsComments(String userId, long id, long track_id, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("newsId", id + "");
        params.put("commentId", track_id + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getNewsCommentById(userId, id, track_id, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under familyClanId and track_id under commentId.
     */
    public Observable<NormalEntity> removeComment(String userId, long id, long track_id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        params.put("commentId", track_id + "");
        return FamilytreeApi.getInstance().getApiService().deleteStateCommentById(userId, id, track_id, SignUtils.getInstance().getSign(params));
    }

    /**
     * images is signed under title, type under images, authority under content, verifyMsg under
     * type, timeout under stateId, titles under parentId and cid under commentId. addStateComment
     * receives them in parameter order.
     */
    public Observable<CommentOperateEntity> publishTopicComment(String userId, String images, String type, String authority, String verifyMsg, long timeout,
                                                                long titles, long cid) {
        params.clear();
        params.put("userId", userId);
        params.put("title", images);
        params.put("images", type);
        params.put("content", authority);
        params.put("type", verifyMsg);
        params.put("stateId", timeout + "");
        params.put("parentId", titles + "");
        params.put("commentId", cid + "");
        return FamilytreeApi.getInstance().getApiService().addStateComment(userId, images, type, authority, verifyMsg, timeout, titles, cid, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same key layout as publishTopicComment with newsId in place of stateId. sp_tag is sent as
     * text, while last_modified and depth stay longs.
     */
    public Observable<CommentOperateEntity> publishNewsComment(String userId, String images, String type, String authority, String verifyMsg, long sp_tag,
                                                               long last_modified, long depth) {
        params.clear();
        params.put("userId", userId);
        params.put("title", images);
        params.put("images", type);
        params.put("content", authority);
        params.put("type", verifyMsg);
        params.put("newsId", sp_tag + "");
        params.put("parentId", last_modified + "");
        params.put("commentId", depth + "");
        return FamilytreeApi.getInstance().getApiService().addNewsComment(userId, images, type, authority, verifyMsg, sp_tag + "", last_modified, depth, SignUtils.getInstance().getSign(params));
    }

    /**
     * A like is sent as a comment with type "like", empty text fields and -1 for parentId and
     * commentId. The map holds "-1" as text, which matches the int -1 passed to
     * addStateCommentLike.
     */
    public Observable<DynamicZanEntity> likeDynamic(String userId, long stateId) {
        params.clear();
        params.put("userId", userId);
        params.put("title", "");
        params.put("images", "");
        params.put("content", "");
        params.put("type", "like");
        params.put("stateId", stateId + "");
        params.put("parentId", "-1");
        params.put("commentId", "-1");
        return FamilytreeApi.getInstance().getApiService().addStateCommentLike(userId, "", "", "", "like", stateId, -1, -1, SignUtils.getInstance().getSign(params));
    }

    /**
     * commentId is signed as text and the call goes to likeClanComment.
     */
    public Observable<CommentOperateEntity> fetchCommentDetail(String userId, long commentId) {
        params.clear();
        params.put("userId", userId);
        params.put("commentId", commentId + "");
        return FamilytreeApi.getInstance().getApiService().likeClanComment(userId, commentId, SignUtils.getInstance().getSign(params));
    }

    /**
     * comment_id is signed under familyClanId, objectType under type, statusId under page and
     * bytecount under size.
     */
    public Observable<FamilyCiclerMessageEntity> fetchFamilyCiclerMessages(String userId, long comment_id, String objectType, int statusId, int bytecount) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", comment_id + "");
        params.put("type", objectType);
        params.put("page", statusId + "");
        params.put("size", bytecount + "");
        return FamilytreeApi.getInstance().getApiService().getStatesReplyList(userId, comment_id, objectType, statusId, bytecount, SignUtils.getInstance().getSign(params));
    }

    /**
     * pk_val goes under familyClanId, daysNum under page and onceAverage under size for
     * getNoticeList.
     */
    public Observable<FamilyCiclerMessageEntity> fetchFamilyCiclerMessagesPaged(String userId, long pk_val, int daysNum, int onceAverage) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", pk_val + "");
        params.put("page", daysNum + "");
        params.put("size", onceAverage + "");
        return FamilytreeApi.getInstance().getApiService().getNoticeList(userId, pk_val, daysNum, onceAverage, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long days is signed under appId, sSource under keyword and value under page.
     */
    public Observable<FcAppDataEntity> searchAppData(String userId, long days, String sSource, int value, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("appId", days + "");
        params.put("keyword", sSource);
        params.put("page", value + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getAppDataList(userId, days, sSource, value, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * whId goes under appId, wareHouseType under keyword and synopsis under type, with days and
     * startDate as page and size for queryAppMemorial.
     */
    public Observable<FcAppDataEntity> searchAppDataByType(String userId, long whId, String wareHouseType, String synopsis, int days, int startDate) {
        params.clear();
        params.put("userId", userId);
        params.put("appId", whId + "");
        params.put("keyword", wareHouseType);
        params.put("type", synopsis);
        params.put("page", days + "");
        params.put("size", startDate + "");
        return FamilytreeApi.getInstance().getApiService().queryAppMemorial(userId, whId, wareHouseType, synopsis, days, startDate, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same six keys as searchAppDataByType (conversation_id as type), sent to queryBook.
     */
    public Observable<FcAppDataEntity> filterAppData(String id, long comment_id, String keyword, String conversation_id, int daysNum, int onceAverage) {
        params.clear();
        params.put("userId", id);
        params.put("appId", comment_id + "");
        params.put("keyword", keyword);
        params.put("type", conversation_id);
        params.put("page", daysNum + "");
        params.put("size", onceAverage + "");
        return FamilytreeApi.getInstance().getApiService().queryBook(id, comment_id, keyword, conversation_id, daysNum, onceAverage, SignUtils.getInstance().getSign(params));
    }

    /**
     * friendId is signed under familyClanId; getPermissions returns a NormalEntity wrapping a
     * plain String.
     */
    public Observable<NormalEntity<String>> fetchFamilyClanNames(String uid, long friendId) {
        params.clear();
        params.put("userId", uid);
        params.put("familyClanId", friendId + "");
        return FamilytreeApi.getInstance().getApiService().getPermissions(uid, friendId, SignUtils.getInstance().getSign(params));
    }

    /**
     * name is signed under userId, pwd under type, type under keyword, id under address and
     * photoUrl under familyName, with page and size as text.
     */
    public Observable<FamilyClanListEntity> fetchFamilyClanSearch(String name, String pwd, String type, String id, String photoUrl, int page, int size) {
        params.clear();
        params.put("userId", name);
        params.put("type", pwd);
        params.put("keyword", type);
        params.put("address", id);
        params.put("familyName", photoUrl);
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().recommendFamilyClanList(name, pwd, type, id, photoUrl, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * fcId is signed under id. The boolean statesView is signed as "true" or "false" and passed as
     * a boolean to createFamilyClan.
     */
    public Observable<NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>
    updateFamilyClan(String userId, long fcId, String fcName, String description, String familyName, String authority, String memberBindingJT, String avatar, String cover, String address, boolean statesView) {
        params.clear();
        params.put("userId", userId);
        params.put("id", fcId + "");
        params.put("name", fcName);
        params.put("description", description);
        params.put("familyName", familyName);
        params.put("authority", authority);
        params.put("memberBindingJT", memberBindingJT);
        params.put("avatar", avatar);
        params.put("cover", cover);
        params.put("address", address);
        params.put("statesView", statesView + "");
        return FamilytreeApi.getInstance().getApiService().createFamilyClan(userId, fcId, fcName, description,
                familyName, authority, memberBindingJT, avatar, cover, address, statesView, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getRoleList call keyed by userId and familyClanId.
     */
    public Observable<NormalEntity<List<FcAddManagerBean>>> fetchFamilyClanAdmins(String userId, long id) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        return FamilytreeApi.getInstance().getApiService().getRoleList(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * comment_id is signed under userId, comment_like under roleId and pk_val under memberId for
     * changeRole.
     */
    public Observable<NormalEntity> updateMemberRole(String comment_id, long comment_like, long pk_val) {
        params.clear();
        params.put("userId", comment_id);
        params.put("roleId", comment_like + "");
        params.put("memberId", pk_val + "");
        return FamilytreeApi.getInstance().getApiService().changeRole(comment_id, comment_like, pk_val, SignUtils.getInstance().getSign(params));
    }

    /**
     * uid goes under appId and content under subjectType for saveAppData.
     */
    public Observable<NormalEntity> submitAppSubject(String userId, String uid, String content, String subjectId) {
        params.clear();
        params.put("userId", userId);
        params.put("appId", uid);
        params.put("subjectType", content);
        params.put("subjectId", subjectId);
        return FamilytreeApi.getInstance().getApiService().saveAppData(userId, uid, content, subjectId, SignUtils.getInstance().getSign(params));
    }

    /**
     * content is signed under title and detail under content for saveAppDataOther.
     */
    public Observable<FcNormalEntity> publishAppPost(String id, String uid, String content, String detail) {
        params.clear();
        params.put("userId", id);
        params.put("appId", uid);
        params.put("title", content);
        params.put("content", detail);
        return FamilytreeApi.getInstance().getApiService().saveAppDataOther(id, uid, content, detail, SignUtils.getInstance().getSign(params));
    }

    /**
     * Paged getApplyList call; comment_id goes under familyClanId, daysNum under page and
     * onceAverage under size.
     */
    public Observable<ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>>
    fetchFamilyCiclerHome(String id, long comment_id, int daysNum, int onceAverage) {
        params.clear();
        params.put("userId", id);
        params.put("familyClanId", comment_id + "");
        params.put("page", daysNum + "");
        params.put("size", onceAverage + "");
        return FamilytreeApi.getInstance().getApiService().getApplyList(id, comment_id, daysNum, onceAverage, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under id and schedule_date under operate for processApplyJoin.
     */
    public Observable<NormalEntity> operateFamilyClan(String userId, long id, String schedule_date) {
        params.clear();
        params.put("userId", userId);
        params.put("id", id + "");
        params.put("operate", schedule_date);
        return FamilytreeApi.getInstance().getApiService().processApplyJoin(userId, id, schedule_date, SignUtils.getInstance().getSign(params));
    }

    /**
     * comment_id is signed under id and the call goes to deleteAppDataById.
     */
    public Observable<NormalEntity> fetchFamilyClanInfo(String id, long comment_id) {
        params.clear();
        params.put("userId", id);
        params.put("id", comment_id + "");
        return FamilytreeApi.getInstance().getApiService().deleteAppDataById(id, comment_id, SignUtils.getInstance().getSign(params));
    }

    /**
     * appName is signed under userId; currentPadding and spacingBuffer are the page and size for
     * getDailyBlessList.
     */
    public Observable<QfListEntity> fetchQfList(String appName, long id, int currentPadding, int spacingBuffer) {
        params.clear();
        params.put("userId", appName);
        params.put("familyClanId", id + "");
        params.put("page", currentPadding + "");
        params.put("size", spacingBuffer + "");
        return FamilytreeApi.getInstance().getApiService().getDailyBlessList(appName, id, currentPadding, spacingBuffer, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed homeCountMessage call keyed by userId.
     */
    public Observable<NormalEntity<AllMessageEntity>> fetchAllMessages(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().homeCountMessage(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * comment_id goes under familyClanId for getCountInfo.
     */
    public Observable<FamilyMsgEntity> fetchFamilyMsg(String id, long comment_id) {
        params.clear();
        params.put("userId", id);
        params.put("familyClanId", comment_id + "");
        return FamilytreeApi.getInstance().getApiService().getCountInfo(id, comment_id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getMyFamilyClanList call keyed by userId.
     */
    public Observable<ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>> fetchFamilyCiclerAll(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().getMyFamilyClanList(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * leng is signed under id and passed to deleteFriends.
     */
    public Observable<NormalEntity> fetchSingleNotice(String leng) {
        params.clear();
        params.put("id", leng);
        return FamilytreeApi.getInstance().getApiService().deleteFriends(leng, SignUtils.getInstance().getSign(params));
    }

    /**
     * Eleven string keys for updateMyCard. experienceId is passed before gender there, unlike the
     * put order.
     */
    public Observable<NormalEntity> updateUserProfile(String userId, String familyName, String userName, String userIntroduction, String userCompany, String userJob, String experienceId, String gender, String userAddress, String userAddressCode, String originAddressCode) {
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
        return FamilytreeApi.getInstance().getApiService().updateMyCard(userId, familyName, userName, userIntroduction, userCompany, userJob, experienceId, gender, userAddress, userAddressCode, originAddressCode, SignUtils.getInstance().getSign(params));
    }

    /**
     * myId is signed under familyClanId and otherId under userId; the ints are signed as text
     * under page and size.
     */
    public Observable<NormalEntity<List<GdbAllEntity>>> fetchGdbList(String myId, String otherId, int id, int currentItem) {
        params.clear();
        params.put("familyClanId", myId);
        params.put("userId", otherId);
        params.put("page", id + "");
        params.put("size", currentItem + "");
        return FamilytreeApi.getInstance().getApiService().getGdbRank(myId, otherId, id, currentItem, SignUtils.getInstance().getSign(params));
    }

    /**
     * type is signed under familyClanId and jsonBody under userId for getGdbList.
     */
    public Observable<GdbDetailEntity> fetchGdbDetail(String type, String jsonBody, int currPage, int maxSize) {
        params.clear();
        params.put("familyClanId", type);
        params.put("userId", jsonBody);
        params.put("page", currPage + "");
        params.put("size", maxSize + "");
        return FamilytreeApi.getInstance().getApiService().getGdbList(type, jsonBody, currPage, maxSize, SignUtils.getInstance().getSign(params));
    }

    /**
     * userId is signed under id, whId under creatorId, id under userId, objectId under appId,
     * object_name under type, obj_type under amount, obj_num under description and obj_short_name
     * under time.
     */
    public Observable<NormalEntity> createGdbEntry(String userId, String whId, String id, String title, String objectId, String object_name, String obj_type, String obj_num, String obj_short_name) {
        params.clear();
        params.put("id", userId);
        params.put("creatorId", whId);
        params.put("userId", id);
        params.put("title", title);
        params.put("appId", objectId);
        params.put("type", object_name);
        params.put("amount", obj_type);
        params.put("description", obj_num);
        params.put("time", obj_short_name);
        return FamilytreeApi.getInstance().getApiService().saveAppDataGdb(userId, whId, id, title, objectId, object_name, obj_type, obj_num, obj_short_name, SignUtils.getInstance().getSign(params));
    }

    /**
     * lable_name goes under keyword; count_visit and startChar are the page and size for
     * queryFamilyClanMember.
     */
    public Observable<FcMembersEntity> fetchFcMembers(String userId, long id, String lable_name, int count_visit, int startChar) {
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", id + "");
        params.put("keyword", lable_name);
        params.put("page", count_visit + "");
        params.put("size", startChar + "");
        return FamilytreeApi.getInstance().getApiService().queryFamilyClanMember(userId, id, lable_name, count_visit, startChar, SignUtils.getInstance().getSign(params));
    }

    /**
     * type is signed under userId; slidingSensibility and duration are the page and size for
     * getSxyList.
     */
    public Observable<HomeNewsEntity> fetchHomeNews(String type, int slidingSensibility, int duration) {
        params.clear();
        params.put("userId", type);
        params.put("page", slidingSensibility + "");
        params.put("size", duration + "");
        return FamilytreeApi.getInstance().getApiService().getSxyList(type, slidingSensibility, duration, SignUtils.getInstance().getSign(params));
    }

    /**
     * chengdu is signed under status and gdpPerCapita under userId for getMenuList.
     */
    public Observable<NormalEntity<List<HomeTabEntity>>> fetchHomeTabs(String chengdu, String gdpPerCapita) {
        params.clear();
        params.put("status", chengdu);
        params.put("userId", gdpPerCapita);
        return FamilytreeApi.getInstance().getApiService().getMenuList(chengdu, gdpPerCapita, SignUtils.getInstance().getSign(params));
    }

    /**
     * Forwards the body to saveZlsData unsigned; params is not touched.
     */
    public Observable<NormalEntity> submitRawBody(RequestBody body) {
        return FamilytreeApi.getInstance().getApiService().saveZlsData(body);
    }

    /**
     * userId goes under familyClanId, app_id under userId, currPosition under parentId and
     * children under keyword, with size and remaining as page and size.
     */
    public Observable<ZiLiaoEntity> fetchZiLiao(String userId, String app_id, String currPosition, String children, int size, int remaining) {
        params.clear();
        params.put("familyClanId", userId);
        params.put("userId", app_id);
        params.put("parentId", currPosition);
        params.put("keyword", children);
        params.put("page", size + "");
        params.put("size", remaining + "");
        return FamilytreeApi.getInstance().getApiService().getZlsList(userId, app_id, currPosition, children, size, remaining, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed findCategoryByUserId call keyed by userId.
     */
    public Observable<RemindTypeEntity> fetchRemindTypes(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().findCategoryByUserId(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * type is signed under page and page under size; findRemindersByType receives them in
     * parameter order.
     */
    public Observable<RemindEntity> fetchReminders(String id, String category, int type, int page) {
        params.clear();
        params.put("userId", id);
        params.put("category", category);
        params.put("page", type + "");
        params.put("size", page + "");
        return FamilytreeApi.getInstance().getApiService().findRemindersByType(id, category, type, page, SignUtils.getInstance().getSign(params));
    }

    /**
     * The Integer id is signed as text, so a null id becomes "null" in the map while addReminder
     * receives null. top and sex are signed as their decimal text.
     */
    public Observable<NormalEntity<RemindEntity.DataBean>> saveReminder(String userId, String name, String category, String reminderType, String reminderTime, int top, String description, Integer id, int sex) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("category", category);
        params.put("reminderType", reminderType);
        params.put("reminderTime", reminderTime);
        params.put("top", top + "");
        params.put("description", description);
        params.put("id", id + "");
        params.put("sex", sex + "");
        return FamilytreeApi.getInstance().getApiService().addReminder(userId, name, category, reminderType, reminderTime, top, description, id, sex, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed addReminderCategory call with userId and name.
     */
    public Observable<RemindTypeEntity> createReminderType(String userId, String name) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        return FamilytreeApi.getInstance().getApiService().addReminderCategory(userId, name, SignUtils.getInstance().getSign(params));
    }

    /**
     * Calls deleteReminderCategory with remindId signed under id.
     */
    public Observable<NormalEntity> deleteReminder(String userId, String remindId) {
        params.clear();
        params.put("userId", userId);
        params.put("id", remindId);
        return FamilytreeApi.getInstance().getApiService().deleteReminderCategory(userId, remindId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same keys as deleteReminder here, but calls the service's deleteReminder.
     */
    public Observable<NormalEntity> cancelReminder(String userId, String remindId) {
        params.clear();
        params.put("userId", userId);
        params.put("id", remindId);
        return FamilytreeApi.getInstance().getApiService().deleteReminder(userId, remindId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Sends userId and the password under passWord to deleteUser.
     */
    public Observable<NormalEntity> checkLoginPassword(String userId, String password) {
        params.clear();
        params.put("userId", userId);
        params.put("passWord", password);
        return FamilytreeApi.getInstance().getApiService().deleteUser(userId, password, SignUtils.getInstance().getSign(params));

    }

    /**
     * id is signed under content and origin_json under imgUrl for accuse.
     */
    public Observable<NormalEntity> sendPostContent(String userId, String id, String origin_json) {
        params.clear();
        params.put("userId", userId);
        params.put("content", id);
        params.put("imgUrl", origin_json);
        return FamilytreeApi.getInstance().getApiService().accuse(userId, id, origin_json, SignUtils.getInstance().getSign(params));
    }

    /**
     * type is signed under userId and UUID under type; page and titles are the page and size for
     * getPhotosByType.
     */
    public Observable<CommonImageEntity> fetchCommonImages(String type, String UUID, int page, int titles) {
        params.clear();
        params.put("userId", type);
        params.put("type", UUID);
        params.put("page", page + "");
        params.put("size", titles + "");
        return FamilytreeApi.getInstance().getApiService().getPhotosByType(type, UUID, page, titles, SignUtils.getInstance().getSign(params));
    }

    /**
     * Unsigned multipart upload through this instance's apiService; the server answer is parsed as
     * a NormalEntity wrapping a String.
     */
    public Observable<NormalEntity<String>> uploadCommonImages(List<MultipartBody.Part> images) {
        return apiService.uploadCommonPhoto(images);
    }

    /**
     * db_name is signed under userId for getFamilyNameAll.
     */
    public Observable<FamilyNameListEntity> fetchFamilyNameList(String db_name) {
        params.clear();
        params.put("userId", db_name);
        return FamilytreeApi.getInstance().getApiService().getFamilyNameAll(db_name, SignUtils.getInstance().getSign(params));
    }

    /**
     * Six keys. getFamilyClanNews takes label before familyClanId, while both are signed under
     * their own names.
     */
    public Observable<TopicListEntity> fetchTopicList(String userId, String keyword, String label, long familyClanId, int page, int size) {
        params.clear();
        params.put("userId", userId);
        params.put("keyword", keyword);
        params.put("familyClanId", familyClanId + "");
        params.put("label", label);
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyClanNews(userId, keyword, label, familyClanId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * autoAdd is fixed to "1" in both the map and the updateCardAndJoin call.
     */
    public Observable<FastJoinEntity> createFastJoin(String userId, String name, String familyName, String showFullName, String sex, String originAddress) {
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("familyName", familyName);
        params.put("sex", sex);
        params.put("autoAdd", "1");
        params.put("showFullName", showFullName);
        params.put("originAddress", originAddress);
        return FamilytreeApi.getInstance().getApiService().updateCardAndJoin(userId, name, familyName, showFullName, sex, originAddress, "1", SignUtils.getInstance().getSign(params));
    }

    /**
     * action is signed under userId, event under operate, page under url, device under obj_id,
     * actionType under action and obj under device_id.
     */
    public Observable<NormalEntity> reportAction(String action, String event, String page, String device, String actionType, String obj) {
        params.clear();
        params.put("userId", action);
        params.put("operate", event);
        params.put("url", page);
        params.put("obj_id", device);
        params.put("action", actionType);
        params.put("device_id", obj);
        return FamilytreeApi.getInstance().getApiService().statisticsVisitData(action, event, page, device, actionType, obj, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under url and sent to spiderContentByUrl.
     */
    public Observable<ReprintResultEntity> fetchReprintResult(String userId, String id) {
        params.clear();
        params.put("userId", userId);
        params.put("url", id);
        return FamilytreeApi.getInstance().getApiService().spiderContentByUrl(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Every value is concatenated with "", so null Strings or a null id become the text "null" in
     * the map while createActivity receives the raw values. address is signed under status and
     * content under contentJson.
     */
    public Observable<NormalEntity> publishActivity(String userId, Long id, String title, String cover, long source_id, String source_type, String content, String address, String start_at, String end_at, int enrollmentLimit) {
        params.clear();
        params.put("userId", userId + "");
        params.put("id", id + "");
        params.put("title", title + "");
        params.put("cover", cover + "");
        params.put("sourceId", source_id + "");
        params.put("sourceType", source_type + "");
        params.put("contentJson", content + "");
        params.put("status", address + "");
        params.put("startTime", start_at + "");
        params.put("endTime", end_at + "");
        params.put("enrollmentLimit", enrollmentLimit + "");
        return FamilytreeApi.getInstance().getApiService().createActivity(userId, id, title,
                cover, source_id, source_type, content, address, start_at, end_at, enrollmentLimit, SignUtils.getInstance().getSign(params));
    }

    /**
     * uid is signed under keyword; all seven values are signed as text and passed unchanged to
     * getActivityList.
     */
    public Observable<ActListEntity> fetchActivityList(String userId, String uid, String status, String sourceId, String direction, int page, int size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("keyword", uid + "");
        params.put("status", status + "");
        params.put("sourceId", sourceId + "");
        params.put("direction", direction + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getActivityList(userId, uid, status, sourceId, direction, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * The int id is signed as text for getActivityById.
     */
    public Observable<NormalEntity<ActBeanEntity>> fetchActivityDetail(String userId, int id) {
        params.clear();
        params.put("userId", userId + "");
        params.put("id", id + "");
        return FamilytreeApi.getInstance().getApiService().getActivityById(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * name is signed under remark, mchid under sex and sign under name; the longs id and status go
     * under activityId and status.
     */
    public Observable<NormalEntity> submitActivityApply(String userId, long id, long status, String name, String mchid, String sign, String mobile) {
        params.clear();
        params.put("userId", userId + "");
        params.put("activityId", id + "");
        params.put("status", status + "");
        params.put("remark", name + "");
        params.put("sex", mchid + "");
        params.put("name", sign + "");
        params.put("mobile", mobile + "");
        return FamilytreeApi.getInstance().getApiService().addEnrollment(userId, id, status, name, mchid, sign, mobile, SignUtils.getInstance().getSign(params));
    }

    /**
     * The long id is signed under activityId; a null keyword is signed as "null".
     */
    public Observable<ApplyUserListEntity> fetchApplyUsers(String userId, long id, String keyword, int page, int size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("activityId", id + "");
        params.put("keyword", keyword + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getEnrollmentList(userId, id, keyword, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under type and appSignature under sourceType for addActivityComment.
     */
    public Observable<NormalEntity<ActReplyEntity>> postActivityReply(String userId, String content, String id, Long sourceId, String appSignature) {
        params.clear();
        params.put("userId", userId + "");
        params.put("content", content + "");
        params.put("type", id + "");
        params.put("sourceId", sourceId + "");
        params.put("sourceType", appSignature + "");
        return FamilytreeApi.getInstance().getApiService().addActivityComment(userId, content, id, sourceId, appSignature, SignUtils.getInstance().getSign(params));
    }

    /**
     * Sends the id to deleteActivityById.
     */
    public Observable<NormalEntity> deleteReply(String userId, long id) {
        params.clear();
        params.put("userId", userId + "");
        params.put("id", id + "");
        return FamilytreeApi.getInstance().getApiService().deleteActivityById(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * A null sourceId is signed as "null" while getCommentList receives null.
     */
    public Observable<ActReplyListEntity> fetchReplyList(String userId, Long sourceId, String sourceType, int page, int size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("sourceId", sourceId + "");
        params.put("sourceType", sourceType + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getCommentList(userId, sourceId, sourceType, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under commentId and the call goes to likeActivityComment.
     */
    public Observable<NormalEntity<ActReplyEntity>> fetchReplyDetail(String userId, Long id) {
        params.clear();
        params.put("userId", userId + "");
        params.put("commentId", id + "");
        return FamilytreeApi.getInstance().getApiService().likeActivityComment(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same keys as fetchReplyDetail, sent to deleteActivityComment.
     */
    public Observable<NormalEntity> removeReplyById(String userId, Long id) {
        params.clear();
        params.put("userId", userId + "");
        params.put("commentId", id + "");
        return FamilytreeApi.getInstance().getApiService().deleteActivityComment(userId, id, SignUtils.getInstance().getSign(params));
    }

    /**
     * category is signed under remark, with id and activityId as text, for remarkEnrollment.
     */
    public Observable<NormalEntity<ApplyUserEntity>> approveApply(String userId, Long id, Long activityId, String category) {
        params.clear();
        params.put("userId", userId + "");
        params.put("id", id + "");
        params.put("activityId", activityId + "");
        params.put("remark", category + "");
        return FamilytreeApi.getInstance().getApiService().remarkEnrollment(userId, id, activityId, category, SignUtils.getInstance().getSign(params));
    }

    /**
     * A null size is signed as "null" while getFamilyClanNoticeList receives null.
     */
    public Observable<FamilyClanNoticeListEntity> fetchFamilyClanNotices(String userId, Long id, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyClanId", id + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyClanNoticeList(userId, id, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * aptitude is signed under userId and gender under type; schoolAndTime and pageId are the page
     * and size for getMyPackage.
     */
    public Observable<CangKuEntity> fetchCangKu(String aptitude, String gender, int schoolAndTime, int pageId) {
        params.clear();
        params.put("userId", aptitude);
        params.put("type", gender);
        params.put("page", String.valueOf(schoolAndTime));
        params.put("size", String.valueOf(pageId));
        return FamilytreeApi.getInstance().getApiService().getMyPackage(aptitude, gender, schoolAndTime, pageId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getProvinceAll call keyed by userId.
     */
    public Observable<AllCityEntity> fetchAllCities(String userId) {
        params.clear();
        params.put("userId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getProvinceAll(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getChartUpdateInfo call keyed by userId.
     */
    public Observable<SessionListEntity> fetchSessionList(String userId) {
        params.clear();
        params.put("userId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getChartUpdateInfo(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * wx_user_id goes under friendId, mCurrentUserName under title, id under type, text under
     * content, wx_id under viewType, content under image, application_id under sendTime and
     * address under sourceId.
     */
    public Observable<SendMsgResultEntity> sendChatMessage(String userId, String wx_user_id, String mCurrentUserName, int id, String address, String text, int wx_id, String content, Long application_id) {
        params.clear();
        params.put("userId", userId + "");
        params.put("friendId", wx_user_id + "");
        params.put("title", mCurrentUserName + "");
        params.put("type", id + "");
        params.put("content", text + "");
        params.put("viewType", wx_id + "");
        params.put("image", content + "");
        params.put("sendTime", application_id + "");
        params.put("sourceId", address + "");
        return FamilytreeApi.getInstance().getApiService().sendFriendMessage(userId, wx_user_id, mCurrentUserName, id, address, text, wx_id, content, application_id, SignUtils.getInstance().getSign(params));
    }

    /**
     * Page and size are Integers, so nulls are signed as "null" while getNewChartContent receives
     * null.
     */
    public Observable<ChatListEntity> fetchChatList(String userId, String friendId, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("friendId", friendId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getNewChartContent(userId, friendId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * The map holds "301" while getConfigById gets 301L; both carry the same digits.
     */
    public Observable<CommonConfigEntity> fetchCommonConfig() {
        params.clear();
        params.put("id", "301");
        return FamilytreeApi.getInstance().getApiService().getConfigById(301L, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signs only the password for checkWeakPassword; a null password becomes "null" in the map.
     */
    public Observable<CheckPasswordEntity> verifyPasswordRemote(String password) {
        params.clear();
        params.put("password", password + "");
        return FamilytreeApi.getInstance().getApiService().checkWeakPassword(password, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getDynastyList call keyed by userId.
     */
    public Observable<DynastyListEntity> fetchDynastyList(String userId) {
        params.clear();
        params.put("userId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getDynastyList(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * groupId is signed under familyName for getFamilyNameHomeInfo.
     */
    public Observable<BigFamilyBaseEntity> fetchBigFamily(String userId, String groupId) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", groupId + "");
        return FamilytreeApi.getInstance().getApiService().getFamilyNameHomeInfo(userId, groupId, SignUtils.getInstance().getSign(params));
    }


    /**
     * id goes under familyName and type under time; page and size are signed as text.
     */
    public Observable<HistoryTodayListEntity> fetchHistoryToday(String userId, String id, String type, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", id + "");
        params.put("time", type + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getTodayHistory(userId, id, type, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * gId goes under familyName for getRecommendContent.
     */
    public Observable<TopicListEntity> fetchTopicListByType(String userId, String gId, String type, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", gId + "");
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getRecommendContent(userId, gId, type, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * gId goes under familyName; page and size are signed as text for getRankFamilyClanList.
     */
    public Observable<FamilyCLanRankListEntity> fetchFamilyRankList(String userId, String gId, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", gId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getRankFamilyClanList(userId, gId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Ten keys, the chat-message set plus familyClanId and targetId; a null targetId or sendTime
     * is signed as "null".
     */
    public Observable<SendMsgResultEntity> sendGroupMessage(String userId, String familyClanId, Long targetId, String title, int type, String sourceId, String content, int viewType, String image, Long sendTime) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyClanId", familyClanId + "");
        params.put("title", title + "");
        params.put("type", type + "");
        params.put("targetId", targetId + "");
        params.put("content", content + "");
        params.put("viewType", viewType + "");
        params.put("image", image + "");
        params.put("sendTime", sendTime + "");
        params.put("sourceId", sourceId + "");
        return FamilytreeApi.getInstance().getApiService().sendGroupMessage(userId, familyClanId, targetId, title, type, sourceId, content, viewType, image, sendTime, SignUtils.getInstance().getSign(params));
    }

    /**
     * page is signed under currentId, pageId under page and pageSize under size for
     * getNewChatContent.
     */
    public Observable<GroupChatMsgListEntity> fetchGroupChatLatest(String userId, String id, Integer page, Integer pageId, Integer pageSize) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyClanId", id + "");
        params.put("currentId", page + "");
        params.put("page", pageId + "");
        params.put("size", pageSize + "");
        return FamilytreeApi.getInstance().getApiService().getNewChatContent(userId, id, page, pageId, pageSize, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same key layout as fetchGroupChatLatest, sent to findHistoryChatContent.
     */
    public Observable<GroupChatMsgListEntity> fetchGroupChatHistory(String userId, String id, Integer page, Integer pageId, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyClanId", id + "");
        params.put("currentId", page + "");
        params.put("page", pageId + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().findHistoryChatContent(userId, id, page, pageId, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * pageSize is signed under id and passed to getTodayHistoryById.
     */
    public Observable<HistoryTodayDetailEntity> fetchHistoryDetail(String uid, Integer pageSize) {
        params.clear();
        params.put("userId", uid + "");
        params.put("id", pageSize + "");
        return FamilytreeApi.getInstance().getApiService().getTodayHistoryById(uid, pageSize, SignUtils.getInstance().getSign(params));
    }

    /**
     * The Long type is signed under familyClanId and page under size; no page key is put.
     */
    public Observable<NameHistoryListEntity> fetchNameHistory(String userId, String id, Long type, Integer page) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", id + "");
        params.put("familyClanId", type + "");
        params.put("size", page + "");
        return FamilytreeApi.getInstance().getApiService().getRecommendHistory(userId, id, type, page, SignUtils.getInstance().getSign(params));

    }

    /**
     * page is signed under size for getItemHome; no page key is put.
     */
    public Observable<HallOfFrameHomePageEntity> fetchHallOfFrame(String userId, String id, Integer page) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", id + "");
        params.put("size", page + "");
        return FamilytreeApi.getInstance().getApiService().getItemHome(userId, id, page, SignUtils.getInstance().getSign(params));
    }

    /**
     * type goes under keyword and url under labelId, with page and pageId as page and size.
     */
    public Observable<EntryListEntity> fetchEntryList(String userId, String id, String type, Long url, Integer page, Integer pageId) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", id + "");
        params.put("keyword", type + "");
        params.put("labelId", url + "");
        params.put("page", page + "");
        params.put("size", pageId + "");
        return FamilytreeApi.getInstance().getApiService().getItemList(userId, id, type, url, page, pageId, SignUtils.getInstance().getSign(params));
    }

    /**
     * id is signed under keyword; itemId and type are Longs signed as text.
     */
    public Observable<DataBankListEntity> fetchDataBankList(String userId, String id, Long itemId, Long type, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("keyword", id + "");
        params.put("itemId", itemId + "");
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getMediaListByItemId(userId, id, itemId, type, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * t_rowid is signed under id for findItemViewById.
     */
    public Observable<EntryDetailEntity> fetchEntryDetail(String userId, String id, Long t_rowid) {
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", id + "");
        params.put("id", t_rowid + "");
        return FamilytreeApi.getInstance().getApiService().findItemViewById(userId, id, t_rowid, SignUtils.getInstance().getSign(params));
    }

    /**
     * The int generation is signed under lastItemId.
     */
    public Observable<RelationListEntity> fetchRelationList(String userId, Long itemId, int generation) {
        params.clear();
        params.put("userId", userId + "");
        params.put("itemId", itemId + "");
        params.put("lastItemId", generation + "");
        return FamilytreeApi.getInstance().getApiService().getRelationMap(userId, itemId, generation, SignUtils.getInstance().getSign(params));
    }

    /**
     * Same paging keys as the other Integer-paged calls, sent to getRelationNews.
     */
    public Observable<NameHistoryListEntity> fetchNameHistoryByItem(String userId, Long itemId, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("itemId", itemId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getRelationNews(userId, itemId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signs page and scene for getQrCode, which returns a String payload.
     */
    public Observable<NormalEntity<String>> fetchWxQrCode(String page, String scene) {
        params.clear();
        params.put("page", page + "");
        params.put("scene", scene + "");
        return FamilytreeApi.getInstance().getApiService().getQrCode(page, scene, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getMyAffection call keyed by userId.
     */
    public Observable<MineInfoEntity> fetchMineInfo(String userId) {
        params.clear();
        params.put("userId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getMyAffection(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * fbTypeValue is signed under id and passed to receiveFb.
     */
    public Observable<NormalEntity> fetchUnreadCount(String userId, int fbTypeValue) {
        params.clear();
        params.put("userId", userId + "");
        params.put("id", fbTypeValue + "");
        return FamilytreeApi.getInstance().getApiService().receiveFb(userId, fbTypeValue, SignUtils.getInstance().getSign(params));
    }

    /**
     * date is signed under state; page and size are signed as text.
     */
    public Observable<GrowListEntity> fetchGrowList(String userId, String date, Integer page, Integer size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("state", date + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getGrowLogs(userId, date, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Paged getMyComment call; the ints are signed as decimal text.
     */
    public Observable<MyCommentListEntity> fetchMyComments(String userId, int page, int size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getMyComment(userId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * The userId is put without concatenation, unlike most calls here.
     */
    public Observable<NormalEntity<PersonalDataEntity>> fetchPersonalData(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().getPersonalData(userId, SignUtils.getInstance().getSign(params));
    }

    /**
     * Paged getMyTalk call keyed by userId.
     */
    public Observable<TopicListEntity> fetchTopicsByUser(String userId, int page, int size) {
        params.clear();
        params.put("userId", userId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return FamilytreeApi.getInstance().getApiService().getMyTalk(userId, page, size, SignUtils.getInstance().getSign(params));
    }

    /**
     * Signed getIndexRecommend call keyed by userId.
     */
    public Observable<MainRecommendEntity> fetchRecommendMain(String userId) {
        params.clear();
        params.put("userId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getIndexRecommend(userId, SignUtils.getInstance().getSign(params));

    }

    /**
     * Same single key as fetchRecommendMain, sent to getIndexItemRecommend.
     */
    public Observable<MainRecommendEntity> fetchRecommendFeed(String userId) {
        params.clear();
        params.put("userId", userId + "");
        return FamilytreeApi.getInstance().getApiService().getIndexItemRecommend(userId, SignUtils.getInstance().getSign(params));

    }


    /** app/rest/Cation/friendList without lastUpdateTime. */
    public Observable<NormalEntity<List<NewFriendEntity>>> getFriendList(String userId) {
        // Unlike fetchNewFriends, no lastUpdateTime key is signed; getFriendList receives null for
        // the cursor, and this instance's apiService is used directly.
        params.clear();
        params.put("userId", userId);
        return apiService.getFriendList(userId, null, SignUtils.getInstance().getSign(params));
    }
}
