// Stand-in for a Play-services completion listener (its library is unclear): its owner and kind.
package tasks

class CompletionListener(@JvmField val owner: Any, @JvmField val kind: Int)
