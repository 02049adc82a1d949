/*
 * Shows the top membership tier inside NewVipActivity and mirrors the basic-tier fragment. The
 * activity passes price, level and expiry into updateVipInfo, and taps are forwarded to
 * showOpenVipPopup(3) or checkNameProxyAccess. Arguments are stored even before the view exists,
 * and onViewCreated redraws from the stored values with the same level-3 test, so data that
 * arrives early is shown once the widgets are bound. Only level 3 counts as holding this tier;
 * every other level gets the open prompt.
 */
package cn.beldaria.familytree.ui.activity.my.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.VipPriceEntity;

public class SuperVipFragment extends Fragment implements View.OnClickListener {
    private TextView openHintTv;
    private TextView moneyTv;
    private ImageView openIv;
    private ImageView nowIv;
    private ImageView tuiguangIv;
    private NewVipActivity activity;
    private VipPriceEntity priceEntity;
    private int vipLevel;
    private String expireDate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NewVipActivity; any other host makes this cast throw
        // ClassCastException on attach.
        this.activity = (NewVipActivity) context;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.open_iv:
                // Unlike the basic tier, this tap is not gated on level: non-members and level-3
                // members, who see the extend image, both open the tier-3 popup.
                activity.showOpenVipPopup(3);
                break;
            case R.id.vip_tuiguang_iv:
                activity.checkNameProxyAccess();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_vip2, null);
        openHintTv = view.findViewById(R.id.open_hiht_tv);
        moneyTv = view.findViewById(R.id.money_tv);
        openIv = view.findViewById(R.id.open_iv);
        nowIv = view.findViewById(R.id.now_iv);
        tuiguangIv = view.findViewById(R.id.vip_tuiguang_iv);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        openIv.setOnClickListener(this);
        tuiguangIv.setOnClickListener(this);
        // Replays data that updateVipInfo received before the view was built; if none has arrived
        // yet, the layout keeps its defaults.
        if (priceEntity!=null){
            if(vipLevel != 3){
                openHintTv.setText("开通钻石会员");
                openIv.setImageResource(R.drawable.supervip_open_iv);

            }else {
                // nowIv is only ever made visible in this class, never hidden, so for non-members
                // it keeps whatever visibility the layout gives it.
                nowIv.setVisibility(View.VISIBLE);
                openHintTv.setText(expireDate+"到期");
                openIv.setImageResource(R.drawable.supervip_extend_iv);

            }
            moneyTv.setText(""+priceEntity.getSuperYear());
        }
    }

    public void updateVipInfo(VipPriceEntity priceEntity, int vipLevel, String vipExpire) {
        this.priceEntity = priceEntity;
        this.vipLevel = vipLevel;
        this.expireDate = vipExpire;
        // openHintTv is bound in onCreateView, so null means there is no view yet; onViewCreated
        // picks up the stored fields later.
        if (null == openHintTv){
            return;
        }
        if(vipLevel != 3){
            openHintTv.setText("开通钻石会员");
            openIv.setImageResource(R.drawable.supervip_open_iv);
        }else {
            nowIv.setVisibility(View.VISIBLE);
            openHintTv.setText(vipExpire+"到期");
            openIv.setImageResource(R.drawable.supervip_extend_iv);
        }
        // getSuperYear returns a double, so concatenation shows a trailing .0; for example 298 is
        // shown as "298.0".
        double superYear = priceEntity.getSuperYear();
        moneyTv.setText(""+superYear);
    }
}
