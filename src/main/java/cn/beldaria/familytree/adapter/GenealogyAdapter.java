/*
 * List adapter for genealogy search results: each item_book_list row shows one entity's content as
 * HTML in the name line, while the father line is hidden. The base adapter calls createView,
 * createViewHolder and bindView in turn for each row.
 */
package cn.beldaria.familytree.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.GenealogyBookSearchEntity;

public class GenealogyAdapter extends BaseCommAdapter<GenealogyBookSearchEntity, GenealogyAdapter.ViewHolder> {

    @Override
    public View createView(LayoutInflater inflater, GenealogyBookSearchEntity content, int postion) {
        return inflater.inflate(R.layout.item_book_list, null);
    }

    @Override
    public ViewHolder createViewHolder(View item, GenealogyBookSearchEntity content, int postion) {
        return new ViewHolder(item);
    }
    
    @Override
    public void bindView(GenealogyAdapter.ViewHolder holder, GenealogyBookSearchEntity entity, int postion) {
        // Html.fromHtml renders markup in the content string as styled text instead of showing the
        // tags.
        holder.tv_name.setText(Html.fromHtml(entity.getContent()));
        String string = "";
        SpannableString spannableString = new SpannableString(string);
        // This line is hidden on every bind, so no row ever shows it.
        holder.tv_father.setVisibility(View.GONE);
    }

    protected GenealogyAdapter() {
        super(null, null);
    }


    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_father)
        TextView tv_father;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
