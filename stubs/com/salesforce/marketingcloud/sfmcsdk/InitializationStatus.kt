// Stand-in for the Marketing Cloud SDK's start result.
package com.salesforce.marketingcloud.sfmcsdk

class InitializationStatus(val status: Int) {
    companion object {
        const val SUCCESS = 1
        const val FAILURE = -1
    }
}
