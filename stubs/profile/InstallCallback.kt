// Stand-in for androidx.profileinstaller's diagnostics callback: told of an install result and of
// a compressed profile.
package profile

import java.io.Serializable

interface InstallCallback {
    fun onResult(code: Int, data: Serializable?)

    fun logCompressedDiagnostic()
}
