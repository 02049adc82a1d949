/*
 * Grid adapter for books: each grid_item row shows a book's name, description, editor, creation
 * date, page count and cover. A tap on the row opens the book's URL in
 * DefaultTurbolinkWebviewActivity. The base adapter gets the context and list, createView and
 * createViewHolder build and bind the row, and bindView fills it from one BookEntity. The context
 * kept here is the one used to start the activity.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.DefaultTurbolinkWebviewActivity;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.BookEntity;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GbAdapter extends BaseCommAdapter<BookEntity, GbAdapter.ViewHolder> {


    private Context context;

    NativeAdapter nativeAdapter;

    public GbAdapter(Context context, List<BookEntity> list) {
        super(context, list);
        this.context = context;
        nativeAdapter = new NativeAdapter(this.context);
    }

    @Override
    public View createView(LayoutInflater inflater, BookEntity entity, int postion) {
        return inflater.inflate(R.layout.grid_item, null);
    }

    @Override
    public ViewHolder createViewHolder(View item, BookEntity entity, int postion) {
        return new ViewHolder(item);
    }

    @Override
    public void bindView(final GbAdapter.ViewHolder holder, final BookEntity entity, final int postion) {
        holder.bookNameTxt.setText(entity.getName());
        holder.bookDescTxt.setText(entity.getDescription());
        holder.bookEditorTxt.setText(entity.getEditor());
        holder.bookDateTxt.setText(entity.getCreated_at_str());

        // The count is wrapped in a Chinese label, so a book with 12 pages reads 共12页.
        holder.bookPageNumTxt.setText("共" + entity.getPages_count() + "页");

        // The cover path is turned into a full URL before it is loaded into the row's image.
        ImageLoadMnanger.INSTANCE.loadImage(holder.bookImg, UrlConnection.getFullUrl(entity.getCover()));

        // The listener is replaced on every bind, so a reused row opens the entity it currently
        // shows.
        holder.bookGridLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBookDetail(entity);
            }
        });
    }

    /**
     * Passes the book's URL under the key "url" in an extras map to
     * Utilities.startActivityWithExtras, together with the stored context.
     */
    public void openBookDetail(BookEntity entity) {
        HashMap<String, Serializable> stringHashMap = new HashMap<>();
        stringHashMap.put("url", entity.getUrl());
        Utilities.startActivityWithExtras(context, DefaultTurbolinkWebviewActivity.class, stringHashMap);
    }


    class ViewHolder {
        @BindView(R.id.book_img)
        ImageView bookImg;
        @BindView(R.id.book_name_txt)
        TextView bookNameTxt;
        @BindView(R.id.book_editor_txt)
        TextView bookEditorTxt;
        @BindView(R.id.book_page_num_txt)
        TextView bookPageNumTxt;
        @BindView(R.id.book_date_txt)
        TextView bookDateTxt;
        @BindView(R.id.book_desc_txt)
        TextView bookDescTxt;
        @BindView(R.id.book_grid_ll)
        LinearLayout bookGridLl;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
