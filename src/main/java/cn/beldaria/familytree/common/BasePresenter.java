/*
 * Empty abstract base class with no members or behavior of its own.
 */
package cn.beldaria.familytree.common;

public abstract class BasePresenter {

}
