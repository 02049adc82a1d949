/*
 * Binds FamilyNameInfoEntity records to cards for popular family names. Each card shows a cover
 * image, the family name in two layouts and the number of collected genealogies.
 * onCreateViewHolder inflates item_hot_zupu into a ViewHolder and onBindViewHolder fills it. A row
 * tap reports this adapter's simple class name and the position to the listener from the
 * constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;

public class HotZupuAdapter extends BaseRecycleViewAdapter<FamilyNameInfoEntity> {
    private AdapterItemClickListener listener;

    public HotZupuAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        FamilyNameInfoEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same icon_defaut_entry drawable is passed as both placeholder and error image. The
        // cover URL is used without any style applied.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.backgroundImage,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,entity.getCover());
        viewHolder.nameText.setText(entity.getFamilyName()+"氏族谱");
        // The second label inserts a line break after the family name and its following character,
        // so the name sits on one line and the rest of the label below it.
        viewHolder.nameTypeText.setText(entity.getFamilyName()+"氏\n族谱");
        // getZpNumber is formatted with %s, so whatever it returns is shown through its string
        // form.
        viewHolder.zupuCountText.setText(String.format("已收录%s册",entity.getZpNumber()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(HotZupuAdapter.this.getClass().getSimpleName(),position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_zupu, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundImage;
        TextView nameTypeText;
        TextView zupuCountText;
        TextView nameText;

        ViewHolder(View view) {
            super(view);
            backgroundImage = view.findViewById(R.id.iv_bg);
            nameTypeText = view.findViewById(R.id.tv_name_type);
            zupuCountText = view.findViewById(R.id.tv_zupu_count);
            nameText = view.findViewById(R.id.tv_name);
        }
    }
}
