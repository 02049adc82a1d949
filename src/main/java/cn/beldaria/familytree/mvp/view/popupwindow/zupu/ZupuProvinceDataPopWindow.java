/*
 * Shows a pop-up at the top of the screen with one province's figures: population, then either a
 * genealogy-book count or a clan-member count, plus an avatar, a title image and a news line that
 * changes every five seconds. showProvinceData fills the views and starts a background thread
 * running run(). That thread sleeps, then posts showNextEntry back to the UI thread through
 * tvProvince, and showNextEntry steps entryIndex through the shared entries list. The thread stops
 * once the window is no longer showing or a newer thread has replaced it in rotationThread.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.mvp.model.homePage.ZupuMapEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZupuProvinceDataPopWindow extends SdkTopPop implements Runnable {

    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.iv_province_data_avatar)
    ImageView ivProvinceDataAvatar;
    @BindView(R.id.tv_province_data_text)
    TextView tvProvinceDataText;
    @BindView(R.id.tv_province_data)
    TextView tvProvinceData;
    @BindView(R.id.tv_zongqin_data)
    TextView tvZongqinData;
    @BindView(R.id.tv_province_zupu_count)
    TextView tvProvinceZupuCount;
    @BindView(R.id.cmsv)
    ImageView cmsv;
    @BindView(R.id.ll_zupu_count)
    LinearLayout llZupuCount;
    /**
     * Filled only by the first showProvinceData call that finds it null or empty; later calls keep
     * that first list.
     */
    private List<SysMsgSquareEntity> entries;
    /**
     * Position of the next entry to show. It may reach entries.size(), and the next showNextEntry
     * call wraps it back to 0.
     */
    private int entryIndex=0;
    /**
     * Volatile so the rotation thread sees a replacement written from the UI thread. A thread
     * whose own reference no longer matches this field ends its loop.
     */
    private volatile Thread rotationThread;
    public ZupuProvinceDataPopWindow(Context context) {
        setLayout(context, R.layout.pop_zupu_province_data);
        // The font file is looked up by the MD5 of its URL plus .otf. When the file is not on
        // disk, tvProvince keeps its default typeface.
        String localPath = LocalConstant.fileDir + Md5Util.md5(Constants.fontUrl) + ".otf";
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                Typeface mytype=Typeface.createFromFile(file);
                //绑定字体
                tvProvince.setTypeface(mytype);
            }
        }

    }

    private void showNextEntry(){
        try {
            if (entries == null || entries.size() == 0) return;
            // Wraps the index: with 3 entries the shown order is 0, 1, 2, 0, 1, and so on.
            if (entryIndex >= entries.size()) {
                entryIndex = 0;
            }
            SysMsgSquareEntity entry = entries.get(entryIndex);
            // Content is HTML; fromHtml and toString reduce it to plain text, which is appended
            // straight after the title with no separator.
            Spanned spannedB = Html.fromHtml(entry.getContent());
            String content=spannedB.toString();
            String html=entry.getTitle() + content;
            tvProvinceDataText.setText(html);
            entryIndex++;
        }catch (Exception e){
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
    }

    private String address="";
    public void showProvinceData(View parent, ZupuMapEntity data, List<SysMsgSquareEntity> newsEntries,String iconUrl, String cmsvRes){
        if(entries==null||entries.size()==0){
            entries=new ArrayList<>();
            entries.addAll(newsEntries) ;
        }
        // Everything below runs only when the window is closed, so a call while it is showing
        // changes nothing on screen.
        if (!isShowing()){
            showAtLocation(parent, Gravity.TOP,0, 0);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivProvinceDataAvatar,iconUrl);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(cmsv,cmsvRes);
            showNextEntry();

            int zptotal=0;
            // A missing or non-numeric zptotal leaves zptotal at 0, which selects the clan-member
            // branch.
            try {
                zptotal=Integer.parseInt(data.getZptotal());
            }catch (Exception e){
                e.printStackTrace();
            }
            tvProvinceData.setText( data.getPop()+ " 万人口");
            // Example: zptotal "12" shows "12 册族谱" with the tappable count row; "0" shows the
            // friend count instead and hides that row.
            if(zptotal>0){
                tvProvinceZupuCount.setText( data.getZptotal()+ " 册族谱");
                tvZongqinData.setVisibility(View.GONE);
                llZupuCount.setVisibility(View.VISIBLE);
            }else {
                tvZongqinData.setText( data.getFriend()+ " 名宗亲");
                tvZongqinData.setVisibility(View.VISIBLE);
                llZupuCount.setVisibility(View.GONE);
            }
            // Kept for the search screen opened from the count row.
            address=data.getName().getName();
            tvProvince.setText("华夏族谱分布-\n"+data.getName().getFullName());
            // Each show starts a new thread, and assigning it here makes any earlier rotation
            // thread drop out at its next check.
            rotationThread = new Thread(this);
            rotationThread.start();
        }
    }

    @Override
    public void run() {

      final Thread self = Thread.currentThread();
      // The condition is re-checked only after each 5 s sleep, so after dismissal or replacement
      // the thread can live up to one more interval.
      try {  while (isShowing() && self == rotationThread) {
            Thread.sleep(5000);
            tvProvince.post(() -> {
                // Checked again on the UI thread, because the thread may have been replaced
                // between posting and running.
                if (self == rotationThread) {
                    showNextEntry();
                }
            });
        }
            LogHelper.getInstance().log("show:"+isShowing());
      }catch (InterruptedException e) {
            // sneakyThrow rethrows the InterruptedException unchanged, while run() keeps its
            // signature that declares no checked exceptions.
            throw sneakyThrow(e);
          }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @OnClick({R.id.iv_dismiss,R.id.ll_zupu_count})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.iv_dismiss){
            dismiss();
        }else if(view.getId()==R.id.ll_zupu_count){
            dismiss();
            // The close button only dismisses. The count row dismisses, then opens the search
            // screen with the province name saved in showProvinceData; context comes from
            // SdkTopPop.
            context.startActivity(new Intent(context, ZupuSearchActivity.class).putExtra("address",address));
        }
    }
}
