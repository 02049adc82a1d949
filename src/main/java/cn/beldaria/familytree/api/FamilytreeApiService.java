/*
 * Declares the app's HTTP API as a Retrofit interface. Each method names one server path, and the
 * object Retrofit builds from this interface turns a call into a request and the response body
 * into the declared entity. Most methods post a URL-encoded form whose keys come from the @Field
 * annotations, not from the Java parameter names, and each of those forms ends with a signature
 * field that the caller supplies. A few methods upload multipart parts, post a prebuilt JSON body,
 * or fetch a URL given at call time. Results come back as RxJava Observables, so a request goes
 * out only when something subscribes. Several paths are declared more than once, under different
 * method names or reply types.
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
import cn.beldaria.familytree.entity.AssessEntity;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.entity.ContentNormalEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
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
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;
import cn.beldaria.familytree.entity.FamilyMsgEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.FcWithManagerEntity;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.FwsInfoEntity;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;
import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.JngEntity;
import cn.beldaria.familytree.entity.MainSearchEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.entity.MoneyMemberStatus;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.entity.MonthMoneyEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OpenChestEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.entity.OrderNumberEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.PriceEntity;
import cn.beldaria.familytree.entity.ProvincesEntity;
import cn.beldaria.familytree.entity.QfListEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.entity.RzData;
import cn.beldaria.familytree.entity.SearchGenealogyEntity;
import cn.beldaria.familytree.entity.SearchJngEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.entity.StatusStringEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.entity.TaskTreeEntity;
import cn.beldaria.familytree.entity.TreeNewTaskEntity;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UpLoadAlbumPhotoEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.entity.WxJudeEntity;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Has no fields and no state; the base URL, converters and call adapter all belong to the Retrofit
 * instance that creates the implementation. Paths without a leading slash are appended to the base
 * URL's path. Paths that start with a slash resolve from the host root and replace any path
 * segment the base URL carries, so moving the base URL under a prefix affects the two kinds
 * differently. Retrofit writes each value with toString, so an int 5 becomes "5" and a boolean
 * true becomes "true". A null boxed or String argument drops its key from the form entirely.
 */
public interface FamilytreeApiService {

    /**
     * The password goes out as an ordinary form value next to the signature, and the reply is
     * parsed into CheckPasswordEntity. A null password is not sent as an empty value: Retrofit
     * leaves the key out, so the request then carries only signature.
     */
    @FormUrlEncoded
    @POST("app/rest/common/checkWeakPassword")
    Observable<CheckPasswordEntity> checkWeakPassword(@Field("password") String password,
                                                      @Field("signature") String signature);

    /**
     * Deletes one reminder category by its id for the given user. Both ids are Strings, so a
     * caller holding a number must convert it first. The reply is read as a raw NormalEntity, so
     * no typed payload is pulled out of it. addReminderCategory at the end of the interface uses
     * the same familyReminder prefix to create categories.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/deleteCategoryById")
    Observable<NormalEntity> deleteReminderCategory(@Field("userId") String userId,
                                                    @Field("id") String id,
                                                    @Field("signature") String signature);

    /**
     * Sends only the user id and signature, with no page or size keys. How many trees come back in
     * the FamilyTreeListBean is therefore decided entirely on the server side of this call.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/getFamilyTreeList")
    Observable<FamilyTreeListBean> getFamilyTreeList(@Field("userId") String userId,
                                                     @Field("signature") String signature);

    /**
     * Has the same form shape as deleteReminderCategory but posts to the deleteReminderById path.
     * Its id is the reminder's own id, passed as a String, and the reply is again a raw
     * NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/deleteReminderById")
    Observable<NormalEntity> deleteReminder(@Field("userId") String userId,
                                            @Field("id") String id,
                                            @Field("signature") String signature);

    /**
     * The my-family tab's home (level, counts, money tree). No call in the app names its path; this one
     * follows the familyAffection paths beside it.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/getFamilyHome")
    Observable<NewFamilyHomeEntity> getFamilyHome(@Field("userId") String userId,
                                                  @Field("signature") String signature);

    /**
     * The generic argument tells the converter what the wrapper's payload becomes. Here that is
     * the inner NewFamilyTaskEntity.DataBean rather than the outer NewFamilyTaskEntity, so callers
     * read the bean straight from the NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/getNewTaskList")
    Observable<NormalEntity<NewFamilyTaskEntity.DataBean>> getNewTaskList(@Field("userId") String userId,
                                                                          @Field("signature") String signature);

    /**
     * Looks up one configuration entry by code under the rongCloud prefix and parses it as
     * ApkConfigEntity. The code value is passed through unchanged; this interface attaches no
     * meaning to it.
     */
    @FormUrlEncoded
    @POST("app/rest/rongCloud/getConfiguration")
    Observable<ApkConfigEntity> getConfiguration(@Field("code") String code,
                                                 @Field("signature") String signature);

    /**
     * The Java name and the path differ: this posts to userPackage/completeTask. Search by the
     * path when matching it with server logs. type is a String forwarded exactly as the caller
     * gives it, and the reply is a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/completeTask")
    Observable<NormalEntity> receiveReward(@Field("userId") String userId,
                                                 @Field("type") String type,
                                                 @Field("signature") String signature);

    /**
     * id is a boxed Integer. Passing null removes the id key from the form instead of sending 0,
     * which the primitive int parameters elsewhere cannot do. For example,
     * getTodayHistoryById("7", null, sig) sends only userId and signature.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getTodayHistoryById")
    Observable<HistoryTodayDetailEntity> getTodayHistoryById(@Field("userId") String userId,
                                                             @Field("id") Integer id,
                                                             @Field("signature") String signature);


    /**
     * itemId is a boxed Long but lastItemId is a primitive int, so they behave differently when
     * unset. With itemId null and lastItemId 0, the form carries userId, lastItemId=0 and
     * signature, and has no itemId key at all.
     */
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getRelationMap")
    Observable<RelationListEntity> getRelationMap(@Field("userId") String userId,
                                                  @Field("itemId") Long itemId,
                                                  @Field("lastItemId") int lastItemId,
                                                  @Field("signature") String signature);

    /**
     * page and size are boxed Integers. A null for either one removes its key, leaving that choice
     * to the server, while a 0 page is still sent as "0". The reply type is shared with
     * getRecommendHistory.
     */
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getRelationNews")
    Observable<NameHistoryListEntity> getRelationNews(@Field("userId") String userId,
                                                      @Field("itemId") Long itemId,
                                                      @Field("page") Integer page,//页数，从0开始
                                                      @Field("size") Integer size,//每页条数
                                                      @Field("signature") String signature);


    /**
     * Sends a size but no page key, so only one batch can be requested through this method.
     * getNoticeList below posts to a different path and does page. familyClanId is a boxed Long
     * here and can be dropped with null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanNoticeList")
    Observable<FamilyClanNoticeListEntity> getFamilyClanNoticeList(@Field("userId") String userId,
                                                                   @Field("familyClanId") Long familyClanId,//家族id
                                                                   @Field("size") Integer size,
                                                                   @Field("signature") String signature);

    /**
     * Shares the myFamilyClanList path with getMyClanListPage further down, but this one sends no
     * page or size keys. It parses the reply as a ContentNormalEntity wrapping a list of
     * FamilyCiclerBean, while the paged twin parses FamilyClanListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myFamilyClanList")
    Observable<ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>> getMyFamilyClanList(@Field("userId") String userId,
                                                                                                                @Field("signature") String signature);

    /**
     * The Java name says family-name home, but the path is familyName/getHomeInfo. familyName is
     * sent exactly as given, and a null value drops the key.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getHomeInfo")
    Observable<BigFamilyBaseEntity> getFamilyNameHomeInfo(@Field("userId") String userId,
                                                          @Field("familyName") String familyName,//姓氏，首页选择姓氏
                                                          @Field("signature") String signature);

    /**
     * Unlike most calls in this interface, no userId is sent. Only the id and the signature go
     * into the form.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/deleteFriends")
    Observable<NormalEntity> deleteFriends(@Field("id") String id,
                                           @Field("signature") String signature);

    /**
     * The reply payload is a bare String inside NormalEntity. page and scene are forwarded under
     * exactly those keys. Here page is a String, not the numeric page used by the list calls.
     */
    @FormUrlEncoded
    @POST("app/rest/appWx/getQrCode")
    Observable<NormalEntity<String>> getQrCode(@Field("page") String page,
                                               @Field("scene") String scene,
                                               @Field("signature") String signature);

    /**
     * Exchanges the aliToken for an AssessEntity payload. getToken further down returns the same
     * NormalEntity<AssessEntity> type, but it starts from a user id instead.
     */
    @FormUrlEncoded
    @POST("app/rest/aliPay/getTokenByAliToken")
    Observable<NormalEntity<AssessEntity>> getTokenByAliToken(@Field("aliToken") String aliToken,
                                                              @Field("signature") String signature);

    /**
     * The parameter called aliToken is sent under the userId key, and only the annotation's key
     * reaches the server. The first argument must therefore be the user's id. The reply type
     * RemindTypeEntity is also what addReminderCategory returns.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/findCategoryByUserId")
    Observable<RemindTypeEntity> findCategoryByUserId(@Field("userId") String aliToken,
                                                      @Field("signature") String signature);

    /**
     * Reads the userPackage tasks list as BoxTaskEntity. As in findCategoryByUserId, the first
     * argument goes out as userId whatever its Java name. receiveReward, openChest and
     * exchangeGood post to sibling paths under the same userPackage prefix.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/tasks")
    Observable<BoxTaskEntity> getBoxTask(@Field("userId") String aliToken,
                                                  @Field("signature") String signature);

    /**
     * The first argument is sent as userId, despite its parameter name. The reply holds the
     * family-name list as FamilyNameListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/news/getFamilyNameAll")
    Observable<FamilyNameListEntity> getFamilyNameAll(@Field("userId") String aliToken,
                                                      @Field("signature") String signature);

    /**
     * Sends no parent code, unlike getProvinces further down. That call takes a pcode and returns
     * a list of ProvincesEntity rather than one AllCityEntity. The first argument is again sent
     * under userId.
     */
    @FormUrlEncoded
    @POST("app/rest/common/getProvinceAll")
    Observable<AllCityEntity> getProvinceAll(@Field("userId") String aliToken,
                                             @Field("signature") String signature);

    /**
     * Path segments read friendsChart, and getNewChartContent and sendFriendMessage use the same
     * spelling. Keep it exactly when matching paths. The reply is a SessionListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/friendsChart/getUpdateInfo")
    Observable<SessionListEntity> getChartUpdateInfo(@Field("userId") String userId,
                                                     @Field("signature") String signature);

    /**
     * Sends just the user id and signature, and reads the reply as DynastyListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getDynastyList")
    Observable<DynastyListEntity> getDynastyList(@Field("userId") String userId,
                                                 @Field("signature") String signature);

    /**
     * The path ends in the single segment my, and the reply is parsed as MineInfoEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/my")
    Observable<MineInfoEntity> getMyAffection(@Field("userId") String userId,
                                              @Field("signature") String signature);

    /**
     * Both this method and getIndexItemRecommend send the same two keys and parse into
     * MainRecommendEntity; only the path differs. A single entity class therefore has to hold both
     * replies.
     */
    @FormUrlEncoded
    @POST("app/rest/index/index5_0")
    Observable<MainRecommendEntity> getIndexRecommend(@Field("userId") String userId,
                                                      @Field("signature") String signature);

    /**
     * Sends the same form as getIndexRecommend to the indexItem path. A field one reply lacks is
     * simply left unset by the converter.
     */
    @FormUrlEncoded
    @POST("app/rest/index/indexItem")
    Observable<MainRecommendEntity> getIndexItemRecommend(@Field("userId") String userId,
                                                          @Field("signature") String signature);

    /**
     * page and size are primitives and are always present, so a caller cannot leave either out.
     * Form order follows parameter order: page, size, userId, then signature. getSystemSquare
     * sends the identical form to its own path.
     */
    @FormUrlEncoded
    @POST("app/rest/index/square")
    Observable<MultiEntity> getSquare(@Field("page") int page,
                                      @Field("size") int size,
                                      @Field("userId") String userId,
                                      @Field("signature") String signature);

    /**
     * No userId is sent. size and type alone select the ads, and the reply is a list of AdeEntity
     * inside NormalEntity. size is an int, so 0 is sent as "0" rather than omitted.
     */
    @FormUrlEncoded
    @POST("app/rest/index/ad")
    Observable<NormalEntity<List<AdeEntity>>> getAds(@Field("size") int size,
                                                     @Field("type") String type,
                                                     @Field("signature") String signature);

