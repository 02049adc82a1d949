/*
 * Presents the download purchase popup for a zupu: a grid for picking a book, a watermark choice
 * and a price box per membership tier, reporting the user's choices to a ZupuBuyListener. The
 * constructor picks which tier box to show from the stored vipStatus. showBuyWindow or
 * updatePriceEntity must supply a ZupuDownloadPriceEntity, and both end by simulating a click on
 * vHasWatermark, which resets the choice to the watermarked option and calls refreshPrices to fill
 * the labels. Picking a book updates zupuId, and a price tap dismisses the window and passes
 * hasWatermark, the pay type and zupuId to the listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuJuanSelectAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class ZupuBuyPopWindow extends SdkTopPop implements BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rl_select_zupu)
    RelativeLayout rlSelectZupu;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_select_zupu)
    RecyclerView rvSelectZupu;
    @BindView(R.id.tv_zupu_index)
    TextView tvZupuIndex;
    @BindView(R.id.rl_no_vip_buy)
    RelativeLayout rlNoVipBuy;
    @BindView(R.id.tv_normal_price)
    TextView tvNormalPrice;
    @BindView(R.id.rl_has_watermark)
    RelativeLayout rlHasWatermark;
    @BindView(R.id.iv_have_watermark)
    ImageView ivHasWatermark;
    @BindView(R.id.tv_no_vip_text)
    TextView tvNoVipText;
    @BindView(R.id.cb_has_watermark)
    CheckBox cbHasWatermark;
    @BindView(R.id.rl_no_watermark)
    RelativeLayout rlNoWatermark;
    @BindView(R.id.iv_no_watermark)
    ImageView ivNoWatermark;
    @BindView(R.id.cb_no_watermark)
    CheckBox cbNoWatermark;
    @BindView(R.id.rl_normal_vip_buy)
    RelativeLayout rlNormalVipBuy;
    @BindView(R.id.rl_normal_vip_price)
    RelativeLayout rlNormalVipPrice;
    @BindView(R.id.tv_normal_vip_save_price)
    TextView tvNormalVipSavePrice;
    @BindView(R.id.tv_normal_vip_base_price)
    TextView tvNormalVipBasePrice;
    @BindView(R.id.tv_normal_vip_price)
    TextView tvNormalVipPrice;
    @BindView(R.id.tv_normal_vip_text)
    TextView tvNormalVipText;
    @BindView(R.id.rl_super_vip_buy)
    RelativeLayout rlSuperVipBuy;
    @BindView(R.id.tv_super_vip_save_price)
    TextView tvSuperVipSavePrice;
    @BindView(R.id.tv_super_vip_base_price)
    TextView tvSuperVipBasePrice;
    @BindView(R.id.tv_super_vip_price)
    TextView tvSuperVipPrice;
    @BindView(R.id.tv_super_vip_text)
    TextView tvSuperVipText;
    @BindView(R.id.v_has_watermark)
    View vHasWatermark;

    private ZupuDownloadPriceEntity priceEntity;
    private ZupuJuanSelectAdapter selectAdapter;
    /**
     * Reset to true on every showBuyWindow and updatePriceEntity, so the watermarked prices are
     * always shown first.
     */
    private boolean hasWatermark = true;
    private ZupuBuyListener buyListener;
    /**
     * Book id sent with each pay tap; -1 after the 全套 entry is picked or when a book's id string
     * can't be parsed.
     */
    private int zupuId;
    private int payType = 0; // 0 normal, 1 huangjin, 3, zuanshi

    public ZupuBuyPopWindow(Context context,ZupuBuyListener buyListener) {
        initContentView(context,R.layout.pop_zupu_buy);
        this.buyListener = buyListener;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivHasWatermark, "https://cdn.example/photos/common/20221206/1844b1bc-fd86-46b5-a628-d255df74b54d.png");
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNoWatermark,"https://cdn.example/photos/common/20221206/c22b7bc5-dcfd-4fff-b051-315a83a40c7b.png");

        selectAdapter = new ZupuJuanSelectAdapter(context, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvSelectZupu.setAdapter(selectAdapter);
        rvSelectZupu.setLayoutManager(layoutManager);
        // Paint.setFlags replaces the paint's whole flag set with just strike-through, so the base
        // prices are drawn crossed out beside the final ones.
        tvNormalVipBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSuperVipBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // vipStatus 0 shows only rlNoVipBuy, 1 only rlNormalVipBuy, and any other value only
        // rlSuperVipBuy; the shown tier's label gets the 您当前为： prefix while the other two keep
        // plain names.
        int vipStatus =  SpConstant.getInstance(context).getVipStatus();
        if(vipStatus == 0){
            rlNoVipBuy.setVisibility(View.VISIBLE);
            rlNormalVipBuy.setVisibility(View.GONE);
            rlSuperVipBuy.setVisibility(View.GONE);
            tvNoVipText.setText("您当前为：普通会员");
            tvNormalVipText.setText("黄金会员");
            tvSuperVipText.setText("钻石会员");
        }else if(vipStatus == 1){
            rlNoVipBuy.setVisibility(View.GONE);
            rlNormalVipBuy.setVisibility(View.VISIBLE);
            rlSuperVipBuy.setVisibility(View.GONE);
            // The cast requires rlNormalVipBuy to sit in a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams detailParams2 = (LinearLayout.LayoutParams) rlNormalVipBuy.getLayoutParams();
            detailParams2.leftMargin = 0;
            rlNormalVipBuy.setLayoutParams(detailParams2);
            tvNoVipText.setText("普通会员");
            tvNormalVipText.setText("您当前为：黄金会员");
            tvSuperVipText.setText("钻石会员");
        }else{
            rlNoVipBuy.setVisibility(View.GONE);
            rlNormalVipBuy.setVisibility(View.GONE);
            rlSuperVipBuy.setVisibility(View.VISIBLE);
            tvNoVipText.setText("普通会员");
            tvNormalVipText.setText("黄金会员");
            tvSuperVipText.setText("您当前为：钻石会员");
        }
    }

    public void showBuyWindow(View view,int zupuId,String zupuName,List<ZupuEntity> entities, ZupuDownloadPriceEntity priceEntity){
        // Price data and book id are stored even when the window is already showing; the list,
        // title and selection are rebuilt only when it is not.
        this.priceEntity = priceEntity;
        this.zupuId = zupuId;
        if(!this.isShowing()){
            selectAdapter.setItems(entities);
            // With two or more books an entry with an empty id is appended as the 全套 option, which
            // onItemClick recognises by that empty id; a single book gets no such entry.
            if(selectAdapter.getItemCount() > 1){
                ZupuEntity entity = new ZupuEntity();
                entity.setId("");
                selectAdapter.addItem(entity);
            }
            tvTitle.setText(zupuName);
            showAtLocation(
                    view, Gravity.TOP, 0, 0);
            // Selects the book whose id string equals zupuId and shows a one-based label: for ids
            // "5" and "8" with zupuId 8, index 1 matches and the label reads 第2本. With no match
            // the old label stays, and since the loop doesn't stop early a repeated id leaves the
            // last match selected.
            for(int i = 0;i < entities.size();i++){
                if((zupuId + "").equals(entities.get(i).getId())){
                    tvZupuIndex.setText("第" + (i + 1) + "本");
                    selectAdapter.setSelectedPosition(i);
                }
            }
        }
        // Runs even when the window was already open, so priceEntity must be non-null here or
        // refreshPrices fails.
        onViewClicked(vHasWatermark);
    }
    public void updatePriceEntity( ZupuDownloadPriceEntity priceEntity){
        this.priceEntity = priceEntity;
        onViewClicked(vHasWatermark);
    }

    @OnClick({R.id.iv_zupu_select, R.id.rl_zupu_index,R.id.iv_dismiss,R.id.v_no_watermark,R.id.tv_normal_price,R.id.v_has_watermark,R.id.rl_normal_vip_price,R.id.rl_super_vip_price})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_dismiss:
                this.dismiss();
                break;
            case R.id.iv_zupu_select:
            case R.id.rl_zupu_index:
                // Toggles between the book selector and the buy panel, leaving exactly one of the
                // two visible after each tap.
                if(rlSelectZupu.getVisibility() != View.VISIBLE){
                    rlSelectZupu.setVisibility(View.VISIBLE);
                    llBuy.setVisibility(View.GONE);
                }else{
                    rlSelectZupu.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_normal_vip_price:
                // Each price tap dismisses first and records payType; with no listener the window
                // just closes. The code passed out is 1 here, 0 for the plain price and 3 for the
                // super tier.
                this.dismiss();
                payType = 1;
                if(buyListener == null){
                    return;
                }
                buyListener.onPayClick(hasWatermark,1,zupuId);
                break;
            case R.id.tv_normal_price:
                this.dismiss();
                payType = 0;
                if(buyListener == null){
                    return;
                }
                buyListener.onPayClick(hasWatermark,0,zupuId);
                break;
            case R.id.rl_super_vip_price:
                this.dismiss();
                payType = 3;
                if(buyListener == null){
                    return;
                }
                buyListener.onPayClick(hasWatermark,3,zupuId);
                break;
            case R.id.v_has_watermark:
                hasWatermark = true;
                // Marks the chosen option with the outlined background and keeps the two
                // checkboxes opposite each other before redrawing prices for that choice.
                rlHasWatermark.setBackgroundResource(R.drawable.shape_rect_color_11_000000_stroke_color_b30b20_width_2_radius_12);
                rlNoWatermark.setBackground(null);
                cbHasWatermark.setChecked(hasWatermark);
                cbNoWatermark.setChecked(!hasWatermark);
                refreshPrices();
                break;
            case R.id.v_no_watermark:
                hasWatermark = false;
                rlHasWatermark.setBackground(null);
                rlNoWatermark.setBackgroundResource(R.drawable.shape_rect_color_11_000000_stroke_color_b30b20_width_2_radius_12);
                cbHasWatermark.setChecked(hasWatermark);
                cbNoWatermark.setChecked(!hasWatermark);
                refreshPrices();
            default:
                break;
        }
    }
    /**
     * Fills labels for each tier whose entry is non-null, using the Marked getters when
     * hasWatermark is true and the NoMarked ones otherwise; savings get a 省 prefix, the base label
     * shows the first price, and the final price gets 下载 appended, so a final marked price of 30
     * reads ￥30下载.
     */
    private void refreshPrices(){
        if(priceEntity.getNormal() != null){
            if(hasWatermark){
                tvNormalPrice.setText("￥" + priceEntity.getHuangjin().getFirstMarkedPrice() + "下载");
            }else{
                tvNormalPrice.setText("￥" + priceEntity.getHuangjin().getFirstNOMarkedPrice() + "下载");
            }
        }
        if(priceEntity.getHuangjin() != null){
            if(hasWatermark){
                tvNormalVipSavePrice.setText("省￥" + priceEntity.getHuangjin().getMarkedSavePrice());
                tvNormalVipBasePrice.setText("￥" + priceEntity.getHuangjin().getFirstMarkedPrice());
                tvNormalVipPrice.setText("￥" + priceEntity.getHuangjin().getFinalMarkedPrice() + "下载");
            }else{
                tvNormalVipSavePrice.setText("省￥" + priceEntity.getHuangjin().getNoMarkedSavePrice());
                tvNormalVipBasePrice.setText("￥" + priceEntity.getHuangjin().getFirstNOMarkedPrice());
                tvNormalVipPrice.setText("￥" + priceEntity.getHuangjin().getFinalNoMarkedPrice() + "下载");
            }
        }
        if(priceEntity.getZuanshi() != null){
            if(hasWatermark){
                tvSuperVipSavePrice.setText("省￥" + priceEntity.getZuanshi().getMarkedSavePrice());
                tvSuperVipBasePrice.setText("￥" + priceEntity.getZuanshi().getFirstMarkedPrice());
                tvSuperVipPrice.setText("￥" + priceEntity.getZuanshi().getFinalMarkedPrice() + "下载");
            }else{
                tvSuperVipSavePrice.setText("省￥" + priceEntity.getZuanshi().getNoMarkedSavePrice());
                tvSuperVipBasePrice.setText("￥" + priceEntity.getZuanshi().getFirstNOMarkedPrice());
                tvSuperVipPrice.setText("￥" + priceEntity.getZuanshi().getFinalNoMarkedPrice() + "下载");
            }
        }
    }
    @Override
    public void onItemClick(String category, int index) {
        // An empty id marks the 全套 entry appended in showBuyWindow; picking it sets zupuId to -1
        // and reports null to the listener.
        if(TextUtils.isEmpty(selectAdapter.getItem2(index).getId())){
            tvZupuIndex.setText("全套");
            zupuId = -1;
            buyListener.onZupuSelected(null);
        }else{
            tvZupuIndex.setText("第" + (index + 1) + "本");
            // If the id string isn't a valid integer the exception is printed and -1 is both
            // reported and stored as zupuId.
            int id = -1;
            try {
                id = Integer.parseInt(selectAdapter.getItem2(index).getId());
            }catch (Exception e){
                e.printStackTrace();
            }
            buyListener.onZupuSelected(id);
            zupuId = id;
        }
        rlSelectZupu.setVisibility(View.GONE);
        llBuy.setVisibility(View.VISIBLE);
    }

    /**
     * onZupuSelected receives null for the 全套 entry and otherwise the parsed book id, which is -1
     * when parsing failed.
     */
    public interface ZupuBuyListener{
        void onPayClick(boolean hasWatermark,int payType,int zupuId); // payType 0 normal, 1 huangjin, 3, zuanshi
        void onZupuSelected(Integer id);
    }
}
