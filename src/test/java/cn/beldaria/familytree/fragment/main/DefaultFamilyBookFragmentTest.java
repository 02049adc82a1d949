/*
 * Opens the zupu books screen as user 7 and checks its web page. The first child of
 * family_book_webviews loads the books page with the login token. The right header button runs the
 * page's createBook function, and the left one finishes the screen.
 */
package cn.beldaria.familytree.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.mine.MyZupuNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;

/** My zupu books (the family-book page in MyZupuNewActivity): the books page loads with my token, "add" asks it for a new book. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class DefaultFamilyBookFragmentTest {

    @Test
    public void theBooksPageLoadsWithMyTokenAndAddAsksItForANewBook() throws Exception {
        ScreenWait.login("7", 0);
        Activity screen = Robolectric.buildActivity(MyZupuNewActivity.class).setup().get();
        // The WebView is the container's first child rather than a view with its own id.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.family_book_webviews)).getChildAt(0);
        // token-7 follows from login("7", 0).
        assertEquals("https://www.familybook.example/app/genealogy_book/books.html?access_token=token-7",
                shadowOf(page).getLastLoadedUrl());

        ScreenWait.tap(screen.findViewById(R.id.ll_right));
        // The add button acts by evaluating this script in the already loaded page.
        assertEquals("window.createBook()", shadowOf(page).getLastEvaluatedJavascript());

        ScreenWait.tap(screen.findViewById(R.id.ll_left));
        assertTrue(screen.isFinishing());
    }
}
