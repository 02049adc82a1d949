/*
 * Holds one DaoUtils per stored entity type, all built once from the single DaoSession when the
 * singleton is created, so every caller shares the same six wrappers. The instance is created as
 * the class loads, so the first use of DaoUtilsStore opens the database, and DaoManager must
 * already have its context by then.
 */
package cn.beldaria.familytree.db.util;

import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;

public class DaoUtilsStore {

    private static volatile DaoUtilsStore instance = new DaoUtilsStore();

    private DaoUtils<NewFriendEntity> newFriendUtils;

    private DaoUtils<CityEntity> cityUtils;

    private DaoUtils<SessionEntity> sessionUtils;

    private DaoUtils<ChatMsgEntity> chatMsgUtils;

    private DaoUtils<FamilyBean> familyBeanUtils;

    private DaoUtils<ContactCommonEntity> contactCommonUtils;

    private DaoUtilsStore() {
        // Each wrapper pairs the entity class, used for session calls, with that type's DAO, used
        // for insertOrReplace and upsert, and the two must name the same type.
        newFriendUtils = new DaoUtils<NewFriendEntity>(NewFriendEntity.class, DaoManager.getInstance().getDaoSession().getNewFriendEntityDao());
        cityUtils = new DaoUtils<>(CityEntity.class, DaoManager.getInstance().getDaoSession().getCityEntityDao());
        sessionUtils = new DaoUtils<>(SessionEntity.class, DaoManager.getInstance().getDaoSession().getSessionEntityDao());
        chatMsgUtils = new DaoUtils<>(ChatMsgEntity.class, DaoManager.getInstance().getDaoSession().getChatMsgEntityDao());
        familyBeanUtils = new DaoUtils<>(FamilyBean.class, DaoManager.getInstance().getDaoSession().getFamilyBeanDao());
        contactCommonUtils = new DaoUtils<>(ContactCommonEntity.class, DaoManager.getInstance().getDaoSession().getContactCommonEntityDao());
    }

    /**
     * Returns the instance built at class load, so no lazy creation or locking is needed.
     */
    public static DaoUtilsStore getInstance() {
        return instance;
    }

    public DaoUtils<NewFriendEntity> getNewFriendUtils() {
        return newFriendUtils;
    }


    public DaoUtils<CityEntity> getCityUtils() {
        return cityUtils;
    }

    public DaoUtils<SessionEntity> getSessionUtils() {
        return sessionUtils;
    }

    public DaoUtils<ChatMsgEntity> getChatMsgUtils() {
        return chatMsgUtils;
    }

    public DaoUtils<FamilyBean> getFamilyBeanUtils() {
        return familyBeanUtils;
    }

    public DaoUtils<ContactCommonEntity> getContactCommonUtils() {
        return contactCommonUtils;
    }
}
