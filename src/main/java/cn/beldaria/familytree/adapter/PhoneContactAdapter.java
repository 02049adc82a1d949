/*
 * Lists phone contacts as two kinds of row: a contact with a user id gets the friend layout and
 * holder, and one without gets the invite layout and holder. getItemViewType makes the choice, so
 * createView, createViewHolder and bindView all agree for a given position. Friend rows show add
 * or chat actions that depend on the contact's state and open a user detail screen. Invite rows
 * offer WeChat and SMS invites, a short text avatar and an alphabet header. User actions leave
 * through PhoneContactAdapterCallBack.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.view.CircleImageView;

import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;
import java.util.Locale;

public class PhoneContactAdapter extends BaseCommAdapter<NewContachEntity
    .DataBean, PhoneContactAdapter.BaseViewHolder> {

    private List<NewContachEntity.DataBean> contacts;
    private Context context;
    private PhoneContactAdapterCallBack callback;
    /**
     * The friend row at index itemCount - 1 shows the bottom view instead of the divider. Nothing
     * derives this value from contacts, so the caller keeps it in step through the constructor and
     * setItemCount.
     */
    private int itemCount;

    public PhoneContactAdapter(Context cxt,
                               List<NewContachEntity.DataBean> contacts, PhoneContactAdapterCallBack
                                   callBack, int
                                   itemCount) {
        super(cxt, contacts);
        context = cxt;
        this.contacts = contacts;
        callback = callBack;
        this.itemCount = itemCount;
    }

    @Override
    public View createView(LayoutInflater layoutInflater,
                               final NewContachEntity.DataBean dataBean, final int position) {
        View view = null;
        // This must match createViewHolder and bindView for the same position, because each holder
        // binds ids that exist only in its own layout.
        if (getItemViewType(position) == 0) {
            view = layoutInflater.inflate(R.layout.item_phone_friendcontact_list,
                null);
        } else {
            view = layoutInflater.inflate(R.layout.item_phone_contact_list, null);
        }
        return view;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, NewContachEntity.DataBean
        dataBean, int i) {
        BaseViewHolder baseViewHolder = null;
        if (getItemViewType(i) == 0) {
            baseViewHolder = new FriendContactHolder(view);
        } else {
            baseViewHolder = new NormalContactHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, matching the values 0 and 1 that getItemViewType returns; Android requires
        // view types in the range 0 to count minus 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null as empty, so a contact with no user id at all also gets
        // type 1, the invite row.
        if (TextUtils.isEmpty(contacts.get(position).getUserId())) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, final NewContachEntity
        .DataBean bean, final int position) {

        if (getItemViewType(position) == 0) {
            FriendContactHolder friendHolder = (FriendContactHolder) baseViewHolder;
            // With a user name the row shows both names; for example, user name "ab" and contact
            // name "cd" give "ab(cd)". Otherwise it shows only the contact name.
            if (TextUtils.isEmpty(bean.getUserName())) {
                friendHolder.name.setText(bean.getName());
            } else {
                friendHolder.name.setText(bean.getUserName() + "(" + bean
                    .getName() + ")");
            }

            ImageLoadMnanger.INSTANCE.loadImage(friendHolder.head, R.drawable
                    .default_man_head
                , R.drawable
                    .default_man_head, bean.getAvatar());
            // Example: itemCount 5 puts the bottom view on position 4 only, and itemCount 0
            // matches no position, so every friend row then shows the divider.
            if (position == itemCount - 1) {
                friendHolder.mBottomView.setVisibility(View.VISIBLE);
                friendHolder.mView.setVisibility(View.GONE);
            } else {
                friendHolder.mBottomView.setVisibility(View.GONE);
                friendHolder.mView.setVisibility(View.VISIBLE);
            }
            //添加好友或聊天
            friendHolder.add_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未绑定好友关系的通信录好友
                    if (TextUtils.isEmpty(bean.getState()) || "pending".equals(bean.getState())) {
                        // Listeners are set again on every bind because rows are recycled. The
                        // closure reads the bean's state at tap time: an empty or pending state
                        // asks to add the friend, and any other state goes to onSendFriendRequest.
                        callback.onAddFriendRequest(bean.getUserId(), position);
                    } else {
                        callback.onSendFriendRequest(bean.getUserId(), bean.getName(), bean.getAvatar());
                    }
                }
            });

            //查看好友详情
            friendHolder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, UserDetailActivity.class)
                        .putExtra("userid", bean.getUserId())
                            .putExtra("ContactName", bean.getName())
                    );
                }
            });

            //1. 无状态：不显示状态，显示添加好友按钮
            //2. pending：显示状态，隐藏按钮
            //3. accepted：显示聊天按钮
            if (TextUtils.isEmpty(bean.getState())) {
                friendHolder.mStatusTv.setVisibility(View.GONE);
                friendHolder.add_iv.setVisibility(View.VISIBLE);
                friendHolder.add_iv.setImageResource(R.drawable.icon_addfriend);
                friendHolder.mHihtTv.setText("可加为晨星好友");
            } else if (bean.getState().equals("pending")) {
                friendHolder.mHihtTv.setText("可加为晨星好友");
                friendHolder.mStatusTv.setVisibility(View.VISIBLE);
                friendHolder.add_iv.setVisibility(View.GONE);
            } else if (bean.getState().equals("accepted")) {
                friendHolder.mHihtTv.setText("");
                friendHolder.mStatusTv.setVisibility(View.GONE);
                friendHolder.add_iv.setVisibility(View.VISIBLE);
                friendHolder.add_iv.setImageResource(R.drawable.icon_chat);
            }
        } else {
            final NormalContactHolder holder = (NormalContactHolder) baseViewHolder;

            // Listeners are replaced on each bind so a tap reports this row's name and number
            // rather than those of the row the view last showed.
            holder.name.setText(bean.getName());
            holder.btn_wxinvate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onInviteByWechat();
                }
            });
            holder.btn_smsinvate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onInviteBySms(bean.getName(), bean.getMobiles());
                }
            });
            // The avatar text is kept short. With no name it uses the first three characters of
            // the number, so "12345" gives "123". With a name longer than two characters it uses
            // the last two, so "abcde" gives "de". A name of one or two characters is used as is.
            // The no-name branch expects getMobiles() to be non-null.
            if (TextUtils.isEmpty(bean.getName())) {
                if (bean.getMobiles().length() > 3) {
                    holder.head.setText(bean.getMobiles().substring(0, 3));
                } else {
                    holder.head.setText(bean.getMobiles());
                }
            } else if (bean.getName().length() > 2) {
                holder.head.setText(bean.getName().substring(bean.getName().length() - 2,
                    bean.getName().length()));
            } else {
                holder.head.setText(bean.getName());
            }

            String initial = bean.getInitial();

            // The initial is shown as a header only on the first row carrying it, and the divider
            // is hidden there. For initials A, A, B at positions 0, 1, 2, rows 0 and 2 get headers
            // and row 1 gets the divider. Each bind rescans the list.
            if (null != initial && initial.length() > 0 && position == findPositionByInitial
                (initial.charAt(0))) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(initial);
                holder.mView.setVisibility(View.GONE);
            } else {
                holder.mView.setVisibility(View.VISIBLE);
                holder.alpha.setVisibility(View.GONE);
            }
            holder.mTvNumber.setText(bean.getMobiles());
        }
    }

    /**
     * This empty common type lets both holders fit the adapter's single holder type parameter;
     * bindView casts back using the view type.
     */
    class BaseViewHolder {

    }

    class NormalContactHolder extends BaseViewHolder {
        @BindView(R.id.tv_contact)
        TextView name;
        @BindView(R.id.alpha)
        TextView alpha;
        @BindView(R.id.iv_contacthead)
        CircleTextImageView head;
        @BindView(R.id.btn_wxinvite)
        TextView btn_wxinvate;
        @BindView(R.id.btn_smsinvite)
        TextView btn_smsinvate;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.contact_view)
        View mView;

        public NormalContactHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class FriendContactHolder extends BaseViewHolder {
        @BindView(R.id.tv_contact)
        TextView name;
        @BindView(R.id.icon_iv)
        CircleImageView head;
        @BindView(R.id.iv_add)
        ImageView add_iv;
        @BindView(R.id.contact_view)
        View mView;
        @BindView(R.id.contact_bottomview)
        View mBottomView;
        @BindView(R.id.friend_ll)
        RelativeLayout mRl;
        @BindView(R.id.status_tv)
        TextView mStatusTv;
        @BindView(R.id.tv_hiht)
        TextView mHihtTv;

        public FriendContactHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the first index whose initial, upper-cased in the default locale, starts with the
     * given character, or -1 if none does; the char compares to the int by widening. Every scanned
     * item must have a non-empty initial, since charAt(0) is read for each one.
     */
    public int findPositionByInitial(int initial) {
        for (int i = 0; i < getCount(); i++) {
            String item = contacts.get(i).getInitial().toUpperCase(Locale.getDefault());
            if (item.charAt(0) == initial) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Events the adapter hands to its host: WeChat and SMS invites from invite rows, and
     * add-friend or send-to-friend actions from friend rows, the latter carrying the user id, name
     * and avatar.
     */
    public interface PhoneContactAdapterCallBack {
        void onInviteByWechat();

        void onInviteBySms(String name, String phone);

        void onAddFriendRequest(String id, int position);

        void onSendFriendRequest(String id, String name, String avatar);
    }
}
