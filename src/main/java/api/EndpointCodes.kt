/*
 * Maps an API request to a short endpoint code. It builds a colon-separated key from a method
 * prefix and the URL pieces found in a fixed list, then looks that key up in a fixed table.
 * resolveEndpointCode is the only method: it filters pieces against URL_SEGMENTS and finds the
 * code in ENDPOINT_CODES. Ids, query names and any other word outside the list drop out, so every
 * holder id yields the same key for a given path shape. Both collections are read-only and are
 * built once, when the object is first used.
 */
package api

/**
 * Holds both tables as single shared instances. resolveEndpointCode keeps no state between calls,
 * so concurrent calls do not affect each other.
 */
object EndpointCodes {

    /**
     * Each key is a method, then the listed URL segments in URL order, joined by colons, and only
     * an exact, case-sensitive match counts. Several keys share a prefix, such as
     * GET:holder:v1:holders (Ho_01) and GET:holder:v1:holders:accounts (Ho_02), and a longer URL
     * never falls back to a shorter key. A new entry can only be reached if every segment of its
     * key is also in URL_SEGMENTS.
     */
    val ENDPOINT_CODES = mapOf(
            "GET:application:v1:platforms:versions:messages" to "Ap_03",
            "GET:application:v1:applications:termsAndConditions" to "Ap_05",
            "GET:application:v1:applications:legalNotices:latest" to "Ap_06",
            "GET:application:v1:questions:responses" to "Ap_08",
            "GET:application:v1:applications:thematicsQuestions" to "Ap_09",
            "GET:application:v1:applications:dynamicContributions" to "Ap_12",
            "GET:application:v1:applications:gdprNotices:latest" to "Ap_15",
            "GET:jalvilia:v1:users:me:recipes" to "Appe_01",
            "PUT:jalvilia:v1:users:me:recipes" to "Appe_02",
            "DELETE:jalvilia:v1:users:me:recipes" to "Appe_03",
            "GET:jalvilia:initial:true" to "Appe_04",
            "POST:jalvilia:questions:respond" to "Appe_05",
            "GET:jalvilia:recipes" to "Appe_06",
            "GET:jalvilia:sequences:results:next" to "Appe_07",
            "POST:jalvilia:recipes:refuse" to "Appe_08",
            "GET:card:v1:cards" to "Ca_01",
            "GET:card:v1:individuals:cards" to "Cd_01",
            "GET:merchant:v1:categories" to "Cd_06",
            "GET:charity:v1:charities" to "Ch_01",
            "GET:.cms:api:v2:articles" to "Co_01",
            "GET:customer:v1:customers:deliveryPoints" to "Cu_01",
            "GET:customerProduct:v1:customers:products" to "CP_24",
            "PATCH:employee:v1:employees" to "Em_02",
            "GET:employee:v1:employees" to "Em_04",
            "PUT:employee:v1:employees:optins" to "Em_05",
            "PUT:employee:v1:employees:products:options" to "Em_06",
            "GET:employee:v1:employees:products:options" to "Em_08",
            "POST:employee:v1:employees:products:contactRequests" to "Em_11",
            "POST:employee:v1:employees:products:paymentIncidents" to "Em_12",
            "GET:employee:v1:employees:products:donations" to "Em_22",
            "GET:equipment:v1:users:me:providerEquipments" to "Eq_01",
            "PUT:equipment:v1:users:me:providerEquipments" to "Eq_02",
            "POST:equipment:v1:users:me:provider:token" to "Eq_03",
            "PUT:equipment:v1:users:me:provider:token" to "Eq_04",
            "POST:equipment:v1:provider:checkToken" to "Eq_05",
            "POST:equipment:v1:users:me:equipments" to "Eq_06",
            "GET:equipment:v1:users:me:equipementAccounts" to "Eq_07",
            "GET:holder:v1:holders" to "Ho_01",
            "GET:holder:v1:holders:accounts" to "Ho_02",
            "GET:holder:v1:holders:accounts:main:transactions" to "Ho_03",
            "GET:holder:v1:holders:cards:main" to "Ho_04",
            "POST:holder:v1:holders:cards:main:cardBlockingRequests" to "Ho_05",
            "POST:holder:v1:holders:cards:main:pinCodeReissueRequests" to "Ho_07",
            "POST:holder:v1:holders:cards:main:cardUnblockingRequests" to "Ho_08",
            "GET:holder:v1:holders:cards:main:cardRequests" to "Ho_10",
            "GET:holder:v1:holders:cards:main:pinCodes:main" to "Ho_11",
            "GET:holder:v1:employees:products:holders" to "Ho_12",
            "POST:holder:v1:balanceTransfers" to "Ho_15",
            "PATCH:holder:v1:holders:cards:main" to "Ho_18",
            "GET:holder:v1:holders:cards:main:cvvCodes:main" to "Ho_19",
            "POST:holder:v1:holders:physicalCardRequests" to "Ho_22",
            "GET:holder:v1:holders:cards:main:encryptedCardNumber:main" to "Ho_24",
            "GET:merchant:v1:merchants" to "Me_02",
            "GET:product:v1:products:networks:default:services:BENEFICIARY" to "Prod_01",
            "GET:product:v1:issuers:product:termsAndConditions:latest" to "Prod_06",
            "GET:referential:v1:cities" to "Ref_01",
            "POST:supplementaryPayment:v1:employees:products:supplementaryPayments" to "SP_01",
            "GET:supplementaryPayment:v1:supplementaryPayments" to "SP_02",
            "PATCH:supplementaryPayment:v1:supplementaryPayments" to "SP_03",
            "PUT:supplementaryPayment:v1:supplementaryPayments:cards:main" to "SP_05",
            "GET:supplementaryPayment:v1:supplementaryPayments:transactions" to "SP_14",
            "GET:user:v1:users:me" to "Us_01",
            "POST:user:v1:users:termsAndConditionsAcceptances" to "Us_02",
            "GET:user:v1:users:termsAndConditionsAcceptances:latest" to "Us_03",
            "DELETE:user:v1:users:me:logoutSso" to "Us_12",
            "POST:voucher:v1:employees:products:swapRequests" to "Vo_01",
            "GET:voucher:v1:employees:products:voucherRights" to "Vo_02",
            "GET:voucher:v1:employees:products:allocationRates" to "Vo_03",
            "PATCH:voucher:v1:employees:products:allocationRates" to "Vo_04",
            "POST:voucher:v1:employees:products:donationRequests" to "Vo_07",
            "GET:voucher:v1:employees:products:vouchers" to "Vo_08",
            "GET:voucher:v1:employees:products:accounts" to "Vo_09"
    )

