package cn.beldaria.familytree.mvp.base;

/**
 * mvp 模式 中 presenter 的基础接口, 由 BaseMvpActivity / BaseMvpFragment 在各生命周期调用
 */
public interface BaseMvpPresenterImpl {

    void onViewInflated();

    void onViewCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * 上报用户行为
     */
    void reportAction(String eventKey, String gid, String eventType, String eventTitle, String eventRole);
}
