/*
 * A single callback that tells the implementing screen a question was submitted.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface OrderUqestionView extends BaseView {
    void onQuestionSubmitted();
}
