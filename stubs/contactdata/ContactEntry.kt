// Stand-in for ML Kit's barcode contact: name, organization, title, phones, emails, URLs, addresses.
package contactdata

import barcodedata.AddressEntry
import barcodedata.EmailEntry
import barcodedata.PhoneEntry
import eventdata.DetailRecord

class ContactEntry(
    val name: DetailRecord?, val organization: String?, val title: String?, val phones: List<PhoneEntry>,
    val emails: List<EmailEntry>, val urls: List<String>, val addresses: List<AddressEntry>,
)
