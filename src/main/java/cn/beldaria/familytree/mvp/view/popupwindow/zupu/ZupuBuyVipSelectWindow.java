/*
 * Top-anchored popup that lists VIP options in a vertical RecyclerView through
 * ZupuPayVipSelectAdapter. The caller's listener is handed to the adapter, and showVipSelect
 * updates the list and the selected index before showing the window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBuyVipEntity;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuPayVipSelectAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class ZupuBuyVipSelectWindow extends SdkTopPop {

    private ZupuPayVipSelectAdapter vipAdapter;
    @BindView(R.id.rv_select_vip)
    RecyclerView rvSelectVip;

    /**
     * initView must leave rvSelectVip bound, because it is dereferenced right after. The adapter
     * is attached before the layout manager.
     */
    public ZupuBuyVipSelectWindow(Context context, ZupuPayVipSelectAdapter.VipSelectListener listener) {
        initView(context, R.layout.pop_zupu_buy_vip_select);

        vipAdapter = new ZupuPayVipSelectAdapter(context, listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvSelectVip.setAdapter(vipAdapter);
        rvSelectVip.setLayoutManager(layoutManager);
    }

    /**
     * If the window is already visible, the adapter still receives the new selection and items,
     * but the window is not shown again or moved. position goes to the adapter without any range
     * check.
     */
    public void showVipSelect(View anchorView, List<ZupuBuyVipEntity> vipEntities, int position) {
        vipAdapter.setSelectedVip(position);
        vipAdapter.setItems(vipEntities);
        if(!isShowing()){
            showAtLocation(anchorView, Gravity.TOP,0,0);
        }
    }

    @OnClick(R.id.iv_dismiss)
    public void onViewClicked(View view) {
        // Only iv_dismiss is wired to this method, so the id check passes for every bound click.
        if (view.getId() == R.id.iv_dismiss) {
            dismiss();
        }
    }
}
