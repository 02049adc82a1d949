package cn.beldaria.familytree.entity;

public class CityEntity {

    /**
     * Row key of the local table; null until the row is inserted.
     */
    private Long dbId;

    private String cityId;
    private String code;
    private String name;
    private String parentCode;

    public CityEntity() {
    }

    /**
     * Used by CityEntityDao when reading a row; the arguments follow the column order.
     */
    public CityEntity(Long dbId, String cityId, String code, String name, String parentCode) {
        this.dbId = dbId;
        this.cityId = cityId;
        this.code = code;
        this.name = name;
        this.parentCode = parentCode;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
