// Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry serves: one choosable entry (a province, city, ...).
package chihane.jdaddressselector;

public interface ISelectAble {
    String getName();

    long getId();
}
