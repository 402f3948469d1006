/*
 * Stores and reads orders, their item lines and bills. MST_Order holds one row per order,
 * TRS_Order holds one row per item line pointing back to an order and a seller-item row, and
 * MST_Bill holds one row per bill, which orders reference through BillID. Writes must follow a set
 * order because keys come from DBHelper_GetID: addData inserts the order under the next id, then
 * each addOrderQuantity attaches a line to the latest order id. Likewise, addBill creates a bill,
 * then updateOrderBill points an order at the latest bill id. Date-range queries and totals
 * compare OrderDate against caller-supplied strings.
 */
package com.talrirex.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.Bean.Bean_Order;
import com.talrirex.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.text.ParseException;
import java.util.ArrayList;

public class DBHelper_Order extends SQLiteAssetHelper {
    /**
     * Passed to DBHelper_GetID wherever a key is needed; the cast in the constructor requires an
     * Activity context.
     */
    Activity activity;
    //Tables for user's orders
    private static final String TableOrder = "MST_Order";
    private static final String TableTransOrder = "TRS_Order";
    public static final String KeyDate = "OrderDate";
    public static final String KeyID = "OrderID"; // Constant to hold the column names
    public static final String KeySellerID = "SellerID";
    public static final String KeyTime = "OrderTime";
    public static final String KeyAmount = "OrderAmount";
    /**
     * Also read by DBHelper_Menu when it builds order-detail beans, so a change here affects both
     * helpers.
     */
    public static final String KeyQuantity = "ItemQuantity";
    public static final String KeyTransID = "TransOrderID";
    public static final String KeySellerwiseID = "SellerwiseItemID";
    /**
     * Columns of MST_Bill, written by addBill and updatePaidBill even though that table has no
     * constant of its own.
     */
    public static final String KeyFrom = "BillFromDate";
    public static final String KeyTo = "BillToDate";
    public static final String KeyBillTime = "BillTime";
    public static final String KeyBillID = "BillID";
    public static final String KeyBillAmount = "BillAmount";
    public static final String KeyBillRemaining = "BillRemaining";
    public static final String KeyBillPaid = "BillPaid";

    public DBHelper_Order(Context context) {
        super(context, Constants.db_name, null, Constants.db_version);
        activity = (Activity) context;
    }

