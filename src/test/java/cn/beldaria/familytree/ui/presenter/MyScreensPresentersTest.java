/*
 * Calls the presenters of several older screens directly, with the host and views taken from a
 * ViewRecorder. Each test sets the backend's reply for a path, makes the call, waits for the
 * recorded view callbacks, and then reads the fields of the last request to that path through
 * fields(). Failure replies carry a non-zero code and a message, or an HTTP error, and are
 * expected to surface only as showMessage. rec.calls is cleared before each later step so that
 * await sees only new callbacks.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.activity.user.presenter.VindenfyPresenter;
import cn.beldaria.familytree.activity.user.view.VindenfyView;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.view.IdCardVerifyView;
import cn.beldaria.familytree.ui.view.RemindSkinView;
import cn.beldaria.familytree.ui.view.RemindView;
import cn.beldaria.familytree.ui.view.SetPassView;
import cn.beldaria.familytree.ui.view.TiXIanView;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/**
 * Jobs of older screens behind base/BaseActivity's environment check (pay password change, SMS check, reminder
 * types and skins, real-name and work verification), run through their presenters with the arguments the screens
 * pass. The "me" screens' own jobs are tested through their views (ui/activity/my).
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensPresentersTest {

    /**
     * Read by fields() to get the last request sent to a path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Fetches the last request to path once, then joins the named fields with single spaces. For
     * example, names userId and passWord give "p2 enc-old", and a missing field appends null.
     */
    private static String fields(String path, String... names) {
        StandInServer.Request sent = server.lastRequest(path);
        StringBuilder out = new StringBuilder();
        // The separator is skipped while out is empty, so an empty first value leaves the second
        // value without a leading space.
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    @Test
    public void theOldPayPasswordIsCheckedAndTheRepeatedNewOneIsSent() throws Exception {
        // The first check is refused with code 1 and a message.
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        TestBackend.answer("app/rest/personalCenter/resetPayPassword", "{}");
        ViewRecorder rec = new ViewRecorder("p2");
        SetPasswordPresenter presenter = new SetPasswordPresenter(rec.host, rec.host, rec.view(SetPassView.class));

        // SetPasswordActivity "changepassword": the old password, checked only
        presenter.verifyOldPassword("enc-old", "", "", 0);
        // The recorded calls hold only showMessage with the reply's message, so onPassSet does not
        // fire on a refused password.
        assertEquals("{showMessage=支付密码错误}", rec.await().toString());
        // userId comes from the recorder's user, p2, and the first argument is sent unchanged as
        // passWord.
        assertEquals("p2 enc-old", fields("personalCenter/payPasswordVerification", "userId", "passWord"));

        // An empty object reply is treated as success.
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        rec.calls.clear();
        presenter.verifyOldPassword("enc-old", "", "", 0);
        // A successful check fires onPassSet.
        assertEquals("[onPassSet]", rec.await().keySet().toString());

        // "verifypassword": the new password typed twice alike
        rec.calls.clear();
        // Here sendVerifyCode carries the new password. The request goes to resetPayPassword, and
        // the view gets onPassCleared.
        presenter.sendVerifyCode("enc-new");
        assertEquals("[onPassCleared]", rec.await().keySet().toString());
        assertEquals("p2 enc-new", fields("personalCenter/resetPayPassword", "userId", "passWord"));
    }

    @Test
    public void theSmsCheckSendsAFourDigitCodeAndAcceptsOnlyTheRightOne() throws Exception {
        TestBackend.answer("app/rest/login/sendVerificationCode", "{}");
        // Code verification is set to fail first, so the first bindAccount sees a refusal.
        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"code\": 4, \"message\": \"验证码错误\"}");
        ViewRecorder rec = new ViewRecorder("c1");
        TiXianPresenter presenter = new TiXianPresenter(rec.host, rec.host, rec.view(TiXIanView.class));

        presenter.applyWithdraw("13800000000", "86", "1277861");   // CheckCodeActivity "send code", mainland
        // The SMS request succeeds with an empty reply and is reported as onWithdrawDone.
        assertEquals("[onWithdrawDone]", rec.await().keySet().toString());
        // The presenter adds length 4 on its own. Mobile, dialing code and tpl_id are the three
        // arguments in the order they are given.
        assertEquals("13800000000 4 86 1277861", fields("login/sendVerificationCode", "mobile", "length", "dialingCode", "tpl_id"));

        rec.calls.clear();
        presenter.bindAccount("13800000000", "1111");   // the 4 digits typed
        // A wrong code yields only showMessage with the reply's message.
        assertEquals("{showMessage=验证码错误}", rec.await().toString());

        // The reply now carries data, so the next call is accepted.
        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"data\": {\"userId\": \"c1\"}}");
        rec.calls.clear();
        presenter.bindAccount("13800000000", "4821");
        // An accepted code fires onWithdrawRefreshed instead of a message.
        assertEquals("[onWithdrawRefreshed]", rec.await().keySet().toString());
        // The typed code is sent as verificationLoginCode next to the mobile.
        assertEquals("13800000000 4821", fields("login/verificationCodeLogin", "mobile", "verificationLoginCode"));
    }

    @Test
    public void aReminderTypeIsAddedAndDeletedForMe() throws Exception {
        TestBackend.answer("app/rest/familyReminder/addCategory", "{\"data\": [{\"id\": 3, \"name\": \"忌日\"}]}");
        TestBackend.answer("app/rest/familyReminder/deleteCategoryById", "{}");
        ViewRecorder rec = new ViewRecorder("r1");
        RemindPresenter presenter = new RemindPresenter(rec.host, rec.host, rec.view(RemindView.class));

        presenter.loadRemindTypes("r1", "忌日");   // RemindTypeActivity: user, new type name
        // Calling loadRemindTypes with a name sends that name to addCategory. The reply's list
        // reaches showRemindData, and its first entry carries the name.
        assertEquals("忌日", ((RemindTypeEntity) rec.await().get("showRemindData")).getData().get(0).getName());
        assertEquals("r1 忌日", fields("familyReminder/addCategory", "userId", "name"));

        rec.calls.clear();
        presenter.cancelRemind("r1", "3");   // user, the type's id
        assertEquals("[onRemindCleared]", rec.await().keySet().toString());
        // The type id travels as the string "3", matching the numeric id 3 in the earlier reply.
        assertEquals("r1 3", fields("familyReminder/deleteCategoryById", "userId", "id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theReminderSkinsLoadAPageOfBackgrounds() throws Exception {
        TestBackend.answer("app/rest/commonPhotos/getPhotosByType", "{\"data\": [{\"id\": 1, \"imgUrl\": \"http://img.example/s1.jpg\"}]}");
        ViewRecorder rec = new ViewRecorder("r2");
        // The arguments are the user, the photo type, page 1 and size 20, and all four are checked
        // below.
        new RemindSkinPresenter(rec.host, rec.host, rec.view(RemindSkinView.class)).loadSkinImage("r2", "FamilyReminderBackground", 1, 20);
        // The view receives the reply's data list rather than the whole entity, so the value is
        // cast to a list.
        assertEquals("http://img.example/s1.jpg",
                ((List<CommonImageEntity.DataBean>) rec.await().get("showSkinImages")).get(0).getImgUrl());
        // Page and size arrive as text fields, 1 and 20.
        assertEquals("r2 FamilyReminderBackground 1 20", fields("commonPhotos/getPhotosByType", "userId", "type", "page", "size"));
    }

    @Test
    public void realNameVerificationSendsTheIdAndPhotosAndLoadsTheAuditState() throws Exception {
        TestBackend.answer("app/rest/Cation/certification", "{}");
        TestBackend.answer("app/rest/Cation/auditedInformation", "{\"data\": {\"name\": \"张三\", \"idCard\": \"330***\"}}");
        ViewRecorder rec = new ViewRecorder("v3");
        IdVerifyPresent presenter = new IdVerifyPresent(rec.host, rec.host, rec.view(IdCardVerifyView.class));

        // IdCardVerifyActivity: real name, ID number, front, back, held in hand (uploaded names)
        presenter.submitIdInfo("张三", "330102198005010011", "f.jpg", "b.jpg", "h.jpg");
        // submitIdInfo reports success through showMultiResult.
        assertEquals("[showMultiResult]", rec.await().keySet().toString());
        // After the recorder's user, the five arguments map in order to userName, idCard, front,
        // reverse and photo.
        assertEquals("v3 张三 330102198005010011 f.jpg b.jpg h.jpg", fields("Cation/certification", "userId", "userName", "idCard",
                "front", "reverse", "photo"));

        rec.calls.clear();
        // The argument is the audit state to ask for, and it is sent as state.
        presenter.loadIdCard("waiting");
        // The entity from the reply goes to showIdCard.
        assertEquals("张三", ((IdCardEntity) rec.await().get("showIdCard")).getData().getName());
        assertEquals("v3 waiting", fields("Cation/auditedInformation", "userId", "state"));
    }

    @Test
    public void aPickedPhotoIsCompressedAndUploaded() throws Exception {
        TestBackend.answer("app/rest/common/uploadImageVerify", "{\"data\": {\"fileName\": \"id/front.jpg\"}}");
        TestBackend.answer("app/rest/commonPhotos/uploadImage", "{\"data\": \"skin/mine.jpg\"}");
        ViewRecorder rec = new ViewRecorder("v4");
        // A real 64 by 48 PNG is written into the host's cache directory, so compression has an
        // image it can decode.
        File photo = new File(rec.host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IdVerifyPresent idCard = new IdVerifyPresent(rec.host, rec.host, rec.view(IdCardVerifyView.class));

        idCard.compressAndUpload(photo.getAbsolutePath(), "v4");   // IdCardVerifyActivity: one ID photo
        // The file name from the reply is delivered through showVerifyError.
        assertEquals("{showVerifyError=id/front.jpg}", rec.await().toString());
        // Both fields are v4. The recorder's user and the passed id are the same here, so this
        // check cannot tell which one fills each field.
        assertEquals("v4 v4", fields("common/uploadImageVerify", "individualId", "uuid"));

        rec.calls.clear();   // RemindSkinActivity: my own background picture
        new RemindSkinPresenter(rec.host, rec.host, rec.view(RemindSkinView.class)).uploadSkinImage("v4", photo.getAbsolutePath(), "FamilyReminderBackground");
        // The reply's data is a plain string and is passed to showRemindSkin as it is.
        assertEquals("{showRemindSkin=skin/mine.jpg}", rec.await().toString());
        // userId is the first argument and subjectType is the third.
        assertEquals("v4 FamilyReminderBackground", fields("commonPhotos/uploadImage", "userId", "subjectType"));
    }

    @Test
    public void aWorkEntrysProofPhotoIsSentForTheVCheck() throws Exception {
        TestBackend.answer("app/rest/Cation/vCertification", "{}");
        ViewRecorder rec = new ViewRecorder("w2");
        VindenfyPresenter presenter = new VindenfyPresenter(rec.host, rec.host, rec.view(VindenfyView.class));

        presenter.fetchCurriculumVitae("x9", "w2", "proof.jpg");   // VindenfyActivity.onImageUploaded: entry, user, file
        assertEquals("[showCurriculumVitae]", rec.await().keySet().toString());
        // The request order differs from the call order: the second argument is sent as userId,
        // and the first as userExperienceId.
        assertEquals("w2 x9 proof.jpg", fields("Cation/vCertification", "userId", "userExperienceId", "photo"));

        // An HTTP 500 reply whose body is not JSON.
        TestBackend.answer("app/rest/Cation/vCertification", "{\"status\": 500, \"body\": \"oops\"}");
        rec.calls.clear();
        presenter.fetchCurriculumVitae("x9", "w2", "proof.jpg");
        // A server failure shows a fixed text, not the reply's body.
        assertEquals("{showMessage=服务异常}", rec.await().toString());
    }
}
