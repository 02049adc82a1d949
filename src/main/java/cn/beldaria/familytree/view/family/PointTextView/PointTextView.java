/*
 * Draws text one character at a time, each with its own colour, boldness and size, wrapping to a
 * new row when a character would run past the view's width, and can draw a dot under chosen
 * characters. appendText splits the string into per-character entities and remeasures all the text
 * appended so far at the sp_14 size. onDraw uses that total width to estimate how many rows there
 * will be and centres the block of rows vertically. clearText empties the characters and the text
 * so that later appends start from nothing.
 */
package cn.beldaria.familytree.view.family.PointTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

//逐字绘制文字，可在文字下方画圆点
public class PointTextView extends View {

    private List<PointTextEntity> entities = new ArrayList<>();
    /**
     * Colour of the dots under marked characters, not of the text itself.
     */
    private int textColor = Color.parseColor("#216E11");
    /**
     * Dot radius. A dot's centre sits 2*spacing below its character, and rows are 3*spacing apart.
     */
    private int spacing =  getResources().getDimensionPixelOffset(R.dimen.dp_2);

    private String text = "";
    /**
     * Size of all the text appended so far at sp_14. onDraw uses it to estimate the row count and
     * the row height.
     */
    private int textWidth = 0;
    private int textHeight = 0;

    private Paint paint;
    private Rect bounds;

    public PointTextView(Context context) {
        super(context);
        initPaint();
    }

    public PointTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PointTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        bounds = new Rect();
    }

    /**
     * 添加文字
     * @param text 文本内容
     * @param color 颜色
     * @param bold 是否加粗
     * @param point 是否在文字下方画圆点
     */
    public void appendText(String text, String color, boolean bold, boolean point){
        if(entities==null){
            return;
        }

        // Each character becomes its own entity with the same colour, weight and dot flag.
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
        for(char c:text.toCharArray()){
            PointTextEntity entity=new PointTextEntity(
                    Color.parseColor(color)
                    ,bold
                    ,String.valueOf(c)
                    ,point
                    ,getResources().getDimensionPixelOffset(R.dimen.sp_14));
            entities.add(entity);
        }
        this.text+=text;

        // Measured at the same sp_14 size given to each entity, so the total width matches the sum
        // that onDraw lays out.
        paint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.sp_14));
        int[] size=ViewUtil.measureTextSize(paint,this.text);
        textWidth=size[0];
        textHeight=size[1];
    }

    /**
     * 清空
     */
    public void clearText(){
        if(entities==null){
            return;
        }
        text="";
        entities.clear();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left=0;
        int right=0;
        int top=0;
        int bottom=0;

        int orientation=0;
        // Number of extra rows, estimated as total width over view width. For example, textWidth
        // 250 and width 100 give 2, which means three rows.
        int heightLarger=textWidth/getWidth();
        // Height of the whole block: one textHeight per row plus a 3*spacing gap between rows. For
        // example, textHeight 20, spacing 4 and heightLarger 2 give 20*3 + 4*3*2 = 84.
        int plusHeight=textHeight*(1+heightLarger)+(spacing*3*heightLarger);

        for(PointTextEntity entity:entities){

            paint.setColor(entity.getColor());
            paint.setTextSize(entity.getTextSize());
            paint.setFakeBoldText(entity.isBold());
            int[] size = ViewUtil.measureTextSize(paint, entity.getText());

            // A character that would cross the right edge starts a new row, and orientation counts
            // the rows.
            if(left+size[0]>getWidth()){
                left=0;
                orientation++;
            }
            right=left+size[0];
            // Single row: each character is centred vertically by its own height.
            if(heightLarger == 0){
                top = (getHeight()/2-size[1]/2);
            }else{
                // Several rows: the block is centred, and each row is shifted down by textHeight +
                // 3*spacing.
                top = (getHeight()-plusHeight)/2 + ((textHeight+(spacing*3))*orientation);
            }
            bottom = top+size[1];
            bounds.set(left,top,right,bottom);
            ViewUtil.drawTextCentered(canvas,bounds,entity.getText(),paint);

            if(entity.isPoint()){
                paint.setColor(textColor);
                // The dot is centred horizontally under its character.
                int x=left+((right-left)/2);
                int y1=bottom+(spacing*2);
                canvas.drawCircle(x,y1,spacing,paint);
            }
            left+=size[0];
        }
    }

}
