// appcompat's AlertDialog (served) under the name the code gives it.
package dialog

typealias AlertDialogHolder = androidx.appcompat.app.AlertDialog
