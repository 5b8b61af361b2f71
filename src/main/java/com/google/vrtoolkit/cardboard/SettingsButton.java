package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings button rendered in the overlay view, drawn as a ring together
 * with a backdrop, with visibility and enabled state.
 */
class SettingsButton {
    /** The logger tag. */
    static final String tag = "ao";

    /** The batch of items drawn with the button. */
    final Batch batch;

    /** The button's ring. */
    final Ring ring;

    /** The button's backdrop. */
    final Backdrop backdrop;

    /** One and a half times the ring size; used as the backdrop's inset. */
    final int outerSize;

    /** The GL state used for rendering. */
    private final GlState glState;

    /** The screen viewport. */
    Viewport screen;

    /** The current bound of the button. */
    volatile Rect bounds = new Rect();

    /** Whether the button is ready to render. */
    boolean ready;

    /** Whether this button is dirty. */
    boolean dirty = true;

    /** Whether this button is visible. */
    private boolean visible = true;

    /** Whether this button is enabled. */
    private boolean enabled = true;

    /** Whether the button is currently pressed. */
    private boolean pressed;

    /** Whether the button interactive. */
    volatile boolean interactive = true;

    /** The context used to launch the configure activity. */
    private Context context;

    /**
     * Instantiates a new settings button.
     *
     * @param context the context
     */
    SettingsButton(Context context) {
        this.context = context;
        // Sizes are given in density-independent units. On a density-2.0 screen the ring size is
        // 56 pixels and outerSize is 84.
        float density = context.getResources().getDisplayMetrics().density;

        // Compute the ring params.
        int size = (int) (28 * density);
        // The cast truncates, so outerSize can be slightly below 1.5 times size.
        outerSize = (int) (1.5f * size);

        // Prepare the batch.
        batch = new Batch();

        // The ring and backdrop share this one GlState, so resetting it in initialize() affects
        // both.
        glState = new GlState();
        ring = new Ring(glState, size);
        backdrop = new Backdrop(glState, outerSize, 4 * density);
        screen = new Viewport();
    }

    /**
     * Initializes this settings button by creating and filling the shapes.
     * This must be called in the GL thread.
     */
    final void initialize() {
        // Reset the shared state first, because the batch and the shapes read its fields
        // afterwards.
        glState.reset();

        // Create and fill the shapes.
        batch.items.clear();

        batch.setPositionAttribute(glState.positionAttrib);
        batch.build();

        ring.buildGeometry();
        backdrop.buildGeometry();

        batch.draw();

        // Set only after every upload succeeded. uploadBuffers throws on GL errors, which leaves
        // ready false.
        ready = true;
    }

    /**
     * Processes the touch event.
     */
    final boolean onTouchEvent(MotionEvent motionevent) {
        // interactive is volatile and is read without the lock.
        if (!interactive)
            // Not interactive, ignore the touch event.
            return false;

        boolean contains;
        // Take the same lock setVisible and setEnabled use, so enabled and bounds are read
        // together.
        synchronized (this) {
            if (!enabled)
                // Button is disabled, ignore the touch event.
                return false;

            // See if the point is in the bound.
            contains = bounds.contains((int) motionevent.getX(), (int) motionevent.getY());
        }
        // A press can start only on ACTION_DOWN inside the bounds. Other events count only while a
        // gesture started that way is in progress.
        if (motionevent.getActionMasked() == MotionEvent.ACTION_DOWN && contains)
            // User started to press generate pressed state.
            pressed = true;
        if (!pressed)
            // Button was not just pressed, not continuing a pressed gesture,
            // nothing to do.
            return false;
        if (motionevent.getActionMasked() == MotionEvent.ACTION_UP) {
            // Releasing outside the bounds gives no click, but it still ends the press below.
            if (contains) {
                // Click detected. Try to launch configure activity.
                Context currentContext = context;
                PackageManager pm = currentContext.getPackageManager();
                final Intent intent = new Intent();
                intent.setAction("com.google.vrtoolkit.cardboard.CONFIGURE");
                intent.putExtra("VERSION", "0.5.4");

                // Collect the configure activities from com.google. packages.
                List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
                List<Intent> configIntentList = new ArrayList<Intent>();
                for (ResolveInfo resolveinfo : matches) {
                    String packageName = resolveinfo.activityInfo.packageName;
                    if (packageName.startsWith("com.google.")) {
                        // Copy the intent so the base intent stays generic for the case with
                        // several matches.
                        Intent configIntent = new Intent(intent);
                        configIntent.setClassName(packageName, resolveinfo.activityInfo.name);
                        configIntentList.add(configIntent);
                    }
                }

                // Do we have any configure activity available?
                if (configIntentList.isEmpty())
                    // No.
                    ConfigActivityLauncher.launch(currentContext);
                else if (configIntentList.size() == 1)
                    // One. Launch it.
                    ConfigActivityLauncher.launch(currentContext, configIntentList.get(0));
                else
                    // Multiple options. Launch with the generic intent.
                    ConfigActivityLauncher.launch(currentContext, intent);
            }
            // Clear the pressed state flag, so that the button is no longer
            // pressed.
            pressed = false;
        } else if (motionevent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A cancel is happening, clear the pressed state flag.
            pressed = false;
        }
        // The ring is highlighted only while pressed with the finger inside. Dragging out greys it
        // without ending the press.
        boolean highlighted = pressed && contains;
        if (ring != null) {
            // Set ring color depending on whether this button is highlighted.
            ring.setColor(highlighted ? 0xff444444 : 0xffcccccc);
        }
        // Returns true for every event of a gesture that began on the button, including the final
        // up or cancel.
        return true;
    }

    /**
     * Sets visibility.
     *
     * @param visible true if visible
     */
    final synchronized void setVisible(boolean visible) {
        // Only a real change sets dirty, so repeated identical calls leave it untouched.
        if (this.visible != visible) {
            this.visible = visible;
            dirty = true;
        }
    }

    /**
     * Sets enabled.
     *
     * @param enabled true if enabled
     */
    final synchronized void setEnabled(boolean enabled) {
        // As in setVisible, dirty is set only when the value actually changes.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            dirty = true;
        }
    }

    /**
     * Returns whether is visible.
     */
    final synchronized boolean isVisible() {
        return visible;
    }

    /**
     * Returns whether is enabled.
     */
    final synchronized boolean isEnabled() {
        return enabled;
    }
}
