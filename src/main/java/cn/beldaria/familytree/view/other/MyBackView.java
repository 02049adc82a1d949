/*
 * A back button built on a RelativeLayout; it inflates its icon and label layout and handles
 * touches itself. Down, and then up or cancel, set the icon and the label color, and the listener
 * fires only on a release inside the view. Registering a listener also routes touches on the inner
 * root layout to the inherited View handling of this view rather than to the override.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class MyBackView extends RelativeLayout {

    private final ImageView backIcon;
    private final TextView backText;
    private MyBackViewClickLisenter clickListener;
    private RelativeLayout rootLayout;

    public MyBackView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.myback_view, this);

        rootLayout = (RelativeLayout)findViewById(R.id.myback_root);
        backIcon = (ImageView) findViewById(R.id.toolbar_back_iv);
        backText = (TextView) findViewById(R.id.toolbar_back_tv);

    }
    public void hideBackText(){
        // INVISIBLE hides the label but keeps its space in the layout.
        backText.setVisibility(INVISIBLE);
    }

    public interface MyBackViewClickLisenter {
        public void onBackClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() ==MotionEvent.ACTION_DOWN) {
            // The icon resource is the same in both states; only the label color differs between
            // pressed and released.
            backIcon.setImageResource(R.drawable.back_gray);
            backText.setTextColor(Color.parseColor("#2c2c2c"));
        }else if(event.getAction() ==MotionEvent.ACTION_UP || event.getAction() ==MotionEvent.ACTION_CANCEL) {
            backIcon.setImageResource(R.drawable.back_gray);
            backText.setTextColor(Color.parseColor("#000000"));
            // Fires only on an ACTION_UP inside the view; a cancel just restores the color.
            if (clickListener != null && event.getAction() ==MotionEvent.ACTION_UP
                    && event.getX() >= 0 && event.getX() < getWidth()
                    && event.getY() >= 0 && event.getY() < getHeight()) {
                clickListener.onBackClick();
            }
        }
        // Returning true claims the whole gesture, so the matching up or cancel reaches this view
        // after a down.
        return true;
    }

    public void setBackIcon(int id) {
        backIcon.setImageResource(id);
    }

    public void setBackString(String str) {
        backText.setText(str);
    }
    /**
     * Same effect as setBackTextColor.
     */
    public void setBackStringColor(int color) {
        backText.setTextColor(color);
    }

    public void setBackTextColor(int color){
        backText.setTextColor(color);
    }

    public void setOnBackClickListenter(MyBackViewClickLisenter listenter) {
        clickListener = listenter;

        rootLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Calls the View implementation on this view, skipping the override above, and its
                // result decides whether the root consumes the event.
                return MyBackView.super.onTouchEvent(event);
            }
        });
    }

}
