// Stand-in for CameraX's capture session, as the camera keeps its released ones.
package f6

interface v_2
