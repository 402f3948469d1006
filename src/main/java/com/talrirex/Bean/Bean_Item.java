/*
 * Plain data holder for one item: its id, name and price, plus the seller-side row id and seller
 * id. Each field is reached only through its accessors, with no checks, and starts at Java's 0 or
 * null.
 */
package com.talrirex.Bean;

/**
 * Holder for one MST_Item row. SellerwiseID is the seller's MST_SellerWiseItem row, 0 when the
 * seller has none.
 */
public class Bean_Item {

    private int ProductId;
    private String ProductName;
    /**
     * A whole-number int, so a price with a fraction can't be stored.
     */
    private int ProductPrice;
    private int SellerwiseID;
    private int SellerID;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(int productPrice) {
        ProductPrice = productPrice;
    }

    public int getSellerwiseID() {
        return SellerwiseID;
    }

    public void setSellerwiseID(int sellerwiseID) {
        SellerwiseID = sellerwiseID;
    }

    public void setSellerID(int sellerID) {
        SellerID = sellerID;
    }
}
