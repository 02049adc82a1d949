/*
 * Opens the main screen for a user whose default family has id 7, switches to the family tab and
 * taps the single feed entry. That entry's source is fmt_visit and its extendData carries viewType
 * 1002. The started screen must be FamilyFarmVisitorsActivity with an id extra of 7. Answers for
 * the user info, menu, keyword, family list, family home and feed paths are registered before the
 * activity is built.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmVisitorsActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ScreenWait;
import server.TestBackend;

/** The family tab's feed: a farm-visit entry opens the visitors of the family on screen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabFeedTest {

    @Test
    public void aFarmVisitEntryOpensTheVisitorsOfTheFamilyOnScreen() throws Exception {
        ScreenWait.login("u-42", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setHasRemindChangeTextSize(true);
        // extendData is itself a JSON string inside the reply, hence the escaped quotes around
        // viewType.
        String[][] answers = {
            {"login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\", \"defaultJiatingId\": 7}}"},
            {"family/app/menuListv2", "{\"data\": []}"},
            {"personalCenter/sysIllegalKeyword", "{\"data\": []}"},
            {"jiating/getAllJiatings", "{\"data\": {\"totalElements\": 1, \"content\": [{\"id\": 7, \"isDefault\": 1}]}}"},
            {"jiating/getJiatingHome", "{\"data\": {\"memberCount\": 4, \"icons\": [], \"jiating\": {\"id\": 7, \"jiatingName\": \"李家\", \"visitCount\": \"9\", \"createBy\": \"u-1\", \"backGround\": \"\"}}}"},
            {"jiating/dynamic/findDynamicList2", "{\"code\": 0, \"data\": {\"status\": [{\"id\": 3, \"source\": \"fmt_visit\", \"title\": \"农场\","
                    + " \"content\": \"李华来访\", \"extendData\": \"{\\\"viewType\\\": 1002}\"}]}}"}};
        for (String[] answer : answers) TestBackend.answer("app/rest/" + answer[0], answer[1]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenWait.tap(main.findViewById(R.id.rb_family));
        // The fragment manager can hold several fragments, so only a visible FamilyFragment is
        // taken; get() throws NoSuchElementException if none is found.
        Fragment family = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FamilyFragment && f.isVisible()).findFirst().get();
        RecyclerView feed = family.getView().findViewById(R.id.rv_dynamic);
        // The wait ends once the adapter has the entry, and settle() follows so the row is laid
        // out before child 0 is read.
        ScreenWait.waitFor(() -> feed.getAdapter().getItemCount() > 0);
        ScreenWait.settle();

        ScreenWait.tap(ScreenWait.awaitOnMain(() -> feed.getChildAt(0)));
        Intent visitors = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyFarmVisitorsActivity.class.getName() + " 7",
                visitors.getComponent().getClassName() + " " + visitors.getIntExtra("id", -1));
    }
}
