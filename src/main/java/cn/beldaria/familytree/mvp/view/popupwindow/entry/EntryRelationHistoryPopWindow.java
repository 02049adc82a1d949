/*
 * Shows a full-screen popup holding a vertical RecyclerView of relation history entries. The list
 * is backed by an EntryRelationHistoryAdapter that passes item clicks to the caller's listener.
 * Callers fill the adapter's data through getAdapter and then call showAndRefresh, which shows the
 * popup at the top of the parent and redraws the list. A tap on the backdrop dismisses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.entry;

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
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryRelationHistoryAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class EntryRelationHistoryPopWindow extends SdkTopPop {
    private  EntryRelationHistoryAdapter  adapter;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    public EntryRelationHistoryPopWindow(Context context, EntryRelationHistoryAdapter.EntryHistoryClickListener listener) {
        View view = LayoutInflater.from ( context ).inflate ( R.layout.pop_entry_relation_history, null );
        // Binding must run before rvHistory is used below, or the field is still null when the
        // layout manager is set.
        ButterKnife.bind ( this, view );
        setContentView ( view );
        adapter = new EntryRelationHistoryAdapter ( context, listener );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager ( context );
        rvHistory.setLayoutManager ( linearLayoutManager );
        rvHistory.setAdapter ( adapter );
        setHeight ( ViewGroup.LayoutParams.MATCH_PARENT );
        setWidth ( ViewGroup.LayoutParams.MATCH_PARENT );
        // Taps on the root layout itself dismiss the popup.
        view.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ( );
            }
        } );

    }

    public EntryRelationHistoryAdapter getAdapter() {
        return adapter;
    }

    /**
     * Does nothing while the popup is already showing, so a repeated call neither re-shows nor
     * refreshes it; data changed while it is visible needs a direct notify through getAdapter().
     */
    public void showAndRefresh(View parent) {
        if (!isShowing ( )) {
            showAtLocation ( parent, Gravity.TOP, 0, 0 );
            adapter.notifyDataSetChanged ( );

        }
    }


}
