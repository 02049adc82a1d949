package cn.beldaria.familytree.ui.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick a bank for a new card (BankCardAddActivity opens it with the bank chosen so far as "type"). */
@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    @Test
    public void aTappedBankGoesBackAndBackKeepsTheOneChosenBefore() {
        BankListActivity screen = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra("type", "中国银行")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy_banklist);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("中国工商银行", shadowOf(screen).getResultIntent().getStringExtra("data"));
        assertTrue(screen.isFinishing());

        BankListActivity again = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra("type", "中国银行")).setup().get();
        again.onBackPressed();
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals("中国银行", shadowOf(again).getResultIntent().getStringExtra("data"));
    }
}
