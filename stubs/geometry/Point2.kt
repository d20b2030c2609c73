// Stand-in for a point type that Utils.onPoint takes; its library is unclear and no member is used.
package geometry

class Point2
