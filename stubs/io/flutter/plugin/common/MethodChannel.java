// Stand-in for Flutter's method channel, carried by the stand-in messenger.
package io.flutter.plugin.common;

import android.os.Looper;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        // As in Flutter, calls to Dart are allowed on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Methods marked with @UiThread must be executed on the main thread. Current thread: "
                    + Thread.currentThread().getName());
        }
        messenger.invokeMethod(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Flutter's result also has error(code, message, details), which this stub leaves out.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
