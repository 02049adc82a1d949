/*
 * Orders CountrySortModel rows by sortKey. Equal keys tie, "@" sorts before every other key and
 * "#" after every other key, while the rest use String.compareTo. sortKey must be non-null.
 */
package cn.beldaria.familytree.utils.CountyTools;

import java.util.Comparator;

/**
 * 实现这个拼音的比较器 a-z
 */
public class CountryComparator implements Comparator<CountrySortModel> {

	@Override
	public int compare(CountrySortModel o1, CountrySortModel o2) {

		if(o1.sortKey.equals(o2.sortKey)){
			return 0;
		}else if(o1.sortKey.equals("@") || o2.sortKey.equals("#")){
			return -1;
		}else if(o1.sortKey.equals("#") || o2.sortKey.equals("@")){
			return 1;
		}else{
            return o1.sortKey.compareTo(o2.sortKey);
		}

	}

}
