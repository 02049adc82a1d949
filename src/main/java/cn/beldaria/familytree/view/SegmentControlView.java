/*
 * Builds a three-part horizontal selector from text views that share one row equally and starts
 * with the left part selected. Tapping a part that is not selected selects it, clears the other
 * two and reports its index (0 left, 1 middle, 2 right) to the listener if one is set. Tapping the
 * part that is already selected does nothing. Every constructor runs setupSegments, so
 * setSegmentText and setSegmentTextSize can be called afterwards to replace the default texts and
 * the default 14 dip size.
 */
package cn.beldaria.familytree.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;

@SuppressLint("NewApi")
public class SegmentControlView extends LinearLayout {

    /**
     * Created in setupSegments, which every constructor calls; the public setters dereference
     * these fields without null checks.
     */
    private TextView leftSegment = null;
    private TextView middleSegment = null;
    private TextView rightSegment = null;

    /**
     * Optional; while it is null, taps still change the selection but nobody is notified.
     */
    private onSegmentControlViewClickListener listener;

    public SegmentControlView(Context context) {
        super(context);
        setupSegments();
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSegments();
    }

    public SegmentControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSegments();
    }

    private void setupSegments() {
        leftSegment = new TextView(getContext());
        middleSegment = new TextView(getContext());
        rightSegment = new TextView(getContext());
        // Each part has WRAP_CONTENT width and weight 1, so the row's spare width is split equally
        // among the three.
        leftSegment.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        middleSegment.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        rightSegment.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        // Indices match position: 0 is left, 1 is middle, 2 is right.
        setSegmentText(0,getContext().getString(R.string.genealogy_book));
        setSegmentText(1,getContext().getString(R.string.tai_ji));
        setSegmentText(2,getContext().getString(R.string.genealogy_tree));
        setSegmentTextSize(14);
        // All three parts share one selector, and each part picks its own text color from its own
        // selected state as the click handlers set it.
        ColorStateList csl= getResources().getColorStateList(R.color.title_text_sel);//得到状态选择器
        try {
            leftSegment.setTextColor(csl);//设置添加状态选择器
            middleSegment.setTextColor(csl);
            rightSegment.setTextColor(csl);
        } catch (Exception e) {
        }

        leftSegment.setGravity(Gravity.CENTER);
        middleSegment.setGravity(Gravity.CENTER);
        rightSegment.setGravity(Gravity.CENTER);

        // setPadding takes pixels: 3 px on the left and right, 6 px on the top and bottom.
        leftSegment.setPadding(3,6,3,6);
        middleSegment.setPadding(3,6,3,6);
        rightSegment.setPadding(3,6,3,6);

        // Each position gets its own background, so the outer ends can differ from the middle.
        leftSegment.setBackgroundResource(R.drawable.rb_bg_left);
        middleSegment.setBackgroundResource(R.drawable.rb_bg_middle);
        rightSegment.setBackgroundResource(R.drawable.rb_bg_right);

        //After creating Segments remove all previously added view first
        removeAllViews();
        // The add order fixes the on-screen order from left to right, which matches indices 0, 1
        // and 2.
        addView(leftSegment);
        addView(middleSegment);
        addView(rightSegment);

        invalidate();

        // 设置默认选中的button
        leftSegment.setSelected(true);

        // All three handlers follow the same steps. They return early when their part is already
        // selected, so a repeated tap sends no callback. Otherwise they select their own part,
        // clear the other two, and then report their index. The default selection of the left part
        // is made directly and sends no callback.
        leftSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftSegment.isSelected()) {
                    return;
                }
                leftSegment.setSelected(true);
                middleSegment.setSelected(false);
                rightSegment.setSelected(false);
                if (listener!=null){
                    listener.onSegmentSelected(leftSegment,0);
                }
            }
        });

        middleSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (middleSegment.isSelected()) {
                    return;
                }
                middleSegment.setSelected(true);
                leftSegment.setSelected(false);
                rightSegment.setSelected(false);

                if (listener!=null){
                    listener.onSegmentSelected(middleSegment,1);
                }

            }
        });

        rightSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightSegment.isSelected()) {
                    return;
                }
                rightSegment.setSelected(true);
                leftSegment.setSelected(false);
                middleSegment.setSelected(false);
                if (listener!=null){
                    listener.onSegmentSelected(rightSegment,2);
                }

            }
        });
    }

    /**
     * The value is in dip units, so 14 means 14 dp scaled by screen density, not 14 raw pixels.
     */
    public void setSegmentTextSize(int size){
        leftSegment.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        middleSegment.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        rightSegment.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
    }

    /**
     * An index other than 0, 1 or 2 matches no branch and changes nothing.
     */
    public void setSegmentText(int index,CharSequence text){
        if(index==0){
            leftSegment.setText(text);
        }
        if(index==1){
            middleSegment.setText(text);
        }
        if(index==2){
            rightSegment.setText(text);
        }
    }

    public void setOnSegmentControlViewClickListener(onSegmentControlViewClickListener listener){
        this.listener=listener;
    }

    /**
     * v is the tapped TextView, and index is its position from 0 to 2.
     */
    public interface onSegmentControlViewClickListener{
        void onSegmentSelected(View v,int index);
    }
}
