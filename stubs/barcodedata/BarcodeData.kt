// Stand-in for ML Kit's barcode values as the code builds them: an address, a date, a driver
// licence (its fields in order), an email, a geo point, a phone and an SMS.
package barcodedata

class AddressEntry(val type: Int, val addressLines: Array<String>?)

class DateEntry(val rawValue: String?, val flag: Byte)

class DriverLicense(vararg val fields: String?)

class EmailEntry(val type: Int, val address: String?, val subject: String?, val body: String?)

class GeoPointEntry(val lat: Double, val lng: Double)

class PhoneEntry(val number: String?, val type: Int)

class SmsEntry(val message: String?, val phoneNumber: String?, val flags: Int)
