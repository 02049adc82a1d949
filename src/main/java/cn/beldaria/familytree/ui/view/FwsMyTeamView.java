/*
 * A single callback that delivers a list of team entries together with a type string.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;

import java.util.List;

public interface FwsMyTeamView extends BaseView {
    void showMyTeam(List<FwsMyTeamEntity> data,String type);
}
