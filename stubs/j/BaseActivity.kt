// AppCompat's AppCompatActivity (served) under the name the code gives it.
package j

typealias BaseActivity = androidx.appcompat.app.AppCompatActivity
