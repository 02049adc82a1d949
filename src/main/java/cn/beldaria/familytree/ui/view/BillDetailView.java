/*
 * Callbacks that hand the implementing screen an order's detail and the outcome of an order
 * operation.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;

/**
 * The operation result arrives as a NormalEntity typed with String, kept apart from the detail
 * entity.
 */
public interface BillDetailView extends BaseView {
    /**
     * 展示订单详情
     *
     * @param orderDetail 订单数据
     */
    void showOrderDetail(OrderDetailEntity orderDetail);

    /**
     * 订单操作结果
     */
    void showBillResult(NormalEntity<String> result);
}
