/*
 * Fetches clan, dynasty, topic, group chat and unread message data for the big family clan screen
 * and hands each result to the view through the contract's show methods. Each request method reads
 * the FamilytreeApi singleton, passes the caller's token plus fixed arguments, and reports to
 * getView() from its own BaseObserver. The class declares no fields, so requests do not depend on
 * one another and may be issued in any order. Most methods forward the payload untouched;
 * requestHistory, requestQiFu and requestNameHistory inspect it before calling the view.
 */
package cn.beldaria.familytree.mvp.presenter.bigFamilyClan;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.BigFamilyClanContact;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.DynastyEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.DynastyListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.view.scaleView.DynastyViewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request makes one FamilytreeApi call composed with RxSchedulers.applySchedulers() and passes the
 * result to a single view method. Most failures forward the server's description to showError.
 */
public class BigFamilyClanPresenter extends BaseMvpPresenter<BigFamilyClanContact.ViewImpl> implements BigFamilyClanContact.PresenterImpl
{
	public BigFamilyClanPresenter(Context mContext, BigFamilyClanContact.ViewImpl mView)
	{
		super(mContext, mView);
	}

	/**
	 * 获取族谱公共信息
	 */
	@Override
	public void requestClanInfo(String token)
	{
		// Passes the fixed arguments 0 and 10 with the token, so every call asks for the same
		// slice of the clan list.
		FamilytreeApi.getInstance().fetchFamilyClanList(token, 0, 10).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyClanListEntity>(null) {
			@Override
			protected void onSuccess(FamilyClanListEntity model)
			{
				getView().showClanList(model);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				// Failure sends null to showClanList rather than calling onRequestFailed, so
				// showClanList has to handle a null model as its error case.
				getView().showClanList(null);
			}
		});
	}

	/**
	 * 查看指定id下的宗族信息
	 */
	@Override
	public void requestClanById(String token, long groupId)
	{
		FamilytreeApi.getInstance().fetchFamilyCiclerApply(token, groupId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
			@Override
			protected void onSuccess(ApplyFamilyCiclerEntity model)
			{
				getView().showApplyCircle(model);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestHistory(String token)
	{
		FamilytreeApi.getInstance().fetchAllMessages(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AllMessageEntity>>(null) {
			@Override
			protected void onSuccess(NormalEntity<AllMessageEntity> data)
			{
				// A null body or null data is reported as a network error, so showUnreadCount only
				// ever receives a computed total.
				if (data != null && data.getData() != null)
				{
					// The badge total is the sum of the three counters; for example 2 messages, 1
					// apply and 3 notices give showUnreadCount(6).
					int totalUnread = data.getData().getMessageCount() + data.getData().getApplyCount() + data.getData()
															.getNoticeCount();
					getView().showUnreadCount(totalUnread);
				} else
				{
					getView().onRequestFailed("网络错误");
				}
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestTopics(String token)
	{
		FamilytreeApi.getInstance().fetchFamilyNameList(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyNameListEntity>(null) {
			@Override
			protected void onSuccess(FamilyNameListEntity data)
			{
				getView().showFamilyNames(data);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestQiFu(String token)
	{
		FamilytreeApi.getInstance().fetchDynastyList(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<DynastyListEntity>(null) {
			@Override
			protected void onSuccess(DynastyListEntity data)
			{
				// Only code 0 with a data list reaches the view. Any other response is shown as a
				// network error.
				if (data.getCode() == 0 && data.getData() != null)
				{
					// Each DynastyEntity is wrapped in a DynastyViewEntity in list order, so the
					// view receives one view entity per server item. An empty list still reaches
					// showDynasties.
					List<DynastyViewEntity> dynastyViewEntities = new ArrayList<>();
					for (DynastyEntity dynastyEntity : data.getData())
					{
						dynastyViewEntities.add(new DynastyViewEntity(dynastyEntity));
					}

					getView().showDynasties(dynastyViewEntities);
				} else
				{
					getView().onRequestFailed("网络错误");
				}
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	/**
	 * 根据宗族名称查询宗族信息
	 */
	@Override
	public void requestClanByName(String token, String name)
	{
		FamilytreeApi.getInstance().fetchBigFamily(token, name).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BigFamilyBaseEntity>(null) {
			@Override
			protected void onSuccess(BigFamilyBaseEntity data)
			{
				getView().showBigFamily(data);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestClanSearch(String token, String groupId, int page)
	{
		// The last argument is fixed at 3, so only the page number varies between calls.
		FamilytreeApi.getInstance().fetchFamilyRankList(token, groupId, page, 3).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyCLanRankListEntity>(null) {
			@Override
			protected void onSuccess(FamilyCLanRankListEntity data)
			{
				getView().showClanRank(data);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestFamilyRank(String token, String tribeId, int idx)
	{
		// The arguments 0 and 3 are passed after idx, so callers choose only the tribe and idx.
		FamilytreeApi.getInstance().fetchGroupChatLatest(token, tribeId, idx, 0, 3).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<GroupChatMsgListEntity>(null) {
			@Override
			protected void onSuccess(GroupChatMsgListEntity data)
			{
				getView().showGroupChatMessages(data);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				// A failure is only logged, so the view gets no callback and must not wait for
				// one.
				LogHelper.getInstance().log(desc);
			}
		});
	}

	@Override
	public void requestClanJoin(String token, String originClanName, Long clanGlobalId)
	{
		// Passes 10 after the clan id; the result goes to showNameHistory unchanged.
		FamilytreeApi.getInstance().fetchNameHistory(token, originClanName, clanGlobalId, 10).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NameHistoryListEntity>(null) {
			@Override
			protected void onSuccess(NameHistoryListEntity data)
			{
				getView().showNameHistory(data);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestGroupChat(String token, String orderId)
	{
		// Requests topics of type "xinwen" with the fixed arguments 0 and 4 and shows them through
		// showTopics.
		FamilytreeApi.getInstance().fetchTopicListByType(token, orderId, "xinwen", 0, 4).compose(RxSchedulers.applySchedulers())
					 .subscribe(new BaseObserver<TopicListEntity>(null) {

				 @Override
				 protected void onSuccess(TopicListEntity data)
				 {
					 getView().showTopics(data);
				 }

				 @Override
				 protected void onFailure(String desc, int code)
				 {
					 getView().onRequestFailed(desc);
				 }
			 });
	}

	@Override
	public void requestClanPage(String token, int idx)
	{
		// Requests "huati" topics with idx followed by 0 and 20; the result goes to showHotTopics.
		FamilytreeApi.getInstance().fetchTopicList(token, "", "huati", idx, 0, 20).compose(RxSchedulers.applySchedulers())
					 .subscribe(new BaseObserver<TopicListEntity>(null) {
						 @Override
						 protected void onSuccess(TopicListEntity data)
						 {
							 getView().showHotTopics(data);
						 }

						 @Override
						 protected void onFailure(String desc, int code)
						 {
							 getView().onRequestFailed(desc);
						 }
					 });
	}

	@Override
	public void requestNameList(String token, String orderId, int page)
	{
		// Requests "allState" topics with the caller's page and 10; the result goes to
		// showFeaturedTopics.
		FamilytreeApi.getInstance().fetchTopicListByType(token, orderId, "allState", page, 10).compose(RxSchedulers.applySchedulers())
					 .subscribe(new BaseObserver<TopicListEntity>(null) {

						 @Override
						 protected void onSuccess(TopicListEntity data)
						 {
							 getView().showFeaturedTopics(data);
						 }

						 @Override
						 protected void onFailure(String desc, int code)
						 {
							 getView().onRequestFailed(desc);
						 }
					 });
	}

	@Override
	public void requestNameHistory(String token, long memberId)
	{
		// Sends the "deleted" operation for the given member id.
		FamilytreeApi.getInstance().operateFamilyClan(token, memberId, "deleted").compose(RxSchedulers.applySchedulers())
					 .subscribe(new BaseObserver<NormalEntity>(null) {
				 @Override
				 protected void onSuccess(NormalEntity data)
				 {
					 // showMessage receives true only when the code is 0; for example code 1 gives
					 // false together with the server's message, so a rejected request still
					 // counts as a success callback here.
					 getView().showMessage(data.getCode() == 0, data.getMessage());
				 }

				 @Override
				 protected void onFailure(String desc, int code)
				 {
					 getView().onRequestFailed(desc);
				 }
			 });
	}

	@Override
	public void requestDynasties(String token, long groupId)
	{
		// Fetches the QiFu record for the group and passes it to showQiFu unchanged.
		FamilytreeApi.getInstance().fetchQiFuRecord(token, groupId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<QiFuEntity>(null) {
			@Override
			protected void onSuccess(QiFuEntity qiFuEntity)
			{
				getView().showQiFu(qiFuEntity);
			}

			@Override
			protected void onFailure(String desc, int code)
			{
				getView().onRequestFailed(desc);
			}
		});
	}

	@Override
	public void requestClanMembers(String token, long groupId, long userId)
	{
		// Sends a group message with the group id turned into a string by concatenation, a type of
		// -6 and the current time in milliseconds.
		FamilytreeApi.getInstance().sendGroupMessage(token, "" + groupId, userId, "", -6, "", "", 0, "", System.currentTimeMillis()).compose(RxSchedulers.applySchedulers())
					 .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
			// Both callbacks are empty, so neither success nor failure reaches the view.
			@Override
			protected void onSuccess(SendMsgResultEntity sendMsgResultEntity)
			{
			}

			@Override
			protected void onFailure(String desc, int code)
			{

			}
		});
	}

}
