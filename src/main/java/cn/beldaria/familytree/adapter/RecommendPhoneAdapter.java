/*
 * Shows address book entries as recommendation rows, each with an avatar and one button. bindView
 * decides for each entry whether the row is clickable and what the head shows. It forwards row
 * taps to a RecommendCallback when one is held. The ViewHolder gets its views from ButterKnife
 * when it is created.
 */
package cn.beldaria.familytree.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.db.bean.AddressBook;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.utils.ColorUtil;

import com.thinkcool.circletextimageview.CircleTextImageView;

import org.apache.commons.lang3.StringUtils;

public class RecommendPhoneAdapter extends BaseCommAdapter<AddressBook, RecommendPhoneAdapter.ViewHolder> {

    /**
     * Receives onInvite from rows whose entry has no user id. While it is null, those taps do
     * nothing.
     */
    private RecommendCallback callback;

    @Override
    public View createView(LayoutInflater layoutInflater, AddressBook addressBook, int viewType) {
        return layoutInflater.inflate(R.layout.item_phone_contact_recommend, null);
    }

    @Override
    public ViewHolder createViewHolder(View convertView, AddressBook addressBook, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindView(ViewHolder viewHolder, AddressBook addressBook, int position) {
        // Rows are recycled, so this branch clears the listener and clickability left by an
        // earlier entry. In the other branch, setOnClickListener makes the container clickable
        // again.
        if (StringUtils.isNotBlank(addressBook.getUserId())) {
            viewHolder.rmBtn.setText("聊天");
            viewHolder.recommendLl.setOnClickListener(null);
            viewHolder.recommendLl.setClickable(false);
        } else {
            viewHolder.rmBtn.setText("邀请");
            viewHolder.recommendLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onInvite();
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(addressBook.getAvatarUrl())) {
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.rmHead, UrlConnection.buildUrl(addressBook.getAvatarUrl()));
            // Clears the name text so a recycled head does not draw an old name over the loaded
            // image.
            viewHolder.rmHead.setText("");
        } else {
            viewHolder.rmHead.setImageBitmap(null);
            viewHolder.rmHead.setText(addressBook.getName());
            // The fill color cycles by position, and with n colors the index runs from 0 to n-2.
            // For example, with 10 colors, position 12 gives 12 % 9 = 3.
            position = position % (ColorUtil.COLORS.length - 1);
            viewHolder.rmHead.setFillColor(Color.parseColor(ColorUtil.COLORS[position]));
        }
    }

    protected RecommendPhoneAdapter() {
        super(null, null);
    }

    class ViewHolder {
        @BindView(R.id.rm_head)
        CircleTextImageView rmHead;
        @BindView(R.id.recommend_ll)
        LinearLayout recommendLl;
        @BindView(R.id.rm_btn)
        TextView rmBtn;

        public ViewHolder(View parent) {
            ButterKnife.bind(this, parent);
        }
    }

    public interface RecommendCallback{

        void onInvite();

    }
}
