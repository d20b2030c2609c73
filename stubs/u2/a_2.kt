// Stand-in for androidx.preference's Preference.SummaryProvider, whose provideSummary() is d()
// here: the summary shown under a preference.
package u2

import androidx.preference.Preference

interface a_2 {
    fun d(preference: Preference): CharSequence?
}
