package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanDetailActivityTest.countOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestBackend;

/** Creating a circle: the form's checks, per circle type, stop an incomplete circle before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilyClanActivityTest {

    private CreateFamilyClanActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a circle type from the screen's type menu (0: interest circle, 1: family circle). */
    private void pickType(int row) {
        activity.findViewById(R.id.tv_family_clan_join_type).performClick();
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.lv_items);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        items.getChildAt(row).performClick();
        idle();
    }


    private String ensure(String name) {
        ((EditText) activity.findViewById(R.id.et_family_clan_name)).setText(name);
        activity.findViewById(R.id.tv_ensure).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anIncompleteCircleIsRefusedWithTheMissingField() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-19");
        activity = Robolectric.buildActivity(CreateFamilyClanActivity.class).setup().get();
        int creates = countOf("familyClan/createFamilyClan");

        assertEquals("请选择圈子类型", ensure("书法圈"));
        pickType(1);
        assertEquals("请输入家族名称", ensure(""));
        assertEquals("请选择家族头像", ensure("李氏宗亲会"));
        pickType(0);
        assertEquals("请输入圈子名称", ensure(""));
        assertEquals("请选择圈子头像", ensure("书法圈"));
        Thread.sleep(300);
        assertEquals(creates, countOf("familyClan/createFamilyClan"));
    }
}
