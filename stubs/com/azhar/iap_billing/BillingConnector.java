// Stand-in for the com.azhar.iap_billing library's BillingConnector (the library is not available).
// There is no store here, so it answers UNPAID: at connect nothing is owned, and a purchase ends with an
// error and no purchase. Only a test's own call to setOwnedForTest makes it report a product as bought.
// Callbacks come on the main looper, as a store's answers would.
package com.azhar.iap_billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingConnector {
    private static final String TAG = "BillingConnector";
    private static final Set<String> ownedForTest = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> nonConsumableIds = new ArrayList<>();
    private BillingEventListener listener;
    private boolean connected;

    public BillingConnector(Context context) {
    }

    /** For tests only: from now on the store reports this product as bought. */
    public static synchronized void setOwnedForTest(String productId) {
        ownedForTest.add(productId);
    }

    /** For tests only: the store owns nothing again. */
    public static synchronized void clearOwnedForTest() {
        ownedForTest.clear();
    }

    private static synchronized boolean isOwned(String productId) {
        return ownedForTest.contains(productId);
    }

    public BillingConnector setNonConsumableIds(List<String> ids) {
        nonConsumableIds = new ArrayList<>(ids);
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    /** Reports the known products, then the ones already owned (none unless a test set one). */
    public BillingConnector connect() {
        connected = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                List<ProductInfo> products = new ArrayList<>();
                List<PurchaseInfo> owned = new ArrayList<>();
                for (String id : nonConsumableIds) {
                    products.add(new ProductInfo(id));
                    if (isOwned(id))
                        owned.add(new PurchaseInfo(id));
                }
                listener.onProductsFetched(products);
                listener.onPurchasedProductsFetched(ProductType.INAPP, owned);
            }
        });
        return this;
    }

    public void purchase(Activity activity, final String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                String error = null;
                if (!connected)
                    error = "billing client is not connected";
                else if (!nonConsumableIds.contains(productId))
                    error = "unknown product " + productId;
                else if (!isOwned(productId))
                    error = "no store in this build: " + productId + " was not bought";
                if (error != null) {
                    Log.w(TAG, error);
                    listener.onBillingError(error);
                    return;
                }
                List<PurchaseInfo> bought = new ArrayList<>();
                bought.add(new PurchaseInfo(productId));
                listener.onProductsPurchased(bought);
            }
        });
    }
}
