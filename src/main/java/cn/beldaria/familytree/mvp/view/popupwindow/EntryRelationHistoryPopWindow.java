/*
 * Shows a full-screen list of entry relation history, anchored at the top, in a RecyclerView
 * backed by an EntryRelationHistoryAdapter. The adapter receives the click listener the caller
 * supplies. Callers fill in data through getAdapter and then call show, which displays the popup
 * only if it is hidden and refreshes the list. A tap on the layout's root view dismisses the
 * popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryRelationHistoryAdapter;
import cn.beldaria.familytree.view.SdkTopPop;

public class EntryRelationHistoryPopWindow extends SdkTopPop{

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    private EntryRelationHistoryAdapter adapter;

    public EntryRelationHistoryPopWindow(Context context,EntryRelationHistoryAdapter.EntryHistoryClickListener clickListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_entry_relation_history, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // The adapter is created after ButterKnife.bind, so rvHistory is already set when the
        // adapter is attached below.
        adapter = new EntryRelationHistoryAdapter(context,clickListener);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvHistory.setLayoutManager(manager);
        rvHistory.setAdapter(adapter);
        this.setHeight(-1);
        this.setWidth(-1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public EntryRelationHistoryAdapter getAdapter() {
        return adapter;
    }

    public void show(View v) {
        if (!isShowing()){
            showAtLocation(v, Gravity.TOP,0,0);
            // The list is refreshed only when the popup is newly shown. Data changed while it is
            // visible is not redrawn by this method.
            adapter.notifyDataSetChanged();
        }
    }
}
