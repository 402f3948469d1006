/*
 * Reads and changes the item catalogue in MST_Item and the per-seller prices in
 * MST_SellerWiseItem. Queries build Bean_Item or Bean_SellerWiseItem objects from cursor rows.
 * Select_Item(String) lays a seller's own price over each item's default price through a left
 * join. New items get their ID from DBHelper_GetID, which opens its own connection to the same
 * database. Most methods open, use and close the database within one call. The constructor keeps
 * the Context as an Activity to pass on to DBHelper_GetID.
 */
package com.talrirex.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.Bean.Bean_Item;
import com.talrirex.Bean.Bean_SellerWiseItem;
import com.talrirex.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DBHelper_Item extends SQLiteAssetHelper {

    /**
     * Table and column names used by the ContentValues-based insert, update and delete calls; the
     * raw SQL strings spell the names out instead.
     */
    private static final String TableProduct = "MST_Item";
    public static final String KeyID = "ItemID";
    public static final String KeyPrice = "ItemPrice";
    public static final String KeyName = "ItemName";
    /**
     * Kept only to hand to DBHelper_GetID in addProduct.
     */
    Activity activity;

    public DBHelper_Item(Context context) {
        super(context, Constants.db_name, null, Constants.db_version);
        // The cast requires callers to pass an Activity; any other Context type throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Replaces the library's upgrade handling with an empty body, so a higher Constants.db_version
     * runs no schema change through this helper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the name and price of the item with the given ID. With no match, the Bean_Item is
     * returned with its defaults rather than null.
     */
    public Bean_Item Select_Product(int productID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Bean_Item bean_product = new Bean_Item();
        String selectproduct = "select * from MST_Item where ItemID=" + productID;
        Cursor cursor = db.rawQuery(selectproduct, null);
        if (cursor.moveToFirst()) {
            do {
                String productname = cursor.getString(cursor.getColumnIndex("ItemName"));
                int productprice = cursor.getInt(cursor.getColumnIndex("ItemPrice"));
                bean_product.setProductName(productname);
                bean_product.setProductPrice(productprice);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bean_product;
    }


    /**
     * Joins the item with its seller-wise rows and returns its name with a seller-wise price. When
     * several sellers price the item, each row overwrites the previous one, so the price comes
     * from the last row the cursor returns. With no seller-wise row, the object stays blank.
     */
    public Bean_Item Select_Detail(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Bean_Item select_detail = new Bean_Item();
        String select_itemdetail = "Select MST_Item.ItemName,MST_SellerWiseItem.ItemPrice from MST_Item, MST_SellerWiseItem" +
                " Where MST_Item.ItemID=MST_SellerWiseItem.ItemID AND MST_Item.ItemID = " + id;
        Cursor cursor = db.rawQuery(select_itemdetail, null);
        if (cursor.moveToFirst()) {
            do {
                String productname = cursor.getString(cursor.getColumnIndex("ItemName"));
                int productprice = cursor.getInt(cursor.getColumnIndex("ItemPrice"));
                select_detail.setProductName(productname);
                select_detail.setProductPrice(productprice);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return select_detail;
    }

    /**
     * Counts items whose name equals Productname exactly and returns the count as a string, where
     * "0" means the name is not in use. The count comes from getCount without reading any row.
     */
    public String Select_ItemName(String Productname) {
        SQLiteDatabase db = this.getReadableDatabase();
        String select_t = "Select ItemName,ItemPrice from MST_Item where ItemName=?";
        Cursor cursor = db.rawQuery(select_t, new String[]{String.valueOf(Productname)});
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count + "";
    }

    /**
     * Walks every item but keeps only the last row's values, since one object is overwritten on
     * each pass. An empty table returns a blank object.
     */
    public Bean_Item Select_Item() {
        SQLiteDatabase db = this.getReadableDatabase();
        Bean_Item select_detail = new Bean_Item();
        String select_itemdetail = "Select ItemPrice,ItemName,ItemID from MST_Item";
        Cursor cursor = db.rawQuery(select_itemdetail, null);
        if (cursor.moveToFirst()) {
            do {
                int productid = cursor.getInt(cursor.getColumnIndex("ItemID"));
                String productname = cursor.getString(cursor.getColumnIndex("ItemName"));
                int productprice = cursor.getInt(cursor.getColumnIndex("ItemPrice"));
                select_detail.setProductId(productid);
                select_detail.setProductName(productname);
                select_detail.setProductPrice(productprice);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return select_detail;
    }

    /**
     * Returns the whole catalogue with default prices, one Bean_Item per MST_Item row, or an empty
     * list.
     */
    public ArrayList<Bean_Item> Select_Detail() {
        ArrayList<Bean_Item> bean_item = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String select_itemdetail = "SELECT ItemID,ItemName,ItemPrice FROM MST_Item";
        Cursor cursor = db.rawQuery(select_itemdetail, null);
        if (cursor.moveToFirst()) {
            do {
                Bean_Item select_detail = new Bean_Item();
                int productid = cursor.getInt(cursor.getColumnIndex("ItemID"));
                String productname = cursor.getString(cursor.getColumnIndex("ItemName")).toString();
                int productprice = cursor.getInt(cursor.getColumnIndex("ItemPrice"));
                select_detail.setProductId(productid);
                select_detail.setProductName(productname);
                select_detail.setProductPrice(productprice);
                bean_item.add(select_detail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bean_item;
    }

    /**
     * Lists each seller-wise price row whose item still exists in MST_Item, because the inner join
     * drops rows for removed items. Only ItemID and ItemPrice are set.
     */
    public ArrayList<Bean_SellerWiseItem> Select_CheckItem() {
        ArrayList<Bean_SellerWiseItem> bean_item = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String select_itemdetail = "SELECT ms.ItemID,ms.ItemPrice FROM MST_SellerWiseItem ms " +
                "inner join MST_Item mi on mi.ItemID=ms.ItemID";
        Cursor cursor = db.rawQuery(select_itemdetail, null);
        if (cursor.moveToFirst()) {
            do {
                Bean_SellerWiseItem select_detail = new Bean_SellerWiseItem();
                select_detail.setItemID(cursor.getInt(cursor.getColumnIndex("ItemID")));
                select_detail.setItemPrice(cursor.getInt(cursor.getColumnIndex("ItemPrice")));
                bean_item.add(select_detail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bean_item;
    }


    /**
     * Lists every item with the price and seller-wise row ID for the named seller. Example: item 3
     * with default price 10 and a seller row priced 12 comes back priced 12 with that row's ID. An
     * item the seller has no row for comes back at 10 with SellerwiseItemID 0.
     */
    public ArrayList<Bean_Item> Select_Item(String sellername) {
        ArrayList<Bean_Item> bean_item1 = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String select_item = "select mi.ItemID,mi.ItemName,CASE WHEN ms.ItemPrice IS NULL THEN mi.ItemPrice ELSE ms.ItemPrice END as ItemPrice," +
                "CASE WHEN ms.SellerwiseItemID IS NULL THEN '0' ELSE ms.SellerwiseItemID END as SellerwiseItemID from  MST_Item mi " +
                "left outer join MST_SellerWiseItem ms on mi.ItemID=ms.ItemID and " +
                "ms.SellerID=(select SellerID from MST_Seller where SellerName=?)";
        Cursor cursor = db.rawQuery(select_item, new String[]{String.valueOf(sellername)});
        if (cursor.moveToFirst()) {
            do {
                Bean_Item bean_item = new Bean_Item();
                bean_item.setSellerwiseID(cursor.getInt(cursor.getColumnIndex("SellerwiseItemID")));
                bean_item.setProductId(cursor.getInt(cursor.getColumnIndex("ItemID")));
                bean_item.setProductPrice(cursor.getInt(cursor.getColumnIndex("ItemPrice")));
                bean_item.setProductName(cursor.getString(cursor.getColumnIndex("ItemName")).toString());
                bean_item1.add(bean_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bean_item1;
    }

    /**
     * Returns item names, one per seller-wise row ordered by item ID, so a name appears once for
     * each seller that prices it.
     */
    public String[] getProduct() {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] product;
        String select_product = "Select MST_Item.ItemName,MST_SellerWiseItem.ItemPrice from MST_Item " +
                "Inner join MST_SellerWiseItem Where MST_Item.ItemID=MST_SellerWiseItem.ItemID order by MST_Item.ItemID";
        Cursor cursor = db.rawQuery(select_product, null);
        // The array is sized from the row count before reading, so j never passes its end.
        product = new String[cursor.getCount()];
        int j = 0;
        if (cursor.moveToFirst()) {
            do {
                product[j++] = cursor.getString(cursor.getColumnIndex("ItemName"));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return product;
    }


    /**
     * Inserts a new item with an ID one above the current maximum. The caller's Bean_Item supplies
     * only name and price, and any ID it holds is ignored.
     */
    public void addProduct(Bean_Item product) {
        SQLiteDatabase db = this.getWritableDatabase();
        DBHelper_GetID getID = new DBHelper_GetID(activity);
        ContentValues contentValues = new ContentValues();
        contentValues.put(KeyID, getID.getProductLastId() + 1);
        contentValues.put(KeyName, product.getProductName());
        contentValues.put(KeyPrice, product.getProductPrice());
        db.insert(TableProduct, null, contentValues);
    }


    public void deleteItem(int item) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the MST_Item row only. Seller-wise rows for that item remain, and
        // Select_CheckItem's inner join then stops listing them.
        db.delete(TableProduct, KeyID + "=" + item, null);
        db.close();
    }


    /**
     * Removes one seller's price row by its own ID, leaving the item itself in MST_Item.
     */
    public void deleteProduct(int sellerwiseItemId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MST_SellerWiseItem", "SellerwiseItemID=" + sellerwiseItemId, null);
        db.close();
    }

    /**
     * Writes both name and price to the MST_Item row. The result is true whatever db.update
     * reports, even when no row has that ID.
     */
    public boolean updateProductName(Bean_Item product, int productId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KeyName, product.getProductName());
        contentValues.put(KeyPrice, product.getProductPrice());
        db.update(TableProduct, contentValues, KeyID + "=" + productId, null);
        db.close();
        return true;
    }

    /**
     * Sets the price on every MST_SellerWiseItem row with the given ItemID, across all sellers,
     * and always returns true.
     */
    public boolean updateProductPrice(Bean_Item product, int productId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KeyPrice, product.getProductPrice());
        // The condition uses ItemID rather than SellerwiseItemID, which is why all sellers' rows
        // for the item change together.
        db.update("MST_SellerWiseItem", contentValues, KeyID + "=" + productId, null);
        db.close();
        return true;
    }
}
