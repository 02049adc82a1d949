/*
 * Panel with a photo button and a camera button. Each tap is forwarded to a ChatFunctionListener
 * that the owner supplies through setListener. The panel has no presenter and loads no data. Views
 * are bound in onCreateView on the root returned by the base class and released in onDestroyView.
 */
package cn.beldaria.familytree.mvp.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * @description 聊天内容的功能选择区域
 */
public class ChatFunctionFragment extends BaseMvpFragment{


  /**
   * Receives both button events; it must be set before either button can be tapped.
   */
  private ChatFunctionListener listener;

  @Override
  protected void initListeners() {
    
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chat_function;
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

  public void setListener(ChatFunctionListener listener) {
    this.listener = listener;
  }

  public interface ChatFunctionListener{
    void onPhotoClicked();
    void onCameraClicked();
  }

  Unbinder unbinder2;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The Unbinder is kept so onDestroyView can release these bindings.
    unbinder2 = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding runs after the base class has torn down its own view state.
    unbinder2.unbind();
  }

  @OnClick({R.id.tv_photo, R.id.tv_camera})
  public void onViewClicked(View view) {
    // Dispatches on the clicked view's id; ids other than the two buttons are ignored.
    switch (view.getId()) {
      case R.id.tv_photo:
        listener.onPhotoClicked();
        break;
      case R.id.tv_camera:
        listener.onCameraClicked();
        break;
    }
  }
}
