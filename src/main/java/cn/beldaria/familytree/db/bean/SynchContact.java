/*
 * Mutable bean holding one contact's data as seven plain Strings, each with a getter and setter.
 * Both id and localId are Strings, and numbers and properties are single Strings, so any list or
 * structure inside them is up to the code that fills and reads them.
 */
package cn.beldaria.familytree.db.bean;

public class SynchContact {

    private String dialingCode;
    private String id;
    /**
     * Kept alongside id; the bean neither relates nor checks the two.
     */
    private String localId;
    private String name;
    private String numbers;
    private String properties;
    private String userId;

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