    //Get all order data sellerwise from DB
    public ArrayList<Bean_Order> Select_Order(int ID, String FromDate, String ToDate) throws ParseException {

        ArrayList<Bean_Order> arr = new ArrayList<Bean_Order>();
        SQLiteDatabase db = getReadableDatabase();

        // The seller id is joined into the SQL text, while the two dates are bound. Both ends of
        // the range are inclusive, and the bounds must use the same format as the stored
        // OrderDate, since text values compare character by character.
        Cursor c = db.rawQuery("select mo.OrderID, mo.OrderAmount, mo.OrderDate, mo.OrderTime, mo.SellerID" +
                " from MST_Order mo inner join MST_Seller ms on mo.SellerID=ms.SellerID" +
                " where mo.SellerID=" + ID + " AND mo.OrderDate>=? AND mo.OrderDate<=?",
                new String[]{String.valueOf(FromDate), String.valueOf(ToDate)});

        if (c.moveToFirst()) {
            do {
                Bean_Order o = new Bean_Order();
                o.setOrderID(c.getInt(c.getColumnIndex(KeyID)));
                o.setSellerID(c.getInt(c.getColumnIndex(KeySellerID)));
                o.setDate(c.getString(c.getColumnIndex(KeyDate)));
                o.setOrderTime(c.getString(c.getColumnIndex(KeyTime)));
                o.setOrderAmount(c.getInt(c.getColumnIndex(KeyAmount)));
                arr.add(o);
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        return arr;
    }

    //Get all bills of all sellers from DB
    public ArrayList<Bean_Order> Select_AllBill() {

        ArrayList<Bean_Order> arr = new ArrayList<Bean_Order>();
        SQLiteDatabase db = getReadableDatabase();
        // Gives one row per order linked to a bill, so a bill covering three orders is listed
        // three times, each with that order's date and seller name; the inner join leaves out
        // orders with no matching bill.
        Cursor c = db.rawQuery("select mb.BillID,mb.BillTime,mb.BillAmount,mb.BillRemaining,mo.SellerID,mo.OrderDate,ms.SellerName" +
                " from MST_Bill mb inner join MST_Order mo on mo.BillID=mb.BillID" +
                " inner join MST_Seller ms on ms.SellerID=mo.SellerID", null);

        if (c.moveToFirst()) {
            do {
                Bean_Order o = new Bean_Order();
                o.setDate(c.getString(c.getColumnIndex(KeyDate)));
                o.setBillTime(c.getString(c.getColumnIndex(KeyBillTime)));
                o.setBillAmount(c.getInt(c.getColumnIndex(KeyBillAmount)));
                o.setBillRemaining(c.getInt(c.getColumnIndex(KeyBillRemaining)));
                o.setBillID(c.getInt(c.getColumnIndex(KeyBillID)));
                // The column name comes from DBHelper_Seller because SellerName belongs to
                // MST_Seller.
                o.setSellerName(c.getString(c.getColumnIndex(DBHelper_Seller.KeyName)));
                arr.add(o);
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        return arr;
    }

    //Get total quantity of all products sold between two dates from DB
    public String SelectTotalItem(String FromDate, String ToDate) {
        String total = "";
        SQLiteDatabase db = getReadableDatabase();
        // The aggregate always returns one row. When no order line falls in the range, sum gives
        // NULL and the CASE turns it into '0', so the caller gets "0" rather than null. Quantities
        // are summed across all sellers.
        Cursor cursor = db.rawQuery("select CASE WHEN sum(ItemQuantity) IS NULL THEN '0' ELSE sum(ItemQuantity) END as total from TRS_Order inner join MST_Order on " +
                "TRS_Order.OrderID=MST_Order.OrderID Where MST_Order.OrderDate>=? AND MST_Order.OrderDate<=?",
                new String[]{String.valueOf(FromDate), String.valueOf(ToDate)});
        if (cursor.moveToFirst()) {
            total = cursor.getString(cursor.getColumnIndex("total"));
        }
        cursor.close();
        db.close();
        return total;
    }

    //Get total amount of all orders between two dates from DB
    public String SelectTotalOrder(String FromDate,String Todate) {
        String total = "";
        SQLiteDatabase db = getReadableDatabase();
        // Same pattern as SelectTotalItem but over whole orders: two orders of 150 and 250 in
        // range give "400", and none gives "0".
        Cursor cursor = db.rawQuery("select CASE WHEN sum(OrderAmount) IS NULL THEN '0' ELSE sum(OrderAmount) END as totalorder from MST_Order Where OrderDate>=? AND OrderDate<=?",
                new String[]{String.valueOf(FromDate), String.valueOf(Todate)});
        if (cursor.moveToFirst()) {
            total = cursor.getString(cursor.getColumnIndex("totalorder"));
        }
        cursor.close();
        db.close();
        return total;
    }

    //Insert order details In DB
    public void addData(Bean_Order p) {
        SQLiteDatabase sd = getWritableDatabase();
        DBHelper_GetID dbg = new DBHelper_GetID(activity);
        ContentValues cv = new ContentValues();
        int lastid = dbg.getLastOrderId(); //get a last Id of order
        // If getLastOrderId returns 12, the new order gets 13; addOrderQuantity relies on this
        // being the newest order id.
        cv.put(KeyID, lastid + 1);
        cv.put(KeyDate, p.getDate());
        cv.put(KeySellerID, p.getSellerID());
        cv.put(KeyAmount, p.getOrderAmount());
        cv.put(KeyTime, p.getOrderTime());
        sd.insert(TableOrder, null, cv);
    }

    //add order quantity and product id in Order detail table
    public boolean addOrderQuantity(Bean_Order od) {
        SQLiteDatabase db = getWritableDatabase();
        DBHelper_GetID dbg = new DBHelper_GetID(activity);
        ContentValues cv = new ContentValues();
        cv.put(KeyQuantity, od.getItemQuantity());
        cv.put(KeySellerwiseID, od.getSellerwiseItemID());
        int lastID = dbg.getLastTransId(); //get a last Id of transorder
        // The line's own key is the last TransOrderID plus one.
        cv.put(KeyTransID, lastID + 1);
        // No plus one here: the line is tied to the current highest order id. So addData for its
        // order must run first, and any order inserted in between would receive the line instead.
        cv.put(KeyID, dbg.getLastOrderId());
        db.insert(TableTransOrder, null, cv);
        db.close();
        return true;
    }

    //Add bill details in bill table of DB
    public void addBill(Bean_Order o) {
        SQLiteDatabase sd = getWritableDatabase();
        DBHelper_GetID dbg = new DBHelper_GetID(activity);
        ContentValues cv = new ContentValues();
        int lastid = dbg.getLastBillId(); //get a last bill Id
        // BillID is the last one plus one; updateOrderBill later reads that same last id to link
        // orders to this bill, so it must run after this insert.
        cv.put(KeyBillID, lastid + 1);
        cv.put(KeyFrom, o.getFromDate());
        cv.put(KeyTo, o.getToDate());
        cv.put(KeyBillTime, o.getBillTime());
        cv.put(KeyBillAmount, o.getBillAmount());
        cv.put(KeyBillRemaining, o.getBillRemaining());
        cv.put(KeyBillPaid, o.getBillPaid());
        sd.insert("MST_Bill", null, cv);
    }

    //Delete data from DB
    public void deleteOrder(int id) {

        SQLiteDatabase db = getWritableDatabase();
        // Removes the MST_Order row with this id; the call itself touches no other table.
        db.delete(TableOrder, KeyID + "=" + id, null);
        db.close();


    }

    //Update data in DB
    public boolean updateOrder(Bean_Order b, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KeyAmount, b.getOrderAmount());
        cv.put(KeyTime, b.getOrderTime());
        // Only the amount and time change, while date and seller stay as inserted; returns true
        // regardless of how many rows matched.
        db.update(TableOrder, cv, KeyID + "=" + id, null);
        db.close();
        return true;
    }

    //Update order quantity in order detail table of DB
    public boolean updateOrderQuantity(Bean_Order o, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KeyQuantity, o.getItemQuantity());
        // id here is a TransOrderID, not an order id, so only one line's quantity changes.
        db.update(TableTransOrder, cv, KeyTransID + "=" + id, null);
        db.close();
        return true;
    }

    //update order in order table of DB
    public boolean updateOrderBill(Bean_Order o, int id) {
        SQLiteDatabase db = getWritableDatabase();
        DBHelper_GetID dbg = new DBHelper_GetID(activity);
        ContentValues cv = new ContentValues();
        // Sets the order's BillID to the current highest bill id, normally the bill addBill has
        // just inserted, so the two calls must run in that order.
        cv.put(KeyBillID, dbg.getLastBillId());
        db.update(TableOrder, cv, KeyID + "=" + id, null);
        db.close();
        return true;
    }

    //update bill in bill table of DB
    public boolean updatePaidBill(Bean_Order o, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Only the remaining and paid figures change; the amount and dates stay as addBill wrote
        // them.
        cv.put(KeyBillRemaining, o.getBillRemaining());
        cv.put(KeyBillPaid, o.getBillPaid());
        db.update("MST_Bill", cv, KeyBillID + "=" + id, null);
        db.close();
        return true;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
