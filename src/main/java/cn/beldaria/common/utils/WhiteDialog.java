/*
 * Builder for a white alert-style dialog. The call order is construct, optional setHintMode, then
 * build(), which inflates the layout and creates the Dialog, then the title, content and button
 * setters, which fill views and record flags, and finally show(), which sets visibility from those
 * flags before displaying. Setters and dismiss() need build() first, since the views and the
 * Dialog exist only after it. The dialog is 85% of the display width.
 */
package cn.beldaria.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaria.common.R;

public class WhiteDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView hintView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView lineView;
    private EditText editText;
    /**
     * These flags record which parts the caller set; only applyVisibility reads them, at show
     * time.
     */
    private boolean titleSet = false;
    private boolean contentSet = false;
    private boolean positiveSet = false;
    private boolean negativeSet = false;
    private Display display;
    private View contentView;

    //添加标志位 hintMode  表示提示模式
    boolean hintMode =false;


    /**
     * The default display is kept so build() can size the dialog from its width.
     */
    public WhiteDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /*
    * 根据已设置的标题、内容和按钮决定各控件的显示
    * */
    private void applyVisibility() {
        // With neither a title nor content set, a default title is shown so the dialog isn't
        // blank. This method only ever makes views visible, so calling it again changes nothing.
        if (!titleSet && !contentSet) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }

        // With no buttons set, one confirm button is added that only dismisses the dialog.
        if (!positiveSet && !negativeSet) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Two buttons get left and right backgrounds with the divider shown; a lone button of
        // either kind gets the single-button background.
        if (positiveSet && negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineView.setVisibility(View.VISIBLE);
        }

        if (positiveSet && !negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            lineView.setVisibility(View.VISIBLE);
        }

        if (!positiveSet && negativeSet) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            lineView.setVisibility(View.VISIBLE);
        }


    }

    public WhiteDialog build() {

        // 获取自定义Dialog布局
        contentView = LayoutInflater.from(context).inflate(R.layout.comment_recommend_pop, null);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.lLayout_bg);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        negativeButton = (Button) contentView.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) contentView.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        lineView = (ImageView) contentView.findViewById(R.id.img_line);
        lineView.setVisibility(View.GONE);
        //添加输入框
        editText = (EditText) contentView.findViewById(R.id.edt_recommend_name);
        hintView = (TextView) contentView.findViewById(R.id.txt_hint_content);

        // Hint mode swaps the input box for the static hint text; otherwise both keep the
        // visibility the layout gives them.
        if (hintMode) {
            editText.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(contentView);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    //关闭对话框
    public void dismiss() {
        dialog.dismiss();
    }


    //添加辅助设置方法 设置hintMode  默认 false
    public WhiteDialog setHintMode(boolean hintMode) {
        this.hintMode = hintMode;
        return this;
    }

    public WhiteDialog setContent(String msg) {
        contentSet = true;

        // An empty string is replaced by a placeholder word instead of leaving the text blank.
        if ("".equals(msg)) {
            hintView.setText("内容");
        } else {
            hintView.setText(msg);
        }
        return this;
    }

    public WhiteDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negativeSet = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }

        // The wrapper calls the caller's listener and then dismisses, so the listener must not be
        // null, or the click throws.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public WhiteDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveSet = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // Unlike the negative button, this wrapper does not dismiss; the caller's listener has to
        // call dismiss() if the dialog should close.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public WhiteDialog setTitle(String title) {
        titleSet = true;
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public void show() {
        // Visibility is set before the window appears, so the user never sees the build-time
        // hidden state.
        applyVisibility();
        if (dialog != null) {
            dialog.show();
        }
    }

}
