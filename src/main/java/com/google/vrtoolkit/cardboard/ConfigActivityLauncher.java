package com.google.vrtoolkit.cardboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * Opens the viewer configuration screen chosen by the settings button.
 */
final class ConfigActivityLauncher {

    private ConfigActivityLauncher() {
    }

    /**
     * No configuration app is installed: tells the user so.
     */
    static void launch(Context context) {
        Toast.makeText(context, "No viewer configuration app is installed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the configuration activity the intent names (or lets the user pick one).
     */
    static void launch(Context context, Intent intent) {
        Intent start = new Intent(intent);
        if (!(context instanceof Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(start);
        } catch (ActivityNotFoundException e) {
            Log.e(SettingsButton.tag, "No configure activity: " + e);
            launch(context);
        }
    }
}
