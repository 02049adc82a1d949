/*
 * Links the launch screen's presenter to its view. The presenter checks for updates, requests data
 * for a version, runs initialization and moves on. The view gets ad dictionary data, update
 * config, result codes and network errors.
 */
package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

import java.util.List;

/**
 * 启动页 相关逻辑
 */
public class SplashContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void onAdDataLoaded(DictListEntity result);

        void onUpdateConfig(ApkConfigEntity result);
        
        /**
         * 启动页结束，可以进行页面跳转
         */
        void onCitySyncDone();

        /**
         * Receives a bare int code; its meaning is not defined in this contract.
         */
        void onResultCode(int code);

        void onNetworkError();
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        
        /**
         * 导航到主页面
         */

        void checkUpdate();
        void goNext();
        void requestData(String version);
        void requestInit();
        void onInitError();
    }
}
