/*
 * Full-screen popup that shows text items in a vertical list, anchored at the top of a parent
 * view. It inflates the same layout as the model popup but binds only the list. An
 * ImageBookTextAdapter built from the caller's listener reports item clicks. Callers fill the list
 * through getAdapter before calling showAtTop.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookTextAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ImageBookModifyTextPopWindow extends SdkTopPop {
    @BindView( R.id.rv_text )
    RecyclerView rvText;
    private ImageBookTextAdapter adapter;

    public ImageBookModifyTextPopWindow(Context context, BaseRecycleViewAdapter.AdapterItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_album_book_modify_text, null);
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
        // The adapter is created after binding, because rvText is null until ButterKnife.bind
        // returns.
        this.adapter = new ImageBookTextAdapter(context, listener);
        // The default LinearLayoutManager is vertical, with one item per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvText.setLayoutManager(linearLayoutManager);
        rvText.setAdapter(adapter);
    }

    public ImageBookTextAdapter getAdapter() {
        return adapter;
    }

    public void showAtTop(View parent) {
        if (!isShowing())
            showAtLocation(parent, Gravity.TOP, 0, 0);
    }

}
