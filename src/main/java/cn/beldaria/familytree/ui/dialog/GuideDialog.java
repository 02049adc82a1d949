/*
 * Shows a full-screen guide dialog with four picture tiles, a create button and a cancel icon. A
 * tile click passes a fixed label string to the ClickItem set through setClickItem, and the create
 * button passes an empty string. Only the cancel icon dismisses the dialog. show first removes any
 * earlier add of this fragment, then shows it again.
 */
package cn.beldaria.familytree.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class GuideDialog extends DialogFragment {
    @BindView(R.id.iv_cancer)
    ImageView ivCancer;
    @BindView(R.id.iv_family_album)
    CircleImageView ivFamilyAlbum;
    @BindView(R.id.iv_new_year)
    CircleImageView ivNewYear;
    @BindView(R.id.iv_growth)
    CircleImageView ivGrowth;
    @BindView(R.id.iv_vacation)
    CircleImageView ivVacation;
    @BindView(R.id.bt_more_create)
    Button btMoreCreate;
    Unbinder unbinder;

    /**
     * Must be set through setClickItem before any tile or the create button is tapped, because
     * onClick calls it without a null check.
     */
    private ClickItem clickItem;

    public interface ClickItem {
        void onItemClick(String type);
    }

    /**
     * Starts with an empty arguments bundle; nothing in this class reads it.
     */
    public static GuideDialog newInstance() {
        Bundle args = new Bundle();
        GuideDialog fragment = new GuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_guide_page, container, false);
        // getDialog() is non-null here because the dialog has already been created by the time
        // onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置dialog样式，全屏展示
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set here because the dialog is built after onCreate, so the fullscreen
        // theme is applied when it is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sets the window's layout size to the width and height already in its own attributes.
        getDialog().getWindow().setLayout(getDialog().getWindow().getAttributes().width, getDialog().getWindow().getAttributes().height);
    }


    @OnClick({R.id.iv_cancer, R.id.iv_family_album, R.id.iv_new_year, R.id.iv_growth, R.id.iv_vacation, R.id.bt_more_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancer:
                dismiss();
                break;
            case R.id.iv_family_album:
                // Tile clicks leave the dialog open; closing it is up to the receiver or the
                // cancel icon.
                clickItem.onItemClick("全家福相册");
                break;
            case R.id.iv_new_year:
                clickItem.onItemClick("家庭生日聚会");
                break;
            case R.id.iv_growth:
                clickItem.onItemClick("宝贝成长记录");
                break;
            case R.id.iv_vacation:
                clickItem.onItemClick("家庭出游留念");
                break;
            case R.id.bt_more_create:
                // The create button sends an empty type, which sets it apart from the four tile
                // labels.
                clickItem.onItemClick("");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and listeners; after this, the view fields are null.
        unbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment first lets show be called again on an instance that was already
        // added. Any exception, such as one raised after state has been saved, is printed and
        // swallowed, so the dialog may not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
