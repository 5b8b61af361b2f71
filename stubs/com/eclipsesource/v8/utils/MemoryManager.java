/*
 * Stand-in for J2V8's utils.MemoryManager (com.eclipsesource.v8; J2V8 has no Arm build and needs
 * its native V8): collects every handle its runtime creates after it, and release() releases them
 * all. Only the members the app calls.
 */
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.util.ArrayList;
import java.util.List;

public class MemoryManager {

    private final V8 v8;
    private final List<V8Object> objects = new ArrayList<>();
    private boolean released;

    public MemoryManager(V8 v8) {
        this.v8 = v8;
        v8.addMemoryManager(this);
    }

    /** Told by the runtime of each handle created while this manager is active. */
    public void onCreate(V8Object object) {
        if (!released) {
            objects.add(object);
        }
    }

    public int getObjectReferenceCount() {
        int open = 0;
        for (V8Object object : objects) {
            if (!object.isReleased()) {
                open++;
            }
        }
        return open;
    }

    public boolean isReleased() {
        return released;
    }

    /** Releases every handle collected since this manager was created. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        v8.removeMemoryManager(this);
        for (V8Object object : objects) {
            object.release();
        }
        objects.clear();
    }
}
