/*
 * Writes a small province, city and district chain into the city table through DaoUtilsStore's
 * city access. It reads the chain back first as all rows, then as the children of a given parent
 * code.
 */
package cn.beldaria.familytree.db;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.db.greendao.gen.CityEntityDao;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.CityEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city table that the start fills and the city pickers read, through the app's greenDAO access. */
@RunWith(RobolectricTestRunner.class)
public class CityTableTest {

    /**
     * cityId and code are set to the same value. parentCode links each row to the one above it,
     * with "-1" marking the top level.
     */
    private static CityEntity row(String code, String name, String parentCode) {
        CityEntity city = new CityEntity();
        city.setCityId(code);
        city.setCode(code);
        city.setName(name);
        city.setParentCode(parentCode);
        return city;
    }

    @Test
    public void storedRowsAreReadBackByParent() {
        DaoUtils<CityEntity> cities = DaoUtilsStore.getInstance().getCityUtils();
        cities.insertOrReplace(row("11", "北京", "-1"));
        cities.insertOrReplace(row("1101", "北京市", "11"));
        cities.insertOrReplace(row("110101", "东城区", "1101"));
        cities.insertOrReplace(row("110102", "西城区", "1101"));

        // Four, as inserted; this holds only if the table had no rows when the test began.
        assertEquals(4, cities.loadAll().size());
        // Only the two districts under 1101 match. The first one returned is 东城区, which was
        // inserted first and has the lower code.
        List<CityEntity> areas = cities.queryWhere(CityEntityDao.Properties.ParentCode.eq("1101"));
        assertEquals(2, areas.size());
        assertEquals("东城区", areas.get(0).getName());
        assertEquals("北京", cities.queryWhere(CityEntityDao.Properties.ParentCode.eq("-1")).get(0).getName());
    }
}
