/*
 * Declares the Retrofit endpoints for albums, collected photos and album base info. Each method
 * POSTs a form-encoded body, whose field names come from @Field, to a path relative to the
 * Retrofit base URL. It returns an RxJava Observable of the parsed response entity. Every method
 * ends with a signature field, which AlbumApi computes from a map keyed by the same field names.
 * Some methods share a path: three post to saveOrUpdateFamilyAlbums and two to getBaseInfo,
 * differing only in the fields they send.
 */
package cn.beldaria.familytree.api.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlbumApiService {
    /**
     * jiatingId, page and size are ints, which Retrofit writes into the form body as decimal text.
     */
    @POST("app/rest/familyAlbums/getJiatingAlbums")
    @FormUrlEncoded
    Observable<AlbumFamilyListEntity> getJiatingAlbums(@Field("userId") String id, @Field("jiatingId") int jiatingId, @Field("page") int page,
                                                   @Field("size") int size,@Field("signature")String signature);

    /**
     * Listing and saving collected photos use paths under family/familyPhoteCollection rather than
     * familyAlbums.
     */
    @POST("app/rest/family/familyPhoteCollection/listData")
    @FormUrlEncoded
    Observable<AlbumPhotoEntity> listCollectedPhotos(@Field("userId") String id, @Field("page") int page, @Field("size") int size,@Field("signature")String signature);

    @POST("app/rest/familyAlbums/operateFamilyAlbumsPhoto")
    @FormUrlEncoded
    Observable<OperateEntity> operatePhoto(@Field("photoId") String photoId, @Field("userId") String userId, @Field("operate") String operate,@Field("signature")String signature);

    @POST("app/rest/familyAlbums/getOneFamilyAlbums")
    @FormUrlEncoded
    Observable<ManagerAlbumEntity> getOneAlbum(@Field("userId") String userId, @Field("id") String id,@Field("signature")String signature);

    /**
     * type is sent as a string, while page and size are ints.
     */
    @POST("app/rest/familyAlbums/findByUserId")
    @FormUrlEncoded
    Observable<AlbumMineListEntity> findAlbumsByUser(@Field("userId") String userId, @Field("type") String type, @Field("page") int page, @Field("size") int size,@Field("signature")String signature);

    @POST("app/rest/familyAlbums/findByUserIdAndFriendId")
    @FormUrlEncoded
    Observable<AlbumMineListEntity> findAlbumsByUserAndFriend(@Field("userId") String userId, @Field("friendId") String friendId, @Field("type") String type, @Field("page") int page, @Field("size") int size,@Field("signature")String signature);

    @POST("app/rest/familyAlbums/addIntro")
    @FormUrlEncoded
    Observable<NormalEntity> addIntro(@Field("userId") String id, @Field("photoId") String photoId, @Field("intro") String intro, @Field("signature") String signature);

    @POST("app/rest/familyAlbums/viewFamilyAlbums")
    @FormUrlEncoded
    Observable<AlbumDetailEntity> viewAlbum(@Field("userId") String id, @Field("albumsId") String albumsId, @Field("signature")String signature);

    @POST("app/rest/familyAlbums/deleteFamilyAlbums")
    @FormUrlEncoded
    Observable<DeleteEntity> deleteAlbum(@Field("userId") String id, @Field("albumsId") String albumsId,@Field("signature")String signature);

    /**
     * Posts to the same path as createAlbum and createAlbumWithCategory; only this method sends
     * the id field.
     */
    @POST("app/rest/familyAlbums/saveOrUpdateFamilyAlbums")
    @FormUrlEncoded
    Observable<AddAlbumeEntity> updateAlbum(@Field("id") String id, @Field("createUserId") String createUserId, @Field("updatedUserId") String updateUserId,
                                            @Field("name") String name, @Field("intro") String intro, @Field("jurisdiction") String jurisdiction, @Field("password") String viewPwd,
                                            @Field("isShareFamily") int isShareFamily, @Field("signature")String signature);

    @POST("app/rest/familyAlbums/setTop")
    @FormUrlEncoded
    Observable<NormalEntity> setTop(@Field("userId") String id, @Field("id") String albumId, @Field("signature") String signature);

    /**
     * Posts to the same path as getAlbumBaseInfo, adding jiatingId.
     */
    @POST("app/rest/familyAlbums/getBaseInfo")
    @FormUrlEncoded
    Observable<AlbumBaseInfoEntity> getAlbumBaseInfoByFamily(@Field("userId") String id, @Field("jiatingId") int jiatingId,@Field("signature")String signature);

    /**
     * The same path as the method above, sent without jiatingId.
     */
    @POST("app/rest/familyAlbums/getBaseInfo")
    @FormUrlEncoded
    Observable<AlbumBaseInfoEntity> getAlbumBaseInfo(@Field("userId") String id, @Field("signature")String signature);

    /**
     * The boolean doOrCancel is written into the body as "true" or "false".
     */
    @POST("app/rest/family/familyPhoteCollection/save")
    @FormUrlEncoded
    Observable<NormalEntity> collectPhoto(@Field("userId") String id, @Field("photoId") String photoId, @Field("doOrCancel") boolean doOrCancel,@Field("signature")String signature);

    /**
     * picSize is a long and videoDuration an int; both are written as decimal text.
     */
    @POST("app/rest/familyAlbums/savePhoto")
    @FormUrlEncoded
    Observable<NormalEntity> savePhoto(@Field("userId") String id, @Field("albumsId") String albumsId, @Field("imgUrl") String imgUrl, @Field("name") String name,
                                       @Field("videoCover") String coverUrl,
                                       @Field("picSize") long picSize, @Field("videoDuration") int duration,
                                       @Field("signature") String signature);

    /**
     * Carries no id field, unlike updateAlbum on the same path.
     */
    @POST("app/rest/familyAlbums/saveOrUpdateFamilyAlbums")
    @FormUrlEncoded
    Observable<AddAlbumeEntity> createAlbum(@Field("createUserId") String createUserId, @Field("updatedUserId") String updateUserId,
                                            @Field("name") String name, @Field("intro") String intro, @Field("jurisdiction") String jurisdiction, @Field("password") String viewPwd,
                                            @Field("isShareFamily") int isShareFamily,@Field("signature") String signature);

    @POST("app/rest/familyAlbums/findPhotoList")
    @FormUrlEncoded
    Observable<AlbumPhotoEntity> listAlbumPhotos(@Field("userId") String id, @Field("albumsId") String albumsId, @Field("page") int page, @Field("size") int size,@Field("signature") String signature);

    /**
     * Sends jiatingId and category in place of intro, jurisdiction, password and isShareFamily.
     */
    @POST("app/rest/familyAlbums/saveOrUpdateFamilyAlbums")
    @FormUrlEncoded
    Observable<AddAlbumeEntity> createAlbumWithCategory(@Field("createUserId") String createUserId, @Field("updatedUserId") String updateUserId,
                                                        @Field("name") String name, @Field("jiatingId") int jiatingId, @Field("category") String category,
                                                        @Field("signature") String signature);
}
