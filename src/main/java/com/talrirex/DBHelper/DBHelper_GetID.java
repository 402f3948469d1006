/*
 * Reports the largest existing ID in each of six tables, so callers can assign the next ID
 * themselves, as addProduct does with getProductLastId() + 1. Every method runs one max() query,
 * reads its single result row into an int and closes both cursor and database before returning.
 */
package com.talrirex.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper_GetID extends SQLiteAssetHelper {

    public DBHelper_GetID(Context context) {
        super(context, Constants.db_name, null, Constants.db_version);
    }

    /**
     * Returns the highest SellerID in MST_Seller. max() always returns exactly one row, holding
     * NULL when the table is empty, so moveToFirst succeeds even then.
     */
    public int getLastId() {
        int lastid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // All six queries use the alias last_id, so each reads the same column name.
        String selectLastId = "select max(SellerID) as last_id from MST_Seller";
        Cursor cursor = db.rawQuery(selectLastId, null);
        if (cursor.moveToFirst()) {
            lastid = cursor.getInt(cursor.getColumnIndex("last_id"));
        }
        cursor.close();
        db.close();
        return lastid;
    }

    /**
     * Highest OrderID in MST_Order, by the same single-row max() read.
     */
    public int getLastOrderId() {
        int lastOrderId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectLastOrderId = "select max(OrderID) as last_id from MST_Order";
        Cursor cursor = db.rawQuery(selectLastOrderId, null);
        if (cursor.moveToFirst()) {
            lastOrderId = cursor.getInt(cursor.getColumnIndex("last_id"));
        }
        cursor.close();
        db.close();
        return lastOrderId;
    }

    /**
     * Highest TransOrderID in TRS_Order, by the same single-row max() read.
     */
    public int getLastTransId() {
        int lasttransID = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectLastTransId = "select max(TransOrderID) as last_id from TRS_Order";
        Cursor cursor = db.rawQuery(selectLastTransId, null);
        if (cursor.moveToFirst()) {
            lasttransID = cursor.getInt(cursor.getColumnIndex("last_id"));
        }
        cursor.close();
        db.close();
        return lasttransID;
    }

    /**
     * Highest SellerwiseItemID in MST_SellerWiseItem, by the same single-row max() read.
     */
    public int getLastSellerwiseId() {
        int lastsellerwiseID = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectLastSellerwiseId = "select max(SellerwiseItemID) as last_id from MST_SellerWiseItem";
        Cursor cursor = db.rawQuery(selectLastSellerwiseId, null);
        if (cursor.moveToFirst()) {
            lastsellerwiseID = cursor.getInt(cursor.getColumnIndex("last_id"));
        }
        cursor.close();
        db.close();
        return lastsellerwiseID;
    }

    /**
     * Highest BillID in MST_Bill, by the same single-row max() read.
     */
    public int getLastBillId() {
        int lastbillID = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectLastBillId = "select max(BillID) as last_id from MST_Bill";
        Cursor cursor = db.rawQuery(selectLastBillId, null);
        if (cursor.moveToFirst()) {
            lastbillID = cursor.getInt(cursor.getColumnIndex("last_id"));
        }
        cursor.close();
        db.close();
        return lastbillID;
    }

    /**
     * Highest ItemID in MST_Item, used by DBHelper_Item.addProduct to number a new item. With
     * items 1 to 7 present it returns 7, and the new item gets 8.
     */
    public int getProductLastId() {
        int lastProductId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectLastId = "select max(ItemID) as last_id from MST_Item";
        Cursor cursor = db.rawQuery(selectLastId, null);
        if (cursor.moveToFirst()) {
            lastProductId = cursor.getInt(cursor.getColumnIndex("last_id"));
        }
        cursor.close();
        db.close();
        return lastProductId;
    }
}
