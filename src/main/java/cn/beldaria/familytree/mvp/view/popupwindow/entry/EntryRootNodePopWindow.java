/*
 * Shows a full-screen popup for a single root entry with its avatar, name and an introduction
 * line. showRootNode fills these views and caches the node's id, name and avatar URL. The detail
 * button dismisses the popup and reports those values through onRelationDetail with an empty
 * relation string. A tap on the backdrop only dismisses.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.entry;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.entry.relationView.EntryNode;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class EntryRootNodePopWindow extends SdkTopPop {


    @BindView(R.id.iv_avatar1)
    CircleImageView ivAvatar1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    private  String name;
    private  String avatarUrl;
    private  int nodeId;



    public EntryRootNodePopWindow(Context context, EntryRelationListener listener) {
        View view = LayoutInflater.from ( context ).inflate ( R.layout.pop_entry_root_node, null );
        ButterKnife.bind ( this, view );
        setContentView ( view );
        setHeight ( ViewGroup.LayoutParams.MATCH_PARENT );
        setWidth ( ViewGroup.LayoutParams.MATCH_PARENT );
        // tv_detail has no bound field in this class, so it is looked up directly; if the layout
        // lacked it, this call would throw a NullPointerException.
        view.findViewById ( R.id.tv_detail ).setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ();
                // The relation argument is always empty here, unlike in EntryRelationPopWindow,
                // which passes the shown relation.
                listener.onRelationDetail (nodeId,name,avatarUrl,"");
            }
        } );
        view.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ( );
            }
        } );

    }

    /**
     * Does nothing while already showing, so the first node stays displayed and cached until the
     * popup is dismissed.
     */
    public void showRootNode(View parent,  EntryNode node1) {
        if (!isShowing ( )) {
            ImageLoadMnanger.INSTANCE.loadImage ( ivAvatar1, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, node1.getLabel ( ) );
            tvName1.setText ( node1.getName ( ) );
            tvIntroduce.setText ( node1.getImageUrl ( ) );
            this.nodeId =node1.getLevel ();
            this.avatarUrl = node1.getLabel ();
            this.name = node1.getName ();
            showAtLocation ( parent, Gravity.TOP, 0, 0 );
        }
    }

    public interface EntryRelationListener{
        void onRelationDetail(int nodeId, String name, String avatarUrl, String relation);

    }

}
