/*
 * Describes one entry of the family-tree detail menu. type holds one of the string constants below
 * and is fixed at construction, while name, id and hasAdd are filled in afterwards through
 * setters. createDefaultFunctions builds the six relative entries in the order mother, spouse,
 * daughter, son, siblings, father. The remaining constants, such as adding a member or going to
 * chat, are not part of that default list.
 */
package cn.beldaria.familytree.view.family.familyTreeFunctionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族树详情菜单实体
 * */
public class FamilyTreeFunEntity {

    /** 添加家人 **/
    public static final String FUN_ADD_MEMBER = "添加家人";

    /** 查看关系 **/
    public static final String FUN_FIND_RELATION = "查看关系";

    /** 添加好友 **/
    public static final String FUN_ADD_FRIEND = "添加好友";

    /** 邀请加入 **/
    public static final String FUN_INVITE = "邀请加入";

    /** 去聊天 **/
    public static final String FUN_CHAT = "去聊天";

    /** 去祭拜 **/
    public static final String FUN_JIBAI = "去祭拜";

    /** 修改信息 **/
    public static final String FUN_MODIFY_INFO = "修改信息";

    /** 母亲 **/
    public static final String FUN_MATHER = "母亲";

    /** 配偶 **/
    public static final String FUN_WIFE = "配偶";

    /** 女儿 **/
    public static final String FUN_DAU = "女儿";

    /** 儿子 **/
    public static final String FUN_SON = "儿子";

    /** 兄弟姐妹 **/
    public static final String FUN_BRO_SIS = "兄弟姐妹";

    /** 父亲 **/
    public static final String FUN_FARTHER = "父亲";

    /** 功能类型 **/
    private String type;

    /** 该选项显示哪个人的名称 **/
    private String name;

    private String realName;

    /**
     * Stays null until setId is called.
     */
    private String id;

    /** 是否已经添加了 **/
    private boolean hasAdd = false;


    /**
     * Builds a new mutable list on each call, so a caller can edit its copy without affecting
     * later callers; every entry starts with hasAdd false and null name and id.
     */
    public static List<FamilyTreeFunEntity> createDefaultFunctions() {
        List<FamilyTreeFunEntity> list = new ArrayList<>();
        list.add(new FamilyTreeFunEntity(FamilyTreeFunEntity.FUN_MATHER));
        list.add(new FamilyTreeFunEntity(FamilyTreeFunEntity.FUN_WIFE));
        list.add(new FamilyTreeFunEntity(FamilyTreeFunEntity.FUN_DAU));
        list.add(new FamilyTreeFunEntity(FamilyTreeFunEntity.FUN_SON));
        list.add(new FamilyTreeFunEntity(FamilyTreeFunEntity.FUN_BRO_SIS));
        list.add(new FamilyTreeFunEntity(FUN_FARTHER));
        return list;
    }


    /**
     * Only type is set here, and it has no setter, so an entry's function never changes.
     */
    public FamilyTreeFunEntity(String type) {
        this.type = type;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isHasAdd() {
        return hasAdd;
    }

    /**
     * Marks whether the relative for this entry has already been added.
     */
    public void setHasAdd(boolean hasAdd) {
        this.hasAdd = hasAdd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints all five fields, with unset strings shown as null.
     */
    @Override
    public String toString() {
        return "FamilyTreeFunEntity{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", realName='" + realName + '\'' +
                ", id='" + id + '\'' +
                ", hasAdd=" + hasAdd +
                '}';
    }
}
