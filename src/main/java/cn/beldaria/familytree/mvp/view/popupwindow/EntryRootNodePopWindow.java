/*
 * Shows a full-screen card, anchored at the top, for a single EntryNode with its avatar, name,
 * remark and a detail action. showRootNode fills the views, stores the node's index, name and
 * title, and shows the popup. A detail tap dismisses the popup and reports those stored values to
 * an EntryRelationListener, with an empty relation name. Tapping the root view only dismisses.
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

public class EntryRootNodePopWindow extends SdkTopPop {

    @BindView(R.id.iv_avatar1)
    CircleImageView ivAvatar1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    private String avatarUrl;
    private int personId;
    private String personName;

    public EntryRootNodePopWindow(Context context, final EntryRelationListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_entry_root_node, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(-1);
        setWidth(-1);
        view.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The relation name is always empty here. The other three values come from the
                // last showRootNode call that ran while the popup was hidden.
                listener.onDetailClick(personId,personName,avatarUrl,"");
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showRootNode(View v, EntryNode self) {
        // If the popup is already showing, nothing changes, so the stored person stays the one on
        // screen.
        if (!isShowing()) {
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar1, R.drawable.icon_defaut_entry,
                    R.drawable.icon_defaut_entry,self.getTitle());
            tvName1.setText(self.getName());
            tvIntroduce.setText(self.getRemark());
            this.personId = self.getIndex();
            this.avatarUrl = self.getTitle();
            this.personName = self.getName();
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    /**
     * A separate interface from EntryRelationPopWindow.EntryRelationListener that has only the
     * detail callback.
     */
    public interface EntryRelationListener {
        void onDetailClick(int personId,String personName,String avatarUrl,String relationName);
    }
}
