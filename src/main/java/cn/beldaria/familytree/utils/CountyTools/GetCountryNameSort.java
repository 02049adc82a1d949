/*
 * Derives section letters and filters country lists for search. getSortLetter turns a key into its
 * uppercase A–Z initial or "#". filterCountries uses code matching when the query starts with a
 * digit, "+" or "/", and case-insensitive text matching otherwise. Matches come back in input
 * order.
 */
package cn.beldaria.familytree.utils.CountyTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 根据汉字转换为汉语拼音首字母。
 */
public class GetCountryNameSort {

    CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
    
    String chineseRegex = "[\\u4E00-\\u9FA5]+";

    /**
     * 返回排序用的大写首字母，不是字母时返回 #。
     */
    public String getSortLetter(String sortKey) {
        // Null or blank keys give null, not "#".
        if (sortKey == null) {
            return null;
        }
        if("".equals(sortKey.trim())){
        	return null;
        }
        // Only the first trimmed character counts: " china" gives "C", while "中国" or "1a" gives
        // "#".
        String ch = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (ch.matches("[A-Z]")) {
        	return ch.toUpperCase(Locale.CHINESE);
        } else{
        	return "#";
        }
    }
    
    /**
     * 按电话区号、名称、英文名或拼音筛选国家。
     */
    public List<CountrySortModel> filterCountries(String filterStr, List<CountrySortModel> allCountryList){
    	
        // The query must be non-null. In the code branch each row with a name also needs a
        // non-null code, because normalizedCode is read directly.
        List<CountrySortModel> filterDateList = new ArrayList<CountrySortModel>();
        // 代表查电话，依据电话来分析数据。
        if(filterStr.matches("^([0-9]|[/+]).*")){
        	// 把筛选条件中的 dash 全部去掉
            String filterNum = filterStr.replaceAll("\\-|\\s", "");
    		// The query "1-1" becomes "11" and so matches a normalized code containing "11". The
    		// name test still uses the raw query.
    		for (CountrySortModel info : allCountryList) {
    			
    			String name = info.name;
    			if(name == null){
    				continue;
    			}
    			// 根据饱含 1-1  的精确搜和 不考虑dash 的模糊搜索。
    			if(name != null && (info.normalizedCode.contains(filterNum) || info.name.contains(filterStr))){
    				// Neither model class overrides equals, so this only skips a row object listed
    				// twice in the input.
    				if (!filterDateList.contains(info)){
    					filterDateList.add(info);
    				}
    			}
    		}
        }else{
    		// An empty query matches every row with a code and a name, since contains("") is true.
    		// englishName must be non-null here.
    		for (CountrySortModel info : allCountryList) {
                if (info.code == null) {
                    continue;
                }
    			
    			String name = info.name;
    			if(name == null){
    				continue;
    			}
    			// 汉字搜索
    			if(name != null && (name.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)) ||
    			// 英文对照搜索
				info.englishName.toLowerCase(Locale.CHINESE).replace(" ", "").contains(filterStr.toLowerCase(Locale.CHINESE)) || 
				// 汉字全拼匹配
				info.sortToken.fullPinyin.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)) || 
				// 拼音首字母
				info.sortToken.initials.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)))){
    				if (!filterDateList.contains(info)){
    					filterDateList.add(info);
    				}
    			}
    		}
        }
        return filterDateList;
    }
    
 
    
}
