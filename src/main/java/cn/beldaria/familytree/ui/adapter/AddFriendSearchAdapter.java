/*
 * Shows user search results as list rows, each with an avatar, name, sex and VIP icons, address,
 * constellation, an age-decade label and an add-friend button. The button's text, look and action
 * follow the user's friend status. Rows come straight from the list passed to the constructor. A
 * button tap opens the user's page, shows a waiting toast, or goes to the AddFriendClick listener
 * set through setClickListener. A tap elsewhere on the row opens the user's page, and the
 * signed-in user's own row hides the button.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.UserInfoEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddFriendSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, and getItemCount reads that
     * argument's size, so the argument must not be null.
     */
    List<UserInfoEntity> userList=new ArrayList<>();
    AddFriendClick addFriendClickListener;
    private SpConstant spConstant;

    public AddFriendSearchAdapter(Context context, List<UserInfoEntity> userList) {
        this.context = context;
        this.userList = userList;
        spConstant = SpConstant.getInstance(context);
    }
    /**
     * Returns 1 when the given "yyyy-MM-dd HH:mm:ss" time is now or later, and 0 when it has
     * passed, is null or empty, or cannot be parsed. Equal times count as not yet passed. For
     * example, an expiry one hour ahead of the device clock gives 1, and one a second behind gives
     * 0.
     */
    private int isDateInFuture(String selectedDate) {
        if (TextUtils.isEmpty(selectedDate)) {
            return 0;
        }
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Long selectedDateMillis;
        long todayMillis;
        Date date = new Date();
        // The formatter uses the device's default time zone, so the text is read as local time
        // before it is compared with the current clock.
        try {
            // 将选择的日期转换为时间戳
            selectedDateMillis = sdf.parse(selectedDate).getTime();

            // 获取当前日期的时间戳
            todayMillis = System.currentTimeMillis();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // 判断选择的日期是否在当前时间之后
        return (todayMillis > selectedDateMillis) ? 0 : 1;
    }
    public void setClickListener(AddFriendClick clickListener){
        this.addFriendClickListener=clickListener;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions, so an item's id changes when it moves in the list.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Kept final so the click listeners below can capture it. They read the friend status from
        // this same object when tapped.
        final UserInfoEntity userInfo=userList.get(position);
        viewHolder.mTvName.setText(userInfo.getUserName());
        if (TextUtils.isEmpty(userInfo.getAddress())){
            viewHolder.mTvAddress.setText("暂无地址");
        }else {
            viewHolder.mTvAddress.setText(userInfo.getAddress());
        }

        // Only the exact text "male" selects the men icon. Any other value, including other
        // casing, shows the women icon, and a null sex throws.
        if (userList.get(position).getSex().equals("male")){
            viewHolder.mIvSex.setImageResource(R.drawable.searchfriend_men);
        }else {
            viewHolder.mIvSex.setImageResource(R.drawable.searchfirend_women);
        }
        // The VIP icon shows only for a non-zero level whose expiry is still ahead. Level 1 uses
        // the normal icon and any other non-zero level uses the super icon. For example, level 2
        // with a passed expiry hides the icon, and level 1 with a future expiry shows the normal
        // one.
        if (userInfo.getVip()==0||isDateInFuture(userInfo.getVipExpiredAt())==0){
            viewHolder.mIvVip.setVisibility(View.GONE);
        }else {
            viewHolder.mIvVip.setVisibility(View.VISIBLE);
            if (userInfo.getVip()==1){
                viewHolder.mIvVip.setImageResource(R.drawable.noraml_vip_icon);
            }else {
                viewHolder.mIvVip.setImageResource(R.drawable.supervip_icon);
            }
        }
        // The default head drawable serves as both the placeholder and the error image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIvAvatar,R.drawable.default_man_head, R.drawable.default_man_head, userList.get(position).getAvatar_url());
        if (!TextUtils.isEmpty(userInfo.getConstellation())){
            viewHolder.mXzTv.setText(userInfo.getConstellation());
        }else {
            // The text is cleared rather than left alone because rows are reused, and a previous
            // user's constellation would otherwise stay visible. The age label below follows the
            // same pattern.
            viewHolder.mXzTv.setText("");
        }
        String bornAt = userInfo.getBornAt();
        // The character at index 2 of the birth string is read as the decade. For a value starting
        // with 1987, index 2 is '8', giving "80后". The length check makes sure that index exists.
        if (!TextUtils.isEmpty(bornAt) && bornAt.length() > 4){
            viewHolder.mAgeTv.setText(bornAt.substring(2,3)+"0后");
        }else {
            viewHolder.mAgeTv.setText("");
        }

        // getIsFriend must not be null. "accepted" and "pending" both give the grey look with
        // different text. Any other value, including an empty one, gives the red add style.
        if(userInfo.getIsFriend().equals("accepted")){
            viewHolder.mTvAdd.setText("已添加");
            viewHolder.mTvAdd.setBackgroundResource(R.drawable.btn_nameproxy_disable_back);
            viewHolder.mTvAdd.setTextColor(context.getResources().getColor(R.color.text_6));
            viewHolder.mTvAdd.setClickable(false);
        }else if(userInfo.getIsFriend().equals("pending")){
            viewHolder.mTvAdd.setBackgroundResource(R.drawable.btn_nameproxy_disable_back);
            viewHolder.mTvAdd.setText("等待验证通过");
            viewHolder.mTvAdd.setTextColor(context.getResources().getColor(R.color.text_6));
            viewHolder.mTvAdd.setClickable(false);
        }else {
            viewHolder.mTvAdd.setText("＋好友");
            viewHolder.mTvAdd.setTextColor(context.getResources().getColor(R.color.red_button_normal));
            viewHolder.mTvAdd.setBackgroundResource(R.drawable.btn_red_stroke);
        }

        // The id is compared with the signed-in user's id. INVISIBLE rather than GONE keeps the
        // button's space, so the row's layout does not shift.
        if(userInfo.getUserId().equals(SpConstant.getInstance(context).getUserId())){
            viewHolder.mTvAdd.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.mTvAdd.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, replacing the one left from the row's previous
        // user.
        viewHolder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(userInfo.getIsFriend().equals("accepted")){
                    //等于已同意，跳转个人主页
                    IntentConstant.startUserMainPage(context,userList.get(position).getUserId());
                }else if(userInfo.getIsFriend().equals("pending")){
                    //pending的话，就提示等待
                    ToastUtil.showShortToast(context,"等待验证通过");
                }else {
                    // setClickListener must have been called before a non-friend's button is
                    // tapped. The listener gets that user's id and the position captured at bind
                    // time.
                    addFriendClickListener.onAddFriendClick(userList.get(position).getUserId(),position);
                }
            }
        });

        viewHolder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentConstant.startUserMainPage(context,userList.get(position).getUserId());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent view.
        View view = View.inflate(context, R.layout.item_search_addfriend, null);
        return new ViewHolder(view);
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_add)
        TextView mTvAdd;
        @BindView(R.id.item_searchfriend_rl)
        RelativeLayout mRl;
        @BindView(R.id.xz_tv)
        TextView mXzTv;
        @BindView(R.id.age_tv)
        TextView mAgeTv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface AddFriendClick {
        void onAddFriendClick(String userId,int position);
    }
}
