package com.evlelor.colorandshapes.billing;

import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;

import java.util.List;

/**
 * What a screen hears from IapBillingManager. By the time a purchase callback runs, an owned
 * ad-removal product has already been stored with SharedPreference.setBuyChoise.
 */
public interface BillingListener {
    void onGettingProductDetails(List<ProductInfo> list);

    /**
     * Called for purchases just completed in this session.
     */
    void onProductsPurchased(List<PurchaseInfo> list);

    /**
     * Called with the products the store already reports as owned, of the given type.
     */
    void onPurchasedProducts(ProductType productType, List<PurchaseInfo> list);
}
