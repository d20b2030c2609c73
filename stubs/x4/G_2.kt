// Stand-in for the Play-services measurement flag supplier: zza() gives the flag's value.
package x4

interface G_2 {
    fun zza(): Any?
}
