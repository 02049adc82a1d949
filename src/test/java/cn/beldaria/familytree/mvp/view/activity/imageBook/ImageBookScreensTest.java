/*
 * Drives the photo-book screens under Robolectric against a local test backend. Each test logs a
 * user in, registers JSON answers for the REST paths the screens call, builds an activity, and
 * then checks the request fields the screen sent and the intents or results it produced. A mark
 * taken before an action limits which requests `sent` looks at, so a check only matches requests
 * made after that point. Screens that return results are chained by hand: the intent one screen
 * started is used to build the next screen, and its result is handed back with receiveResult. The
 * photo store is seeded through SpConstant under the book id before its screen is built.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.popup;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.texts;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** Photo books: creating one from a style and page count, gathering photos from an album, and laying the book out in one go from the photos picked in its photo store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class ImageBookScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Fetching the backend once for the class, before any test, means it exists by the time
        // tests register their answers on it.
        TestBackend.get();
    }

    /**
     * Writes a 40x30 ARGB PNG into the app's cache directory under the given name and returns its
     * absolute path, so the photo store gets real image files to decode. A file that already has
     * that name is overwritten, because FileOutputStream truncates by default.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The create screen once the styles have come, with the page-count choices of the one style (10 or 20 pages). */
    private static ImageBookCreateActivity openCreate() throws Exception {
        login("u-1001", 0);
        // The single style carries pagesNumber "10,20", which is why the helper later waits for
        // exactly two radio buttons in the count group.
        TestBackend.answer("app/rest/books/getStyles", "{\"data\": [{\"id\": 3, \"name\": \"经典\", \"pagesNumber\": \"10,20\", \"pagesNum\": \"10页,20页\","
                + " \"pagesImageNumber\": \"20,40\", \"width\": 100, \"height\": 140, \"cover\": \"style-3.png\", \"models\": \"1||2\"}]}");
        TestBackend.answer("app/rest/books/create", "{\"data\": {\"id\": \"b-9\"}}");
        TestBackend.answer("app/rest/books/getPages", "{\"body\": {\"code\": 0, \"total\": 0, \"data\": []}}");
        // The mark is taken before the activity is built, so the getStyles check below only counts
        // requests made during this screen's startup.
        int mark = mark();
        ImageBookCreateActivity screen = Robolectric.buildActivity(ImageBookCreateActivity.class).setup().get();
        sent("app/rest/books/getStyles", mark);
        RadioGroup counts = screen.findViewById(R.id.rg_page_count);
        // The buttons are added only after the styles answer arrives, so this polls until both
        // exist and fails the test if they never appear.
        assertTrue("the screen never got there", waitFor(() -> counts.getChildCount() == 2));
        return screen;
    }

    /**
     * A tap on select before any count is chosen must be refused with a toast and send no create
     * request. Choosing the second count then sends create with fields taken from style 3 and the
     * login, and opens the image list for the returned id.
     */
    @Test
    public void aBookIsCreatedWithTheChosenStyleAndPageCount() throws Exception {
        ImageBookCreateActivity screen = openCreate();
        RadioGroup counts = screen.findViewById(R.id.rg_page_count);
        int mark = mark();

        // The number of create requests is recorded before the tap, so the equality check after it
        // proves that the refused tap sent none.
        int created = server.ScreenWait.count("app/rest/books/create");
        tap(screen.findViewById(R.id.tv_select_image));
        assertEquals("请先选择需要制作的数量", ShadowToast.getTextOfLatestToast());
        assertEquals(created, server.ScreenWait.count("app/rest/books/create"));
        // Child 1 is the second choice, which maps to the second entry of "10,20" and so to
        // pagesCount "20".
        tap(counts.getChildAt(1));
        tap(screen.findViewById(R.id.tv_select_image));

        StandInServer.Request create = sent("app/rest/books/create", mark);
        assertEquals("张三的经典画册", create.fields.get("name"));
        assertEquals("3", create.fields.get("styleId"));
        assertEquals("20", create.fields.get("pagesCount"));
        // The width comes from the style's width of 100 in the getStyles answer.
        assertEquals("100", create.fields.get("width"));
        assertEquals("u-1001", create.fields.get("userId"));
        // The list screen is started only after the create answer comes back, so the test waits
        // for a queued intent. peek leaves that intent in place for the get on the next line.
        assertTrue("the screen never got there", waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBookImageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("b-9", list.getStringExtra("id"));
    }

    @Test
    public void aBookIsCreatedWithACustomPageCount() throws Exception {
        ImageBookCreateActivity screen = openCreate();
        int mark = mark();

        // Switches to the custom counter. The create request must then carry whatever the counter
        // shows: 18 after two decrements and one increment.
        tap(screen.findViewById(R.id.tv_custom_page));
        tap(screen.findViewById(R.id.iv_sub_page));
        tap(screen.findViewById(R.id.iv_sub_page));
        tap(screen.findViewById(R.id.iv_add_page));
        assertEquals("18", ((TextView) screen.findViewById(R.id.tv_show_custom_page)).getText().toString());
        tap(screen.findViewById(R.id.tv_select_image));

        assertEquals("18", sent("app/rest/books/create", mark).fields.get("pagesCount"));
    }

    @Test
    public void aSavedBooksPagesOpenThePreviewTheEditorAndThePoster() throws Exception {
        login("u-1001", 0);
        // The book answer gives two pages, and getPages lists two page images, so the preview
        // adapter is expected to hold exactly 2 items.
        TestBackend.answer("app/rest/books/getBookById", "{\"data\": {\"id\": \"b-9\", \"name\": \"张三的画册\", \"pagesCount\": 2, \"payStatus\": 0}}");
        TestBackend.answer("app/rest/books/getPages", "{\"body\": {\"code\": 0, \"total\": 2, \"data\": ["
                + "{\"id\": 1, \"image\": \"p1.jpg\", \"width\": 100, \"height\": 140}, {\"id\": 2, \"image\": \"p2.jpg\", \"width\": 100, \"height\": 140}]}}");
        ImageBookImageListActivity screen = Robolectric.buildActivity(ImageBookImageListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageBookImageListActivity.class).putExtra("id", "b-9").putExtra("style_id", 3)).setup().get();
        RecyclerView pages = screen.findViewById(R.id.rv_album_preview);
        assertTrue("the screen never got there", waitFor(() -> pages.getAdapter().getItemCount() == 2));

        // Child 1 is the second laid-out page, so the preview intent carries the zero-based index
        // 1.
        tap(((RecyclerView) screen.findViewById(R.id.rv_album_preview)).getChildAt(1));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBookPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("index", -1));
        tap(screen.findViewById(R.id.tv_modify));
        Intent modify = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBookModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("b-9", modify.getStringExtra("id"));
        tap(screen.findViewById(R.id.iv_share));
        // The share tap opens a popup, and the poster entry inside that popup is what starts the
        // poster screen for the same book id.
        tap(popup(screen).findViewById(R.id.tv_create_poster));
        Intent poster = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBookPosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("b-9", poster.getStringExtra("id"));
    }

    @Test
    public void photosAreGatheredFromOneOfMyAlbums() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/familyAlbums/findByUserId", "{\"data\": [{\"id\": \"al-3\", \"name\": \"全家福\"}]}");
        TestBackend.answer("app/rest/familyAlbums/findPhotoList", "{\"data\": [{\"imgUrl\": \"https://img.example/p1.jpg\"}, {\"imgUrl\": \"https://img.example/p2.jpg\"}]}");
        int mark = mark();
        ZupuAlbumListActivity albums = Robolectric.buildActivity(ZupuAlbumListActivity.class).setup().get();
        // The album list's startup request must ask for the albums of type "myCreate".
        assertEquals("myCreate", sent("app/rest/familyAlbums/findByUserId", mark).fields.get("type"));
        RecyclerView list = albums.findViewById(R.id.rv_files);
        assertTrue("the screen never got there", waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The adapter can already count the row before it is laid out. This second poll waits
        // until the row exists as a child, because the next step taps that child.
        assertTrue("the screen never got there", waitFor(() -> { texts(list); return list.getChildCount() == 1; }));

        tap(list.getChildAt(0));
        // The row starts the photo screen for a result. The test builds that screen from the same
        // intent, so the screen receives the album id al-3 and asks for that album's photos.
        ShadowActivity.IntentForResult open = shadowOf(albums).getNextStartedActivityForResult();
        ImageBookSelectZupuAlbumActivity photos = Robolectric.buildActivity(ImageBookSelectZupuAlbumActivity.class, open.intent).setup().get();
        assertEquals("al-3", sent("app/rest/familyAlbums/findPhotoList", mark).fields.get("albumsId"));
        CheckBox all = photos.findViewById(R.id.cb_select_all);
        // The select-all label shows how many photos were loaded, here the two from the
        // findPhotoList answer.
        assertTrue("the screen never got there", waitFor(() -> "全选[2]".equals(all.getText().toString())));
        // Confirming with nothing selected is refused with a toast. Only after select all does
        // confirming finish with a result.
        tap(photos.findViewById(R.id.tv_ensure));
        assertEquals("你还未选择任何图片", ShadowToast.getTextOfLatestToast());
        tap(all);
        tap(photos.findViewById(R.id.tv_ensure));

        // The result lists both image addresses in the order the backend returned them.
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertEquals("[https://img.example/p1.jpg, https://img.example/p2.jpg]",
                shadowOf(photos).getResultIntent().getStringArrayListExtra("data").toString());
    }

    @Test
    public void chosenPhotosFillTheTemplatesAndEachFilledPageIsSent() throws Exception {
        login("u-1001", 0);
        // One image slot that covers the whole 100x100 page. The quotes are escaped twice because
        // imageConfig is itself a JSON string inside the JSON answer.
        String slot = "[{\\\"x\\\": \\\"0\\\", \\\"y\\\": \\\"0\\\", \\\"width\\\": \\\"100\\\", \\\"height\\\": \\\"100\\\"}]";
        TestBackend.answer("app/rest/books/getModels", "{\"body\": {\"code\": 0, \"data\": ["
                + "{\"id\": 1, \"width\": \"100\", \"height\": \"100\", \"imageConfig\": \"" + slot + "\"},"
                + "{\"id\": 2, \"width\": \"100\", \"height\": \"100\", \"imageConfig\": \"" + slot + "\"}]}}");
        TestBackend.answer("app/rest/books/getBookById", "{\"data\": {\"id\": \"b-9\", \"name\": \"张三的画册\", \"pagesCount\": 2}}");
        TestBackend.answer("app/rest/books/getPages", "{\"body\": {\"code\": 0, \"total\": 0, \"data\": []}}");
        // The style is built with Gson from the same field names the backend uses, so it can be
        // passed as the "data" extra together with a page count of 2.
        AlbumStyleEntity style = new Gson().fromJson("{\"id\": 3, \"models\": \"1||2\", \"width\": 100, \"height\": 100}", AlbumStyleEntity.class);
        int mark = mark();

        Activity screen = Robolectric.buildActivity(ImageBookImageListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageBookImageListActivity.class).putExtra("id", "b-9").putExtra("data", style).putExtra("count", 2)).setup().get();

        // With a style and a count in its intent, the list screen fetches that style's templates
        // and then starts the photo store for a result.
        assertEquals("3", sent("app/rest/books/getModels", mark).fields.get("styleId"));
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(ImageBookCacheActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Seeds the photo store with two entries that point at real PNGs, saved as JSON under the
        // book id key. This must happen before the store screen is built, because the screen reads
        // the entries when it starts.
        List<ImageCacheEntity> stored = new ArrayList<>();
        for (String name : new String[] {"family-1.png", "family-2.png"}) {
            ImageCacheEntity imported = new ImageCacheEntity();
            imported.setLocalPath(photo(name));
            stored.add(imported);
        }
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).putValue("b-9", new Gson().toJson(stored));
        ImageBookCacheActivity store = Robolectric.buildActivity(ImageBookCacheActivity.class, pick.intent).setup().get();
        // Tapping the first unused image opens a popup. Its album entry only has to start the
        // album list for a result; that route is not followed further.
        tap(((RecyclerView) store.findViewById(R.id.rv_images_un_use)).getChildAt(0));
        tap(popup(store).findViewById(R.id.tv_zupu_album));
        assertEquals(ZupuAlbumListActivity.class.getName(), shadowOf(store).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The second image opens a cache preview for a result. Ticking its checkbox makes the
        // preview count read 1 of 2.
        tap(((RecyclerView) store.findViewById(R.id.rv_images_un_use)).getChildAt(1));
        Intent look = shadowOf(store).getNextStartedActivityForResult().intent;
        ImageBookImageCachePreviewActivity preview = Robolectric.buildActivity(ImageBookImageCachePreviewActivity.class, look).setup().get();
        tap(preview.findViewById(R.id.cb_selected));
        assertEquals("已选[1/2]张", ((TextView) preview.findViewById(R.id.tv_select_count)).getText().toString());
        tap(preview.findViewById(R.id.tv_buy));
        // Hands the preview's result code and intent back to the store, as if the user had
        // returned from the preview.
        shadowOf(store).receiveResult(look, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Select all, then tv_set_type, makes the store finish with every picked local path.
        tap(store.findViewById(R.id.cb_select_all));
        tap(store.findViewById(R.id.tv_set_type));
        // A new mark is taken before the result reaches the list screen, so the addPage check
        // below only matches pages sent because of these photos.
        mark = mark();

        ArrayList<String> picked = shadowOf(store).getResultIntent().getStringArrayListExtra("data");
        assertEquals(2, picked.size());
        // The first picked path is family-1.png, so the store keeps the order in which the entries
        // were seeded.
        assertTrue(picked.get(0), picked.get(0).endsWith("family-1.png"));
        // Delivering the store's result to the list screen makes it lay the photos into the
        // templates and upload each filled page.
        shadow.receiveResult(pick.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());

        StandInServer.Request page = sent("app/rest/books/addPage", mark);
        assertEquals("b-9", page.fields.get("bookId"));
        // The image field must be an uploaded-file address that sits under a folder named after
        // the book id b-9.
        assertTrue(page.fields.get("image").startsWith("https://img.photobook.example/album/01/books/b-9/"));
        assertTrue(page.fields.get("imageConfig").contains("family-"));
        // Once the pages are sent the screen shows a sync-done toast. It may come after the
        // request, so the test polls for it.
        assertTrue("the screen never got there", waitFor(() -> "同步完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aStyleWithAnEmptyTailRepeatsItsMiddleTemplateUpToThePageCount() throws Exception {
        login("u-1001", 0);
        String slot = "[{\\\"x\\\": \\\"0\\\", \\\"y\\\": \\\"0\\\", \\\"width\\\": \\\"100\\\", \\\"height\\\": \\\"100\\\"}]";
        TestBackend.answer("app/rest/books/getModels", "{\"body\": {\"code\": 0, \"data\": ["
                + "{\"id\": 1, \"width\": \"100\", \"height\": \"100\", \"imageConfig\": \"" + slot + "\"},"
                + "{\"id\": 2, \"width\": \"100\", \"height\": \"100\", \"imageConfig\": \"" + slot + "\"}]}}");
        AlbumStyleEntity style = new Gson().fromJson("{\"id\": 3, \"models\": \"1|2|\", \"width\": 100, \"height\": 100}", AlbumStyleEntity.class);
        int mark = mark();

        Activity screen = Robolectric.buildActivity(ImageBookImageListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageBookImageListActivity.class).putExtra("id", "b-9").putExtra("data", style).putExtra("count", 3)).setup().get();

        assertEquals("3", sent("app/rest/books/getModels", mark).fields.get("styleId"));
        // The store is started only after the templates answer is handled, so the test waits for
        // the queued intent before taking it.
        assertTrue("the screen never got there", waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageBookCacheActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("count", -1));
    }
}
