/*
 * Looks up a product's price and name by id in the products object of the params, which is kept
 * from construction on.
 */
package com.ixderia.vo;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * Price and name of each product, from the "products" object of the SDK params, keyed by id.
 */
public class VoPayData {
    private final KJSONObject mProducts;

    public VoPayData(KJSONObject sdkParams) {
        KJSONObject products = sdkParams == null ? null : sdkParams.optJSONObject("products");
        // Null params, or params with no products object, leave an empty object, so every lookup
        // gives an empty string.
        mProducts = products != null ? products : KJSONObject.createJsonObject();
    }

    public String getPayPrice(String productId) {
        KJSONObject product = mProducts.optJSONObject(productId);
        // An unknown id and a missing field both give an empty string. The price stays as the text
        // the config holds.
        return product == null ? "" : product.optString("price", "");
    }

    public String getPayProductName(String productId) {
        KJSONObject product = mProducts.optJSONObject(productId);
        return product == null ? "" : product.optString("name", "");
    }
}
