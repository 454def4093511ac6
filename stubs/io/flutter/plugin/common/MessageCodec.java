// Stand-in for Flutter's message codec type. The stand-in messenger passes Java objects as they are.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
