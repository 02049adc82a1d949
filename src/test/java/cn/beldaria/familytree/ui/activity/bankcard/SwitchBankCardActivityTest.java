/*
 * Checks the card switcher logged in as s1. It loads the user's cards, checks the row whose id
 * matches the incoming "cardId", and its add button opens BankCardActivity. Tapping a card returns
 * that card's bank name, id and number, then finishes the screen. The replies are registered
 * before the activity is built, because setup() sends the card request.
 */
package cn.beldaria.familytree.ui.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.bankcard.BankCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** Pick one of my bank cards (the card chosen so far comes in as "type" and "cardId"), or go add one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class SwitchBankCardActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void myCardsListWithTheChosenOneCheckedAndATappedCardGoesBack() throws Exception {
        ScreenWait.login("s1", 0);
        // Two cards, with ids 12 and 14; the incoming cardId 12 matches the first.
        TestBackend.answer("app/rest/Cation/bankCard", "{\"data\": [{\"id\": 12, \"bankName\": \"中国银行\","
                + " \"cardNum\": \"2222\"}, {\"id\": 14, \"bankName\": \"招商银行\", \"cardNum\": \"3333\"}]}");
        int mark = ScreenWait.mark();
        SwitchBankCardActivity screen = Robolectric.buildActivity(SwitchBankCardActivity.class,
                new Intent().putExtra("type", "中国银行").putExtra("cardId", 12)).setup().get();
        // The card request carries the logged-in user's id.
        assertEquals("s1", ScreenWait.sent("Cation/bankCard", mark).fields.get("userId"));
        RecyclerView cards = screen.findViewById(R.id.switch_recy);
        // Settling lets the loaded cards bind to rows before the rows are read.
        ScreenWait.settle();
        // Row 0 holds card 12, the one passed in, so its check icon is visible.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.confirm_pic).getVisibility());
        assertEquals("招商银行 3333", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_bankname)).getText() + " "
                + ((TextView) cards.getChildAt(1).findViewById(R.id.tv_num)).getText());

        // The add button opens the card-adding screen from the my/bankcard package.
        ScreenWait.tap(screen.findViewById(R.id.iv_addcard));
        assertEquals(BankCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ScreenWait.tap(cards.getChildAt(1));
        Intent back = shadowOf(screen).getResultIntent();
        // The result packs the tapped card's bank name as "data", its id as "cardId" and its
        // number as "card_num".
        assertEquals("招商银行 14 3333", back.getStringExtra("data") + " " + back.getIntExtra("cardId", 0) + " "
                + back.getStringExtra("card_num"));
        assertTrue(screen.isFinishing());
    }
}