    /**
     * Lives under neo4j/rest rather than app/rest. It links two existing nodes of one genealogy by
     * their ids, with relationName as the relation text. No userId is sent, unlike
     * addNodeAndRelationShip, which uses the same three ids plus the person fields.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addRelationShip")
    Observable<FamilyTreeEntity> addRelationShip(@Field("genealogyId") Long genealogyId,
                                                 @Field("sourceId") Long sourceId,
                                                 @Field("targetId") Long targetId,
                                                 @Field("relationName") String relationName,
                                                 @Field("signature") String signature);

    /**
     * Keyed by individualId, the same key removeNode and updateNode use for a tree node. The user
     * id is not sent. A null individualId drops the key, because it is a boxed Long.
     */
    @FormUrlEncoded
    @POST("app/rest/jibai/getMemorials")
    Observable<NormalEntity<FamilyMembersJinianBean>> getMemorials(@Field("individualId") Long individualId,
                                                                   @Field("signature") String signature);

    /**
     * The form holds nothing but the signature, so the request carries no user-specific data. The
     * VipPriceEntity payload comes back in a NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getPrice")
    Observable<NormalEntity<VipPriceEntity>> getPrice(@Field("signature") String signature);

    /**
     * Pages through personal stories with int page and size, both always sent. The reply type is
     * FamilyMembersRecordsEntity. addPersonalStory writes to the same personalStory prefix.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/getPersonalStory")
    Observable<FamilyMembersRecordsEntity> getPersonalStory(@Field("userId") String userId,
                                                            @Field("page") int page,
                                                            @Field("size") int size,
                                                            @Field("signature") String signature);

    /**
     * taskId is an int and is always sent. 0 is a real value on the wire, not an absent key. The
     * reply is parsed as FamilyCompleteTaskEntity, distinct from the userPackage and moneyTree
     * completeTask calls.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/completeTask")
    Observable<FamilyCompleteTaskEntity> completeAffectionTask(@Field("userId") String userId,
                                                               @Field("taskId") int taskId,
                                                               @Field("signature") String signature);

    /**
     * Posts to index/like. like is a primitive int, so it is always sent and its value is entirely
     * the caller's choice. likeDynamic below sends this same form to this same path.
     */
    @FormUrlEncoded
    @POST("app/rest/index/like")
    Observable<NormalEntity> likeItem(@Field("id") String id,
                                      @Field("like") int like,
                                      @Field("userId") String userId,
                                      @Field("signature") String signature);

    /**
     * Sends the same keys to the same path as likeItem and reads the same raw NormalEntity, so the
     * two are interchangeable on the wire.
     */
    @FormUrlEncoded
    @POST("app/rest/index/like")
    Observable<NormalEntity> likeDynamic(@Field("id") String id,
                                      @Field("like") int like,
                                      @Field("userId") String userId,
                                      @Field("signature") String signature);

    /**
     * familyClanId is a primitive long and is always sent, 0 included. getFamilyClanNoticeList
     * above takes a boxed Long that can be dropped. The reply type FamilyCiclerMessageEntity is
     * shared with getStatesReplyList.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getNoticeList")
    Observable<FamilyCiclerMessageEntity> getNoticeList(@Field("userId") String userId,
                                                        @Field("familyClanId") long familyClanId,
                                                        @Field("page") int page,
                                                        @Field("size") int size,
                                                        @Field("signature") String signature);

    /**
     * The same path is also declared as getStateCommentPage, with an identical form.
     * getNewsCommentById uses it too but sends newsId in place of stateId. All three parse
     * CommentListEntity, and the ids and paging fields are primitives, always present.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateCommentById")
    Observable<CommentListEntity> getStateCommentById(@Field("userId") String userId,
                                                      @Field("stateId") long stateId,
                                                      @Field("commentId") long commentId,
                                                      @Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("signature") String signature);

    /**
     * Needs both the clan id and the comment id, each a primitive long. The reply is a raw
     * NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/deleteStateCommentById")
    Observable<NormalEntity> deleteStateCommentById(@Field("userId") String userId,
                                                    @Field("familyClanId") long familyClanId,
                                                    @Field("commentId") long commentId,
                                                    @Field("signature") String signature);

    /**
     * Sends twelve fields, identical in order and type to editState, which posts them to the
     * editState path; both read FcNormalEntity. id, familyClanId and top are primitives and cannot
     * be omitted. A null String such as videoUrl removes its key. images travels as a single
     * String, so any list must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveState")
    Observable<FcNormalEntity> saveState(@Field("userId") String userId,
                                         @Field("familyClanId") long familyClanId,
                                         @Field("id") long id,
                                         @Field("title") String title,
                                         @Field("top") int top,
                                         @Field("type") String type,
                                         @Field("state") String state,
                                         @Field("content") String content,
                                         @Field("images") String images,
                                         @Field("videoCoverUrl") String videoCoverUrl,
                                         @Field("videoUrl") String videoUrl,
                                         @Field("signature") String signature);

    /**
     * status is typed long here, while most status fields in this interface are Strings. Retrofit
     * writes it as decimal digits, so 1L goes out as "1". remark, sex, name and mobile are Strings
     * and are dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/addEnrollment")
    Observable<NormalEntity> addEnrollment(@Field("userId") String userId,
                                           @Field("activityId") long activityId,
                                           @Field("status") long status,
                                           @Field("remark") String remark,
                                           @Field("sex") String sex,
                                           @Field("name") String name,
                                           @Field("mobile") String mobile,
                                           @Field("signature") String signature);

    /**
     * Shares its path with batchApplyJoinFamilyClan near the end. That method sends familyClanIds
     * instead of familyClanId and reads a raw NormalEntity; this one reads
     * ApplyFamilyCiclerEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/applyJoinFamilyClan")
    Observable<ApplyFamilyCiclerEntity> applyJoinFamilyClan(@Field("userId") String userId,
                                                            @Field("familyClanId") long familyClanId,
                                                            @Field("signature") String signature);

    /**
     * familyClanId is a primitive long, so it is always in the form; the closest a caller can get
     * to leaving it out is sending 0. type, a String, can really be removed by passing null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateList")
    Observable<FcDynamiEntity> getStateList(@Field("userId") String userId,
                                            @Field("familyClanId") long familyClanId,//起初启动app的时候不需要传递familyClanId和type，点击其他家族的时候需要传递以上两个内容
                                            @Field("type") String type,
                                            @Field("page") int page,
                                            @Field("size") int size,
                                            @Field("signature") String signature);

    /**
     * operate is a String taken verbatim from the caller, and id is a primitive long naming the
     * entry acted on. The reply is a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/processApplyJoin")
    Observable<NormalEntity> processApplyJoin(@Field("userId") String userId,
                                              @Field("id") long id,
                                              @Field("operate") String operate,
                                              @Field("signature") String signature);

    /**
     * Sends the same keys as queryFamilyClanMember plus type, but posts to getFamilyClanMemberList
     * and parses FamilyClanMembersEntity rather than FcMembersEntity. familyClanId is a primitive
     * long here, while that method takes a boxed one.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanMemberList")
    Observable<FamilyClanMembersEntity> getFamilyClanMemberList(@Field("userId") String userId,
                                                                @Field("familyClanId") long familyClanId,
                                                                @Field("type") String type,//1 管理员列表，2家族所有成员
                                                                @Field("keyword") String keyword,
                                                                @Field("page") int page,
                                                                @Field("size") int size,
                                                                @Field("signature") String signature);

        /**
         * statesView is a primitive boolean and goes out as the text true or false. id is a
         * primitive long, so it is always present. The reply wraps a single FamilyCiclerBean, the
         * same element type getMyFamilyClanList returns in a list. Every other field is a String
         * and is dropped when null.
         */
        @FormUrlEncoded
        @POST("app/rest/familyClan/createFamilyClan")
        Observable<NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>> createFamilyClan(@Field("userId") String userId,
        @Field("id") long id,
        @Field("name") String name,
        @Field("description") String description,
        @Field("familyName") String familyName,
        @Field("authority") String authority,
        @Field("memberBindingJT") String memberBindingJT,
        @Field("avatar") String avatar,
        @Field("cover") String cover,
        @Field("address") String address,
        @Field("statesView") boolean statesView,
        @Field("signature") String signature);


    /**
     * page and size are boxed Integers here, unlike the int paging of most clan lists, so either
     * can be omitted with null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myComment")
    Observable<MyCommentListEntity> getMyComment(@Field("userId") String userId,
                                                 @Field("page") Integer page,
                                                 @Field("size") Integer size,
                                                 @Field("signature") String signature);

    /**
     * Creates a person node and links it in one call. The relation fields match addRelationShip,
     * and the person fields are the same set as updateNode. The method has twenty-seven
     * parameters: educationLevel and ranking are ints and always sent, the three ids are boxed
     * Longs, and the rest are Strings dropped when null. Argument order matters, because many
     * neighbouring Strings would swap silently.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addNodeAndRelationShip")
    Observable<FamilyTreeEntity> addNodeAndRelationShip(@Field("userId") String userId,
                                                        @Field("genealogyId") Long genealogyId,
                                                        @Field("sourceId") Long sourceId,
                                                        @Field("targetId") Long targetId,
                                                        @Field("relationName") String relationName,
                                                        @Field("name") String name,
                                                        @Field("familyName") String familyName,
                                                        @Field("alive") String alive,
                                                        @Field("gender") String gender,
                                                        @Field("bornAt") String bornAt,
                                                        @Field("address") String address,
                                                        @Field("mobile") String mobile,
                                                        @Field("diedAt") String diedAt,
                                                        @Field("idCard") String idCard,
                                                        @Field("idAddress") String idAddress,
                                                        @Field("school") String school,
                                                        @Field("educationLevel") int educationLevel,
                                                        @Field("company") String company,
                                                        @Field("tombAddress") String tombAddress,
                                                        @Field("introduction") String introduction,
                                                        @Field("deprecatedName") String deprecatedName,
                                                        @Field("posthumousName") String posthumousName,
                                                        @Field("fatherRelationship") String fatherRelationship,
                                                        @Field("ranking") int ranking,
                                                        @Field("seniority") String seniority,
                                                        @Field("formalName") String formalName,
                                                        @Field("signature") String signature);

    /**
     * Identifies the node by genealogyId and individualId, both boxed Longs. A null either one
     * removes that key, so the server receives only what is non-null.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/removeNode")
    Observable<NormalEntity> removeNode(@Field("userId") String userId,
                                        @Field("genealogyId") Long genealogyId,
                                        @Field("individualId") Long individualId,
                                        @Field("signature") String signature);

    /**
     * id and activityId are boxed Longs. The reply is typed NormalEntity<ApplyUserEntity>, whereas
     * addEnrollment in the same activity module reads a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/remarkEnrollment")
    Observable<NormalEntity<ApplyUserEntity>> remarkEnrollment(@Field("userId") String userId,
                                                               @Field("id") Long id,
                                                               @Field("activityId") Long activityId,
                                                               @Field("remark") String remark,
                                                               @Field("signature") String signature);

    /**
     * lastUpdateTime is a boxed Long. A null drops it, so the form then holds only userId and
     * signature, while a number is sent as its digits. The reply is a list of NewFriendEntity
     * inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/friendList")
    Observable<NormalEntity<List<NewFriendEntity>>> getFriendList(@Field("userId") String userId,
                                                                  @Field("lastUpdateTime") Long lastUpdateTime,
                                                                  @Field("signature") String signature);

    /**
     * familyClanId is a boxed Long here, unlike the primitive long in getFamilyClanMemberList. A
     * null clan id therefore removes the key. page and size are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/queryFamilyClanMember")
    Observable<FcMembersEntity> queryFamilyClanMember(@Field("userId") String userId,
                                                      @Field("familyClanId") Long familyClanId,
                                                      @Field("keyword") String keyword,
                                                      @Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("signature") String signature);

    /**
     * id is a boxed Long and sourceId a primitive long, so only id can be left out. contentJson is
     * one form value: the caller builds the JSON text, and form encoding escapes its quotes and
     * braces on the way out. enrollmentLimit is an int and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/createActivity")
    Observable<NormalEntity> createActivity(@Field("userId") String userId,
                                            @Field("id") Long id,
                                            @Field("title") String title,
                                            @Field("cover") String cover,
                                            @Field("sourceId") long sourceId,
                                            @Field("sourceType") String sourceType,
                                            @Field("contentJson") String contentJson,
                                            @Field("status") String status,
                                            @Field("startTime") String startTime,
                                            @Field("endTime") String endTime,
                                            @Field("enrollmentLimit") int enrollmentLimit,
                                            @Field("signature") String signature);

    /**
     * Creates a node in a genealogy without sending any source or target id, unlike
     * addNodeAndRelationShip. keyNode is a String chosen by the caller. The reply is the same
     * FamilyTreeEntity the other node-creating calls return.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addIndividual")
    Observable<FamilyTreeEntity> addIndividual(@Field("userId") String userId,
                                               @Field("genealogyId") Long genealogyId,
                                               @Field("name") String name,
                                               @Field("familyName") String familyName,
                                               @Field("alive") String alive,
                                               @Field("gender") String gender,
                                               @Field("bornAt") String bornAt,
                                               @Field("address") String address,
                                               @Field("mobile") String mobile,
                                               @Field("keyNode") String keyNode,
                                               @Field("signature") String signature);

    /**
     * gender comes after diedAt here, while in addNodeAndRelationShip it follows alive. Positional
     * arguments copied between the two would go out under different keys. No genealogyId is sent;
     * individualId is the only node key. educationLevel and ranking are ints and always present.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/updateNode")
    Observable<NormalEntity> updateNode(@Field("userId") String userId,
                                        @Field("individualId") Long individualId,
                                        @Field("name") String name,
                                        @Field("familyName") String familyName,
                                        @Field("alive") String alive,
                                        @Field("bornAt") String bornAt,
                                        @Field("address") String address,
                                        @Field("mobile") String mobile,
                                        @Field("diedAt") String diedAt,
                                        @Field("gender") String gender,
                                        @Field("idCard") String idCard,
                                        @Field("idAddress") String idAddress,
                                        @Field("school") String school,
                                        @Field("educationLevel") int educationLevel,
                                        @Field("company") String company,
                                        @Field("tombAddress") String tombAddress,
                                        @Field("introduction") String introduction,
                                        @Field("deprecatedName") String deprecatedName,
                                        @Field("posthumousName") String posthumousName,
                                        @Field("fatherRelationship") String fatherRelationship,
                                        @Field("ranking") int ranking,
                                        @Field("seniority") String seniority,
                                        @Field("formalName") String formalName,
                                        @Field("signature") String signature);

    /**
     * Returns FamilyEntity, not the FamilyTreeEntity the node-editing calls return. Only userId
     * and signature are sent.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/getFamilyTree")
    Observable<FamilyEntity> getFamilyTree(@Field("userId") String userId,
                                           @Field("signature") String signature);

    /**
     * Like getSquare but for another user's feed: anotherId names that user, and userId is the
     * caller. page and size come after the ids here, unlike in getSquare.
     */
    @FormUrlEncoded
    @POST("app/rest/index/anotherSquare")
    Observable<MultiEntity> getAnotherSquare(@Field("userId") String userId,
                                             @Field("anotherId") String anotherId,
                                             @Field("page") int page,
                                             @Field("size") int size,
                                             @Field("signature") String signature);

