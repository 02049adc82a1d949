/*
 * Each popup is built once and may be shown many times. The constructor inflates the picker,
 * stretches it over the whole screen and sends every tappable view, the root included, to the one
 * onClick. That handler closes the popup first and then decides whether the click was one of the
 * four type rows.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.album;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Full-screen picker for who may see an album. The listener receives the chosen row's text
 * ("公开", "家人可见", "密码可见" or "私密"), which the create screens match by that text.
 */
public class AlbumShowTypePopWindow extends SdkTopPop implements View.OnClickListener {
    private final ItemClickListener listener;

    public AlbumShowTypePopWindow(Context context, ItemClickListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_show_type, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Because the root listens too, a tap on the area around the rows closes the popup without
        // a choice, just like cancel.
        view.setOnClickListener(this);
        view.findViewById(R.id.tv_type_public).setOnClickListener(this);
        view.findViewById(R.id.tv_type_family).setOnClickListener(this);
        view.findViewById(R.id.tv_type_password).setOnClickListener(this);
        view.findViewById(R.id.tv_type_private).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show(View parent) {
        // Calling show while the popup is already visible does nothing, so repeated taps do not
        // stack windows.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens on every click, so cancel and the root simply fall through the check
        // below with nothing reported.
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_type_public || id == R.id.tv_type_family
                || id == R.id.tv_type_password || id == R.id.tv_type_private) {
            // The listener gets the row's displayed text, so renaming a row in the layout changes
            // the string handed on. The cast assumes each of the four rows is a TextView.
            listener.onTypeSelected(((TextView) view).getText().toString());
        }
    }

    public interface ItemClickListener {
        void onTypeSelected(String type);
    }
}
