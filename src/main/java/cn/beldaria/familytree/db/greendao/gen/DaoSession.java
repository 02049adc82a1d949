/*
 * Keeps one greenDAO data access object for each of eight entity tables, all sharing the database
 * passed to the constructor. The constructor looks up each DAO's config in the shared map and
 * clones it. It gives each clone an identity scope of the requested type, builds the DAO from that
 * clone with this session, and registers the DAO under its entity class. The base session's
 * generic calls then find the right DAO by entity class. clear() empties every identity scope and
 * leaves the DAOs usable. The getters return the same DAO instances for the whole life of the
 * session.
 */
package cn.beldaria.familytree.db.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.beldaria.familytree.db.bean.AddressBook;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.db.dao.AddressBookDao;
import cn.beldaria.familytree.db.dao.FriendDao;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone, and its identity scope caches the entities loaded
     * through the matching DAO.
     */
    private final DaoConfig newFriendEntityDaoConfig;
    private final DaoConfig cityEntityDaoConfig;
    private final DaoConfig sessionEntityDaoConfig;
    private final DaoConfig chatMsgEntityDaoConfig;
    private final DaoConfig familyBeanDaoConfig;
    private final DaoConfig contactCommonEntityDaoConfig;
    private final DaoConfig friendDaoConfig;
    private final DaoConfig addressBookDaoConfig;

    private final NewFriendEntityDao newFriendEntityDao;
    private final CityEntityDao cityEntityDao;
    private final SessionEntityDao sessionEntityDao;
    private final ChatMsgEntityDao chatMsgEntityDao;
    private final FamilyBeanDao familyBeanDao;
    private final ContactCommonEntityDao contactCommonEntityDao;
    private final FriendDao friendDao;
    private final AddressBookDao addressBookDao;

    /**
     * Every one of the eight DAO classes must be a key in daoConfigMap. A missing key makes get
     * return null, and the following clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning comes before initIdentityScope so that the scope belongs to this session's copy
        // and not to the entry in the shared map.
        newFriendEntityDaoConfig = daoConfigMap.get(NewFriendEntityDao.class).clone();
        newFriendEntityDaoConfig.initIdentityScope(type);

        cityEntityDaoConfig = daoConfigMap.get(CityEntityDao.class).clone();
        cityEntityDaoConfig.initIdentityScope(type);

        sessionEntityDaoConfig = daoConfigMap.get(SessionEntityDao.class).clone();
        sessionEntityDaoConfig.initIdentityScope(type);

        chatMsgEntityDaoConfig = daoConfigMap.get(ChatMsgEntityDao.class).clone();
        chatMsgEntityDaoConfig.initIdentityScope(type);

        familyBeanDaoConfig = daoConfigMap.get(FamilyBeanDao.class).clone();
        familyBeanDaoConfig.initIdentityScope(type);

        contactCommonEntityDaoConfig = daoConfigMap.get(ContactCommonEntityDao.class).clone();
        contactCommonEntityDaoConfig.initIdentityScope(type);

        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        addressBookDaoConfig = daoConfigMap.get(AddressBookDao.class).clone();
        addressBookDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each one gets this session
        // as its owner.
        newFriendEntityDao = new NewFriendEntityDao(newFriendEntityDaoConfig, this);
        cityEntityDao = new CityEntityDao(cityEntityDaoConfig, this);
        sessionEntityDao = new SessionEntityDao(sessionEntityDaoConfig, this);
        chatMsgEntityDao = new ChatMsgEntityDao(chatMsgEntityDaoConfig, this);
        familyBeanDao = new FamilyBeanDao(familyBeanDaoConfig, this);
        contactCommonEntityDao = new ContactCommonEntityDao(contactCommonEntityDaoConfig, this);
        friendDao = new FriendDao(friendDaoConfig, this);
        addressBookDao = new AddressBookDao(addressBookDaoConfig, this);

        // registerDao ties an entity class to its DAO in the base session. Generic calls such as
        // insert(entity) then pick the DAO by the object's class.
        registerDao(NewFriendEntity.class, newFriendEntityDao);
        registerDao(CityEntity.class, cityEntityDao);
        registerDao(SessionEntity.class, sessionEntityDao);
        registerDao(ChatMsgEntity.class, chatMsgEntityDao);
        registerDao(FamilyBean.class, familyBeanDao);
        registerDao(ContactCommonEntity.class, contactCommonEntityDao);
        registerDao(Friend.class, friendDao);
        registerDao(AddressBook.class, addressBookDao);
    }
    
    /**
     * After this call, loads read rows from the database again and return new objects. Entities
     * handed out earlier stay valid objects but are no longer held in any scope.
     */
    public void clear() {
        newFriendEntityDaoConfig.clearIdentityScope();
        cityEntityDaoConfig.clearIdentityScope();
        sessionEntityDaoConfig.clearIdentityScope();
        chatMsgEntityDaoConfig.clearIdentityScope();
        familyBeanDaoConfig.clearIdentityScope();
        contactCommonEntityDaoConfig.clearIdentityScope();
        friendDaoConfig.clearIdentityScope();
        addressBookDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, never a new one.
     */
    public NewFriendEntityDao getNewFriendEntityDao() {
        return newFriendEntityDao;
    }

    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }

    public SessionEntityDao getSessionEntityDao() {
        return sessionEntityDao;
    }

    public ChatMsgEntityDao getChatMsgEntityDao() {
        return chatMsgEntityDao;
    }

    public FamilyBeanDao getFamilyBeanDao() {
        return familyBeanDao;
    }

    public ContactCommonEntityDao getContactCommonEntityDao() {
        return contactCommonEntityDao;
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public AddressBookDao getAddressBookDao() {
        return addressBookDao;
    }
}
