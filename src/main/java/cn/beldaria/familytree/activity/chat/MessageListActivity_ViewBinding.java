/*
 * Binds MessageListActivity's tv_title field to the view with id toolbar_name and sends clicks on
 * chatlist_add_iv and toolbar_back_view to its onClick. Neither clickable view is stored on the
 * activity; only this binder keeps them, so that unbind can remove their listeners. unbind clears
 * tv_title, detaches both listeners and throws IllegalStateException if called a second time.
 */
package cn.beldaria.familytree.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    private View chatListAddView;
    private View toolbarBackView;

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        // The field name and the layout id differ: tv_title is filled from the view with id
        // toolbar_name.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'tv_title'", TextView.class);
        // The description names only the method because no field receives this view.
        view = Utils.findRequiredView(source, R.id.chatlist_add_iv, "method 'onClick'");
        chatListAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field and listeners makes a repeat call hit the guard above.
        this.target = null;

        target.tv_title = null;

        chatListAddView.setOnClickListener(null);
        chatListAddView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
