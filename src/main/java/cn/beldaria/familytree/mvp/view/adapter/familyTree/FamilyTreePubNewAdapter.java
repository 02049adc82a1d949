/*
 * Binds a list of text labels to RecyclerView rows, each showing an avatar, the label and a
 * looping animation picked by keywords in the label. Before binding, the caller sets the gender
 * and upload path; these apply to every row alike. Gender picks the placeholder avatar, and the
 * upload path is passed through UpYunConstants.applyStyle with style540x540 to form the image
 * address. A row click reports the adapter tag and row position to the listener, if one was given.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyTree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.common.gifView.GifView;

public class FamilyTreePubNewAdapter extends BaseRecycleViewAdapter<String> {
	private AdapterItemClickListener itemClickListener;
	private int viewType;
	private String uploadPath;
	private String gender;

	public FamilyTreePubNewAdapter(Context context, AdapterItemClickListener itemClickListener) {
		super(context);
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		String item = getItem2(position);
		ViewHolder viewHolder = (ViewHolder) holder;

		int defaultAvatarIdRes;
		// Only the exact value "0" gives the men placeholder; null, empty or any other gender
		// falls through to the woman image.
		if (!TextUtils.isEmpty(gender) && gender.equals("0")) { // 性别为男
			defaultAvatarIdRes = R.drawable.img_men;
		} else { // 其他情况
			defaultAvatarIdRes = R.drawable.img_woman;
		}

		ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView, defaultAvatarIdRes, defaultAvatarIdRes,
				UpYunConstants.applyStyle(uploadPath, UpYunConstants.style540x540));

		viewHolder.nameView.setText(item);
		// Checks run in this order, so a label holding several keywords gets the first match; a
		// label with none keeps whatever movie the recycled holder last showed.
		if (item.contains("家庭动态")) {
			viewHolder.gifView.setMovieResource(R.drawable.gif_family_tree_pub_dynamic);
		} else if (item.contains("照片")) {
			viewHolder.gifView.setMovieResource(R.drawable.gif_family_tree_pub_image);
		} else if (item.contains("家庭日历")) {
			viewHolder.gifView.setMovieResource(R.drawable.gif_family_tree_pub_memorial_day);
		}
		viewHolder.gifView.setReplay(true);

		// The listener captures the position passed to this bind, so the index reported is the one
		// from the row's latest bind.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(getTag(), position);
				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_family_tree_dynamic, null);
		return new ViewHolder(v);
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Looks up the three child views once per inflated row, so later binds reuse them instead of
	 * searching again.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		GifView gifView;
		ImageView avatarView;
		TextView nameView;

		ViewHolder(View itemView) {
			super(itemView);
			this.avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
			this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
			this.gifView = (GifView) itemView.findViewById(R.id.gif);
		}
	}

}
