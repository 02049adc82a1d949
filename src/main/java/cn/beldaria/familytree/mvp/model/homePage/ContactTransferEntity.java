/*
 * Converts three source list types, NewAddFriendEntity, NewContachEntity.DataBean and
 * MyRelationEntity.DataBean, into one flat row type that carries a type code, display fields and
 * flags. Each static transform walks its input list in order and builds a new ArrayList with one
 * new entity per element, so the output matches the input in order and size. A separate factory
 * builds a placeholder row of empty strings. Fields a given transform does not set keep their
 * defaults: null for Strings, 0 for ints, false for the phone-contact flag and TYPE_RECOMMEND for
 * type.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewContachEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactTransferEntity {
    /**
     * Only these two type codes are assigned by the factory and transforms below, but setType
     * accepts any int.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_APPLY = 1;

    private String avatar;
    private String desc;
    private String id;

    /**
     * Builds a placeholder row with TYPE_RECOMMEND, the phone-contact flag set to true, and empty
     * strings for name, avatar, userId, desc and mobile; id is never set, so it stays null.
     */
    public static ContactTransferEntity getNoPhoneContactEntity(){
        ContactTransferEntity entity = new ContactTransferEntity();
        entity.setType(TYPE_RECOMMEND);
        entity.setName("");
        entity.setAvatar("");
        entity.setUserId("");
        entity.setDesc("");
        entity.setPhoneContact(true);
        entity.setMobile("");
        return entity;
    }

    /**
     * Every returned row gets TYPE_APPLY and the same applyCount, so transformApply with three
     * items and applySize 5 yields three rows, each with applyCount 5; desc comes from the
     * verification text and mobile stays null. An empty list yields an empty list, and a null list
     * throws NullPointerException at the loop.
     */
    public static List<ContactTransferEntity> transformApply(List<NewAddFriendEntity> list,int applySize){
        List<ContactTransferEntity> target = new ArrayList<>();
        for (NewAddFriendEntity r : list){
            ContactTransferEntity entity = new ContactTransferEntity();
            entity.setType(TYPE_APPLY);
            entity.setName(r.getName());
            entity.setAvatar(r.getAvatar());
            entity.setUserId(r.getUserId());
            entity.setDesc(r.getVerification());
            entity.setPhoneContact(false);
            entity.setApplyCount(applySize);
            entity.setId(r.getId());
            target.add(entity);
        }
        return target;
    }
    /**
     * userId and id are both filled from the same getId value, and every row gets the same fixed
     * desc text and a phone-contact flag of true.
     */
    public static List<ContactTransferEntity> transformPhoneContact(List<NewContachEntity.DataBean> list){
        List<ContactTransferEntity> target = new ArrayList<>();
        for (NewContachEntity.DataBean r : list){
            ContactTransferEntity entity = new ContactTransferEntity();
            entity.setType(TYPE_RECOMMEND);
            entity.setName(r.getName());
            entity.setAvatar(r.getAvatar());
            entity.setUserId(r.getId());
            entity.setDesc("手机通讯录好友");
            entity.setPhoneContact(true);
            entity.setMobile(r.getMobiles());
            entity.setId(r.getId());
            target.add(entity);
        }
        return target;
    }
    /**
     * As in the phone-contact transform, userId and id both take getId; this is the only transform
     * that copies vip and auth, while mobile stays null and applyCount stays 0.
     */
    public static List<ContactTransferEntity> transformRecommend(List<MyRelationEntity.DataBean> list){
        List<ContactTransferEntity> target = new ArrayList<>();
        for (MyRelationEntity.DataBean r : list){
            ContactTransferEntity entity = new ContactTransferEntity();
            entity.setType(TYPE_RECOMMEND);
            entity.setName(r.getName());
            entity.setAvatar(r.getAvatar());
            entity.setUserId(r.getId());
            entity.setDesc(r.getRelationship());
            entity.setPhoneContact(false);
            entity.setId(r.getId());
            entity.setVip(r.getVip());
            entity.setAuth(r.getIdentityAuthentication());
            target.add(entity);
        }
        return target;
    }
    /**
     * vip, auth and applyCount start at 0 and the phone-contact flag at false, so rows from
     * transforms that skip them keep these values.
     */
    private int vip = 0;
    private int auth = 0;
    private int applyCount = 0;
    private boolean isPhoneContact = false;
    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    /**
     * The string leaves out id, vip and auth, so two rows that differ only in those fields print
     * identically.
     */
    @Override
    public String toString() {
        return "ContactTransferEntity{" +
                "avatar='" + avatar + '\'' +
                ", desc='" + desc + '\'' +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                ", applyCount=" + applyCount +
                ", mobile='" + mobile + '\'' +
                ", isPhoneContact="+isPhoneContact+
                '}';
    }


    private String name;
    private String userId;
    private int type = TYPE_RECOMMEND;//TYPE_RECOMMEND =0 ;type_apply = 1

    private String mobile;

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public boolean isPhoneContact() {
        return isPhoneContact;
    }

    public void setPhoneContact(boolean phoneContact) {
        isPhoneContact = phoneContact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
