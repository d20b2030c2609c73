// Stand-in for Play services' FIDO string parcelable models that parcel.ParcelCreator builds: each
// holds what it is given.
package payloads

class SingleStringPayload(val first: String?)

class TwoStringPayload(val first: String?, val second: String?)

class ThreeStringPayload(val first: String?, val second: String?, val third: String?)

class FourFieldPayload(val first: String?, val second: String?, val fourth: String?, val sixth: String?, val flag: Boolean)

class LongStringPayload(val value: Long, val first: String?, val second: String?, val fourth: String?)
