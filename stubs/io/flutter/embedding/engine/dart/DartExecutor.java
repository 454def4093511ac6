// Stand-in for Flutter's Dart executor. There is no Dart code here: the start and the tests play
// Dart's part, calling a channel's handler by its name and reading every call made to Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new LinkedHashMap<>();

    /**
     * Returns the executor itself here, whereas Flutter's returns a separate messenger that wraps
     * the executor.
     */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void invokeMethod(String channel, MethodCall call) {
        // The call is only recorded here; no Dart code ever receives it.
        callsToDart.computeIfAbsent(channel, c -> new ArrayList<>()).add(call);
    }

    /** Dart calls a method on a channel, which must have a handler. */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No handler on channel " + channel);
        }
        handler.onMethodCall(call, result);
    }

    /** Every call the Java side made to Dart, by channel, in order. */
    public Map<String, List<MethodCall>> getCallsToDart() {
        return callsToDart;
    }
}
