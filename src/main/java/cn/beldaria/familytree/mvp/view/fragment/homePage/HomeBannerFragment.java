/*
 * Shows one banner ad as a rounded image and turns a tap on it into navigation. The owner hands in
 * the ad through setAdEntity. initData then loads its image, and onViewClicked reads its url to
 * pick either a native screen, chosen by the number after viewType, or the in-app web page. While
 * no ad is set, nothing is loaded and taps do nothing.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.mvp.base.BaseFragment;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.RoundImageView;

public class HomeBannerFragment extends BaseFragment {
    /**
     * Null until setAdEntity is called; initData and onViewClicked both return early while it is
     * null.
     */
    private AdeEntity adEntity;

    @BindView(R.id.iv_img)
    RoundImageView ivImg;

    @Override
    protected void initData() {
        if (adEntity==null){
            return;
        }
        ImageLoadMnanger.INSTANCE.loadImage(ivImg, R.drawable.bg_default_list,R.drawable.bg_default_list, adEntity.getImg());
    }

    @Override
    protected void initView(View inflate ) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_banner;
    }

    public void setAdEntity(AdeEntity adEntity) {
        this.adEntity = adEntity;
    }

    @OnClick(R.id.iv_img)
    public void onViewClicked() {
        if (adEntity == null) {
            return;
        }
        // The url either carries a viewType (and optionally an id as its last value) for a native page,
        // or is opened as a web page, with the access token appended only on the app's own web sites
        String url = adEntity.getUrl();
        if (!TextUtils.isEmpty(url)){
            if (url.contains("viewType")){
                try {
                    String type = "";
                    String id = "";
                    if (url.contains("&")){
                        // The 9 skips the text "viewType=", so the type is what lies between it
                        // and the first "&", and the id is everything after the last "=". For
                        // example "page?viewType=19&topicId=42" gives type "19" and id "42".
                        type = url.substring(url.indexOf("viewType") + 9, url.indexOf("&"));
                        id = url.substring(url.lastIndexOf("=") + 1, url.length());
                    }else {
                        // Without "&" only a type is read, taken from after the first "=", so
                        // "page?viewType=26" gives "26" and leaves id empty.
                        type = url.substring(url.indexOf("=") + 1, url.length());
                    }

                    // Types 18 and 19 open a detail page when an id came with the url, and
                    // otherwise fall back to MainActivity with main_page 2. A type that matches no
                    // branch below opens nothing.
                    if ("18".equals(type)){
                        if (!TextUtils.isEmpty(id)){
                            startActivityForResult(new Intent(getContext(), FamilyClanMainPageActivity.class)
                            .putExtra("family_id", Integer.parseInt(id)), 101);
                        }else {
                            startActivity(new Intent(getContext(), MainActivity.class).putExtra("main_page", 2));
                        }
                    }else if ("19".equals(type)){
                        if (!TextUtils.isEmpty(id)){
                            startActivityForResult(new Intent(getContext(), TopicDetailActivity.class)
                                    .putExtra("topic_id", Long.parseLong(id)), 203);
                        }else {
                            startActivity(new Intent(getContext(), MainActivity.class).putExtra("main_page", 2));
                        }
                    }else if ("14".equals(type) || "15".equals(type)){
                        startActivity(new Intent(getContext(), NewTreeGameActivity.class));
                    }else if ("20".equals(type) || "88".equals(type)){
                        startActivity(new Intent(getContext(), MainSearchActivity.class));
                    }else if ("26".equals(type)){
                        startActivity(new Intent(getContext(), RemindActivity.class));
                    }

                }catch (Exception e){
                    // Parse failures land here and are only logged, so the tap is ignored.
                    // Examples are a non-numeric id, or a url whose "&" comes before viewType,
                    // which makes the substring end fall before its start.
                    e.printStackTrace();
                }
            }else if(url.contains("?")){
                // A url that already holds "?" gets the token joined with "&", so "page?a=1"
                // becomes "page?a=1&access_token=..." when isOwnSiteUrl accepts it, and is passed
                // on unchanged otherwise.
                startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "&access_token=" + spConstant.getAccessToken() : "")));
            } else{
                // Without a query string, the token starts one with "?".
                startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class).putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "?access_token=" + spConstant.getAccessToken() : "")));
            }



        }
    }
}
