package com.evlelor.colorandshapes.billing;

/**
 * Purchases are matched on this id against getProduct; if they differ, ownership is never stored.
 */
public class BillingConstants {
    // Product id of the one-time purchase that removes ads and unlocks the locked games and pages.
    public static final String ITEM_SKU_ADREMOVAL = "remove_ads";
}
