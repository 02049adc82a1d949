/*
 * Grid adapter over book pages: each row shows the page image loaded from its full URL, a
 * one-based page number and a delete button. The base adapter builds each row in three steps:
 * createView inflates the layout, createViewHolder binds its views, and bindView fills them from
 * one BookPageEntity. Deleting edits the shared data list and hands it back to setData.
 */
package cn.beldaria.familytree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.BookPageEntity;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * 族谱页列表自定义适配器
 */

public class BookPageAdapter extends BaseCommAdapter<BookPageEntity, BookPageAdapter.ViewHolder> {


    @Override
    public View createView(LayoutInflater inflater, BookPageEntity entity, int postion) {
        return inflater.inflate(R.layout.item_book_page_grid, null);
    }

    @Override
    public ViewHolder createViewHolder(View item, BookPageEntity entity, int postion) {
        return new BookPageAdapter.ViewHolder(item);
    }

    @Override
    public void bindView(ViewHolder holder, BookPageEntity entity, final int postion) {

        ImageLoadMnanger.INSTANCE.loadImage(holder.pageContentImg, UrlConnection.getFullUrl(entity.getImageUrl()));

        // Positions start at 0, so the first page shows 1 and position 4 shows 5.
        holder.pageIdImgTxt.setText((postion + 1) + "");

        holder.pageDelBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item at the position captured when this row was bound, then passes
                // the same list to setData so the grid is redrawn.
                data.remove(postion);
                setData(data);
            }
        });

    }

    protected BookPageAdapter() {
        super(null, null);
    }

    class ViewHolder {
        @BindView(R.id.page_content_img)
        ImageView pageContentImg;
        @BindView(R.id.page_del_btn_img)
        CircleTextImageView pageDelBtnImg;
        @BindView(R.id.page_id_img_txt)
        CircleTextImageView pageIdImgTxt;
        @BindView(R.id.book_catelog_rl)
        FrameLayout bookCatelogRl;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
