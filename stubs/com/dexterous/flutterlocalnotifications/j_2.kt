// Stand-in for a flutter_local_notifications listener (which one is unclear); no member is used.
package com.dexterous.flutterlocalnotifications

interface j_2
