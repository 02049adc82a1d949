/*
 * Connects TextInputActivity's @BindView fields and @OnClick handler to its layout through
 * ButterKnife. The constructor looks up the title, the input field and the counter, then routes
 * the back and finish views to onViewClicked. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TextInputActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private TextInputActivity target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View viewBack;

    private View viewFinish;

    @UiThread
    public TextInputActivity_ViewBinding(final TextInputActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type fails here with an exception that names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvTextLimit = Utils.findRequiredViewAsType(source, R.id.tv_text_limit, "field 'tvTextLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener ignores a click that lands while a previous one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TextInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the activity release its views after unbinding.
        target.tvTitle = null;
        target.etInput = null;
        target.tvTextLimit = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
