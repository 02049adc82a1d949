/*
 * Renders a ranked list of topic posts as cards, each showing title, 1-based rank, view and
 * comment counts, clan name, expandable content and up to three images. The list passed in is read
 * directly on every bind and count. Taps are reported in two ways. The content text and the whole
 * card carry their bean as a view tag and share the click listener given to the constructor. Image
 * taps go to the listener set through setOnItemClickListener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.utils.ExpandableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class FamillyCiclerTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later edits show up only after the matching
     * RecyclerView notify call.
     */
    private List<FamilyCiclerHomeEntity.DataBean.StatesListBean> statesList;
    /**
     * Shared by the card root and the content text view; the handler can recover the post with
     * getTag on the clicked view.
     */
    private View.OnClickListener onClickListener;

    public FamillyCiclerTopicListAdapter(Context context, List<FamilyCiclerHomeEntity.DataBean.StatesListBean> statesList, View.OnClickListener onClickListener) {
        this.context = context;
        this.statesList = statesList;
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the post whose image grid was tapped; set through setOnItemClickListener, separate
     * from the constructor listener.
     */
    public interface onItemClickLisenter {
        void onItemClick(FamilyCiclerHomeEntity.DataBean.StatesListBean model);
    }

    private onItemClickLisenter itemClickListener;

    public void setOnItemClickListener(onItemClickLisenter itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fc_topic_list, parent, false);
        return new FamilyCiclerTopicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyCiclerHomeEntity.DataBean.StatesListBean statesListBean = statesList.get(position);
        FamilyCiclerTopicHolder familyCiclerTopicHolder = (FamilyCiclerTopicHolder) holder;
        familyCiclerTopicHolder.nameText.setText(statesListBean.getTitle());
        // The rank is the adapter position plus one, so the first card reads "1".
        familyCiclerTopicHolder.rankText.setText((position+1)+"");
        familyCiclerTopicHolder.eyeText.setText(statesListBean.getViewTimes()+"");
        familyCiclerTopicHolder.readText.setText(statesListBean.getCommentTimes()+"");
        familyCiclerTopicHolder.fcNameText.setText(statesListBean.getFamilyClanName());
        // The first three positions get their own colours and every later position falls into the
        // grey branch. Holders are recycled, so each bind sets a colour and a reused card never
        // keeps the previous rank's colour.
        if (position == 0) {
            familyCiclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#FD5C4A"));
        } else if (position == 1) {
            familyCiclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#FDB84A"));
        } else if (position == 2) {
            familyCiclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#FDD94A"));
        } else if (position >= 3) {
            familyCiclerTopicHolder.rankCard.setBackgroundColor(Color.parseColor("#A9A9A9"));
        }

        familyCiclerTopicHolder.contentText.setText(statesListBean.getContent());
        // The tag goes on the inner TextView of the ExpandableTextView because that view is the
        // one clicked, and the shared listener reads the bean from it.
        familyCiclerTopicHolder.contentText.getmTv().setTag(statesListBean);
        familyCiclerTopicHolder.contentText.getmTv().setOnClickListener(onClickListener);
        String image = statesListBean.getImages();
        // A null or empty image string hides the whole grid.
        if (TextUtils.isEmpty(image)) {
            familyCiclerTopicHolder.imageContainer.setVisibility(View.GONE);
        } else {
            familyCiclerTopicHolder.imageContainer.setVisibility(View.VISIBLE);
            // A comma marks several image URLs. For "a,b,c,d,e" the split gives five entries and
            // only a, b and c are kept, while "a,b" keeps both. Java's split drops trailing empty
            // strings, so "a," yields one entry and still goes to the multi-image adapter.
            if (image.contains(",")) {
                List<String> imageList = new ArrayList<String>();
                String[] images = image.split(",");
                if (images.length <= 3) {
                    imageList.addAll(Arrays.asList(images));
                } else {
                    imageList.add(images[0]);
                    imageList.add(images[1]);
                    imageList.add(images[2]);
                }

                FcContainerImageAdapter adapter = new FcContainerImageAdapter(context, imageList);
                familyCiclerTopicHolder.imageContainer.setAdapter(adapter);
            } else {
                // A single URL uses the rounded-corner adapter, and the container is limited to
                // 800 wide with a 1.4 aspect ratio before its adapter is set.
                familyCiclerTopicHolder.imageContainer.setMaxSingleWidth(800);
                familyCiclerTopicHolder.imageContainer.setSingleAspectRatio(1.4f);
                List<String> imageList = new ArrayList<>();
                imageList.add(image);
                ContainerRadiusImageAdapter adapter = new ContainerRadiusImageAdapter(context, imageList);
                familyCiclerTopicHolder.imageContainer.setAdapter(adapter);
            }
            // A tap on any image reports the whole bean, not the tapped image. Nothing happens
            // while itemClickListener is not set.
            familyCiclerTopicHolder.imageContainer.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView gridView, int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(statesListBean);
                    }
                }
            });
        }

        // The card root also gets the bean as its tag, so the constructor listener handles taps
        // anywhere on the card in the same way as taps on the content.
        familyCiclerTopicHolder.itemView.setTag(statesListBean);
        familyCiclerTopicHolder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return statesList.size();
    }


    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    class FamilyCiclerTopicHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView rankText;
        private TextView eyeText;
        private TextView readText;
        private CardView rankCard;
        private TextView fcNameText;
        private PhotoContents imageContainer;
        private ExpandableTextView contentText;

        public FamilyCiclerTopicHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            rankText = (TextView) itemView.findViewById(R.id.rank_tv);
            eyeText = (TextView) itemView.findViewById(R.id.eye_tv);
            readText = (TextView) itemView.findViewById(R.id.read_tv);
            rankCard = (CardView) itemView.findViewById(R.id.rank_card);
            fcNameText = (TextView) itemView.findViewById(R.id.fc_name_tv);
            imageContainer = (PhotoContents) itemView.findViewById(R.id.iv_image);
            contentText = (ExpandableTextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
