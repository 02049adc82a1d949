/*
 * Checks the bank picker opened with the earlier choice in "type". Tapping a bank returns its name
 * in "data" and finishes the screen. With "type" set to the bank at row 4, that row shows its
 * check mark, and the toolbar's back button returns result code 1 with the earlier choice
 * unchanged.
 */
package cn.beldaria.familytree.ui.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** Pick a bank for a new card (BankCardAddActivity opens it with the bank chosen so far as "type"). */
@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    @Test
    public void aTappedBankGoesBackAndBackKeepsTheOneChosenBefore() throws Exception {
        BankListActivity screen = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra("type", "中国银行")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy_banklist);
        // Row 1 is returned as "data", and the screen finishes right after the tap.
        ScreenWait.tap(list.getChildAt(1));
        assertEquals("中国工商银行", shadowOf(screen).getResultIntent().getStringExtra("data"));
        assertTrue(screen.isFinishing());

        BankListActivity again = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra("type", "中国银行")).setup().get();
        RecyclerView banks = again.findViewById(R.id.recy_banklist);
        // The bank passed in "type" sits at row 4, and only its check icon is expected to show.
        assertEquals(View.VISIBLE, banks.getChildAt(4).findViewById(R.id.check_img).getVisibility());
        Toolbar bar = again.findViewById(R.id.toolbar2);
        ScreenWait.tap(bar.getChildAt(bar.getChildCount() - 1));   // the toolbar's back button
        // Going back without a pick still returns result code 1, with "data" set to the bank that
        // came in.
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals("中国银行", shadowOf(again).getResultIntent().getStringExtra("data"));
    }
}
