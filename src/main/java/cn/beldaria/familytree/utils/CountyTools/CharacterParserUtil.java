package cn.beldaria.familytree.utils.CountyTools;

import cn.beldaria.familytree.utils.PinYinUtil;

/**
 * Spells Chinese text in pinyin (no tones) for sorting and searching country names; other
 * characters are kept as they are.
 */
public class CharacterParserUtil {
    private static CharacterParserUtil instance;

    public static CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    /** "中国" gives "zhongguo". */
    public String getSpelling(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = PinYinUtil.getInstance().getFirstPinyin(c);
            sb.append(pinyin == null ? String.valueOf(c) : pinyin);
        }
        return sb.toString();
    }
}
