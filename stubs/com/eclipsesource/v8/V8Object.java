/*
 * Stand-in for J2V8's V8Object (com.eclipsesource.v8; J2V8 has no Arm build and needs its native
 * V8): a handle on a JavaScript object of a V8 runtime, which here runs on the pure-Java Nashorn
 * engine (org.openjdk.nashorn:nashorn-core). Only the members the app calls.
 */
package com.eclipsesource.v8;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

public class V8Object {

    protected V8 v8;
    /** The JavaScript object this handle stands for. */
    ScriptObjectMirror mirror;
    private boolean released;

    /** Creates a new, empty JavaScript object in the given runtime. */
    public V8Object(V8 v8) {
        this(v8, v8 == null ? null : v8.newObjectMirror());
    }

    V8Object(V8 v8, ScriptObjectMirror mirror) {
        if (v8 == null) {
            throw new IllegalArgumentException("runtime is null");
        }
        v8.checkReleased();
        this.v8 = v8;
        this.mirror = mirror;
        v8.track(this);
    }

    /** For the runtime itself, which is not one of its own handles. */
    V8Object() {
    }

    public V8 getRuntime() {
        return v8;
    }

    public boolean isReleased() {
        return released;
    }

    void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
        if (v8 != null) {
            v8.checkReleased();
        }
    }

    /** Returns the JavaScript object held by the property {@code key}. */
    public V8Object getObject(String key) {
        checkReleased();
        return v8.wrapObject(key, mirror.getMember(key));
    }

    /**
     * Calls the function held by the property {@code name} with this object as {@code this} and
     * the elements of {@code parameters} as arguments; the result must be a string.
     */
    public String executeStringFunction(String name, V8Array parameters) {
        checkReleased();
        Object[] args = parameters == null ? new Object[0] : parameters.toArguments();
        Object fn = mirror.getMember(name);
        if (!(fn instanceof ScriptObjectMirror) || !((ScriptObjectMirror) fn).isFunction()) {
            throw new IllegalStateException("'" + name + "' is not a function");
        }
        Object result = v8.guard(() -> mirror.callMember(name, args));
        if (result instanceof String) {
            return (String) result;
        }
        if (result instanceof CharSequence) {
            return result.toString();
        }
        throw new IllegalStateException("'" + name + "' did not return a string");
    }

    /** Releases this handle; using it afterwards fails. */
    public void release() {
        if (!released) {
            released = true;
            mirror = null;
            if (v8 != null) {
                v8.untrack(this);
            }
        }
    }
}
