// Appcompat's MenuBuilder, under the short name the code gives it.
package o

typealias l = androidx.appcompat.view.menu.MenuBuilder
