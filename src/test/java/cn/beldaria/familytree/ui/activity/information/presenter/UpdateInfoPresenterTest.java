package cn.beldaria.familytree.ui.activity.information.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.beldaria.familytree.ui.activity.information.view.UpdateInfoFirstView;
import cn.beldaria.familytree.ui.activity.information.view.UpdateInfoSecondView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.TestBackend;

/**
 * Completing the profile after sign-up (name, avatar, sex, birthday; then the two addresses). The screens sit behind the environment check,
 * so the job is driven through their presenter; a refusal reaches the view's message.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoPresenterTest {

    /** The screen's lifecycle as the presenter binds to it: alive for the whole test. */
    private final LifecycleProvider<ActivityEvent> screenAlive = new LifecycleProvider<ActivityEvent>() {
        private final BehaviorSubject<ActivityEvent> events = BehaviorSubject.createDefault(ActivityEvent.RESUME);

        @Override
        public Observable<ActivityEvent> lifecycle() {
            return events;
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            return RxLifecycle.bindUntilEvent(events, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bindUntilEvent(events, ActivityEvent.DESTROY);
        }
    };

    @Test
    public void theProfileIsSentSignedAndARefusalReachesTheView() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/login/updData", "{\"code\": 1, \"message\": \"昵称含有敏感词\"}");
        final List<String> shown = new ArrayList<>();
        UpdateInfoFirstView view = new UpdateInfoFirstView() {
            @Override
            public void showMessage(String message) {
                shown.add(message);
            }

            @Override
            public void onAvatarUploaded(String imgUrl, String fileUrl) {
            }
        };

        new UpdateInfoPresenter(screenAlive, RuntimeEnvironment.getApplication(), view)
                .updateInfo("u-1001", "张三", "avatar/u-1001.png", "男", "1990-05-01", "北京");
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[昵称含有敏感词]", shown.toString());
        StandInServer.Request sent = server.lastRequest("app/rest/login/updData");
        assertEquals("u-1001", sent.fields.get("userId"));
        assertEquals("张三", sent.fields.get("name"));
        assertEquals("1990-05-01", sent.fields.get("bornAt"));
        assertEquals("北京", sent.fields.get("mobile"));
        assertNotNull(sent.fields.get("signature"));
    }

    @Test
    public void stepTwoSendsBothAddressCodesAndARefusalReachesTheView() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/login/updData", "{\"code\": 1, \"message\": \"地址无效\"}");
        final List<String> shown = new ArrayList<>();
        UpdateInfoSecondView view = new UpdateInfoSecondView() {
            @Override
            public void showMessage(String message) {
                shown.add(message);
            }

            @Override
            public void onUpdateSuccess() {
                shown.add("saved");
            }
        };

        new UpdateInfoSecondPresenter(screenAlive, RuntimeEnvironment.getApplication(), view).updateInfo("u-1001", "110101", "320102", "origin");
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[地址无效]", shown.toString());
        StandInServer.Request sent = server.lastRequest("app/rest/login/updData");
        assertEquals("110101", sent.fields.get("presentAddress"));
        assertEquals("320102", sent.fields.get("bornAddress"));
    }
}
