// Stand-in for Firebase Auth's user: the name of the app it is signed in to.
package authimpl

class UserImpl(val appName: String)
