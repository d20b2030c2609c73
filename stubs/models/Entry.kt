// Stand-in for an entry type that Utils.onEntry takes; its library is unclear and no member is used.
package models

class Entry
