/*
 * Formats amounts with Indian digit grouping, either through the en-IN currency format or by
 * inserting commas into a digit string.
 */
package com.talrirex.Utility;

import java.text.NumberFormat;
import java.util.Locale;

public class Constant_CurrencyFormat {
    public String CurrencyFormattedvalue(double value) {
        NumberFormat nf1 = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        return nf1.format(value);
    }

    public static String rupeeFormat(String value){
        // Commas are stripped, the last digit is set aside, and the rest is grouped in pairs from
        // the right: "1234567" gives "12,34,567". An empty string fails at charAt.
        String val="";
        value=value.replace(",","");
        int l=0;
        char lastDigit=value.charAt(value.length()-1);
        value =	value.substring(0, value.length()-1);
        for(int i=value.length()-1;i>=0;i--){
            l++;
            val			=		value.charAt(i)+val;
            if(l%2==0&&i>0){
                val="," +val;
            }
        }
        return val+lastDigit;
    }
}
