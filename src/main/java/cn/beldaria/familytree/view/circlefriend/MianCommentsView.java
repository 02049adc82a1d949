/*
 * Renders comments as stacked rows, each one TextView whose styled text reads name:content or
 * name回复replied:content. Callers first load rows with setList, seActReplytList or setActList,
 * which only fill mDatas. They then call notifyDataSetChanged, which inflates one row per entry
 * and rebuilds the list that getViewList returns. Name spans compare the row's user ids with the
 * signed-in id from SpConstant and with nowuserid from setNowuserid. When MainActivity is on top
 * of the task, they post SelectMyTabEvent(3) on the default EventBus.
 */
package cn.beldaria.familytree.view.circlefriend;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.event.SelectMyTabEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MianCommentsView extends LinearLayout {

	private Context mContext;
	/**
	 * Rows in display order; the setters replace its contents and notifyDataSetChanged reads it by
	 * index.
	 */
	private List<Data> mDatas;//所有回复的内容list
	/**
	 * Compared with row ids during taps; while it is null, only the replied-name span can post the
	 * tab event for a row the signed-in user did not write.
	 */
	private String nowuserid;//当前登录user的id

	private OnCommentsViewClickListener mOnCommentsViewClickListener;//item的监听适配器

	/**
	 * Holds the inflated rows in the same order as mDatas; it is cleared and refilled on every
	 * notifyDataSetChanged, so row references held by callers go stale after a refresh.
	 */
	private List<View> mViewList = new ArrayList<>();//已添加的item view列表

	public MianCommentsView(Context context) {
		this(context, null);
	}

	public MianCommentsView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
		mDatas = new ArrayList<>();
	}

	public MianCommentsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		mContext = context;
		mDatas = new ArrayList<>();
	}

	/**
	 * Both branches add 1, so the result always equals s.length() and ceil leaves it unchanged;
	 * for example "ab中" yields 3.0. A null s throws NullPointerException at s.length().
	 */
	public static double getLength(String s) {
		double valueLength = 0;
		String chinese = "[\u4e00-\u9fa5]";
		// 获取字段值的长度，每个字符长度均计为1
		for (int i = 0; i < s.length(); i++) {
			// 获取一个字符
			String temp = s.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches(chinese)) {
				// 中文字符长度为1
				valueLength += 1;
			} else {
				// 其他字符长度为1
				valueLength += 1;
			}
		}
