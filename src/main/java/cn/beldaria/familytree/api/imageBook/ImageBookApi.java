/*
 * Wraps the photo-book calls of ImageBookApiService: saving, creating and deleting a book, adding
 * a page, updating pay status, and listing books, pages, styles and templates. Every method
 * follows the same order. It takes the parameter map from NetworkApiHelper, clears it, and puts
 * each value under the form field name it will be sent as. It then computes a signature with
 * SignUtils and calls the matching service method with the same values plus that signature.
 * Signing has to finish before the service call, because the signature is one of its arguments.
 */
package cn.beldaria.familytree.api.imageBook;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

public class ImageBookApi {
    /**
     * 保存相册
     *
     * @param id
     * @param userId
     * @param name
     * @return
     */
    public static Observable<NormalEntity<AlbumBookEntity>> saveBook(String id, String userId, String name) {
        // saveBook, createBook and updatePayStatus all reach the same create path. This one signs
        // and sends only id, userId and name.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        // Clearing first drops any entries already in the map, so only this request's three fields
        // are signed.
        params.clear();
        params.put("id", id);
        params.put("userId", userId);
        params.put("name", name);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().saveBook(id, userId, name, signature);
    }

    /**
     * 创建相册
     *
     * @param id
     * @param userId
     * @param name
     * @param style
     * @param styleId
     * @param pagesCount
     * @param cover
     * @param width
     * @param height
     * @return
     */
    public static Observable<NormalEntity<AlbumBookEntity>> createBook(String id, String userId, String name, String style, int styleId, int pagesCount,
                                                                       String cover, int width, int height) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("id", id);
        params.put("userId", userId);
        params.put("name", name);
        params.put("style", style);
        // Numeric arguments are turned into text with "" +. For example, styleId 3 becomes "3",
        // the same text the form body carries for the int field.
        params.put("styleId", "" + styleId);
        params.put("cover", cover);
        params.put("width", "" + width);
        params.put("height", "" + height);
        // Insertion order does not matter, because the SortedMap yields the keys as cover, height,
        // id, name, pagesCount, style, styleId, userId, width.
        params.put("pagesCount", "" + pagesCount);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // The arguments follow the service signature, where pagesCount comes before cover, not the
        // order of the puts above.
        return NetworkApiHelper.getInstance().getImageBookApi().createBook(id, userId, name, style, styleId, pagesCount, cover, width, height, signature);
    }

    /**
     * 添加图书页
     *
     * @param id
     * @param bookId
     * @param bgcId
     * @param number
     * @param image
     * @param imageConfig
     * @param widgetConfig
     * @param fontConfig
     * @param width
     * @param height
     * @return
     */
    public static Observable<NormalEntity> addBookPage(Long id, String bookId, Long bgcId, int number, String image, String imageConfig,
                                                       String widgetConfig, String fontConfig, int width, int height) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        // For the Long ids, "" + gives the decimal text; for example, 42L becomes "42".
        params.put("id", "" + id);
        params.put("bookId", "" + bookId);
        params.put("bgcId", "" + bgcId);
        params.put("number", "" + number);
        params.put("image", image);
        params.put("imageConfig", "" + imageConfig);
        params.put("widgetConfig", "" + widgetConfig);
        params.put("fontConfig", "" + fontConfig);
        params.put("width", "" + width);
        params.put("height", "" + height);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // All eleven arguments must stay in the order of ImageBookApiService.addBookPage. id and
        // bgcId are both Long, so swapping them would still compile.
        return NetworkApiHelper.getInstance().getImageBookApi().addBookPage(id, bookId, bgcId, number, image, imageConfig, widgetConfig, fontConfig, width, height, signature);
    }

    /**
     * 查询用户的图书，支持分页
     *
     * @param userId
     * @param styleId
     * @param page
     * @param size
     * @return
     */
    public static Observable<AlbumsBookListEntity> listUserBooks(String userId, int styleId, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // styleId is an int here, so it is signed as its decimal text and sent as an int field.
        params.put("styleId", "" + styleId);
        params.put("page", "" + page);
        params.put("size", "" + size);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().listUserBooks(userId, styleId, page, size, signature);
    }

    /**
     * 查询图书初始页
     *
     * @param bookId
     * @return
     */
    public static Observable<AlbumsBookPageListEntity> listInitialBookPages(String bookId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("bookId", bookId);
        // The initial-pages query is fixed at init "1", page 0 and size 100. The call below passes
        // "1", 0 and 100, and the map holds their text forms so the signature matches the body.
        // Keep each pair in step.
        params.put("init", "1");
        params.put("page", "0");
        params.put("size", "100");
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // Reaches the same getPages path as listBookPages but also sends the init field.
        return NetworkApiHelper.getInstance().getImageBookApi().listInitialBookPages(bookId, "1", 0, 100, signature);
    }

    /**
     * 获取样式列表
     *
     * @param userId
     * @return
     */
    public static Observable<AlbumStyleListEntity> listStyles(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().listStyles(userId, signature);
    }

    /**
     * 获取图书的页面列表，支持分页
     *
     * @param id 未使用
     * @param book_id
     * @param page
     * @param size
     * @return
     */
    public static Observable<AlbumsBookPageListEntity> listBookPages(String id, String book_id, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        // Only bookId, page and size are signed and sent. The map key is bookId even though the
        // argument is named book_id.
        params.put("bookId", book_id);
        params.put("page", "" + page);
        params.put("size", "" + size);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().listBookPages(book_id, page, size, signature);
    }

    /**
     * 获取样式详情
     *
     * @param userId
     * @param styleId
     * @return
     */
    public static Observable<NormalEntity<AlbumStyleEntity>> getStyle(String userId, int styleId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // styleId is signed as text here but goes to the service as an int, and the two give the
        // same decimal digits.
        params.put("styleId", "" + styleId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().getStyle(userId, styleId, signature);
    }

    /**
     * 列出模板
     *
     * @param styleId
     * @param modelType
     * @return
     */
    public static Observable<AlbumsModelListEntity> listModels(String styleId, String modelType) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        // styleId is a String here, unlike the int taken by getStyle and listUserBooks, so it goes
        // into the map without conversion.
        params.put("styleId", styleId);
        params.put("modelType", modelType);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().listModels(styleId, modelType, signature);
    }

    /**
     * 获取图书详情
     *
     * @param userId
     * @param bookId
     * @return
     */
    public static Observable<NormalEntity<AlbumBookEntity>> getBookById(String userId, String bookId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // The "" + prefix writes the text "null" into the map when bookId is null.
        params.put("bookId", "" + bookId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().getBookById(userId, bookId, signature);
    }

    /**
     * 根据id删除相册
     *
     * @param userId
     * @param bookId
     * @return
     */
    public static Observable<NormalEntity> deleteBook(String userId, String bookId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("bookId", bookId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // The service method takes bookId before userId, so the arguments are passed in that
        // order. The map puts need no matching order because the map is sorted.
        return NetworkApiHelper.getInstance().getImageBookApi().deleteBook(bookId, userId, signature);
    }

    /**
     * 更新支付状态
     *
     * @param id
     * @param userId
     * @param name
     * @param payStatus
     * @return
     */
    public static Observable<NormalEntity<AlbumBookEntity>> updatePayStatus(String id, String userId, String name, String payStatus) {
        // Posts to the same create path as saveBook, adding payStatus to id, userId and name.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("id", id);
        params.put("userId", userId);
        params.put("name", name);
        params.put("payStatus", payStatus);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getImageBookApi().updatePayStatus(id, userId, name, payStatus, signature);
    }

}
