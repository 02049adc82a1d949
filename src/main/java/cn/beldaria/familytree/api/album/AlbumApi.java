/*
 * Builds and sends signed album requests. Each static method takes the parameter map from
 * NetworkApiHelper and clears it. It then puts in the same values it is about to send and computes
 * a signature from that map with SignUtils.computeSignatureNoNull. Finally it passes the values
 * and the signature to the service returned by getAlbumApi. The map keys are the @Field names
 * declared in AlbumApiService, not the Java parameter names, so the signed set and the form body
 * hold the same keys. Each method returns that service call's Observable directly.
 */
package cn.beldaria.familytree.api.album;

import cn.beldaria.familytree.api.NetworkApiHelper;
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
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

public class AlbumApi {
    public static Observable<NormalEntity> addIntro(String userId, String photoId, String intro){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        // clear() drops any entries already in the map before it is filled, so the signature
        // covers only this request's fields; without it, leftover keys would be signed but not
        // sent.
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("photoId",photoId);
        rawParams.put("intro",intro);
        // The three strings go both into the signature map and into the form fields, so a value
        // changed in one place must be changed in the other.
        return NetworkApiHelper.getInstance().getAlbumApi().addIntro(userId, photoId, intro, SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Creating and updating use one endpoint; this variant sends no id, while updateAlbum adds
     * one.
     */
    public static Observable<AddAlbumeEntity> createAlbum(String createUserId, String userId, String name, String intro, String jurisdiction,String viewPwd, String isShareFamily){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("createUserId",createUserId);
        // Keys follow the server's field names: userId is signed as updatedUserId and viewPwd as
        // password, matching the @Field names in AlbumApiService.createAlbum.
        rawParams.put("updatedUserId",userId);
        rawParams.put("name",name);
        rawParams.put("intro",intro);
        rawParams.put("jurisdiction",jurisdiction);
        rawParams.put("password",viewPwd);
        rawParams.put("isShareFamily",isShareFamily);
        // isShareFamily is signed as the given string but sent as an int, so it must be plain
        // decimal text such as "1". Integer.parseInt throws NumberFormatException for null, empty
        // or non-numeric input before any request is made.
        return NetworkApiHelper.getInstance().getAlbumApi().createAlbum(createUserId,userId, name, intro, jurisdiction, viewPwd, Integer.parseInt(isShareFamily),SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * The album id is signed and sent under the key albumsId.
     */
    public static Observable<DeleteEntity> deleteAlbum(String userId, String albumsId){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("albumsId",albumsId);
        return NetworkApiHelper.getInstance().getAlbumApi().deleteAlbum(userId,albumsId,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * The boolean flag is signed and sent as doOrCancel to the collection save endpoint.
     */
    public static Observable<NormalEntity> collectPhoto(String userId, String photoId, boolean doOrCancel){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("photoId",photoId);
        // String concatenation turns the flag into "true" or "false", the same text Retrofit
        // writes for a boolean @Field, so the signed and sent values match.
        rawParams.put("doOrCancel",""+doOrCancel);
        return NetworkApiHelper.getInstance().getAlbumApi().collectPhoto(userId,photoId,doOrCancel,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Parameters arrive as size then page, but the service takes type, page, size, so the call
     * reorders them. The order of put calls does not matter, because a SortedMap iterates by key.
     */
    public static Observable<AlbumMineListEntity> findAlbumsByUser(String userId, String size, String page, String type){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("type",type);
        rawParams.put("page",page);
        rawParams.put("size",size);
        // page and size are parsed to int only for the request. For example, page "2" and size
        // "20" are signed as "2" and "20" and sent as 2 and 20. Non-numeric text throws
        // NumberFormatException.
        return NetworkApiHelper.getInstance().getAlbumApi().findAlbumsByUser(userId, type, Integer.parseInt(page), Integer.parseInt(size),SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Same as findAlbumsByUser with an extra friendId, posted to the findByUserIdAndFriendId
     * endpoint; here too size comes before page in the parameter list.
     */
    public static Observable<AlbumMineListEntity> findAlbumsByUserAndFriend(String userId,String friendId, String size, String page, String type){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("friendId",friendId);
        rawParams.put("type",type);
        rawParams.put("page",page);
        rawParams.put("size",size);
        return NetworkApiHelper.getInstance().getAlbumApi().findAlbumsByUserAndFriend(userId, friendId,type, Integer.parseInt(page), Integer.parseInt(size),SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Pages through collected photos; unlike the two album-list methods, page comes before size
     * here.
     */
    public static Observable<AlbumPhotoEntity> listCollectedPhotos(String userId,String page,String size){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("page",page);
        rawParams.put("size",size);
        return NetworkApiHelper.getInstance().getAlbumApi().listCollectedPhotos(userId, Integer.parseInt(page), Integer.parseInt(size),SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * The albumId argument is signed and sent under the key albumsId.
     */
    public static Observable<AlbumPhotoEntity> listAlbumPhotos(String userId,String albumId,String page,String size){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("albumsId",albumId);
        rawParams.put("page",page);
        rawParams.put("size",size);
        return NetworkApiHelper.getInstance().getAlbumApi().listAlbumPhotos(userId, albumId, Integer.parseInt(page), Integer.parseInt(size),SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Uses the getBaseInfo endpoint, like getAlbumBaseInfoByFamily, but signs and sends only
     * userId.
     */
    public static Observable<AlbumBaseInfoEntity> getAlbumBaseInfo(String userId){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        return NetworkApiHelper.getInstance().getAlbumApi().getAlbumBaseInfo(userId,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Same endpoint as getAlbumBaseInfo plus jiatingId, which is an int here.
     */
    public static Observable<AlbumBaseInfoEntity> getAlbumBaseInfoByFamily(String userId,int jiatingId){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        // ""+jiatingId gives decimal text, so 12 is signed as "12", the same text Retrofit sends.
        rawParams.put("jiatingId",""+jiatingId);
        return NetworkApiHelper.getInstance().getAlbumApi().getAlbumBaseInfoByFamily(userId,jiatingId,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * page and size arrive as ints, so no parsing can fail; they become strings only for the
     * signature.
     */
    public static Observable<AlbumFamilyListEntity> getJiatingAlbums(String userId, int jiatingId, int page, int size){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("jiatingId",""+jiatingId);
        rawParams.put("page",""+page);
        rawParams.put("size",""+size);
        return NetworkApiHelper.getInstance().getAlbumApi().getJiatingAlbums(userId,jiatingId, page, size,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * The album id is signed and sent under the key id, matching the service field.
     */
    public static Observable<ManagerAlbumEntity> getOneAlbum(String userId, String albumId){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("id",albumId);
        return NetworkApiHelper.getInstance().getAlbumApi().getOneAlbum(userId, albumId,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * operate is passed unchanged to both the map and the form field.
     */
    public static Observable<OperateEntity> operatePhoto(String photoId, String userId, String operate){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("photoId",photoId);
        rawParams.put("userId",userId);
        rawParams.put("operate",operate);
        return NetworkApiHelper.getInstance().getAlbumApi().operatePhoto(photoId,userId, operate,SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Posts to the same create-or-update endpoint as createAlbum. It sends name, jiatingId and
     * category in place of intro, jurisdiction, password and isShareFamily.
     */
    public static Observable<AddAlbumeEntity> createAlbumWithCategory(int jiatingId, String createUserId, String userId, String name, String viewPwd, String category){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("createUserId",createUserId);
        rawParams.put("updatedUserId",userId);
        rawParams.put("name",name);
        rawParams.put("jiatingId",""+jiatingId);
        rawParams.put("category",""+category);
        return NetworkApiHelper.getInstance().getAlbumApi().createAlbumWithCategory(createUserId,userId, name, jiatingId,category, SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * Differs from createAlbum only by also signing and sending id. isShareFamily is parsed the
     * same way and fails the same way on non-numeric text.
     */
    public static Observable<AddAlbumeEntity> updateAlbum(String id, String createUserId, String userId, String name, String intro, String jurisdiction,String viewPwd, String isShareFamily){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("id",id);
        rawParams.put("createUserId",createUserId);
        rawParams.put("updatedUserId",userId);
        rawParams.put("name",name);
        rawParams.put("intro",intro);
        rawParams.put("jurisdiction",jurisdiction);
        rawParams.put("password",viewPwd);
        rawParams.put("isShareFamily",isShareFamily);
        return NetworkApiHelper.getInstance().getAlbumApi().updateAlbum(id,createUserId,userId, name, intro, jurisdiction, viewPwd, Integer.parseInt(isShareFamily),SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * coverUrl and duration are signed and sent under the keys videoCover and videoDuration.
     */
    public static Observable<NormalEntity> savePhoto(String userId, String albumId, String imgUrl, String name, String coverUrl, long picSize, int duration){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("albumsId",albumId);
        rawParams.put("imgUrl",imgUrl);
        rawParams.put("name",name);
        rawParams.put("videoCover",coverUrl);
        // The long picSize and int duration become decimal strings for the signature; for example,
        // picSize 2048 is signed as "2048", matching what Retrofit sends.
        rawParams.put("picSize",""+picSize);
        rawParams.put("videoDuration",""+duration);
        return NetworkApiHelper.getInstance().getAlbumApi().savePhoto(userId, albumId, imgUrl, name, coverUrl, picSize, duration, SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * The id argument is signed and sent under the key id.
     */
    public static Observable<NormalEntity> setTop(String userId, String id){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("id",id);
        return NetworkApiHelper.getInstance().getAlbumApi().setTop(userId, id, SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

    /**
     * The album id is signed and sent under the key albumsId.
     */
    public static Observable<AlbumDetailEntity> viewAlbum(String userId, String albumId){
        SortedMap<String, String> rawParams = NetworkApiHelper.getInstance().getParams();
        rawParams.clear();
        rawParams.put("userId",userId);
        rawParams.put("albumsId",albumId);
        return NetworkApiHelper.getInstance().getAlbumApi().viewAlbum(userId, albumId, SignUtils.getInstance().computeSignatureNoNull(rawParams));
    }

}
