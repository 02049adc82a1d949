package cn.beldaria.familytree.mvp.view.activity.farm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** A family's farm: the screen asks the server for the family's trees and draws one labelled tree per plot held. */
@RunWith(RobolectricTestRunner.class)
public class FamilyFarmActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static FamilyFarmActivity openFarm(int familyId) throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-8");
        int before = server.requests().size();
        FamilyFarmActivity activity = Robolectric.buildActivity(FamilyFarmActivity.class,
                new Intent().putExtra("id", familyId).putExtra("name", "王家")).setup().get();
        for (int i = 0; i < 300 && server.requests().size() == before; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandInServer.Request sent = server.lastRequest("familyMoneyTree/getMoneyTree");
        assertEquals(familyId + "", sent.fields.get("jiatingId"));
        assertEquals("u-8", sent.fields.get("userId"));
        return activity;
    }

    @Test
    public void theFarmDrawsALabelledTreeForEachTreeTheServerHolds() throws Exception {
        TestBackend.answer("app/rest/familyMoneyTree/getMoneyTree", "{\"data\": ["
                + "{\"id\": 1, \"level\": 3, \"owner\": \"王父\", \"treeModel\": 1, \"plantCode\": \"copper\", \"wormNumber\": 0, \"fruitNumber\": 0},"
                + "{\"id\": 2, \"level\": 5, \"owner\": \"王母\", \"treeModel\": 2, \"plantCode\": \"copper\", \"wormNumber\": 0, \"fruitNumber\": 0}]}");
        FamilyFarmActivity activity = openFarm(4);

        final List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.startsWith("LV")) texts.add(text);
            }
        };
        View farm = activity.findViewById(R.id.family_farm_view);
        farm.draw(canvas);

        assertEquals("[LV3, LV5]", texts.toString());
        assertEquals("王家的农场", ((android.widget.TextView) activity.findViewById(R.id.toolbar_name)).getText().toString());
    }

    @Test
    public void aRefusedFarmShowsTheServersMessage() throws Exception {
        TestBackend.answer("app/rest/familyMoneyTree/getMoneyTree", "{\"code\": 7, \"message\": \"农场未开通\"}");
        openFarm(9);
        assertEquals("农场未开通", ShadowToast.getTextOfLatestToast());
    }
}
