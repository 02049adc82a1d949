package cn.beldaria.familytree.mvp.base;

/**
 * 所有接口MVP构造中 View 的基础接口 定义通用方法 若有特殊需求可在子类实现
 */

public interface BaseMvpViewImpl {

    /**
     *  显示toast
     */
    void showToast(String message);

    /**
     * 隐藏dialog
     */
    void hideLoading();

    /**
     * 显示dialog
     */
    void showLoading(String message);

    /**
     * 显示请求报错信息
     */
    void onRequestFailed(String message);
}
