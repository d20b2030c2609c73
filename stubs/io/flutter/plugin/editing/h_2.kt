// Stand-in for Flutter's text-input target type under its short name h_2: a platform view on the
// physical display, one in a virtual display, or no target.
package io.flutter.plugin.editing

enum class h_2 { PHYSICAL_DISPLAY_PLATFORM_VIEW, VIRTUAL_DISPLAY_PLATFORM_VIEW, NO_TARGET }
