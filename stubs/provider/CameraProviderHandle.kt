// Stand-in for CameraX's ProcessCameraProvider (a camera device can't be had here); no member is
// used.
package provider

class CameraProviderHandle
