// Stand-in for the com.azhar.iap_billing library's ProductType (the library is not available).
package com.azhar.iap_billing.enums;

public enum ProductType {
    INAPP,
    SUBS
}
