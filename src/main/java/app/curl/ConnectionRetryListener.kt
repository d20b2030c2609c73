/*
 * Retry button handler for a no-connection dialog: on click it checks the active network and, only
 * when one is connected or connecting, dismisses the dialog and asks the activity to update its
 * progress state.
 */
package app.curl

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.appcompat.app.AlertDialog
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

class ConnectionRetryListener(private val activity: CurlActivity, private val dialog: AlertDialog):DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        try {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // When offline, or when the check throws, the handler returns early and leaves the
            // dialog open for another retry.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        dialog.dismiss()
        activity.updateProgressState()
    }
}
