/*
 * Declares an empty class with no fields or methods.
 */
package cn.beldaria.familytree.entity;

public class CreateGroupEntity {
}
