/*
 * Screen for opening the tree-game treasure chest and welfare center popup windows by hand. It
 * only sets its layout, and onClick dispatches on the clicked view's id to open the matching
 * window.
 */
package cn.beldaria.familytree.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.popwindow.TreeGameExchangeTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameGetTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameMyTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameOpenTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameWelfareCenterPopWindow;

public class TestActivity  extends AppCompatActivity {
    /**
     * Each window is created on the first matching click with a null second argument and reused on
     * later clicks.
     */
    TreeGameExchangeTreasureChestPopWindow exchangeChestWindow;

    TreeGameMyTreasureChestPopWindow myChestWindow;
    TreeGameOpenTreasureChestPopWindow openChestWindow;
    TreeGameGetTreasureChestPopWindow getChestWindow;
    TreeGameWelfareCenterPopWindow welfareCenterWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);


    }


    /**
     * Every window is anchored to the my_chest view, whichever button was pressed. The open-chest
     * and welfare windows use their own showTopPopup and showFromView methods instead of show. Ids
     * not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.exchange_chest:
                if (exchangeChestWindow == null) {
                    exchangeChestWindow = new TreeGameExchangeTreasureChestPopWindow(this, null);
                }
                exchangeChestWindow.show(findViewById(R.id.my_chest));
                break;
            case R.id.get_chest:
                if (getChestWindow == null) {
                    getChestWindow = new TreeGameGetTreasureChestPopWindow(this, null);
                }
                getChestWindow.show(findViewById(R.id.my_chest));
                break;
            case R.id.my_chest:
                if (myChestWindow == null) {
                    myChestWindow = new TreeGameMyTreasureChestPopWindow(this, null);
                }
                myChestWindow.show(findViewById(R.id.my_chest));
                break;
            case R.id.open_chest:
                if (openChestWindow == null) {
                    openChestWindow = new TreeGameOpenTreasureChestPopWindow(this, null);
                }
                openChestWindow.showTopPopup(findViewById(R.id.my_chest));
                break;
            case R.id.open_wel_fare:
                if (welfareCenterWindow == null) {
                    welfareCenterWindow = new TreeGameWelfareCenterPopWindow(this, null);
                }
                welfareCenterWindow.showFromView(findViewById(R.id.my_chest));
                break;

        }
    }
}
