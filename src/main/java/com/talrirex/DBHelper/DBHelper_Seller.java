/*
 * Manages seller records in MST_Seller: checking how many sellers use a name, reading one or all
 * sellers, building name arrays for selection lists, and adding, updating and deleting sellers.
 * Reads open the shared database, copy cursor columns into Bean_Seller objects or string arrays,
 * and close the cursor. addSeller takes its key from DBHelper_GetID. deleteSeller also clears the
 * seller's orders and seller-item rows, using column names from the other two helpers.
 */
package com.talrirex.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrirex.Bean.Bean_Seller;
import com.talrirex.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DBHelper_Seller extends SQLiteAssetHelper {
    /**
     * Passed to DBHelper_GetID in addSeller; the constructor cast requires an Activity context.
     */
    Activity activity;
    //Table for sellers' details
    private static final String TableSeller = "MST_Seller";
    public static final String KeyID = "SellerID";
    public static final String KeyName = "SellerName";
    public static final String KeyMobile = "SellerMobileNo";
    public static final String KeyAdd = "SellerAddress";
    public static final String KeyState = "SellerStateID";
    public static final String KeyCity = "SellerCityID";

    public DBHelper_Seller(Context context) {
        super(context, Constants.db_name, null, Constants.db_version);
        activity = (Activity) context;
    }


    //Check seller name is already exist or not in DB
    public String Select_SellerName(String seller) {
        SQLiteDatabase db = getReadableDatabase();
            // The name is bound, so it is matched as a whole value. The returned string is the
            // match count, for example "0" when the name is free and "1" when one seller already
            // has it.
            Cursor c = db.rawQuery("Select * from " + TableSeller + " where " + KeyName + "=?",
                    new String[]{String.valueOf(seller)});
            int count = c.getCount();
            String cn = count + "";
            c.close();
            db.close();
            return cn;
    }


    //Get Seller details from DB
    public Bean_Seller Select_Detail(int ID) {

        SQLiteDatabase db = getReadableDatabase();
        Bean_Seller a = new Bean_Seller();
        // Keeps the last matching row; with no seller of this id the bean comes back empty.
        // Address is read here but not in the list overload below.
        Cursor c = db.rawQuery("select SellerName,SellerMobileNo,SellerAddress from MST_Seller where " + TableSeller + "." + KeyID + "=" + ID, null);

        if (c.moveToFirst()) {
            do {
                a.setSellerName(c.getString(c.getColumnIndex(KeyName)));
                a.setSellerMobile(c.getString(c.getColumnIndex(KeyMobile)));
                a.setSellerAddress(c.getString(c.getColumnIndex(KeyAdd)));

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return a;
    }

    //Get detail of all sellers from DB
    public ArrayList<Bean_Seller> Select_Detail() {

        ArrayList<Bean_Seller> arr = new ArrayList<Bean_Seller>();
        SQLiteDatabase db = getReadableDatabase();
        // There is no ORDER BY, so list order is whatever SQLite returns and positions do not map
        // to SellerID values.
        Cursor c = db.rawQuery("SELECT SellerID,SellerName,SellerMobileNo FROM MST_Seller", null);
        if (c.moveToFirst()) {
            do {
                Bean_Seller od = new Bean_Seller();
                od.setSellerID(c.getInt(c.getColumnIndex(KeyID)));
                od.setSellerName(c.getString(c.getColumnIndex(KeyName)).toString());
                od.setSellerMobile(c.getString(c.getColumnIndex(KeyMobile)));
                arr.add(od);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return arr;
    }

    //Get name of a seller from DB
    public Bean_Seller Select_SellerName(int id) {
        SQLiteDatabase db = getReadableDatabase();
        Bean_Seller a = new Bean_Seller();
        // Only the name is set on the returned bean; its other fields keep their defaults.
        Cursor c = db.rawQuery("select SellerName from MST_Seller where " + KeyID + "=" + id, null);

        if (c.moveToFirst()) {
            do {
                a.setSellerName(c.getString(c.getColumnIndex(DBHelper_Seller.KeyName)));

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return a;
    }


    //Get all sellers names from DB
    public String[] getSeller() {
        SQLiteDatabase db = getReadableDatabase();
        String[] Name = null;
        Cursor cursor = db.rawQuery("select SellerName from MST_Seller", null);
        // The array is sized from the row count, so no sellers gives an empty array.
        Name = new String[cursor.getCount()];
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                Name[i++] = cursor.getString(cursor.getColumnIndex(KeyName));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Name;
    }

    //Get all sellers names from DB, preceded by an "All Seller" entry
    public String[] getAllSeller() {
        SQLiteDatabase db = getReadableDatabase();
        String[] names = null;
        Cursor cursor = db.rawQuery("select SellerName from MST_Seller", null);
        // One extra slot holds "All Seller" at index 0. With three sellers the array has length 4
        // and seller names fill indexes 1 to 3, so a chosen position p above zero is cursor row p
        // - 1.
        names = new String[cursor.getCount() + 1];
        names[0] = "All Seller";
        int i = 1;
        if (cursor.moveToFirst()) {
            do {
                names[i++] = cursor.getString(cursor.getColumnIndex(KeyName));
            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return names;
    }

    //add seller into DB
    public void addSeller(Bean_Seller s) {
        SQLiteDatabase sd = getWritableDatabase();
        DBHelper_GetID dbg = new DBHelper_GetID(activity);
        ContentValues cv = new ContentValues();
        // The next key is the last seller id plus one, so 4 becomes 5.
        int lastid = dbg.getLastId();
        cv.put(KeyID, lastid + 1);
        cv.put(KeyName, s.getSellerName());
        cv.put(KeyAdd, s.getSellerAddress());
        cv.put(KeyMobile, s.getSellerMobile());
        sd.insert(TableSeller, null, cv);
    }

    //Delete seller with its orders and menu items from DB
    public void deleteSeller(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes the seller row, then every order and every seller-item row carrying the same
        // SellerID.
        db.delete(TableSeller, KeyID + "=" + id, null);
        db.delete("MST_Order", DBHelper_Order.KeySellerID + "=" + id, null);
        db.delete("MST_SellerWiseItem", DBHelper_Menu.KeySellerID + "=" + id, null);
        db.close();
    }

    //Update seller data into DB
    public boolean updateSeller(Bean_Seller b, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KeyName, b.getSellerName());
        cv.put(KeyMobile, b.getSellerMobile());
        cv.put(KeyAdd, b.getSellerAddress());
        // Overwrites name, mobile and address together, so a null field in the bean is written as
        // NULL; returns true whatever the row count.
        db.update(TableSeller, cv, KeyID + "=" + id, null);
        db.close();
        return true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
