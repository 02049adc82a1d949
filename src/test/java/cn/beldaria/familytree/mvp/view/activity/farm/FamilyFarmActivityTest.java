/*
 * Runs the family farm screens under Robolectric, with canned JSON answers registered on the test
 * backend before each screen is built. Both farm tests go through openFarm. It logs in as u-8,
 * opens the farm for a given family id under the name 王家, and checks that the tree request carried
 * that family and user before handing the activity back. The drawing test reads tree labels by
 * drawing the farm view onto a canvas whose drawText only records text, so no pixels are compared.
 * The visit test separately checks the visit request, the other farm's load and the visitors list.
 */
package cn.beldaria.familytree.mvp.view.activity.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * A family's farm: the screen asks the server for the family's trees and draws one labelled tree per plot held;
 * another family's farm records the visit before its plots load; the farm's visitors are listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FamilyFarmActivityTest {

    /**
     * Holds the path without the app/rest/ prefix. Answers are registered with the full path,
     * while counts and request lookups in this file use this shorter form.
     */
    private static final String TREES = "familyMoneyTree/getMoneyTree";

    /**
     * Runs once before any test in the class. The value TestBackend.get() returns is not used.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Takes the tree request count before the activity is built and hands it to ScreenWait.request
     * as the baseline for the lookup. The assertion joins both fields into one string, so family 4
     * must give "4 u-8" and a failure shows both values at once.
     */
    private static FamilyFarmActivity openFarm(int familyId) throws Exception {
        ScreenWait.login("u-8", 0);
        int before = ScreenWait.count(TREES);
        FamilyFarmActivity activity = Robolectric.buildActivity(FamilyFarmActivity.class,
                new Intent().putExtra("id", familyId).putExtra("name", "王家")).setup().get();
        StandInServer.Request sent = ScreenWait.request(TREES, before);
        assertEquals(familyId + " u-8", sent.fields.get("jiatingId") + " " + sent.fields.get("userId"));
        return activity;
    }

    @Test
    public void theFarmDrawsALabelledTreeForEachTreeTheServerHoldsAndBackCloses() throws Exception {
        TestBackend.answer("app/rest/" + TREES, "{\"data\": ["
                + "{\"id\": 1, \"level\": 3, \"owner\": \"王父\", \"treeModel\": 1, \"plantCode\": \"copper\", \"wormNumber\": 0, \"fruitNumber\": 0},"
                + "{\"id\": 2, \"level\": 5, \"owner\": \"王母\", \"treeModel\": 2, \"plantCode\": \"copper\", \"wormNumber\": 0, \"fruitNumber\": 0}]}");
        FamilyFarmActivity activity = openFarm(4);

        final List<String> texts = new ArrayList<>();
        // This Canvas subclass keeps only the texts that start with LV and ignores every other
        // drawText call. The 1080 by 1920 bitmap gives the view a real target to draw into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.startsWith("LV")) texts.add(text);
            }
        };
        View farm = activity.findViewById(R.id.family_farm_view);
        // The farm view must be taller than half the window before its labels are trusted, so a
        // view laid out too small fails here instead of drawing nothing.
        assertTrue(farm.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        farm.draw(canvas);

        // Levels 3 and 5 in the answer come out as LV3 and LV5, in the order the answer lists
        // them.
        assertEquals("[LV3, LV5]", texts.toString());
        // The toolbar title is the name extra 王家 followed by 的农场.
        assertEquals("王家的农场", ((TextView) activity.findViewById(R.id.toolbar_name)).getText().toString());
        ScreenWait.tap(activity.findViewById(R.id.toolbar_back_view));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedFarmShowsTheServersMessage() throws Exception {
        // Answers with a non-zero code and a message, and the message is expected as the latest
        // toast.
        TestBackend.answer("app/rest/" + TREES, "{\"code\": 7, \"message\": \"农场未开通\"}");
        openFarm(9);
        assertEquals("农场未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherFarmRecordsTheVisitThenLoadsAndTheVisitorsAreListed() throws Exception {
        // Logs in directly because this test does not go through openFarm.
        ScreenWait.login("u-8", 0);
        TestBackend.answer("app/rest/familyMoneyTree/visitWaterCollect", "{\"code\": 0}");
        TestBackend.answer("app/rest/familyMoneyTree/visitFamilyMoneyTree", "{\"code\": 0, \"data\": []}");
        // Both baselines are read before the other farm is built, because building it sends both
        // requests.
        int visits = ScreenWait.count("familyMoneyTree/visitWaterCollect");
        int loads = ScreenWait.count("familyMoneyTree/visitFamilyMoneyTree");
        FamilyFarmOtherActivity other = Robolectric.buildActivity(FamilyFarmOtherActivity.class,
                new Intent().putExtra("id", 4).putExtra("family_id", "11")).setup().get();
        StandInServer.Request visit = ScreenWait.request("familyMoneyTree/visitWaterCollect", visits);
        // The id extra 4 is sent as the source family and the family_id extra 11 as the
        // destination.
        assertEquals("4 11", visit.fields.get("sourceJiatingId") + " " + visit.fields.get("destJiatingId"));
        ScreenWait.request("familyMoneyTree/visitFamilyMoneyTree", loads);
        // No name extra is passed to this screen, and its title reads 家庭农场.
        assertEquals("家庭农场", ((TextView) other.findViewById(R.id.toolbar_name)).getText().toString());

        TestBackend.answer("app/rest/familyMoneyTree/getDrawerDynamic", "{\"code\": 0, \"data\": ["
                + "{\"description\": \"李四来浇了水\"}, {\"description\": \"赵六摘走了果实\"}]}");
        int lists = ScreenWait.count("familyMoneyTree/getDrawerDynamic");
        FamilyFarmVisitorsActivity visitors = Robolectric.buildActivity(FamilyFarmVisitorsActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        assertEquals("4", ScreenWait.request("familyMoneyTree/getDrawerDynamic", lists).fields.get("jiatingId"));
        ListView list = visitors.findViewById(R.id.lv_visitors);
        // The rows appear after the answer is handled, so the test waits for two children instead
        // of reading at once. Child 1 is the second description.
        assertTrue(ScreenWait.waitFor(() -> list.getChildCount() == 2));
        assertEquals("赵六摘走了果实", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
