package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 功能描述：选择发布话题类型的MVP
 **/
public class SelectPubTopicTypeContract {

    /**
     * View side of topic type selection. tag, name and dataCode are three positional Strings, and
     * a swap still compiles.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示已选择的类型信息
         * @param tag 类型标签
         * @param name 类型名称
         * @param dataCode 数据代码
         */
        void showHeaderInfo(String tag, String name, String dataCode);
    }

    /**
     * Takes no arguments.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载话题类型数据
         */
        void loadTopicTypes();
    }
}
