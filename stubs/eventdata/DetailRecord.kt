// Stand-in for ML Kit's barcode calendar event and person name, which the code builds under one
// name: their fields in order.
package eventdata

class DetailRecord(vararg val values: Any?)
