// Stand-in for AppCompat's ToolbarActionBar menu-item click listener: the action bar it delegates to.
package app.plugin

class PluginHandler(@JvmField val delegate: Any?)
