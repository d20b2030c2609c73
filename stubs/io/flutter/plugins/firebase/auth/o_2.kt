// Stand-in for the firebase_auth plugin's Pigeon app message under the short name o_2: the app's
// name.
package io.flutter.plugins.firebase.auth

class o_2(val appName: String)
