// Stand-in for Firebase Analytics' AnalyticsConnectorRegistrar: its factory for the analytics
// connector. Analytics can't be had here, so there is no connector to build.
package com.google.firebase.analytics.connector.internal

import x5.r_2

class AnalyticsConnectorRegistrar {
    companion object {
        @JvmStatic
        fun `_lambda$getComponents$0`(container: r_2): Any? = null
    }
}
