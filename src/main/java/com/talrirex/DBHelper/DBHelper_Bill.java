/*
 * Reads order and bill data for date ranges from the database that SQLiteAssetHelper opens using
 * Constants.db_name and db_version. Each method opens a readable database and runs one query. It
 * copies the rows into Bean_Order objects or a single string total, then closes the cursor and the
 * database before returning. No connection is held between calls, so the methods can be called in
 * any order. Order filters compare OrderDate against both bounds inclusively, and quantity totals
 * come back as strings, "0" when nothing matches.
 */
package com.talrirex.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.Bean.Bean_Order;
import com.talrirex.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.text.ParseException;
import java.util.ArrayList;

public class DBHelper_Bill extends SQLiteAssetHelper {

    /**
     * DBHelper_GetID and DBHelper_Item pass the same name and version, so all three helpers open
     * the same database file.
     */
    public DBHelper_Bill(Context context) {
        super(context, Constants.db_name, null, Constants.db_version);
    }


    /**
     * Returns one Bean_Order per order dated within the inclusive range, each with its seller's
     * name. The inner join drops orders whose SellerID has no MST_Seller row. No match yields an
     * empty list, never null.
     */
    public ArrayList<Bean_Order> Select_Bill(String fromDate, String toDate) {
        ArrayList<Bean_Order> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectorder = "select mo.OrderID,mo.OrderAmount,mo.OrderDate,mo.OrderTime," +
                "mo.SellerID,ms.SellerName from MST_Order mo " +
                "inner join MST_Seller ms on mo.SellerID=ms.SellerID " +
                "where mo.OrderDate>=? AND mo.OrderDate<=?";
        Cursor cursor = db.rawQuery(selectorder, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (cursor.moveToFirst()) {
            do {
                Bean_Order bean_billdetail = new Bean_Order();
                bean_billdetail.setOrderID(cursor.getInt(cursor.getColumnIndex("OrderID")));
                bean_billdetail.setSellerID(cursor.getInt(cursor.getColumnIndex("SellerID")));
                // getString returns null for a NULL column, and the toString() call would then
                // throw, so SellerName, OrderDate and OrderTime are expected to be non-null here.
                bean_billdetail.setSellerName(cursor.getString(cursor.getColumnIndex("SellerName")).toString());
                bean_billdetail.setDate(cursor.getString(cursor.getColumnIndex("OrderDate")).toString());
                bean_billdetail.setOrderTime(cursor.getString(cursor.getColumnIndex("OrderTime")).toString());
                bean_billdetail.setOrderAmount(cursor.getInt(cursor.getColumnIndex("OrderAmount")));
                list.add(bean_billdetail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * Same range filter as Select_Bill but without the seller join. Orders whose seller row is
     * missing are still returned, and SellerName stays null.
     */
    public ArrayList<Bean_Order> Select_TotalBill(String fromDate, String toDate) throws ParseException {
        ArrayList<Bean_Order> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectorder = "select mo.OrderID, mo.OrderAmount, mo.OrderDate, mo.OrderTime, mo.SellerID " +
                "from MST_Order mo " +
                "where mo.OrderDate>=? AND mo.OrderDate<=?";
        Cursor cursor = db.rawQuery(selectorder, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (cursor.moveToFirst()) {
            do {
                Bean_Order bean_totalbill = new Bean_Order();
                bean_totalbill.setOrderID(cursor.getInt(cursor.getColumnIndex("OrderID")));
                bean_totalbill.setSellerID(cursor.getInt(cursor.getColumnIndex("SellerID")));
                bean_totalbill.setDate(cursor.getString(cursor.getColumnIndex("OrderDate")));
                bean_totalbill.setOrderTime(cursor.getString(cursor.getColumnIndex("OrderTime")));
                bean_totalbill.setOrderAmount(cursor.getInt(cursor.getColumnIndex("OrderAmount")));
                list.add(bean_totalbill);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return list;
    }


    /**
     * Looks up one bill by ID and returns it with the bill fields set. If no row matches, the
     * result is a blank object with 0 amounts and null dates rather than null, so a missing bill
     * can't be told apart from a zero bill by a null check.
     */
    public Bean_Order Select_BillDetail(int billID) {
        SQLiteDatabase db = this.getReadableDatabase();
        Bean_Order bean_billdetail = new Bean_Order();
        String selectbill = "select mb.BillID,mb.BillFromDate,mb.BillToDate,mb.BillRemaining,mb.BillPaid," +
                "mb.BillAmount from MST_Bill mb where mb.BillID=" + billID;
        Cursor cursor = db.rawQuery(selectbill, null);
        if (cursor.moveToFirst()) {
            // If several rows shared the ID, each pass overwrites the same object and the last row
            // wins.
            do {
                bean_billdetail.setBillID(cursor.getInt(cursor.getColumnIndex("BillID")));
                bean_billdetail.setBillPaid(cursor.getInt(cursor.getColumnIndex("BillPaid")));
                bean_billdetail.setBillRemaining(cursor.getInt(cursor.getColumnIndex("BillRemaining")));
                bean_billdetail.setFromDate(cursor.getString(cursor.getColumnIndex("BillFromDate")));
                bean_billdetail.setToDate(cursor.getString(cursor.getColumnIndex("BillToDate")));
                bean_billdetail.setBillAmount(cursor.getInt(cursor.getColumnIndex("BillAmount")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bean_billdetail;
    }

    /**
     * Sums ItemQuantity over order lines whose seller-wise item has item ID 1, for orders dated in
     * the inclusive range. The result is returned as a string because the CASE mixes the text '0'
     * with a numeric sum.
     */
    public String SelectTotalTea(String fromDate, String toDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sum = "";
        // An aggregate without GROUP BY always yields exactly one row. With no matching lines
        // sum() is NULL, which the CASE turns into '0'. Example: in-range lines of quantity 3 and
        // 5 give "8", and no lines give "0".
        String selecttotalitem = "select CASE WHEN sum(ItemQuantity) IS NULL THEN '0' ELSE sum(ItemQuantity) END as total from TRS_Order " +
                "inner join MST_Order on TRS_Order.OrderID=MST_Order.OrderID " +
                "inner join MST_SellerWiseItem on TRS_Order.SellerwiseItemID=MST_SellerWiseItem.SellerwiseItemID " +
                "Where MST_SellerWiseItem.ItemID=1 AND MST_Order.OrderDate>=? AND MST_Order.OrderDate<=?";
        Cursor cursor = db.rawQuery(selecttotalitem, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (cursor.moveToFirst()) {
            do {
                // Runs once for the single aggregate row; the empty-string default survives only
                // if the cursor has no row.
                sum = cursor.getString(cursor.getColumnIndex("total"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sum;
    }

    /**
     * Same total as SelectTotalTea, narrowed to one seller by the SellerID condition. The seller
     * ID is joined into the SQL as an int, while the dates stay bound parameters.
     */
    public String SelectSellerTea(int sellerid, String fromDate, String toDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sum = "";
        String selecttotalitem = "select CASE WHEN sum(ItemQuantity) IS NULL THEN '0' ELSE sum(ItemQuantity) END as total from TRS_Order " +
                "inner join MST_Order on TRS_Order.OrderID=MST_Order.OrderID " +
                "inner join MST_SellerWiseItem on TRS_Order.SellerwiseItemID=MST_SellerWiseItem.SellerwiseItemID " +
                "Where MST_SellerWiseItem.ItemID=1 AND MST_Order.SellerID=" + sellerid + " AND MST_Order.OrderDate>=? AND " +
                "MST_Order.OrderDate<=?";
        Cursor cursor = db.rawQuery(selecttotalitem, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (cursor.moveToFirst()) {
            do {
                sum = cursor.getString(cursor.getColumnIndex("total"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sum;
    }

    /**
     * Per-seller total for item ID 2, following the same steps as SelectSellerTea.
     */
    public String SelectSellerCoffee(int sellerid, String fromDate, String toDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sum = "";
        String selecttotalitem = "select CASE WHEN sum(ItemQuantity) IS NULL THEN '0' ELSE sum(ItemQuantity) END as total from TRS_Order " +
                "inner join MST_Order on TRS_Order.OrderID=MST_Order.OrderID " +
                "inner join MST_SellerWiseItem on TRS_Order.SellerwiseItemID=MST_SellerWiseItem.SellerwiseItemID " +
                "Where MST_SellerWiseItem.ItemID=2 AND MST_Order.SellerID=" + sellerid + " AND MST_Order.OrderDate>=? AND " +
                "MST_Order.OrderDate<=?";
        Cursor cursor = db.rawQuery(selecttotalitem, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (cursor.moveToFirst()) {
            do {
                sum = cursor.getString(cursor.getColumnIndex("total"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sum;
    }

    /**
     * All-seller total for item ID 2, mirroring SelectTotalTea with a different item filter.
     */
    public String SelectTotalCoffee(String fromDate, String toDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sum = "";
        String selecttotalitem = "select CASE WHEN sum(ItemQuantity) IS NULL THEN '0' ELSE sum(ItemQuantity) END as total from TRS_Order " +
                "inner join MST_Order on TRS_Order.OrderID=MST_Order.OrderID " +
                "inner join MST_SellerWiseItem on TRS_Order.SellerwiseItemID=MST_SellerWiseItem.SellerwiseItemID " +
                "Where MST_SellerWiseItem.ItemID=2 AND MST_Order.OrderDate>=? AND MST_Order.OrderDate<=?";
        Cursor cursor = db.rawQuery(selecttotalitem, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (cursor.moveToFirst()) {
            do {
                sum = cursor.getString(cursor.getColumnIndex("total"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sum;
    }
}
