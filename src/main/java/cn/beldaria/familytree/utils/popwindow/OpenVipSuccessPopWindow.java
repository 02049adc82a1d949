/*
 * Full-screen popup confirming a finished membership purchase. setVipType picks the icon and which
 * texts are visible: 1 and 2 show the congratulation line for a new gold or diamond membership,
 * while 3 and 4 show only the renewal text. Tapping its single button closes it.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class OpenVipSuccessPopWindow extends SdkTopPop implements View.OnClickListener {
	private TextView xufeiText;
	private TextView typeText;
	private TextView topText;
	private ImageView typeImage;
	public OpenVipSuccessPopWindow(final Context homeActivity) {
		View layout = LayoutInflater.from(homeActivity).inflate(R.layout.pop_vip_success, null);
		typeText = layout.findViewById(R.id.pop_buvipsuccess_type_hiht_tv);
		xufeiText = layout.findViewById(R.id.pop_buvipsuccess_xufei_tv);
		Button nextButton = layout.findViewById(R.id.pop_buvipsuccess_next_btn);
		topText = layout.findViewById(R.id.pop_buvipsuccess_top_tv);
		typeImage = layout.findViewById(R.id.pop_buvipsuccess_type_iv);
		nextButton.setOnClickListener(this);
		setContentView(layout);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

	}

	/**
	 * Values outside 1 to 4 change nothing, so the views keep their inflated state or whatever the
	 * previous call set.
	 */
	public void setVipType(int vipType) {
		if (vipType == 1) {
			//黄金
			typeImage.setImageResource(R.drawable.primaryvip);
			xufeiText.setVisibility(View.GONE);
			topText.setVisibility(View.VISIBLE);
			typeText.setVisibility(View.VISIBLE);
			typeText.setText("恭喜您开通黄金会员");
		} else if (vipType == 2) {
			//钻石
			topText.setVisibility(View.VISIBLE);
			typeImage.setImageResource(R.drawable.advancevip);
			xufeiText.setVisibility(View.GONE);
			typeText.setVisibility(View.VISIBLE);
			typeText.setText("恭喜您开通钻石会员");
		} else if (vipType == 3) {
			//黄金续费
			typeImage.setImageResource(R.drawable.primaryvip);
			xufeiText.setVisibility(View.VISIBLE);
			typeText.setVisibility(View.GONE);
			topText.setVisibility(View.GONE);
		} else if (vipType == 4) {
			//钻石续费

			typeImage.setImageResource(R.drawable.supervip_success_iv);
			xufeiText.setVisibility(View.VISIBLE);
			typeText.setVisibility(View.GONE);
			topText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the next button is registered with this listener, so every click here closes the
		// popup.
		dismiss();
	}
}
