// Stand-in for CameraX's surface processor node: its outputs, once it has made them.
package common

import processing.OutputMap

class OutputNode {
    var outputs: OutputMap? = null
}