//进位取整
		return Math.ceil(valueLength);
	}

	/**
	 * Builds the row for mDatas[position]. A non-empty reply gives name + 回复 + reply: + content;
	 * otherwise it gives name: + content. For example, name A, reply B and content hi read
	 * A回复B:hi. The name part is span type 0 and the replied name is type 1, which setClickableSpan
	 * uses to choose how a tap is handled.
	 */
	private View getView(final int position) {
		final View view;
		final Data bean = mDatas.get(position);
		// Inflated with no parent; notifyDataSetChanged supplies the layout params when it adds
		// the row.
		view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_view_main, null);
		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		boolean istrue = !TextUtils.isEmpty(bean.getReply());
		SpannableStringBuilder ss = new SpannableStringBuilder();
		if (istrue) {
			ss.append(setClickableSpan(bean.getName(), bean, 0));
			ss.append("回复");
			String reply = bean.getReply();
			ss.append(setClickableSpan(reply.isEmpty() ? "null" : reply + ":", bean, 1));

			ss.append(setClickableSpanContent(bean.getContent(), position, bean));

		} else {
			ss.append(setClickableSpan(bean.getName() + ":", bean, 0));
			ss.append(setClickableSpanContent(bean.getContent(), position, bean));
		}
		tvName.setText(ss);
		// A transparent highlight keeps a tapped span from being painted with a selection colour.
		tvName.setHighlightColor(getResources().getColor(android.R.color.transparent));
		// The TextView needs a movement method for its ClickableSpans to receive taps;
		// CircleMovementMethod is given light grey for both of its colour arguments.
		tvName.setMovementMethod(new CircleMovementMethod(Color.LTGRAY, Color.LTGRAY));

		return view;
	}

	/**
	 * Takes the top activity of the first task from getRunningTasks(1) and reports whether its
	 * class is MainActivity; the tab event is only posted when this is true.
	 */
	private boolean isMainActivityTop() {
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo topActivityInfo = activityManager.getRunningTasks(1).get(0);
		String name = topActivityInfo.topActivity.getClassName();
		if (name.equals(MainActivity.class.getName())) {
			return true;
		}
		return false;
	}

	public List<View> getViewList() {
		return mViewList;
	}

	/**
	 * Each row is added at index i with full-width, wrap-height params, so child order matches
	 * mDatas; null or empty data leaves the view with no children.
	 */
	public void notifyDataSetChanged() {
		removeAllViews();
		mViewList.clear();
		if (mDatas != null && mDatas.size() > 0) {
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < mDatas.size(); i++) {
				View itemView = getView(i);
				if (itemView == null) {
					throw new NullPointerException("listview item layout is null, please check getView()...");
				}
				addView(itemView, i, params);
				mViewList.add(itemView);
			}
		}
	}

	/**
	 * 第一个文字是发布comment人的名字，灰色字体
	 */
	public SpannableString setClickableSpan(String mStr, final Data bean, final int type) {
		// One span covers the whole string; EXCLUSIVE_EXCLUSIVE keeps text appended after it in
		// the builder from taking this span's colour or click handling.
		SpannableString spannableString = new SpannableString(mStr);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				SpConstant cv = SpConstant.getInstance(mContext);
				// A tap on a row written by the signed-in user is handled here and ends. Only the
				// name span (type 0) posts SelectMyTabEvent(3), and only while MainActivity is on
				// top.
				if (cv.getUserId().equals(bean.getUserId())) {
					// 自己，进入该功能需要跳转主页，反馈reply这里
					if (type == 0) {
						//点击的是第一个文字，此处也肯定是自己了
						if (isMainActivityTop())
							EventBus.getDefault().post(new SelectMyTabEvent(3));
					} else {
						//点击的是第二个文字得看情况
						String rplerid = bean.getReplyerId();
						if (!TextUtils.isEmpty(rplerid)) {

						} else {
							//回复的是主评
						}
					}

					return;
				}
				// Without nowuserid, only the replied-name span (type 1) acts, posting the tab
				// event when the replied user is the signed-in user.
				if (nowuserid == null) {
					if (type == 0) {
						//点击的是第一个文字，不做处理
					} else {
						//点击的是第二个文字得看情况
						String rplerid = bean.getReplyerId();
						if (!TextUtils.isEmpty(rplerid)) {
							if (rplerid.equals(cv.getUserId())) {
								if (isMainActivityTop())
									EventBus.getDefault().post(new SelectMyTabEvent(3));
							}
						} else {
							//回复的是主评
						}
					}
					return;
				}
				// With nowuserid set, the event is posted only for a type-1 span whose replyer id
				// is non-empty, differs from nowuserid and equals the signed-in id. For example,
				// with nowuserid 5 and signed-in id 7, replyer 7 posts and replyer 5 does not.
				if (type == 0) {
					//点击的是第一个文字，不做处理
					if (!nowuserid.equals(bean.getUserId())) {
					}
				} else {
					//点击的是第二个文字得看情况
					String rplerid = bean.getReplyerId();
					if (TextUtils.isEmpty(rplerid)) {
						//回复的是主评
					} else {
						//被回复人是当前登录用户且不是nowuserid时，切换到自己的主页
						if (!nowuserid.equals(rplerid)) {
							if (rplerid.equals(cv.getUserId())) {
								if (isMainActivityTop())
									EventBus.getDefault().post(new SelectMyTabEvent(3));
							}
						}
					}
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Name spans are drawn in #999999 without the default link underline.
				ds.setColor(Color.parseColor("#999999"));
				ds.setUnderlineText(false);
			}
		};
		spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 内容回复
	 */
	public SpannableString setClickableSpanContent(String mStr, final int position, final Data bean) {
		SpannableString spannableString = new SpannableString(mStr);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (mOnCommentsViewClickListener != null) {
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Content is drawn in R.color.text_3 with no underline, setting it apart from the
				// grey names.
				ds.setColor(getResources().getColor(R.color.text_3));
				ds.setUnderlineText(false);
			}
		};
		spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	//设置评论列表
	public void setList(List<? extends CommonCommentEntity> commententitys) {
		// A null or empty list returns without clearing, so earlier rows stay in mDatas; the
		// caller still must call notifyDataSetChanged to show any change.
		if (null != commententitys && commententitys.size() > 0) {
			mDatas.clear();
			for (CommonCommentEntity item : commententitys) {
				Data d = new Data();
				d.setAvatar(item.getCommentUserImg());
				d.setName(item.getUsersName());
				d.setContent(item.getComment());
				d.setUserId(item.getUserId());
				// The replyer name decides in getView whether the row uses the 回复 form.
				d.setReply(item.getReplyer());
				d.setReplyerId(item.getReplyerId());
				mDatas.add(d);
			}
		}
	}

	/**
	 * Maps each ActReplyEntity to a row with an empty reply and replyer id, so every row renders
	 * as name:content and no type-1 span is built. Like setList, a null or empty list keeps the
	 * old rows.
	 */
	public void seActReplytList(List<ActReplyEntity> commententitys) {
		if (null != commententitys && commententitys.size() > 0) {
			mDatas.clear();
			for (ActReplyEntity item : commententitys) {
				Data d = new Data();
				d.setAvatar(item.getAvatar());
				d.setName(item.getUserName());
				d.setContent(item.getContent());
				d.setUserId(item.getUserId());
				d.setReply("");
				d.setReplyerId("");
				mDatas.add(d);
			}
		}
	}

	/**
	 * Same mapping as seActReplytList: reply fields are empty, and old rows are kept on null or
	 * empty input.
	 */
	public void setActList(List<ActReplyEntity> commententitys) {
		if (null != commententitys && commententitys.size() > 0) {
			mDatas.clear();
			for (ActReplyEntity item : commententitys) {
				Data d = new Data();
				d.setAvatar(item.getAvatar());
				d.setName(item.getUserName());
				d.setContent(item.getContent());
				d.setUserId(item.getUserId());
				d.setReply("");
				d.setReplyerId("");
				mDatas.add(d);
			}
		}
	}

	/**
	 * One display row; reply is empty or null for a top-level comment, and userId is the author id
	 * compared during taps.
	 */
	class Data {
		private String avatar;
		private String name;
		private String reply;
		private String content;
		private String userId;
		private String replyerId;

		public String getAvatar() {
			return avatar;
		}

		public String getName() {
			return name;
		}

		public String getReply() {
			return reply;
		}

		public String getContent() {
			return content;
		}

		public String getUserId() {
			return userId;
		}

		public String getReplyerId() {
			return replyerId;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setReply(String reply) {
			this.reply = reply;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setReplyerId(String replyerId) {
			this.replyerId = replyerId;
		}
	}


	public interface OnCommentsViewClickListener {

		/**
		 * 点击头像
		 *
		 * @param bean
		 */
		void onAvatarClick(CommonCommentEntity bean);

		/**
		 * 点击姓名
		 *
		 * @param bean
		 */
		void onNameClick(CommonCommentEntity bean);

		/**
		 * 点击评论
		 *
		 * @param bean
		 */
		void onCommentClick(CommonCommentEntity bean, int position);
	}

	/**
	 * Setting null routes name taps through the branch that ignores nowuserid.
	 */
	public void setNowuserid(String userid) {
		nowuserid = userid;
	}

	public void setOnCommentsViewClickListener(OnCommentsViewClickListener onCommentsViewClickListener) {
		mOnCommentsViewClickListener = onCommentsViewClickListener;
	}
}
