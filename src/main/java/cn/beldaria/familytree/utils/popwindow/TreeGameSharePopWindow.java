/*
 * Shows a full-screen share sheet with two share targets and a cancel option. showWithTag records
 * which flow opened it, invite or share. Each share tap dismisses the window and hands that tag to
 * the TreeGameSharePopCallBack, so one window serves both flows.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameSharePopWindow extends SdkTopPop {

  public static final int SHARE_TAG_INVITE = 0;
  public static final int SHARE_TAG_SHARE = 1;
  /**
   * Defaults to 0, which is SHARE_TAG_INVITE, if a share is tapped before any showWithTag call.
   */
  private int shareTag;

  /**
   * Called without a null check on each share tap, so it must be non-null.
   */
  private TreeGameSharePopCallBack callBack;
  public TreeGameSharePopWindow(Context context, TreeGameSharePopCallBack callBack) {
    View view = LayoutInflater.from(context).inflate(R.layout.pop_tree_game_share, null);
    ButterKnife.bind(this, view);
    setContentView(view);
    //设置高度、宽度
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    this.callBack = callBack;
  }

  @OnClick({R.id.share_wx, R.id.share_wx_circle, R.id.cancel_tv})
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.cancel_tv:
        dismiss();
        break;
      case R.id.share_wx:
        dismiss();
        callBack.onShareWechat(shareTag);
        break;
      case R.id.share_wx_circle:
        dismiss();
        callBack.onShareWechatCircle(shareTag);
        break;
    }
  }

  /**
   * The tag is updated even when the window is already open, so a later share reports the newest
   * tag.
   */
  public void showWithTag(View parent,int tag){
    this.shareTag = tag;
    if (!isShowing()) {
      showAtLocation(parent, Gravity.TOP, 0, 0);
    }
  }

  public interface TreeGameSharePopCallBack {
    void onShareWechat(int shareTag);
    void onShareWechatCircle(int shareTag);
  }
}
