// Stand-in for Gson's ObjectConstructor (com.google.gson.internal), whose construct() is v() here:
// makes a new empty instance of the type it was made for.
package q6

interface m_2 {
    fun v(): Any
}
