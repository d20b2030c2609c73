// Stand-in for Play-services measurement's clock (only its presence is checked).
package time

class ClockSource
