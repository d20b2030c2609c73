// Stand-in for CameraX's TargetConfig: the options naming a use case's class and its name.
package options

object TargetConfig {
    @JvmField
    val OPTION_TARGET_CLASS: Any = "camerax.core.target.class"

    @JvmField
    val OPTION_TARGET_NAME: Any = "camerax.core.target.name"
}
