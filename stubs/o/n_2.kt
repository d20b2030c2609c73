// Appcompat's MenuItemImpl, under the short name the code gives it.
package o

typealias n_2 = androidx.appcompat.view.menu.MenuItemImpl
