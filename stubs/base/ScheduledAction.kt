// Stand-in for an action that a posted task performs (its library is unclear).
package base

interface ScheduledAction {
    fun perform()
}
