/*
 * Builds the menu entries of a personal page: each entry pairs a drawable resource, a label and a
 * UrlType constant for where it leads. getShowList creates eight entries, and getAllList appends
 * five more to a fresh copy of them, the last of which takes its label from the caller.
 * hasReminder has no setter and no constructor argument, so it stays false for every entry built
 * here.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import android.text.TextUtils;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UrlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineFunctionEntity implements Serializable {

    private int resId;
    private String name;
    private int type;
    private boolean hasReminder;

    public MineFunctionEntity(int resId, String name, int type) {
        this.resId = resId;
        this.name = name;
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isHasReminder() {
        return hasReminder;
    }

    /**
     * Builds a new ArrayList on every call, so a caller may change the result without affecting
     * others; getAllList relies on this when it appends.
     */
    public static List<MineFunctionEntity> getShowList() {
        List<MineFunctionEntity> list = new ArrayList<>();
        list.add(new MineFunctionEntity(R.drawable.icon_zp, "我的家谱", UrlType.URL_VIEW_TYPE_MY_ZUPU));
        list.add(new MineFunctionEntity(R.drawable.icon_family_clan_header, "我的族群", UrlType.URL_VIEW_TYPE_FAMILY_CLAN));
        list.add(new MineFunctionEntity(R.drawable.icon_album, "影集", UrlType.URL_VIEW_TYPE_ALBUM_BOOK));
        list.add(new MineFunctionEntity(R.drawable.icon_phone_contact, "人脉", UrlType.URL_VIEW_TYPE_USER_CONNECTION));
        list.add(new MineFunctionEntity(R.drawable.icon_fu_coin, "钱包", UrlType.URL_VIEW_TYPE_WALLET));
        list.add(new MineFunctionEntity(R.drawable.icon_mine_badge, "勋章", UrlType.URL_VIEW_TYPE_MY_BADGE));
        list.add(new MineFunctionEntity(R.drawable.icon_diary_notice, "家族日记", UrlType.URL_VIEW_TYPE_MY_DIARY));
        list.add(new MineFunctionEntity(R.drawable.icon_jibai, "祭拜", UrlType.URL_VIEW_TYPE_MY_JIBAI));
        return list;
    }

    public static List<MineFunctionEntity> getAllList(String identityTitle) {
        List<MineFunctionEntity> list = getShowList();
        list.add(new MineFunctionEntity(R.drawable.icon_family_invite_join, "邀请", UrlType.URL_VIEW_TYPE_INVITE));
        list.add(new MineFunctionEntity(R.drawable.icon_sys_create_memorial_day, "大事铭记", UrlType.URL_VIEW_TYPE_REMINDED));
        list.add(new MineFunctionEntity(R.drawable.icon_task, "书院", UrlType.URL_VIEW_TYPE_SCHOOL));
        list.add(new MineFunctionEntity(R.drawable.icon_xungen, "寻根", UrlType.URL_VIEW_TYPE_XUNGEN));
        // TextUtils.isEmpty is true for null and for "", so either gives the fixed fallback label,
        // while any non-empty identityTitle is used as given.
        list.add(new MineFunctionEntity(R.drawable.icon_mine_id, TextUtils.isEmpty(identityTitle) ? "服务商" : identityTitle, UrlType.URL_VIEW_TYPE_ROLE));
        return list;
    }
}
