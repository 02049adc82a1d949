/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package cn.beldaria.familytree.db.bean;

public class ContactProperties {
}