    /**
     * The path segment is spelled finHistoryChatContent, unlike the Java name. familyClanId is a
     * String here, though most clan calls take a long. currentId, page and size are boxed, so any
     * of them can be omitted with null. getNewChatContent sends the same keys to its own path.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClanChat/finHistoryChatContent")
    Observable<GroupChatMsgListEntity> findHistoryChatContent(@Field("userId") String userId,
                                                              @Field("familyClanId") String familyClanId,
                                                              @Field("currentId") Integer currentId,
                                                              @Field("page") Integer page,
                                                              @Field("size") Integer size,
                                                              @Field("signature") String signature);

    /**
     * page and size are boxed Integers. friendId is the other party, and the reply is a
     * ChatListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/friendsChart/getNewChartContent")
    Observable<ChatListEntity> getNewChartContent(@Field("userId") String userId,
                                                  @Field("friendId") String friendId,
                                                  @Field("page") Integer page,
                                                  @Field("size") Integer size,
                                                  @Field("signature") String signature);

    /**
     * size is boxed, and no page key is sent. familyName is forwarded as given.
     */
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getItemHome")
    Observable<HallOfFrameHomePageEntity> getItemHome(@Field("userId") String userId,
                                                      @Field("familyName") String familyName,
                                                      @Field("size") Integer size,
                                                      @Field("signature") String signature);

    /**
     * familyClanId is a boxed Long, so a family-name-only request can drop it with null. The reply
     * type NameHistoryListEntity is shared with getRelationNews.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getRecommendHistory")
    Observable<NameHistoryListEntity> getRecommendHistory(@Field("userId") String userId,
                                                          @Field("familyName") String familyName,
                                                          @Field("familyClanId") Long familyClanId,
                                                          @Field("size") Integer size,
                                                          @Field("signature") String signature);

    /**
     * type is a Long here, not the String used for type keys in most calls, and it is dropped when
     * null. keyword comes before itemId in the form.
     */
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getMediaListByItemId")
    Observable<DataBankListEntity> getMediaListByItemId(@Field("userId") String userId,
                                                        @Field("keyword") String keyword,
                                                        @Field("itemId") Long itemId,
                                                        @Field("type") Long type,
                                                        @Field("page") Integer page,
                                                        @Field("size") Integer size,
                                                        @Field("signature") String signature);

    /**
     * The path segment is findViewById under websiteItem, and the reply is an EntryDetailEntity.
     * id is a boxed Long.
     */
    @FormUrlEncoded
    @POST("app/rest/websiteItem/findViewById")
    Observable<EntryDetailEntity> findItemViewById(@Field("userId") String userId,
                                                   @Field("familyName") String familyName,
                                                   @Field("id") Long id,
                                                   @Field("signature") String signature);

    /**
     * Unlike sendFriendMessage, this carries a targetId. viewType is a primitive int and always
     * sent, while type is a boxed Integer that can be dropped. sendTime is a boxed Long sent as
     * the digits of whatever number the caller passes; no clock is read here.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClanChat/sendMessage")
    Observable<SendMsgResultEntity> sendGroupMessage(@Field("userId") String userId,
                                                     @Field("familyClanId") String familyClanId,
                                                     @Field("targetId") Long targetId,
                                                     @Field("title") String title,
                                                     @Field("type") Integer type,
                                                     @Field("sourceId") String sourceId,
                                                     @Field("content") String content,
                                                     @Field("viewType") int viewType,
                                                     @Field("image") String image,
                                                     @Field("sendTime") Long sendTime,
                                                     @Field("signature") String signature);

    /**
     * Posts a mobile number with its dialingCode and gets a String payload back. register,
     * sendVerificationCode and bindAssociatedMobile send the same pair of keys.
     */
    @FormUrlEncoded
    @POST("app/rest/login/loginJudge")
    Observable<NormalEntity<String>> loginJudge(@Field("mobile") String mobile,
                                                @Field("dialingCode") String dialingCode,
                                                @Field("signature") String signature);

    /**
     * Only the keys matter: the parameter named phone is sent as mobile, and the one named userId
     * as passWord, so the second argument must be the password. Note the capital W in passWord,
     * which the other password calls also use.
     */
    @FormUrlEncoded
    @POST("app/rest/login/doLogin")
    Observable<NormalEntity<UserInfoEntity>> doLogin(@Field("mobile") String phone,
                                                     @Field("passWord") String userId,
                                                     @Field("signature") String signature);

    /**
     * Positional mapping: phone goes out as mobile, userId as verificationLoginCode, and code as
     * passWord. updatePassword posts to this same updPassword path with userId and passWord
     * instead.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updPassword")
    Observable<NormalEntity<UserInfoEntity>> updatePasswordByCode(@Field("mobile") String phone,
                                                                  @Field("verificationLoginCode") String userId,
                                                                  @Field("passWord") String code,
                                                                  @Field("signature") String signature);

    /**
     * size precedes page in the form. startAge, endAge, size and page are ints and always sent, so
     * an age range cannot be left out; the caller must pass some bounds.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getMyRelation")
    Observable<MyRelationEntity> getMyRelation(@Field("userId") String userId,
                                               @Field("sex") String sex,
                                               @Field("type") String type,// 1通讯录 2我的好友
                                               @Field("size") int size,
                                               @Field("startAge") int startAge,
                                               @Field("endAge") int endAge,
                                               @Field("page") int page,
                                               @Field("signature") String signature);

    /**
     * Sends the same form to the same getMyRelation path as getMyRelation and reads the same
     * MyRelationEntity, so the two are interchangeable.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getMyRelation")
    Observable<MyRelationEntity> getMyRelations(@Field("userId") String userId,
                                               @Field("sex") String sex,
                                               @Field("type") String type,// 1通讯录 2我的好友
                                               @Field("size") int size,
                                               @Field("startAge") int startAge,
                                               @Field("endAge") int endAge,
                                               @Field("page") int page,
                                               @Field("signature") String signature);

    /**
     * keyword comes first, ahead of userId. page and size are ints and always sent, and type
     * selects the search scope as a String.
     */
    @FormUrlEncoded
    @POST("app/rest/search/appQuery")
    Observable<MainSearchEntity> appQuery(@Field("keyword") String keyword,
                                          @Field("userId") String userId,
                                          @Field("type") String type,
                                          @Field("page") int page,
                                          @Field("size") int size,
                                          @Field("signature") String signature);

    /**
     * familyClanId is a primitive long and always present. keyword and label are dropped when
     * null. The reply type TopicListEntity is shared with getMyTalk and getRecommendContent.
     */
    @FormUrlEncoded
    @POST("app/rest/news/getFamilyClanNews")
    Observable<TopicListEntity> getFamilyClanNews(@Field("userId") String userId,
                                                  @Field("keyword") String keyword,
                                                  @Field("label") String label,
                                                  @Field("familyClanId") long familyClanId,
                                                  @Field("page") int page,
                                                  @Field("size") int size,
                                                  @Field("signature") String signature);


    /**
     * time is a free-form String, and its format is set by the caller, not by this interface. page
     * and size are boxed and can be omitted.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getTodayHistory")
    Observable<HistoryTodayListEntity> getTodayHistory(@Field("userId") String userId,
                                                       @Field("familyName") String familyName,
                                                       @Field("time") String time,
                                                       @Field("page") Integer page,//页数，从0开始
                                                       @Field("size") Integer size,//每页条数
                                                       @Field("signature") String signature);

    /**
     * Uses the same keys as sendGroupMessage, minus familyClanId and targetId, plus friendId. Both
     * return SendMsgResultEntity, and here too viewType is a primitive int that is always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/friendsChart/sendMessage")
    Observable<SendMsgResultEntity> sendFriendMessage(@Field("userId") String userId,
                                                      @Field("friendId") String friendId,
                                                      @Field("title") String title,//内容
                                                      @Field("type") Integer type,//1人员 2事件
                                                      @Field("sourceId") String sourceId,//关联事件id
                                                      @Field("content") String content,//内容
                                                      @Field("viewType") int viewType,//内容类型 1、文字  2、图文
                                                      @Field("image") String image,//图片
                                                      @Field("sendTime") Long sendTime,//发送时间
                                                      @Field("signature") String signature);

    /**
     * Passing the literal text null keeps the familyName or keyword key in the form, whereas a
     * Java null removes the key entirely. labelId is a boxed Long and is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getItemList")
    Observable<EntryListEntity> getItemList(@Field("userId") String userId,
                                            @Field("familyName") String familyName,//姓,用"null"代替
                                            @Field("keyword") String keyword,//关键字,用"null"代替
                                            @Field("labelId") Long labelId,//标识id
                                            @Field("page") Integer page,//页数，从0开始
                                            @Field("size") Integer size,//每页条数
                                            @Field("signature") String signature);

    /**
     * sourceId and sourceType name what the comment belongs to; getCommentList below reads with
     * the same pair of keys. The reply wraps a single ActReplyEntity, the same type
     * likeActivityComment returns.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/addComment")
    Observable<NormalEntity<ActReplyEntity>> addActivityComment(@Field("userId") String userId,
                                                                @Field("content") String content,
                                                                @Field("type") String type,
                                                                @Field("sourceId") Long sourceId,
                                                                @Field("sourceType") String sourceType,
                                                                @Field("signature") String signature);

    /**
     * familyClanId comes first and is a String here, as is parentId. page and size are ints and
     * always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getZlsList")
    Observable<ZiLiaoEntity> getZlsList(@Field("familyClanId") String familyClanId,
                                        @Field("userId") String userId,
                                        @Field("parentId") String parentId,
                                        @Field("keyword") String keyword,
                                        @Field("page") int page,
                                        @Field("size") int size,
                                        @Field("signature") String signature);

    /**
     * The path segment is spelled addGenerlogy, while the Java name uses the usual spelling; match
     * on the path when tracing server side. firstName and familyName are the only person data
     * sent.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addGenerlogy")
    Observable<FamilyTreeEntity> addGenealogy(@Field("userId") String userId,
                                              @Field("firstName") String firstName,
                                              @Field("familyName") String familyName,
                                              @Field("signature") String signature);

    /**
     * password is sent under passWord, and referrer is dropped from the form when null. The reply
     * wraps a UserInfoEntity, as doLogin and verificationCodeLogin do.
     */
    @FormUrlEncoded
    @POST("app/rest/login/register")
    Observable<NormalEntity<UserInfoEntity>> register(@Field("mobile") String mobile,
                                                      @Field("dialingCode") String dialingCode,
                                                      @Field("passWord") String password,
                                                      @Field("referrer") String referrer,
                                                      @Field("signature") String signature);

