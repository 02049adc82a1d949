/*
 * Shows an empty family-tree screen whose only action lives in a full-screen popup. Once the
 * window gains focus, a popup inflated from its own layout is shown over it. Its create button
 * opens the first tree-creation step and closes this screen. The popup is kept in a field so focus
 * changes do not stack duplicates and so onDestroy can dismiss it.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;

public class FamilyTreeEmptyActivity extends AppCompatActivity {

    private PopupWindow popupWindow;

    private TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familytree_empty);
        // Registers this screen with the app-wide activity manager.
        ActivitiesManager.getInstance().addActivity(this);

        titleTv = (TextView) findViewById(R.id.step_toolbar_name);
        titleTv.setText("我的家庭树");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup is shown here rather than in onCreate because it needs its anchor's window to
        // be attached. The null-or-hidden test stops a second popup each time focus returns while
        // one is up, yet rebuilds it if it was dismissed.
        if (hasFocus && (popupWindow == null || !popupWindow.isShowing())) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_no_familytree, null);
            TextView createTv = (TextView) contentView.findViewById(R.id.pop_nofamily_create_tv);
            createTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    startActivity(new Intent(FamilyTreeEmptyActivity.this,CreateFamilyTreeFirstActivity.class));
                    // Finishing removes the empty screen, so backing out of the creation flow does
                    // not return here.
                    finish();
                }
            });
            // -1 is MATCH_PARENT for both sizes. true makes the popup focusable, so it takes input
            // instead of the screen under it.
            popupWindow = new PopupWindow(contentView, -1, -1, true);
            popupWindow.setAnimationStyle(R.style.pubpop_anim_style);
            // Fully transparent (alpha 0), so only the popup layout's own drawing shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(titleTv, Gravity.NO_GRAVITY, 0, 0);

        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the popup window from outliving its activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
