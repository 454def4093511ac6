// Stand-in for Flutter's messenger between Java and Dart. Calls pass as Java objects, unencoded.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void invokeMethod(String channel, MethodCall call);
}