    /**
     * Five String filters come before page and size. Any null filter removes its key, so a request
     * with only type set carries userId, type, page, size and signature.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/recommendFamilyClanList")
    Observable<FamilyClanListEntity> recommendFamilyClanList(@Field("userId") String userId,
                                                             @Field("type") String type,
                                                             @Field("keyword") String keyword,
                                                             @Field("address") String address,
                                                             @Field("familyName") String familyName,
                                                             @Field("page") int page,
                                                             @Field("size") int size,
                                                             @Field("signature") String signature);

    /**
     * id is a boxed Integer: null leaves it out, and a value sends it. top and sex are primitives
     * and always present, and category is a String. The reply wraps RemindEntity.DataBean, the
     * element type of the list findRemindersByType returns.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/addReminder")
    Observable<NormalEntity<RemindEntity.DataBean>> addReminder(@Field("userId") String userId,
                                                                @Field("name") String name,
                                                                @Field("category") String category,
                                                                @Field("reminderType") String reminderType,
                                                                @Field("reminderTime") String reminderTime,
                                                                @Field("top") int top,
                                                                @Field("description") String description,
                                                                @Field("id") Integer id,
                                                                @Field("sex") int sex,
                                                                @Field("signature") String signature);

    /**
     * Three methods post to addStateComment: this one, addNewsComment and addStateCommentLike.
     * They differ in whether stateId or newsId carries the target, and in reply type. parentId and
     * commentId are primitive longs, so they are sent even when 0.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/addStateComment")
    Observable<CommentOperateEntity> addStateComment(@Field("userId") String userId,
                                                     @Field("title") String title,
                                                     @Field("images") String images,
                                                     @Field("content") String content,
                                                     @Field("type") String type,//1、文字  2、图文
                                                     @Field("stateId") long stateId,
                                                     @Field("parentId") long parentId,
                                                     @Field("commentId") long commentId,
                                                     @Field("signature") String signature);


    /**
     * page and size are Strings here, so the caller formats the numbers itself. date and type are
     * also forwarded verbatim.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/touchBalance")
    Observable<UserBalanceDetailEntity> getBalanceDetail(@Field("userId") String userId,
                                                         @Field("date") String date,//2019-06
                                                         @Field("type") String type,//1收益  2提现
                                                         @Field("page") String page,
                                                         @Field("size") String size,
                                                         @Field("signature") String signature);

    /**
     * amount is the only primitive and is always sent; the money and plan fields are Strings
     * passed through unchanged, so the caller formats money itself. createOrder sends the same ten
     * keys to order/create2_5, with amount moved after newVipType, and reads a
     * NormalEntity<WxPayEntity> instead of ZfbEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/aliPay/createAliPayOrder")
    Observable<ZfbEntity> createAliPayOrder(@Field("userId") String userId,
                                            @Field("dredgeType") String dredgeType,//1普通星球 2全国星球
                                            @Field("time") String time,//老的开通code
                                            @Field("vipType") String vipType,//1为1年 2为3年 3为10年 4为永久,如果为1星球则为星球开通月数
                                            @Field("beneficiaryId") String beneficiaryId,//受益人ID
                                            @Field("money") String money,
                                            @Field("amount") int amount,//开通的星球数量
                                            @Field("oldVipType") String oldVipType,//旧vip类型（1永久基础 2一年基础 3一个月基础 4一年VIP 5三年VIP 6永久VIP 7普通非正式）
                                            @Field("newVipType") String newVipType,//新vip类型（4一年VIP 5三年VIP 6永久VIP）
                                            @Field("signature") String signature);

    /**
     * Same path as addStateComment, but the target goes out as newsId, a String.
     * getNewsCommentById sends newsId as a long, so the two render the same number identically
     * only when the String holds plain digits.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/addStateComment")
    Observable<CommentOperateEntity> addNewsComment(@Field("userId") String userId,
                                                    @Field("title") String title,
                                                    @Field("images") String images,
                                                    @Field("content") String content,
                                                    @Field("type") String type,
                                                    @Field("newsId") String newsId,
                                                    @Field("parentId") long parentId,
                                                    @Field("commentId") long commentId,
                                                    @Field("signature") String signature);

    /**
     * All six values are Strings, so image references must already exist before this call. A null
     * photo simply drops that key. The reply is a MultiEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/certification")
    Observable<MultiEntity> certification(@Field("userId") String userId,
                                          @Field("userName") String userName,
                                          @Field("idCard") String idCard,
                                          @Field("front") String front,//正面
                                          @Field("reverse") String reverse,//背面
                                          @Field("photo") String photo,//手持照 ,未填
                                          @Field("signature") String signature);

    /**
     * id, createUserId and updatedUserId are all Strings. isShareFamily is a primitive int and
     * always present. password is dropped when null, so albums without a password send no password
     * key.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/saveOrUpdateFamilyAlbums")
    Observable<AddAlbumeEntity> saveOrUpdateFamilyAlbums(@Field("id") String id,
                                                         @Field("createUserId") String createUserId,//userId
                                                         @Field("updatedUserId") String updatedUserId,//userId
                                                         @Field("name") String name,
                                                         @Field("intro") String intro,
                                                         @Field("jurisdiction") String jurisdiction,// 11只能自己看22公开访问33密码权限
                                                         @Field("password") String password,// 如果是权限33的话密码为必填
                                                         @Field("isShareFamily") int isShareFamily,// 是必填的字段只有1是公开的不是公开的都是0
                                                         @Field("signature") String signature);

    /**
     * The keys userid and createrid are lower-case, unlike userId elsewhere, and the server
     * receives exactly these spellings. occuredAt is a String in the caller's chosen format.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/addPersonalStory")
    Observable<NormalEntity> addPersonalStory(@Field("title") String title,
                                              @Field("content") String content,
                                              @Field("occuredAt") String occuredAt,
                                              @Field("userid") String userid,
                                              @Field("address") String address,
                                              @Field("imageUrl") String imageUrl,
                                              @Field("createrid") String createrid,
                                              @Field("signature") String signature);

    /**
     * Shares its ten keys with createAliPayOrder but orders them differently: amount comes last,
     * before signature. The reply wraps WxPayEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/order/create2_5")
    Observable<NormalEntity<WxPayEntity>> createOrder(@Field("userId") String userId,
                                                      @Field("dredgeType") String dredgeType,//1普通星球 2全国星球
                                                      @Field("time") String time,
                                                      @Field("vipType") String vipType,//1为1年 2为3年 3为10年
                                                      @Field("beneficiaryId") String beneficiaryId,
                                                      @Field("money") String money,//价格
                                                      @Field("oldVipType") String oldVipType,
                                                      @Field("newVipType") String newVipType,
                                                      @Field("amount") int amount,
                                                      @Field("signature") String signature);

    /**
     * Same keys as addCurriculumVitae plus userExperienceId, which that method does not send.
     * deleteCurriculumVitae and vCertification also use userExperienceId.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/updCurriculumVitae")
    Observable<CurriculumVitaeEntity> updateCurriculumVitae(@Field("userId") String userId,
                                                            @Field("name") String name,
                                                            @Field("startTime") String startTime,
                                                            @Field("endTime") String endTime,
                                                            @Field("type") String type,//教育的背景类型（1中学2大学3硕士4博士）
                                                            @Field("grade") String grade,
                                                            @Field("positions") String positions,
                                                            @Field("userExperienceId") String userExperienceId,
                                                            @Field("signature") String signature);

    /**
     * Every field is a String, including amount, so the caller decides how money is formatted. A
     * null id removes the key from the form.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveAppDataGdb")
    Observable<NormalEntity> saveAppDataGdb(@Field("id") String id,
                                            @Field("creatorId") String creatorId,
                                            @Field("userId") String userId,
                                            @Field("title") String title,//名称
                                            @Field("appId") String appId,//gdb为9
                                            @Field("type") String type,
                                            @Field("amount") String amount,//金额
                                            @Field("description") String description,
                                            @Field("time") String time,//时间,,到日，不要时分秒
                                            @Field("signature") String signature);


    /**
     * longitude and latitude are Strings, so their precision and format come from the caller.
     * videoUrl and videoCoverUrl are dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/addStatuses")
    Observable<NormalEntity> addStatuses(@Field("title") String title,
                                         @Field("content") String content,
                                         @Field("userId") String userId,
                                         @Field("imageUrl") String imageUrl,
                                         @Field("privacyPolicy") String privacyPolicy,// 有如下 1.VIP内部可见 2.私密 3.基友团可见
                                         @Field("address") String address,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude,
                                         @Field("videoUrl") String videoUrl,
                                         @Field("videoCoverUrl") String videoCoverUrl,
                                         @Field("signature") String signature);

    /**
     * Shares the updData path with updateUserInfo. That method sends fewer fields plus mobile, and
     * reads a raw NormalEntity instead of UpDataEntity. A null String drops its key, so a call
     * with only name set sends userId, name and signature.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<UpDataEntity> updateUserData(@Field("userId") String userId,// 这个是我们的UserId
                                            @Field("name") String name,
                                            @Field("familyName") String familyName,
                                            @Field("headimgurl") String headimgurl,
                                            @Field("sex") String sex,
                                            @Field("presentAddress") String presentAddress,// 现住地址
                                            @Field("bornAddress") String bornAddress,//故乡
                                            @Field("bornAt") String bornAt,
                                            @Field("intro") String intro,
                                            @Field("rank") String rank,// 辈分
                                            @Field("seniority") String seniority,// 排行
                                            @Field("signature") String signature);

    /**
     * The first profile step (ui/activity/information): name, avatar file name, sex and birth
     * date, plus the mobile field its caller signs.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<NormalEntity> updateUserInfo(@Field("userId") String userId,
                                            @Field("name") String name,
                                            @Field("headimgurl") String headimgurl,
                                            @Field("sex") String sex,
                                            @Field("bornAt") String bornAt,
                                            @Field("mobile") String mobile,
                                            @Field("signature") String signature);

    @Multipart
    @POST("/neo4j/rest/node/uploadImage")
    Observable<UpLoadImageEntity> uploadImage(@Part List<MultipartBody.Part> partList);

    /**
     * Returns the message counts wrapped as NormalEntity<AllMessageEntity>. Only userId and
     * signature are sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMessage/homeCountMessage")
    Observable<NormalEntity<AllMessageEntity>> homeCountMessage(@Field("userId") String userId,
                                                                @Field("signature") String signature);

    /**
     * 举报消息
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/app/rest/message/reportMsg")
    Observable<NormalEntity> reportMessage(@Body RequestBody file);

    /**
     * Sends the identical form to getSquare (page, size, userId, signature) but to
     * getSystemSquare, and parses the same MultiEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/index/getSystemSquare")
    Observable<MultiEntity> getSystemSquare(@Field("page") int page,
                                            @Field("size") int size,
                                            @Field("userId") String userId,
                                            @Field("signature") String signature);

    /**
     * url is form-encoded like any other value, so the caller passes it raw; characters such as &
     * and = are escaped on the way out. The reply shares ReprintResultEntity with
     * getFamilyClanStateJsonById.
     */
    @FormUrlEncoded
    @POST("app/rest/news/spiderContentByUrl")
    Observable<ReprintResultEntity> spiderContentByUrl(@Field("userId") String userId,
                                                       @Field("url") String url,
                                                       @Field("signature") String signature);

    /**
     * The Long parameter named userId is sent under the id key. A null drops it, and then the form
     * carries only signature.
     */
    @FormUrlEncoded
    @POST("app/rest/hd/getConfigById")
    Observable<CommonConfigEntity> getConfigById(@Field("id") Long userId,
                                                 @Field("signature") String signature);

