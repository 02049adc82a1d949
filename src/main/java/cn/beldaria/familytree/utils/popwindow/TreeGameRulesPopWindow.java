/*
 * Shows a full-screen game-rules popup whose RecyclerView lists the rule entries. setRules builds
 * a fresh GameRulesAdapter from the entity's data on each call, and the close icon dismisses the
 * window.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.ui.adapter.GameRulesAdapter;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * 游戏规则
 */
public class TreeGameRulesPopWindow extends SdkTopPop {

  @BindView(R.id.pop_rule_rv)
  RecyclerView mRv;
  GameRulesAdapter adapter;
  /**
   * Kept for setRules, which needs it to build each adapter after construction.
   */
  private Context context;

  public TreeGameRulesPopWindow(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.pop_game_rule, null);
    ButterKnife.bind(this, view);
    setContentView(view);
    //设置高度、宽度
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setClippingEnabled(false);
    this.context = context;
    // The layout manager is set once here, so every adapter set later is laid out as a vertical
    // list.
    mRv.setLayoutManager(new LinearLayoutManager(context));

  }
  @OnClick(R.id.pop_rule_close_iv)
  public void onClick(View view) {
    dismiss();
  }

  /**
   * Replaces any earlier adapter. entity must be non-null, since getData is called on it directly.
   */
  public void setRules(GameRulesEntity entity) {
    adapter = new GameRulesAdapter(entity.getData(), context);
    mRv.setAdapter(adapter);
  }
}
