/*
 * Shows a full-screen card, anchored at the top, for two EntryNode entries and the relation name
 * between them, with actions to open details or a relation atlas. showRelation loads both avatars
 * and names, copies the first node's index, name and title plus the relation name into fields, and
 * shows the popup. The detail and atlas clicks dismiss the popup and hand those stored fields to
 * an EntryRelationListener, so the values come from the most recent showRelation that actually
 * ran. Tapping the root view only dismisses.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.SdkTopPop;
import cn.beldaria.familytree.view.relationView.EntryNode;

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
     * These four fields carry data from showRelation to the click handlers. Before the first
     * showRelation they hold null and 0.
     */
    private String avatarUrl;
    private int personId;
    private String personName;
    private String relationName;

    public EntryRelationPopWindow(Context context, final EntryRelationListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_entry_relation, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(-1);
        setWidth(-1);
        // The listener is set through findViewById even though tvDetail is also bound. Both refer
        // to the same view in this layout.
        view.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reports the first node (self). The second node is only displayed, never
                // reported.
                listener.onDetailClick(personId,personName,avatarUrl,relationName);
            }
        });
        view.findViewById(R.id.tv_open_relation_atlas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAtlasClick(personId,personName,avatarUrl,relationName);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showRelation(View v, EntryNode self, EntryNode target,String relationName) {
        // While the popup is showing, the call does nothing. Different nodes passed during display
        // are ignored, and the stored fields keep the earlier person.
        if (!isShowing()) {
            // The node's title string is the image source handed to the loader, and it is also
            // stored as avatarUrl below.
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar1, R.drawable.icon_defaut_entry,
                    R.drawable.icon_defaut_entry,self.getTitle());
            tvName1.setText(self.getName());
            tvIntroduce.setText(self.getRemark());
            tvRelationName.setText(relationName);
            // The node's index becomes the personId that both callbacks report.
            this.personId = self.getIndex();
            this.avatarUrl = self.getTitle();
            this.personName = self.getName();
            this.relationName = relationName;
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar2, R.drawable.icon_defaut_entry,
                    R.drawable.icon_defaut_entry,target.getTitle());
            tvName2.setText(target.getName());
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    public interface EntryRelationListener {
        void onDetailClick(int personId,String personName,String avatarUrl,String relationName);
        void onAtlasClick(int personId,String personName, String avatarUrl,String relationName);
    }
}
