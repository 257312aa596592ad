package com.dorvotor.rer.shortcasesinsurgery.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /** Returns null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        // Purchases are keyed by SKU, so a second purchase with the same productId replaces the
        // first.
        mPurchaseMap.put(p.getSku(), p);
    }
}
