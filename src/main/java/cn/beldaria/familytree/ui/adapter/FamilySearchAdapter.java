/*
 * Shows family members as list rows, each of which can expand to an info panel, and routes taps on
 * a row's action views to a FamilySearchListItemClick callback. The base adapter calls createView,
 * createViewHolder and bindView for a row, and bindView fills text, avatar and colours from a
 * FamilyTreeListBean.DataBean. The shared state is selectedPosition: the arrow and header
 * listeners change it and call notifyDataSetChanged, and every rebind then opens the panel only on
 * the selected row. One listener serves the info, home, mobile and birthday views and finds the
 * row's bean through the view tag that bindView sets.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilySearchAdapter extends BaseCommAdapter<FamilyTreeListBean.DataBean, FamilySearchAdapter.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list reference; the list is not
     * copied here.
     */
    private List<FamilyTreeListBean.DataBean> items = new ArrayList<FamilyTreeListBean.DataBean>();
    private Context context;
    /**
     * Because a single index is stored, at most one row is expanded at any time.
     */
    private int selectedPosition = -1;/*选中的位置*/

    /**
     * Drawable resource ids for the arrow: right while a row is collapsed, down while it is
     * expanded.
     */
    private int nextRightIcon;
    private int nextDownIcon;
    /**
     * Loaded once in the constructor, so every row with an empty mobile number gets this same
     * Drawable instance as its background.
     */
    private Drawable redBackground;
    private int emptyMobileColor;
    private int highlightColor;
    private int normalTextColor;

    private FamilySearchListItemClick itemClick;

    /**
     * One instance is created in the constructor and attached to four views in every row; it tells
     * the views apart by their id.
     */
    private View.OnClickListener itemClickListener;

    /**
     * onInfoClick receives the member id and onHomeClick the register flag. onFieldEmpty receives
     * the id plus "mobile" or "born", naming the missing field. onMobileCall receives the stored
     * number.
     */
    public interface FamilySearchListItemClick {
        void onInfoClick(String id);

        void onHomeClick(int isReg);

        void onFieldEmpty(String id, String emptyField);

        void onMobileCall(String mobile);
    }

    /**
     * Only stores the index. Rows redraw only after notifyDataSetChanged, which the listeners in
     * bindView call right after this.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public FamilySearchAdapter(Context context, List<FamilyTreeListBean.DataBean> items, FamilySearchListItemClick itemClick) {
        super(context,items);
        this.context = context;
        this.items = items;
        this.itemClick = itemClick;

        this.nextRightIcon = R.drawable.next_right;
        this.nextDownIcon = R.drawable.next_down;
        this.redBackground = context.getResources().getDrawable(R.drawable.btn_redback_r8);
        this.emptyMobileColor = Color.WHITE;
        this.highlightColor = Color.parseColor("#DA303E");
        this.normalTextColor = Color.parseColor("#666666");

        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the bean that bindView attached last. With no tag or no callback, the
                // tap does nothing.
                FamilyTreeListBean.DataBean bean = (FamilyTreeListBean.DataBean) v.getTag();
                if (bean == null || itemClick == null) return;

                switch (v.getId()) {
                    case R.id.item_familysearch_info_tv:
                        itemClick.onInfoClick(bean.getId());
                        break;
                    case R.id.item_familysearch_home_tv:
                        itemClick.onHomeClick(bean.getRegister());
                        break;
                    case R.id.item_familysearch_mobile_rl:
                        // An empty number is reported as a missing field instead of being dialled,
                        // e.g. a mobile of "" leads to onFieldEmpty(id, "mobile").
                        if (TextUtils.isEmpty(bean.getMobile())) {
                            itemClick.onFieldEmpty(bean.getId(), "mobile");
                        } else {
                            itemClick.onMobileCall(bean.getMobile());
                        }
                        break;
                    case R.id.item_familysearch_bir_tv:
                        // The birthday counts as missing when it is empty or equals the
                        // placeholder literal; only then is "born" reported, and otherwise the tap
                        // has no effect.
                        if (TextUtils.isEmpty(bean.getBornAt()) || bean.getBornAt().equals("请选择")) {
                            itemClick.onFieldEmpty(bean.getId(), "born");
                        }
                        break;
                }
            }
        };
    }

    @Override
    public View createView(LayoutInflater layoutInflater, final FamilyTreeListBean.DataBean entity, int position) {
        // Inflated with a null parent, so the item root's layout parameters are not resolved
        // against any container.
        return layoutInflater.inflate(R.layout.item_familysearch, null);
    }

    @Override
    public ViewHolder createViewHolder(View view, final FamilyTreeListBean.DataBean entity, int position) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, final FamilyTreeListBean.DataBean entity, final int position) {
        // Tag and listener are set on every bind, so the tag always points at the bean most
        // recently bound to this view.
        holder.mInfoTv.setTag(entity);
        holder.mInfoTv.setOnClickListener(itemClickListener);
        holder.mHomeTv.setTag(entity);
        holder.mHomeTv.setOnClickListener(itemClickListener);
        holder.mMobileRl.setTag(entity);
        holder.mMobileRl.setOnClickListener(itemClickListener);
        holder.name.setText(entity.getName());
        holder.bir.setTag(entity);
        holder.bir.setOnClickListener(itemClickListener);

        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onInfoClick(entity.getId());
            }
        });
        //未上传头像显示姓名首字
        if (TextUtils.isEmpty(entity.getAvatar())) {
            holder.head.setVisibility(View.INVISIBLE);
            holder.mNameIv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getName())) {
                // The isEmpty check above guarantees at least one character, so substring cannot
                // throw; e.g. "Li" shows "L".
                holder.mNameIv.setText(entity.getName().substring(0, 1));
                applyNameAvatarColor(holder.mNameIv,entity.getName());
            } else {
                holder.mNameIv.setText("");
                // An empty name sums to 0, which selects colour group 0.
                applyNameAvatarColor(holder.mNameIv, "");
            }
        } else {
            holder.mNameIv.setVisibility(View.GONE);
            holder.head.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(holder.head,R.drawable.default_man_head,R.drawable.default_man_head,entity.getAvatar());
        }

        // Uses the same empty-or-placeholder test as the click handler. So a row showing the
        // highlighted prompt is exactly a row whose birthday tap reports "born".
        if (TextUtils.isEmpty(entity.getBornAt()) || entity.getBornAt().equals("请选择")) {
            holder.bir.setText("请填写生日");
            holder.bir.setTextColor(highlightColor);
        } else {
            holder.bir.setTextColor(normalTextColor);
            holder.bir.setText("生日 : " + entity.getBornAt());
        }

        // Visibility and arrow are set again on every bind, because the view may have shown
        // another state before. Example: with selectedPosition 2, row 2 gets VISIBLE and the down
        // arrow, while rows 0, 1 and 3 get GONE and the right arrow.
        if (selectedPosition == -1) {
            holder.mInfoLl.setVisibility(View.GONE);
            holder.next_iv.setImageResource(nextRightIcon);
        } else if (position == selectedPosition) {//当前选中，展开信息
            holder.mInfoLl.setVisibility(View.VISIBLE);
            holder.next_iv.setImageResource(nextDownIcon);
        } else {
            holder.mInfoLl.setVisibility(View.GONE);
            holder.next_iv.setImageResource(nextRightIcon);
        }

        // Both branches set text, colour and background. A view that last showed an empty number
        // loses its red background when it is rebound to a row that has one.
        if (TextUtils.isEmpty(entity.getMobile())) {
            holder.mobile.setText("填写手机号");
            holder.mobile.setTextColor(emptyMobileColor);
            holder.mobile.setBackground(redBackground);
        } else {
            holder.mobile.setText("拨打手机号");
            holder.mobile.setTextColor(highlightColor);
            holder.mobile.setBackground(null);
        }

        // position is captured when the row is bound. Tapping the expanded row collapses it, and
        // tapping any other row moves the selection there. notifyDataSetChanged rebinds all rows,
        // so the previously open row closes.
        holder.next_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectedPosition) {//当前点击项收回
                    setSelectedPosition(-1);
                    notifyDataSetChanged();
                } else {//点击项展开
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            }
        });

        // Tapping the row's header toggles the row the same way the arrow does.
        holder.info_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectedPosition) {//当前点击项收回
                    setSelectedPosition(-1);
                    notifyDataSetChanged();
                } else {//点击项展开
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            }
        });

        // Register value 1 picks the first label; any other value, including 0, picks the second.
        if (entity.getRegister() == 1) {
            holder.mHomeTv.setText("提醒回家");
        } else {
            holder.mHomeTv.setText("邀请回家");
        }

        // dueInfo is parsed as HTML. API 24 and later use the overload that takes flags, which
        // exists only from that level; older versions fall back to the one-argument form.
        if (!TextUtils.isEmpty(entity.getDueInfo())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.mDueTv.setText(Html.fromHtml(entity.getDueInfo(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                holder.mDueTv.setText(Html.fromHtml(entity.getDueInfo()));
            }
        } else {
            // Set to empty text so the view does not keep text from a bean bound to it earlier.
            holder.mDueTv.setText("");
        }
    }

    /**
     * The fill colour depends only on the name, so rows with the same name share a circle colour.
     */
    private void applyNameAvatarColor(CircleTextImageView circleTextImageView, String  name) {
        circleTextImageView.setFillColor(colorForName(name));
    }
    /**
     * 根据用户姓名获取显示颜色
     *
     * @param name 用户姓名
     * @return 颜色值
     */
    public  int colorForName(String name) {
        // Sums the UTF-16 units and picks one of seven colours by the remainder mod 7, so a name
        // always gets the same colour. Example: "AB" gives 65+66=131, and 131%7=5, which maps to
        // #fe9423. name must be non-null; bind passes an empty string when there is no name.
        char[] chars = name.toCharArray();
        int sumUnicode = 0;
        for (int i = 0; i < chars.length; i++) {
            sumUnicode += chars[i];
        }
        int colorGroup = sumUnicode % 7;
        if (colorGroup == 0)
            return Color.parseColor("#7357fd");
        else if (colorGroup == 1)
            return Color.parseColor("#fbb403");
        else if (colorGroup == 2)
            return Color.parseColor("#389eff");
        else if (colorGroup == 3)
            return Color.parseColor("#fd5c4b");
        else if (colorGroup == 4)
            return Color.parseColor("#eb4f6c");
        else if (colorGroup == 5)
            return Color.parseColor("#fe9423");
        else if (colorGroup == 6)
            return Color.parseColor("#c2755a");
        else
            return Color.parseColor("#c2755a");
    }


    class ViewHolder {
        @BindView(R.id.item_familysearch_name_tv)
        TextView name;
        @BindView(R.id.item_familysearch_mobile_tv)
        TextView mobile;
        @BindView(R.id.item_familysearch_bir_tv)
        TextView bir;
        @BindView(R.id.item_familysearch_next_iv)
        ImageView next_iv;
        @BindView(R.id.item_familysearch_icon_iv)
        CircleImageView head;
        @BindView(R.id.family_contactcount)
        TextView tv_contactcount;
        @BindView(R.id.item_familysearch_rl)
        RelativeLayout info_ll;
        @BindView(R.id.item_familysearch_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.item_familysearch_duebir_tv)
        TextView mDueTv;
        @BindView(R.id.item_familysearch_info_tv)
        TextView mInfoTv;
        @BindView(R.id.item_familysearch_home_tv)
        TextView mHomeTv;
        @BindView(R.id.item_familysearch_mobile_rl)
        RelativeLayout mMobileRl;
        @BindView(R.id.item_familysearch_name_iv)
        CircleTextImageView mNameIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
