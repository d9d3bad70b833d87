/*
 * Holds a product's price, optional discounted price, category, optional price-check URL and
 * spotlight flag, read from JSON by Gson.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Product(
    @SerializedName("price")
    val price: Float,
    @SerializedName("discounted_price")
    val discountedPrice: Float?,
    @SerializedName("category")
    val category: String,
    @SerializedName("price_check_url")
    val priceCheckUrl: String?,
    @SerializedName("is_spotlighted")
    val isSpotlighted: Boolean = false
) : Serializable {
    /**
     * Here discountedPrice is 0f, not null.
     */
    constructor() : this(0f, 0f, "", "")
}
