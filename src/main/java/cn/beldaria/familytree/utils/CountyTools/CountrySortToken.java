package cn.beldaria.familytree.utils.CountyTools;

/**
 *  用来保存 汉字的几种转化方式。
 *
 */
public class CountrySortToken {

	// 用户输入的汉字转化的全拼
	public String fullPinyin = "";
	// 全拼的第一个首字母
	public String initials = "";
	// 每个单独汉字转化的拼音中的第一个字母。简拼
	public String extraSpelling = "";
	
	

}