    /**
     * Sends the same form to the same getConfigById path as getConfigById and parses the same
     * CommonConfigEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/hd/getConfigById")
    Observable<CommonConfigEntity> getCommonConfig(@Field("id") Long userId,
                                                 @Field("signature") String signature);

    @GET()
    Observable<BankStatusEntity> getBankStatus(@Url String url);

    //"1-红包提现 2-收益提现"
    //cardId，提现金额到微信的话传"-1"，提现金额到银行卡传银行卡id
    @FormUrlEncoded
    @POST("app/rest/personalCenter/withdraw")
    Observable<MultiEntity> withdraw(@Field("userId") String userId,// 这个是我们的UserId
                                     @Field("money") String money,
                                     @Field("cardId") int cardId,
                                     @Field("open_id") String openId,
                                     @Field("type") String type,
                                     @Field("signature") String signature);

    /**
     * page and size are ints and always sent. The form matches getMultiPage exactly.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/myDynamic")
    Observable<MultiEntity> getMyDynamic(@Field("userId") String userId,// 这个是我们的UserId
                                         @Field("page") int page,
                                         @Field("size") int size,
                                         @Field("signature") String signature);

    /**
     * Posts the same form as getMyDynamic to personalCenter/myDynamic and reads the same
     * MultiEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/myDynamic")
    Observable<MultiEntity> getMultiPage(@Field("userId") String userId,// 这个是我们的UserId
                                         @Field("page") int page,
                                         @Field("size") int size,
                                         @Field("signature") String signature);

    /**
     * id is an int here, while getStateById sends stateId as a long.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanStateJSONById")
    Observable<ReprintResultEntity> getFamilyClanStateJsonById(@Field("userId") String userId,
                                                               @Field("id") int id,
                                                               @Field("signature") String signature);

    /**
     * Returns the same list-of-FamilyCiclerBean wrapper as getMyFamilyClanList, so each
     * application entry is parsed into that clan bean type.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/applyList")
    Observable<ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>> getApplyList(@Field("userId") String userId,
                                                                                                          @Field("familyClanId") long familyClanId,
                                                                                                          @Field("page") int page,
                                                                                                          @Field("size") int size,
                                                                                                          @Field("signature") String signature);

    /**
     * Same path and keys as getStateCommentById, and both read CommentListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateCommentById")
    Observable<CommentListEntity> getStateCommentPage(@Field("userId") String userId,
                                                      @Field("stateId") long stateId,
                                                      @Field("commentId") long commentId,//起初没有传0，其他情况传目标comment的id
                                                      @Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("signature") String signature);

    /**
     * roleId and memberId are primitive longs, always sent. getRoleList supplies the roles the
     * caller can choose from, each as an FcAddManagerBean.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/changeRole")
    Observable<NormalEntity> changeRole(@Field("userId") String userId,
                                        @Field("roleId") long roleId,
                                        @Field("memberId") long memberId,
                                        @Field("signature") String signature);

    /**
     * Takes exactly the fields of saveState in the same order, but posts to editState. Both parse
     * FcNormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/editState")
    Observable<FcNormalEntity> editState(@Field("userId") String userId,
                                         @Field("familyClanId") long familyClanId,
                                         @Field("id") long id,
                                         @Field("title") String title,
                                         @Field("top") int top,
                                         @Field("type") String type,
                                         @Field("state") String state,
                                         @Field("content") String content,
                                         @Field("images") String images,
                                         @Field("videoCoverUrl") String videoCoverUrl,
                                         @Field("videoUrl") String videoUrl,
                                         @Field("signature") String signature);

    /**
     * The path segment reads getFamilyClanFoManager, unlike the Java name; match on the path when
     * tracing. familyClanId is a primitive long.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanFoManager")
    Observable<FcWithManagerEntity> getFamilyClanForManager(@Field("userId") String userId,
                                                            @Field("familyClanId") long familyClanId,
                                                            @Field("signature") String signature);

    /**
     * Parsed into FamilyCiclerMessageEntity, the same type as getNoticeList, so one class has to
     * hold both replies.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanStatesReplyList")
    Observable<FamilyCiclerMessageEntity> getStatesReplyList(@Field("userId") String userId,
                                                             @Field("familyClanId") long familyClanId,
                                                             @Field("type") String type,
                                                             @Field("page") int page,
                                                             @Field("size") int size,
                                                             @Field("signature") String signature);

    /**
     * appId is a primitive long and always sent. keyword and type are Strings that can be dropped
     * with null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/queryMemorial")
    Observable<FcAppDataEntity> queryAppMemorial(@Field("userId") String userId,
                                                 @Field("appId") long appId,//APP的父ID
                                                 @Field("keyword") String keyword,//查询关键字
                                                 @Field("type") String type,//查询顺搜索范围0全部2生日3出生地4逝世5逝世地6拜祭深深模式7故事
                                                 @Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("signature") String signature);

    /**
     * page and size are boxed here, unlike the int paging of most clan lists. The reply is the
     * TopicListEntity that getFamilyClanNews also returns.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myTalk")
    Observable<TopicListEntity> getMyTalk(@Field("userId") String userId,
                                          @Field("page") Integer page,
                                          @Field("size") Integer size,
                                          @Field("signature") String signature);


    /**
     * commentId is a boxed Long. The reply wraps the ActReplyEntity that addActivityComment also
     * returns.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/commentsLike")
    Observable<NormalEntity<ActReplyEntity>> likeActivityComment(@Field("userId") String userId,
                                                                 @Field("commentId") Long commentId,
                                                                 @Field("signature") String signature);


    /**
     * sourceId is boxed and sourceType a String, matching the keys addActivityComment sends. page
     * and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getCommentList")
    Observable<ActReplyListEntity> getCommentList(@Field("userId") String userId,
                                                  @Field("sourceId") Long sourceId,
                                                  @Field("sourceType") String sourceType,
                                                  @Field("page") int page,
                                                  @Field("size") int size,
                                                  @Field("signature") String signature);


    /**
     * Sends only statusesId and signature, with no user id.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/delStatuses")
    Observable<DeleteEntity> deleteStatuses(@Field("statusesId") String statusesId,
                                            @Field("signature") String signature);

    /**
     * Posts the same form to the same delStatuses path as deleteStatuses, and both parse
     * DeleteEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/delStatuses")
    Observable<DeleteEntity> deleteDynamic(@Field("statusesId") String statusesId,
                                            @Field("signature") String signature);


    /**
     * The parameter named statusesId is sent under userId. size comes before page, as in the other
     * contracts calls.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/queryContracts")
    Observable<NewContachEntity> queryContracts(@Field("userId") String statusesId,
                                                @Field("keyword") String keyword,
                                                @Field("size") int size,
                                                @Field("page") int page,
                                                @Field("signature") String signature);

    /**
     * statusesId goes out as userId and keyword as familyClanId. The keys match
     * findHistoryChatContent, but the path differs, and currentId, page and size can each be
     * dropped with null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClanChat/getNewChatContent")
    Observable<GroupChatMsgListEntity> getNewChatContent(@Field("userId") String statusesId,
                                                         @Field("familyClanId") String keyword,
                                                         @Field("currentId") Integer currentId,
                                                         @Field("page") Integer page,
                                                         @Field("size") Integer size,
                                                         @Field("signature") String signature);

    /**
     * statusesId is sent as userId and keyword as familyName. page and size are boxed Integers.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getRankFamilyClanList")
    Observable<FamilyCLanRankListEntity> getRankFamilyClanList(@Field("userId") String statusesId,
                                                               @Field("familyName") String keyword,
                                                               @Field("page") Integer page,
                                                               @Field("size") Integer size,
                                                               @Field("signature") String signature);

    /**
     * The parameter named userId is sent as mobile, and the code as verificationLoginCode. No
     * dialingCode key is sent, unlike loginJudge and register.
     */
    @FormUrlEncoded
    @POST("app/rest/login/verificationCodeLogin")
    Observable<NormalEntity<UserInfoEntity>> verificationCodeLogin(@Field("mobile") String userId,
                                                                   @Field("verificationLoginCode") String verificationCode,
                                                                   @Field("signature") String signature);


    /**
     * Positional mapping: the first argument goes out as keyword, the second as address and the
     * third as userId, whatever the Java names say. For example, ("Li", "Beijing", "42", 0, 20,
     * sig) sends keyword=Li, address=Beijing, userId=42.
     */
    @FormUrlEncoded
    @POST("app/rest/search/queryGenealogyLibrary")
    Observable<SearchGenealogyEntity> queryGenealogyLibrary(@Field("keyword") String userId,
                                                            @Field("address") String verificationCode,
                                                            @Field("userId") String address,
                                                            @Field("page") int page,//页数，从0开始
                                                            @Field("size") int size,//每页条数
                                                            @Field("signature") String signature);


    /**
     * Positional mapping: company goes out as userId, nickName as familyName and headImageUrl as
     * type. page and size are boxed.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getRecommendContent")
    Observable<TopicListEntity> getRecommendContent(@Field("userId") String company,
                                                    @Field("familyName") String nickName,
                                                    @Field("type") String headImageUrl,
                                                    @Field("page") Integer page,//页数，从0开始
                                                    @Field("size") Integer size,//每页条数
                                                    @Field("signature") String signature);


    /**
     * tpl_id keeps its underscore on the wire and is forwarded unchanged. The reply is a raw
     * NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/login/sendVerificationCode")
    Observable<NormalEntity> sendVerificationCode(@Field("mobile") String mobile,
                                                  @Field("dialingCode") String dialingCode,
                                                  @Field("tpl_id") String tpl_id,
                                                  @Field("signature") String signature);

    /**
     * The parameter named accessToken is sent as unionId, and the reply wraps a WxJudeEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/login/wxJudge")
    Observable<NormalEntity<WxJudeEntity>> wxJudge(@Field("unionId") String accessToken,

                                                   @Field("signature") String signature);

    /**
     * Shares its path with getStateById, but sends newsId as a String where that method sends
     * stateId as a long. Here the parameter named accessToken carries that newsId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateById")
    Observable<TopicDetailEntity> getStateByNewsId(@Field("userId") String userId,
                                                   @Field("newsId") String accessToken,

                                                   @Field("signature") String signature);


    /**
     * userId goes out as mobile and accessToken as unionId. No dialingCode is sent, unlike
     * mobileJudge, which posts a similar set of keys to its own path.
     */
    @FormUrlEncoded
    @POST("app/rest/login/aLink")
    Observable<NormalEntity<WxJudeEntity>> linkAccount(@Field("mobile") String userId,
                                                       @Field("unionId") String accessToken,
                                                       @Field("nickname") String nickName,
                                                       @Field("headimgurl") String headimgurl,
                                                       @Field("sex") String sex,
                                                       @Field("signature") String signature);

    /**
     * verificationCode uses this key name, while the login calls use verificationLoginCode; the
     * two are distinct keys on the wire.
     */
    @FormUrlEncoded
    @POST("app/rest/login/associatedMobile")
    Observable<NormalEntity> bindAssociatedMobile(@Field("userId") String userId,
                                                  @Field("mobile") String mobile,
                                                  @Field("dialingCode") String dialingCode,
                                                  @Field("verificationCode") String verificationCode,
                                                  @Field("signature") String signature);

    /**
     * status, sourceId and direction are all Strings, each dropped when null. page and size are
     * ints.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getActivityList")
    Observable<ActListEntity> getActivityList(@Field("userId") String userId,
                                              @Field("keyword") String keyword,
                                              @Field("status") String status,
                                              @Field("sourceId") String sourceId,
                                              @Field("direction") String direction,
                                              @Field("page") int page,//页数，从0开始
                                              @Field("size") int size,//每页条数
                                              @Field("signature") String signature);


    /**
     * Sends the same path and fields as addStateComment, but parses the reply as DynamicZanEntity.
     * The converter fills only the fields of that class that appear in the response.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/addStateComment")
    Observable<DynamicZanEntity> addStateCommentLike(@Field("userId") String userId,
                                                     @Field("title") String title,
                                                     @Field("images") String images,
                                                     @Field("content") String content,
                                                     @Field("type") String type,
                                                     @Field("stateId") long stateId,
                                                     @Field("parentId") long parentId,
                                                     @Field("commentId") long commentId,
                                                     @Field("signature") String signature);


    /**
     * orderNum names the order, and describe, qq and mobile are Strings dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/orderFeedback")
    Observable<NormalEntity> orderFeedback(@Field("userId") String userId,
                                           @Field("orderNum") String orderNum,
                                           @Field("describe") String describe,
                                           @Field("qq") String qq,
                                           @Field("mobile") String mobile,
                                           @Field("signature") String signature);

    /**
     * The Java parameter objId goes out as obj_id, and device_id keeps its underscore. All values
     * are Strings chosen by the caller.
     */
    @FormUrlEncoded
    @POST("app/rest/sys/statistics/statisticsVisitData")
    Observable<NormalEntity> statisticsVisitData(@Field("userId") String userId,
                                                 @Field("operate") String operate,//点击、返回
                                                 @Field("url") String url,//路径
                                                 @Field("obj_id") String objId,//对象ID(谁的个人相册传个人ID多，家族群传家族ID)
                                                 @Field("action") String action,//停留时间
                                                 @Field("device_id") String device_id,//设备号
                                                 @Field("signature") String signature);

    //payType 支付类型。0余额支付 2支付宝 1微信
    @FormUrlEncoded
    @POST("app/rest/personalCenter/balancePayment")
    Observable<NormalEntity<PayVipEntity>> balancePayment(@Field("userId") String userId,
                                                          @Field("number") String number,
                                                          @Field("beneficiaryId") String beneficiaryId,
                                                          @Field("vipType") String vipType,
                                                          @Field("time") String time,
                                                          @Field("money") String money,
                                                          @Field("payType") String payType,
                                                          @Field("signature") String signature);


    /**
     * Uses experienceId here, while the vitae calls use userExperienceId. Every field is a String,
     * so a null removes that key from the card update.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/updateMyCard")
    Observable<NormalEntity> updateMyCard(@Field("userId") String userId,
                                          @Field("familyName") String familyName,
                                          @Field("userName") String userName,
                                          @Field("userIntroduction") String userIntroduction,
                                          @Field("userCompany") String userCompany,
                                          @Field("userJob") String userJob,
                                          @Field("experienceId") String experienceId,
                                          @Field("gender") String gender,
                                          @Field("userAddress") String userAddress,
                                          @Field("userAddressCode") String userAddressCode,
                                          @Field("originAddressCode") String originAddressCode,
                                          @Field("signature") String signature);


    /**
     * The leading slash makes the path resolve from the host root. Parts must be named by the
     * caller, and no signature field is added.
     */
    @Multipart
    @POST("/app/rest/common/uploadUserAvatar")
    Observable<UpLoadImageEntity> uploadUserAvatar(@Part List<MultipartBody.Part> partList);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/app/rest/contracts/uploadContracts")
    Observable<NormalEntity> uploadContracts(@Body RequestBody requestBody);

