/*
 * Carries one seller's record as plain fields behind getters and setters: ID, name, contact
 * numbers, address, remarks, location IDs and a checked flag. There is no validation. Values are
 * stored exactly as given, so null or empty strings pass through unchanged and unset fields read
 * as 0 or null.
 */
package com.talrirex.Bean;

public class Bean_Seller {

    private int SellerID;
    private String SellerName;
    private String SellerMobile;
    private String SellerAddress;
    /**
     * The only field with an explicit start value, so every new instance begins unchecked until
     * setChecked is called.
     */
    private boolean checked = false;
    /**
     * Country, state and city IDs are held as strings, not ints like SellerID, so callers pass and
     * receive them in text form.
     */
    private String SellerCountryID;
    private String SellerStateID;
    private String SellerCityID;
    private String SellerRemarks;
    /**
     * Phone numbers are kept as text, which keeps leading zeros and symbols that an int would
     * lose.
     */
    private String SellerLandlineNo;

    public String getSellerLandlineNo() {
        return SellerLandlineNo;
    }

    public void setSellerLandlineNo(String sellerLandlineNo) {
        SellerLandlineNo = sellerLandlineNo;
    }

    public String getSellerCityID() {
        return SellerCityID;
    }

    public void setSellerCityID(String sellerCityID) {
        SellerCityID = sellerCityID;
    }

    public String getSellerStateID() {
        return SellerStateID;
    }

    public void setSellerStateID(String sellerStateID) {
        SellerStateID = sellerStateID;
    }

    public String getSellerCountryID() {
        return SellerCountryID;
    }

    public void setSellerCountryID(String sellerCountryID) {
        SellerCountryID = sellerCountryID;
    }

    public String getSellerRemarks() {
        return SellerRemarks;
    }

    public void setSellerRemarks(String sellerRemarks) {
        SellerRemarks = sellerRemarks;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSellerAddress() {
        return SellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        SellerAddress = sellerAddress;
    }

    public String getSellerMobile() {
        return SellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        SellerMobile = sellerMobile;
    }

    public int getSellerID() {
        return SellerID;
    }

    public void setSellerID(int sellerID) {
        SellerID = sellerID;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }
}
