/*
 * Four static getters each return a fixed string literal, so callers read these values without
 * creating an instance.
 */
package com.pro.keycode;

public class allcode {
   public static String getcp() {
        return "YOUR_PRIMARY_AD_UNIT_ID";
    }
    public static String getcp2() {
        return "YOUR_SECONDARY_AD_UNIT_ID";
    }
    public static String getbr() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }
    public static String getLb() {
        return "YOUR_LB_KEY";
    }
}
