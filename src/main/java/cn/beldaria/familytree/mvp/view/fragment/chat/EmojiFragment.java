/*
 * Emoji picker panel: a grid of emojis seven per row and a delete button, with both kinds of tap
 * passed to an EmojiListener set by the owner. EmojiAdapter reports a picked emoji's code through
 * onEmojiClick, and this fragment forwards it unchanged to onEmojiSelected. The delete button maps
 * to onDeleteClicked. There is no presenter. Bindings are made in onCreateView and released in
 * onDestroyView.
 */
package cn.beldaria.familytree.mvp.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.view.adapter.chat.EmojiAdapter;

/**
 * @description 表情栏
 */
public class EmojiFragment extends BaseMvpFragment implements EmojiAdapter.EmojiClickListener {

  private EmojiAdapter emojiAdapter;
  private EmojiListener emojiListener;

  @BindView(R.id.rv_emoji)
  RecyclerView rvEmoji;

  /**
   * Number of grid columns; with 7, item eight starts the second row.
   */
  private int spanCount = 7;

  @Override
  protected void initListeners() {
    // The adapter gets this fragment as its click callback, which forwards the code to
    // emojiListener.
    emojiAdapter = new EmojiAdapter(getContext(), this);
    GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
    rvEmoji.setLayoutManager(manager);
    rvEmoji.setAdapter(emojiAdapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chat_emoji;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected BaseMvpPresenterImpl createPresenter() {
    return null;
  }

  @Override
  protected void initViews(View rootView) {

  }

  /**
   * Must be set before any emoji or the delete button is tapped, since both handlers call it
   * directly.
   */
  public void setListener(EmojiListener emojiListener) {
    this.emojiListener = emojiListener;
  }

  Unbinder unbinder3;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Keeps the Unbinder so onDestroyView can release rvEmoji and the delete listener.
    unbinder3 = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder3.unbind();
  }

  @OnClick(R.id.iv_delete)
  public void onViewClicked() {
    emojiListener.onDeleteClicked();
  }

  @Override
  public void onEmojiClick(String code) {
    emojiListener.onEmojiSelected(code);
  }

  /**
   * Implemented by the owner to insert an emoji code or to delete input.
   */
  public interface EmojiListener{
    void onEmojiSelected(String code);
    void onDeleteClicked();
  }
}
