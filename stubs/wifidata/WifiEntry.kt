// Stand-in for ML Kit's barcode Wi-Fi value: encryption type, SSID and password.
package wifidata

class WifiEntry(val encryptionType: Int, val ssid: String?, val password: String?)
