/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit turns each abstract
 * method into one request: the path comes from the @POST or @GET value, and the parameters become
 * form fields, a JSON body, multipart parts or a full URL. Each call returns an RxJava 2
 * Observable whose item is the server reply parsed into the declared entity type, so callers
 * subscribe to get the result. The methods share no state; their common inputs are the
 * caller-built signature values and the base URL of the Retrofit instance. Several method names
 * map to one path with the same or overlapping fields, so choosing a method mostly chooses the
 * field set and the reply type.
 */
package cn.beldaria.familytree.api;

import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.AllCityEntity;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.AppConfigEntity;
import cn.beldaria.familytree.entity.AssessEntity;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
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
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.FwsInfoEntity;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.MonthMoneyEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.entity.OrderNumberEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.PriceEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.entity.RzData;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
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

public interface CommonApiService {

    /**
     * Sends status, userId and signature as form fields in parameter order and parses the reply as
     * NormalEntity wrapping a list of HomeTabEntity. An empty list is a possible result that the
     * caller has to handle.
     */
    @FormUrlEncoded
    @POST("app/rest/family/app/menuListv2")
    Observable<NormalEntity<List<HomeTabEntity>>> getHomeMenuList(@Field("status") String status, @Field("userId") String userId,
    @Field("signature") String signature);

    /**
     * Sends only userId and signature. The reply is parsed straight into OccupationListEntity
     * rather than into the NormalEntity wrapper used by most calls, so its shape follows that
     * entity's own fields.
     */
    @FormUrlEncoded
    @POST("app/rest/common/getOccupationList")
    Observable<OccupationListEntity> getOccupationList(@Field("userId")String userId, @Field("signature") String signature);

    //注册
    @FormUrlEncoded
    @POST("app/rest/login/register")
    Observable<NormalEntity<UserInfoEntity>> register(@Field("mobile")String phone, @Field("dialingCode")String quickNumber,
                                                  @Field("passWord") String password, @Field("referrer") String recommendNumber,
                                                          @Field("signature") String signature);
    //修改密码
    @FormUrlEncoded
    @POST("app/rest/login/updPassword")
    Observable<NormalEntity<UserInfoEntity>> updatePassword(@Field("mobile")String phone, @Field("verificationLoginCode")String code,
                                                            @Field("passWord") String pwd,@Field("signature") String signature);

    /**
     * Posts mobile, verificationLoginCode and passWord to the same updPassword path, with the same
     * field names, as updatePassword above. For the same arguments the two methods therefore send
     * identical form bodies, and both parse the reply as NormalEntity of UserInfoEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updPassword")
    Observable<NormalEntity<UserInfoEntity>> loginByCodeAndPassword(@Field("mobile")String phone, @Field("verificationLoginCode")String code,
                                                            @Field("passWord") String pwd,@Field("signature") String signature);

    //修改密码
    @FormUrlEncoded
    @POST("app/rest/login/updPassword")
    Observable<NormalEntity<UserInfoEntity>> changePassword(@Field("userId")String userId, @Field("passWord") String pwd,
                                                            @Field("signature") String signature);

    //登录
    @FormUrlEncoded
    @POST("app/rest/login/loginJudge")
    Observable<NormalEntity<String>> sendLoginCode(@Field("mobile")String phone, @Field("dialingCode")String quickNumber,
                                                @Field("signature") String signature);

    //登录
    @FormUrlEncoded
    @POST("app/rest/login/doLogin")
    Observable<NormalEntity<UserInfoEntity>> loginByPassword(@Field("mobile")String phone, @Field("passWord")String pwd,
                                                     @Field("signature") String signature);

    //验证码登录
    @FormUrlEncoded
    @POST("app/rest/login/verificationCodeLogin")
    Observable<NormalEntity<UserInfoEntity>> loginByVerificationCode(@Field("mobile")String phone, @Field("verificationLoginCode")String code,
                                                                    @Field("signature") String signature);

    /**
     * Same path, field names and reply type as loginByVerificationCode, so the two methods produce
     * the same request. If that login endpoint changes, both declarations need the same edit.
     */
    @FormUrlEncoded
    @POST("app/rest/login/verificationCodeLogin")
    Observable<NormalEntity<UserInfoEntity>> loginByVerifyCode(@Field("mobile")String phone, @Field("verificationLoginCode")String code,
                                                                    @Field("signature") String signature);

