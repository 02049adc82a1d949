/*
 * Walks the publishing screens from a filled form to the request sent. It covers the essay screen
 * with text and photos, the article editor fed by a text row, the reprint screen reading a copied
 * link, and the user's own topic list. Tests queue answers, take a mark or count, drive the
 * screen, and then read a sent request's fields or the started intent. One mark covers every path
 * an action touches, so a single essay publish is checked for its upload, save and share requests
 * in turn.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Publishing an essay or an article to a clan, reprinting a web article, and my topics list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class TopicPublishJobsTest {

    private static final String UPLOAD = "app/rest/common/uploadImages";
    private static final String SAVE = "app/rest/familyClan/saveState";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        // Logs in as 1001, the id the topic list test expects in its request.
        ScreenWait.login("1001", 0);
    }

    /**
     * Points the caller's intent at the given class, keeping its extras, and runs the screen
     * through setup.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The essay screen of clan 6 with the text typed and the photos picked as the picker returns them. */
    private static PubSimpleTopicActivity essay(String text, String... photos) {
        PubSimpleTopicActivity screen = start(PubSimpleTopicActivity.class, new Intent().putExtra("family_id", 6));
        ((EditText) screen.findViewById(R.id.et_input)).setText(text);
        // Photos bypass the picker: the paths are handed straight to onActivityResult with the
        // code and extra key the screen reads, as if the picker had returned them.
        if (photos.length > 0) {
            screen.onActivityResult(1550, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photos))));
        }
        return screen;
    }

    @Test
    public void anEssayWithAPhotoIsUploadedThenSavedToTheClanAndPublishedPublicly() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ancestral.jpg");
        // A real 8x8 JPEG is written so the upload has an existing image file to send.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestBackend.answer(UPLOAD, "{\"data\": [{\"fileName\": \"ancestral.jpg\", \"imageUrl\": \"https://img.example/ancestral.jpg\"}]}");
        TestBackend.answer(SAVE, "{\"code\": 0}");
        TestBackend.answer("app/rest/personalCenter/addStatuses", "{\"code\": 0}");
        int mark = ScreenWait.mark();

        PubSimpleTopicActivity screen = essay("祠堂修缮完工", photo.getPath());
        // Ticking synchronize is what adds the addStatuses request after the clan save.
        ScreenWait.tap(screen.findViewById(R.id.cb_synchronize));
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));

        assertTrue(ScreenWait.sent(UPLOAD, mark).body.contains("ancestral.jpg"));
        StandInServer.Request saved = ScreenWait.sent(SAVE, mark);
        // Fields are joined with spaces so that one assertion covers all four. The images field
        // holds the URL from the upload answer, not the local path.
        assertEquals("6 essay published https://img.example/ancestral.jpg", saved.fields.get("familyClanId") + " "
                + saved.fields.get("type") + " " + saved.fields.get("state") + " " + saved.fields.get("images"));
        // The saved content is HTML, opening with a paragraph tag around the typed text.
        assertTrue(saved.fields.get("content").startsWith("<p>祠堂修缮完工"));
        StandInServer.Request shared = ScreenWait.sent("personalCenter/addStatuses", mark);
        assertEquals("祠堂修缮完工 https://img.example/ancestral.jpg public", shared.fields.get("content") + " "
                + shared.fields.get("imageUrl") + " " + shared.fields.get("privacyPolicy"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyEssayIsRefusedAndARefusedSaveKeepsTheScreen() throws Exception {
        int saves = ScreenWait.count(SAVE);
        // An empty essay with no photos is refused before any request, so the save count stays
        // unchanged.
        PubSimpleTopicActivity screen = essay("");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        assertEquals("请输入文本或者至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, ScreenWait.count(SAVE));

        // The next tap sends a save whose code 500 answer is shown as a toast, and the screen
        // stays open.
        TestBackend.answer(SAVE, "{\"code\": 500, \"message\": \"您已被禁言\"}");
        ((EditText) screen.findViewById(R.id.et_input)).setText("祠堂修缮完工");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        ScreenWait.request(SAVE, saves);
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anArticleIsWrittenFromATextRowAndSavedToTheClan() throws Exception {
        TestBackend.answer(SAVE, "{\"code\": 0}");
        int mark = ScreenWait.mark();
        // Here the clan id goes in as a long, unlike the int the essay screen takes.
        NewPubTopicActivity screen = start(NewPubTopicActivity.class, new Intent().putExtra("family_id", 6L).putExtra("family_name", "李氏宗亲会"));
        ((EditText) screen.findViewById(R.id.et_pub_title)).setText("修谱大会");
        // The add-content button reveals the text option, which starts the text input screen. Its
        // result comes back with code 10086 and the text under data.
        ScreenWait.tap(screen.findViewById(R.id.iv_add_content));
        ScreenWait.tap(screen.findViewById(R.id.tv_add_text));
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModifyInfoActivity.class.getName(), text.getComponent().getClassName());
        shadowOf(screen).receiveResult(text, 10086, new Intent().putExtra("data", "本月修谱"));

        ScreenWait.tap(screen.findViewById(R.id.tv_pub));
        StandInServer.Request saved = ScreenWait.sent(SAVE, mark);
        // The text row is saved as one paragraph, and the article goes out with type talk and
        // state published.
        assertEquals("6 修谱大会 talk published <p>本月修谱</p>", saved.fields.get("familyClanId") + " " + saved.fields.get("title") + " "
                + saved.fields.get("type") + " " + saved.fields.get("state") + " " + saved.fields.get("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCopiedLinkIsReprintedIntoTheArticleEditor() throws Exception {
        String url = "https://news.example/a/123";
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", url));
        TestBackend.answer("app/rest/news/spiderContentByUrl", "{\"data\": [{\"type\": \"text\", \"text\": \"正文\"}]}");
        int mark = ScreenWait.mark();

        ReprintWebTopicActivity screen = start(ReprintWebTopicActivity.class, new Intent().putExtra("family_id", 6));
        // The copied link reaches the request only after this tap and the confirm tap. The url
        // field must equal what was copied.
        ScreenWait.tap(screen.findViewById(R.id.tv_content_remind));
        ScreenWait.tap(screen.findViewById(R.id.tv_ensure));

        assertEquals(url, ScreenWait.sent("news/spiderContentByUrl", mark).fields.get("url"));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPubTopicActivity.class.getName(), editor.getComponent().getClassName());
        // An int clan id on entry reaches the editor as a long, and the scraped paragraphs travel
        // as the serializable topic_data extra.
        assertEquals(6L, editor.getLongExtra("family_id", 0));
        assertEquals("正文", ((ReprintResultEntity) editor.getSerializableExtra("topic_data")).getData().get(0).getText());
    }

    @Test
    public void myTopicsAreListedAndOneOpensInTheTopicScreen() throws Exception {
        TestBackend.answer("app/rest/familyClan/myTalk", "{\"data\": [{\"id\": 31, \"type\": \"talk\", \"title\": \"修谱大会\", \"remark\": \"\"}]}");
        int mark = ScreenWait.mark();

        MyTopicListActivity screen = start(MyTopicListActivity.class, new Intent());
        // Page 0 and the id logged in during setup; both values are read from the same sent
        // request.
        assertEquals("0 1001", ScreenWait.sent("familyClan/myTalk", mark).fields.get("page") + " "
                + ScreenWait.sent("familyClan/myTalk", mark).fields.get("userId"));
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        // The empty-list image stays hidden once a topic is returned.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_no_topic).getVisibility());
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> rows.getChildAt(0)));

        Intent topic = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The tapped row opens the detail screen with that topic's id 31 as a long.
        assertEquals(31L, topic.getLongExtra("topic_id", 0));
    }
}
