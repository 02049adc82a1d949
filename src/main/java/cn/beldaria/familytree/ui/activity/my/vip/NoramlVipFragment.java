/*
 * Shows the basic membership tier inside NewVipActivity. The activity pushes the price, membership
 * level and expiry date into updateVipInfo. Taps on the open and promotion buttons go back to the
 * activity through showOpenVipPopup(1) and checkNameProxyAccess. updateVipInfo stores its
 * arguments before it checks whether the view exists, and onViewCreated replays stored data once
 * the widgets are bound, so data that arrives before the view is still shown.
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

public class NoramlVipFragment extends Fragment implements View.OnClickListener {
    private TextView openHintTv;
    private TextView moneyTv;
    private ImageView openIv;
    private ImageView nowIv;
    private ImageView tuiguangIv;
    private NewVipActivity activity;
    private int vipLevel;
    private VipPriceEntity priceEntity;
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
                // Levels 1 and below, including 0 and negatives, open the tier-1 purchase popup;
                // at level 2 or higher the tap is ignored.
                if (vipLevel <= 1) {
                    activity.showOpenVipPopup(1);
                }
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
        View view= inflater.inflate(R.layout.activity_vip_normal, null);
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
        if (priceEntity != null) {
            updateVipInfo(priceEntity,vipLevel,expireDate);
        }

    }

    public void updateVipInfo(VipPriceEntity vipPriceEntity,int vipLevel,String expireDate) {
        this.vipLevel = vipLevel;
        this.priceEntity = vipPriceEntity;
        this.expireDate = expireDate;
        // nowIv is bound only in onCreateView, so null here means the view is not built yet; the
        // values stored above are applied later by onViewCreated.
        if (nowIv ==null){
            return;
        }
        // Example: level 0 hides the current-tier badge and shows the open image; level 1 shows
        // the badge, the expiry date followed by 到期 and the renew image; level 3 clears the hint
        // and shows the disabled image; level 2 matches no branch and leaves these widgets as they
        // were.
        if (vipLevel<=0) {
            nowIv.setVisibility(View.GONE);
            openHintTv.setText("开通黄金会员");
            openIv.setImageResource(R.drawable.normal_vip_open);
        }else if(vipLevel == 1){
            nowIv.setVisibility(View.VISIBLE);
            openHintTv.setText(expireDate+"到期");
            openIv.setImageResource(R.drawable.normal_vip_xufei);
        }else if (vipLevel == 3) {
            openHintTv.setText("");
            openIv.setImageResource(R.drawable.openvip_disable_icon);
        }
        // The yearly price is written for every level, including levels that matched no branch
        // above.
        moneyTv.setText(""+vipPriceEntity.getPrimaryYear());
    }
}
