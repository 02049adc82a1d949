package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Ids are mixed here. Area lookups, updates and deletes take Strings, while member removal and
 * transfer take longs.
 */
public interface FamilyClanOfficialContact$PresenterImpl extends BaseMvpPresenterImpl {
    void loadOfficialInfo();
    /**
     * apply_area is a boxed Long and may be null, unlike the primitive ids elsewhere in this
     * contract.
     */
    void applyOfficial(String s, Long apply_area);
    void searchOfficial(String area_id);
    void loadOfficialMembers(long l);
    void loadOfficialList(long area, int currentPage);
    void updateOfficial(String tabId, String areaName);
    void deleteOfficial(String i);
    void removeOfficialMember(long deleteId);
    void transferOfficial(long remove_group_member, long remove_group_member_id);
    void filterOfficial(String s, int i);
    void refreshOfficial();
    /**
     * Both arguments are plain ints, in the order IS_NORMAL then STATUS.
     */
    void setOfficialStatus(int IS_NORMAL, int STATUS);
    void loadMoreOfficial();
}
