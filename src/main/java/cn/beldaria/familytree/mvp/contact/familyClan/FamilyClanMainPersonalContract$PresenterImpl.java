package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Member ids are long here, but savePersonalInfo and updatePersonal take String ids, so callers
 * convert before calling.
 */
public interface FamilyClanMainPersonalContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 群成员列表
     *
     * @param id
     * @param page
     */
    void loadPersonalPage(long id, int page);

    /**
     * 获取某个族系群成员
     *
     * @param id
     */
    void loadPersonalInfo(long id);

    /**
     * 保存族系个人信息
     * @param id
     * @param age
     * @param sex
     */
    void savePersonalInfo(String id, String age, String sex);
    /**
     * 修改族系昵称
     * @param tab_guid
     * @param nickName
     */
    void updatePersonal(String tab_guid, String nickName);
    /**
     * 移除
     * @param deleteId
     */
    void removeMember(long deleteId);

    /**
     * 转让群主
     * @param id
     * @param changeId
     */
    void transferMember(long id, long changeId);

    /**
     * 刷新成员
     */
    void refreshPersonal();

    /**
     * 加载更多成员
     */
    void loadMorePersonal();

    /**
     * 成员信息
     * @param topicId
     */
    void loadPersonalDetail(long topicId);

    /**
     * 成员列表
     *
     */
    void loadPersonalList(long id, int currentPage);
}
