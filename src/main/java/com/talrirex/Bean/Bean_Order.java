/*
 * Holds the values of one order row, one bill row, or a mix of both, as a mutable record with a
 * getter and setter per field and no logic of its own. DBHelper_Bill creates a fresh instance per
 * result row and fills only the fields its query selects, so which getters carry data depends on
 * the method that built the object. The rest keep Java defaults: 0 for numbers and null for text.
 * Dates and times stay as the strings read from the database, with no parsing.
 */
package com.talrirex.Bean;

public class Bean_Order {

    private int OrderID;
    /**
     * Filled from the OrderDate column by Select_Bill and Select_TotalBill, as text.
     */
    private String Date;
    private int OrderAmount;
    private String OrderTime;
    private int SellerID;
    private int SellerwiseItemID;
    private int ItemQuantity;
    /**
     * FromDate and ToDate hold a bill's covered period, read from BillFromDate and BillToDate by
     * Select_BillDetail.
     */
    private String FromDate;
    private String ToDate;
    private String billTime;
    /**
     * billAmount, billID, BillPaid and BillRemaining mirror the MST_Bill columns of the same names
     * and are filled together by Select_BillDetail.
     */
    private int billAmount;
    private int billID;
    private int BillPaid;
    private int BillRemaining;
    /**
     * Only Select_Bill sets this, from its join with MST_Seller, so objects from Select_TotalBill
     * leave it null.
     */
    private String SellerName;

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public int getBillPaid() {
        return BillPaid;
    }

    public void setBillPaid(int billPaid) {
        BillPaid = billPaid;
    }

    public int getBillRemaining() {
        return BillRemaining;
    }

    public void setBillRemaining(int billRemaining) {
        BillRemaining = billRemaining;
    }

    public int getSellerwiseItemID() {
        return SellerwiseItemID;
    }

    public void setSellerwiseItemID(int sellerwiseItemID) {
        SellerwiseItemID = sellerwiseItemID;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public int getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(int billAmount) {
        this.billAmount = billAmount;
    }

    public int getBillID() {
        return billID;
    }

    public void setBillID(int billID) {
        this.billID = billID;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getItemQuantity() {
        return ItemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        ItemQuantity = itemQuantity;
    }

    public int getSellerID() {
        return SellerID;
    }

    public void setSellerID(int sellerID) {
        SellerID = sellerID;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public int getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
