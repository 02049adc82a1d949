/*
 * Adds an empty pinyin token for search and a sortKey, which starts null and must be set before
 * sorting.
 */
package cn.beldaria.familytree.utils.CountyTools;

public class CountrySortModel extends CountryModel {

	public CountrySortToken sortToken = new CountrySortToken();
	// 排序用的关键字，同时作为分组标题显示
	public String sortKey;
 
	public CountrySortModel(String name, String code, String englishName)
	{	
        super(name, code, englishName);
	}
}
