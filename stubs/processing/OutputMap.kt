// Stand-in for the outputs of CameraX's surface processor node: each output config's edge.
package processing

class OutputMap : HashMap<Any, OutputEdge>()
