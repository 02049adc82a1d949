/*
 * Holds one album record as plain fields, with one getter and one setter per field and no logic
 * between them. Values go in through the setters and come back unchanged through the getters;
 * nothing is checked, converted or derived from other fields. Implementing Serializable lets
 * instances be written with Java serialization, and since no field is transient, every field below
 * is part of that serialized form.
 */
package cn.beldaria.familytree.mvp.model.badge;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class AlbumItemEntity implements Serializable {

    /**
     * Each String field starts as null and stays null until its setter is called. Its getter
     * returns whatever was stored, including null or empty text, so callers must handle both.
     */
    private String category;
    /**
     * Each int field defaults to 0 when never set, so a getter cannot tell an unset count from a
     * real zero.
     */
    private int commentTimes;
    private String cover;
    private String createAvatar;
    private String createName;
    private String createUserId;
    /**
     * createdAt, deleteTime and updatedAt are kept as raw strings. No date parsing or format check
     * happens here, so callers parse them and deal with null or malformed text themselves.
     */
    private String createdAt;
    private String deleteTime;
    private int hdValue;
    private String id;
    private String individualId;
    private String intro;
    /**
     * isShareFamily is an int rather than a boolean, and its setter stores any int value, so
     * readers cannot rely on it holding only 0 or 1.
     */
    private int isShareFamily;
    private int jiatingId;
    private String jurisdiction;
    private int memberNumber;
    private String name;
    private int newPhotoNumber;
    private int photoNumber;
    /**
     * rank, like the other int fields, has no bounds here. Negative or very large values are
     * stored and returned as given.
     */
    private int rank;
    private String source;
    private String status;
    private String updatedAt;
    private String updatedUserId;
    private String userName;
    private int viewTimes;

    /**
     * Each getter returns the field directly with no copy or default substitution. A value read
     * before its setter runs is the Java default, null or 0.
     */
    public String getCategory()
    {
        return category;
    }

    public int getCommentTimes()
    {
        return commentTimes;
    }

    public String getCover()
    {
        return cover;
    }

    public String getCreateAvatar()
    {
        return createAvatar;
    }

    public String getCreateName()
    {
        return createName;
    }

    public String getCreateUserId()
    {
        return createUserId;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public String getDeleteTime()
    {
        return deleteTime;
    }

    public int getHdValue()
    {
        return hdValue;
    }

    public String getId()
    {
        return id;
    }

    public String getIndividualId()
    {
        return individualId;
    }

    public String getIntro()
    {
        return intro;
    }

    public int getIsShareFamily()
    {
        return isShareFamily;
    }

    public int getJiatingId()
    {
        return jiatingId;
    }

    public String getJurisdiction()
    {
        return jurisdiction;
    }

    public int getMemberNumber()
    {
        return memberNumber;
    }

    public String getName()
    {
        return name;
    }

    public int getNewPhotoNumber()
    {
        return newPhotoNumber;
    }

    public int getPhotoNumber()
    {
        return photoNumber;
    }

    public int getRank()
    {
        return rank;
    }

    public String getSource()
    {
        return source;
    }

    public String getStatus()
    {
        return status;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public String getUpdatedUserId()
    {
        return updatedUserId;
    }

    public String getUserName()
    {
        return userName;
    }

    public int getViewTimes()
    {
        return viewTimes;
    }

    /**
     * Each setter assigns its argument directly, with no null, range or format check, and touches
     * no other field. Setters can therefore be called in any order, and the last call for a field
     * wins.
     */
    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setCommentTimes(int commentTimes)
    {
        this.commentTimes = commentTimes;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public void setCreateAvatar(String createAvatar)
    {
        this.createAvatar = createAvatar;
    }

    public void setCreateName(String createName)
    {
        this.createName = createName;
    }

    public void setCreateUserId(String createUserId)
    {
        this.createUserId = createUserId;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setDeleteTime(String deleteTime)
    {
        this.deleteTime = deleteTime;
    }

    public void setHdValue(int hdValue)
    {
        this.hdValue = hdValue;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIndividualId(String individualId)
    {
        this.individualId = individualId;
    }

    public void setIntro(String intro)
    {
        this.intro = intro;
    }

    public void setIsShareFamily(int isShareFamily)
    {
        this.isShareFamily = isShareFamily;
    }

    public void setJiatingId(int jiatingId)
    {
        this.jiatingId = jiatingId;
    }

    public void setJurisdiction(String jurisdiction)
    {
        this.jurisdiction = jurisdiction;
    }

    public void setMemberNumber(int memberNumber)
    {
        this.memberNumber = memberNumber;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNewPhotoNumber(int newPhotoNumber)
    {
        this.newPhotoNumber = newPhotoNumber;
    }

    public void setPhotoNumber(int photoNumber)
    {
        this.photoNumber = photoNumber;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedUserId(String updatedUserId)
    {
        this.updatedUserId = updatedUserId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setViewTimes(int viewTimes)
    {
        this.viewTimes = viewTimes;
    }
}
