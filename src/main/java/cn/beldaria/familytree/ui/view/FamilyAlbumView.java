package cn.beldaria.familytree.ui.view;

/** Marks the screens (activity and fragments) that show this data; the presenter calls them through their own types. */
public interface FamilyAlbumView {
}
