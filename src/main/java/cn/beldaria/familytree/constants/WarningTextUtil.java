/*
 * Keeps a process-wide list of sensitive words and rewrites text so that each occurrence is
 * hidden. mask does the work: the other mask methods apply it field by field to a bean, changing
 * the bean in place, and updateUserInfo also keeps the masked bean in the static userInfo.
 * containsSensitiveWord uses the same matching, so any text it reports is text that mask would
 * change.
 */
package cn.beldaria.familytree.constants;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchRecommendEntity;

/**
 * The server's sensitive words (filled by MainPresenter) and their masking: each sensitive word in
 * the user-visible text of the beans below is replaced by as many asterisks as it has characters.
 */
public class WarningTextUtil {

    public static final List<String> sensitiveWords = new ArrayList<>();

    /** The user info last handed to {@link #updateUserInfo}, masked. */
    public static UserInfoEntity userInfo;

    public static boolean containsSensitiveWord(String text) {
        if (text == null) return false;
        for (String word : sensitiveWords) {
            // Null and empty entries are skipped; an empty string is contained in every text and
            // would make every check true.
            if (word != null && !word.isEmpty() && text.contains(word)) return true;
        }
        return false;
    }

    public static String mask(String text) {
        if (text == null) return null;
        for (String word : sensitiveWords) {
            if (word != null && !word.isEmpty() && text.contains(word)) {
                // Words are applied in list order, and each replace covers all occurrences: with
                // the word "ab", "xabyab" becomes "x**y**". A later word can only match what
                // earlier words left, asterisks included.
                text = text.replace(word, "*".repeat(word.length()));
            }
        }
        return text;
    }

    public static void maskUserInfo(UserInfoEntity e) {
        if (e == null) return;
        e.setUserName(mask(e.getUserName()));
        e.setFormalName(mask(e.getFormalName()));
        e.setRealName(mask(e.getRealName()));
        e.setName(mask(e.getName()));
        e.setUserJob(mask(e.getUserJob()));
        e.setUserCompany(mask(e.getUserCompany()));
        e.setCompany(mask(e.getCompany()));
        e.setOccupation(mask(e.getOccupation()));
        e.setIntroduction(mask(e.getIntroduction()));
    }

    public static void updateUserInfo(UserInfoEntity e) {
        // The entity is masked in place before it is stored, so the caller's object and the static
        // field are the same masked object.
        maskUserInfo(e);
        userInfo = e;
    }

    public static void maskContact(ContactCommonEntity c) {
        if (c == null) return;
        c.setName(mask(c.getName()));
        c.setCompany(mask(c.getCompany()));
        c.setOccupation(mask(c.getOccupation()));
        c.setPosition(mask(c.getPosition()));
        c.setSchool(mask(c.getSchool()));
        c.setPersonalDynamicContent(mask(c.getPersonalDynamicContent()));
    }

    public static void maskContactList(ContactListEntity list) {
        if (list == null || list.getData() == null) return;
        for (ContactCommonEntity c : list.getData()) maskContact(c);
    }

    public static void maskSearchResults(ContactSearchExtraEntity extra) {
        // A missing level anywhere in the nested result leaves it untouched.
        if (extra == null || extra.getData() == null || extra.getData().getSearchRecomemnd() == null) return;
        for (ContactSearchRecommendEntity r : extra.getData().getSearchRecomemnd()) {
            r.setName(mask(r.getName()));
            r.setLabel(mask(r.getLabel()));
            r.setLabelDesc(mask(r.getLabelDesc()));
        }
    }
}
