// Stand-in for ML Kit's barcode URL bookmark: a title and a URL.
package urldata

class UrlEntry(val title: String?, val url: String?)
