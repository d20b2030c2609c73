// Stand-in for androidx.core's MenuProvider (no member of it is called through this type).
package menuhost

interface MenuContributor
