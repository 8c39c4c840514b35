/*
 * Copies an order from a JSON object once, in the constructor; absent string keys become "".
 */
package com.alritro.base;

import org.json.JSONObject;

/**
 * 页面下的订单，键名与属性名相同。
 */
public class DiwOrder {

    private final String brOrderNum;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final double orderMoney;

    public DiwOrder(JSONObject json) {
        brOrderNum = json.optString("brOrderNum");
        productId = json.optString("productId");
        productName = json.optString("productName");
        productDesc = json.optString("productDesc");
        // optDouble also parses a numeric string, so "6" gives 6.0; a missing or unparsable value
        // gives NaN.
        orderMoney = json.optDouble("orderMoney");
    }

    public String getBrOrderNum() {
        return brOrderNum;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public double getOrderMoney() {
        return orderMoney;
    }
}
