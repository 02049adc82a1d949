/*
 * A back button made of an icon and a label inflated from myback_view. Pressing this view switches
 * the icon to back_gray, and releasing it calls the registered onBackClick. The setters change the
 * label text, its color, the icon and the label's visibility.
 */
package cn.beldaria.familytree.view;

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
    private MyBackViewClickLisenter listener;
    private final TextView text;
    private final ImageView icon;
    private RelativeLayout root;


    public MyBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout as this view's children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.myback_view, this);
        root = (RelativeLayout) findViewById(R.id.myback_root);
        icon = (ImageView) findViewById(R.id.toolbar_back_iv);
        text = (TextView) findViewById(R.id.toolbar_back_tv);


    }



    public  void setOnBackClickListenter(MyBackViewClickLisenter listenter){
        this.listener =listenter;
        // Touches on the inner root go to the base RelativeLayout handling of this view, which
        // skips the override below, so they do not call onBackClick.
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MyBackView.super.onTouchEvent(event);
            }
        });
    }
    public void setBackString(String str){
        text.setText(str);
    }
    /**
     * Same effect as setBackTextColor.
     */
    public void setBackStringColor(int color){
        text.setTextColor(color);
    }
    public void setBackIcon(int resId){
        icon.setImageResource(resId);
    }

    public void setBackTextColor(int color){
        text.setTextColor(color);
    }

    public void hideText(){
        // INVISIBLE keeps the label's space, so the icon does not shift.
        text.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            icon.setImageResource(R.drawable.back_gray);
            text.setTextColor(Color.parseColor(""));
        }else if(event.getAction()==MotionEvent.ACTION_UP){
            icon.setImageResource(R.drawable.back_gray);
            text.setTextColor(Color.parseColor(""));
            if(listener!=null)
                listener.onBackClick();
        }

        // Returning true for every action claims the gesture, which lets ACTION_UP arrive and fire
        // the listener.
        return true;
    }


    public interface  MyBackViewClickLisenter{
        void onBackClick();
    }

}
