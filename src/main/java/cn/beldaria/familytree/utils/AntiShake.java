/*
 * Rapid-click check keyed by tag: each distinct tag gets one OneClickUtil record, kept in a list
 * for this object's lifetime, and every check delegates to that record's isFastClick.
 */
package cn.beldaria.familytree.utils;

import java.util.ArrayList;
import java.util.List;

public class AntiShake {

	private List<OneClickUtil> clickRecords = new ArrayList<>();
	
	public AntiShake() {
		
	}
	
	/**
	 * 判断是否为快速点击的
	 * @param object 用于区分的tag，不推荐直接使用文字命名，因为不同位置有可能拥有相同的命名
	 * @return boolean
	 */
	public boolean isRapidClick(Object object)
	{
	    String tag;
	    if (object == null){
	        // With no object, the tag is the method name at index 2 of the current stack trace, so
	        // calls from different methods get separate records.
	        tag = Thread.currentThread().getStackTrace()[2].getMethodName();
        }else {
           tag = object.toString();
        }

		for(OneClickUtil oneClick : clickRecords)
		{			
			if(oneClick.getTag().equals(tag))
			{
				return oneClick.isFastClick();
			}
		}
		
		OneClickUtil oneClick = new OneClickUtil(tag);
		clickRecords.add(oneClick);
		
		return oneClick.isFastClick();
	}
}
