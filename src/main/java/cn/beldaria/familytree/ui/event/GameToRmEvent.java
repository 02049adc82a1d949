/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package cn.beldaria.familytree.ui.event;

public class GameToRmEvent {
}
