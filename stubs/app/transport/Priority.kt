// Stand-in for the data-transport library's Priority.
package app.transport

enum class Priority {
    HIGHEST
}
