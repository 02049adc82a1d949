package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.activity.user.presenter.EssentialInfoPresenter;
import cn.beldaria.familytree.activity.user.presenter.VindenfyPresenter;
import cn.beldaria.familytree.activity.user.view.EssentialInfoView;
import cn.beldaria.familytree.activity.user.view.VindenfyView;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;
import cn.beldaria.familytree.entity.FwsInfoEntity;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.entity.RzData;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.ui.activity.login.presenter.LoginNewPresenter;
import cn.beldaria.familytree.ui.activity.login.view.NewUserView;
import cn.beldaria.familytree.ui.activity.my.mine.presenter.SelectSchoolPresenter;
import cn.beldaria.familytree.ui.activity.my.mine.view.SelectSchoolView;
import cn.beldaria.familytree.ui.view.BillDetailView;
import cn.beldaria.familytree.ui.view.FwsBillView;
import cn.beldaria.familytree.ui.view.FwsDetailListView;
import cn.beldaria.familytree.ui.view.FwsMyTeamView;
import cn.beldaria.familytree.ui.view.FwsView;
import cn.beldaria.familytree.ui.view.IdCardVerifyView;
import cn.beldaria.familytree.ui.view.RemindSkinView;
import cn.beldaria.familytree.ui.view.RemindView;
import cn.beldaria.familytree.ui.view.SetPassView;
import cn.beldaria.familytree.ui.view.SxyView;
import cn.beldaria.familytree.ui.view.TaskView;
import cn.beldaria.familytree.ui.view.TiXIanView;
import cn.beldaria.familytree.ui.view.VipView;
import cn.beldaria.familytree.ui.view.ZhengShuView;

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
 * Jobs of the older "me" screens behind base/BaseActivity's environment check (tasks, pay password, SMS check,
 * service provider, reminder types and skins, profile, school search, real-name and work verification, business
 * school, VIP gift), run through their presenters with the arguments the screens pass.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensPresentersTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static String fields(String path, String... names) {
        StandInServer.Request sent = server.lastRequest(path);
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    @Test
    public void theTaskCentreLoadsTodaysTasksAndMyFamilyCounts() throws Exception {
        TestBackend.answer("app/rest/Cation/assignmentDay", "{\"data\": {\"dailyAttendance\": [{\"dailyAttendanceStatus\": 1}]}}");
        TestBackend.answer("app/rest/familyAffection/my", "{\"body\": {\"code\": 0, \"friendCount\": 7}}");
        ViewRecorder rec = new ViewRecorder("k2");
        TaskPresenter presenter = new TaskPresenter(rec.host, rec.host, rec.view(TaskView.class));

        presenter.loadDailyTask();   // TaskActivity: today's tasks for the stored user, then my counts
        presenter.loadMineInfo("k2");
        rec.await(2);
        assertEquals(1, ((TaskDailyEntity) rec.calls.get("showDailyTask")).getData().getDailyAttendance().get(0).getDailyAttendanceStatus());
        assertEquals(7, ((MineInfoEntity) rec.calls.get("showMineInfo")).getFriendCount());
        assertEquals("k2", fields("Cation/assignmentDay", "userId"));
        assertEquals("k2", fields("familyAffection/my", "userId"));
    }

    @Test
    public void thePayPasswordIsSetWithTheSmsCodeAndARefusalInsideSuccessIsShown() throws Exception {
        TestBackend.answer("app/rest/personalCenter/updPaymentPassword", "{}");
        ViewRecorder rec = new ViewRecorder("p1");
        LoginNewPresenter presenter = new LoginNewPresenter(rec.host, rec.host, rec.view(NewUserView.class));

        // SetPayPwdActivity "next": phone, SMS code, RSA-encrypted 6-digit password
        presenter.verifyCode("13800000000", "4821", "enc-pay-pwd");
        assertEquals("[hideLoading]", rec.await().keySet().toString());
        assertEquals("13800000000 4821 enc-pay-pwd", fields("personalCenter/updPaymentPassword", "mobile", "verificationLoginCode", "passWord"));

        TestBackend.answer("app/rest/personalCenter/updPaymentPassword", "{\"code\": 2, \"message\": \"验证码已过期\"}");
        rec.calls.clear();
        presenter.verifyCode("13800000000", "0000", "enc-pay-pwd");
        assertEquals("{showMessage=验证码已过期}", rec.await().toString());
    }

    @Test
    public void theOldPayPasswordIsCheckedAndTheRepeatedNewOneIsSent() throws Exception {
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        TestBackend.answer("app/rest/personalCenter/resetPayPassword", "{}");
        ViewRecorder rec = new ViewRecorder("p2");
        SetPasswordPresenter presenter = new SetPasswordPresenter(rec.host, rec.host, rec.view(SetPassView.class));

        // SetPasswordActivity "changepassword": the old password, checked only
        presenter.verifyOldPassword("enc-old", "", "", 0);
        assertEquals("{showMessage=支付密码错误}", rec.await().toString());
        assertEquals("p2 enc-old", fields("personalCenter/payPasswordVerification", "userId", "passWord"));

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        rec.calls.clear();
        presenter.verifyOldPassword("enc-old", "", "", 0);
        assertEquals("[onPassSet]", rec.await().keySet().toString());

        // "verifypassword": the new password typed twice alike
        rec.calls.clear();
        presenter.sendVerifyCode("enc-new");
        assertEquals("[onPassCleared]", rec.await().keySet().toString());
        assertEquals("p2 enc-new", fields("personalCenter/resetPayPassword", "userId", "passWord"));
    }

    @Test
    public void theSmsCheckSendsAFourDigitCodeAndAcceptsOnlyTheRightOne() throws Exception {
        TestBackend.answer("app/rest/login/sendVerificationCode", "{}");
        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"code\": 4, \"message\": \"验证码错误\"}");
        ViewRecorder rec = new ViewRecorder("c1");
        TiXianPresenter presenter = new TiXianPresenter(rec.host, rec.host, rec.view(TiXIanView.class));

        presenter.applyWithdraw("13800000000", "86", "1277861");   // CheckCodeActivity "send code", mainland
        assertEquals("[onWithdrawDone]", rec.await().keySet().toString());
        assertEquals("13800000000 4 86 1277861", fields("login/sendVerificationCode", "mobile", "length", "dialingCode", "tpl_id"));

        rec.calls.clear();
        presenter.bindAccount("13800000000", "1111");   // the 4 digits typed
        assertEquals("{showMessage=验证码错误}", rec.await().toString());

        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"data\": {\"userId\": \"c1\"}}");
        rec.calls.clear();
        presenter.bindAccount("13800000000", "4821");
        assertEquals("[onWithdrawRefreshed]", rec.await().keySet().toString());
        assertEquals("13800000000 4821", fields("login/verificationCodeLogin", "mobile", "verificationLoginCode"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theServiceProviderDashboardShowsMyInfoTeamIncomeAndCertificate() throws Exception {
        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"data\": {\"name\": \"李氏服务商\", \"diffday\": 12}}");
        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"data\": [{\"name\": \"王五\", \"vip\": 1}]}");
        TestBackend.answer("app/rest/personalCenter/incomeMonth", "{\"data\": [{}]}");
        TestBackend.answer("app/rest/personalCenter/returnsDetailed", "{\"data\": [{}]}");
        TestBackend.answer("app/rest/personalCenter/certificateData", "{\"data\": {\"center\": \"杭州中心\"}}");
        ViewRecorder rec = new ViewRecorder("f1");

        new FwsPresenter(rec.host, rec.host, rec.view(FwsView.class)).loadFwsInfo("f1");   // FwsActivity
        assertEquals(12, ((FwsInfoEntity) rec.await().get("showFwsInfo")).getDiffday());
        rec.calls.clear();
        new FwsPresenter(rec.host, rec.host, rec.view(FwsMyTeamView.class)).loadMyTeam("f1", "1", "10");   // team tab
        assertEquals("王五", ((List<FwsMyTeamEntity>) rec.await().get("showMyTeam")).get(0).getName());
        assertEquals("f1 1 10", fields("personalCenter/myTeam", "userId", "page", "size"));
        rec.calls.clear();
        new FwsPresenter(rec.host, rec.host, rec.view(FwsDetailListView.class)).loadMonthMoney("f1");   // income tab
        assertEquals("[showMonthlyMoney, showDetailList]", rec.await(2).keySet().toString());
        assertEquals("f1  1 10", fields("personalCenter/returnsDetailed", "userId", "date", "page", "size"));
        rec.calls.clear();
        new ZhengShuPresenter(rec.host, rec.host, rec.view(ZhengShuView.class)).loadZhengShu("f1");   // certificate tab
        assertEquals("杭州中心", ((RzData) rec.await().get("showCertificate")).getCenter());

        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"code\": 6, \"message\": \"您还不是服务商\"}");
        rec.calls.clear();
        new FwsPresenter(rec.host, rec.host, rec.view(FwsView.class)).loadFwsInfo("f1");
        assertEquals("{showMessage=您还不是服务商}", rec.await().toString());
    }

    @Test
    public void oneRewardBillLoadsByItsNumber() throws Exception {
        TestBackend.answer("app/rest/personalCenter/returnsParticulars", "{\"data\": {\"amount\": \"30\", \"from\": \"王五\"}}");
        ViewRecorder rec = new ViewRecorder("f2");
        new FwsBillDetailPresenter(rec.host, rec.host, rec.view(FwsBillView.class)).loadBillDetail("R-7");
        assertEquals("王五", ((FwsBillDetailEntity) rec.await().get("showBillDetail")).getFrom());
        assertEquals("R-7", fields("personalCenter/returnsParticulars", "number"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWithdrawalBillsPaymentProofAddressLoads() throws Exception {
        TestBackend.answer("app/rest/personalCenter/getInvoice", "{\"data\": \"http://img.example/proof-9.jpg\"}");
        ViewRecorder rec = new ViewRecorder("b2");
        new BillDetailPresenter(rec.host, rec.host, rec.view(BillDetailView.class)).loadOrderInfo("S-9");   // BillDetailActivity, type 2
        assertEquals("http://img.example/proof-9.jpg", ((NormalEntity<String>) rec.await().get("showBillResult")).getData());
        assertEquals("S-9", fields("personalCenter/getInvoice", "subjectId"));
    }

    @Test
    public void aReminderTypeIsAddedAndDeletedForMe() throws Exception {
        TestBackend.answer("app/rest/familyReminder/addCategory", "{\"data\": [{\"id\": 3, \"name\": \"忌日\"}]}");
        TestBackend.answer("app/rest/familyReminder/deleteCategoryById", "{}");
        ViewRecorder rec = new ViewRecorder("r1");
        RemindPresenter presenter = new RemindPresenter(rec.host, rec.host, rec.view(RemindView.class));

        presenter.loadRemindTypes("r1", "忌日");   // RemindTypeActivity: user, new type name
        assertEquals("忌日", ((RemindTypeEntity) rec.await().get("showRemindData")).getData().get(0).getName());
        assertEquals("r1 忌日", fields("familyReminder/addCategory", "userId", "name"));

        rec.calls.clear();
        presenter.cancelRemind("r1", "3");   // user, the type's id
        assertEquals("[onRemindCleared]", rec.await().keySet().toString());
        assertEquals("r1 3", fields("familyReminder/deleteCategoryById", "userId", "id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theReminderSkinsLoadAPageOfBackgrounds() throws Exception {
        TestBackend.answer("app/rest/commonPhotos/getPhotosByType", "{\"data\": [{\"id\": 1, \"imgUrl\": \"http://img.example/s1.jpg\"}]}");
        ViewRecorder rec = new ViewRecorder("r2");
        new RemindSkinPresenter(rec.host, rec.host, rec.view(RemindSkinView.class)).loadSkinImage("r2", "FamilyReminderBackground", 1, 20);
        assertEquals("http://img.example/s1.jpg",
                ((List<CommonImageEntity.DataBean>) rec.await().get("showSkinImages")).get(0).getImgUrl());
        assertEquals("r2 FamilyReminderBackground 1 20", fields("commonPhotos/getPhotosByType", "userId", "type", "page", "size"));
    }

    @Test
    public void myBasicProfileIsSavedWithEachFieldUnderItsName() throws Exception {
        TestBackend.answer("app/rest/login/updData", "{}");
        ViewRecorder rec = new ViewRecorder("i1");
        // EssentialInfoActivity "save": name, user, birthday, gender, home town, address, intro, avatar, rank,
        // generation name, token
        new EssentialInfoPresenter(rec.host, rec.host, rec.view(EssentialInfoView.class)).updateInfo("张三", "i1", "1980-05-01",
                "1", "330100", "330106", "爱好书法", "a.jpg", "长子", "德", "token-i1");
        assertEquals("[onUpDataResult]", rec.await().keySet().toString());
        assertEquals("i1 张三 1980-05-01 1 330100 330106 爱好书法 a.jpg 长子 德", fields("login/updData", "userId", "name",
                "bornAt", "sex", "bornAddress", "presentAddress", "intro", "headimgurl", "rank", "seniority"));
    }

    @Test
    public void schoolsAreSearchedPageByPageAndCompaniesByKeyword() throws Exception {
        TestBackend.answer("app/rest/Cation/schoolDim", "{\"data\": [\"北京大学\"]}");
        TestBackend.answer("app/rest/company/getCompanyListByKeyword", "{\"data\": [\"宏达公司\"]}");
        ViewRecorder rec = new ViewRecorder("s2");
        SelectSchoolPresenter presenter = new SelectSchoolPresenter(rec.host, rec.host, rec.view(SelectSchoolView.class));

        presenter.loadSchoolsPage("北京", 2, 10);   // SelectSchoolActivity, type "edu"
        assertEquals("[北京大学]", rec.await().get("showSchoolPage").toString());
        assertEquals("北京 2 10", fields("Cation/schoolDim", "ch", "page", "size"));
        rec.calls.clear();
        presenter.loadSchools("宏达");   // type "job"
        assertEquals("[宏达公司]", rec.await().get("showSchools").toString());
        assertEquals("宏达", fields("company/getCompanyListByKeyword", "keyword"));
    }

    @Test
    public void realNameVerificationSendsTheIdAndPhotosAndLoadsTheAuditState() throws Exception {
        TestBackend.answer("app/rest/Cation/certification", "{}");
        TestBackend.answer("app/rest/Cation/auditedInformation", "{\"data\": {\"name\": \"张三\", \"idCard\": \"330***\"}}");
        ViewRecorder rec = new ViewRecorder("v3");
        IdVerifyPresent presenter = new IdVerifyPresent(rec.host, rec.host, rec.view(IdCardVerifyView.class));

        // IdCardVerifyActivity: real name, ID number, front, back, held in hand (uploaded names)
        presenter.submitIdInfo("张三", "330102198005010011", "f.jpg", "b.jpg", "h.jpg");
        assertEquals("[showMultiResult]", rec.await().keySet().toString());
        assertEquals("v3 张三 330102198005010011 f.jpg b.jpg h.jpg", fields("Cation/certification", "userId", "userName", "idCard",
                "front", "reverse", "photo"));

        rec.calls.clear();
        presenter.loadIdCard("waiting");
        assertEquals("张三", ((IdCardEntity) rec.await().get("showIdCard")).getData().getName());
        assertEquals("v3 waiting", fields("Cation/auditedInformation", "userId", "state"));
    }

    @Test
    public void aPickedPhotoIsCompressedAndUploaded() throws Exception {
        TestBackend.answer("app/rest/common/uploadImageVerify", "{\"data\": {\"fileName\": \"id/front.jpg\"}}");
        TestBackend.answer("app/rest/commonPhotos/uploadImage", "{\"data\": \"skin/mine.jpg\"}");
        ViewRecorder rec = new ViewRecorder("v4");
        File photo = new File(rec.host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IdVerifyPresent idCard = new IdVerifyPresent(rec.host, rec.host, rec.view(IdCardVerifyView.class));

        idCard.compressAndUpload(photo.getAbsolutePath(), "v4");   // IdCardVerifyActivity: one ID photo
        assertEquals("{showVerifyError=id/front.jpg}", rec.await().toString());
        assertEquals("v4 v4", fields("common/uploadImageVerify", "individualId", "uuid"));

        rec.calls.clear();   // RemindSkinActivity: my own background picture
        new RemindSkinPresenter(rec.host, rec.host, rec.view(RemindSkinView.class)).uploadSkinImage("v4", photo.getAbsolutePath(), "FamilyReminderBackground");
        assertEquals("{showRemindSkin=skin/mine.jpg}", rec.await().toString());
        assertEquals("v4 FamilyReminderBackground", fields("commonPhotos/uploadImage", "userId", "subjectType"));
    }

    @Test
    public void aWorkEntrysProofPhotoIsSentForTheVCheck() throws Exception {
        TestBackend.answer("app/rest/Cation/vCertification", "{}");
        ViewRecorder rec = new ViewRecorder("w2");
        VindenfyPresenter presenter = new VindenfyPresenter(rec.host, rec.host, rec.view(VindenfyView.class));

        presenter.fetchCurriculumVitae("x9", "w2", "proof.jpg");   // VindenfyActivity.onImageUploaded: entry, user, file
        assertEquals("[showCurriculumVitae]", rec.await().keySet().toString());
        assertEquals("w2 x9 proof.jpg", fields("Cation/vCertification", "userId", "userExperienceId", "photo"));

        TestBackend.answer("app/rest/Cation/vCertification", "{\"status\": 500, \"body\": \"oops\"}");
        rec.calls.clear();
        presenter.fetchCurriculumVitae("x9", "w2", "proof.jpg");
        assertEquals("{showMessage=服务异常}", rec.await().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void businessSchoolArticlesLoadAPage() throws Exception {
        TestBackend.answer("app/rest/news/sxyList", "{\"data\": [{\"id\": \"n1\", \"description\": \"家族传承\"}]}");
        ViewRecorder rec = new ViewRecorder("x1");
        new SxyPresenter(rec.host, rec.host, rec.view(SxyView.class)).loadHomeNews("x1", 1, 10);   // SxyActivity (VIP)
        assertEquals("家族传承", ((List<HomeNewsEntity.DataBean>) rec.await().get("showNewsList")).get(0).getDescription());
        assertEquals("x1 1 10", fields("news/sxyList", "userId", "page", "size"));
    }

    @Test
    public void aVipGiftFindsItsRecipientByCardNumberAndAnUpgradeIsPriced() throws Exception {
        TestBackend.answer("app/rest/login/getUserinfo", "{\"code\": 5, \"message\": \"用户不存在\"}");
        ViewRecorder rec = new ViewRecorder("g2");
        VipPresenter presenter = new VipPresenter(rec.host, rec.host, rec.view(VipView.class));

        presenter.loadUserInfo("", "", "20240101");   // VipActivity gift: an 8-digit genealogy card number
        assertEquals("{showVipMessage=用户不存在}", rec.await().toString());
        assertEquals("20240101", fields("login/getUserinfo", "num"));

        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"g9\"}}");
        rec.calls.clear();
        presenter.loadUserInfo("", "13900000000", "");   // or a mobile number
        assertEquals("[showUserInfo]", rec.await().keySet().toString());
        assertEquals("13900000000", fields("login/getUserinfo", "mobile"));

        TestBackend.answer("app/rest/personalCenter/upgradeVipPrice", "{\"data\": {\"price\": 120.5}}");
        rec.calls.clear();
        presenter.loadPrice("1", "2", "2027-05-01");   // VipActivity upgrade: from, to, expiry
        assertEquals("{showVipBalance=120.5}", rec.await().toString());
        assertEquals("1 2 2027-05-01", fields("personalCenter/upgradeVipPrice", "oldVipType", "newVipType", "vipExpiredAt"));
    }

    @Test
    public void aGiftedVipIsOrderedForItsRecipientByWeChatOrAlipay() throws Exception {
        TestBackend.answer("app/rest/order/create2_5", "{\"data\": {\"number\": \"W-31\"}}");
        TestBackend.answer("app/rest/aliPay/createAliPayOrder", "{\"data\": {\"number\": \"Z-32\"}}");
        ViewRecorder rec = new ViewRecorder("g3");
        VipPresenter presenter = new VipPresenter(rec.host, rec.host, rec.view(VipView.class));
        String[] names = {"userId", "dredgeType", "time", "vipType", "beneficiaryId", "money", "amount"};

        // VipActivity pays a year of gold VIP (198 yuan) for user g9: me, "vip", period, tier, recipient, money, ..., cents
        presenter.createWxPay("g3", "vip", "365", "1", "g9", "198", "", "", 19800);
        assertEquals("W-31", ((WxPayEntity) rec.await().get("showWxPayVip")).getNumber());
        assertEquals("g3 vip 365 1 g9 198 19800", fields("order/create2_5", names));
        rec.calls.clear();
        presenter.alipayVip("g3", "vip", "365", "1", "g9", "198", "", "", 19800);
        assertEquals("Z-32", ((ZfbEntity) rec.await().get("showAlipayVip")).getData().getNumber());
        assertEquals("g3 vip 365 1 g9 198 19800", fields("aliPay/createAliPayOrder", names));
    }
}
