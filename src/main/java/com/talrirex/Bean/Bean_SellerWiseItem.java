package com.talrirex.Bean;

/**
 * Holder for a seller-wise price row: the item and the price one seller charges for it.
 */
public class Bean_SellerWiseItem {

    private int ItemID;
    private int ItemPrice;

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public void setItemPrice(int itemPrice) {
        ItemPrice = itemPrice;
    }
}
