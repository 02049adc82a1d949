/*
 * Connects a BigFamilyClanFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each required view by id in the source tree, casts it to the type of the
 * fragment's field and stores it there. On clickable views it installs a debouncing listener that
 * forwards each tap to the fragment's single onViewClicked(View) method. Every view that gets a
 * listener is also kept in this object's own fields, so unbind() can detach those listeners later.
 * unbind() undoes the binding exactly once: it nulls the fragment's view fields and removes each
 * listener, and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.scaleView.DynastyScaleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BigFamilyClanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind() runs, and the null check there relies on
   * that: null means the bindings are already cleared.
   */
  private BigFamilyClanFragment target;

  /**
   * Each of the 22 View fields from here down keeps a view that received a click listener in the
   * constructor. unbind() can then call setOnClickListener(null) on exactly those views and drop
   * them.
   */
  private View rlMyFamilyClanView;

  private View tvNameHotView;

  private View tvNameFamilyClanSortView;

  private View ivNameIconView;

  private View llFamilyInfoView;

  private View tvAddFamilyClanView;

  private View tvNameFamilyClanSortMoreView;

  private View tvNameTopicMoreView;

  private View tvJoinAndSignInView;

  private View tvManagerView;

  private View cvPubNewView;

  /**
   * From this field on, the views only receive a click listener and have no matching field on the
   * fragment. The reference kept here is the only handle to them that this class holds.
   */
  private View ivPreDynastyView;

  private View ivNextDynastyView;

  private View tvHistoryTodayView;

  private View tvPubTopicView;

  private View tvNewsView;

  private View tvTopicsView;

  private View tvZupuView;

  private View tvAddressBookView;

  private View ivMoreView;

  private View tvRlNameStoryMoreView;

  private View tvCreateFamilyClanView;

  /**
   * Must run on the main thread, because it touches views and sets listeners. source is the root
   * of the fragment's inflated layout, and every id looked up below must exist in it. Otherwise
   * ButterKnife's lookup throws at bind time, with the description string naming the field or
   * method.
   */
  @UiThread
  public BigFamilyClanFragment_ViewBinding(final BigFamilyClanFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener. Each of those
    // views is looked up once, and that same object is cast, stored and given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one call. If the layout element has a different
    // type, the failure happens here rather than at the fragment's first use of the field.
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_group_chat, "field 'rvGroupChat'", RecyclerView.class);
    // Bound as a TextView, so the layout element with id iv_dynasty must be a TextView or a
    // subclass of it, whatever the field's prefix suggests.
    target.ivDynasty = Utils.findRequiredViewAsType(source, R.id.iv_dynasty, "field 'ivDynasty'", TextView.class);
    target.rlDynasty = Utils.findRequiredViewAsType(source, R.id.rl_dynasty, "field 'rlDynasty'", RelativeLayout.class);
    target.dsvDynasty = Utils.findRequiredViewAsType(source, R.id.dsv_dynasty, "field 'dsvDynasty'", DynastyScaleView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", ImageView.class);
    target.tvMyFamilyClanCount = Utils.findRequiredViewAsType(source, R.id.tv_my_family_clan_count, "field 'tvMyFamilyClanCount'", TextView.class);
    target.llFamilyClanAvatar = Utils.findRequiredViewAsType(source, R.id.ll_family_clan_avatar, "field 'llFamilyClanAvatar'", LinearLayout.class);
    // Two-step form for a view that is both a field and a click target. findRequiredView fetches
    // it, and castView checks the type, so one object serves the field and the listener. The
    // description names both the field and the method, so a missing-id error points at both.
    view = Utils.findRequiredView(source, R.id.rl_my_family_clan, "field 'rlMyFamilyClan' and method 'onViewClicked'");
    target.rlMyFamilyClan = Utils.castView(view, R.id.rl_my_family_clan, "field 'rlMyFamilyClan'", RelativeLayout.class);
    rlMyFamilyClanView = view;
    // ButterKnife's DebouncingOnClickListener ignores a quick repeated click, so a double tap
    // reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all 22 click targets. The passed view v is the only thing that
        // tells the fragment which control was tapped.
        target.onViewClicked(v);
      }
    });
    target.ivHistoryToday = Utils.findRequiredViewAsType(source, R.id.iv_history_today, "field 'ivHistoryToday'", ImageView.class);
    target.tvHistoryTodayTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_today_title, "field 'tvHistoryTodayTitle'", TextView.class);
    // The same find, cast, remember and listen sequence repeats for every field that also takes
    // clicks. Only the id, the field and the cast type change.
    view = Utils.findRequiredView(source, R.id.tv_name_hot, "field 'tvNameHot' and method 'onViewClicked'");
    target.tvNameHot = Utils.castView(view, R.id.tv_name_hot, "field 'tvNameHot'", TextView.class);
    tvNameHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_family_clan_sort, "field 'tvNameFamilyClanSort' and method 'onViewClicked'");
    target.tvNameFamilyClanSort = Utils.castView(view, R.id.tv_name_family_clan_sort, "field 'tvNameFamilyClanSort'", TextView.class);
    tvNameFamilyClanSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvNameFamilyClanSort = Utils.findRequiredViewAsType(source, R.id.rv_name_family_clan_sort, "field 'rvNameFamilyClanSort'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_name_icon, "field 'ivNameIcon' and method 'onViewClicked'");
    target.ivNameIcon = Utils.castView(view, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
    ivNameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameSort = Utils.findRequiredViewAsType(source, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
    target.tvNamePopulation = Utils.findRequiredViewAsType(source, R.id.tv_name_population, "field 'tvNamePopulation'", TextView.class);
    target.ivImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'ivImgBg'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.rlHistoryToday = Utils.findRequiredViewAsType(source, R.id.rl_history_today, "field 'rlHistoryToday'", RelativeLayout.class);
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    // The field name and the layout id differ here. The description string names the field, so an
    // error message will not match the id text.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Plain findRequiredView with no cast, because the fragment declares this field as a bare
    // View.
    target.vHasNewNotice = Utils.findRequiredView(source, R.id.v_has_new_notice, "field 'vHasNewNotice'");
    view = Utils.findRequiredView(source, R.id.ll_family_info, "field 'llFamilyInfo' and method 'onViewClicked'");
    target.llFamilyInfo = Utils.castView(view, R.id.ll_family_info, "field 'llFamilyInfo'", LinearLayout.class);
    llFamilyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_family_clan, "field 'tvAddFamilyClan' and method 'onViewClicked'");
    target.tvAddFamilyClan = Utils.castView(view, R.id.tv_add_family_clan, "field 'tvAddFamilyClan'", TextView.class);
    tvAddFamilyClanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNameHotTitle = Utils.findRequiredViewAsType(source, R.id.rl_name_hot_title, "field 'rlNameHotTitle'", RelativeLayout.class);
    target.vpNameHot = Utils.findRequiredViewAsType(source, R.id.vp_name_hot, "field 'vpNameHot'", ViewPager.class);
    target.rlNameStory = Utils.findRequiredViewAsType(source, R.id.rl_name_story, "field 'rlNameStory'", RelativeLayout.class);
    target.rvNameStory = Utils.findRequiredViewAsType(source, R.id.rv_name_story, "field 'rvNameStory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_name_family_clan_sort_more, "field 'tvNameFamilyClanSortMore' and method 'onViewClicked'");
    target.tvNameFamilyClanSortMore = Utils.castView(view, R.id.tv_name_family_clan_sort_more, "field 'tvNameFamilyClanSortMore'", TextView.class);
    tvNameFamilyClanSortMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNameFamilyClanSort = Utils.findRequiredViewAsType(source, R.id.rl_name_family_clan_sort, "field 'rlNameFamilyClanSort'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name_topic_more, "field 'tvNameTopicMore' and method 'onViewClicked'");
    target.tvNameTopicMore = Utils.castView(view, R.id.tv_name_topic_more, "field 'tvNameTopicMore'", TextView.class);
    tvNameTopicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameTopic = Utils.findRequiredViewAsType(source, R.id.tv_name_topic, "field 'tvNameTopic'", TextView.class);
    target.tvNameStory = Utils.findRequiredViewAsType(source, R.id.tv_name_story, "field 'tvNameStory'", TextView.class);
    target.rlNameTopic = Utils.findRequiredViewAsType(source, R.id.rl_name_topic, "field 'rlNameTopic'", RelativeLayout.class);
    // Bound as the material AppBarLayout, so the layout must use that class or a subclass of it.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.tvNoFamilyClan = Utils.findRequiredViewAsType(source, R.id.tv_no_family_clan, "field 'tvNoFamilyClan'", TextView.class);
    target.rlCreateFamilyClan = Utils.findRequiredViewAsType(source, R.id.rl_create_family_clan, "field 'rlCreateFamilyClan'", RelativeLayout.class);
    target.rlPubTopic = Utils.findRequiredViewAsType(source, R.id.rl_pub_topic, "field 'rlPubTopic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_and_sign_in, "field 'tvJoinAndSignIn' and method 'onViewClicked'");
    target.tvJoinAndSignIn = Utils.castView(view, R.id.tv_join_and_sign_in, "field 'tvJoinAndSignIn'", TextView.class);
    tvJoinAndSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    // These indicator views, like vHasNewNotice, are bare View fields and need no cast.
    target.vNewsNew = Utils.findRequiredView(source, R.id.v_news_new, "field 'vNewsNew'");
    target.vTopicNew = Utils.findRequiredView(source, R.id.v_topic_new, "field 'vTopicNew'");
    target.vZupuNew = Utils.findRequiredView(source, R.id.v_zupu_new, "field 'vZupuNew'");
    target.vAddressBookNew = Utils.findRequiredView(source, R.id.v_address_book_new, "field 'vAddressBookNew'");
    target.vManagerNew = Utils.findRequiredView(source, R.id.v_manager_new, "field 'vManagerNew'");
    // The CardView cast means the layout element cv_pub_new must be a CardView or a subclass of
    // it.
    view = Utils.findRequiredView(source, R.id.cv_pub_new, "field 'cvPubNew' and method 'onViewClicked'");
    target.cvPubNew = Utils.castView(view, R.id.cv_pub_new, "field 'cvPubNew'", CardView.class);
    cvPubNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJoinFc = Utils.findRequiredViewAsType(source, R.id.iv_join_fc, "field 'ivJoinFc'", ImageView.class);
    // The description names only the method, since no fragment field receives this view. From here
    // to the end of the constructor, each click target is held only by the matching field of this
    // class.
    view = Utils.findRequiredView(source, R.id.iv_pre_dynasty, "method 'onViewClicked'");
    ivPreDynastyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_dynasty, "method 'onViewClicked'");
    ivNextDynastyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_today, "method 'onViewClicked'");
    tvHistoryTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pub_topic, "method 'onViewClicked'");
    tvPubTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onViewClicked'");
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topics, "method 'onViewClicked'");
    tvTopicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zupu, "method 'onViewClicked'");
    tvZupuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_book, "method 'onViewClicked'");
    tvAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rl_name_story_more, "method 'onViewClicked'");
    tvRlNameStoryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click target. It completes the 22 listeners that unbind() detaches one by one.
    view = Utils.findRequiredView(source, R.id.tv_create_family_clan, "method 'onViewClicked'");
    tvCreateFamilyClanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigFamilyClanFragment target = this.target;
    // A second unbind, or one after clearing, fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage-collected while the
    // fragment object lives on, for example after onDestroyView. Any fragment code that reads
    // these fields afterward sees null.
    target.rvGroupChat = null;
    target.ivDynasty = null;
    target.rlDynasty = null;
    target.dsvDynasty = null;
    target.rvFunction = null;
    target.ivMineAvatar = null;
    target.tvMyFamilyClanCount = null;
    target.llFamilyClanAvatar = null;
    target.rlMyFamilyClan = null;
    target.ivHistoryToday = null;
    target.tvHistoryTodayTitle = null;
    target.tvNameHot = null;
    target.tvNameFamilyClanSort = null;
    target.rvNameFamilyClanSort = null;
    target.ivNameIcon = null;
    target.tvNameSort = null;
    target.tvNamePopulation = null;
    target.ivImgBg = null;
    target.rlHeader = null;
    target.rlHistoryToday = null;
    target.llFunction = null;
    target.smartRefreshLayout = null;
    target.vHasNewNotice = null;
    target.llFamilyInfo = null;
    target.tvAddFamilyClan = null;
    target.rlNameHotTitle = null;
    target.vpNameHot = null;
    target.rlNameStory = null;
    target.rvNameStory = null;
    target.tvNameFamilyClanSortMore = null;
    target.rlNameFamilyClanSort = null;
    target.tvNameTopicMore = null;
    target.tvNameTopic = null;
    target.tvNameStory = null;
    target.rlNameTopic = null;
    target.appbarLayout = null;
    target.rvTopic = null;
    target.tvNoFamilyClan = null;
    target.rlCreateFamilyClan = null;
    target.rlPubTopic = null;
    target.tvJoinAndSignIn = null;
    target.tvManager = null;
    target.ivTopBg = null;
    target.vNewsNew = null;
    target.vTopicNew = null;
    target.vZupuNew = null;
    target.vAddressBookNew = null;
    target.vManagerNew = null;
    target.cvPubNew = null;
    target.ivJoinFc = null;

    // Each anonymous listener captured the final target, so removing it drops the view-to-fragment
    // reference, and then the stored view is released. Every registration made in the constructor
    // has one matching pair here, in the same order.
    rlMyFamilyClanView.setOnClickListener(null);
    rlMyFamilyClanView = null;
    tvNameHotView.setOnClickListener(null);
    tvNameHotView = null;
    tvNameFamilyClanSortView.setOnClickListener(null);
    tvNameFamilyClanSortView = null;
    ivNameIconView.setOnClickListener(null);
    ivNameIconView = null;
    llFamilyInfoView.setOnClickListener(null);
    llFamilyInfoView = null;
    tvAddFamilyClanView.setOnClickListener(null);
    tvAddFamilyClanView = null;
    tvNameFamilyClanSortMoreView.setOnClickListener(null);
    tvNameFamilyClanSortMoreView = null;
    tvNameTopicMoreView.setOnClickListener(null);
    tvNameTopicMoreView = null;
    tvJoinAndSignInView.setOnClickListener(null);
    tvJoinAndSignInView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    cvPubNewView.setOnClickListener(null);
    cvPubNewView = null;
    // These views are reachable only through this class's fields, so this is the only place their
    // listeners are removed.
    ivPreDynastyView.setOnClickListener(null);
    ivPreDynastyView = null;
    ivNextDynastyView.setOnClickListener(null);
    ivNextDynastyView = null;
    tvHistoryTodayView.setOnClickListener(null);
    tvHistoryTodayView = null;
    tvPubTopicView.setOnClickListener(null);
    tvPubTopicView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    tvTopicsView.setOnClickListener(null);
    tvTopicsView = null;
    tvZupuView.setOnClickListener(null);
    tvZupuView = null;
    tvAddressBookView.setOnClickListener(null);
    tvAddressBookView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvRlNameStoryMoreView.setOnClickListener(null);
    tvRlNameStoryMoreView = null;
    // A new clickable binding needs a field, a registration in the constructor and a matching pair
    // here. A field that is declared but never assigned would make its setOnClickListener(null)
    // call here throw NullPointerException.
    tvCreateFamilyClanView.setOnClickListener(null);
    tvCreateFamilyClanView = null;
  }
}
