// Stand-in for Flutter's DartExecutor: the engine's runner of Dart code, which is also its binary
// messenger (g8.BinaryMessenger). The engine can't be had here: whoever hosts the program hands one in.
package engine

interface MessageExecutor : g8.BinaryMessenger
