/*
 * Shows one banner image and, when it is tapped, opens a screen chosen from the banner's link.
 * onCreate reads the "img", "url" and "token" arguments. onCreateView inflates the view and keeps
 * the image view. onActivityCreated runs after that, loads the image and attaches the click
 * handler. A link with "viewType" is split into a view type and an optional resource id that pick
 * a native screen. Any other link opens the web detail screen, with the access token appended for
 * own-site URLs. A result code of 100 from a launched screen sends the user to main page tab 2.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.utils.Utilities;

public class HomeBannerItemFragment extends Fragment {

  private String imageUrl;
  private String linkUrl;
  private String accessToken;
  private ImageView imageView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments all three fields stay null. A null link makes taps do nothing, because
    // TextUtils.isEmpty treats null as empty.
    if (getArguments() != null) {
      imageUrl = getArguments().getString("img");
      linkUrl = getArguments().getString("url");
      accessToken = getArguments().getString("token");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.item_vp_image, null);
    imageView = view.findViewById(R.id.item_image);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // imageView is already set here, since onCreateView runs before onActivityCreated.
    ImageLoadMnanger.INSTANCE.loadImage(imageView, imageUrl);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!TextUtils.isEmpty(linkUrl)) {
          if (linkUrl.contains("viewType")) {
            // Any failure in parsing is caught and ignored, so the tap silently does nothing. This
            // covers a substring index out of range and a non-numeric resource id passed to
            // parseInt or parseLong.
            try {
              String viewType;
              String resourceId;
              // For "x?viewType=18&id=7", indexOf("viewType") + 9 skips the eight letters and the
              // separator, and reading up to the first "&" gives "18". Everything after the last
              // "=" gives "7" as the resource id. Without "&", as in "x?viewType=20", everything
              // after the first "=" is the view type and the resource id is empty.
              if (linkUrl.contains("&")) {
                viewType = linkUrl.substring(linkUrl.indexOf("viewType") + 9, linkUrl.indexOf("&"));
                resourceId = linkUrl.substring(linkUrl.lastIndexOf("=") + 1, linkUrl.length());
              } else {
                viewType = linkUrl.substring(linkUrl.indexOf("=") + 1, linkUrl.length());
                resourceId = "";
              }
              // Types 18 and 19 open a specific clan or topic when an id is present and fall back
              // to main page tab 2 otherwise. Any type not matched below is ignored.
              if ("18".equals(viewType)) {
                if (!TextUtils.isEmpty(resourceId)) {
                  // Launched for a result with request code 101, so a result code of 100 can
                  // redirect to the main page.
                  startActivityForResult(new Intent(getContext(), FamilyClanMainPageActivity.class)
                      .putExtra("family_id", Integer.parseInt(resourceId)), 101);
                } else {
                  startActivity(new Intent(getContext(), MainActivity.class)
                      .putExtra("main_page", 2));
                }
              } else if ("19".equals(viewType)) {
                if (!TextUtils.isEmpty(resourceId)) {
                  // The topic id is parsed as a long, unlike the int family id, and the request
                  // code is 203.
                  startActivityForResult(new Intent(getContext(), TopicDetailActivity.class)
                      .putExtra("topic_id", Long.parseLong(resourceId)), 203);
                } else {
                  startActivity(new Intent(getContext(), MainActivity.class)
                      .putExtra("main_page", 2));
                }
              } else if ("14".equals(viewType) || "15".equals(viewType)) {
                startActivity(new Intent(getContext(), NewTreeGameActivity.class));
              } else if ("20".equals(viewType)) {
                startActivity(new Intent(getContext(), MainSearchActivity.class));
              } else if ("26".equals(viewType)) {
                startActivity(new Intent(getContext(), RemindActivity.class));
              }
            } catch (Exception e) {

            }
          } else if (linkUrl.contains("?")) {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                .putExtra("url", linkUrl + (Utilities.isOwnSiteUrl(linkUrl) ? "&access_token=" + accessToken : "")));
          } else {
            startActivity(new Intent(getContext(), JiBaiH5DetailActivity.class)
                .putExtra("url", linkUrl + (Utilities.isOwnSiteUrl(linkUrl) ? "?access_token=" + accessToken : "")));
          }
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked, so a result of 100 from either the clan or the topic screen
    // leads to the same redirect.
    if (resultCode == 100) {
      startActivity(new Intent(getContext(), MainActivity.class)
          .putExtra("main_page", 2));
    }
  }
}
