// Stand-in for a library type (which one is unclear) that a Play-services listener is handed.
package W

interface a_2
