// Stand-in for an observer of a CameraX state observable (its type only).
package app.jallavo

class SourceObserver
