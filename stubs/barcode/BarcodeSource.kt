// Stand-in for ML Kit's BarcodeSource: what a detected barcode holds, as its getters give it.
package barcode

import android.graphics.Point
import android.graphics.Rect
import barcodedata.DriverLicense
import barcodedata.EmailEntry
import barcodedata.GeoPointEntry
import barcodedata.PhoneEntry
import barcodedata.SmsEntry
import contactdata.ContactEntry
import eventdata.DetailRecord
import urldata.UrlEntry
import wifidata.WifiEntry

interface BarcodeSource {
    fun getBoundingBox(): Rect?

    fun getCalendarEvent(): DetailRecord?

    fun getContactInfo(): ContactEntry?

    fun getCornerPoints(): Array<Point>?

    fun getDisplayValue(): String

    fun getDriverLicense(): DriverLicense?

    fun getEmail(): EmailEntry?

    fun getFormat(): Int

    fun getGeoPoint(): GeoPointEntry?

    fun getPhone(): PhoneEntry?

    fun getRawBytes(): ByteArray

    fun getRawValue(): String

    fun getSms(): SmsEntry?

    fun getUrl(): UrlEntry?

    fun getValueType(): Int

    fun getWifi(): WifiEntry?
}
