/*
 * Plain data holder for one seller's menu row, passed between the screens and the database
 * helpers. ItemTest fills in seller, product and price and hands it to DBHelper_Menu.addMenu,
 * leaving SellerwiseID at its default 0 and ProductName at null.
 */
package com.talrirex.Bean;

/**
 * Holder for one MST_SellerWiseItem row: an item on a seller's menu at that seller's price.
 */
public class Bean_Menu {

    private int SellerwiseID;
    private int SellerID;
    private int ProductID;
    /**
     * The seller's own price, which MenuTest shows can differ from the item's master price, for
     * example 8 against 10.
     */
    private int ProductPrice;
    private String ProductName;

    public int getSellerwiseID() {
        return SellerwiseID;
    }

    public void setSellerwiseID(int sellerwiseID) {
        SellerwiseID = sellerwiseID;
    }

    public int getSellerID() {
        return SellerID;
    }

    public void setSellerID(int sellerID) {
        SellerID = sellerID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(int productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
