/*
 * Turns the first character of a string into a pinyin syllable and then into an A–Z sort letter,
 * with "#" for anything else. A shared instance holds a pinyin4j format set to drop tones.
 * getSortLetter calls getPinyinString, which checks the specialPinyin table before asking pinyin4j
 * through getFirstPinyin.
 */
package cn.beldaria.familytree.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {
    private  HanyuPinyinOutputFormat format=null;
    private  String[] pinyinArray;
    private PinYinUtil(){
        format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }
    private static PinYinUtil instance;
    public static PinYinUtil getInstance(){
        if (instance==null){
            instance=new PinYinUtil();
        }
        return instance;
    }

    /**
     * 把一个中文转成拼音
     */
    public  String getFirstPinyin(char word) {
        try {
            pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word,format);
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
        }
        if (pinyinArray==null){
            return null;
        }else {
            // A character with several readings yields several strings, and only the first is
            // used; characters pinyin4j cannot convert give null.
            return pinyinArray[0];
        }

    }

    /**
     * Consulted before pinyin4j, so these fixed readings replace whatever reading pinyin4j would
     * list first for the same character.
     */
    public static Map<String, String> specialPinyin = new HashMap<>();

    static {
        specialPinyin.put("区","ou");
        specialPinyin.put("覃","qin");
        specialPinyin.put("瞿","qu");
        specialPinyin.put("仇","qiu");
        specialPinyin.put("盛","sheng");
        specialPinyin.put("单","shan");
        specialPinyin.put("解","xie");
        specialPinyin.put("曾","zeng");
        specialPinyin.put("藏","zang");
        specialPinyin.put("查","zha");

    }

    //取字符串首字的拼音
    public String getPinyinString(String str) {
        if (TextUtils.isEmpty(str)){
            return "#";
        }
        String special = specialPinyin.get(str.substring(0,1));
        if (special!=null){
            return special;
        }
        StringBuilder tempPinying=new StringBuilder();
        char[] chars = str.toCharArray();
        String firstPinyin = getFirstPinyin(chars[0]);
        // A first character with no pinyin, such as a Latin letter or a digit, is kept as it is:
        // "Tom" gives "T".
        if (firstPinyin==null){
            tempPinying.append(str.charAt(0));
        }else {
            tempPinying.append(firstPinyin);
        }

        return tempPinying.toString();
    }

    /**
     * 返回排序的标签
     */
    public String getSortLetter(String str) {
        String pinyin = getPinyinString(str);
        if (TextUtils.isEmpty(pinyin)){
            return "#";
        }
        // Examples: a name whose first character reads "zhang" gives "Z", "Tom" gives "T" and
        // "3rd" gives "#"; empty or null input comes back from getPinyinString as "#" and stays
        // "#".
        String upperCase = pinyin.substring(0,1).toUpperCase(Locale.getDefault());
        // 正则表达式，判断首字母是否是英文字母
        if(upperCase.matches("[A-Z]")){
            return upperCase;
        }else{
            return "#";
        }
    }
}
