// Stand-in for a Play-services internal interface (which one is unclear); no member is used.
package com.google.android.gms.common.internal

interface d_2
