/*
 * Renders one membership-tier card, with tier index 0 to 3, inside VipActivity. It compares that
 * tier with the user's current tier to choose between a yearly price, a valid-until date and the
 * buy button's text. Arguments are read in onCreate, views are looked up in onCreateView and
 * filled in onViewCreated. For paid tiers that show a price, setPriceEntity must already have been
 * called when the view is filled. The buy button only forwards to the host's clickBuyBtn.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.ui.activity.my.vip.VipActivity;
import cn.beldaria.familytree.view.LetterSpacingTextView;

public class VipTopItemFragment extends Fragment{
    private LetterSpacingTextView hintTv;
    private ImageView nowIv,topIv;
    private Button buyBtn;
    private TextView statusTv,expiredTv;
    /**
     * Tier shown by this card. Values other than 0 to 3 match no switch case, so the card keeps
     * its layout defaults.
     */
    private int vipIndex;
    private String vipTime;
    private VipActivity activity;
    private int realVip;//真实的
    /**
     * Read as -1 for expired, 0 for none and 1 to 3 for a paid tier; realVip is only compared with
     * the card index when this is -1.
     */
    private int nowVip;//当前用户
    private VipPriceEntity priceEntity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here means attaching to any activity other than VipActivity throws.
        activity = (VipActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bud = getArguments();
        // Without arguments the ints stay 0 and vipTime stays null, so the card shows tier 0 as
        // the current tier.
        if(bud != null){
            vipIndex = bud.getInt("index",0);
            vipTime = bud.getString("viptime","");
            realVip = bud.getInt("realvip",0);
            nowVip = bud.getInt("nowvip",0);
        }
    }

    /**
     * Needed before onViewCreated for paid cards that show a price; otherwise the price getters
     * are called on null.
     */
    public void setPriceEntity(VipPriceEntity priceEntity) {
        this.priceEntity = priceEntity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_viptopfragment,container,false);
        hintTv = v.findViewById(R.id.vip_hiht_tv);
        nowIv = v.findViewById(R.id.vip_now_iv);
        topIv = v.findViewById(R.id.vip_top_iv);
        buyBtn = v.findViewById(R.id.vip_buy_btn);
        statusTv = v.findViewById(R.id.vip_already_tv);
        expiredTv = v.findViewById(R.id.vip_guoqi_tv);
        return v;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hintTv.setSpacing(8);

        //nowiv 是否显示   当前会员是否过期
        switch (vipIndex){
            case 0:
                statusTv.setTextColor(Color.parseColor("#FF565454"));
                topIv.setImageResource(R.drawable.vip_none);
                hintTv.setText("普通会员");
                statusTv.setText("免费");
                buyBtn.setVisibility(View.GONE);
                // Because this tests nowVip > 0, an expired user (-1) is also marked current on
                // the free card.
                if(nowVip>0){
                    nowIv.setVisibility(View.GONE);
                }else{
                    nowIv.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                statusTv.setTextColor(Color.parseColor("#FF98621A"));
                hintTv.setText("黄金会员");
                topIv.setImageResource(R.drawable.vip_1);
                // When expired and realVip differs from this card, nothing is set, so status text,
                // button text and expired label keep their layout defaults.
                if(nowVip == -1){
                    //会员过期
                    if(realVip==1){
                        // The (int) cast drops any fractional part before the price is turned into
                        // text, e.g. 199.9 becomes "199".
                        showPrice((int)priceEntity.getPrimaryYear()+"");
                        expiredTv.setVisibility(View.VISIBLE);
                    }
                }else if(nowVip==0){
                    //普通会员
                    showPrice((int)priceEntity.getPrimaryYear()+"");
                }else if(nowVip==1){
                    //黄金会员
                    showValidUntil(vipTime);
                    nowIv.setVisibility(View.VISIBLE);
                    buyBtn.setText("立即续费");
                }else{
                    //铂金或钻石会员
                    showPrice((int)priceEntity.getPrimaryYear()+"");
                    buyBtn.setVisibility(View.GONE);
                }
                break;
            case 2:
                statusTv.setTextColor(Color.parseColor("#FF5D586E"));
                topIv.setImageResource(R.drawable.vip_2);
                hintTv.setText("铂金会员");

                if(nowVip == -1){
                    //会员过期
                    if(realVip==2){
                        showPrice((int)priceEntity.getMiddleYear()+"");
                        expiredTv.setVisibility(View.VISIBLE);
                    }
                }else if(nowVip==0){
                    //普通会员
                    showPrice((int)priceEntity.getMiddleYear()+"");
                    buyBtn.setText("立即开通");
                }else if(nowVip==1){
                    //黄金会员
                    showPrice((int)priceEntity.getMiddleYear()+"");
                    buyBtn.setText("立即升级");
                }else if(nowVip==2){
                    //铂金会员
                    nowIv.setVisibility(View.VISIBLE);
                    showValidUntil(vipTime);
                    buyBtn.setText("立即续费");
                }else{
                    //钻石会员
                    showPrice((int)priceEntity.getMiddleYear()+"");
                    buyBtn.setVisibility(View.GONE);
                }
                break;
            case 3:
                statusTv.setTextColor(Color.WHITE);
                topIv.setImageResource(R.drawable.vip_3);
                hintTv.setText("钻石会员");
                if(nowVip == -1){
                    //会员过期
                    if(realVip==3){
                        showPrice((int)priceEntity.getAdvancedYear()+"");
                        expiredTv.setVisibility(View.VISIBLE);
                    }
                }else if(nowVip==0){
                    //普通会员
                    showPrice((int)priceEntity.getAdvancedYear()+"");
                    buyBtn.setText("立即开通");
                }else if(nowVip==1){
                    //黄金会员
                    showPrice((int)priceEntity.getAdvancedYear()+"");
                    buyBtn.setText("立即升级");
                }else if(nowVip==2){
                    //铂金会员
                    showPrice((int)priceEntity.getAdvancedYear()+"");
                    buyBtn.setText("立即升级");
                }else{
                    //钻石会员
                    nowIv.setVisibility(View.VISIBLE);
                    showValidUntil(vipTime);
                    buyBtn.setText("立即续费");
                }
                break;
        }

        //点击购买按钮
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.clickBuyBtn();
            }
        });

    }

    /**
     * Reads year from characters 0 to 3, month from 5 to 6 and day from 8 to 9. A two-digit part
     * starting with 0 has its zeros removed, so month 05 shows as 5, while day 10 stays 10.
     */
    public void showValidUntil(String vipTime){
        if(!TextUtils.isEmpty(vipTime)){
            // Strings of 12 characters or fewer, and empty or null ones, leave the status text
            // unchanged; the guard also keeps substring(8,10) in range.
            if(vipTime.length()>12){
                if(vipTime.substring(5,7).startsWith("0")){
                    if(vipTime.substring(8,10).startsWith("0")){
                        statusTv.setText("有效期至："+vipTime.substring(0,4)+"年"
                                +vipTime.substring(5,7).replace("0","")+"月"+
                                vipTime.substring(8,10).replace("0","")+"日");
                    }else{
                        statusTv.setText("有效期至："+vipTime.substring(0,4)+"年"
                                +vipTime.substring(5,7).replace("0","")+"月"+
                                vipTime.substring(8,10)+"日");
                    }
                }else{
                    if(vipTime.substring(8,10).startsWith("0")){
                        statusTv.setText("有效期至："+vipTime.substring(0,4)+"年"
                                +vipTime.substring(5,7)+"月"+
                                vipTime.substring(8,10).replace("0","")+"日");
                    }else{
                        statusTv.setText("有效期至："+vipTime.substring(0,4)+"年"
                                +vipTime.substring(5,7)+"月"+
                                vipTime.substring(8,10)+"日");
                    }
                }
            }
        }
    }

    /**
     * The span starts at 1 to skip the currency sign and covers only the digits. For "198" it
     * spans characters 1 to 4, so only the number is drawn at 60 px and the trailing unit text
     * keeps the normal size.
     */
    public void showPrice(String money){
        SpannableString ss = new SpannableString("￥"+money+"元/年");
        ss.setSpan(new AbsoluteSizeSpan(60), 1,1+money.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        statusTv.setText(ss);
    }

}
