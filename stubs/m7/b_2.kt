// AppCompat's cascading menu's item-hover listener, which the project's TaggedHandler carries (its
// target is the popup it belongs to).
package m7

typealias b_2 = app.dispatch2.TaggedHandler
