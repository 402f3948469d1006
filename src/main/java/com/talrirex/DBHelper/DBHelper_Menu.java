/*
 * Reads and writes the seller-to-item price table of the app's bundled SQLite database. It joins
 * that table with the item, seller and order tables to build Bean_Menu and Bean_OrderDetail lists.
 * Each query method opens the database, walks the cursor from the first row to the last copying
 * columns into beans, then closes the cursor. Insert methods instead assign the next key
 * themselves from DBHelper_GetID before inserting. Column names come from the public Key constants
 * here and in DBHelper_Order, so renaming a column means changing those constants and the SQL
 * strings together.
 */
package com.talrirex.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talrirex.Bean.Bean_Item;
import com.talrirex.Bean.Bean_Menu;
import com.talrirex.Bean.Bean_Order;
import com.talrirex.Bean.Bean_OrderDetail;
import com.talrirex.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DBHelper_Menu extends SQLiteAssetHelper {
    /**
     * Kept so addMenu can build DBHelper_GetID from the same Activity; the constructor's cast
     * means the context passed in must be an Activity, or construction fails with a
     * ClassCastException.
     */
    Activity activity;
    //Table for seller wise product
    private static final String TableMenu = "MST_SellerWiseItem";
    /**
     * Public so other helpers and cursor readers share the same column names;
     * DBHelper_Seller.deleteSeller uses KeySellerID from here.
     */
    public static final String KeyID = "SellerwiseItemID";
    public static final String KeySellerID = "SellerID";
    public static final String KeyItemID = "ItemID";
    public static final String KeyPrice = "ItemPrice";

    public DBHelper_Menu(Context context) {
        // All three helpers pass the same name and version, so they open one shared database file.
        super(context, Constants.db_name, null, Constants.db_version);
        activity = (Activity) context;
    }

    //Get all sellerwise product data from DB
    public ArrayList<Bean_Menu> Select_Menu(long id) {

        ArrayList<Bean_Menu> arr = new ArrayList<Bean_Menu>();
        SQLiteDatabase db = getReadableDatabase();
        // The inner joins drop seller-item rows that have no matching item or seller, so only the
        // given seller's rows with a known item appear; a seller with none yields an empty list,
        // not null.
        Cursor c = db.rawQuery("SELECT MST_SellerWiseItem.SellerwiseItemID,MST_SellerWiseItem.ItemID,MST_SellerWiseItem.SellerID," +
                "MST_SellerWiseItem.ItemPrice,MST_Item.ItemName from MST_SellerWiseItem inner join MST_Item on MST_SellerWiseItem.ItemID=MST_Item.ItemID inner join MST_Seller on MST_SellerWiseItem.SellerID=MST_Seller.SellerID where MST_Seller.SellerID=" + id, null);
        if (c.moveToFirst()) {
            do {
                Bean_Menu item = new Bean_Menu();
                item.setSellerwiseID(c.getInt(c.getColumnIndex(DBHelper_Menu.KeyID)));
                item.setSellerID(c.getInt(c.getColumnIndex(DBHelper_Menu.KeySellerID)));
                item.setProductID(c.getInt(c.getColumnIndex(DBHelper_Menu.KeyItemID)));
                item.setProductPrice(c.getInt(c.getColumnIndex(DBHelper_Menu.KeyPrice)));
                // ItemName comes from MST_Item through the join, so it is read by its literal
                // column name rather than by a Key constant.
                item.setProductName(c.getString(c.getColumnIndex("ItemName")).toString());
                arr.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return arr;
    }

    //Get product data in order detail form DB
    public ArrayList<Bean_OrderDetail> Select_OrderMenu(long id) {

        ArrayList<Bean_OrderDetail> arr = new ArrayList<Bean_OrderDetail>();
        SQLiteDatabase db = getReadableDatabase();
        // Each TRS_Order line of the order gives one result row, matched to its seller-item row
        // and, through the seller, to the order. OrderID and SellerID each appear twice in the
        // select list, but the join conditions make both copies equal, so whichever one
        // getColumnIndex picks gives the same value.
        Cursor c = db.rawQuery("SELECT MST_SellerWiseItem.ItemID,MST_SellerWiseItem.SellerID,MST_SellerWiseItem.ItemPrice," +
                "MST_Item.ItemName,TRS_Order.ItemQuantity,TRS_Order.TransOrderID,TRS_Order.OrderID,MST_Order.OrderID,MST_Order.OrderAmount,MST_Order.SellerID" +
                " from MST_SellerWiseItem inner join MST_Item on MST_SellerWiseItem.ItemID=MST_Item.ItemID inner join MST_Seller" +
                " on MST_SellerWiseItem.SellerID=MST_Seller.SellerID inner join MST_Order on MST_Seller.SellerID=MST_Order.SellerID" +
                " inner join TRS_Order on MST_Order.OrderID=TRS_Order.OrderID AND TRS_Order.SellerwiseItemID=MST_SellerWiseItem.SellerwiseItemID" +
                " where MST_Order.OrderID=" + id, null);
        Log.d(c.getCount() + "", "Robin");
        if (c.moveToFirst()) {
            do {

                Bean_OrderDetail od = new Bean_OrderDetail();
                od.setSellerID(c.getInt(c.getColumnIndex(DBHelper_Menu.KeySellerID)));
                od.setItemQuantity(c.getInt(c.getColumnIndex(DBHelper_Order.KeyQuantity)));
                od.setItemID(c.getInt(c.getColumnIndex(DBHelper_Menu.KeyItemID)));
                od.setItemName(c.getString(c.getColumnIndex("ItemName")).toString());
                od.setOrderID(c.getInt(c.getColumnIndex(DBHelper_Order.KeyID)));
                od.setItemPrice(c.getInt(c.getColumnIndex(DBHelper_Menu.KeyPrice)));
                // OrderAmount belongs to the whole order, so every detail bean of one order
                // carries the same total price.
                od.setTotalPrice(c.getInt(c.getColumnIndex("OrderAmount")));
                od.setTransID(c.getInt(c.getColumnIndex(DBHelper_Order.KeyTransID)));
                arr.add(od);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return arr;
    }

    //Get order date from DB
    public Bean_Order Select_Order(int id) {

        SQLiteDatabase db = getReadableDatabase();
        Bean_Order o = new Bean_Order();
        // If several rows matched, the loop would leave the last row's date; with no matching
        // order the bean comes back with its date unset.
        Cursor c = db.rawQuery("Select mo.OrderDate from MST_Order mo where mo.OrderID =" + id, null);
        if (c.moveToFirst()) {
            do {

                o.setDate(c.getString(c.getColumnIndex(DBHelper_Order.KeyDate)));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return o;
    }

    //Get All products names from DB
    public String[] getItem() {
        SQLiteDatabase db = getReadableDatabase();
        String[] Name = null;
        // Gives one name per seller-item row, ordered by item id, so an item offered by two
        // sellers appears twice in the array.
        Cursor cursor = db.rawQuery("Select MST_Item.ItemName,MST_SellerWiseItem.ItemPrice from MST_Item Inner join MST_SellerWiseItem Where MST_Item.ItemID=MST_SellerWiseItem.ItemID " +
                "order by MST_Item.ItemID", null);
        // The array is sized from the row count before the cursor is walked, so index i stays in
        // range; no rows gives an empty array.
        Name = new String[cursor.getCount()];
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                Name[i++] = cursor.getString(cursor.getColumnIndex("ItemName"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Name;
    }

    //Insert products details into DB
    public void addMenu(Bean_Menu b) {
        SQLiteDatabase sd = getWritableDatabase();
        DBHelper_GetID dbg = new DBHelper_GetID(activity);
        ContentValues cv = new ContentValues();
        //get last id of product from DB
        int lastid = dbg.getLastSellerwiseId();
        // Keys are assigned here rather than by SQLite: if the last id returned is 7, the new row
        // gets 8.
        cv.put(KeyID, lastid + 1);
        cv.put(KeySellerID, b.getSellerID());
        cv.put(KeyItemID, b.getProductID());
        cv.put(KeyPrice, b.getProductPrice());
        sd.insert(TableMenu, null, cv);
    }

    //update product details in DB
    public boolean updateMenu(Bean_Menu b, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KeySellerID, b.getSellerID());
        cv.put(KeyItemID, b.getProductID());
        cv.put(KeyPrice, b.getProductPrice());
        // id is bound as a string argument to the where clause; the method returns true whether or
        // not a row matched.
        db.update(TableMenu, cv, KeyID + "=?", new String[]{String.valueOf(id)});
        db.close();
        return true;
    }

    //Delete data from DB
    public ArrayList<Bean_Item> deleteProduct(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the seller-item row is removed; the item itself stays in MST_Item.
        db.delete(TableMenu, KeyID + "=" + id, null);
        db.close();
        return null;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
