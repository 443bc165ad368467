// Stand-in for the com.azhar.iap_billing library's billing event listener (the library is not available).
package com.azhar.iap_billing;

import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;

import java.util.List;

public interface BillingEventListener {
    void onProductsFetched(List<ProductInfo> productDetails);

    void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases);

    void onProductsPurchased(List<PurchaseInfo> purchases);

    void onBillingError(String error);
}
