/*
 * List adapter for the catalogs of a book, built on BaseCommAdapter's inflate, holder and bind
 * steps. Each row shows a one-based ordinal, the catalog's name, page count and creation time, and
 * tapping it opens PageHomeActivity for that catalog. The row's swipe menu offers rename and
 * delete; each closes the menu and sends a request with the stored access token. Only successful
 * responses change the data list held by the base class, and only the first row shows a header
 * whose button opens PageHomeActivity for a new catalog.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.book.PageHomeActivity;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.BookCatelogEntity;
import cn.beldaria.familytree.net.BookCatelogRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.CustomBaseDialog;
import cn.beldaria.familytree.constants.SpConstant;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.squareup.okhttp.Response;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BookCatelogAdapter extends BaseCommAdapter<BookCatelogEntity, BookCatelogAdapter.ViewHolder> {


    /**
     * Kept for starting activities, building dialogs, showing toasts and reading the access token.
     */
    private Context context;

    public BookCatelogAdapter(Context context, List<BookCatelogEntity> models) {
        super(context, models);
        this.context = context;
    }


    @Override
    public View createView(LayoutInflater inflater, BookCatelogEntity item, int position) {
        return inflater.inflate(R.layout.item_book_catelog_list, null);
    }


    @Override
    public ViewHolder createViewHolder(View view, BookCatelogEntity item, int position) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final ViewHolder viewHolder, final BookCatelogEntity model, final int position) {


        // Only position 0 shows the header, and the else branch hides it for every other position.
        // The new-catalog button uses this first model only for its book id.
        if(position <= 0 ) {
            viewHolder.bookCatelogHeadLl.setVisibility(View.VISIBLE);
            viewHolder.catelogNewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewCatelog(model);
                }
            });
        }else {
            viewHolder.bookCatelogHeadLl.setVisibility(View.GONE);
        }


        // The ordinal is one-based: position 0 shows "1" and position 4 shows "5".
        viewHolder.catelogSortImg.setText("" + (position + 1));
        viewHolder.catelogNamtTxt.setText(model.getName());
        // The page count gets the 页 suffix, so a count of 12 shows as "12页".
        viewHolder.catelogCountTxt.setText(model.getPageCount() + "页");
        viewHolder.catelogCreatedAtTxt.setText(model.formatTime("yyyy-MM-dd HH:mm:ss"));
        viewHolder.bookCatelogRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Serializable> extras = new HashMap<String, Serializable>();
                extras.put("id", model.getId());
                extras.put("book_id", model.getBookId());
                extras.put("name", model.getName());
                // open is false for an existing catalog; openNewCatelog passes true.
                extras.put("open",false);
                Utilities.startActivityWithExtras(context, PageHomeActivity.class, extras);
                // The swipe menu is snapped shut so the row is not left open after navigating
                // away.
                viewHolder.swipeItem.quickClose();
            }
        });

        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before the request starts; the row itself is removed only once
                // the server replies.
                viewHolder.swipeItem.quickClose();
                deleteCatelog(model, position);
            }
        });

        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.swipeItem.quickClose();
                showRenameDialog(model,position);

            }
        });
    }

    /**
     * Removes by index and redraws the whole list. The position has to be within data.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    private void showRenameDialog(final BookCatelogEntity model,final int position) {
        final CustomBaseDialog dialog = new CustomBaseDialog(this.context).title("谱书目录名称")
                .hint("例如:第一卷");
        dialog.content(model.getName());
        // The first listener only dismisses; the second checks the input before anything is sent.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                String measureName = dialog.getInputText();
                // A blank or whitespace-only name shows a toast and returns before dismiss, so the
                // dialog stays open for correction.
                if(StringUtils.isBlank(measureName)) {
                    ToastUtil.showLong(BookCatelogAdapter.this.context, "请填写目录名称");
                    return;
                }
               updateName(measureName, model,position);
                dialog.dismiss();
            }
        });
        dialog.showAnim(new FadeEnter());
        dialog.dismissAnim(new FadeExit());
        dialog.show();

    }

    /**
     * Sends the new name with the access token for this catalog's id. The list changes only on a
     * reply with a status below 400, such as 200; a 404 leaves it as it was.
     */
    private void updateName(final String name, final BookCatelogEntity model,final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", SpConstant.getInstance(context).getAccessToken());
        params.put("name",name);
        BookCatelogRequestManager.requestCatalogWithParams(context, model.getId(), params, new OkHttpResultCallback<com.squareup.okhttp.Response, String>(context) {
            @Override
            public void onResponse2(com.squareup.okhttp.Response response, String o) {
                if(response.code() < 400) {
                    ToastUtil.showLong(BookCatelogAdapter.this.context,"更新成功！");
                    // The entry is found by the position captured when the row was bound, and the
                    // same list is then passed back to setData.
                    BookCatelogAdapter.this.data.get(position).setName(name);
                    BookCatelogAdapter.this.setData(BookCatelogAdapter.this.data);
                }
            }
        });
    }

    /**
     * Asks the server to delete this catalog of its book. Only a status below 400 removes the row
     * and shows the success toast.
     */
    private void deleteCatelog(final BookCatelogEntity model, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", SpConstant.getInstance(context).getAccessToken());
        BookCatelogRequestManager.requestCatalogItem(context, model.getBookId(),model.getId(), params, new OkHttpResultCallback<com.squareup.okhttp.Response, String>(context) {
            @Override
            public void onResponse2(com.squareup.okhttp.Response response, String o) {
                if(response.code() < 400) {
                   // The model is looked up again instead of trusting the bound position, because
                   // earlier removals may have shifted it: after row 0 is deleted, the entry bound
                   // at 2 now sits at 1. If it is not found, nothing is removed but the toast
                   // still shows.
                   int index = BookCatelogAdapter.this.data.indexOf(model);
                   if(index >= 0) {
                       removeItem(index);
                   }
                    ToastUtil.showLong(BookCatelogAdapter.this.context, "删除成功!");
                }
            }
        });

    }

    /**
     * Starts the page activity with an empty id and name and open set to true; only the book id
     * comes from model.
     */
    public void openNewCatelog(BookCatelogEntity model) {
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        extras.put("id", "");
        extras.put("book_id", model.getBookId());
        extras.put("name", "");
        extras.put("open",true);
        Utilities.startActivityWithExtras(context, PageHomeActivity.class, extras);
    }


    /**
     * Row holder whose fields ButterKnife fills from the row view in the constructor, through the
     * matching binding class.
     */
    class ViewHolder {

        @BindView(R.id.catelog_new_btn)
        TextView catelogNewBtn;
        @BindView(R.id.book_catelog_head_ll)
        LinearLayout bookCatelogHeadLl;
        @BindView(R.id.catelog_sort_img)
        CircleTextImageView catelogSortImg;
        @BindView(R.id.catelog_namt_txt)
        TextView catelogNamtTxt;
        @BindView(R.id.catelog_page_count_txt)
        TextView catelogCountTxt;
        @BindView(R.id.catelog_created_at_txt)
        TextView catelogCreatedAtTxt;
        @BindView(R.id.book_catelog_rl)
        RelativeLayout bookCatelogRl;
        @BindView(R.id.btnEdit)
        TextView btnEdit;
        @BindView(R.id.btnDelete)
        TextView btnDelete;
        @BindView(R.id.swipe_item)
        SwipeMenuLayout swipeItem;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
