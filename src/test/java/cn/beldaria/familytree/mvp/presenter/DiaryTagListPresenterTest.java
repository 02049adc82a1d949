package cn.beldaria.familytree.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.beldaria.familytree.mvp.contact.diary.DiaryTagListContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryTagListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.TestBackend;

/** The diary tag list: the presenter asks the server for a page and hands the tags, or the error, to its view. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTagListPresenterTest {

    private final List<String> shown = new ArrayList<>();

    private final DiaryTagListContract.ViewImpl view = new DiaryTagListContract.ViewImpl() {
        @Override
        public void showTagList(DiaryTagListEntity entity) {
            shown.add(entity.getData().size() + " " + entity.getData().get(0).getTitle());
        }

        @Override
        public void onRequestFailed(String message) {
            shown.add("failed " + message);
        }

        @Override
        public void showToast(String message) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showLoading(String message) {
        }
    };

    private void waitForView() throws InterruptedException {
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tagsOfTheRequestedPageReachTheView() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/diary/getTagsList", "{\"data\": [{\"id\": 3, \"title\": \"家乡\"}, {\"id\": 4, \"title\": \"节日\"}]}");

        new DiaryTagListPresenter(RuntimeEnvironment.getApplication(), view).loadTagList(40);
        waitForView();

        assertEquals("[2 家乡]", shown.toString());
        StandInServer.Request sent = server.lastRequest("app/rest/diary/getTagsList");
        assertEquals("40", sent.fields.get("page"));
        assertEquals("20", sent.fields.get("size"));
        assertEquals("zt", sent.fields.get("type"));
    }

    @Test
    public void aRefusalReachesTheViewsErrorCallback() throws Exception {
        TestBackend.answer("app/rest/diary/getTagsList", "{\"code\": 500, \"message\": \"服务器繁忙\"}");

        new DiaryTagListPresenter(RuntimeEnvironment.getApplication(), view).loadTagList(0);
        waitForView();

        assertEquals("[failed 服务器繁忙]", shown.toString());
    }
}
