/*
 * Shows a full-screen popup at the top of the screen that lists new-activity notices for one
 * family, built from a FamilyBean's counters and displayed through FamilyTreePubNewAdapter. show
 * keeps the bean and fills the adapter only when the popup is not already visible. A tap on a
 * notice closes the popup and opens the matching page. It then has the presenter mark that
 * category read with code "1", "2" or "3" and zeroes the matching counter on the kept bean. The
 * cancel icon just closes it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.homePage.FamilyContract;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFamilyActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyTree.FamilyTreePubNewAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class FamilyTreePubNewWindow extends SdkTopPop implements BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;

    private Context context;
    private FamilyTreePubNewAdapter adapter;
    private FamilyContract.PresenterImpl presenter;
    private int familyId;
    private FamilyBean familyBean;

    public FamilyTreePubNewWindow(final Context context, int familyId, FamilyContract.PresenterImpl presenter) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_family_tree_dynamic, null);
        // Binding assigns rvDynamic from the inflated view, so it must run before the adapter is
        // attached below.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.context = context;
        setClippingEnabled(false);

        this.familyId=familyId;
        this.presenter=presenter;

        adapter=new FamilyTreePubNewAdapter(context,this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        rvDynamic.setAdapter(adapter);
        rvDynamic.setLayoutManager(layoutManager);

    }
    public void show(View rootView,FamilyBean bean){

        // This is stored even when the popup is already showing, so a repeat call swaps the bean
        // that onItemClick updates but keeps the list built from the earlier bean.
        familyBean=bean;

        if(!isShowing()){



            adapter.setUploadPath(bean.getAvatar());
            adapter.setGender(bean.getGender());
            // The family id is passed straight through as the adapter's view type.
            adapter.setViewType(familyId);
            showAtLocation(rootView, Gravity.TOP, 0, 0);

            // Notices are added in a fixed order (dynamic, photo, reminder) and only for counters
            // above zero; with all three at zero the popup still shows an empty list.
            List<String> items=new ArrayList<>();

            if(bean.getHasDynamic()>0){
                items.add("更新一条家庭动态");
            }
            if(bean.getHasPhoto()>0){
                items.add("上传了新照片");
            }
            if(bean.getHasRemind()>0){
                items.add("创建了新的家庭日历");
            }
            adapter.setItems(items);

        }
    }



    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // The id check always matches here, because only iv_cancel is bound to this handler.
        int i = view.getId();
        if (i == R.id.iv_cancel) {
            dismiss();

        }
    }

    // Opens the page matching the clicked notice and marks that notice as read
    @Override
    public void onItemClick(String tag, int position) {
        dismiss();
        // The label is matched by substring: each label added in show contains exactly one of the
        // three checked fragments, so it hits one branch, and any other text only closes the
        // popup.
        String str=adapter.getItem2(position);
        if(str.contains("家庭动态")){
            // Besides the family id, the main page gets page index 1.
            context.startActivity(new Intent(context, MainActivity.class).putExtra("main_page",1).putExtra("id",familyId));
            presenter.markNewRead(familyId,"1");
            // Clearing the counter on the shared bean keeps this notice out of the next show call,
            // provided the caller passes the same bean again.
            familyBean.setHasDynamic(0);
        }else if(str.contains("照片")){
            context.startActivity(new Intent(context, AlbumFamilyActivity.class).putExtra("id",familyId));
            presenter.markNewRead(familyId,"2");
            familyBean.setHasPhoto(0);
        }else if(str.contains("家庭日历")){
            context.startActivity(new Intent(context, FamilyMemorialDayActivity.class).putExtra("id",familyId));
            presenter.markNewRead(familyId,"3");
            familyBean.setHasRemind(0);
        }
    }
}
