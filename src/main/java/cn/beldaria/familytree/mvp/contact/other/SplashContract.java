package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

/**
 * 启动页 相关逻辑
 */
public class SplashContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * The view receives the NormalEntity wrapper, not the bare ad list, and must unwrap it.
         */
        void showAds(NormalEntity<List<AdeEntity>> result);

        void showApkConfig(ApkConfigEntity result);
        
        /**
         * 启动页结束，可以进行页面跳转
         */
        void onSplashFinished();
    }

    /**
     * navigateToMain is on the presenter, while onSplashFinished is the matching view callback.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadSplashAds();

        void loadConfig();
        
        /**
         * 导航到主页面
         */
        void navigateToMain();

        void loadApkConfig();
        void loadSplashAd();
    }
}
