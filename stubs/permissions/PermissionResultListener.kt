// Stand-in for flutter_local_notifications' permission-request listener: told whether the
// permission was granted.
package permissions

interface PermissionResultListener {
    fun o(granted: Boolean)
}
