/*
 * Reads and writes family members in a local table through a DaoUtils object taken from
 * DaoUtilsStore, and builds small relationship graphs from them. Id lookups resolve a member's
 * partner and parents. The private child queries build WHERE clauses over the mother, father and
 * id columns, with an optional birth bound. The public loaders combine them with linkSpouses and
 * fillChildren to attach spouses and one more level of children to the returned beans. The
 * autoLinkSpouse flag affects only fillChildren, and saveFamilies clears the table before
 * inserting, so it replaces the stored tree as a whole.
 */
package cn.beldaria.familytree.db.util;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.greendao.gen.FamilyBeanDao;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyDBHelper {
    /**
     * Created on the first getInstance call and reused after that, so the context passed on later
     * calls never produces a new helper.
     */
    private static FamilyDBHelper instance;

    public static FamilyDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyDBHelper(context);
        }
        return instance;
    }

    private DaoUtils<FamilyBean> dao;
    /**
     * When true, fillChildren also attaches each found child's spouse. loadChildrenOf and
     * loadSiblings link spouses on their own top-level list whatever this flag holds.
     */
    private boolean autoLinkSpouse = true;

    public FamilyDBHelper(Context context) {
        dao = DaoUtilsStore.getInstance().getFamilyBeanUtils();
    }

    public void reset() {

    }

    /**
     * 查询以此人为父亲或母亲的所有孩子
     *
     * @param parentId
     * @param excludeId
     * @return
     */
    public List<FamilyBean> queryChildrenOfEitherParent(String parentId, String excludeId) {
        if (!TextUtils.isEmpty(parentId)) {
            // Matches rows where either parent column holds parentId, so a child recorded under
            // this person as mother or as father is found, and the excluded id is left out. An
            // empty or null parentId returns a new empty list without querying.
            String sql = String.format("WHERE (%s = ? or %s = ?) and %s != ?",
                    FamilyBeanDao.Properties.MotherId.columnName,
                    FamilyBeanDao.Properties.FatherId.columnName,
                    FamilyBeanDao.Properties.Id.columnName);
            return dao.queryRaw(sql, new String[]{parentId, parentId, excludeId});
        }
        return new ArrayList<>();
    }

    /**
     * 获取以此人为父亲的所有子女
     *
     * @param parentId
     * @param excludeId
     * @return
     */
    public List<FamilyBean> queryChildrenOfFather(String parentId, String excludeId) {
        if (!TextUtils.isEmpty(parentId)) {
            // Matches only the father column, and leaves out the row whose id is excludeId.
            String sql = String.format("WHERE %s = ? and %s != ?",
                    FamilyBeanDao.Properties.FatherId.columnName,
                    FamilyBeanDao.Properties.Id.columnName);
            return dao.queryRaw(sql, new String[]{parentId, excludeId});
        }
        return new ArrayList<>();
    }

    /**
     * 获取以此人为母亲的所有子女
     *
     * @param parentId
     * @param excludeId
     * @return
     */
    public List<FamilyBean> queryChildrenOfMother(String parentId, String excludeId) {
        if (!TextUtils.isEmpty(parentId)) {
            // Matches only the mother column, and leaves out the row whose id is excludeId.
            String sql = String.format("WHERE %s = ? and %s != ?",
                    FamilyBeanDao.Properties.MotherId.columnName,
                    FamilyBeanDao.Properties.Id.columnName);
            return dao.queryRaw(sql, new String[]{parentId, excludeId});
        }
        return new ArrayList<>();
    }

    /**
     * 通过父母查找夫妻的孩子
     *
     * @param motherId
     * @param fatherId
     * @param excludeId
     * @param bornAt
     * @param bornAfter
     * @return
     */
    private List<FamilyBean> queryCoupleChildrenByBirth(String motherId, String fatherId, String excludeId, String bornAt, boolean bornAfter) {
        // Only motherId is checked here; fatherId is bound as given.
        if (TextUtils.isEmpty(motherId)) {
            return new ArrayList<>();
        }
        // Either parent column may match, so a child recorded with only the mother id, or only the
        // father id, is still found.
        String sql = String.format("WHERE (%s = ? or %s = ?) and %s != ?",
                FamilyBeanDao.Properties.MotherId.columnName,
                FamilyBeanDao.Properties.FatherId.columnName,
                FamilyBeanDao.Properties.Id.columnName);
        // The birth bound is added only when bornAt has at least four characters. Shorter or empty
        // values, such as the empty string fillChildren passes, return every child. Example:
        // bornAt "1990" with bornAfter false appends a "<= ?" test on the born-at column and binds
        // four arguments; bornAfter true keeps only rows with a greater value.
        if (!TextUtils.isEmpty(bornAt) && bornAt.length() >= 4 ) {
            if (bornAfter) {
                sql = sql + String.format(" and %s > ?", FamilyBeanDao.Properties.BornAt.columnName);
            } else {
                sql = sql + String.format(" and %s <= ?", FamilyBeanDao.Properties.BornAt.columnName);
            }
            // The argument order follows the placeholder order: mother, father, excluded id, birth
            // value.
            return dao.queryRaw(sql, new String[]{motherId, fatherId, excludeId, bornAt});
        } else {
            return dao.queryRaw(sql, new String[]{motherId, fatherId, excludeId});
        }
    }

    /**
     * 通过母亲查找孩子
     *
     * @param motherId
     * @param excludeId
     * @param bornAt
     * @param bornAfter
     * @return
     */
    private List<FamilyBean> queryMotherChildrenByBirth(String motherId, String excludeId, String bornAt, boolean bornAfter) {
        if (TextUtils.isEmpty(motherId)) {
            return new ArrayList<>();
        }
        String sql = String.format("WHERE %s = ? and %s != ?",
                FamilyBeanDao.Properties.MotherId.columnName,
                FamilyBeanDao.Properties.Id.columnName);
        if (!TextUtils.isEmpty(bornAt) && bornAt.length() >= 4) {
            if (bornAfter) {
                sql = sql + String.format(" and %s > ?", FamilyBeanDao.Properties.BornAt.columnName);
            } else {
                sql = sql + String.format(" and %s <= ?", FamilyBeanDao.Properties.BornAt.columnName);
            }

            return dao.queryRaw(sql, new String[]{motherId, excludeId, bornAt});
        } else {
            return dao.queryRaw(sql, new String[]{motherId, excludeId});
        }
    }

    /**
     * 通过父亲查找孩子
     *
     * @param fatherId
     * @param excludeId
     * @param bornAt
     * @param afterBorn
     * @return
     */
    private List<FamilyBean> queryFatherChildrenByBirth(String fatherId, String excludeId, String bornAt, boolean afterBorn) {
        // afterBorn plays the same role as bornAfter in the other two birth queries.
        if (TextUtils.isEmpty(fatherId)) {
            return new ArrayList<>();
        }
        String sql = String.format("WHERE %s = ? and %s != ?",
                FamilyBeanDao.Properties.FatherId.columnName,
                FamilyBeanDao.Properties.Id.columnName);
        if (!TextUtils.isEmpty(bornAt) && bornAt.length() >= 4) {
            if (afterBorn) {
                sql = sql + String.format(" and %s > ?", FamilyBeanDao.Properties.BornAt.columnName);
            } else {
                sql = sql + String.format(" and %s <= ?", FamilyBeanDao.Properties.BornAt.columnName);
            }
            return dao.queryRaw(sql, new String[]{fatherId, excludeId, bornAt});
        } else {
            return dao.queryRaw(sql, new String[]{fatherId, excludeId});
        }
    }

    /**
     * 通过ID查找成员
     * @param id
     * @return
     */
    public FamilyBean findById(String id) {
        // Returns the first matching row, or null when id is empty or no row matches. linkSpouse
        // and the loaders treat that null as "not found".
        if (!TextUtils.isEmpty(id)) {
            List<FamilyBean> beanList = dao.queryWhere(FamilyBeanDao.Properties.Id.eq(id));
            if (beanList.size() > 0) {
                return beanList.get(0);
            }
        }
        return null;
    }

    public FamilyBean findByUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // Returns the first row whose user id column equals userId. After saveFamilies, rows
            // with selfFlag 0 no longer carry the current user's id.
            List<FamilyBean> beanList = dao.queryWhere(FamilyBeanDao.Properties.UserId.eq(userId));
            if (beanList.size() > 0) {
                return beanList.get(0);
            }
        }
        return null;
    }

    /**
     * 为成员填充子孙列表
     *
     * @param familyBeans
     */
    private void fillChildren(List<FamilyBean> familyBeans) {
        if (familyBeans != null) {
            for (FamilyBean familyBean : familyBeans) {
                // Each member gets a fresh list, and the member's own id is passed as the excluded
                // id, so it never appears as its own child.
                List<FamilyBean> children = new ArrayList<>();
                // With "1" the member's id is used as the mother id and the partner id as the
                // father id; any other value, or none, swaps them.
                String gender = familyBean.getGender();
                String one = familyBean.getId();
                String two;
                if ("1".equals(gender)) {
                    two = familyBean.getPartnerId();
                } else {
                    two = one;
                    one = familyBean.getPartnerId();
                }

                FamilyBean father = findById(two);
                FamilyBean mother = findById(one);

                // If both parents are found, the children of either id are returned. If the father
                // is missing, whether or not the mother was found, only the mother column is
                // matched with one, and the query still runs if one is non-empty. Otherwise only
                // the father column is matched. Example: id "A", gender "1", partner "B", both
                // found, gives rows with mother A or father B, except A.
                if (father != null && mother != null) {
                    children.addAll(queryCoupleChildrenByBirth(one, two, familyBean.getId(), "", false));

                } else if (father == null) {
                    children.addAll(queryMotherChildrenByBirth(one, familyBean.getId(), "", false));

                } else {
                    children.addAll(queryFatherChildrenByBirth(two, familyBean.getId(), "", false));

                }
                if (autoLinkSpouse) {
                    linkSpouses(children);
                }
                // Only one level is filled; the children set here get no children of their own
                // from this call.
                familyBean.setChildren(children);
            }
        }
    }


    //初始化成员关联的spouse
    private void linkSpouses(List<FamilyBean> familyBeans) {
        // Each member's spouse is looked up by partnerId, which costs one findById query per
        // member.
        for (FamilyBean familyBean : familyBeans) {
            linkSpouse(familyBean);
        }
    }

    /**
     * 给成员添加一个spouse
     * @param member
     */
    public void linkSpouse(FamilyBean member) {
        // Sets the spouse to null when partnerId is empty or matches no row, and replaces any
        // spouse set earlier.
        member.setSpouse(findById(member.getPartnerId()));
    }


    /**
     * Resolves the parents the same way fillChildren does, from one's gender and partner, but
     * excludes two's id rather than one's. Spouses are always linked here, and fillChildren then
     * adds each child's own children, so the result reaches two generations below one.
     */
    public List<FamilyBean> loadChildrenOf(FamilyBean one, FamilyBean two, String bornAt) {
        //根据member的id加载member的子孙
        List<FamilyBean> children = new ArrayList<>();
        String gender = one.getGender();
        String oneId = one.getId();
        String twoId;
        if ("1".equals(gender)) {
            twoId = one.getPartnerId();
        } else {
            twoId = oneId;
            oneId = one.getPartnerId();
        }

        FamilyBean father = findById(twoId);
        FamilyBean mother = findById(oneId);

        if (father != null && mother != null) {
            children.addAll(queryCoupleChildrenByBirth(oneId, twoId, two.getId(), "", false));

        } else if (father == null) {
            children.addAll(queryMotherChildrenByBirth(oneId, two.getId(), "", false));

        } else {
            children.addAll(queryFatherChildrenByBirth(twoId, two.getId(), "", false));

        }
        linkSpouses(children);
        fillChildren(children);
        return children;
    }

    /**
     * 给itemBean添加一个可供切换的配偶数据源
     * @param itemBean
     * @param spouse
     */
    public FamilyBean findWithSpouse(String itemBean, String spouse) {
        //依次通过成员ID和配偶ID找到成员加上其中一个信息,并且在成员中设置一个本次加载到的spouse
        FamilyBean result = findById(itemBean);
        // If the member exists, the given spouse is used when found; otherwise the member's own
        // partner is used, which may be null. If the member is missing but the spouse exists, the
        // spouse's partner is looked up. When found, that partner is returned carrying the spouse;
        // otherwise the spouse itself is returned with no spouse set. If both are missing, the
        // result is null.
        FamilyBean spouseBean = findById(spouse);
        if (result != null) {
            if (spouseBean == null) {
                result.setSpouse(findById(result.getPartnerId()));
            } else {
                result.setSpouse(spouseBean);
            }
            return result;
        } else {
            if (spouseBean != null) {
                FamilyBean spouseToUpdate = findById(spouseBean.getPartnerId());
                if (spouseToUpdate == null) {
                    return spouseBean;
                } else {
                    spouseToUpdate.setSpouse(spouseBean);
                    return spouseToUpdate;
                }
            }
        }
        return null;
    }

    /**
     * 通过itemBean加载该成员的兄弟姐妹数据
     * @param itemBean
     * @return
     */
    public List<FamilyBean> loadSiblings(FamilyBean itemBean, boolean isElder) {
        //通过成员加载兄弟姐妹列表
        String id = itemBean.getId();
        String bornAt = itemBean.getBornAt();
        String fatherId = itemBean.getFatherId();
        String motherId = itemBean.getMotherId();
        List<FamilyBean> siblings = new ArrayList<>();
        // A missing parent is recovered through the other parent's partnerId. Example: fatherId
        // "F" is found with partnerId "M" and motherId is empty, so mother becomes findById("M").
        FamilyBean father = findById(fatherId);
        FamilyBean mother = findById(motherId);
        if (father == null) {
            if (mother != null) {
                father = findById(mother.getPartnerId());
            }
        } else {
            if (mother == null) {
                mother = findById(father.getPartnerId());
            }
        }
        //通过父母关系找兄弟姐妹
        if (father != null && mother != null) {
            // isElder is passed as bornAfter. True keeps siblings whose birth value is greater
            // than this member's; false keeps those less than or equal. A bornAt shorter than four
            // characters returns all siblings, and the member's own id is always excluded.
            siblings.addAll(queryCoupleChildrenByBirth(mother.getId(), father.getId(), id, bornAt, isElder));

        } else if (father == null) {
            // With neither parent found, the list stays empty.
            if (mother != null) {
                siblings.addAll(queryMotherChildrenByBirth(mother.getId(), id, bornAt, isElder));
            }
        } else {
            siblings.addAll(queryFatherChildrenByBirth(father.getId(), id, bornAt, isElder));

        }
        // Siblings always get spouses, plus one level of children through fillChildren.
        linkSpouses(siblings);
        fillChildren(siblings);
        return siblings;
    }


    public int saveFamilies(List<FamilyBean> familyBeans) {
        // Runs before the loop and the insert, so members missing from the given list are gone
        // afterwards.
        dao.deleteAll();
        String userId = SpConstant.getInstance(null).getUserId();
        for (FamilyBean f:familyBeans){
            // Members with selfFlag 0 that carry the current user's id have that id blanked. Only
            // members with another flag keep it and can still be found by findByUserId for this
            // user.
            if(f.getSelfFlag()==0){
                if(userId.equals(f.getUserId())){
                    f.setUserId("");
                }
            }
        }
        // Returns whatever count insertAll reports.
        return dao.insertAll(familyBeans);
    }

    public boolean insert(FamilyBean familyBean) {
        // A row with the same key is replaced rather than duplicated.
        return dao.insertOrReplace(familyBean);
    }

    public void setAutoLinkSpouse(boolean t) {
        // Affects later fillChildren calls on the shared instance only.
        autoLinkSpouse = t;
    }

    public boolean update(FamilyBean member) {
        return dao.update(member);
    }
}