    /**
     * The form holds only the signature, and the reply is an AppConfigEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/common/appConfig")
    Observable<AppConfigEntity> getAppConfig(@Field("signature") String signature);

    /**
     * size precedes page, and both are ints. type is a String, and the reply is a list of
     * TuiGuangRankEntity, the same element type getMyRanking returns.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/rankingList")
    Observable<NormalEntity<List<TuiGuangRankEntity>>> getRankingList(@Field("type") String type,
                                                                      @Field("size") int size,
                                                                      @Field("page") int page,
                                                                      @Field("signature") String signature);

    /**
     * goodId is an int and always sent, and the reply is a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/exchange")
    Observable<NormalEntity> exchangeGood(@Field("userId") String userId,
                                          @Field("goodId") int goodId,
                                          @Field("signature") String signature);

    /**
     * familyClanId, page and size are primitives, always present. The reply is parsed as
     * QfListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getDailyBlessList")
    Observable<QfListEntity> getDailyBlessList(@Field("userId") String userId,
                                               @Field("familyClanId") long familyClanId,
                                               @Field("page") int page,
                                               @Field("size") int size,
                                               @Field("signature") String signature);

    /**
     * Same path as getStateCommentById, but the target goes out as newsId, a primitive long.
     * addNewsComment sends newsId as a String instead.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateCommentById")
    Observable<CommentListEntity> getNewsCommentById(@Field("userId") String userId,
                                                     @Field("newsId") long newsId,
                                                     @Field("commentId") long commentId,//起初没有传0，其他情况传目标comment的id
                                                     @Field("page") int page,
                                                     @Field("size") int size,
                                                     @Field("signature") String signature);


    /**
     * stateId is a primitive long. getStateByNewsId posts to this path with a String newsId
     * instead.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateById")
    Observable<TopicDetailEntity> getStateById(@Field("userId") String userId,
                                               @Field("stateId") long stateId,
                                               @Field("signature") String signature);


    /**
     * appId is a primitive long. keyword is dropped when null. The reply type FcAppDataEntity is
     * shared with queryAppMemorial and queryBook.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getAppDataList")
    Observable<FcAppDataEntity> getAppDataList(@Field("userId") String userId,
                                               @Field("appId") long appId,//APP的父ID
                                               @Field("keyword") String keyword,
                                               @Field("page") int page,
                                               @Field("size") int size,
                                               @Field("signature") String signature);


    /**
     * type is a String here. Apart from that and the path, the form matches getAppDataList.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/queryBook")
    Observable<FcAppDataEntity> queryBook(@Field("userId") String userId,
                                          @Field("appId") long appId,//APP的父ID
                                          @Field("keyword") String keyword,
                                          @Field("type") String type,// 查询顺搜索1标题2描述3文本
                                          @Field("page") int page,
                                          @Field("size") int size,
                                          @Field("signature") String signature);


    /**
     * The path segment is commendDelete, unlike the Java name. commentId is a boxed Long.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/commendDelete")
    Observable<NormalEntity> deleteActivityComment(@Field("userId") String userId,
                                                   @Field("commentId") Long commentId,
                                                   @Field("signature") String signature);


    /**
     * A null pcode removes the key, so the form then holds only signature. The reply is a list of
     * ProvincesEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/common/getProvinces")
    Observable<NormalEntity<List<ProvincesEntity>>> getProvinces(@Field("pcode") String pcode,
                                                                 @Field("signature") String signature);


    //userId（必填）
    //type(不传加载所有  1获取我自己创建的家族册  2获取我加入的家族册  3获取共享的家族册)
    //page
    //size
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/findByUserId")
    Observable<FamilyAlbumEntity> findAlbumsByUserId(@Field("userId") String userId,
                                                     @Field("type") String type,
                                                     @Field("page") int page,
                                                     @Field("size") int size,
                                                     @Field("signature") String signature);


    /**
     * A null state works because Retrofit drops the key; an empty string would instead send state
     * with no value, which is a different request.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/growLogs")
    Observable<GrowListEntity> getGrowLogs(@Field("userId") String userId,
                                           @Field("state") String state,// 0成长  1付出,传null的话，是全部的。
                                           @Field("page") Integer page,
                                           @Field("size") Integer size,
                                           @Field("signature") String signature);


    /**
     * page and size are ints. moneyTreeId and type are Strings, each dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getMoneyTreeMemberStates")
    Observable<MoneyMemberStatus> getMoneyMemberStatus(@Field("userId") String userId,
                                                           @Field("moneyTreeId") String moneyTreeId,
                                                           @Field("type") String type,
                                                           @Field("page") int page,
                                                           @Field("size") int size,
                                                           @Field("signature") String signature);


    /**
     * One of four methods posting to index/user_comment. This one and addComment send pinglunId,
     * while addUserComment and updateDynamic leave it out.
     */
    @FormUrlEncoded
    @POST("app/rest/index/user_comment")
    Observable<NormalEntity<MyDyamicEntity>> addDynamicComment(@Field("id") String id,
                                                               @Field("userId") String userId,
                                                               @Field("pinglunId") String pinglunId,
                                                               @Field("content") String content,
                                                               @Field("signature") String signature);

    /**
     * Sends the same form to the same user_comment path as addDynamicComment, and reads the same
     * NormalEntity<MyDyamicEntity>.
     */
    @FormUrlEncoded
    @POST("app/rest/index/user_comment")
    Observable<NormalEntity<MyDyamicEntity>> addComment(@Field("id") String id,
                                                               @Field("userId") String userId,
                                                               @Field("pinglunId") String pinglunId,
                                                               @Field("content") String content,
                                                               @Field("signature") String signature);

    /**
     * Same keys as updateCurriculumVitae, minus userExperienceId. The reply type
     * CurriculumVitaeEntity is shared with the other vitae calls.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addCurriculumVitae")
    Observable<CurriculumVitaeEntity> addCurriculumVitae(@Field("userId") String userId,
                                                         @Field("name") String name,
                                                         @Field("startTime") String startTime,
                                                         @Field("endTime") String endTime,
                                                         @Field("type") String type,//教育的背景类型（1中学2大学3硕士4博士）
                                                         @Field("grade") String grade,
                                                         @Field("positions") String positions,
                                                         @Field("signature") String signature);

    /**
     * The leading slash makes the path resolve from the host root, and each part carries its own
     * name.
     */
    @Multipart
    @POST("/app/rest/common/uploadImageVerify")
    Observable<UpLoadImageEntity> uploadImageVerify(@Part List<MultipartBody.Part> partList);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/app/rest/familyClan/saveZlsData")
    Observable<NormalEntity> saveZlsData(@Body RequestBody requestBody);

    /**
     * ch is forwarded unchanged. searchCompanies reuses SelectSchoolEntity as its reply type.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/schoolDim")
    Observable<SelectSchoolEntity> getSchoolDim(@Field("ch") String ch,
                                                @Field("page") int page,
                                                @Field("size") int size,
                                                @Field("signature") String signature);


    /**
     * id is an int here, while most activity ids in this interface are longs.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getActivityById")
    Observable<NormalEntity<ActBeanEntity>> getActivityById(@Field("userId") String userId,
                                                            @Field("id") int id,
                                                            @Field("signature") String signature);


    /**
     * Sends userId and familyClanId and reads QiFuEntity. completeClanTaskBatch posts the same
     * form to completeTaskBatch.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/completeTask")
    Observable<QiFuEntity> completeClanTask(@Field("userId") String userId,
                                            @Field("familyClanId") long familyClanId,
                                            @Field("signature") String signature);

    /**
     * activityId is a primitive long. keyword is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getEnrollmentList")
    Observable<ApplyUserListEntity> getEnrollmentList(@Field("userId") String userId,
                                                      @Field("activityId") long activityId,
                                                      @Field("keyword") String keyword,
                                                      @Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("signature") String signature);

    /**
     * Returns the same NormalEntity<AssessEntity> as getTokenByAliToken.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getToken")
    Observable<NormalEntity<AssessEntity>> getToken(@Field("userId") String userId,
                                                    @Field("signature") String signature);

    /**
     * albumsId is a String, as it is in the other familyAlbums calls.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/findPhotoList")
    Observable<AlbumPhotoEntity> findPhotoList(@Field("userId") String userId,
                                               @Field("albumsId") String albumsId,
                                               @Field("page") int page,
                                               @Field("size") int size,
                                               @Field("signature") String signature);


    /**
     * The parameter named pass goes out as passWord.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/payPasswordVerification")
    Observable<NormalEntity> verifyPayPassword(@Field("userId") String userId,
                                               @Field("passWord") String pass,
                                               @Field("signature") String signature);

    /**
     * page and size are Strings. getVisitorRecords sends this same form to the same visitorList
     * path.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/visitorList")
    Observable<VistorEntity> getVisitorList(@Field("userId") String userId,
                                            @Field("page") String page,
                                            @Field("size") String size,
                                            @Field("signature") String signature);

    /**
     * date, page and size are all Strings. The reply is a list of FwsDetailEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/returnsDetailed")
    Observable<NormalEntity<List<FwsDetailEntity>>> getReturnsDetailed(@Field("userId") String userId,
                                                                       @Field("date") String date,
                                                                       @Field("page") String page,
                                                                       @Field("size") String size,
                                                                       @Field("signature") String signature);

    /**
     * headimg goes out as headimgurl, and verificationCode uses that key, unlike the login calls'
     * verificationLoginCode.
     */
    @FormUrlEncoded
    @POST("app/rest/login/mobileJudge")
    Observable<NormalEntity<WxJudeEntity>> mobileJudge(@Field("mobile") String mobile,
                                                       @Field("dialingCode") String dialingCode,
                                                       @Field("unionId") String unionId,
                                                       @Field("nickname") String nickname,
                                                       @Field("headimgurl") String headimg,
                                                       @Field("sex") String sex,
                                                       @Field("verificationCode") String verificationCode,
                                                       @Field("signature") String signature);

    /**
     * This path has no leading slash, so it is appended to the base URL's path, unlike uploadImage
     * and uploadUserAvatar.
     */
    @Multipart
    @POST("app/rest/common/uploadImages")
    Observable<UpLoadMoreImageEntity> uploadImages(@Part List<MultipartBody.Part> partList);

    /**
     * statusesId goes out as userId, and size comes before page.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/getContractList")
    Observable<NewContachEntity> getContractList(@Field("userId") String statusesId,
                                                 @Field("size") int size,
                                                 @Field("page") int page,
                                                 @Field("signature") String signature);


    /**
     * statusesId is sent as userId, and the int parameter named size is sent as id.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/receiveFb")
    Observable<NormalEntity> receiveFb(@Field("userId") String statusesId,
                                       @Field("id") int size,
                                       @Field("signature") String signature);

    /**
     * Same form as completeClanTask, posted to completeTaskBatch, and reads the same QiFuEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/completeTaskBatch")
    Observable<QiFuEntity> completeClanTaskBatch(@Field("userId") String userId,
                                                 @Field("familyClanId") long familyClanId,
                                                 @Field("signature") String signature);

    /**
     * Returns PersonalDataEntity wrapped in NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/personalData")
    Observable<NormalEntity<PersonalDataEntity>> getPersonalData(@Field("userId") String userId,
                                                                 @Field("signature") String signature);


    /**
     * albumsId is a String. page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/findByUserIdAndAlbumsId")
    Observable<AlbumMemberEntity> findMemberByAlbumsId(@Field("userId") String userId,
                                                       @Field("albumsId") String albumsId,
                                                       @Field("page") int page,
                                                       @Field("size") int size,
                                                       @Field("signature") String signature);

    /**
     * money is a String formatted by the caller. The reply wraps an OrderNumberEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/vipOrderGenerated")
    Observable<NormalEntity<OrderNumberEntity>> generateVipOrder(@Field("userId") String userId,
                                                                 @Field("money") String money,
                                                                 @Field("signature") String signature);

    /**
     * Posts to user_comment without pinglunId. The parameter named pinglunId is actually sent as
     * userId.
     */
    @FormUrlEncoded
    @POST("app/rest/index/user_comment")
    Observable<NormalEntity<MyDyamicEntity>> addUserComment(@Field("id") String id,
                                                            @Field("userId") String pinglunId,
                                                            @Field("content") String content,
                                                            @Field("signature") String signature);

    /**
     * Sends the same form to the same path as addUserComment, with pinglunId again going out as
     * userId, and reads the same reply type.
     */
    @FormUrlEncoded
    @POST("app/rest/index/user_comment")
    Observable<NormalEntity<MyDyamicEntity>> updateDynamic(@Field("id") String id,
                                                            @Field("userId") String pinglunId,
                                                            @Field("content") String content,
                                                            @Field("signature") String signature);

