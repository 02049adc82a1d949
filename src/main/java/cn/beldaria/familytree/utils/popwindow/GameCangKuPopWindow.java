/*
 * Shows a full-screen grid of warehouse items, four per row, that the user can pick from or close.
 * Callers feed pages of items into refreshData, which keeps one shared list behind the adapter and
 * toggles an empty-state label. Tapping an item stores its position and starts the shared hide
 * animation. Only when that animation ends is the window dismissed and the stored item reported to
 * the listener. A close tap stores nothing, so it reports nothing.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.ui.adapter.GameCangKuAdapter;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏仓库选项
 */

public class GameCangKuPopWindow extends SdkTopPop implements View.OnClickListener,GameCangKuAdapter.onItemClickLisenter {

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private final View closeView;
    private TextView emptyView;
    RelativeLayout rootLayout;

    private GameCangKuAdapter adapter;
    /**
     * This single list belongs to this window and is handed to the adapter on the first refresh.
     * Later refreshes change it in place, and the adapter sees the changes after
     * notifyDataSetChanged.
     */
    private List<CangKuEntity.DataBean> data;
    public interface GameCangKuItemClickLisenter{
        void onItemSelected(CangKuEntity.DataBean item);
    }
    /**
     * Holds the index into data of the tapped item, or -1 when nothing is pending. onItemClick
     * sets it, and the end of the hide animation consumes it and resets it.
     */
    private int selectedPosition = -1;
    private Context context;
    GameCangKuItemClickLisenter itemClickListener;

    private ImageView topImage;

    RecyclerView recyclerView;
    public GameCangKuPopWindow(Context context) {
        super();
        this.context=context;
        View view= LayoutInflater.from(context).inflate(R.layout.pop_game_cangku,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        recyclerView=(RecyclerView)view.findViewById(R.id.ck_rv);
        topImage= (ImageView) view.findViewById(R.id.top_iv);
        GridLayoutManager grv=new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(grv);
        rootLayout=(RelativeLayout)view.findViewById(R.id.ck_rl);
        closeView=view.findViewById(R.id.pop_ck_close_tv);
        closeView.setOnClickListener(this);
        emptyView=(TextView)view.findViewById(R.id.empty_tv);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        data=new ArrayList<>();
    }
    public void setItemClickListener(GameCangKuItemClickLisenter lisenter){
        this.itemClickListener=lisenter;
    }

    /**
     * The page argument matters only for clearing: page 0 empties the list first. Beyond that, a
     * non-empty batch replaces the list rather than appending to it. For example, after a first
     * page of 12 items, a batch of 8 for page 1 leaves 8 items shown. An empty batch leaves the
     * list as it is.
     */
    public void refreshData(List<CangKuEntity.DataBean> mData,int page){
        if(page==0&&data.size()>0){
            data.clear();
        }
        // The first call creates the adapter around the shared list and sets the empty label from
        // the resulting size.
        if(adapter==null){
            data.addAll(mData);
            adapter=new GameCangKuAdapter(data,context);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            if(data.size()>0){
                if(emptyView.getVisibility()==View.VISIBLE){
                    emptyView.setVisibility(View.GONE);
                }
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }else {
            // An empty batch shows the empty label only when the list is also empty, for example
            // after page 0 has cleared it.
            if(mData.size()==0){
                adapter.notifyDataSetChanged();
                if(data.size()==0&&emptyView.getVisibility()==View.GONE){
                    emptyView.setVisibility(View.VISIBLE);
                }
            }else {
                LogHelper.getInstance().log(mData.size()+"");
                data.size();
                data.clear();
                data.addAll(mData);
                LogHelper.getInstance().log(data.size()+"");
                adapter.notifyDataSetChanged();
                if(emptyView.getVisibility()==View.VISIBLE){
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void dismissWithAnimation() {
        if(null==hideAnimation){
            hideAnimation=AnimationUtils.createHideAnimation();
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                    // The window is dismissed before the listener is told. The position is reset
                    // afterwards, so a later close-only hide reports nothing.
                    if (selectedPosition != -1)
                        itemClickListener.onItemSelected(data.get(selectedPosition));
                    selectedPosition = -1;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        // One animation instance drives all three views, so the list area, the close view and the
        // top image slide out together.
        rootLayout.clearAnimation();
        rootLayout.setAnimation(hideAnimation);
        closeView.clearAnimation();
        closeView.setAnimation(hideAnimation);
        topImage.clearAnimation();
        topImage.setAnimation(hideAnimation);
        hideAnimation.start();

    }
    public void showWithAnimation(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if(null==showAnimation){
            showAnimation= AnimationUtils.createShowAnimation();
        }
        rootLayout.clearAnimation();
        rootLayout.setAnimation(showAnimation);
        closeView.clearAnimation();
        closeView.setAnimation(showAnimation);
        topImage.clearAnimation();
        topImage.setAnimation(showAnimation);
        showAnimation.start();

    }

    @Override
    public void onClick(View v) {
        dismissWithAnimation();
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside the current list are ignored, so a stale tap after the list has shrunk
        // cannot point selectedPosition past its end.
        if (position >= 0 && position < data.size()) {
            selectedPosition = position;
            dismissWithAnimation();
        }
    }
}
