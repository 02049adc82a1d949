/*
 * Shows a fixed list of banks, each row with its logo and name. A check mark appears on the row
 * whose name equals the bank chosen at construction. A tap reports the row position to the
 * ItemInterfacr listener, and the caller maps that position back into the same arrays.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {

    private String[] bankNames;
    /**
     * Set only in the constructor, so moving the check mark needs a new adapter. A null value
     * marks no row.
     */
    private String selectedBank;
    /**
     * Index-aligned with bankNames. It must be at least as long, because rows are counted from the
     * names alone.
     */
    private int[] bankImages;
    private Context context;
    private ItemInterfacr itemClickListener;

    public BankListAdapter(Context context, String[] bankName, int[] bankImages, String selectedBank) {
        this.context = context;
        this.bankNames = bankName;
        this.bankImages = bankImages;
        this.selectedBank = selectedBank;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banklist,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bankImg.setImageResource(bankImages[position]);
        holder.bankName.setText(bankNames[position]);
        // Both branches set visibility, so a reused row never keeps an old check mark.
        if (bankNames[position].equals(selectedBank)) {
            holder.checkImg.setVisibility(View.VISIBLE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener must be set before any tap. The position is the shared index into
               // bankNames and bankImages.
               itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankNames.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bank_img)
        ImageView bankImg;
        @BindView(R.id.check_img)
        ImageView checkImg;
        @BindView(R.id.bank_name)
        TextView bankName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(ItemInterfacr itemClickListener) {
        this.itemClickListener=itemClickListener;
    }
    public interface ItemInterfacr{
        void onItemClick(int position);
    }
}
