/*
 * Holds one farm tree: owner name and avatar, level, model, plant code, fruit and worm counts, and
 * a dynamic text, all readable only through getters.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FamilyFarmTreeEntity implements Serializable {

    private String dynamic;
    private int fruitNumber;
    private int id;
    private int level;
    private String owner;
    private String ownerAvatar;
    private String plantCode;
    /**
     * An int model number kept separate from level; nothing here derives one from the other.
     */
    private int treeModel;
    private int wormNumber;

    public String getDynamic() {
        return dynamic;
    }

    public int getFruitNumber() {
        return fruitNumber;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public int getTreeModel() {
        return treeModel;
    }

    public int getWormNumber() {
        return wormNumber;
    }
}
