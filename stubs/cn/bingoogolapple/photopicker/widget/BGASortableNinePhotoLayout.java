// Stand-in for BGAPhotoPicker 1.2's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker);
// the served 1.1.9 is built on the support RecyclerView. A three-column grid (androidx
// RecyclerView) of photos by path or URL, loaded with Glide: a tap on a photo, on its delete badge
// (when editable) or on the "+" cell (when editable and not full) goes to the Delegate, and when
// sortable a long-press drag reorders the photos and reports the exchange.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    private final ArrayList<String> models = new ArrayList<>();
    private Delegate delegate;
    private boolean sortable, editable = true;
    /**
     * This stub fixes the maximum at 9, so showPlus and getMaxItemCount always use 9. The
     * library's view lets the app set the maximum, through setMaxItemCount or its
     * bga_snpl_maxItemCount attribute.
     */
    private final int maxItemCount = 9;
    private final Adapter<Cell> adapter = new PhotoAdapter();

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub passes the attributes only to RecyclerView and reads none of the library's
     * bga_snpl_ attributes, such as sortable, editable or column count. A layout that sets them
     * still gets 3 columns, editable true and sortable false. The library's view takes these
     * settings from the same attributes.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return sortable;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                return holder.getAdapterPosition() < models.size() ? super.getMovementFlags(rv, holder) : 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int a = from.getAdapterPosition(), b = to.getAdapterPosition();
                if (b >= models.size()) return false;
                Collections.swap(models, a, b);
                adapter.notifyItemMoved(a, b);
                if (delegate != null) delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, a, b, models);
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.notifyDataSetChanged();
    }

    public void setData(ArrayList<String> photos) {
        models.clear();
        if (photos != null) models.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) models.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        models.remove(position);
        adapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getItemCount() {
        return models.size();
    }

    private boolean showPlus() {
        return editable && models.size() < maxItemCount;
    }

    private static class Cell extends ViewHolder {
        final ImageView image;
        final TextView badge;

        Cell(FrameLayout root, ImageView image, TextView badge) {
            super(root);
            this.image = image;
            this.badge = badge;
        }
    }

    private class PhotoAdapter extends Adapter<Cell> {
        @NonNull
        @Override
        public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout root = new FrameLayout(parent.getContext());
            int pad = (int) (3 * getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(parent.getContext()) {
                @Override
                protected void onMeasure(int w, int h) {
                    super.onMeasure(w, w);
                }
            };
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image);
            TextView badge = new TextView(parent.getContext());
            badge.setText("×");
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(0x99000000);
            badge.setPadding(pad * 2, 0, pad * 2, 0);
            root.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            root.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Cell(root, image, badge);
        }

        @Override
        public void onBindViewHolder(@NonNull Cell cell, int position) {
            if (position >= models.size()) {
                Glide.with(cell.image).clear(cell.image);
                cell.image.setImageDrawable(null);
                cell.image.setBackgroundColor(Color.LTGRAY);
                cell.badge.setText("+");
                cell.badge.setVisibility(VISIBLE);
                cell.itemView.setOnClickListener(v -> {
                    if (delegate != null) delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, cell.getAdapterPosition(), models);
                });
                cell.badge.setOnClickListener(null);
                return;
            }
            cell.image.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(cell.image).load(models.get(position)).centerCrop().into(cell.image);
            cell.badge.setText("×");
            cell.badge.setVisibility(editable ? VISIBLE : GONE);
            cell.badge.setOnClickListener(v -> {
                int p = cell.getAdapterPosition();
                if (delegate != null && p >= 0) delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, models.get(p), models);
            });
            cell.itemView.setOnClickListener(v -> {
                int p = cell.getAdapterPosition();
                if (delegate != null && p >= 0) delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, models.get(p), models);
            });
        }

        @Override
        public int getItemCount() {
            return models.size() + (showPlus() ? 1 : 0);
        }
    }
}
