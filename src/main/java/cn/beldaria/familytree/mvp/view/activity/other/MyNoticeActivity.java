/*
 * Shows the user's messages in three tabs, each backed by one fragment created in initView and
 * swapped into the container R.id.fl through switchFragment. An intent extra "type" equal to
 * "notice" opens on the verify tab with its radio button checked; any other value, or none, opens
 * the message tab. The radio group listener swaps the fragment and bolds only the checked button,
 * and updateCounts shows or hides the three count badges.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.other.SysMsgFragment;
import cn.beldaria.familytree.mvp.view.fragment.other.SysNoticeFragment;
import cn.beldaria.familytree.mvp.view.fragment.other.SysVerifyFragment;

public class MyNoticeActivity extends BaseActivity {
	@BindView(R.id.rg_msg)
	RadioGroup rgMsg;
	@BindView(R.id.rb_msg)
	RadioButton rbMsg;
	@BindView(R.id.rb_notice)
	RadioButton rbNotice;
	@BindView(R.id.rb_verify)
	RadioButton rbVerify;
	@BindView(R.id.tv_msg_count)
	TextView tvMsgCount;
	@BindView(R.id.tv_notice_count)
	TextView tvNoticeCount;
	@BindView(R.id.tv_verify_count)
	TextView tvVerifyCount;
	private SysMsgFragment sysMsgFragment;
	private SysNoticeFragment sysNoticeFragment;
	private SysVerifyFragment sysVerifyFragment;
	
	
	@Override
	protected void handleMessage(Message msg) {
	
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_notice;
	}
	
	@Override
	protected void initView() {
		// The fragments are kept in fields, so each tab change passes the same instance to
		// switchFragment.
		sysMsgFragment = new SysMsgFragment();
		sysNoticeFragment = new SysNoticeFragment();
		sysVerifyFragment = new SysVerifyFragment();

		String extra = getIntent().getStringExtra("type");
		LogHelper.getInstance().log(extra);
		// A missing extra falls to the message tab, because the constant is the receiver of equals
		// and a null argument just yields false.
		if ("notice".equals(extra))
		{
			switchFragment(R.id.fl, sysVerifyFragment);
			rgMsg.check(R.id.rb_verify);
		} else {
			switchFragment(R.id.fl, sysMsgFragment);
		}
	}
	
	@Override
	protected void initListener() {
		rgMsg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An ID outside the three buttons changes neither the fragment nor the typefaces.
				switch (checkedId) {
					case R.id.rb_msg:
						switchFragment(R.id.fl, sysMsgFragment);
						rbMsg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						rbNotice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						rbVerify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						break;
					case R.id.rb_notice:
						switchFragment(R.id.fl, sysNoticeFragment);
						rbMsg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						rbNotice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						rbVerify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						break;
					case R.id.rb_verify:
						switchFragment(R.id.fl, sysVerifyFragment);
						rbMsg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						rbNotice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						rbVerify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						break;
				}
			}
		});
	}
	
	@Override
	protected void initData() {
	
	}
	
	/**
	 * A zero count hides that badge. Any other value, negative included, is shown as its decimal
	 * text, e.g. 12 shows "12".
	 */
	public void updateCounts(int msgCount, int noticeCount, int verifyCount) {
		if (msgCount == 0) {
			tvMsgCount.setVisibility(View.GONE);
		} else {
			tvMsgCount.setVisibility(View.VISIBLE);
			tvMsgCount.setText("" + msgCount);
		}
		if (noticeCount == 0) {
			tvNoticeCount.setVisibility(View.GONE);
		} else {
			tvNoticeCount.setVisibility(View.VISIBLE);
			tvNoticeCount.setText("" + noticeCount);
		}
		if (verifyCount == 0) {
			tvVerifyCount.setVisibility(View.GONE);
		} else {
			tvVerifyCount.setVisibility(View.VISIBLE);
			tvVerifyCount.setText("" + verifyCount);
		}
	}
	
	@OnClick({R.id.iv_back})
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iv_back) {
			finish();
		}
	}
}
