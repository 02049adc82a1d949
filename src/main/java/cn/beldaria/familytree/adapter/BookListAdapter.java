/*
 * List adapter that shows books through BaseCommAdapter's inflate, holder and bind steps. Each row
 * gets the book's name, description and editor, plus a cover loaded from the address that
 * UrlConnection.getFullUrl builds from the cover value. Tapping a row passes the book's url to
 * DefaultTurbolinkWebviewActivity.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class BookListAdapter extends BaseCommAdapter<BookEntity, BookListAdapter.ViewHolder> {


    private Context context;

    public BookListAdapter(Context context, List<BookEntity> models) {
        super(context, models);
        this.context = context;
    }


    @Override
    public View createView(LayoutInflater inflater, BookEntity item, int position) {
        return inflater.inflate(R.layout.item_ancestry_book_list, null);
    }


    @Override
    public ViewHolder createViewHolder(View view, BookEntity item, int position) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder viewHolder, final BookEntity model, int position) {
        viewHolder.bookNameTxt.setText(model.getName());
        viewHolder.bookDescTxt.setText(model.getDescription());
        viewHolder.bookEditorTxt.setText(model.getEditor());
        // The cover value goes through getFullUrl before it reaches the shared image loader
        // instance.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.bookImg, UrlConnection.getFullUrl(model.getCover()));
        viewHolder.bookListRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBookUrl(model);
            }
        });
    }

    /**
     * Passes the book's url unchanged under the key url; the activity receives nothing else about
     * the book.
     */
    public void openBookUrl(BookEntity model) {
        HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
        extras.put("url", model.getUrl());
        Utilities.startActivityWithExtras(context, DefaultTurbolinkWebviewActivity.class, extras);
    }


    /**
     * Row holder whose five fields ButterKnife fills from the row view in the constructor.
     */
    class ViewHolder {

        @BindView(R.id.book_img)
        ImageView bookImg;
        @BindView(R.id.book_name_txt)
        TextView bookNameTxt;
        @BindView(R.id.book_desc_txt)
        TextView bookDescTxt;
        @BindView(R.id.book_editor_txt)
        TextView bookEditorTxt;
        @BindView(R.id.book_list_rl)
        RelativeLayout bookListRl;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
