// Stand-in for the com.azhar.iap_billing library's ProductInfo (the library is not available).
package com.azhar.iap_billing.models;

public class ProductInfo {
    private final String product;

    public ProductInfo(String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }
}
