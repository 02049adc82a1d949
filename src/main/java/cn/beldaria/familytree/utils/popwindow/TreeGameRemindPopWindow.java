/*
 * Shows a full-screen message popup for the tree-shaking game in one of three forms chosen by
 * setRewardMessage. The forms are a level-up notice, a reward notice with the coin amount drawn in
 * red, and a nothing-fell notice, each with its own background image. A reused StringBuffer builds
 * the text, and tapping the view with id rl dismisses the window.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameRemindPopWindow extends SdkTopPop {

  public static final int UPGRADE = 0;//升级
  public static final int REWARD_FB = 1;//有福币
  public static final int REWARD_NOFB = 2;//木有福币
  @BindView(R.id.pop_remind_tv)
  TextView mTv;
  @BindView(R.id.pop_remind_iv)
  ImageView mIv;
  /**
   * Reused across calls. Each branch that appends clears it first with setLength(0), so text from
   * the previous message never carries over.
   */
  StringBuffer messageBuffer;

  public TreeGameRemindPopWindow(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.pop_gameremind, null);
    ButterKnife.bind(this, view);
    setContentView(view);
    //设置高度、宽度
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setClippingEnabled(false);
    messageBuffer = new StringBuffer();
  }

  @OnClick(R.id.rl)
  public void onClick() {
    dismiss();
  }

  /**
   * @param type         UPGRADE 升级，REWARD_FB 摇到福币，REWARD_NOFB 没有摇到福币
   * @param memberCount  摇钱树升到的等级（UPGRADE）
   * @param balanceCoin  可累积摇树次数（UPGRADE）
   * @param povertyScore 摇到的福币数（REWARD_FB）
   */
  public void setRewardMessage(int type, int memberCount, int balanceCoin, double povertyScore) {
    // memberCount and balanceCoin are read only for UPGRADE, and povertyScore only for REWARD_FB.
    // A type other than the three constants matches no case and leaves the previous image and text
    // in place.
    switch (type) {
      case UPGRADE:
        mIv.setImageResource(R.drawable.game_gx_back);
        messageBuffer.setLength(0);
        messageBuffer.append("经过家庭成员的辛勤栽培，摇钱树升至")
            .append(memberCount)
            .append("级，可累积摇树")
            .append(balanceCoin)
            .append("次");
        mTv.setText(messageBuffer.toString());
        break;
      case REWARD_FB://有福币
        // String.valueOf on a double prints whole numbers with a decimal part, so 3 appears as 3.0
        // in the message.
        String povertyScoreS = String.valueOf(povertyScore);
        mIv.setImageResource(R.drawable.game_gx_back);
        messageBuffer.setLength(0);
        messageBuffer.append("用力摇了摇 摇钱树，掉下来一些东西，捡起一看收获")
            .append(povertyScoreS)
            .append("个福币");
        String messageS = messageBuffer.toString();
        SpannableStringBuilder style = new SpannableStringBuilder(messageS);
        // The span covers exactly the score text. It ends 3 characters before the end, skipping
        // the fixed suffix 个福币, and starts povertyScoreS.length() earlier. For povertyScore 2.5
        // the message ends in 2.5个福币, so with total length L the red range is L-6 to L-3.
        style.setSpan(new ForegroundColorSpan(Color.RED), messageS.length() - 3 - povertyScoreS.length(), messageS.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.setText(style);
        break;
      // Plain string with no span, shown over its own background image.
      case REWARD_NOFB://没有福币
        mIv.setImageResource(R.drawable.game_yihan_back);
        mTv.setText("用力摇了摇 摇钱树，但好像什么都没有掉下来");

        break;
    }
  }
}
