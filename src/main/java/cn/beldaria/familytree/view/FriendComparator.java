package cn.beldaria.familytree.view;

import java.util.Comparator;

import cn.beldaria.familytree.db.bean.Friend;

/** Orders family members by the pinyin of their names. */
public class FriendComparator implements Comparator<Friend> {
    @Override
    public int compare(Friend o1, Friend o2) {
        String p1 = o1.getPinyin() == null ? "" : o1.getPinyin();
        String p2 = o2.getPinyin() == null ? "" : o2.getPinyin();
        return p1.compareTo(p2);
    }
}
