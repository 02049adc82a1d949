package cn.beldaria.familytree.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.CheckEntity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.apache.shiro.crypto.hash.SimpleHash;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/** The start's status check through the app's Retrofit stack, against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static void answer(String path, String json) throws Exception {
        TestBackend.answer(path, json);
    }

    @Test
    public void statusCheckIsSignedAndItsAnswerComesBack() throws Exception {
        answer("app/rest/Cation/ios_switch", "{\"data\": {\"status\": \"1\"}}");
        // Constants.userName is what goes out as the token header checked below.
        Constants.userName = "token-9";

        // blockingFirst waits for the first emission, so the request has reached the server by the
        // next line.
        CheckEntity check = NetworkApiHelper.getInstance().getCheckStatus("user-7").blockingFirst();

        assertEquals("1", check.getData().getStatus());
        StandInServer.Request sent = server.lastRequest("app/rest/Cation/ios_switch");
        assertEquals("user-7", sent.fields.get("userId"));
        // key+value of every non-empty field but the signature, in key order, SHA-256 with the salt
        assertEquals(new SimpleHash("SHA-256", "userIduser-7", "YOUR_SIGN_SALT_2", 1).toString(),
                sent.fields.get("signature"));
        assertEquals("token-9", sent.headers.get("token"));
        assertEquals("android", sent.headers.get("devicetype"));
    }

    @Test
    public void codesZeroAndTwoSucceedAndAnyOtherBecomesApiException() throws Exception {
        answer("app/rest/Cation/ios_switch", "{\"code\": 2, \"data\": {\"status\": \"0\"}}");
        // Code 2 is passed through like 0, so the data still arrives with status "0".
        assertEquals("0", NetworkApiHelper.getInstance().getCheckStatus("u").blockingFirst().getData().getStatus());

        answer("app/rest/Cation/ios_switch", "{\"code\": -99, \"message\": \"refused\"}");
        try {
            NetworkApiHelper.getInstance().getCheckStatus("u").blockingFirst();
            fail("a refusing code must not pass as success");
        } catch (RuntimeException e) {
            // blockingFirst may throw the ApiException itself or wrap it in another
            // RuntimeException, so one level of cause is unwrapped.
            Throwable cause = e instanceof ApiException ? e : e.getCause();
            assertTrue(cause instanceof ApiException);
            assertEquals(-99, ((ApiException) cause).getCode());
            assertEquals("refused", cause.getMessage());
        }
    }

    @Test
    public void failuresReachTheObserverWithTheCodesTheScreensTest() throws Exception {
        final List<String> failures = new ArrayList<>();
        // The observer is built with null and only records what its two callbacks receive, so one
        // observer collects all five outcomes in order.
        BaseObserver<CheckEntity> observer = new BaseObserver<CheckEntity>(null) {
            @Override
            protected void onSuccess(CheckEntity entity) {
                failures.add("success");
            }

            @Override
            protected void onFailure(String message, int code) {
                failures.add(code + " " + message);
            }
        };
        answer("app/rest/Cation/ios_switch", "{\"code\": 7, \"message\": \"busy\"}");
        // No wait follows the two subscriptions, so the check below relies on their failures
        // having been delivered before it runs.
        NetworkApiHelper.getInstance().getCheckStatus("u").subscribe(observer);
        // This answer carries an HTML string as body, which reaches the observer as the parse
        // error with code -1.
        answer("app/rest/Cation/ios_switch", "{\"body\": \"<html>maintenance</html>\"}");
        NetworkApiHelper.getInstance().getCheckStatus("u").subscribe(observer);
        // These three throwables are handed to onError directly, without any request.
        observer.onError(new UnknownHostException("api.app.example"));
        observer.onError(new SSLHandshakeException("bad certificate"));
        observer.onError(new IllegalStateException("anything else"));

        // Traced: code 7 keeps its code and message, and the unparsable body gives -1.
        // UnknownHostException gives 11111, SSLHandshakeException gives -99, and any other
        // throwable gives -2. "success" never appears.
        assertEquals("[7 busy, -1 解析数据出错, 11111 网络异常, -99 证书异常, -2 服务异常]", failures.toString());
    }
}