    //发验证码
    @FormUrlEncoded
    @POST("app/rest/login/sendVerificationCode")
    Observable<NormalEntity> sendVerificationCode(@Field("mobile")String phone,@Field("length")String length,
                                                  @Field("dialingCode")String quickNumber,@Field("tpl_id")String tplId,
                                                  @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/login/sendVerificationCode")
    Observable<NormalEntity> sendSmsCode(@Field("mobile")String phone,@Field("length")String length,
                                                  @Field("dialingCode")String quickNumber,@Field("tpl_id")String tplId,
                                                  @Field("signature") String signature);

    //微信判断身份
    @FormUrlEncoded
    @POST("app/rest/login/wxJudge")
    Observable<NormalEntity<WxJudeEntity>> getWxInfoByUnionId(@Field("unionId")String unionId,@Field("signature") String signature);

    /**
     * Posts the phone, dialing code, WeChat unionId, nickname, avatar URL (sent as headimgurl),
     * sex and a verification code to mobileJudge. The reply type is WxJudeEntity, the same type
     * getWxInfoByUnionId and bindWeChat return.
     */
    @FormUrlEncoded
    @POST("app/rest/login/mobileJudge")
    Observable<NormalEntity<WxJudeEntity>> registerByWeChat(@Field("mobile")String phone, @Field("dialingCode") String quickNumber,
                                                            @Field("unionId")String unionId, @Field("nickname") String nickname,
                                                            @Field("headimgurl")String avasration,@Field("sex")String sex,
                                                            @Field("verificationCode")String code,@Field("signature") String signature);

    /**
     * Posts userId to getToken and parses the data as AssessEntity inside NormalEntity.
     * loginByAliToken returns the same result type.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getToken")
    Observable<NormalEntity<AssessEntity>> getToken(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Identical request to getToken: same path, the same two fields and the same
     * NormalEntity<AssessEntity> reply.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getToken")
    Observable<NormalEntity<AssessEntity>> getAssessInfo(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * A third declaration of the getToken request, with matching fields and reply type, so all
     * three methods send the same form body.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getToken")
    Observable<NormalEntity<AssessEntity>> getAssessByUserId(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Sends userId, mobile and the card number under num. Each of the three is a String, so a null
     * one is left out of the form and only the supplied identifiers go out.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getUserinfo")
    Observable<NormalEntity<UserInfoEntity>> getUserInfo(@Field("userId") String userId, @Field("mobile") String mobile,
                                                         @Field("num") String cardNum, @Field("signature") String signature);

    //收藏
    @FormUrlEncoded
    @POST("app/rest/index/like")
    Observable<NormalEntity> likeContent(@Field("id")String id, @Field("like") int type,
                                         @Field("userId") String userId, @Field("signature") String signature);

    /**
     * size is a primitive int, so it is always sent as its decimal text; for example, 3 goes out
     * as size=3. type is a String and is left out when null.
     */
    @FormUrlEncoded
    @POST("app/rest/index/ad")
    Observable<NormalEntity<List<AdeEntity>>> getAdList(@Field("size") int size, @Field("type")String type,
                                                        @Field("signature") String signature);

    /**
     * Pages system square messages by type and subType. page and size are primitive ints and so
     * are present in every request, while the String fields drop out of the form when null.
     */
    @FormUrlEncoded
    @POST("app/rest/index/getSystemSquare2")
    Observable<SysMsgSquareListEntity> getSystemSquare(@Field("userId") String userId, @Field("type") String type,
                                                       @Field("subType") String subType, @Field("page") int page,
                                                       @Field("size") int size, @Field("signature") String signature);

    //sxy首页
    @FormUrlEncoded
    @POST("app/rest/news/sxyList")
    Observable<HomeNewsEntity> getSxyNewsList(@Field("userId") String userId, @Field("page") int page,
                                              @Field("size")int size, @Field("signature") String signature);

    /**
     * Posts userId to certificateData and parses the reply as RzData inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/certificateData")
    Observable<NormalEntity<RzData>> getCertificate(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Looks up one order by its number, sent as orderNum. No userId is part of the request, and
     * the reply is parsed directly as OrderDetailEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/orderDetails")
    Observable<OrderDetailEntity> getOrderDetails(@Field("orderNum")String num, @Field("signature") String signature);

    /**
     * Creates an order through create2_5 and parses the data as WxPayEntity. money is a String
     * while amount is an int, so amount is always sent and money only when it is non-null. The
     * form lists fields in parameter order, with amount near the end.
     */
    @FormUrlEncoded
    @POST("app/rest/order/create2_5")
    Observable<NormalEntity<WxPayEntity>> createOrder(@Field("userId")String userId, @Field("dredgeType")String type,
                                                @Field("time")String time, @Field("vipType")String vipType,
                                                @Field("beneficiaryId")String bId, @Field("money")String money,
                                                      @Field("oldVipType")String oldVipType,
                                                @Field("newVipType")String newVipType, @Field("amount")int amount,
                                                      @Field("signature") String signature);

    /**
     * Same path, fields and field order as createOrder, giving an identical request and the same
     * NormalEntity<WxPayEntity> reply.
     */
    @FormUrlEncoded
    @POST("app/rest/order/create2_5")
    Observable<NormalEntity<WxPayEntity>> createWxPayOrder(@Field("userId")String userId, @Field("dredgeType")String type,
                                                @Field("time")String time, @Field("vipType")String vipType,
                                                @Field("beneficiaryId")String bId, @Field("money")String money,
                                                      @Field("oldVipType")String oldVipType,
                                                @Field("newVipType")String newVipType, @Field("amount")int amount,
                                                      @Field("signature") String signature);
    /**
     * The answer arrives as a String inside NormalEntity, so the caller reads text rather than a
     * boolean to decide whether a payment password exists.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/judgePayPasswordExist")
    Observable<NormalEntity<String>> judgePayPasswordExists(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Verifies a payment password for the given id. The parameter named oldPwd is sent under the
     * field name passWord, so the form shows passWord=..., not oldPwd.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/payPasswordVerification")
    Observable<NormalEntity> verifyPayPassword(@Field("userId") String id, @Field("passWord") String oldPwd,
                                              @Field("signature") String signature);

    /**
     * Posts to updPaymentPassword with a mobile number, a verification code under
     * verificationLoginCode and the new password. No userId is sent, unlike resetPayPassword
     * further down.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/updPaymentPassword")
    Observable<NormalEntity> resetPassword(@Field("mobile") String mobile, @Field("verificationLoginCode") String code,
                                                   @Field("passWord") String pwd, @Field("signature") String signature);

    //订单反馈
    @FormUrlEncoded
    @POST("app/rest/personalCenter/orderFeedback")
    Observable<NormalEntity> submitOrderFeedback(@Field("userId") String userId, @Field("orderNum") String number,
                                                   @Field("describe") String type, @Field("qq") String qq,
                                                   @Field("mobile") String mobile,@Field("signature") String signature);

    /**
     * Polls an order's status by number. queryAliPayOrderStatus takes and returns the same types
     * under the aliPay path.
     */
    @FormUrlEncoded
    @POST("app/rest/order/queryOrderStatus")
    Observable<NormalEntity<PayEntity>> queryOrderStatus(@Field("number") String number, @Field("signature") String signature);

    /**
     * Same field and reply types as queryOrderStatus, but posted to aliPay/queryOrderStatus.
     */
    @FormUrlEncoded
    @POST("app/rest/aliPay/queryOrderStatus")
    Observable<NormalEntity<PayEntity>> queryAliPayOrderStatus(@Field("number") String number, @Field("signature") String signature);

    /**
     * Creates an Alipay order. Unlike createOrder, amount comes before oldVipType here, which
     * changes only the order of fields in the body. The reply is parsed directly as ZfbEntity with
     * no NormalEntity wrapper.
     */
    @FormUrlEncoded
    @POST("app/rest/aliPay/createAliPayOrder")
    Observable<ZfbEntity> createAliPayOrder(@Field("userId")String userId, @Field("dredgeType")String type,
                                                @Field("time")String time, @Field("vipType")String vipType,
                                                @Field("beneficiaryId")String bId, @Field("money")String money,
                                                @Field("amount") int amount,@Field("oldVipType")String oldVipType,
                                                @Field("newVipType")String newVipType, @Field("signature") String signature);

    /**
     * Same path, fields, field order and ZfbEntity reply as createAliPayOrder, so the two produce
     * the same request.
     */
    @FormUrlEncoded
    @POST("app/rest/aliPay/createAliPayOrder")
    Observable<ZfbEntity> createZfbPay(@Field("userId")String userId, @Field("dredgeType")String type,
                                                @Field("time")String time, @Field("vipType")String vipType,
                                                @Field("beneficiaryId")String bId, @Field("money")String money,
                                                @Field("amount") int amount,@Field("oldVipType")String oldVipType,
                                                @Field("newVipType")String newVipType, @Field("signature") String signature);

    /**
     * Exchanges an aliToken for an AssessEntity, the same result type the getToken methods return.
     * No userId is sent.
     */
    @FormUrlEncoded
    @POST("app/rest/aliPay/getTokenByAliToken")
    Observable<NormalEntity<AssessEntity>> loginByAliToken(@Field("aliToken") String aliToken,
                                                              @Field("signature") String signature);

    /**
     * Sends userId and signature to balanceInquiry and parses the reply directly as
     * UserBalanceEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/balanceInquiry")
    Observable<UserBalanceEntity> getBalance(@Field("userId")String id,@Field("signature") String signature);

    /**
     * Pages balance records by date and type. page and size are Strings here, so a null page or
     * size is dropped from the form instead of being sent as a number.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/touchBalance")
    Observable<UserBalanceDetailEntity> getBalanceDetails(@Field("userId") String id, @Field("date")String date,
                                                          @Field("type")String type, @Field("page")String page,
                                                          @Field("size")String size, @Field("signature") String signature);

    /**
     * Pays through balancePayment. number, beneficiaryId, vipType, time (fed from the days
     * parameter), money and payType are all Strings, so any null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/balancePayment")
    Observable<NormalEntity<PayVipEntity>> openVip(@Field("userId") String id, @Field("number")String number,
                                                        @Field("beneficiaryId") String bId, @Field("vipType")String vipType,
                                                        @Field("time")String days, @Field("money")String money,
                                                        @Field("payType")String payType,@Field("signature") String signature);

    /**
     * amount is a String that goes out as written; for example, "100" is sent as amount=100. The
     * reply carries an OrderNumberEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/order/dredgeAgencyByBalance")
    Observable<NormalEntity<OrderNumberEntity>> createOrderNumber(@Field("userId")String id, @Field("amount")String amount,
                                                                      @Field("signature") String signature);

    /**
     * Sends content, imgUrl and source for the user to accuse. All values are Strings, so null
     * ones are left out of the form, and imgUrl is a single field.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/accuse")
    Observable<NormalEntity> accuse(@Field("userId")String userId,@Field("content")String content,
                                    @Field("imgUrl")String imgUrl,@Field("source")String source,
                                    @Field("signature") String signature);

    /**
     * Pages the generalize team by type. page and size are Strings, unlike most other paged calls
     * in this interface, which take ints that are always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/generalizeTeam")
    Observable<SpreadEntity> getGeneralizeTeam(@Field("userId")String id,@Field("page")String page,
                                               @Field("size")String size,@Field("type")String type,
                                               @Field("signature") String signature);

    /**
     * Sends userId and passWord to passwordAut. The reply type is MultiEntity, the same type
     * resetPayPassword, submitCertification and the bank card calls return.
     */
    @FormUrlEncoded
    @POST("app/rest/login/passwordAut")
    Observable<MultiEntity> authenticatePassword(@Field("userId")String id, @Field("passWord")String pwd,
                                                 @Field("signature") String signature);
    /**
     * Sends a new payment password for a user id, with no verification code field. resetPassword
     * instead takes mobile and a code and no userId.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/resetPayPassword")
    Observable<MultiEntity> resetPayPassword(@Field("userId")String id, @Field("passWord")String pwd,
                                             @Field("signature") String signature);

    /**
     * cardId is a primitive int and so is part of every withdraw request, whereas a null open_id
     * or type is dropped from the form. money goes out as the String the caller gives.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/withdraw")
    Observable<NormalEntity> withdrawMoney(@Field("userId")String id, @Field("money")String money,
                                           @Field("cardId")int cardId, @Field("open_id")String wxOpenId,
                                           @Field("type")String type,@Field("signature") String signature);
    /**
     * Posts to the same withdraw path as withdrawMoney but declares no cardId or type. Only
     * userId, money, open_id and signature are sent.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/withdraw")
    Observable<NormalEntity> withdrawToAccount(@Field("userId")String id, @Field("money")String money,
                                           @Field("open_id")String wxOpenId,@Field("signature") String signature);

    /**
     * Shares the OrderNumberEntity reply with createOrderNumber but posts to vipOrderGenerated,
     * sending money as a String.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/vipOrderGenerated")
    Observable<NormalEntity<OrderNumberEntity>> createVipOrder(@Field("userId")String id, @Field("money")String money,
                                                   @Field("signature") String signature);

    /**
     * Posts userId to facilitatorData and parses the data as FwsInfoEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/facilitatorData")
    Observable<NormalEntity<FwsInfoEntity>> getFwsInfo(@Field("userId")String id, @Field("signature") String signature);

    /**
     * Pages the myTeam list. page and size are Strings, so null drops them, and the data is a List
     * of FwsMyTeamEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/myTeam")
    Observable<NormalEntity<List<FwsMyTeamEntity>>> getFwsMyTeam(@Field("userId")String id, @Field("page")String page,
                                                              @Field("size")String size, @Field("signature") String signature);
    /**
     * Sends only userId and signature to incomeMonth and reads a list of MonthMoneyEntity from the
     * NormalEntity data.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/incomeMonth")
    Observable<NormalEntity<List<MonthMoneyEntity>>> getMonthMoney(@Field("userId")String id, @Field("signature") String signature);

    /**
     * Fetches one bill detail by its number. No userId is sent, and the reply is
     * FwsBillDetailEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/returnsParticulars")
    Observable<NormalEntity<FwsBillDetailEntity>> getBillDetail(@Field("number")String number, @Field("signature") String signature);

    /**
     * Pages detailed returns for one date. All four inputs are Strings, so a null date, page or
     * size is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/returnsDetailed")
    Observable<NormalEntity<List<FwsDetailEntity>>> getFwsDetails(@Field("userId")String id,@Field("date")String date,
                                                                      @Field("page")String page,@Field("size")String size,
                                                                      @Field("signature") String signature);


    /**
     * Sends userId and a ranking type and reads a list of TuiGuangRankEntity rows, even though the
     * request names a single user.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/myRanking")
    Observable<NormalEntity<List<TuiGuangRankEntity>>> getMyRanking(@Field("userId") String userId,@Field("type") String type,
                                                                    @Field("signature") String signature);

    /**
     * Pages the ranking list for a type. size comes before page in both the parameters and the
     * body; for example, size 20 and page 1 give ...&size=20&page=1&... in that order.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/rankingList")
    Observable<NormalEntity<List<TuiGuangRankEntity>>> getRankingList(@Field("type") String type,@Field("size") int size,
                                                                      @Field("page") int page,@Field("signature") String signature);

    /**
     * Posts userId to getPrice and parses the data as VipPriceEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getPrice")
    Observable<NormalEntity<VipPriceEntity>> getVipPrice(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Same path, field and NormalEntity<VipPriceEntity> reply as getVipPrice, so both send an
     * identical request.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getPrice")
    Observable<NormalEntity<VipPriceEntity>> getVipPrices(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Reads the keyword list as a List of String inside NormalEntity. Only userId and signature
     * are sent.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/sysIllegalKeyword")
    Observable<NormalEntity<List<String>>> getSysIllegalKeywords(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Posts a status with title, content, imageUrl, privacyPolicy, address, location and optional
     * video fields. longitude and latitude are Strings, so the caller formats the numbers. Any
     * null value, such as videoUrl or videoCoverUrl, is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/addStatuses")
    Observable<NormalEntity> addStatuses(@Field("title") String title, @Field("content") String content,
                                         @Field("userId") String userId,@Field("imageUrl") String imageUrl,
                                         @Field("privacyPolicy") String privacyPolicy, @Field("address") String address,
                                         @Field("longitude") String longitude, @Field("latitude") String latitude,
                                         @Field("videoUrl") String videoUrl,@Field("videoCoverUrl") String videoCoverUrl,
                                         @Field("signature") String signature);

    /**
     * Sends userId and the password under passWord to deleteUser and reads a raw NormalEntity with
     * no typed data.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/deleteUser")
    Observable<NormalEntity> deleteUser(@Field("userId") String userId,@Field("passWord") String pwd,
                                        @Field("signature") String signature);

    /**
     * Deletes one status by statusesId. The reply is parsed as DeleteEntity rather than
     * NormalEntity, and no userId is sent.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/delStatuses")
    Observable<DeleteEntity> deleteStatuses(@Field("statusesId") String statusesId,@Field("signature") String signature);

    /**
     * Sends oldVipType, newVipType and vipExpiredAt to upgradeVipPrice. No userId is part of the
     * request, and the data is a PriceEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/upgradeVipPrice")
    Observable<NormalEntity<PriceEntity>> getUpgradePrice(@Field("oldVipType")String oldVipType,
                                                             @Field("newVipType")String newVipType,
                                                             @Field("vipExpiredAt")String vipExpiredAt,
                                                             @Field("signature") String signature);

    /**
     * Posts userId to the withdrawLimit path and reads the data as an Integer inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/withdrawLimit")
    Observable<NormalEntity<Integer>> getUserMainPage(@Field("userId")String id,@Field("signature") String signature);

    /**
     * Posts userId to personalData and parses the data as PersonalDataEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/personalData")
    Observable<NormalEntity<PersonalDataEntity>> getPersonalData(@Field("userId") String userId,
                                                                 @Field("signature") String signature);

    /**
     * Filters relations by sex, type and an age range. startAge, endAge, size and page are ints
     * and are always sent, so the caller must pass a number for each age bound; an int cannot be
     * left out the way a null String can.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getMyRelation")
    Observable<MyRelationEntity> getMyRelation(@Field("userId") String userId, @Field("sex") String sex,
                                               @Field("type") String type, @Field("size") int size,
                                               @Field("startAge") int startAge, @Field("endAge") int endAge,
                                               @Field("page") int page, @Field("signature") String signature);

    /**
     * Sends the viewing userId and the friendId whose page is requested to viewUsers. The reply is
     * parsed as UserMainPageEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/viewUsers")
    Observable<UserMainPageEntity> getViewUsers(@Field("userId")String userId,@Field("friendId")String friendId,
                                                @Field("signature") String signature);
    /**
     * Pages the love list for friendId with userId alongside. page and size are ints, so both are
     * always present.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/getLoveList")
    Observable<UserLikeEntity> getLoveList(@Field("userId")String userId,@Field("friendId")String friendId,
                                                   @Field("page")int page, @Field("size") int size,
                                                   @Field("signature") String signature);

    /**
     * Sends a love from userId to friendId and parses the reply as FavoriteUserEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/love")
    Observable<FavoriteUserEntity> loveUser(@Field("userId")String userId,@Field("friendId") String friendId,
                                            @Field("signature") String signature);

    /**
     * The field names userid and createrid are lower case here, unlike the userId used elsewhere.
     * They are sent exactly as written, so the spelling must stay. occuredAt carries timeOfItem
     * and imageUrl carries the images string.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/addPersonalStory")
    Observable<NormalEntity> addPersonalStory(@Field("title")String title, @Field("content") String content,
                                              @Field("occuredAt")String timeOfItem, @Field("userid")String userId,
                                        @Field("address")String address, @Field("imageUrl")String images,
                                        @Field("createrid")String createId, @Field("signature") String signature);

    /**
     * Pages a user's personal stories. page and size are ints, and the reply is
     * FamilyMembersRecordsEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/getPersonalStory")
    Observable<FamilyMembersRecordsEntity> getPersonalStory(@Field("userId")String userId, @Field("page")int page,
                                                            @Field("size")int size, @Field("signature") String signature);

    /**
     * Same UserLikeEntity reply as getLoveList, but with no friendId field, so the list concerns
     * userId alone.
     */
    @FormUrlEncoded
    @POST("app/rest/personalStory/getMyLoveList")
    Observable<UserLikeEntity> getMyLoveList(@Field("userId")String userId, @Field("page")int page,
                                                       @Field("size")int size, @Field("signature") String signature);

    /**
     * First of five methods that post to the same updData path with different field sets. Each
     * sends only the fields it declares, minus any that are null. This one sends name, sex,
     * bornAt, seniority, both addresses, tang and need.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<UpDataEntity> updateUserProfile(@Field("userId") String userId, @Field("name") String userName,
                                               @Field("sex") String sex, @Field("bornAt") String bornAt,
                                               @Field("seniority") String seniority, @Field("bornAddress") String bornAddress,
                                               @Field("presentAddress") String presentAddress, @Field("tang") String tang,
                                               @Field("need") String need, @Field("signature") String signature);

    /**
     * updData again, this time with rank and the shizu field, fed from needSave, in place of sex
     * and bornAt. The field order differs from updateUserProfile, which affects only the layout of
     * the body.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<UpDataEntity> updateUserFamilyInfo(@Field("userId") String userId, @Field("name") String userName,
                                               @Field("seniority") String seniority, @Field("presentAddress") String presentAddress,
                                               @Field("bornAddress") String bornAddress, @Field("tang") String tang,
                                                  @Field("rank") String rank,@Field("shizu") String needSave,
                                                  @Field("signature") String signature);

    /**
     * updData with the genealogy subset: bornAddress, rank, seniority, tang and shizu, fed here
     * from the surnames parameter.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<UpDataEntity> updateUserGenealogy(@Field("userId")String userId, @Field("bornAddress")String bornAddress,
                                                 @Field("rank")String rank, @Field("seniority")String seniority,
                                                 @Field("tang")String tang, @Field("shizu")String surnames,
                                                 @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<UpDataEntity> updateUserDetails(@Field("userId")String userId,@Field("name")String userName,
                                               @Field("familyName") String userTang,
                                               @Field("headimgurl")String headPortraitUrl,
                                               @Field("cardAvatar")String idCardFrontUrl,
                                               @Field("sex")String sex,
                                               @Field("presentAddress")String presentAddress,
                                               @Field("occupationId") String occupationName,
                                               @Field("intro")String info,@Field("bornAt")String bornAt,
                                               @Field("addressDetail")String region, @Field("signature") String signature);

    /**
     * updData with the widest field set in this group. It sends occupation where updateUserDetails
     * sends occupationId. Null entries are left out of the form.
     */
    @FormUrlEncoded
    @POST("app/rest/login/updData")
    Observable<UpDataEntity> updateUserInfo(@Field("userId") String userId, @Field("name") String userName,
                                            @Field("familyName") String familyName, @Field("headimgurl") String headimgurl,
                                            @Field("sex") String sex, @Field("presentAddress") String presentAddress,
                                            @Field("bornAddress") String bornAddress, @Field("bornAt") String bornAt,
                                            @Field("intro") String intro, @Field("rank") String rank,
                                            @Field("seniority") String seniority, @Field("occupation") String occupation,
                                            @Field("signature") String signature);

    /**
     * Sends userId with friendId, mobile and the card number num to getCardinfo. The data is a
     * UserInfoEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/login/getCardinfo")
    Observable<NormalEntity<UserInfoEntity>> getCardInfo(@Field("userId") String userId,
                                              @Field("friendId") String friendId, @Field("mobile") String mobile,
                                                 @Field("num") String cardNum, @Field("signature") String signature);

    /**
     * Takes the same four inputs as getCardInfo but posts to cardInfoShare and reads a raw
     * NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/login/cardInfoShare")
    Observable<NormalEntity> shareCardInfo(@Field("userId") String userId, @Field("friendId") String friendId,
                                             @Field("mobile") String mobile, @Field("num") String cardNum,
                                           @Field("signature") String signature);

    /**
     * lastUpdateTime is a boxed Long, so null leaves it out of the form, while a value such as 42L
     * goes out as lastUpdateTime=42. The data is a list of NewFriendEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/friendList")
    Observable<NormalEntity<List<NewFriendEntity>>> getFriendList(@Field("userId") String userId, @Field("lastUpdateTime") Long lastUpdateTime,
                                                                  @Field("signature") String signature);

    /**
     * Sends userId, otherUserId and the verification text, taken from newInfo and sent as
     * verificationNew, to addFriend.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addFriend")
    Observable<NormalEntity> addFriend(@Field("userId") String userId, @Field("otherUserId") String otherUserId,
                                       @Field("verificationNew") String newInfo, @Field("signature") String signature);

    /**
     * Sets the remark text that userId keeps for otherUserId.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/updRemark")
    Observable<NormalEntity> updateFriendRemark(@Field("userId") String userId, @Field("otherUserId") String otherUserId,
                                                @Field("remark") String remark, @Field("signature") String signature);

    /**
     * Searches by mobile or by number, sent as num. The data is a single UserInfoEntity rather
     * than a list.
     */
    @FormUrlEncoded
    @POST("app/rest/login/friendsSearch")
    Observable<NormalEntity<UserInfoEntity>> searchFriends(@Field("userId") String userId, @Field("mobile") String phone,
                                               @Field("num") String friendNumber, @Field("signature") String signature);

    /**
     * Sends userId and an id to deleteFriends and reads a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/deleteFriends")
    Observable<NormalEntity> deleteFriends(@Field("userId") String userId, @Field("id") String id,
                                           @Field("signature") String signature);

    /**
     * Lists applications for the user as NewAddFriendEntity items inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/applyList")
    Observable<NormalEntity<List<NewAddFriendEntity>>> getApplyList(@Field("userId") String userId,
                                                          @Field("signature") String signature);

    /**
     * Accepts one application by its id. rejectApply takes the same single id for the opposite
     * action, and neither sends a userId.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/consentApply")
    Observable<NormalEntity> consentApply(@Field("id") String id, @Field("signature") String signature);

    /**
     * Sends only the application id and signature to rejectApply.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/rejectApply")
    Observable<NormalEntity> rejectApply(@Field("id") String id, @Field("signature") String signature);

    /**
     * Posts userId to dailyAttendance and parses the reply as DailyAttendanceEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/dailyAttendance")
    Observable<DailyAttendanceEntity> getDailyAttendance(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Posts userId to assignmentDay and parses the reply as TaskDailyEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/assignmentDay")
    Observable<TaskDailyEntity> getAssignmentDay(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Sends the same fields as addCurriculumVitae, plus userExperienceId taken from the id
     * parameter, to updCurriculumVitae.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/updCurriculumVitae")
    Observable<CurriculumVitaeEntity> updateCurriculumVitae(@Field("userId") String userId, @Field("name") String name,
                                                            @Field("startTime") String startTime,@Field("endTime") String endTime,
                                                            @Field("type") String type, @Field("grade") String grade,
                                                            @Field("positions") String positions, @Field("userExperienceId") String id,
                                                            @Field("signature") String signature);

    /**
     * Deletes an experience record by userExperienceId alone. No userId is sent.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/delCurriculumVitae")
    Observable<CurriculumVitaeEntity> deleteCurriculumVitae(@Field("userExperienceId") String id,
                                                    @Field("signature") String signature);

    /**
     * Adds an experience record. startTime and endTime are Strings in whatever format the caller
     * builds, and a null grade or positions is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addCurriculumVitae")
    Observable<CurriculumVitaeEntity> addCurriculumVitae(@Field("userId") String userId, @Field("name") String name,
                                                  @Field("startTime") String startTime,@Field("endTime") String endTime,
                                                  @Field("type") String type, @Field("grade") String grade,
                                                  @Field("positions") String positions, @Field("signature") String signature);

    /**
     * Sends a photo reference as a String together with userExperienceId to vCertification.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/vCertification")
    Observable<CurriculumVitaeEntity> certifyCurriculumVitae(@Field("userId") String userId, @Field("photo") String photo,
                                                             @Field("userExperienceId") String id,
                                                             @Field("signature") String signature);

    /**
     * Sends the user id and a state string to auditedInformation and parses the reply as
     * IdCardEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/auditedInformation")
    Observable<IdCardEntity> getAuditedInformation(@Field("userId") String id, @Field("state") String state,
                                                   @Field("signature") String signature);

    /**
     * Submits userName, idCard and three image fields: front, reverse and photo. Each image field
     * is a String rather than file data; file data goes through the multipart methods at the end
     * of this interface.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/certification")
    Observable<MultiEntity> submitCertification(@Field("userId") String userId, @Field("userName") String userName,
                                                @Field("idCard") String idCard, @Field("front") String front,
                                                @Field("reverse") String reverse, @Field("photo") String photo,
                                                @Field("signature") String signature);

    /**
     * Posts userId to ios_switch and parses the reply as CheckEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/ios_switch")
    Observable<CheckEntity> getIosSwitch(@Field("userId") String userId, @Field("signature") String signature);


    /*
    公司
     */

    @FormUrlEncoded
    @POST("app/rest/company/getCompanyListByKeyword")
    Observable<SelectSchoolEntity> getCompanyListByKeyword(@Field("keyword") String keyword,
                                                           @Field("signature") String signature);

	 /**
	  * Sends the card number as cardNum and the password as passWord for the user id to
	  * bindingNumberCard. The reply is a MultiEntity.
	  */
	 @FormUrlEncoded
    @POST("app/rest/Cation/bindingNumberCard")
    Observable<MultiEntity> bindBankCard(@Field("userId") String id, @Field("cardNum") String card,
                                         @Field("passWord") String pwd, @Field("signature") String signature);

    /**
     * The parameter named userId is sent under the field name id, so the form carries id=..., not
     * userId.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/relieveBankCard")
    Observable<MultiEntity> relieveBankCard(@Field("id") String userId, @Field("signature") String signature);


    /**
     * Adds a bank card, sending the branch parameter as bankBranch alongside cardNum and bankName.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/addBankCard")
    Observable<MultiEntity> addBankCard(@Field("userId")String userId, @Field("cardNum") String cardNum,
                                        @Field("bankName") String bankName, @Field("bankBranch") String branch,
                                        @Field("signature") String signature);

    /**
     * Posts userId to bankCard and parses the reply as BankEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/bankCard")
    Observable<BankEntity> getBankCard(@Field("userId") String userId, @Field("signature") String signature);


    @FormUrlEncoded
    @POST("app/rest/common/appConfig")
    Observable<AppConfigEntity> getAppConfig(@Field("signature") String signature);

    /**
     * Posts userId to getProvinceAll and parses the reply as AllCityEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/common/getProvinceAll")
    Observable<AllCityEntity> getAllProvinces(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * id is a boxed Long: null drops the field, while 7L goes out as id=7.
     */
    @FormUrlEncoded
    @POST("app/rest/hd/getConfigById")
    Observable<CommonConfigEntity> getConfigById(@Field("id") Long id, @Field("signature") String signature);


    /******************************************************************************************
     ************************************融云****************************************************
     **************************************************************************************************/
    @FormUrlEncoded
    @POST("app/rest/rongCloud/getConfiguration")
    Observable<ApkConfigEntity> getRongCloudConfiguration(@Field("code")String code,
                                                           @Field("signature") String signature);

    /**
     * userIds is a single String, so several member ids must be joined into one value by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("app/rest/rongCloud/saveGroup")
    Observable<CreateGroupEntity> saveGroup(@Field("userId") String userId, @Field("groupId") String groupId,
                                            @Field("name") String name, @Field("userIds") String userIds,
                                            @Field("signature") String signature);



    /******************************************************************************************
     ************************************个人聊天****************************************************
     **************************************************************************************************/
    @FormUrlEncoded
    @POST("app/rest/friendsChart/getUpdateInfo")
    Observable<SessionListEntity> getChatUpdateInfo(@Field("userId") String userId, @Field("signature") String signature);

    //获取消息列表
    @FormUrlEncoded
    @POST("app/rest/friendsChart/getNewChartContent")
    Observable<ChatListEntity> getNewChatContent(@Field("userId")String userId,@Field("friendId") String friendId,
                                                 @Field("page") Integer page, @Field("size") Integer size,
                                                 @Field("signature") String signature);
    //获取历史消息
    @FormUrlEncoded
    @POST("app/rest/friendsChart/finHistoryChartContent")
    Observable<ChatListEntity> getHistoryChartContent(@Field("userId")String userId,@Field("friendId") String friendId,
                                                      @Field("currentContentId") Integer currentContentId, @Field("size") Integer size,
                                                      @Field("signature") String signature);
    //发送消息
    @FormUrlEncoded
    @POST("app/rest/friendsChart/sendMessage")
    Observable<SendMsgResultEntity> sendChatMessage(@Field("userId")String userId, @Field("friendId") String friendId,
                                              @Field("title") String title, @Field("type") Integer type,
                                              @Field("sourceId") String sourceId, @Field("content") String content,
                                              @Field("viewType") int viewType, @Field("image") String image,
                                              @Field("sendTime") Long sendTime,@Field("signature") String signature);

    /**
     * Posts userId to findCategoryByUserId and parses the reply as RemindTypeEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/findCategoryByUserId")
    Observable<RemindTypeEntity> findReminderCategories(@Field("userId") String userId,
                                                        @Field("signature") String signature);
    /**
     * Adds a category by name. The reply has the same RemindTypeEntity type as the listing call,
     * so one parser serves both.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/addCategory")
    Observable<RemindTypeEntity> addReminderCategory(@Field("userId") String userId, @Field("name") String name,
                                                      @Field("signature") String signature);
    /**
     * Deletes a reminder category by id, sending the owning userId alongside.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/deleteCategoryById")
    Observable<NormalEntity> deleteReminderCategory(@Field("userId") String userId, @Field("id") String id,
                                                     @Field("signature") String signature);
    /**
     * Pages reminders in one category. page and size are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/findByUserIdAndType")
    Observable<RemindEntity> findRemindersByType(@Field("userId") String userId, @Field("category") String category,
                                                 @Field("page") int page, @Field("size") int size,
                                                 @Field("signature") String signature);
    /**
     * id is a boxed Integer, so null leaves it out while 5 sends id=5. top and sex are ints and
     * always sent. The data is the inner RemindEntity.DataBean, not a whole RemindEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/addReminder")
    Observable<NormalEntity<RemindEntity.DataBean>> addReminder(@Field("userId") String userId, @Field("name") String name,
                                                 @Field("category") String category, @Field("reminderType") String reminderType,
                                                 @Field("reminderTime") String reminderTime, @Field("top") int top,
                                                 @Field("description") String description, @Field("id") Integer id,
                                                 @Field("sex") int sex,@Field("signature") String signature);
    /**
     * Deletes one reminder by id, with userId sent alongside.
     */
    @FormUrlEncoded
    @POST("app/rest/familyReminder/deleteReminderById")
    Observable<NormalEntity> deleteReminderById(@Field("userId") String userId, @Field("id") String id,
                                               @Field("signature") String signature);

    /**
     * Pages the contract list. size comes before page in both the parameters and the body.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/getContractList")
    Observable<NewContachEntity> getContacts(@Field("userId") String userId, @Field("size") int size,
                                                 @Field("page") int page,@Field("signature") String signature);

    /**
     * Same parameter set and NewContachEntity reply as getContacts, posted to
     * getContractFriendList.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/getContractFriendList")
    Observable<NewContachEntity> getPhoneContacts(@Field("userId") String userId, @Field("size") int size,
                                                       @Field("page") int page, @Field("signature") String signature);

    /**
     * Searches contracts by keyword with paging. A null keyword drops that field, while size and
     * page are always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/contracts/queryContracts")
    Observable<NewContachEntity> searchContacts(@Field("userId") String userId, @Field("keyword") String keyword,
                                                  @Field("size") int size, @Field("page") int page,
                                                  @Field("signature") String signature);

    /**
     * Sends userId and a type to getDictByType and parses the reply as DictListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/common/getDictByType")
    Observable<DictListEntity> getDictByType(@Field("userId") String userId, @Field("type") String type,
                                             @Field("signature") String signature);
    /**
     * Fills the same DictListEntity type that getDictByType returns, so both can share one parser.
     */
    @FormUrlEncoded
    @POST("app/rest/search/getHotWords")
    Observable<DictListEntity> getHotWords(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Pages the user's package by type. page and size are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userPackage/myPackage")
    Observable<CangKuEntity> getMyPackage(@Field("userId") String userId, @Field("type") String type,
                                           @Field("page") int page, @Field("size") int size,
                                          @Field("signature") String signature);
    /**
     * Posts userId to familyAffection/my and parses the reply as MineInfoEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/my")
    Observable<MineInfoEntity> getMyAffectionInfo(@Field("userId") String userId,
                                                  @Field("signature") String signature);

    /**
     * page and size are boxed Integers, so a null one is dropped from the form rather than sent as
     * zero.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/growLogs")
    Observable<GrowListEntity> getGrowLogs(@Field("userId") String userId, @Field("state") String state,
                                           @Field("page") Integer page, @Field("size") Integer size,
                                           @Field("signature") String signature);

    /**
     * jiatingId is a primitive int and so is always part of the request.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/getFamilyTreeListByJiatingId")
    Observable<FamilyTreeListBean> getFamilyTreeListByJiatingId(@Field("userId") String userId,
                                                                @Field("jiatingId") int jiatingId,
                                                                @Field("signature") String signature);

    /**
     * Posts to neo4j/rest/node/addIndividual, which resolves under the same base URL as the
     * app/rest paths. genealogyId is a boxed Long, so null omits it. alive, gender and keyNode go
     * out as Strings.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addIndividual")
    Observable<FamilyTreeEntity> addIndividual(@Field("userId") String userId, @Field("genealogyId") Long genealogyId,
                                               @Field("name") String name, @Field("familyName") String familyName,
                                               @Field("alive") String alive, @Field("gender") String gender,
                                               @Field("bornAt") String bornAt, @Field("address") String address,
                                               @Field("mobile") String mobile, @Field("keyNode") String keyNode,
                                               @Field("seniority") String seniority, @Field("idAddress") String idAddress,
                                               @Field("images") String images, @Field("signature") String signature);
    /**
     * Removes individualId from genealogyId. Both are boxed Longs and are omitted when null.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/removeNode")
    Observable<NormalEntity> deleteIndividual(@Field("userId") String userId, @Field("genealogyId") Long genealogyId,
                                                @Field("individualId") Long individualId,
                                                @Field("signature") String signature);

    /**
     * Updates a node with many String fields, each left out when null. educationLevel and ranking
     * are ints, so every update sends a number for them, and the caller must supply one.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/updateNode")
    Observable<NormalEntity> updateIndividual(@Field("userId") String userId,
                                        @Field("individualId") Long individualId, @Field("name") String name,
                                        @Field("familyName") String familyName,@Field("alive") String alive,
                                        @Field("bornAt") String bornAt, @Field("address") String address,
                                        @Field("mobile") String mobile, @Field("diedAt") String diedAt,
                                        @Field("gender")String gender, @Field("idCard")String idCard,
                                        @Field("idAddress")String idAddress, @Field("school")String school,
                                        @Field("educationLevel")int eduLevel, @Field("company")String company,
                                        @Field("tombAddress")String tombAddress, @Field("introduction")String intro,
                                        @Field("deprecatedName") String deprecatedName,
                                        @Field("posthumousName") String posthouName,
                                        @Field("fatherRelationship") String fatherRelationship,
                                        @Field("ranking") int ranking,@Field("seniority") String seniority,
                                        @Field("formalName") String formalName,
                                        @Field("signature") String signature);

    /**
     * Fetches memorial data for one individual by boxed Long id. The data is a
     * FamilyMembersJinianBean.
     */
    @FormUrlEncoded
    @POST("app/rest/jibai/getMemorials")
    Observable<NormalEntity<FamilyMembersJinianBean>> getMemorials(@Field("individualId") Long individualId,
                                                                   @Field("signature") String signature);

    /**
     * Sends userId, mobile, dialingCode and verificationCode to associatedMobile.
     */
    @FormUrlEncoded
    @POST("app/rest/login/associatedMobile")
    Observable<NormalEntity> bindPhone(@Field("userId") String userId, @Field("mobile") String mobile,
                                             @Field("dialingCode") String dialingCode,
                                             @Field("verificationCode") String verificationCode,
                                             @Field("signature") String signature);

    /**
     * Links a WeChat identity to a mobile number, sending unionId, nickname, headimgurl and sex.
     * It returns WxJudeEntity like the other WeChat calls.
     */
    @FormUrlEncoded
    @POST("app/rest/login/aLink")
    Observable<NormalEntity<WxJudeEntity>> bindWeChat(@Field("mobile") String mobile, @Field("unionId") String unionId,
                                                            @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
                                                            @Field("sex") String sex,@Field("signature") String signature);

    /**
     * id is a primitive int and so is always sent to receiveFb.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/receiveFb")
    Observable<NormalEntity> receiveFeedback(@Field("userId") String userId, @Field("id") int id,
                                             @Field("signature") String signature);

    /**
     * Sends userId and familyName to getAnonymousUser and parses the reply as AnonymousUserEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/tags/getAnonymousUser")
    Observable<AnonymousUserEntity> getAnonymousUser(@Field("userId") String userId,
                                                     @Field("familyName") String familyName,
                                                     @Field("signature") String signature);

    /**
     * Sends userId and a String id to setIndividualMobile and reads a raw NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/setIndividualMobile")
    Observable<NormalEntity> setIndividualMobile(@Field("userId") String userId,
                                                     @Field("id") String id,
                                                     @Field("signature") String signature);


    /**
     * Posts userId to homeCountMessage and parses the data as AllMessageEntity inside
     * NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMessage/homeCountMessage")
    Observable<NormalEntity<AllMessageEntity>> getHomeCountMessage(@Field("userId") String userId, @Field("signature") String signature);


    /**
     * Posts genealogyId, sourceId, targetId and relationName to the addRelationShip path and reads
     * a FamilyTreeEntity. No userId field is sent.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addRelationShip")
    Observable<FamilyTreeEntity> deleteRelation(@Field("genealogyId") Long genealogyId, @Field("sourceId") Long sourceId,
                                         @Field("targetId") Long targetId, @Field("relationName") String relationName,
                                                 @Field("signature") String signature);

    /**
     * Overload of addIndividual. The longer parameter list selects this method at compile time,
     * and it posts to addNodeAndRelationShip, sending sourceId, targetId and relationName with the
     * node fields. educationLevel and ranking are ints and always sent.
     */
    @FormUrlEncoded
    @POST("neo4j/rest/node/addNodeAndRelationShip")
    Observable<FamilyTreeEntity> addIndividual(@Field("userId") String userId, @Field("genealogyId") Long genealogyId, @Field("sourceId") Long sourceId,
                                    @Field("targetId") Long targetId, @Field("relationName") String relationName,
                                    @Field("name") String name, @Field("familyName") String familyName,
                                    @Field("alive") String alive, @Field("gender") String gender,
                                    @Field("bornAt") String bornAt, @Field("address") String address,
                                    @Field("mobile") String mobile, @Field("diedAt") String diedAt,
                                    @Field("idCard") String idCard, @Field("idAddress") String idAddress,
                                    @Field("school") String school, @Field("educationLevel") int eduLevel,
                                    @Field("company") String company, @Field("tombAddress") String tombAddress,
                                    @Field("introduction") String intro,
                                    @Field("deprecatedName") String deprecatedName,
                                    @Field("posthumousName") String posthouName,
                                    @Field("fatherRelationship") String fatherRelationship,
                                    @Field("ranking") int ranking, @Field("seniority") String seniority,
                                    @Field("formalName") String formalName,
                                    @Field("signature") String signature);

    /**
     * Sends a caller-built RequestBody as the JSON body. The header fixes Content-Type as UTF-8
     * JSON, and no separate signature parameter exists here, unlike the form methods. The leading
     * slash resolves the path from the host root.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("/app/rest/contracts/uploadContracts")
    Observable<NormalEntity> uploadContracts(@Body RequestBody body);

    /**
     * Same JSON body pattern as uploadContracts. It is also rooted at the host because of the
     * leading slash.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("/app/rest/familyClan/saveZlsData")
    Observable<NormalEntity> saveZlsData(@Body RequestBody body);

    /**
     * Sends appId, subjectType and subjectId, all as Strings, to saveAppData.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveAppData")
    Observable<NormalEntity> saveAppData(@Field("userId") String userId, @Field("appId") String appId,
                                            @Field("subjectType") String subjectType, @Field("subjectId") String subjectId,
                                            @Field("signature") String signature);
    /**
     * Sends a title and content for an appId. The reply is FcNormalEntity rather than
     * NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveAppDataOther")
    Observable<FcNormalEntity> saveOtherAppData(@Field("userId") String userId, @Field("appId") String appId,
                                            @Field("title") String title, @Field("content") String content,
                                            @Field("signature") String signature);
    /**
     * appId is a primitive long and always sent, while a null keyword is dropped from the form.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getAppDataList")
    Observable<FcAppDataEntity> getClanAppDataList(@Field("userId") String userId, @Field("appId") long appId,
                                                   @Field("keyword") String keyword, @Field("page") int page,
                                                   @Field("size") int size, @Field("signature") String signature);

    /**
     * Deletes one item by a primitive long id, which is always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/deleteAppDataById")
    Observable<NormalEntity> deleteAppDataById(@Field("userId") String userId, @Field("id") long id,
                                                   @Field("signature") String signature);

    /**
     * clanId is sent under the field name familyClanId. The data is a list of FcAddManagerBean.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getRoleList")
    Observable<NormalEntity<List<FcAddManagerBean>>> getClanRoleList(@Field("userId") String userId,
                                                         @Field("familyClanId") long clanId,
                                                         @Field("signature") String signature);

    /**
     * Sends the user and the familyClanId to completeTask and parses the reply as QiFuEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/completeTask")
    Observable<QiFuEntity> completeClanTask(@Field("userId") String userId,@Field("familyClanId") long clanId,
                                            @Field("signature") String signature);

    /**
     * roleId and memberId are longs and always present in the form.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/changeRole")
    Observable<NormalEntity> changeClanRole(@Field("userId") String userId, @Field("roleId") long roleId,
                                            @Field("memberId") long memberId, @Field("signature") String signature);

    /**
     * page and size are boxed Integers, so null drops them from the request.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myTalk")
    Observable<TopicListEntity> getMyTalks(@Field("userId")String userId, @Field("page")Integer page,
                                           @Field("size")Integer size, @Field("signature") String signature);

    /**
     * The parameter named residence is sent as familyClanId. familyClanId, id and top are
     * primitives and always sent, so the caller must pass a number for each, while null Strings
     * such as videoUrl are dropped.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveState")
    Observable<FcNormalEntity> saveState(@Field("userId") String userId, @Field("familyClanId") long residence,
                                         @Field("id") long id, @Field("title") String title, @Field("top") int top,
                                         @Field("type") String type, @Field("state") String state,
                                         @Field("content") String content, @Field("images") String images,
                                         @Field("videoCoverUrl") String videoCoverUrl, @Field("videoUrl") String videoUrl,
                                         @Field("signature") String signature);

    /**
     * Same parameters and FcNormalEntity reply as saveState, posted to editState instead.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/editState")
    Observable<FcNormalEntity> editClanState(@Field("userId") String userId, @Field("familyClanId") long residence,
                                         @Field("id") long id, @Field("title") String title, @Field("top") int top,
                                         @Field("type") String type, @Field("state") String state,
                                         @Field("content") String content, @Field("images") String images,
                                         @Field("videoCoverUrl") String videoCoverUrl, @Field("videoUrl") String videoUrl,
                                         @Field("signature") String signature);

    /**
     * snapshotId is a primitive long sent under stateId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateById")
    Observable<TopicDetailEntity> getClanStateById(@Field("userId")String userId,@Field("stateId")long snapshotId,
                                                   @Field("signature") String signature);
    /**
     * Same path as getClanStateById, but the item is named by a String newsId field instead of
     * stateId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateById")
    Observable<TopicDetailEntity> getClanStateByNews(@Field("userId")String userId,@Field("newsId")String snapshotId,
                                                     @Field("signature") String signature);

    /**
     * currentId, page and size are boxed Integers, so any of them can be null and left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClanChat/getNewChatContent")
    Observable<GroupChatMsgListEntity> getNewClanChatContent(@Field("userId")String userId,
                                                             @Field("familyClanId") String id,
                                                             @Field("currentId") Integer currentContentId,
                                                             @Field("page")Integer page, @Field("size")Integer size,
                                                             @Field("signature") String signature);

    /**
     * Same fields as getNewClanChatContent, posted to finHistoryChatContent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClanChat/finHistoryChatContent")
    Observable<GroupChatMsgListEntity> getHistoryChatContent(@Field("userId")String userId,
                                                             @Field("familyClanId") String id,
                                                             @Field("currentId") Integer currentContentId,
                                                             @Field("page")Integer page, @Field("size")Integer size,
                                                             @Field("signature") String signature);

    /**
     * targetId, type and sendTime are boxed and omitted when null, but viewType is an int and
     * always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClanChat/sendMessage")
    Observable<SendMsgResultEntity> sendClanChatMessage(@Field("userId")String userId, @Field("familyClanId") String id,
                                              @Field("targetId")Long targetId, @Field("title") String title,
                                              @Field("type") Integer type,
                                              @Field("sourceId") String sourceId, @Field("content") String content,
                                              @Field("viewType") int viewType, @Field("image") String image,
                                              @Field("sendTime") Long sendTime, @Field("signature") String signature);

    /**
     * Pages the user's comments. A null page or size is left out.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myComment")
    Observable<MyCommentListEntity> getMyComments(@Field("userId") String userId,
                                                  @Field("page") Integer page, @Field("size") Integer size,
                                                  @Field("signature") String signature);

    /**
     * Several parameter names differ from their fields. commenName is sent as familyName, neverId
     * as experienceId, sex as gender, region as userAddress, code as userAddressCode and rCode as
     * originAddressCode.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/updateMyCard")
    Observable<NormalEntity> updateMyCard(@Field("userId")String userId,@Field("familyName") String commenName,
                                  @Field("userName") String userName, @Field("userIntroduction")String intro,
                                  @Field("userCompany")String company, @Field("userJob")String job,
                                  @Field("experienceId")String neverId,@Field("gender") String sex,
                                  @Field("userAddress")String region, @Field("userAddressCode") String code,
                                  @Field("originAddressCode")String rCode, @Field("signature") String signature);

    /**
     * Pages states by a type string. page and size are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStatesByType")
    Observable<TopicListEntity> getStatesByType(@Field("userId")String userId,@Field("type")String type,
                                                @Field("page") int page,@Field("size") int size,
                                                @Field("signature") String signature);

    /**
     * clanId is a primitive long sent as familyClanId, and the user parameter uId is sent as
     * userId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateList")
    Observable<FcDynamiEntity> getClanStateList(@Field("userId") String uId,@Field("familyClanId") long clanId,
                                                @Field("type") String type,@Field("page") int page,
                                                @Field("size") int size,
                                                @Field("signature") String signature);

    /**
     * familyClanId and parentId are Strings here, unlike the long clan ids elsewhere, so a null
     * parentId is left out.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getZlsList")
    Observable<ZiLiaoEntity> getZlsList(@Field("familyClanId") String clanId,
                                                             @Field("userId") String userId,
                                                             @Field("parentId") String parentId,
                                                             @Field("keyword") String keyword,
                                                             @Field("page") int page, @Field("size") int size,
                                                             @Field("signature") String signature);

    /**
     * stateId, parentId and commentId are longs and always sent, so the caller passes a number for
     * all three. The reply is DynamicZanEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/addStateComment")
    Observable<DynamicZanEntity> addClanStateComment(@Field("userId") String userId,@Field("title") String title,
                                                   @Field("images") String images,@Field("content") String content,
                                                   @Field("type") String type,@Field("stateId") long id,
                                                   @Field("parentId") long parentId,@Field("commentId") long commentId,
                                            @Field("signature") String signature);

    /**
     * Same path and fields as addClanStateComment, but the reply is parsed as
     * CommentOperateEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/addStateComment")
    Observable<CommentOperateEntity> addClanStateCommentByState(@Field("userId")String userId,@Field("title")String title,
                                                     @Field("images")String images,@Field("content")String content,
                                                     @Field("type")String type,@Field("stateId")long id,
                                                     @Field("parentId")long parentId,
                                                     @Field("commentId")long commentId,
                                               @Field("signature") String signature);

    /**
     * Same path as the two methods above, but sends a String newsId in place of stateId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/addStateComment")
    Observable<CommentOperateEntity> addStateCommentByNews(@Field("userId")String userId,@Field("title")String title,
                                                     @Field("images")String images,@Field("content")String content,
                                                     @Field("type")String type,@Field("newsId")String id,
                                                     @Field("parentId")long parentId,
                                                     @Field("commentId")long commentId,
                                               @Field("signature") String signature);


    /**
     * Deletes commentId within familyClanId. Both are longs and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/deleteStateCommentById")
    Observable<NormalEntity> deleteStateCommentById(@Field("userId")String userId,@Field("familyClanId")long clanId,
                                                    @Field("commentId")long commentId,
                                            @Field("signature") String signature);

    /**
     * commentId is a boxed Long, so null omits it from the form.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/commentsLike")
    Observable<CommentOperateEntity> likeClanComment(@Field("userId")String userId,@Field("commentId") Long commentId,
                                                    @Field("signature") String signature);

    /**
     * newsId is a long here, unlike the String newsId in addStateCommentByNews and
     * getClanStateByNews.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateCommentById")
    Observable<CommentListEntity> getStateCommentsByNews(@Field("userId") String userId,@Field("newsId")long id,
                                                         @Field("commentId")long commentId,@Field("page") int page,
                                                         @Field("size") int size,
                                                         @Field("signature") String signature);

    /**
     * Same path as getStateCommentsByNews, keyed by stateId instead of newsId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateCommentById")
    Observable<CommentListEntity> getStateCommentsByState(@Field("userId") String userId,@Field("stateId")long id,
                                                          @Field("commentId")long commentId,@Field("page") int page,
                                                          @Field("size") int size,
                                                          @Field("signature") String signature);

    /**
     * Same path, fields and CommentListEntity reply as getStateCommentsByState.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getStateCommentById")
    Observable<CommentListEntity> getStateCommentList(@Field("userId") String userId,@Field("stateId")long id,
                                                      @Field("commentId")long commentId,@Field("page") int page,
                                                      @Field("size") int size,
                                                      @Field("signature") String signature);

    /**
     * The name parameter is sent as keyword and clanId as sourceId. page and size are ints and
     * always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getActivityList")
    Observable<ActListEntity> getActivityList(@Field("userId") String userId, @Field("keyword")String name,
                                              @Field("status")String status, @Field("sourceId")String clanId,
                                              @Field("direction") String direction, @Field("page") int page,
                                              @Field("size") int size,
                                              @Field("signature") String signature);
    /**
     * The activity id is a primitive int. The data is ActBeanEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getActivityById")
    Observable<NormalEntity<ActBeanEntity>> getActivityById(@Field("userId") String userId,
                                                            @Field("id")int id,
                                                            @Field("signature") String signature);

    //阅读量
    @FormUrlEncoded
    @POST("app/rest/sys/statistics/statisticsVisitData")
    Observable<NormalEntity> statisticsVisitData(@Field("userId") String userId, @Field("operate") String effectType,
                                                 @Field("url") String url, @Field("obj_id") String objId,
                                                 @Field("action") String actionType,
                                                 @Field("device_id") String deviceId,@Field("signature") String signature);

    /**
     * parentId and commentId are longs and always sent, while sourceId and sourceType are Strings
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/addComment")
    Observable<NormalEntity<ActReplyEntity>> addActivityComment(@Field("userId") String userId,@Field("title") String title,
                                                         @Field("content") String content,@Field("parentId") long parentId,
                                                         @Field("commentId") long commentId,@Field("type") String type,
                                                         @Field("sourceId") String sourceId,@Field("sourceType") String sourceType,
                                                         @Field("signature") String signature);
    /**
     * Posts to the same addComment path as addActivityComment with fewer fields: no title or
     * parentId. commentId here is a String, so null omits it.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/addComment")
    Observable<NormalEntity<ActReplyEntity>> addActivityReply(@Field("userId") String userId,
                                                @Field("content") String content, @Field("type") String type,
                                                @Field("sourceId") String sourceId, @Field("sourceType") String sourceType,
                                                @Field("commentId") String commentId,@Field("signature") String signature);

    /**
     * commentId is a String, so a null value leaves the field out.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/commentsLike")
    Observable<NormalEntity<ActReplyEntity>> likeActivityComment(@Field("userId") String userId,
                                                                  @Field("commentId") String commentId,
                                                                  @Field("signature") String signature);

    /**
     * The parameter named commentId is sent as sourceId, and type as sourceType.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getCommentList")
    Observable<ActReplyListEntity> getActivityCommentList(@Field("userId")String userId,
                                                          @Field("sourceId")String commentId,
                                                          @Field("sourceType")String type, @Field("page")int page,
                                                          @Field("size")int size,
                                                          @Field("signature") String signature);

    /**
     * commentId is a String here, so null drops it from the form.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getReplayList")
    Observable<ActReplyListEntity> getActivityReplyList(@Field("userId")String userId,@Field("commentId")String commentId,
                                                        @Field("page")int page, @Field("size")int size,
                                                        @Field("signature") String signature);

    /**
     * Same path as getActivityReplyList, but commentId is an int, so the field is always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getReplayList")
    Observable<ActReplyListEntity> getActivityReplyListByCommentId(@Field("userId")String userId,@Field("commentId")int commentId,
                                                        @Field("page")int page, @Field("size")int size,
                                                        @Field("signature") String signature);

    /**
     * activityId and status are longs and always present, while remark, sex, name and mobile drop
     * out when null.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/addEnrollment")
    Observable<NormalEntity> addActivityEnrollment(@Field("userId")String userId,@Field("activityId") long id,
                                          @Field("status") long status,@Field("remark") String remark,
                                          @Field("sex") String sex,@Field("name") String name,
                                            @Field("mobile") String mobile,@Field("signature") String signature);

    /**
     * activityId is a long and always sent. A null keyword is left out.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getEnrollmentList")
    Observable<ApplyUserListEntity> getEnrollmentList(@Field("userId")String userId,@Field("activityId")long id,
                                                      @Field("keyword")String keyword,@Field("page")int page,
                                                      @Field("size")int size,
                                          @Field("signature") String signature);

    /**
     * Deletes an activity by a primitive long id.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/deleteActivityById")
    Observable<NormalEntity> deleteActivityById(@Field("userId") String userId,@Field("id") long id,
                                                            @Field("signature") String signature);
    /**
     * commentId is a boxed Long, so a null value leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/commendDelete")
    Observable<NormalEntity> deleteActivityComment(@Field("userId") String userId,
                                                    @Field("commentId") Long commentId,
                                                    @Field("signature") String signature);

    /**
     * id is a boxed Long, so null leaves it out of the form, while sourceId and enrollmentLimit
     * are primitives and always sent. contentJson is a JSON string that Retrofit form-encodes like
     * any other value.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/createActivity")
    Observable<NormalEntity> createActivity(@Field("userId") String userId, @Field("id") Long id,
                                            @Field("title") String title, @Field("cover") String cover,
                                            @Field("sourceId") long sourceId, @Field("sourceType") String sourceType,
                                            @Field("contentJson") String contentJson, @Field("status") String status,
                                            @Field("startTime") String startTime, @Field("endTime") String endTime,
                                            @Field("enrollmentLimit") int enrollmentLimit,
                                            @Field("signature") String signature);
    /**
     * id and activityId are boxed Longs. The data is ApplyUserEntity inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/remarkEnrollment")
    Observable<NormalEntity<ApplyUserEntity>> remarkEnrollment(@Field("userId") String userId,@Field("id") Long id,
                                                    @Field("activityId") Long activityId,
                                                    @Field("remark") String remark,
                                                    @Field("signature") String signature);

    /**
     * The keyword is sent under the short field name ch. page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/schoolDim")
    Observable<SelectSchoolEntity> getSchoolDim(@Field("ch") String keyword, @Field("page") int page,
                                                       @Field("size") int size, @Field("signature") String signature);

    /**
     * Pages clan book records by appId, keyword and type. appId is a long and always sent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/queryBook")
    Observable<FcAppDataEntity> queryClanBook(@Field("userId") String userId, @Field("appId") long appId,
                                              @Field("keyword") String keyword, @Field("type") String type,
                                              @Field("page") int page,
                                              @Field("size") int size, @Field("signature") String signature);

    /**
     * Same fields as queryClanBook, posted to queryMemorial.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/queryMemorial")
    Observable<FcAppDataEntity> queryClanMemorial(@Field("userId") String userId, @Field("appId") long appId,
                                                  @Field("keyword") String keyword, @Field("type") String type,
                                                  @Field("page") int page,
                                                  @Field("size") int size, @Field("signature") String signature);

    /**
     * page is a boxed Integer but size is an int, so page can be left out while size is always
     * sent.
     */
    @FormUrlEncoded
    @POST("app/rest/search/querySynthesize")
    Observable<BigSearchListEntity> querySynthesize(@Field("userId") String userId, @Field("keyword") String keyword,
                                                    @Field("page") Integer page, @Field("size") int size,
                                                    @Field("type") String type,
                                                    @Field("signature") String signature);

    /**
     * The zupuAddr parameter is sent under address. The String filters drop out when null.
     */
    @FormUrlEncoded
    @POST("app/rest/search/queryGenealogyLibrary")
    Observable<ZupuListEntity> queryGenealogyLibrary(@Field("keyword") String keyword,
                                                           @Field("address") String zupuAddr,
                                                           @Field("userId") String userId, @Field("type") String type,
                                                           @Field("year") String year, @Field("familyName") String familyName,
                                                           @Field("page") int page,
                                                           @Field("size") int size,
                                                           @Field("signature") String signature);

    /**
     * Each String filter is dropped when null, so only the filters that are set reach the server.
     * page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/search/advancedQueryGenealogyLibrary")
    Observable<ZupuListEntity> advancedQueryGenealogyLibrary(@Field("userId") String userId,
                                                             @Field("keyword") String keyword,
                                                             @Field("address") String address,
                                                             @Field("familyName") String familyName,
                                                             @Field("year") String year,
                                                             @Field("name") String name,
                                                             @Field("firstAncestor") String firstAncestor,
                                                             @Field("tang") String tang,
                                                             @Field("authors") String authors,
                                                             @Field("page") int page,
                                                             @Field("size") int size,
                                                             @Field("signature") String signature);

    /**
     * Sends userId and familyName to getHomeInfo and parses the reply as BigFamilyBaseEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getHomeInfo")
    Observable<BigFamilyBaseEntity> getFamilyNameHomeInfo(@Field("userId") String userId,@Field("familyName") String familyName,
                                           @Field("signature") String signature);


    /**
     * familyClanId and size are boxed and may be omitted by passing null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getRecommendHistory")
    Observable<NameHistoryListEntity> getRecommendHistory(@Field("userId") String userId,
                                                          @Field("familyName") String familyName,
                                                          @Field("familyClanId") Long familyClanId,
                                                          @Field("size") Integer size,
                                                          @Field("signature") String signature);

    /**
     * page and size are boxed Integers here, unlike getNewsByChannel's ints.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getRecommendContent")
    Observable<TopicListEntity> getRecommendContent(@Field("userId") String userId, @Field("familyName") String familyName,
                                                    @Field("type") String type, @Field("page") Integer page,
                                                    @Field("size") Integer size,
                                                    @Field("signature") String signature);

    /**
     * time is a String in whatever format the caller builds, and page and size are boxed.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getTodayHistory")
    Observable<HistoryTodayListEntity> getTodayHistory(@Field("userId") String userId,
                                                       @Field("familyName") String familyName,
                                                       @Field("time") String time,
                                                       @Field("page") Integer page,
                                                       @Field("size") Integer size,
                                                       @Field("signature") String signature);

    /**
     * id is a boxed Integer, so null omits it.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getTodayHistoryById")
    Observable<HistoryTodayDetailEntity> getTodayHistoryById(@Field("userId") String userId,
                                                             @Field("id") Integer id,
                                                             @Field("signature") String signature);

    /**
     * The minType parameter is sent as channelId. page and size are ints.
     */
    @FormUrlEncoded
    @POST("app/rest/news/getNewsByChannel")
    Observable<TopicListEntity> getNewsByChannel(@Field("userId") String userId,@Field("keyword") String keyword,
                                                 @Field("channelId") String minType,@Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("signature") String signature);

    /**
     * type, page and size are all boxed Integers and are dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyName/getRankFamilyClanList")
    Observable<FamilyCLanRankListEntity> getRankFamilyClanList(@Field("userId") String userId,
                                                                   @Field("familyName") String familyName,
                                                                   @Field("type") Integer type,
                                                                   @Field("page") Integer page,
                                                                   @Field("size") Integer size,
                                                                   @Field("signature") String signature);

    //文章转载
    @FormUrlEncoded
    @POST("app/rest/news/spiderContentByUrl")
    Observable<ReprintResultEntity> spiderNewsContent(@Field("userId") String userId,@Field("url") String url,
                                                      @Field("signature") String signature);

    /**
     * id is an int and always sent. The reply reuses ReprintResultEntity from spiderNewsContent.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanStateJSONById")
    Observable<ReprintResultEntity> getClanStateJsonById(@Field("userId") String userId,@Field("id")int id,
                                                      @Field("signature") String signature);

    //发现标签
    @FormUrlEncoded
    @POST("app/rest/tags/getSystemTags")
    Observable<InterestPointListEntity> getSystemTags(@Field("page") int page, @Field("size") int size,
                                                      @Field("type") String type,
                                                      @Field("signature") String signature);
    //判断用户是否已有标签
    @FormUrlEncoded
    @POST("app/rest/tags/judgeUserHaveTags")
    Observable<HavaTagEntity> judgeUserHaveTags(@Field("userId") String userId, @Field("signature") String signature);

    //提交标签
    @FormUrlEncoded
    @POST("app/rest/tags/submitTags")
    Observable<NormalEntity> submitTags(@Field("userId") String userId, @Field("ids") String ids,
                                        @Field("signature") String signature);
    //添加标签
    @FormUrlEncoded
    @POST("app/rest/tags/addTags")
    Observable<NormalEntity> addTags(@Field("userId") String userId, @Field("name") String name,
                                     @Field("signature") String signature);


    /**
     * The field here is lower-case password, not passWord as in the login and payment calls.
     */
    @FormUrlEncoded
    @POST("app/rest/common/checkWeakPassword")
    Observable<CheckPasswordEntity> checkWeakPassword(@Field("password") String pwd,
                                               @Field("signature") String signature);

    /**
     * page and size are Strings, so null leaves them out.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/visitorList")
    Observable<VistorEntity> getVisitorList(@Field("userId") String userId, @Field("page") String page,
                                            @Field("size") String size, @Field("signature") String signature);

    @GET
    Observable<BankStatusEntity> getBankStatus(@Url String url);

    //获取小程序二维码
    @FormUrlEncoded
    @POST("app/rest/appWx/getQrCode")
    Observable<NormalEntity<String>> getQrCode(@Field("page") String page, @Field("scene") String scene,
                                             @Field("xcxCode") String xcxCode, @Field("signature") String signature);

    /**
     * Sends the given parts as a multipart body with no signature field. An empty list leaves the
     * body with no parts, which OkHttp's multipart builder rejects.
     */
    @Multipart
    @POST("app/rest/commonPhotos/uploadImage")
    Observable<NormalEntity<String>> uploadCommonImage(@Part List<MultipartBody.Part> avatar);
    /**
     * Multipart upload to common/uploadImages, parsed as UpLoadMoreImageEntity.
     */
    @Multipart
    @POST("app/rest/common/uploadImages")
    Observable<UpLoadMoreImageEntity> uploadImages(@Part List<MultipartBody.Part> avatar);

    /**
     * Multipart upload whose leading slash roots the path at the host. The reply is
     * UpLoadImageEntity.
     */
    @Multipart
    @POST("/app/rest/common/uploadUserAvatar")
    Observable<UpLoadImageEntity> uploadUserAvatar(@Part List<MultipartBody.Part> avatar);

    /**
     * Multipart upload also rooted at the host, sharing UpLoadImageEntity with uploadUserAvatar.
     */
    @Multipart
    @POST("/app/rest/common/uploadImageVerify")
    Observable<UpLoadImageEntity> uploadVerifyImage(@Part List<MultipartBody.Part> avatar);

    /**
     * Multipart upload to realScene/uploadPhotos, parsed as UpLoadAlbumPhotoEntity.
     */
    @Multipart
    @POST("app/rest/realScene/uploadPhotos")
    Observable<UpLoadAlbumPhotoEntity> uploadScenePhotos(@Part List<MultipartBody.Part> avatar);

    /**
     * page and size are ints and always sent, while type is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/rest/commonPhotos/getPhotosByType")
    Observable<CommonImageEntity> getCommonPhotosByType(@Field("userId") String userId, @Field("type") String type,
                                                        @Field("page") int page, @Field("size") int size,
                                                        @Field("signature") String signature);

    /**
     * The reply type is UpDataEntity, the same type the updData calls return.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAlbums/setCover")
    Observable<UpDataEntity> setAlbumCover(@Field("userId") String userId, @Field("photoId") String photoId,
                                           @Field("albumsId") String albumsId, @Field("signature") String signature);

    /**
     * Multipart upload under the neo4j path, rooted at the host by the leading slash.
     */
    @Multipart
    @POST("/neo4j/rest/node/uploadImage")
    Observable<UpLoadImageEntity> uploadNodeImage(@Part List<MultipartBody.Part> avatar);

}
