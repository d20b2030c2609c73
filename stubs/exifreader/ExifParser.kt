// AndroidX ExifInterface (served) under the name the code gives it.
package exifreader

typealias ExifParser = androidx.exifinterface.media.ExifInterface
