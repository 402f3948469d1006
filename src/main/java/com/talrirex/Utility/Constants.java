/*
 * Shared values for the local database and for sharing or contacting support.
 */
package com.talrirex.Utility;

public class Constants {

    public static String db_name = "TeaDiary.db";
    /**
     * The database name and version are read by the database helpers.
     */
    public static int db_version = 1;

    public static String AdminMobileNo = "910000000000";
    public static String ASWDCEmailAddress = "support@mail.example";
    public static String strShareApp = "I just Downloaded App to Manage Tea Diary. You also download from Play Store:\n";
    public static String AppPlayStoreLink = "https://link.example/app";

}
