// Stand-in for a library type (which one is unclear) that an a0.l listener is handed.
package a0

interface g_2
