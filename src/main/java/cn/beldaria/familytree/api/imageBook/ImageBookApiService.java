/*
 * Declares the Retrofit calls that ImageBookApi signs and invokes. Each is a form-encoded POST
 * whose @Field names become the body keys, ending with a signature field. Some methods share a
 * path and differ only in the fields they send. createBook, saveBook and updatePayStatus all post
 * to books/create, and listBookPages and listInitialBookPages both post to books/getPages. Each
 * Observable emits the response as its declared entity type, some wrapped in NormalEntity.
 */
package cn.beldaria.familytree.api.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ImageBookApiService {
    /**
     * Sends the full set of book fields. The int fields styleId, pagesCount, width and height are
     * written as decimal text.
     */
    @FormUrlEncoded
    @POST("app/rest/books/create")
    Observable<NormalEntity<AlbumBookEntity>> createBook(@Field("id") String id, @Field("userId") String userId, @Field("name") String name, @Field("style") String style,
                                                         @Field("styleId") int styleId, @Field("pagesCount") int pagesCount, @Field("cover") String cover, @Field("width") int width,
                                                         @Field("height") int height, @Field("signature") String signature);

    /**
     * Posts to the same create path with only id, userId and name, differing from createBook only
     * in the fields it carries.
     */
    @FormUrlEncoded
    @POST("app/rest/books/create")
    Observable<NormalEntity<AlbumBookEntity>> saveBook(@Field("id") String id, @Field("userId") String userId, @Field("name") String name, @Field("signature") String signature);

    /**
     * Same create path again, with payStatus added to the saveBook fields.
     */
    @FormUrlEncoded
    @POST("app/rest/books/create")
    Observable<NormalEntity<AlbumBookEntity>> updatePayStatus(@Field("id") String id, @Field("userId") String userId, @Field("name") String name, @Field("payStatus") String payStatus,
                                                            @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/books/getBookById")
    Observable<NormalEntity<AlbumBookEntity>> getBookById(@Field("userId") String userId, @Field("bookId") String bookId, @Field("signature") String signature);

    /**
     * bookId comes before userId here, and ImageBookApi.deleteBook passes its arguments in this
     * order.
     */
    @FormUrlEncoded
    @POST("app/rest/books/deleteBookById")
    Observable<NormalEntity> deleteBook(@Field("bookId") String bookId, @Field("userId") String userId, @Field("signature") String signature);

    /**
     * id and bgcId are both Long, in first and third place. Callers must keep them apart, since
     * either would type-check in the other's slot.
     */
    @FormUrlEncoded
    @POST("app/rest/books/addPage")
    Observable<NormalEntity> addBookPage(@Field("id") Long id, @Field("bookId") String bookId, @Field("bgcId") Long bgcId, @Field("number") int number, @Field("image") String image, @Field("imageConfig") String imageConfig,
                                         @Field("widgetConfig") String widgetConfig, @Field("fontConfig") String fontConfig, @Field("width") int width, @Field("height") int height,
                                         @Field("signature") String signature);

    /**
     * styleId is a String here, while getStyle and listUserBooks declare it as int. The form body
     * carries text either way.
     */
    @FormUrlEncoded
    @POST("app/rest/books/getModels")
    Observable<AlbumsModelListEntity> listModels(@Field("styleId") String styleId, @Field("modelType") String modelType, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/books/getPages")
    Observable<AlbumsBookPageListEntity> listBookPages(@Field("bookId") String bookId, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/books/getStyles")
    Observable<AlbumStyleListEntity> listStyles(@Field("userId") String userId, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/books/getStyleById")
    Observable<NormalEntity<AlbumStyleEntity>> getStyle(@Field("userId") String userId, @Field("styleId") int styleId, @Field("signature") String signature);

    /**
     * The init field is the only difference from listBookPages on the same getPages path, and
     * ImageBookApi passes "1" for it.
     */
    @FormUrlEncoded
    @POST("app/rest/books/getPages")
    Observable<AlbumsBookPageListEntity> listInitialBookPages(@Field("bookId") String bookId, @Field("init") String initial, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    /**
     * styleId, page and size are ints and go out as their decimal text.
     */
    @FormUrlEncoded
    @POST("app/rest/books/my")
    Observable<AlbumsBookListEntity> listUserBooks(@Field("userId") String userId, @Field("styleId") int styleId, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

}
