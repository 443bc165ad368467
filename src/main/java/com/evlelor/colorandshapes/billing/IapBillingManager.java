/*
 * Connects a BillingConnector for the single non-consumable ad-removal product and passes its
 * events on to one BillingListener. Purchases reported at connect time or after a new buy go
 * through storeIfAdRemoval before the listener hears of them, so a listener that reads
 * getBuyChoise already sees 1. Billing errors are only logged, and the listener is never called
 * for them.
 */
package com.evlelor.colorandshapes.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.azhar.iap_billing.BillingConnector;
import com.azhar.iap_billing.BillingEventListener;
import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.util.Collections;
import java.util.List;

/**
 * Connects the store for the ad-removal product. Whenever the store reports that product as owned
 * (already at connect, or just bought) the choice is stored first and the listener told after,
 * so the listener reads the new value.
 */
public class IapBillingManager {
    private static final String TAG = "IapBillingManager";
    private static IapBillingManager instance;

    public static BillingConnector billingConnector;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static IapBillingManager getInstance() {
        if (instance == null)
            instance = new IapBillingManager();
        return instance;
    }

    public void connectWithBillingConnector(Activity activity, final BillingListener listener) {
        final Context context = activity.getApplicationContext();
        // Each call builds a new connector and replaces the static one. ITEM_SKU_ADREMOVAL is its
        // only non-consumable id.
        billingConnector = new BillingConnector(context)
                .setNonConsumableIds(Collections.singletonList(BillingConstants.ITEM_SKU_ADREMOVAL));
        billingConnector.setBillingEventListener(new BillingEventListener() {
            @Override
            public void onProductsFetched(List<ProductInfo> productDetails) {
                listener.onGettingProductDetails(productDetails);
            }

            @Override
            public void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases) {
                storeIfAdRemoval(context, purchases);
                listener.onPurchasedProducts(productType, purchases);
            }

            @Override
            public void onProductsPurchased(List<PurchaseInfo> purchases) {
                storeIfAdRemoval(context, purchases);
                listener.onProductsPurchased(purchases);
            }

            @Override
            public void onBillingError(String error) {
                Log.w(TAG, "billing error: " + error);
            }
        });
        // The connection starts only after the event listener is set, so every event from it
        // reaches the listener.
        billingConnector.connect();
    }

    /**
     * This only ever writes 1 and never writes 0. An empty list, or one without the product,
     * leaves the stored choice as it was, and a repeated match just writes the same value again.
     */
    private static void storeIfAdRemoval(Context context, List<PurchaseInfo> purchases) {
        for (PurchaseInfo purchase : purchases) {
            if (BillingConstants.ITEM_SKU_ADREMOVAL.equals(purchase.getProduct()))
                SharedPreference.setBuyChoise(context, 1);
        }
    }
}
