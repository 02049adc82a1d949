/*
 * Shows a full-screen popup comparing two family tree entries: each one's avatar and name, the
 * relation text between them, and an introduction line for the first. showRelation fills the views
 * and caches the first node's id, name and avatar URL, plus the relation, in fields. The detail
 * and relation-atlas handlers dismiss the popup and then pass those fields to the
 * EntryRelationListener. A tap on the backdrop only dismisses.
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

public class EntryRelationPopWindow extends SdkTopPop {


    @BindView(R.id.iv_avatar1)
    CircleImageView ivAvatar1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_relation_name)
    TextView tvRelationName;
    @BindView(R.id.iv_avatar2)
    CircleImageView ivAvatar2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_open_relation_atlas)
    TextView tvOpenRelationAtlas;

    /**
     * These hold values from the last showRelation call; before any call they are null and zero,
     * and those are what the buttons would report.
     */
    private  String name;
    private  String relation;
    private  String avatarUrl;
    private  int nodeId;



    public EntryRelationPopWindow(Context context, EntryRelationListener listener) {
        View view = LayoutInflater.from ( context ).inflate ( R.layout.pop_entry_relation, null );
        ButterKnife.bind ( this, view );
        setContentView ( view );
        setHeight ( ViewGroup.LayoutParams.MATCH_PARENT );
        setWidth ( ViewGroup.LayoutParams.MATCH_PARENT );
        // The handlers read the fields at click time, so they report whatever showRelation stored
        // most recently.
        view.findViewById ( R.id.tv_detail ).setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the callback never finds it
                // still showing.
                dismiss ();
                listener.onRelationDetail (nodeId,name,avatarUrl,relation);
            }
        } );
        view.findViewById ( R.id.tv_open_relation_atlas ).setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ();
                listener.onOpenRelationAtlas (nodeId,name,avatarUrl,relation);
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
     * Ignored while the popup is visible, so the displayed nodes and cached fields stay as they
     * are until it is dismissed. Only node1's values are kept for the callbacks; node2 is only
     * displayed.
     */
    public void showRelation(View parent,  EntryNode node1, EntryNode node2,String relation) {
        if (!isShowing ( )) {
            // The default entry icon serves as both placeholder and error image, and
            // node1.getLabel() is the image source.
            ImageLoadMnanger.INSTANCE.loadImage ( ivAvatar1, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, node1.getLabel ( ) );
            tvName1.setText ( node1.getName ( ) );
            tvIntroduce.setText ( node1.getImageUrl ( ) );
            tvRelationName.setText ( relation );
            this.nodeId =node1.getLevel ();
            this.avatarUrl = node1.getLabel ();
            this.name = node1.getName ();
            this.relation = relation;

            ImageLoadMnanger.INSTANCE.loadImage ( ivAvatar2, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, node2.getLabel ( ) );
            tvName2.setText ( node2.getName () );
            showAtLocation ( parent, Gravity.TOP, 0, 0 );
        }
    }

    public interface EntryRelationListener{
        void onRelationDetail(int nodeId, String name, String avatarUrl, String relation);
        void onOpenRelationAtlas(int nodeId, String name, String avatarUrl, String relation);


    }

}
