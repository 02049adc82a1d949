/*
 * Shows a family member's records in a RecyclerView, with one footer row for adding a record once
 * at least one record exists. getItemCount and getItemViewType agree on the layout: positions 0 to
 * size-1 are record rows (type 2) and position size is the footer (type 1). onCreateViewHolder
 * inflates a view by that type, and onBindViewHolder casts to the matching holder. Record rows
 * fill their text views, an optional photo grid, and the adapter's loading flag. Footer taps go to
 * the AddJiLuInter passed to the constructor.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import java.util.ArrayList;
import java.util.Arrays;

import razerdp.github.com.widget.PhotoContents;

public class FamilyMembersJiluAdapter extends BaseRecycleViewAdapter<FamilyMembersRecordsEntity.DataBean> {

    /**
     * Receives footer taps; the constructor stores it as given, and both footer views call it.
     */
    private AddJiLuInter addJiLuListener;
    public FamilyMembersJiluAdapter(Context context,
                                    AddJiLuInter addJiLuListener) {
        super(context);
        this.addJiLuListener = addJiLuListener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows rather than a lone footer; for example, 3 records give 4
        // rows, and the last one is the footer.
        if (getItems().size()>0)
            return getItems().size() + 1;
        else
            return 0;
    }

    // The position after the last record is the "add record" footer
    @Override
    public int getItemViewType(int position) {
        if(position == getItems().size()&&getItems().size()>0){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The type is read again from the position so that it matches the holder that
        // onCreateViewHolder created for that type.
        if(getItemViewType(i)==1){
            FamilyMemberJiLuFooterHolder footerHolder = (FamilyMemberJiLuFooterHolder) viewHolder;

            // Listeners are set again on each bind because the holder may be reused; the text and
            // the icon both lead to the same callback.
            footerHolder.getAddTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addJiLuListener.onAddRecordClick();
                }
            });

            footerHolder.getAddImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addJiLuListener.onAddRecordClick();
                }
            });


        }else{
            FamilyMemberJiLuGridHolder gridHolder = (FamilyMemberJiLuGridHolder) viewHolder;
            gridHolder.bind(getItem2(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type from getItemViewType, not a position; any type other than 1 gets
        // a record row.
        if(i==1) {
            View fmFootView = View.inflate(context, R.layout.footer_familymembers_info_list, null);
            FamilyMemberJiLuFooterHolder holder = new FamilyMemberJiLuFooterHolder(fmFootView);
            return holder;
        }
        return new FamilyMemberJiLuGridHolder(View.inflate(context, R.layout.item_familymembers_jilu, null));
    }

     /**
      * A non-static inner holder, so bind can read the adapter's context and loading fields
      * directly.
      */
     class FamilyMemberJiLuGridHolder extends RecyclerView.ViewHolder{

        private PhotoContents photoGrid;
        /**
         * Replaced with a new adapter on every bind that has images.
         */
        private ContainerRadiusImageAdapter imageAdapter;
        private ChangeSizeTextView titleTv;
        private ChangeSizeTextView contentTv;
        private ChangeSizeTextView addressTv;
        private ChangeSizeTextView timeTv;

        public FamilyMemberJiLuGridHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.list_familymembersjilu_title_tv);
            contentTv = itemView.findViewById(R.id.list_familymembersjilu_content_tv);
            photoGrid = itemView.findViewById(R.id.list_familymembersjilu_grid);
            addressTv = itemView.findViewById(R.id.list_familymembersjilu_adress_tv);
            timeTv = itemView.findViewById(R.id.list_familymembersjilu_time_tv);
        }

        public void bind(FamilyMembersRecordsEntity.DataBean item) {

            // An empty address hides the row; the text is still set so that a reused holder does
            // not keep an older address.
            if (TextUtils.isEmpty(item.getAddress())){
                addressTv.setVisibility(View.GONE);
                addressTv.setText(item.getAddress());
            }else {
                addressTv.setVisibility(View.VISIBLE);
                addressTv.setText(item.getAddress());
            }
            contentTv.setText(item.getContent());
            timeTv.setText(item.getOccuredAt());
            titleTv.setText(item.getTitle());
            String string = item.getImageUrl();
            // Only a value longer than 10 characters counts as having images, and it is split on
            // commas: "a.jpg,b.jpg" (11 characters) gives two images, while null or shorter values
            // hide the grid.
            if (string !=null && string.length()> 10) {
                photoGrid.setVisibility(View.VISIBLE);
                ArrayList<String> images = new ArrayList<>();
                images.addAll(Arrays.asList(string.split(",")));
                imageAdapter = new ContainerRadiusImageAdapter(context, images);
                photoGrid.setAdapter(imageAdapter);
                // The click handler captures this row's own list, so the browser opens on these
                // images at the tapped index.
                photoGrid.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView view1, int pos) {
                        ImageBrowseActivity.startWithImages(context, images, pos);
                    }
                });
            }else {
                photoGrid.setVisibility(View.GONE);
            }
            // The same loading flag is applied to all four text views on every bind, so a reused
            // row follows the adapter's current value.
            titleTv.setEnlarged(loading);
            contentTv.setEnlarged(loading);
            addressTv.setEnlarged(loading);
            timeTv.setEnlarged(loading);
        }
    }

    /**
     * Only looks up the two footer views; the adapter attaches click handling in onBindViewHolder.
     */
    public class FamilyMemberJiLuFooterHolder extends RecyclerView.ViewHolder{

        private View addTextView;
        private ImageView addImageView;
        public FamilyMemberJiLuFooterHolder(View itemView) {
            super(itemView);
            addTextView = itemView.findViewById(R.id.footer_familymembers_addjilu_tv);
            addImageView = itemView.findViewById(R.id.jilu_add_iv);
        }

        public ImageView getAddImageView() {
            return addImageView;
        }

        public View getAddTextView() {
            return addTextView;
        }
    }
    /**
     * Callback for the footer, run from click listeners on the main thread; it takes no argument,
     * so the receiver decides how the record is added.
     */
    public interface AddJiLuInter{
        void onAddRecordClick();
    }
}
