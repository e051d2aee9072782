/*
 * Compile-time debug switches that other code can read; all three are off.
 */
package me.belrimex.normalshops;

/**
 * Debug flags.
 */
public class Debug {

    public static final boolean CAN_BUY_FROM_OWN_SHOP = false;

    public static final boolean OVERRIDE_MESSAGES = false;

    public static final boolean SEND_ADMIN_SHOP_NOTIFICATIONS = false;

}
