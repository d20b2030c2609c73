// The camerax plugin's Pigeon result: the same as t_2, under the other short name the code gives it.
package io.flutter.plugins.camerax

typealias u_2 = t_2
