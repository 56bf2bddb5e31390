package com.elmerix.shoppingguide.widget.popshare.bean;

/**
 * An item of a share panel: its name, icon and type code (the channel, or copy).
 */
public class PopShareBean {

    private String itemName;
    private int itemType;
    /**
     * A drawable resource id, drawn above the name by the adapter. 0 shows no icon.
     */
    private int itemIcon;
    private int isVisible;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
