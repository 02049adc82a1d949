/*
 * Callbacks that carry search data to a screen: province and city lists, both as ProvincesEntity
 * lists, one result callback each for people, jng and zupu searches, and an error text.
 */
package cn.beldaria.familytree.ui.view;

import java.util.List;
import cn.beldaria.familytree.entity.MainSearchEntity;
import cn.beldaria.familytree.entity.ProvincesEntity;
import cn.beldaria.familytree.entity.SearchGenealogyEntity;
import cn.beldaria.familytree.entity.SearchJngEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface MainSearchView {
    void showProvinces(List<ProvincesEntity> list);
    void showCities(List<ProvincesEntity> list);
    void showPeopleResult(MainSearchEntity data);
    void showJngResult(SearchJngEntity data);
    void showZupuResult(SearchGenealogyEntity data);
    void showError(String msg);
}
