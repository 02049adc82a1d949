/*
 * Drives two older family-tree flows through activities built by Robolectric, and checks what each
 * screen starts and shows. The first test goes from the no-tree screen's popup to the first create
 * step. It checks the toast for an empty name, passes a typed name on to the second step, and
 * confirms that the birthday picker's confirm button writes today's date. The second test stores
 * two members in the device's family database and filters the search screen's list by one
 * character. It opens the single match, then closes the search to bring back both rows. withText
 * finds the picker's confirm button by its label, searching the dialog through its window's decor
 * view.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The old tree without a tree yet (its popup leads to the two-step create form) and the search of its members. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldTreeStartAndSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals the given string, or null if none does. Buttons extend TextView, so a
     * button can be found by its label this way.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aUserWithoutATreeIsLedToTheCreateFormAndPicksABirthday() throws Exception {
        ActivityController<FamilyTreeEmptyActivity> empty = Robolectric.buildActivity(FamilyTreeEmptyActivity.class).setup();
        empty.windowFocusChanged(true);
        ScreenWait.tap(ScreenWait.popup(empty.get()).findViewById(R.id.pop_nofamily_create_tv));
        Intent first = shadowOf(empty.get()).getNextStartedActivity();
        assertEquals(CreateFamilyTreeFirstActivity.class.getName(), first.getComponent().getClassName());
        // Handing over to the create form also finishes the no-tree screen.
        assertTrue(empty.get().isFinishing());

        // Step one is built from the intent that was actually started, so it receives whatever
        // extras the popup put on it.
        CreateFamilyTreeFirstActivity step1 = Robolectric.buildActivity(CreateFamilyTreeFirstActivity.class, first).setup().get();
        // The first tap comes with the name still empty and must be refused with a toast. If it
        // started step two anyway, the intent read after the second tap would be that one, and the
        // name check would fail.
        ScreenWait.tap(step1.findViewById(R.id.step_toolbar_next));
        assertEquals("最少输入一个字", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.family_step1_name_ed)).setText("张氏家族");
        ScreenWait.tap(step1.findViewById(R.id.step_toolbar_next));
        Intent second = shadowOf(step1).getNextStartedActivity();
        // Step one passes the typed name on under the extra key name.
        assertEquals("张氏家族", second.getStringExtra("name"));

        CreateFamilyTreeSecondActivity step2 = Robolectric.buildActivity(CreateFamilyTreeSecondActivity.class, second).setup().get();
        ScreenWait.tap(step2.findViewById(R.id.family_step2_birthday_tv));
        // The birthday field opens a dialog, not an activity, so the dialog is taken from the
        // latest one shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed without being changed, so it keeps its starting value, which the
        // assertion below expects to be today.
        ScreenWait.tap(withText(picker.getWindow().getDecorView(), "确定"));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so month index 2 is written as 03. Both month and day are
        // padded to two digits here, unlike the unpadded form that RelativeFormsTest.today expects
        // from the other forms.
        assertEquals(String.format("%d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)),
                ((TextView) step2.findViewById(R.id.family_step2_birthday_tv)).getText().toString());
    }

    @Test
    public void theTreesMembersAreSearchedByNameAndOpenTheProfile() throws Exception {
        ScreenWait.login("u1", 0);
        List<FamilyBean> tree = new ArrayList<>();   // the tree as stored on this device
        for (String[] m : new String[][]{{"81", "张大"}, {"82", "李二"}}) {   // no photos
            FamilyBean bean = new FamilyBean();
            bean.setId(m[0]);
            bean.setName(m[1]);
            tree.add(bean);
        }
        // The search screen's list comes from this stored tree; no backend answer is set for it.
        FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication()).saveFamilies(tree);
        FamilySearchActivity screen = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.family_search_list);
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.family_search_ed)).setText("李");
        // Here the filter runs when the search button is tapped, and it takes the list from 2 rows
        // to the 1 matching row.
        ScreenWait.tap(screen.findViewById(R.id.family_search_ok));
        assertEquals(1, list.getAdapter().getCount());
        // The only row left is member 82, so the profile must open with 82 in the id extra.
        ScreenWait.tap(list.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Class name and id are joined into one string, so a failure shows both at once.
        assertEquals(FamilyTreeMembersInfoActivity.class.getName() + " 82", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));

        // Closing the search must drop the filter and show all 2 stored members again.
        ScreenWait.tap(screen.findViewById(R.id.search_close));
        assertEquals(2, list.getAdapter().getCount());
    }
}
