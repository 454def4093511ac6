// Stand-in for Flutter's platform views controller. It keeps the registered factories, and the
// start and the tests create a view by its type id, as Dart does when it shows one.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Context context;
    private final Map<String, PlatformViewFactory> factories = new LinkedHashMap<>();
    private int nextViewId;

    public PlatformViewsController(Context context) {
        this.context = context;
    }

    public PlatformViewRegistry getRegistry() {
        return (viewTypeId, factory) -> factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** Dart shows a view of a registered type, with these creation args. */
    public PlatformView createView(String viewTypeId, Object args) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewTypeId);
        }
        // Ids count up from 0 here, whereas in Flutter the Dart side picks each view's id.
        return factory.create(context, nextViewId++, args);
    }

    public Map<String, PlatformViewFactory> getFactories() {
        return factories;
    }
}
