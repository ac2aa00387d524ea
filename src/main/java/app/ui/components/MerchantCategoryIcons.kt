/*
 * Maps merchant categories to a drawable for their icon and to a string resource for their label;
 * several categories share one entry, such as the three market kinds.
 */
package app.ui.components

import fr.telrador.benefits.common.model.open.MerchantCategory

import res.R

object MerchantCategoryIcons {

    /**
     * Any category without an entry gives null from get.
     */
    val ICON_BY_CATEGORY = mapOf<MerchantCategory, Int>(
        MerchantCategory.BUTCHER_DELICATESSEN to R.drawable.ic_butcher_benefits,
        MerchantCategory.HYPERMARKET to R.drawable.ic_market_benefits,
        MerchantCategory.SUPERMARKET to R.drawable.ic_market_benefits,
        MerchantCategory.FROZEN_PRODUCTS to R.drawable.ic_market_benefits,
        MerchantCategory.BAKERY_PASTRY to R.drawable.ic_bakery_benefits,
        MerchantCategory.CATERERS to R.drawable.ic_caterer_benefits,
        MerchantCategory.TRADITIONAL to R.drawable.ic_restaurant_benefits,
        MerchantCategory.LICENSED_PUB to R.drawable.ic_bar_benefits,
        MerchantCategory.FAST_FOOD to R.drawable.ic_fastfood_benefits,
        MerchantCategory.HOTEL to R.drawable.ic_hotel_benefits,
        MerchantCategory.OTHER to R.drawable.ic_other_benefits
    )

    /**
     * Its values are string resources, the labels, for the same eleven categories as
     * ICON_BY_CATEGORY.
     */
    val MERCHANT_ICON_BY_CATEGORY = mapOf(
        MerchantCategory.TRADITIONAL to R.string.merchant_restaurant,
        MerchantCategory.HYPERMARKET to R.string.merchant_market,
        MerchantCategory.SUPERMARKET to R.string.merchant_market,
        MerchantCategory.FROZEN_PRODUCTS to R.string.merchant_market,
        MerchantCategory.FAST_FOOD to R.string.merchant_fast_food,
        MerchantCategory.BAKERY_PASTRY to R.string.merchant_bakery,
        MerchantCategory.CATERERS to R.string.merchant_caterer,
        MerchantCategory.LICENSED_PUB to R.string.merchant_category_pub,
        MerchantCategory.BUTCHER_DELICATESSEN to R.string.merchant_butcher,
        MerchantCategory.HOTEL to R.string.merchant_hotel,
        MerchantCategory.OTHER to R.string.merchant_other
    )
}
