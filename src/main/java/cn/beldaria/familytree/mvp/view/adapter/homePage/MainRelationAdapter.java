/*
 * Binds each MainRelationEntity to a row that shows the main person's avatar and name, plus
 * avatars of up to four related people, and reports taps through MainRelationClickListener. Every
 * row uses one layout and one holder type. onBindViewHolder resets the four relation slots on each
 * bind and then fills them from the entity's relation list. It hands the bind-time position to the
 * listener for both the main-avatar tap and the get-relation button.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.MainRelationEntity;
import cn.beldaria.familytree.view.CircleImageView;

public class MainRelationAdapter extends BaseRecycleViewAdapter<MainRelationEntity> {

    /**
     * Must be non-null; both click handlers call it directly.
     */
    private MainRelationClickListener clickListener;

    public MainRelationAdapter(Context context, MainRelationClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored; a null root leaves the layout's root
        // params unresolved against the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_relation, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MainRelationEntity entity = getItem2(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        // Hiding all four slots first clears what a recycled holder showed before; without this, a
        // row with fewer relations could still show avatars from an earlier row.
        viewHolder.relationAvatar1.setVisibility(View.GONE);
        viewHolder.relationAvatar2.setVisibility(View.GONE);
        viewHolder.relationAvatar3.setVisibility(View.GONE);
        viewHolder.relationAvatar4.setVisibility(View.GONE);

        // The same default drawable is passed for both drawable arguments of loadImage.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mainAvatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                entity.getAvatar());

        // The null test comes before size(), and a null or empty relation list leaves all four
        // slots hidden.
        if (entity.getRelation() != null && entity.getRelation().size() > 0) {
            if (entity.getRelation().size() > 0) {
                // Each later slot needs one more relation: with three relations, slots 1 to 3 show
                // entries 0 to 2 and slot 4 stays hidden, and relations after the fourth are not
                // shown.
                viewHolder.relationAvatar1.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.relationAvatar1, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                        entity.getRelation().get(0).getTargetItem().getAvatar());
            }
            if (entity.getRelation().size() > 1) {
                viewHolder.relationAvatar2.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.relationAvatar2, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                        entity.getRelation().get(1).getTargetItem().getAvatar());
            }
            if (entity.getRelation().size() > 2) {
                viewHolder.relationAvatar3.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.relationAvatar3, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                        entity.getRelation().get(2).getTargetItem().getAvatar());
            }
            if (entity.getRelation().size() > 3) {
                viewHolder.relationAvatar4.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.relationAvatar4, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,
                        entity.getRelation().get(3).getTargetItem().getAvatar());
            }
        }

        // The name is set on every bind, replacing any text left in a recycled holder.
        viewHolder.mainPersonName.setText(entity.getName());

        // Listeners are replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        viewHolder.getRelationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onGetRelationClick(position);
            }
        });

        // Only the main avatar is clickable; the relation avatars have no handler.
        viewHolder.mainAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMainPersonClick(position);
            }
        });
    }

    /**
     * Implemented by the host screen, which maps each position back to its own MainRelationEntity
     * list.
     */
    public interface MainRelationClickListener {
        void onMainPersonClick(int position);

        void onGetRelationClick(int position);
    }

    /**
     * Each view is looked up once when the holder is created and reused on every bind of that
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mainAvatar;
        CircleImageView relationAvatar1;
        CircleImageView relationAvatar2;
        CircleImageView relationAvatar3;
        CircleImageView relationAvatar4;
        TextView mainPersonName;
        TextView getRelationButton;

        ViewHolder(View view) {
            super(view);
            mainAvatar = (CircleImageView) view.findViewById(R.id.iv_main_person);
            relationAvatar1 = (CircleImageView) view.findViewById(R.id.iv_relation_person_1);
            relationAvatar2 = (CircleImageView) view.findViewById(R.id.iv_relation_person_2);
            relationAvatar3 = (CircleImageView) view.findViewById(R.id.iv_relation_person_3);
            relationAvatar4 = (CircleImageView) view.findViewById(R.id.iv_relation_person_4);
            mainPersonName = (TextView) view.findViewById(R.id.tv_main_person_name);
            getRelationButton = (TextView) view.findViewById(R.id.tv_get_relation);
        }
    }
}
