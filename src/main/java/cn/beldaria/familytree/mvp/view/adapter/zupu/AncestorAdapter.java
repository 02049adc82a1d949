/*
 * Binds EntryEntity records to ancestor rows, each showing a name, a description and an optional
 * link to a web detail screen. onCreateViewHolder inflates item_ancestor into a ViewHolderShiZu,
 * and onBindViewHolder fills that holder for the given position. A row tap goes to the listener
 * passed to the constructor. A link tap starts JiBaiH5DetailActivity directly from the adapter's
 * context.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.utils.Utilities;

public class AncestorAdapter extends BaseRecycleViewAdapter<EntryEntity> {
    /**
     * Receives row taps together with this adapter's simple class name and the bound position.
     */
    private AdapterItemClickListener listener;

    public AncestorAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderShiZu viewHolderShiZu = (ViewHolderShiZu) holder;
        EntryEntity entity = getItem2(position);
        String name = entity.getName();
        // Names of four or more characters are split after the second character, so "ABCD" shows
        // as "AB" over "CD". Shorter or empty names are left unchanged.
        if (!TextUtils.isEmpty(name)&&name.length()>=4){
            name = name.substring(0,2)+"\n"+name.substring(2);
        }
        // The link is shown only when the entity has a URL and Constants.isDebug is false.
        // Otherwise it is set to GONE, so a recycled row never keeps a visible link from an
        // earlier item.
        if (!TextUtils.isEmpty(entity.getJngUrl())&&!Constants.isDebug){
            viewHolderShiZu.goToJibaiText.setVisibility(View.VISIBLE);
        }else{
            viewHolderShiZu.goToJibaiText.setVisibility(View.GONE);
        }
        viewHolderShiZu.nameText.setText(name);
        viewHolderShiZu.descriptionText.setText(entity.getDescription());
        viewHolderShiZu.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(AncestorAdapter.this.getClass().getSimpleName(),position);
            }
        });
        viewHolderShiZu.goToJibaiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The access token from SpConstant is appended as a token query parameter only
                // when Utilities.isOwnSiteUrl accepts the URL. Other URLs go into the "url" extra
                // unchanged.
                context.startActivity(new Intent(context,JiBaiH5DetailActivity.class).putExtra("url",entity.getJngUrl()+(Utilities.isOwnSiteUrl(entity.getJngUrl()) ? "?token="+SpConstant.getInstance(context).getAccessToken() : "")));
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_ancestor,null);
        return new ViewHolderShiZu(v);
    }

    /**
     * Holds the three text views, which are looked up once per inflated row so binding doesn't
     * search the view tree again.
     */
    class ViewHolderShiZu extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView descriptionText;
        TextView goToJibaiText;

        ViewHolderShiZu(View view){
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            descriptionText = view.findViewById(R.id.tv_desc);
            goToJibaiText = view.findViewById(R.id.tv_go_to_jibai);
        }
    }
}
