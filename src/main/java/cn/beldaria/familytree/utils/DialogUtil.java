/*
 * Wraps an AlertDialog around the dialog_simple layout, with cancel and confirm text buttons and
 * two optional detail lines, and forwards button taps to a DialogOnClick listener. The constructor
 * inflates the layout and wires the buttons; show() then installs it as the window content.
 */
package cn.beldaria.familytree.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class DialogUtil implements View.OnClickListener {
	Context context;
	AlertDialog dialog;
	View contentView;
	Window window;
	TextView cancelView;
	TextView sureView;
	TextView primaryText;
	TextView secondaryText;
	View centerView;

	DialogOnClick listener;

	public DialogUtil(Context context) {
		this.context = context;
		dialog = new AlertDialog.Builder(context).create();
		window = dialog.getWindow();
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
		sureView = contentView.findViewById(R.id.tv_sure);
		cancelView = contentView.findViewById(R.id.tv_cancel);
		primaryText = contentView.findViewById(R.id.tv1);
		secondaryText = contentView.findViewById(R.id.tv2);
		centerView = contentView.findViewById(R.id.center_view);

		// Neither tap closes the dialog by itself; the listener decides, for example by calling
		// dismiss, and it must be set before the first tap because onClick calls it directly.
		cancelView.setOnClickListener(this);
		sureView.setOnClickListener(this);

	}

	public void dismiss(){
		dialog.dismiss();
	}

	public void setButtonTexts(String cancel, String sure) {
		cancelView.setText(cancel);
		sureView.setText(sure);
	}


	public void setOnDialogClickListener(DialogOnClick listener) {
		this.listener = listener;
	}

	public void setDetailText(String primary,String secondary){
		primaryText.setText(primary);
		secondaryText.setText(secondary);
		// Both lines are made visible whatever visibility the layout gives them.
		primaryText.setVisibility(View.VISIBLE);
		secondaryText.setVisibility(View.VISIBLE);
	}

	public void show() {
		// The content is set after show because AlertDialog installs its own content when first
		// shown and would replace an earlier setContentView. The transparent background removes
		// the default frame around the layout.
		dialog.show();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_cancel:
				listener.cancel();
				break;
			case R.id.tv_sure:
				listener.onConfirm();
				break;
			default:
				break;
		}
	}

	public interface DialogOnClick{
		void onConfirm();
		void cancel();
	}
}
