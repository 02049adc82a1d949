/*
 * Shows family album photos with checkboxes and records the selection as a list of image URLs,
 * kept apart from the items. Checking adds the item's URL, unchecking removes matching URLs, and
 * binding reads the list to restore each checkbox. selectAll rebuilds the list from all items, and
 * getSelectedUrls hands out the live list. Only taps on the image reach the listener.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

import java.util.ArrayList;

public class ZupuAlbumImageSelectAdapter extends BaseRecycleViewAdapter<PhotosBean> {

    private AdapterItemClickListener listener;

    /**
     * Holds the selection, keyed by image URL, and outlives item rebinds; getSelectedUrls returns
     * this same list object.
     */
    private ArrayList<String> selectedUrls = new ArrayList<>();

    public ZupuAlbumImageSelectAdapter(Context context, AdapterItemClickListener clickListener) {
        super(context);
        this.listener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final PhotosBean item = getItem2(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // The old listener is removed first so that restoring the checked state does not add or
        // remove URLs for this item.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(selectedUrls.contains(item.getImgUrl()));

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedUrls.add(item.getImgUrl());
                }else {
                    // Removes every stored URL that is contained in this item's URL, and steps the
                    // index back after each removal so the entry that moves into its slot is not
                    // skipped. For example, unchecking "a" in [a, b, a] removes both copies of "a"
                    // and keeps "b".
                    for (int allUrlsIndex = 0; allUrlsIndex < selectedUrls.size(); allUrlsIndex ++) {
                        String selectUrl = selectedUrls.get(allUrlsIndex);
                        if (item.getImgUrl().contains(selectUrl)) {
                            selectedUrls.remove(allUrlsIndex);
                            allUrlsIndex--;
                        }
                    }
                }

            }
        });

        // The listener is attached to the image only, so checkbox taps change the selection
        // without notifying it.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time.
                listener.onItemClick(getTag(), position);
            }
        });

        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.imageView,item.getImgUrl());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_zupu_album_image, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        CheckBox checkBox;

        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            checkBox = view.findViewById(R.id.cb_selected);
        }
    }

    /**
     * The list is returned without copying, so changes made by the caller alter what the adapter
     * shows after the next rebind.
     */
    public ArrayList<String> getSelectedUrls(){
        return selectedUrls;
    }

    /**
     * The list is cleared first in both cases, so false deselects everything and true selects
     * every current item once per entry.
     */
    public void selectAll(boolean selectAll){
        selectedUrls.clear();
        if (selectAll){
            for (PhotosBean bean:getItems()){
                selectedUrls.add(bean.getImgUrl());
            }
        }
        notifyDataSetChanged();
    }


}
