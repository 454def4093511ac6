// Stand-in for the Flutter engine's host activity (the real one is not on Maven Central).
// As the real one does, onCreate creates the engine and hands it to configureFlutterEngine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty in this stub, unlike Flutter's own, which registers the app's generated plugins on the
     * engine.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine, through which the start and the tests play the Dart side. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
