// androidx.core's FontsContractCompat.FontInfo (served) under the name the code gives it.
package fontrequest

typealias FontResult = androidx.core.provider.FontsContractCompat.FontInfo
