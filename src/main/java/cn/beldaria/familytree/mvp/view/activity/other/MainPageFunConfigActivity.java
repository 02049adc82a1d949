/*
 * Lets the user choose which function entries appear on the home page, and opens the screen behind
 * any entry that is tapped. Loading starts in initView, and the presenter answers through
 * onHomeTabsLoaded. That method splits the received entries into a shown list and a hidden list
 * and hands both to refreshTabs for the two drag grids. The add and delete callbacks then move
 * entries between those two lists in place. The right toolbar button first puts both grids into
 * edit mode; its second press writes the shown IDs to preferences and closes the screen.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.homePage.MainRecommendContract;
import cn.beldaria.familytree.mvp.model.family.FamilySignStatusEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.NameSourceEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.MainRecommendPresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiarySquareActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.HallOfFrameActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueActivity;
import cn.beldaria.familytree.mvp.view.activity.zupu.ChinaZupuBankActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.view.common.DragGridView.draggridview.DragAdapter;
import cn.beldaria.familytree.view.common.DragGridView.draggridview.DragAddAdapter;
import cn.beldaria.familytree.view.common.DragGridView.draggridview.DragGridView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainPageFunConfigActivity extends BaseMvpActivity<MainRecommendContract.PresenterImpl>
		implements MainRecommendContract.ViewImpl, DragAdapter.TabsDelCallBack,
		DragAddAdapter.TabsAddCallBack {
	@BindView(R.id.right_tv)
	TextView tvRight;
	@BindView(R.id.pop_tabs_dragview)
	DragGridView mDragTabs;
	@BindView(R.id.pop_tabs_rv)
	DragGridView mTabsRv;
	/**
	 * Shown entries in display order. Both lists are refilled in place with clear and addAll
	 * rather than reassigned, so the list objects given to the adapters when they are built remain
	 * the ones being changed.
	 */
	private List<HomeTabEntity> homeTabs = new ArrayList<>();
	private List<HomeTabEntity> hiddenTabs = new ArrayList<>();
	private DragAdapter dragAdapter;
	private DragAddAdapter dragAddAdapter;
	/**
	 * Upper bound checked by onItemAdd and also the minimum count needed before saving; a first
	 * load with no saved choice takes one fewer, leaving room for the entry appended afterwards.
	 */
	private int maxTabCount = 5;
	
	@Override
	public boolean isLightStatusBar() {
		return false;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.pop_hometabs;
	}
	
	@Override
	protected MainRecommendContract.PresenterImpl createPresenter() {
		return new MainRecommendPresenter(this, this);
	}
	
	@Override
	protected void handleMessage(Message msg) {
	
	}
	
	@Override
	protected void initView() {
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("编辑");
		// Only the loading indicator and the request happen here; the grids stay empty until
		// onHomeTabsLoaded arrives and hides the indicator, or onRequestFailed closes the screen.
		showLoading();
		getPresenter().loadHomeTabs();
	}
	
	@Override
	protected void initListener() {
	}
	
	@Override
	protected void initData() {
	
	}
	
	/**
	 * Copies both lists into the fields, then binds the grids or refreshes them. The hidden grid
	 * gets an adapter only once its list is non-empty, so dragAddAdapter can be null while
	 * dragAdapter is set; this method, onItemAdd and onItemDelete each check it and create it on
	 * demand.
	 */
	public void refreshTabs(List<HomeTabEntity> homeTabs, List<HomeTabEntity>
			hiddenTabs) {
		if (dragAdapter == null) {
			this.homeTabs.clear();
			this.hiddenTabs.clear();
			this.homeTabs.addAll(homeTabs);
			this.hiddenTabs.addAll(hiddenTabs);
			dragAdapter = new DragAdapter(this, this.homeTabs, this);
			mDragTabs.setAdapter(dragAdapter);
			if (this.hiddenTabs.size() > 0) {
				dragAddAdapter = new DragAddAdapter(this, this.hiddenTabs, this);
				mTabsRv.setAdapter(dragAddAdapter);
			}
		} else {
			this.homeTabs.clear();
			this.hiddenTabs.clear();
			this.homeTabs.addAll(homeTabs);
			this.hiddenTabs.addAll(hiddenTabs);
			dragAdapter.notifyDataSetChanged();
			if (dragAddAdapter != null) {
				dragAddAdapter.notifyDataSetChanged();
			} else if (this.hiddenTabs.size() > 0) {
				dragAddAdapter = new DragAddAdapter(this, this.hiddenTabs, this);
				mTabsRv.setAdapter(dragAddAdapter);
			}
		}
	}
	
	@Override
	public void onTopicTypesLoaded(DictListEntity dictListEntity) {
	
	}
	
	@Override
	public void onSignStatusLoaded(FamilySignStatusEntity familySignStatusEntity) {
	
	}
	
	@Override
	public void onBannersLoaded(List<AdeEntity> adeEntities) {
	
	}
	
	@Override
	public void onNameSourceLoaded(NameSourceEntity nameSourceEntity) {
	
	}
	
	@Override
	public void onContactsLoaded(ContactListEntity contactListEntity) {
	
	}
	
	@Override
	public void onTopicsLoaded(TopicListEntity topicListEntity) {
	
	}
	
	@Override
	public void onDynamicLoaded(SysMsgSquareListEntity sysMsgSquareListEntity,
	                               String periodId) {
	
	}
	
	@Override
	public void onRequestFailed(String msg) {
		super.onRequestFailed(msg);
		// With no tab data to edit, a failed request closes the screen after the base class has
		// handled the message.
		finish();
	}
	
	@Override
	public void onHomeTabsLoaded(List<HomeTabEntity> list) {
		hideLoading();
		this.homeTabs.clear();
		this.hiddenTabs.clear();
		
		// When Constants.isDebug is set, entries with the listed code or IDs are removed from the
		// received list itself. The index steps back after each removal so the element that shifts
		// into slot i is still checked: removing at i=2 from five entries moves the old fourth
		// entry to index 2, which the next pass visits.
		if (Constants.isDebug) {
			for (int i = 0; i < list.size(); i++) {
				HomeTabEntity homeTabEntity = list.get(i);
				LogHelper.getInstance().log(homeTabEntity.toString());
				if (homeTabEntity.getCode() == 9 ||
						homeTabEntity.getId() == 10045 || homeTabEntity.getId() == 10037) {
					list.remove(i);
					i--;
				}
			}
		}
		List<HomeTabEntity> homeTabs = new ArrayList<>();
		String tabIDs = spConstant.getMainPageFunction();
		// With no saved choice, the first min(size, maxTabCount - 1) entries are shown, e.g. four
		// of twelve received, or all three when only three arrive.
		if (TextUtils.isEmpty(tabIDs)) {
			homeTabs.addAll(list.subList(0, Math.min(list.size(), maxTabCount - 1)));
		} else {
			// Saved IDs are matched in their saved order, which becomes the display order. Each ID
			// adds every received entry that carries it; a piece that is not a number is printed
			// by the catch and skipped; an ID no longer received adds nothing.
			String[] tabs = tabIDs.split(",");
			for (String tab : tabs) {
				try {
					int tabID = Integer.parseInt(tab);
					for (int i = 0; i < list.size(); i++) {
						HomeTabEntity homeTabEntity = list.get(i);
						if (tabID == homeTabEntity.getId()) {
							homeTabs.add(homeTabEntity);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//id 为 10040 的入口始终放在首页
		for (int i = 0; i < list.size(); i++) {
			HomeTabEntity tab = list.get(i);
			if (tab.getId() == 10040) {
				homeTabs.add(tab);
			}
		}
		List<HomeTabEntity> hiddenTabs = new ArrayList<>();
		boolean sameId = false;
		// Every received entry whose ID matches none of the shown entries goes to the hidden list,
		// keeping the received order.
		for (int i = 0; i < list.size(); i++) {
			HomeTabEntity tab = list.get(i);
			boolean isHomeTab = false;
			for (HomeTabEntity homeTab : homeTabs) {
				sameId = homeTab.getId() == tab.getId();
				if (sameId) {
					isHomeTab = true;
					break;
				}
			}
			if (!isHomeTab) {
				hiddenTabs.add(tab);
			}
		}
		// refreshTabs copies these local lists into the fields, so the later add and delete
		// callbacks work on the fields.
		refreshTabs(homeTabs, hiddenTabs);
	}
	
	@Override
	public void onItemAdd(int index, HomeTabEntity data) {
		// index is the entry's position in hiddenTabs. When the shown list holds exactly
		// maxTabCount entries, the add is refused with a toast. Otherwise the insert at size - 1
		// keeps the last entry last: shown [A, B, C, X] plus D gives [A, B, C, D, X].
		if (homeTabs.size() == maxTabCount) {
			showToast("首页展示应用已满，如需更换请先删除");
			return;
		}
		//倒数第二个位置加入
		homeTabs.add(homeTabs.size() - 1, data);
		hiddenTabs.remove(index);
		dragAdapter.notifyDataSetChanged();
		if (dragAddAdapter != null) {
			dragAddAdapter.notifyDataSetChanged();
		} else if (hiddenTabs.size() > 0) {
			dragAddAdapter = new DragAddAdapter(this, hiddenTabs, this);
			mTabsRv.setAdapter(dragAddAdapter);
		}
	}
	
	@Override
	public void onItemDelete(int index, HomeTabEntity data) {
		// A delete is refused when the shown grid reports fewer than two entries. Otherwise the
		// entry is appended to the hidden list before it is removed from the shown list by index,
		// and both grids are refreshed.
		if (dragAdapter.getCount() >= 2) {
			hiddenTabs.add(data);
			try {
				homeTabs.remove(index);
				if (dragAddAdapter != null) {
					dragAddAdapter.notifyDataSetChanged();
				} else if (hiddenTabs.size() > 0) {
					dragAddAdapter = new DragAddAdapter(this, hiddenTabs, this);
					mTabsRv.setAdapter(dragAddAdapter);
				}
				dragAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showShortToast(this, "");
		}
	}
	
	@OnClick({R.id.toolbar_back_view, R.id.right_tv})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toolbar_back_view:
				finish();
				break;
			case R.id.right_tv:
				// The button's own label holds the mode. The edit label switches both grids into
				// edit mode and relabels the button; any other label is treated as save.
				if (tvRight.getText().toString().equals("编辑")) {
					tvRight.setText("保存");
					dragAdapter.setEditMode(true);
					if (dragAddAdapter != null) {
						dragAddAdapter.setEditMode(true);
					}
				} else {
					//保存首页显示的tabids
					StringBuilder ids = new StringBuilder();
					// Saving needs at least maxTabCount shown entries. The 10040 entry is left out
					// of the saved string because onHomeTabsLoaded appends it on every load, e.g.
					// shown IDs 3, 7, 12, 20 and 10040 are saved as "3,7,12,20".
					if (homeTabs.size() < maxTabCount) {
						showToast("首页展示应用不足五个！");
						return;
					}
					for (HomeTabEntity tab : homeTabs) {
						if (tab.getId() == 10040) {
							continue;
						}
						ids.append(tab.getId()).append(",");
					}
					// The trailing comma is removed only when something was appended; if nothing
					// was, the stored value stays unchanged, but the screen still closes.
					if (!TextUtils.isEmpty(ids.toString())) {
						ids.deleteCharAt(ids.length() - 1);
						spConstant.setMainPageFunction(ids.toString());
					}
					finish();
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onItemClick(int index, HomeTabEntity entity) {
		// Dispatches on the entry's code. Many cases record an analytics event, and some also
		// report the click through the presenter with the user's name before opening a screen.
		// Codes 15 and 33 do nothing, and code 14 only records the click.
		switch (entity.getCode()) {
			case 18:
				startActivity(new Intent(this, FamilyClanActivity.class));
				break;
			case 88:
				//大集合搜索
				startActivity(new Intent(this, BigSearchActivity.class));
				break;
			case 58:
				MobclickAgent.onEvent(this, "click_huace");
				startActivity(new Intent(this, ForeverFileListActivity.class));
				break;
			case 15:
				break;
			case 31:
				//灵币
				MobclickAgent.onEvent(this, "click_lingbi");
				getPresenter().reportAction("click_lingbi", "", "", "", spConstant.getName());
				Utilities.openActivity(this, TaskActivity.class);
				break;
			case 30:
				//推广
				MobclickAgent.onEvent(this, "click_tuiguang");
				getPresenter().reportAction("click_tuiguang", "", "", "", spConstant.getName());
				// Unlike code 8, this opens the poster screen with the extra from=main.
				startActivity(new Intent(this, PosterActivity.class).putExtra("from",
						"main"));
				break;
			case 9:
				//祭拜
				MobclickAgent.onEvent(this, "click_jibai");
				getPresenter().reportAction("click_jibai", "", "", "", spConstant.getName());
				// The access token (on the app's own web sites only) is concatenated directly onto the tab's URL with no separator,
				// so the URL must already end where the token value goes.
				String url = entity.getUrl();
				String token = spConstant.getAccessToken();
				Utilities.openActivityWithString(this, JiBaiH5DetailActivity.class,
						"url", url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? token : ""));
				break;
			case 8:
				//海报
				startActivity(new Intent(this, PosterActivity.class));
				break;
			case 10:
				//中华族谱馆
				MobclickAgent.onEvent(this, "click_zupu");
				getPresenter().reportAction("click_zupu", "", "", "", spConstant.getName());
				startActivity(new Intent(this, ChinaZupuBankActivity.class));
				break;
			case 6:
				//钱包
				startActivity(new Intent(this, NewWalletActivity.class));
				break;
			case 14:
				//摇钱树
				MobclickAgent.onEvent(this, "click_yaoqianshu");
				getPresenter().reportAction("click_yaoqianshu", "", "", "", spConstant.getName());
				break;
			case 7:
				MobclickAgent.onEvent(this, "click_huiyuan");
				getPresenter().reportAction("click_huiyuan", "", "", "", spConstant.getName());
				IntentConstant.startVipDetail(this);
				break;
			case 16:
				//中华族谱馆
				MobclickAgent.onEvent(this, "click_zupu");
				// Opens the same web page screen as code 9 with the same token rule, but sends no
				// presenter report.
				String zupu = entity.getUrl();
				String zupuToken = spConstant.getAccessToken();
				Utilities.openActivityWithString(this, JiBaiH5DetailActivity.class,
						"url", zupu + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(zupu) ? zupuToken : ""));
				break;
			case 22:
				//家庭相册
				MobclickAgent.onEvent(this, "click_jiatingxiangce");
				getPresenter().reportAction("click_jiatingxiangce", "", "", "", spConstant.getName());
				startActivity(new Intent(this, AlbumMineActivity.class));
				break;
			case 26:
				// 生日提醒
				MobclickAgent.onEvent(this, "click_shengritixing");
				getPresenter().reportAction("click_shengritixing", "", "", "", spConstant.getName());
				startActivity(new Intent(this, RemindActivity.class));
				break;
			case 100:
			case 41:
				// Codes 100 and 41 share this branch and pass a fixed family_name value, whereas
				// code 101 passes the user's stored family name.
				startActivity(new Intent(this, HallOfFrameActivity.class).putExtra(
						"family_name", "姓"));
				break;
			case 33:
				break;
			case 101:
				// 历史上的今天
				startActivity(new Intent(this, HistoryTodayActivity.class).putExtra
						("family_name", spConstant.getFamilyName()));
				break;
			case 5://浏览者
				startActivity(new Intent(this, VistorActivity.class));
				break;
			case 2://家谱
				startActivity(new Intent(this, FamilyTreeActivity.class));
				break;
			case 59:
				//日记
				startActivity(new Intent(this, DiarySquareActivity.class));
				break;
			case 52:
				//号码本
				startActivity(new Intent(this, ContactActivity.class));
				break;
			default:
				// Unknown codes fall back to the entry's name. The first name check opens its own
				// screen, and the other known names only record the click. After that, any entry
				// with a URL also opens the web page below, including one that already opened its
				// own screen.
				if ("国学古籍".equals(entity.getName())) {
					MobclickAgent.onEvent(this, "click_guoxueguji");
					startActivity(new Intent(this, GuoxueActivity.class));
				} else {
					switch (entity.getName()) {
						case "老黄历":
							MobclickAgent.onEvent(this, "click_laohuangli");
							getPresenter().reportAction("click_laohuangli", "", "", "", spConstant.getName());
							break;
						case "周公解梦":
							MobclickAgent.onEvent(this, "click_zhougongjiemeng");
							getPresenter().reportAction("click_zhougongjiemeng", "", "", "", spConstant.getName());
							break;
						case "取名测名":
							MobclickAgent.onEvent(this, "click_name");
							getPresenter().reportAction("click_name", "", "", "", spConstant.getName());
							break;
						case "晒谱节":
							MobclickAgent.onEvent(this, "click_shaipujie");
							getPresenter().reportAction("click_shaipujie", "", "", "", spConstant.getName());
							break;
						case "情缘照":
							MobclickAgent.onEvent(this, "click_qingyuanzhao");
							getPresenter().reportAction("click_qingyuanzhao", "", "", "", spConstant.getName());
							break;
						case "国学古籍":
							MobclickAgent.onEvent(this, "click_guoxueguji");
							getPresenter().reportAction("click_guoxueguji", "", "", "", spConstant.getName());
							break;
						case "姓氏商城":
							MobclickAgent.onEvent(this, "click_xssc");
							getPresenter().reportAction("click_xssc", "", "", "", spConstant.getName());
							break;
						default:
							break;
					}
				}
				// Tabs without a URL do nothing beyond analytics. Otherwise the token (on the app's
				// own web sites only) and fromapp=1 are added as query parameters, which assumes the URL has no query
				// string yet.
				if (!TextUtils.isEmpty(entity.getUrl())) {
					startActivity(new Intent(this, JiBaiH5DetailActivity.class).putExtra
							("url", entity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(entity.getUrl()) ? "?access_token=" + spConstant
							.getAccessToken() + "&fromapp=1" : "?fromapp=1")));
				}
				break;
		}
	}
	
}
