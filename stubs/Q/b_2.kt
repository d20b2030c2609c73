// Stand-in for CameraX's ResolutionSelector.
package Q

class b_2
