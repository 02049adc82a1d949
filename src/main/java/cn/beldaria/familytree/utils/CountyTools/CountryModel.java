package cn.beldaria.familytree.utils.CountyTools;

public class CountryModel {
	public String name;
    //	原始的code ，带了dash 的。
	public String code;
    // 过滤了 dash 的 code , 便于数字搜索。
	public String normalizedCode;
	public String englishName;
    public CountryModel(String name, String code, String englishName)
    {
    	this.name = name;
    	this.code = code;
    	this.englishName = englishName;
        // 去掉 dash, 和空格
    	if(code != null){
    		// Strips dashes and whitespace, so "1-268" becomes "1268"; normalizedCode stays null
    		// when code is null.
    		this.normalizedCode = code.replaceAll("\\-|\\s","");
    	}
    }

}
