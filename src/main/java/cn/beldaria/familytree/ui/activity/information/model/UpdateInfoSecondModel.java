package cn.beldaria.familytree.ui.activity.information.model;

import java.util.SortedMap;
import java.util.TreeMap;

public class UpdateInfoSecondModel {

    /**
     * TreeMap keeps the entries ordered by key when iterated.
     */
    SortedMap<String, String> infoMap = new TreeMap<String, String>();
}
