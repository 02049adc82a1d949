/*
 * Public-field holder that pairs a contact's id, user id and name with its Mobile list and
 * ContactProperties, with no logic.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.db.bean.ContactProperties;
import cn.beldaria.familytree.db.bean.Mobile;

import java.util.List;

public class FingerPrintEntity {
    public String id;
    public String user_id;
    public String name;
    public List<Mobile> telephones;
    public ContactProperties properties;

}
