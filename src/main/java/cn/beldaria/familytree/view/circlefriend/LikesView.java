/*
 * Shows the names of people who liked something as a single line of comma-separated clickable
 * names in a text view. The caller sets the list with setList, then calls notifyDataSetChanged to
 * build the text. Tapping another user's name opens that user's main page. Tapping the current
 * user's own name posts SelectMyTabEvent(3) on EventBus, but only when the top activity of the
 * most recent running task is MainActivity.
 */
package cn.beldaria.familytree.view.circlefriend;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.event.SelectMyTabEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LikesView extends AppCompatTextView {
    private Context mContext;
    private List<? extends LikePeopleEntity> list;
    private String nowuserid;
    private LikesViewNameClick mLikesViewNameClick;

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }
    /**
     * Compares the top activity's fully qualified class name with MainActivity's.
     */
    private boolean isMainActivityTop() {
        String topActivityClassName = getTopActivity();
        if (topActivityClassName.equals(MainActivity.class.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Asks ActivityManager for at most one running task and returns the class name of its top
     * activity, or null when no list comes back.
     */
    private String getTopActivity() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        } else {
            return null;
        }
    }

    /**
     * Joins names with " , " and adds one trailing space after the last. Entries whose name is
     * null are skipped without leaving a separator, so null, "A", null, "B" becomes "A , B ". A
     * null or empty list leaves the current text untouched rather than clearing it.
     */
    public void notifyDataSetChanged() {
        if (list != null && list.size() > 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            boolean appended = false;
            for (int i = 0; i < list.size(); i++) {
                LikePeopleEntity bean = list.get(i);
                String name = bean.getUserName();
                final SpannableString spannableString = setClickableSpan(name, bean);
                if (spannableString != null) {
                    if (appended) {
                        stringBuilder.append(" , ");
                    }
                    // A fresh span is built here; the one from the earlier call only serves as the
                    // null test.
                    stringBuilder.append(setClickableSpan(name, bean));
                    appended = true;
                }
            }
            if (appended) {
                stringBuilder.append(" ");
            }
            setText(stringBuilder);
            // Needed so the name spans receive taps.
            setMovementMethod(new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY));
        }


    }

    public interface LikesViewNameClick {
        /**
         * commentItem 喜欢的数据对象
         */
        void onNameClick(LikePeopleEntity commentItem);
    }

    /**
     * Returns null for a null name, which notifyDataSetChanged treats as "skip this entry".
     * Otherwise wraps the name in one span colored text_5 without underline.
     */
    public SpannableString setClickableSpan(final String name, final LikePeopleEntity bean) {
        if (name != null) {
            SpannableString spannableString = new SpannableString(name);
            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The current user's id from SpConstant decides whether this is the viewer's
                    // own name.
                    if (SpConstant.getInstance(mContext).getUserId().equals(bean.getUserId())){
                        if (isMainActivityTop()){
                            // For the viewer's own name, nothing happens unless MainActivity is on
                            // top.
                            EventBus.getDefault().post(new SelectMyTabEvent(3));
                        }
                    }else {
                        IntentConstant.startUserMainPage(mContext, bean.getUserId());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_5)); //设置文字颜色
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return null;
    }


    public void setLikesViewNameClick(LikesViewNameClick likesViewNameClick) {
        this.mLikesViewNameClick = likesViewNameClick;
    }

    /**
     * Stores the reference only; notifyDataSetChanged renders it.
     */
    public void setList(List<? extends LikePeopleEntity> list) {
        this.list = list;
    }

    public void setNowuserid(String nowuserid) {
        this.nowuserid = nowuserid;
    }
}
