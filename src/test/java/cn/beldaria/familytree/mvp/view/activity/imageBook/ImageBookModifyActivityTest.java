/*
 * Tests ImageBookModifyActivity and ImageBookPosterActivity against a backend whose replies are
 * set per path with TestBackend.answer. A mark taken before an action lets sent(path, mark) return
 * only a request made after it. openBook() answers the four book paths, opens the editor on book
 * b-9 at page 0 and waits through awaitRedraw until the first page is drawn. The tests then tap
 * views, popups and the page canvas, and feed results from the picker and crop screens back to the
 * editor. They check the fields of the page the editor sends on a page turn or on back.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.popup;
import static server.ScreenWait.sent;
import static server.ScreenWait.settle;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.imageBook.imgSplicing.CanvasDrawEntity;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingUtil;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Editing a photo book page by page (text, image, crop, next page, saving on leave) and making the book's poster. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class ImageBookModifyActivityTest {

    /**
     * One text box for a 100x100 page: default title, at most 8 characters, 12 high at y 60; every
     * number is a JSON string. It becomes page 501's fontConfig.
     */
    private static final String TEXT = "[{\"defaultValue\": \"张家相册\", \"maxLen\": \"8\", \"enterLen\": \"8\", \"color\": \"#000000\","
            + " \"size\": \"10\", \"lineHeight\": \"12\", \"x\": \"0\", \"y\": \"60\", \"width\": \"100\", \"height\": \"12\"}]";

    /**
     * The backend is started once for the whole class; each test sets the replies it needs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Writes a 40x30 PNG into the cache dir and returns its absolute path; a second call with the
     * same name overwrites the file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A page of one image slot, holding a photo on the phone or still empty, and the given texts. */
    private static String page(int id, boolean filled, String fonts) throws Exception {
        // Gson is used only to quote and escape strings: the photo path, and the slot and font
        // lists, which the page carries as JSON text inside JSON.
        Gson gson = new Gson();
        // The slot gets an image key only when filled, so page 502 has a slot without any image.
        String slot = "[{\"x\": \"0\", \"y\": \"0\", \"width\": \"50\", \"height\": \"50\""
                + (filled ? ", \"image\": " + gson.toJson(photo("page" + id + ".png")) : "") + "}]";
        // For id 501 the page image is "p501.png", and imageConfig becomes a quoted string such as
        // "[{\"x\": \"0\", ...}]", not a nested array.
        return "{\"id\": " + id + ", \"bgcId\": 7, \"width\": 100, \"height\": 100, \"image\": \"p" + id + ".png\", \"imageConfig\": "
                + gson.toJson(slot) + ", \"fontConfig\": " + gson.toJson(fonts) + "}";
    }

    /** A two-page book (its second page's slot still empty) opened for editing on its first page with the style's templates, once the page is drawn. */
    private static ImageBookModifyActivity openBook(String templates) throws Exception {
        // albumKey is set to the same id as the logged-in user before the screen opens.
        login("u-1001", 0);
        ImageSplicingUtil.albumKey = "u-1001";
        // The first page, 501, has a photo and the TEXT title; the second page, 502, has an empty
        // slot and no texts.
        TestBackend.answer("app/rest/books/getPages", "{\"data\": [" + page(501, true, TEXT) + ", " + page(502, false, "[]") + "]}");
        // The template reply wraps its list in body with code 0, unlike the top-level data of
        // getPages.
        TestBackend.answer("app/rest/books/getModels", "{\"body\": {\"code\": 0, \"data\": " + templates + "}}");
        TestBackend.answer("app/rest/books/addPage", "{}");
        TestBackend.answer("app/rest/books/create", "{\"data\": {\"id\": \"b-9\"}}");
        // The mark is taken before the build, so sent finds the getPages request of this opening.
        int mark = mark();
        ImageBookModifyActivity screen = Robolectric.buildActivity(ImageBookModifyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageBookModifyActivity.class).putExtra("id", "b-9").putExtra("style_id", 3).putExtra("position", 0)).setup().get();
        assertEquals("b-9", sent("app/rest/books/getPages", mark).fields.get("bookId"));
        // A before value of null means any drawn entity counts as the first drawing.
        awaitRedraw(screen, null);
        return screen;
    }

    /**
     * Waits until the page is loaded anew and its loading has ended (it ends 100 ms after the drawing; the screen ignores page
     * taps until then), and draws the screen as the user sees it.
     */
    private static void awaitRedraw(ImageBookModifyActivity screen, Object before) throws Exception {
        // The test is "drawn anew" by identity: any entity other than the one passed in, even an
        // equal one, ends the wait.
        ImageSplicingView canvas = screen.findViewById(R.id.isv_modify);
        assertTrue("the page was never drawn", waitFor(() -> canvas.getDrawEntity() != before));
        // settle() lets the delayed end of loading run before the window is drawn.
        settle();
        View window = screen.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the whole window is drawn once, as it is on
        // screen.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Looks the id up in the popup that ScreenWait.popup returns for the screen; findViewById
     * gives null when the popup has no such view.
     */
    private static <T extends View> T popupView(ImageBookModifyActivity screen, int id) {
        return popup(screen).findViewById(id);
    }

    @Test
    public void aNewTitleIsSavedWithTheFirstPageAndTheNextPageShowsItsEmptySlot() throws Exception {
        // An empty template list is enough here; no template is used.
        ImageBookModifyActivity screen = openBook("[]");
        // On page 0 there is no earlier page, so the previous-page button starts disabled.
        assertFalse(screen.findViewById(R.id.tv_last_page).isEnabled());
        // The drawn entity is kept so the redraw after the title change can be told apart from it.
        Object before = ((ImageSplicingView) screen.findViewById(R.id.isv_modify)).getDrawEntity();
        int mark = mark();

        // The path runs from the more menu to the text option, then the first text in the list,
        // the input field and commit.
        tap(screen.findViewById(R.id.iv_more));
        tap(popupView(screen, R.id.tv_exchange_text));
        tap(((RecyclerView) popupView(screen, R.id.rv_text)).getChildAt(0));
        ((EditText) popupView(screen, R.id.et_input)).setText("李家相册");
        tap(popupView(screen, R.id.tv_commit));
        // Committing a title sends a create request with the book's id and the new name.
        StandInServer.Request name = sent("app/rest/books/create", mark);
        assertEquals("b-9", name.fields.get("id"));
        assertEquals("李家相册", name.fields.get("name"));
        awaitRedraw(screen, before);
        before = ((ImageSplicingView) screen.findViewById(R.id.isv_modify)).getDrawEntity();
        // Turning the page saves page 501 through addPage; the second mark-based lookup below
        // finds that save.
        tap(screen.findViewById(R.id.tv_next_page));
        awaitRedraw(screen, before);

        StandInServer.Request saved = sent("app/rest/books/addPage", mark);
        assertEquals("501", saved.fields.get("id"));
        assertEquals("b-9", saved.fields.get("bookId"));
        // The page number is sent as its zero-based index, "0" for the first page.
        assertEquals("0", saved.fields.get("number"));
        assertTrue(saved.fields.get("fontConfig").contains("李家相册"));
        // The saved page image lies under the album's books folder for b-9.
        assertTrue(saved.fields.get("image").contains("/album/01/books/b-9/"));
        // The book has two pages, so on page 502 the previous button turns on and the next button
        // is off.
        assertTrue(waitFor(() -> screen.findViewById(R.id.tv_last_page).isEnabled()));
        assertFalse(screen.findViewById(R.id.tv_next_page).isEnabled());
        // Saving on a page turn leaves the editor open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tappingThePagesTextOffersItsTextsForEditing() throws Exception {
        // Empty template list again; only the page's own text matters.
        ImageBookModifyActivity screen = openBook("[]");
        ImageSplicingView canvas = screen.findViewById(R.id.isv_modify);
        // Page 501 is reached a second time by turning forward and back, waiting for each redraw,
        // before the canvas is tapped.
        for (int turn : new int[] {R.id.tv_next_page, R.id.tv_last_page}) {
            Object before = canvas.getDrawEntity();
            tap(screen.findViewById(turn));
            awaitRedraw(screen, before);
        }
        CanvasDrawEntity page = canvas.getDrawEntity();
        Rect text = page.getOverlayItems().get(0).getScaledRect();
        // The page is centred in the canvas, so x = (canvas width − page width) / 2 + text centre.
        // For example, a 400 canvas, a 300 page and a text centre of 150 give 50 + 150 = 200.
        int x = (canvas.getWidth() - page.getScaledWidth()) / 2 + text.centerX();
        int y = (canvas.getHeight() - page.getScaledHeight()) / 2 + text.centerY();

        // A down at time 0 and an up at time 50, at the same point, make one tap.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();

        View texts = popupView(screen, R.id.rv_text);
        assertNotNull("the page's texts are not offered", texts);
        // The text list offered must contain TEXT's default value.
        assertTrue(ScreenWait.texts(texts).contains("张家相册"));
    }

    @Test
    public void aReplacedImageIsUploadedAndTheSavedPagePointsAtItOnLeaving() throws Exception {
        ImageBookModifyActivity screen = openBook("[]");
        // Choosing to exchange the image starts ImageBookCacheActivity for a result instead of
        // changing the page at once.
        tap(screen.findViewById(R.id.iv_more));
        tap(popupView(screen, R.id.tv_exchange_image));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageBookCacheActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("grandpa.png"));
        Object before = ((ImageSplicingView) screen.findViewById(R.id.isv_modify)).getDrawEntity();
        // The pick is returned as RESULT_OK with one path in the data list, matched to the
        // original request intent.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", photos));
        awaitRedraw(screen, before);
        // The mark is taken after the redraw, so only the save made on back is read.
        int mark = mark();

        tap(screen.findViewById(R.id.iv_back));

        String config = sent("app/rest/books/addPage", mark).fields.get("imageConfig");
        // The saved slot must name the new file and carry the URL prefix asserted here, so the
        // photo went through the upload before the save.
        assertTrue(config, config.contains("grandpa.png") && config.contains("https://imgs0.cdn.example/album/01/"));
        // Back both saves the page and finishes the screen.
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void backOnTheFirstPageATappedImageIsCroppedToItsSlotAndTheCropIsSavedWithThePage() throws Exception {
        ImageBookModifyActivity screen = openBook("[]");
        ImageSplicingView canvas = screen.findViewById(R.id.isv_modify);
        // As in the text test, page 501 is drawn anew by turning forward and back before it is
        // tapped.
        for (int turn : new int[] {R.id.tv_next_page, R.id.tv_last_page}) {
            Object before = canvas.getDrawEntity();
            tap(screen.findViewById(turn));
            awaitRedraw(screen, before);
        }
        CanvasDrawEntity page = canvas.getDrawEntity();
        // The page must fit the canvas width, so the computed touch point falls inside the canvas.
        assertTrue("the page is wider than its canvas", page.getScaledWidth() > 0 && page.getScaledWidth() <= canvas.getWidth());
        Rect slot = page.getImageItems().get(0).getScaledRect();
        // A down event alone on the slot's centre, with no up, is enough to start the crop screen.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (canvas.getWidth() - page.getScaledWidth()) / 2 + slot.centerX(),
                (canvas.getHeight() - page.getScaledHeight()) / 2 + slot.centerY(), 0));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageBookImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the editor's own intent, so it receives the same extras.
        ImageBookImageCropActivity cropper = Robolectric.buildActivity(ImageBookImageCropActivity.class, crop.intent).setup().get();
        tap(cropper.findViewById(R.id.tv_exchange_image));
        // Inside the cropper, exchange also opens the photo picker for a result.
        assertEquals(ImageBookCacheActivity.class.getName(), shadowOf(cropper).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(cropper.findViewById(R.id.tv_ensure));
        assertTrue(waitFor(cropper::isFinishing));
        Intent cropped = shadowOf(cropper).getResultIntent();
        // The cropper's result code and intent are handed back to the editor as the result of its
        // crop request.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), cropped);
        // The entity drawn before cropping is the one the redraw must replace.
        awaitRedraw(screen, page);
        int mark = mark();

        tap(screen.findViewById(R.id.iv_back));

        String config = sent("app/rest/books/addPage", mark).fields.get("imageConfig");
        // The saved slot must name the file returned under photo_url.
        assertTrue(config, config.contains(new File(cropped.getStringExtra("photo_url")).getName()));
    }

    @Test
    public void anotherTemplateTakesOverThePagesImageInItsFirstSlotAndIsSavedWithThePage() throws Exception {
        // Template 12 has two slots: the first is empty at x 0, and the second, at x 50, holds
        // template-12.png.
        String slots = "[{\"x\": \"0\", \"y\": \"0\", \"width\": \"40\", \"height\": \"40\"}, {\"x\": \"50\", \"y\": \"0\","
                + " \"width\": \"40\", \"height\": \"40\", \"image\": \"" + photo("template-12.png") + "\"}]";
        ImageBookModifyActivity screen = openBook("[{\"id\": 12, \"width\": \"100\", \"height\": \"100\", \"imageConfig\": " + new Gson().toJson(slots) + "}]");
        CanvasDrawEntity before = ((ImageSplicingView) screen.findViewById(R.id.isv_modify)).getDrawEntity();
        // This is the URL of the page's own first image before the switch.
        String pagesImage = before.getImageConfigs().get(0).getUrl();
        tap(screen.findViewById(R.id.iv_more));
        tap(popupView(screen, R.id.tv_exchange_model));
        // The template list reuses the rv_text list in the popup; its first row is template 12.
        tap(((RecyclerView) popupView(screen, R.id.rv_text)).getChildAt(0));
        awaitRedraw(screen, before);
        int mark = mark();

        tap(screen.findViewById(R.id.iv_back));

        String config = sent("app/rest/books/addPage", mark).fields.get("imageConfig");
        // indexOf > 0 rules out a missing image (−1). Coming before template-12.png puts the
        // page's image in the first slot, with the template's own image kept in the second.
        assertTrue(config, config.indexOf(pagesImage) > 0 && config.indexOf(pagesImage) < config.indexOf("template-12.png"));
    }

    @Test
    public void thePosterShowsTheCoverAndIsSavedToTheGallery() throws Exception {
        login("u-1001", 0);
        // The book reply includes a cover URL for the poster.
        TestBackend.answer("app/rest/books/getBookById", "{\"data\": {\"id\": \"b-9\", \"name\": \"家册\", \"cover\": \"https://img.example/c.png\"}}");
        int mark = mark();
        ImageBookPosterActivity screen = Robolectric.buildActivity(ImageBookPosterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageBookPosterActivity.class).putExtra("id", "b-9")).setup().get();
        StandInServer.Request asked = sent("app/rest/books/getBookById", mark);
        // The poster asks for the book with its id and the logged-in user's id.
        assertEquals("b-9", asked.fields.get("bookId"));
        assertEquals("u-1001", asked.fields.get("userId"));
        // The wait ends once the QR image view has a drawable.
        assertTrue(waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable() != null));

        tap(screen.findViewById(R.id.tv_ensure));

        // The save ends with a toast saying the poster is in the system album.
        assertTrue(waitFor(() -> "已保存到系统相册".equals(ShadowToast.getTextOfLatestToast())));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Zupu").listFiles();
        // Exactly one file must now be in the Zupu folder under DCIM.
        assertEquals(1, saved.length);
    }

    @Test
    public void thePreviewButtonOpensTheBooksPreviewAtItsPage() throws Exception {
        // Empty templates; the preview intent is the only thing checked.
        ImageBookModifyActivity screen = openBook("[]");

        tap(screen.findViewById(R.id.iv_preview));

        // The started intent is read on the main thread, as in the other mark-free checks.
        Intent preview = ScreenWait.awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(ImageBookPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the book id and the index of the page being edited, "b-9 0" for page 0.
        assertEquals("b-9 0", preview.getStringExtra("id") + " " + preview.getIntExtra("index", -1));
        assertFalse(screen.isFinishing());
    }
}
