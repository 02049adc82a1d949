/*
 * Shows a full-screen popup with a three-column grid of selectable models, anchored at the top of
 * a parent view. The constructor inflates the layout and binds its two views through ButterKnife.
 * It then attaches a new ImageBookModelAdapter that passes item clicks to the caller's listener.
 * Callers fill the grid through getAdapter and then call showAtTop.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookModelAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ImageBookModifyModelPopWindow extends SdkTopPop {
    @BindView( R.id.rv_text )
    RecyclerView rvText;
    @BindView( R.id.tv_title )
    TextView tvTitle;
    private ImageBookModelAdapter adapter;

    public ImageBookModifyModelPopWindow(Context context, BaseRecycleViewAdapter.AdapterItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_book_modify_text, null);
        // This must run before tvTitle and rvText are used below, because both fields stay null
        // until bind assigns them.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //点击边缘处弹窗消失
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle.setText("更换模板");
        this.adapter = new ImageBookModelAdapter(context, listener);
        // Three columns, so eight items lay out as rows of 3, 3 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvText.setLayoutManager(layoutManager);
        rvText.setAdapter(adapter);
    }

    public ImageBookModelAdapter getAdapter() {
        return adapter;
    }

    public void showAtTop(View parent) {
        if (!isShowing())
            showAtLocation(parent, Gravity.TOP, 0, 0);
    }

}
