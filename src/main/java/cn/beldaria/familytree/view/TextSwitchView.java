/*
 * A TextSwitcher that cycles through notice texts on a timer. A java.util.Timer task fires every
 * stillTime milliseconds and sends message 1. The Handler then advances currentIndex, wrapping at
 * the end of the list, and sets the text, which the in and out animations then show. Detaching
 * cancels and drops the timer, and attaching creates a new timer with the same period.
 * setResources replaces the list but keeps the current index.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文本切换类，继承自ViewSwitcher类，可设置动画
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Context context;
	// 数据源
	private List<FamilyClanNoticeEntity> notices = new ArrayList<>();

	private Timer timer;

	private TimerTask task;

	/**
	 * The period in milliseconds, kept so onAttachedToWindow can reschedule with the same period.
	 */
	private long stillTime;

	/**
	 * -1 means nothing has been shown yet; the first tick makes it 0.
	 */
	private int currentIndex = -1;

	public TextSwitchView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TextSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 初始化操作
	 */
	private void init() {
		if (timer == null)
			timer = new Timer();
		this.setFactory(this);
		this.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.in_animation));
		this.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.out_animation));
		setTextStillTime(3000);
	}

	/**
	 * 设置数据源
	 * 
	 * @param notices
	 */
	public void setResources(List<FamilyClanNoticeEntity> notices) {
		this.notices.clear();
		// The entries are copied into this view's own list, so later changes to the caller's list
		// do not affect the rotation. currentIndex is not reset, and showCurrentNotice shows empty
		// text for an index the new list does not reach.
		this.notices.addAll(notices);
	}

	/**
	 * 设置文字停留时间
	 * 
	 * @param time
	 */
	public void setTextStillTime(long time) {
		stillTime = time;
		// With no timer, only a new timer is made and nothing is scheduled; onAttachedToWindow
		// creates the timer before calling this, so the else branch schedules.
		if (timer == null) {
			timer = new Timer();
		} else {
			// The previous task is cancelled so that after a change only one task fires per
			// period.
			if (task != null) {
				task.cancel();
			}
			// The new task first runs after 1 ms and then every time milliseconds.
			task = new MyTask();
			// 每隔time毫秒执行一次任务
			timer.scheduleAtFixedRate(task, 1, time);
		}
	}

	/**
	 * Wraps past the end of the list. For example, with 3 notices and currentIndex 2, index 3
	 * becomes 0. With an empty list it returns 0, which showCurrentNotice turns into empty text.
	 */
	private int nextIndex() {
		int index = currentIndex + 1;
		if (index > notices.size() - 1) {
			index = index - notices.size();
		}
		return index;
	}

	/**
	 * 显示当先的通告
	 */
	private void showCurrentNotice(){
		// An empty list or an index outside the list shows an empty string instead of throwing.
		if(currentIndex >= 0 && notices.size() > 0 && currentIndex < notices.size()){
			setText(notices.get(currentIndex).getContent());
		} else {
			setText("");
		}

	}

	/**
	 * 任务类，定时发送切换消息
	 */
	private class MyTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the Timer's own thread, so the message moves the text change to
			// the handler's thread.
			handler.sendEmptyMessage(1);

		}

	}

	// 处理文本切换
	private Handler handler = new Handler() {

		// The handler is built with the no-argument constructor, so it is bound to the looper of
		// the thread that constructs this view.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				currentIndex = nextIndex();
				showCurrentNotice();
			}

		}

	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null) {
			timer = new Timer();
			setTextStillTime(stillTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Timer.cancel drops all scheduled tasks. Setting the field to null tells
		// onAttachedToWindow to build a new timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removes switch messages that were already queued before the timer stopped.
		handler.removeMessages(1);
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#4A4A4A"));
		// The dimension is read in pixels and applied as COMPLEX_UNIT_PX, so it is not scaled a
		// second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimensionPixelSize(R.dimen.sp_14));
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		textView.setGravity(Gravity.CENTER);
	    textView.setLayoutParams(layoutParams);
		return textView;
	}
}
