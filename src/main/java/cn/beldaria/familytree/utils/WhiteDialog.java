/*
 * Wraps a Dialog built from the comment_recommend_pop layout in a chainable builder whose width is
 * 85% of the display width. Calls must come in this order: the constructor, then setHintOnly if
 * needed, then build, then any setters, then show. build inflates the views that every setter
 * writes to. Each setter records in a flag that it ran, and show passes those flags to
 * updateVisibility, which decides which title, buttons, backgrounds and divider appear, so the
 * order of the setters among themselves does not matter.
 */
package cn.beldaria.familytree.utils;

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

import cn.beldaria.familytree.R;

public class WhiteDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private LinearLayout layout;
    private TextView titleView;
    private EditText recommendNameEdit;
    private TextView hintView;
    private Button posButton;
    private Button negButton;
    private ImageView lineImage;
    private View contentView;
    /**
     * Read only inside build, so setHintOnly must be called before build to take effect.
     */
    boolean hintOnly = false;


    /**
     * Record which setters ran, so updateVisibility can lay out the title and buttons when show is
     * called.
     */
    private boolean hasTitle = false;
    private boolean hasContent = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public WhiteDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public WhiteDialog build() {
        // The title, both buttons and the divider start hidden; updateVisibility reveals them
        // later based on the has* flags.
        contentView = LayoutInflater.from(context).inflate(R.layout.comment_recommend_pop, null);
        // 获取自定义Dialog布局中的控件
        layout = (LinearLayout) contentView.findViewById(R.id.lLayout_bg);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        negButton = (Button) contentView.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) contentView.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        lineImage = (ImageView) contentView.findViewById(R.id.img_line);
        lineImage.setVisibility(View.GONE);
        recommendNameEdit = (EditText) contentView.findViewById(R.id.edt_recommend_name);
        hintView  = (TextView) contentView.findViewById(R.id.txt_hint_content);
        // In hint-only mode the name input is hidden and the hint text is shown; otherwise both
        // keep the visibility set in the layout.
        if(hintOnly){
            recommendNameEdit.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        }
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        // Sizes the background layout to 85% of the display width with wrap-content height; for
        // example, a 1080 px wide display gives 918 px.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));


        return this;
    }

    public WhiteDialog setHintOnly(boolean hintOnly){
        this.hintOnly = hintOnly;
        return this;
    }

    public WhiteDialog setTitle(String title) {
        hasTitle = true;
        // An empty title falls back to a default title text; setContent and both button setters
        // follow the same empty-string rule.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public WhiteDialog setContent(String content) {
        hasContent = true;
        if ("".equals(content)) {
            hintView.setText("内容");
        } else {
            hintView.setText(content);
        }
        return this;
    }


    /**
     * The positive click only forwards to listener and leaves the dialog open, so the listener
     * must dismiss it if that is wanted.
     */
    public WhiteDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public WhiteDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }
        // Unlike the positive button, the negative click calls listener and then dismisses the
        // dialog.
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    private void updateVisibility() {
        // With neither a title nor content set, a default title is shown; content alone leaves the
        // title hidden.
        if (!hasTitle&&!hasContent) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        // With no button set, a single default positive button appears whose click only dismisses
        // the dialog.
        if (!hasPositive && !hasNegative) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // With both buttons set, the negative button gets the left background and the positive
        // button the right one, with the divider shown between them.
        if (hasPositive && hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineImage.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            lineImage.setVisibility(View.VISIBLE);
        }

        if (!hasPositive && hasNegative) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            lineImage.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is computed here rather than in the setters, so it reflects every setter
        // called before show.
        updateVisibility();
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
