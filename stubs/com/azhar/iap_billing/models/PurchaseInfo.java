// Stand-in for the com.azhar.iap_billing library's PurchaseInfo (the library is not available).
package com.azhar.iap_billing.models;

public class PurchaseInfo {
    private final String product;

    public PurchaseInfo(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }
}
