// Stand-in for CameraX's DeviceQuirks (the workarounds this device needs: none is known for the
// host here) and quirk classes the code looks up; WrappedQuirk carries a value.
package quirks

import quirkset.QuirkSet

object DeviceQuirks {
    @JvmField
    val quirks = QuirkSet(emptyList())
}

class LookupQuirk

class FallbackQuirk

class WrappedQuirk(val value: Any?)