    /**
     * page, size and type are all Strings.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/generalizeTeam")
    Observable<SpreadEntity> getGeneralizeTeam(@Field("userId") String userId,
                                               @Field("page") String page,
                                               @Field("size") String size,
                                               @Field("type") String type,
                                               @Field("signature") String signature);

    /**
     * showFullName and autoAdd are Strings, not booleans, so the caller chooses their text.
     */
    @FormUrlEncoded
    @POST("app/rest/news/updateCardAndJoin")
    Observable<FastJoinEntity> updateCardAndJoin(@Field("userId") String userId,
                                                 @Field("name") String name,
                                                 @Field("familyName") String familyName,
                                                 @Field("showFullName") String showFullName,
                                                 @Field("sex") String sex,
                                                 @Field("originAddress") String originAddress,
                                                 @Field("autoAdd") String autoAdd,
                                                 @Field("signature") String signature);


    /**
     * No leading slash, so the path is appended to the base URL's path. The caller names the
     * parts.
     */
    @Multipart
    @POST("app/rest/familyAlbums/uploadAlbumsPhotos")
    Observable<UpLoadAlbumPhotoEntity> uploadAlbumsPhotos(@Part List<MultipartBody.Part> partList);


    /**
     * statusesId goes out as userId, and size precedes page.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/getContractFriendList")
    Observable<NewContachEntity> getContractFriendList(@Field("userId") String statusesId,
                                                       @Field("size") int size,
                                                       @Field("page") int page,
                                                       @Field("signature") String signature);


    /**
     * commentId is a primitive long. The reply type CommentOperateEntity is shared with
     * addStateComment.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/commentsLike")
    Observable<CommentOperateEntity> likeClanComment(@Field("userId") String userId,
                                                     @Field("commentId") long commentId,
                                                     @Field("signature") String signature);

    /**
     * Sends userId and signature, and reads UserBalanceEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/balanceInquiry")
    Observable<UserBalanceEntity> getBalanceInquiry(@Field("userId") String userId,
                                                    @Field("signature") String signature);

    /**
     * keyword comes before userId. page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/search/queryMemorial")
    Observable<SearchJngEntity> searchMemorial(@Field("keyword") String keyword,
                                               @Field("userId") String userId,
                                               @Field("page") int page,//页数，从0开始
                                               @Field("size") int size,//每页条数
                                               @Field("signature") String signature);

    /**
     * type is a String, and the reply is a list of TuiGuangRankEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/myRanking")
    Observable<NormalEntity<List<TuiGuangRankEntity>>> getMyRanking(@Field("userId") String userId,
                                                                    @Field("type") String type,
                                                                    @Field("signature") String signature);

    /**
     * Same positional mapping as updatePasswordByCode: phone goes out as mobile, userId as
     * verificationLoginCode and code as passWord.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/updPaymentPassword")
    Observable<NormalEntity> updatePaymentPassword(@Field("mobile") String phone,
                                                   @Field("verificationLoginCode") String userId,
                                                   @Field("passWord") String code,
                                                   @Field("signature") String signature);

    /**
     * All card fields are Strings, and the reply is a MultiEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addBankCard")
    Observable<MultiEntity> addBankCard(@Field("userId") String userId,
                                        @Field("cardNum") String cardNum,
                                        @Field("bankName") String bankName,
                                        @Field("bankBranch") String bankBranch,
                                        @Field("signature") String signature);


    /**
     * No leading slash, so the path is appended to the base URL's path. The caller names the
     * parts.
     */
    @Multipart
    @POST("app/rest/realScene/uploadPhotos")
    Observable<UpLoadAlbumPhotoEntity> uploadScenePhotos(@Part List<MultipartBody.Part> partList);


    /**
     * statusesId goes out as userId, and size precedes page.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/getContractKinsfolk")
    Observable<NewContachEntity> getContractKinsfolk(@Field("userId") String statusesId,
                                                     @Field("size") int size,
                                                     @Field("page") int page,
                                                     @Field("signature") String signature);

    /**
     * familyClanId is a primitive long. The payload is a bare String.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getPermissions")
    Observable<NormalEntity<String>> getPermissions(@Field("userId") String userId,
                                                    @Field("familyClanId") long familyClanId,
                                                    @Field("signature") String signature);

    /**
     * The payload is a boxed Integer inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/withdrawLimit")
    Observable<NormalEntity<Integer>> getWithdrawLimit(@Field("userId") String userId,
                                                       @Field("signature") String signature);

    /**
     * The parameter named familyClanId is actually sent under the type key.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getMoneyTreeList")
    Observable<MoneyTreeListEntity> getMoneyTreeList(@Field("userId") String userId,
                                                     @Field("type") String familyClanId,//1-我创建的 2-我加入的
                                                     @Field("page") int page,
                                                     @Field("size") int size,
                                                     @Field("signature") String signature);

    /**
     * The parameter named familyClanId is sent as otherUserId. The reply wraps a
     * StatusStringEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/judgeIsFriend")
    Observable<NormalEntity<StatusStringEntity>> judgeIsFriend(@Field("userId") String userId,
                                                               @Field("otherUserId") String familyClanId,
                                                               @Field("signature") String signature);

    /**
     * Shares the withdraw path with withdraw, but sends no cardId or type keys.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/withdraw")
    Observable<NormalEntity> withdrawByOpenId(@Field("userId") String userId,// 这个是我们的UserId
                                              @Field("money") String money,
                                              @Field("open_id") String openId,
                                              @Field("signature") String signature);


    /**
     * userIds is one String, so any list is joined by the caller.
     */
    @FormUrlEncoded
    @POST("app/rest/rongCloud/saveGroup")
    Observable<CreateGroupEntity> saveGroup(@Field("userId") String userId,
                                            @Field("groupId") String groupId,
                                            @Field("name") String name,
                                            @Field("userIds") String userIds,
                                            @Field("signature") String signature);


    /**
     * No leading slash, so the path is appended to the base URL's path. The payload is a bare
     * String.
     */
    @Multipart
    @POST("app/rest/commonPhotos/uploadImage")
    Observable<NormalEntity<String>> uploadCommonPhoto(@Part List<MultipartBody.Part> partList);

    /**
     * Same path as getMyFamilyClanList, but this one sends page and size and parses
     * FamilyClanListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myFamilyClanList")
    Observable<FamilyClanListEntity> getMyClanListPage(@Field("userId") String userId,
                                                       @Field("page") int page,
                                                       @Field("size") int size,
                                                       @Field("signature") String signature);

    /**
     * familyClanId is a primitive long, and the reply lists FcAddManagerBean.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getRoleList")
    Observable<NormalEntity<List<FcAddManagerBean>>> getRoleList(@Field("userId") String userId,
                                                                 @Field("familyClanId") long familyClanId,
                                                                 @Field("signature") String signature);

    /**
     * Sends only orderNum and signature, with no user id.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/orderDetails")
    Observable<OrderDetailEntity> getOrderDetails(@Field("orderNum") String orderNum,
                                                  @Field("signature") String signature);

    /**
     * The parameter named familyClanId is sent under the type key. getCangKuList posts this same
     * form to the same path.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/myPackage")
    Observable<CangKuEntity> getMyPackage(@Field("userId") String userId,
                                          @Field("type") String familyClanId,//1-宝箱 2-物品 3-家族艺术展
                                          @Field("page") int page,
                                          @Field("size") int size,
                                          @Field("signature") String signature);

    /**
     * Identical form and path to getMyPackage, and both read CangKuEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/myPackage")
    Observable<CangKuEntity> getCangKuList(@Field("userId") String userId,
                                          @Field("type") String familyClanId,//1-宝箱 2-物品 3-家族艺术展
                                          @Field("page") int page,
                                          @Field("size") int size,
                                          @Field("signature") String signature);

    /**
     * type is a String and dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/curriculumVitae")
    Observable<CurriculumVitaeEntity> getCurriculumVitae(@Field("userId") String userId,
                                                         @Field("type") String type,//0-教育背景，1-工作经历
                                                         @Field("signature") String signature);


    /**
     * searchFriends sends the same keys to friendsSearch and reads the same reply type.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getUserinfo")
    Observable<NormalEntity<UserInfoEntity>> getUserInfo(@Field("userId") String userId,
                                                         @Field("mobile") String mobile,
                                                         @Field("num") String num,
                                                         @Field("signature") String signature);

    /**
     * All four data fields are Strings.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveAppData")
    Observable<NormalEntity> saveAppData(@Field("userId") String userId,
                                         @Field("appId") String appId,
                                         @Field("subjectType") String subjectType,
                                         @Field("subjectId") String subjectId,
                                         @Field("signature") String signature);


    /**
     * page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/news/sxyList")
    Observable<HomeNewsEntity> getSxyList(@Field("userId") String userId,
                                          @Field("page") int page,
                                          @Field("size") int size,
                                          @Field("signature") String signature);

    /**
     * id is a primitive long.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/deleteAppDataById")
    Observable<NormalEntity> deleteAppDataById(@Field("userId") String userId,
                                               @Field("id") long id,
                                               @Field("signature") String signature);

    /**
     * queryAliPayOrderStatus sends this same form to the aliPay path and reads the same PayEntity
     * wrapper.
     */
    @FormUrlEncoded
    @POST("app/rest/order/queryOrderStatus")
    Observable<NormalEntity<PayEntity>> queryOrderStatus(@Field("number") String number,
                                                         @Field("signature") String signature);

    /**
     * moneyTreeId is a String, and page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getMoneyTreeStates")
    Observable<MoneyTreeStatus> getMoneyTreeStatus(@Field("userId") String userId,
                                                   @Field("moneyTreeId") String moneyTreeId,
                                                   @Field("page") int page,
                                                   @Field("size") int size,
                                                   @Field("signature") String signature);


    /**
     * visitorId is a String.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addVisitor")
    Observable<NormalEntity> addVisitor(@Field("userId") String userId,
                                        @Field("visitorId") String visitorId,
                                        @Field("signature") String signature);

    /**
     * Sends the same keys as getUserInfo, but to friendsSearch.
     */
    @FormUrlEncoded
    @POST("app/rest/login/friendsSearch")
    Observable<NormalEntity<UserInfoEntity>> searchFriends(@Field("userId") String userId,
                                                           @Field("mobile") String mobile,
                                                           @Field("num") String num,
                                                           @Field("signature") String signature);


    /**
     * The reply is an FcNormalEntity, as saveState's is.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveAppDataOther")
    Observable<FcNormalEntity> saveAppDataOther(@Field("userId") String userId,
                                                @Field("appId") String appId,
                                                @Field("title") String title,
                                                @Field("content") String content,
                                                @Field("signature") String signature);


    /**
     * type and goodId are ints, always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/openBox")
    Observable<OpenChestEntity> openChest(@Field("userId") String userId,
                                        @Field("type") int type,
                                        @Field("goodId") int goodId,
                                        @Field("signature") String signature);


    /**
     * familyClanId is a primitive long, and the reply is a FamilyMsgEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getCountInfo")
    Observable<FamilyMsgEntity> getCountInfo(@Field("userId") String userId,
                                             @Field("familyClanId") long familyClanId,
                                             @Field("signature") String signature);


    /**
     * Returns FwsInfoEntity wrapped in NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/facilitatorData")
    Observable<NormalEntity<FwsInfoEntity>> getFacilitatorData(@Field("userId") String userId,
                                                               @Field("signature") String signature);


    /**
     * familyClanId is a String and comes first. page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getGdbRank")
    Observable<NormalEntity<List<GdbAllEntity>>> getGdbRank(@Field("familyClanId") String familyClanId,
                                                            @Field("userId") String userId,
                                                            @Field("page") int page,
                                                            @Field("size") int size,

                                                            @Field("signature") String signature);

    /**
     * state is a String and dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/auditedInformation")
    Observable<IdCardEntity> getAuditedInformation(@Field("userId") String userId,
                                                   @Field("state") String state,
                                                   @Field("signature") String signature);


    /**
     * No userId is sent; only the vip type pair and the expiry String go out.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/upgradeVipPrice")
    Observable<NormalEntity<PriceEntity>> upgradeVipPrice(@Field("oldVipType") String oldVipType,
                                                          @Field("newVipType") String newVipType,
                                                          @Field("vipExpiredAt") String vipExpiredAt,
                                                          @Field("signature") String signature);

    /**
     * page and size are ints, and the reply is a CrashFlowEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/moneyFlow")
    Observable<CrashFlowEntity> getCrashFlowList(@Field("userId") String userId,
                                             @Field("page") int page,
                                             @Field("size") int size,
                                             @Field("signature") String signature);

    /**
     * familyClanId is a primitive long.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanNew")
    Observable<FamilyClanDetailEntity> getFamilyClanNew(@Field("userId") String userId,
                                                        @Field("familyClanId") long familyClanId,
                                                        @Field("signature") String signature);

    /**
     * Returns RzData wrapped in NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/certificateData")
    Observable<NormalEntity<RzData>> getCertificateData(@Field("userId") String userId,
                                                        @Field("signature") String signature);

    /**
     * familyClanId is a String and comes first. Its keys match getGdbRank's.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getGdbList")
    Observable<GdbDetailEntity> getGdbList(@Field("familyClanId") String familyClanId,
                                           @Field("userId") String userId,
                                           @Field("page") int page,
                                           @Field("size") int size,
                                           @Field("signature") String signature);

    /**
     * Sends userId and passWord, and reads a MultiEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/resetPayPassword")
    Observable<MultiEntity> resetPayPassword(@Field("userId") String userId,
                                             @Field("passWord") String passWord,
                                             @Field("signature") String signature);

    /**
     * page and size are Strings, and the reply is a list of FwsMyTeamEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/myTeam")
    Observable<NormalEntity<List<FwsMyTeamEntity>>> getMyTeam(@Field("userId") String userId,// 这个是我们的UserId
                                                              @Field("page") String page,
                                                              @Field("size") String size,
                                                              @Field("signature") String signature);

    /**
     * familyClanId is a primitive long, and the reply is a FamilyClanAllEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyDetail")
    Observable<FamilyClanAllEntity> getFamilyDetail(@Field("userId") String userId,
                                                    @Field("familyClanId") long familyClanId,
                                                    @Field("signature") String signature);

    /**
     * Sends userId and passWord, and reads a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/deleteUser")
    Observable<NormalEntity> deleteUser(@Field("userId") String userId,
                                        @Field("passWord") String passWord,
                                        @Field("signature") String signature);


    /**
     * The reply is a list of MonthMoneyEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/incomeMonth")
    Observable<NormalEntity<List<MonthMoneyEntity>>> getIncomeMonth(@Field("userId") String userId,
                                                                    @Field("signature") String signature);


    /**
     * category is a String, and page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/findByUserIdAndType")
    Observable<RemindEntity> findRemindersByType(@Field("userId") String userId,
                                                 @Field("category") String category,
                                                 @Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("signature") String signature);


    /**
     * The path segment is passwordAut, unlike the Java name.
     */
    @FormUrlEncoded
    @POST("app/rest/login/passwordAut")
    Observable<MultiEntity> passwordAuth(@Field("userId") String userId,
                                         @Field("passWord") String passWord,
                                         @Field("signature") String signature);

