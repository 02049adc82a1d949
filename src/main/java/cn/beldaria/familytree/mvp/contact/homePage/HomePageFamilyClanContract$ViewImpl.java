package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public interface HomePageFamilyClanContract$ViewImpl extends BaseMvpViewImpl {
    void showUpdateResult(UpDataEntity entity);
    void showHomeFamilyClans(FamilyClanListEntity entity);
    /**
     * showCreateResult takes a raw NormalEntity, so its payload type is not checked at compile
     * time.
     */
    void showCreateResult(NormalEntity entity);

}
