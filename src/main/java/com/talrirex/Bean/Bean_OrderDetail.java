package com.talrirex.Bean;

/**
 * Holder for one TRS_Order line of an order, with the item's name and the seller's price.
 */
public class Bean_OrderDetail {

    private int SellerID;
    private int OrderID;
    private int TransID;
    private int ItemID;
    private String ItemName;
    private int ItemPrice;
    private int ItemQuantity;
    private int SellerwiseID;
    /**
     * The whole order's amount, the same on every line of one order.
     */
    private int TotalPrice;

    public void setSellerID(int sellerID) {
        SellerID = sellerID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public int getTransID() {
        return TransID;
    }

    public void setTransID(int transID) {
        TransID = transID;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(int itemPrice) {
        ItemPrice = itemPrice;
    }

    public int getItemQuantity() {
        return ItemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        ItemQuantity = itemQuantity;
    }

    public int getSellerwiseID() {
        return SellerwiseID;
    }

    public void setTotalPrice(int totalPrice) {
        TotalPrice = totalPrice;
    }
}