    /**
     * Appends every known segment of [apiUrl] to [code] and returns the endpoint code
     * registered for the resulting key, or an empty string if there is none.
     */
    fun resolveEndpointCode(apiUrl: String, code: String?): String {
        // Starts from the caller's prefix; the table's keys all begin with an upper-case method
        // such as GET. With a null code, the first append turns the key into text starting with
        // null, which no entry has, so the result is empty.
        var keyEndpointCode = code
        // Splitting on "?" and "=" makes query names and values segments too.
        // "jalvilia/?initial=true" with "GET" gives "GET:jalvilia:initial:true", which is Appe_04.
        // Empty pieces from "/?" are skipped because they are not listed.
        val segments = apiUrl.split("/", "?", "=")
        // Matching is exact, so a piece that differs only in case is skipped. Because & is not a
        // split character, later query parameters stay glued together: active=true followed by
        // &screen=… gives the piece true&screen, which is not listed. Only the first query name
        // and value can therefore join the key.
        segments.forEach { segment ->
            if (segment in URL_SEGMENTS) keyEndpointCode += ":$segment"
        }
        // A key with no entry, including one built from an unknown path or from no matching
        // segment at all, returns an empty string rather than null.
        return ENDPOINT_CODES[keyEndpointCode] ?: ""
    }

    /**
     * Only membership matters here, not order. Each URL piece is checked with a linear scan of
     * this list, and a word must appear here before it can be part of any key. initial and true
     * let the jalvilia question query form Appe_04, and default and BENEFICIARY let the product
     * path form Prod_01.
     */
    val URL_SEGMENTS = listOf(
            "accounts",
            "allocationRates",
            "jalvilia",
            "application",
            "applications",
            "balanceTransfers",
            "BENEFICIARY",
            "card",
            "cardRequests",
            "cards",
            "cardBlockingRequests",
            "cardUnblockingRequests",
            "categories",
            "charities",
            "charity",
            "checkToken",
            "cities",
            ".cms",
            "contactRequests",
            "customer",
            "customerProduct",
            "customers",
            "cvvCodes",
            "default",
            "deliveryPoints",
            "donationRequests",
            "donations",
            "dynamicContributions",
            "employee",
            "employees",
            "encryptedCardNumber",
            "Equipment",
            "equipments",
            "gdprNotices",
            "holder",
            "holders",
            "individuals",
            "initial",
            "issuers",
            "latest",
            "legalNotices",
            "logoutSso",
            "main",
            "me",
            "merchant",
            "merchants",
            "messages",
            "networks",
            "next",
            "optins",
            "options",
            "paymentIncidents",
            "physicalCardRequests",
            "pinCodeReissueRequests",
            "pinCodes",
            "platforms",
            "product",
            "products",
            "provider",
            "providerEquipments",
            "questions",
            "recipes",
            "referential",
            "refuse",
            "respond",
            "results",
            "responses",
            "sequences",
            "services",
            "supplementaryPayment",
            "supplementaryPayments",
            "swapRequests",
            "termsAndConditions",
            "termsAndConditionsAcceptances",
            "thematicsQuestions",
            "token",
            "transactions",
            "true",
            "user",
            "users",
            "v1",
            "versions",
            "voucher",
            "vouchers",
            "voucherRights"
    )


}
