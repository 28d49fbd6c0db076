package com.soul.sdk.plugin.pay;

/**
 * Stand-in for the aggregator SDK's pay order.
 */
public class PayParams {
    private String productId;
    private String price;
    private String productName;
    private String productDesc;
    private String appOrderId;
    private String sdkUserId;
    private String payType = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public String toString() {
        return "productId=" + productId + " price=" + price + " name=" + productName + " desc=" + productDesc
                + " orderId=" + appOrderId + " userId=" + sdkUserId;
    }
}
