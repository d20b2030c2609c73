// Stand-in for Firebase's ComponentContainer (com.google.firebase.components): what a component
// factory builds its instance from.
package x5

interface r_2
