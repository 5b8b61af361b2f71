/*
 * Stand-in for J2V8's V8Array (com.eclipsesource.v8; J2V8 has no Arm build and needs its native
 * V8): a JavaScript array of a V8 runtime running on Nashorn. Only the members the app calls.
 */
package com.eclipsesource.v8;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

public class V8Array extends V8Object {

    /** Creates a new, empty JavaScript array in the given runtime. */
    public V8Array(V8 v8) {
        super(v8, v8 == null ? null : v8.newArrayMirror());
    }

    V8Array(V8 v8, ScriptObjectMirror mirror) {
        super(v8, mirror);
    }

    public V8Array push(String value) {
        checkReleased();
        mirror.callMember("push", value);
        return this;
    }

    public V8Array push(int value) {
        checkReleased();
        mirror.callMember("push", value);
        return this;
    }

    public int length() {
        checkReleased();
        Object length = mirror.getMember("length");
        return length instanceof Number ? ((Number) length).intValue() : 0;
    }

    Object[] toArguments() {
        checkReleased();
        Object[] args = new Object[length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = mirror.getSlot(i);
        }
        return args;
    }
}