    /**
     * photo and userExperienceId are Strings.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/vCertification")
    Observable<CurriculumVitaeEntity> vCertification(@Field("userId") String userId,
                                                     @Field("photo") String photo,
                                                     @Field("userExperienceId") String userExperienceId,
                                                     @Field("signature") String signature);

    /**
     * id is a primitive long.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/deleteActivityById")
    Observable<NormalEntity> deleteActivityById(@Field("userId") String userId,
                                                @Field("id") long id,
                                                @Field("signature") String signature);

    /**
     * Keyed only by number, with no user id.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/returnsParticulars")
    Observable<NormalEntity<FwsBillDetailEntity>> getReturnsParticulars(@Field("number") String number,
                                                                        @Field("signature") String signature);


    //type  0:认证示例；1：宣传物料；2：培训资料；
    @FormUrlEncoded
    @POST("app/rest/commonPhotos/getPhotosByType")
    Observable<CommonImageEntity> getPhotosByType(@Field("userId") String userId,
                                                  @Field("type") String type,
                                                  @Field("page") int page,
                                                  @Field("size") int size,
                                                  @Field("signature") String signature);

    /**
     * Same updPassword path as updatePasswordByCode, but sends userId and passWord.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updPassword")
    Observable<NormalEntity<UserInfoEntity>> updatePassword(@Field("userId") String userId,
                                                            @Field("passWord") String passWord,
                                                            @Field("signature") String signature);


    /**
     * cardNum and passWord are Strings.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/bindingNumberCard")
    Observable<MultiEntity> bindNumberCard(@Field("userId") String userId,
                                           @Field("cardNum") String cardNum,
                                           @Field("passWord") String passWord,
                                           @Field("signature") String signature);


    /**
     * The reply is a list of JngEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/concern")
    Observable<NormalEntity<List<JngEntity>>> getConcernList(@Field("userId") String userId,
                                                             @Field("signature") String signature);


    /**
     * type is a String. getCoinFlowList sends this same form to the same path.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/coinFlow")
    Observable<CoinFlowEntity> getCoinFlow(@Field("userId") String userId,
                                           @Field("type") String type,//0 家族点 1 品牌币 2七付
                                           @Field("page") int page,
                                           @Field("size") int size,

                                           @Field("signature") String signature);

    /**
     * Same form and path as getCoinFlow, and both read CoinFlowEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/coinFlow")
    Observable<CoinFlowEntity> getCoinFlowList(@Field("userId") String userId,
                                           @Field("type") String type,//0 家族点 1 品牌币 2七付
                                           @Field("page") int page,
                                           @Field("size") int size,

                                           @Field("signature") String signature);

    /**
     * amount is a String here.
     */
    @FormUrlEncoded
    @POST("app/rest/order/dredgeAgencyByBalance")
    Observable<NormalEntity<OrderNumberEntity>> dredgeAgencyByBalance(@Field("userId") String userId,
                                                                      @Field("amount") String amount,
                                                                      @Field("signature") String signature);


    /**
     * otherUserId and remark are Strings.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/updRemark")
    Observable<NormalEntity> updateRemark(@Field("userId") String userId,
                                          @Field("otherUserId") String otherUserId,
                                          @Field("remark") String remark,
                                          @Field("signature") String signature);


    /**
     * Sends only userExperienceId, with no user id.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/delCurriculumVitae")
    Observable<CurriculumVitaeEntity> deleteCurriculumVitae(@Field("userExperienceId") String userExperienceId,
                                                            @Field("signature") String signature);


    /**
     * id and userId are Strings.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/shareFamilyAlbums")
    Observable<NormalEntity> shareFamilyAlbums(@Field("id") String id,
                                               @Field("userId") String userId,
                                               @Field("signature") String signature);

    /**
     * verificationNew is a String and dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addFriend")
    Observable<NormalEntity> addFriend(@Field("userId") String userId,
                                       @Field("otherUserId") String otherUserId,
                                       @Field("verificationNew") String verificationNew,
                                       @Field("signature") String signature);


    /**
     * Sends userId and signature, and reads a BankEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/bankCard")
    Observable<BankEntity> getBankCard(@Field("userId") String userId,

                                       @Field("signature") String signature);


    /**
     * albumsId is a String, and the reply is an AlbumEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/viewFamilyAlbums")
    Observable<AlbumEntity> viewFamilyAlbums(@Field("userId") String userId,
                                             @Field("albumsId") String albumsId,
                                             @Field("signature") String signature);

    /**
     * Same path and form as getVisitorList.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/visitorList")
    Observable<VistorEntity> getVisitorRecords(@Field("userId") String userId,
                                               @Field("page") String page,
                                               @Field("size") String size,
                                               @Field("signature") String signature);

    /**
     * The reply is a list of NewAddFriendEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/applyList")
    Observable<NormalEntity<List<NewAddFriendEntity>>> getFriendApplyList(@Field("userId") String userId,

                                                                          @Field("signature") String signature);


    /**
     * id and password are Strings, and the reply is a DeleteEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/verifyFamilyAlbumsPassword")
    Observable<DeleteEntity> verifyAlbumsPassword(@Field("id") String id,
                                                  @Field("password") String password,
                                                  @Field("signature") String signature);

    /**
     * The parameter named password is sent under the operate key.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/operateFamilyAlbumsPhoto")
    Observable<OperateEntity> operateAlbumsPhoto(@Field("photoId") String photoId,
                                                 @Field("userId") String userId,
                                                 @Field("operate") String password,
                                                 @Field("signature") String signature);

    /**
     * Sends only id and signature.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/consentApply")
    Observable<NormalEntity> consentApply(@Field("id") String id,
                                          @Field("signature") String signature);


    /**
     * id goes out as userId and password as id.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/getOneFamilyAlbums")
    Observable<ManagerAlbumEntity> getOneAlbums(@Field("userId") String id,
                                                @Field("id") String password,
                                                @Field("signature") String signature);

    /**
     * id goes out as userId and password as photoId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/setCover")
    Observable<UpDataEntity> setAlbumsCover(@Field("userId") String id,
                                            @Field("photoId") String password,
                                            @Field("albumsId") String albumsId,
                                            @Field("signature") String signature);

    /**
     * Sends only id and signature.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/rejectApply")
    Observable<NormalEntity> rejectApply(@Field("id") String id,
                                         @Field("signature") String signature);

    /**
     * id goes out as userId and password as albumsId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/deleteFamilyAlbums")
    Observable<DeleteEntity> deleteAlbums(@Field("userId") String id,
                                          @Field("albumsId") String password,
                                          @Field("signature") String signature);

    /**
     * albumsId goes out as moneyTreeId. operateTreeGame posts the same form to the same path.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/completeTask")
    Observable<TaskTreeEntity> operateTaskTree(@Field("userId") String userId,
                                                     @Field("moneyTreeId") String albumsId,
                                                     @Field("operation") String operation,
                                                     @Field("signature") String signature);


    /**
     * Sends userId and signature, and reads a TaskDailyEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/assignmentDay")
    Observable<TaskDailyEntity> getAssignmentDay(@Field("userId") String userId,
                                                 @Field("signature") String signature);

    /**
     * photoIds is one String, so any list is joined by the caller.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/deleteManyFamilyAlbumsPhoto")
    Observable<NormalEntity> deleteAlbumsPhotos(@Field("photoIds") String photoIds,
                                                @Field("userId") String userId,
                                                @Field("signature") String signature);


    /**
     * Same form and path as operateTaskTree, but parses GameNormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/completeTask")
    Observable<GameNormalEntity> operateTreeGame(@Field("userId") String userId,
                                                       @Field("moneyTreeId") String albumsId,
                                                       @Field("operation") String operation,
                                                       @Field("signature") String signature);

    /**
     * Sends userId and signature, and reads a DailyAttendanceEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/dailyAttendance")
    Observable<DailyAttendanceEntity> dailyAttendance(@Field("userId") String userId,
                                                      @Field("signature") String signature);

    /**
     * getMoneyTreeInfo sends this same form to the same path.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getMoneyTree")
    Observable<MoneyTreeInfo> getMoneyTree(@Field("userId") String userId,
                                           @Field("moneyTreeId") String moneyTreeId,
                                           @Field("signature") String signature);

    /**
     * Same form and path as getMoneyTree, and both read MoneyTreeInfo.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getMoneyTree")
    Observable<MoneyTreeInfo> getMoneyTreeInfo(@Field("userId") String userId,
                                           @Field("moneyTreeId") String moneyTreeId,
                                           @Field("signature") String signature);

    /**
     * id goes out as userId and password as content.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/accuse")
    Observable<NormalEntity> accuse(@Field("userId") String id,
                                    @Field("content") String password,
                                    @Field("imgUrl") String imgUrl,
                                    @Field("signature") String signature);

    /**
     * Sends only id and signature.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/relieveBankCard")
    Observable<MultiEntity> relieveBankCard(@Field("id") String id,
                                            @Field("signature") String signature);


    /**
     * moneyTreeId is a String, and the reply is a TreeNewTaskEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getNewsTask")
    Observable<TreeNewTaskEntity> getTreeNewTask(@Field("userId") String userId,
                                              @Field("moneyTreeId") String moneyTreeId,
                                              @Field("signature") String signature);

    /**
     * Sends keyword and signature, and reads a SelectSchoolEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/company/getCompanyListByKeyword")
    Observable<SelectSchoolEntity> searchCompanies(@Field("keyword") String keyword,
                                                   @Field("signature") String signature);

    /**
     * familyClanIds is one String, and the path is shared with applyJoinFamilyClan.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/applyJoinFamilyClan")
    Observable<NormalEntity> batchApplyJoinFamilyClan(@Field("userId") String userId,
                                                      @Field("familyClanIds") String familyClanIds,
                                                      @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/aliPay/queryOrderStatus")
    Observable<NormalEntity<PayEntity>> queryAliPayOrderStatus(@Field("number") String number,
                                                               @Field("signature") String signature);

    /**
     * status is a String and comes first. The reply is a list of HomeTabEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/family/app/menuList")
    Observable<NormalEntity<List<HomeTabEntity>>> getMenuList(@Field("status") String status,
                                                              @Field("userId") String userId,
                                                              @Field("signature") String signature);

    /**
     * Sends userId and signature, and reads a GameRulesEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/moneyTree/getPlayGamesRules")
    Observable<GameRulesEntity> getGameRules(@Field("userId") String userId,
                                                  @Field("signature") String signature);


    /**
     * name is a String, and the reply is a RemindTypeEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/addCategory")
    Observable<RemindTypeEntity> addReminderCategory(@Field("userId") String userId,
                                                     @Field("name") String name,
                                                     @Field("signature") String signature);
}
