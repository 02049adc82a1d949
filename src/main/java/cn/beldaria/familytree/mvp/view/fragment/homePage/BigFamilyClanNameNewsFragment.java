/*
 * Shows one topic item as a card: it inflates a layout, binds its views with ButterKnife, fills
 * them from a TopicItemEntity and reports taps through NameNewsListener with the topic's type and
 * id. setTopic may run before or after the view exists. updateView is called from both setTopic
 * and onCreateView, and it does nothing until both the topic and the bound views are present.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.view.RoundImageView;

public class BigFamilyClanNameNewsFragment extends Fragment{

    @BindView(R.id.iv_img)
    RoundImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;
    private TopicItemEntity topic;

    private NameNewsListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=  inflater.inflate(R.layout.fragment_name_hot,container,false);
        unbinder = ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // listener and topic are read when the click happens, not when the view is
                // created.
                if (listener != null && topic != null) {
                    listener.onNameNewsClick(topic.getType(), topic.getId());
                }
            }
        });

        // Covers the case where setTopic was called before the view was created. At that earlier
        // call, updateView returned early because the views were not bound yet.
        updateView();
        return view;
    }

    private void updateView(){
        // ivHot serves as the check for all bound fields, since they are bound and cleared
        // together. It is null before onCreateView and after onDestroyView, so in both cases the
        // method returns without touching any view.
        if(topic==null||ivHot==null){
            return;
        }
        // Requests the topic's image with the UpYun rect style applied, passing bg_default_list
        // for both drawable arguments.
        ImageLoadMnanger.INSTANCE.loadImage(ivImg,R.drawable.bg_default_list,R.drawable.bg_default_list, UpYunConstants.applyStyle(topic.getImages(),UpYunConstants.styleRect));

        tvTitle.setText(topic.getTitle());
        tvTime.setText(topic.getTime());
        // Prefixes the view count, so 12 views displays as "浏览12".
        tvRead.setText("浏览"+topic.getViews());

        // A top value of 1 or more shows the hot badge. For example, top=2 makes it VISIBLE, while
        // 0 or a negative value hides it with GONE, which removes it from the layout.
        boolean isTop = topic.getTop() < 1 ? false : true;
        if (isTop) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null again, so later setTopic calls still store the
        // topic but skip updateView's drawing until a new view is created.
        unbinder.unbind();
    }

    public void setNameNewsListener(NameNewsListener listener) {
        this.listener = listener;
    }

    public void setTopic(TopicItemEntity topic) {
        this.topic = topic;
        updateView();
    }

    /**
     * Receives the tapped topic's type string and id, taken from the topic held at the moment of
     * the click.
     */
    public interface NameNewsListener{
        void onNameNewsClick(String topicType,int id);
    }
}
