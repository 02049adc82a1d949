/*
 * Rewrites text tags of the form [U+hex] into the characters they name, copying all other text
 * unchanged.
 */
package cn.beldaria.familytree.utils;

import android.util.Log;

public class EmojiUtils {
    public static String replaceUnicodeTags(CharSequence input) {
        String result = input.toString();
        StringBuilder stringBuilder = new StringBuilder();
        while (result.length() > 0) {

            //查出表情和格式为：[U+2714]\n


        if(result.indexOf("[U+") != -1 && result.indexOf("]", result.indexOf("[U+")) != -1) {
            // The closing ']' is searched from the tag start, so earlier brackets are ignored. For
            // example, "ok[U+1F600]!" emits "ok", then code point 0x1F600 as a surrogate pair,
            // then continues with "!".
            int range = result.indexOf("]", result.indexOf("[U+"));              //1.获取当前结束位标签

            String every = result.substring(0, result.indexOf("[U+"));      //2.这次循环所有能放在StringBuilder里的字符串
            stringBuilder.append(every);

            String occur = result.substring(result.indexOf("[U+") + 3, range);     //3.取U+后面至]的字符串
            // Non-hex text between U+ and ']' makes parseInt throw NumberFormatException, and an
            // out-of-range code point makes Character.toChars throw IllegalArgumentException;
            // neither is caught.
            CharSequence cha = new String(Character.toChars(Integer.parseInt(occur, 16)));   //4.执行转码
            stringBuilder.append(cha);
            result = result.substring(range + 1);            //5.结果字符串去掉上一个xxx以之前的字符串

            Log.d("TAG","input"+ result);

        }else {
            Log.d("TAG","input1"+ result);
            // With no complete tag left, the rest is copied and the method returns; empty input
            // skips the loop and returns "".
            stringBuilder.append(result);
            
             return stringBuilder.toString();
        }
       }
      return stringBuilder.toString();
    }
}
