// Stand-in for a Marketing Cloud push message: its text and its address.
package com.salesforce.marketingcloud.notifications

class NotificationMessage(val alert: String, private val url: String?) {
    fun url(): String? = url
}
