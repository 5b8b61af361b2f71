/*
 * Stand-in for J2V8's V8 runtime (com.eclipsesource.v8; J2V8 has no Arm build and needs its native
 * V8): each runtime is a fresh script engine of the pure-Java Nashorn engine
 * (org.openjdk.nashorn:nashorn-core), with ES6 syntax and no access to Java classes, so scripts run
 * on any JVM, x86 or Arm. The runtime is its global object. Handles made in it are counted, and
 * release(true) reports those still open, as J2V8 does. Only the members the app calls.
 */
package com.eclipsesource.v8;

import com.eclipsesource.v8.utils.MemoryManager;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class V8 extends V8Object {

    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*");
    private static NashornScriptEngineFactory factory;

    private final ScriptEngine engine;
    private final Set<V8Object> handles = new LinkedHashSet<>();
    private final List<MemoryManager> managers = new ArrayList<>();
    private boolean runtimeReleased;

    private V8(ScriptEngine engine) {
        super();
        this.engine = engine;
        this.v8 = this;
        this.mirror = (ScriptObjectMirror) guard(() -> engine.eval("this"));
    }

    public static V8 createV8Runtime() {
        NashornScriptEngineFactory f;
        synchronized (V8.class) {
            if (factory == null) {
                factory = new NashornScriptEngineFactory();
            }
            f = factory;
        }
        ScriptEngine engine = f.getScriptEngine(new String[]{"--language=es6"},
                V8.class.getClassLoader(), className -> false);
        return new V8(engine);
    }

    /** Runs the script in this runtime and returns its value (a String, Number, Boolean, V8Object or null). */
    public Object executeScript(String script) {
        checkReleased();
        if (script == null) {
            throw new IllegalArgumentException("script is null");
        }
        Object result = guard(() -> engine.eval(script));
        if (result == null || ScriptObjectMirror.isUndefined(result)) {
            return null;
        }
        if (result instanceof ScriptObjectMirror) {
            ScriptObjectMirror object = (ScriptObjectMirror) result;
            return object.isArray() ? new V8Array(this, object) : new V8Object(this, object);
        }
        return result;
    }

    /** A global binding: a property of the global object, or a top-level let, const or class. */
    @Override
    public V8Object getObject(String key) {
        checkReleased();
        Object value = mirror.getMember(key);
        if ((value == null || ScriptObjectMirror.isUndefined(value)) && key != null
                && IDENTIFIER.matcher(key).matches()) {
            try {
                value = engine.eval("typeof " + key + " === 'undefined' ? undefined : " + key);
            } catch (ScriptException e) {
                value = null;
            }
        }
        return wrapObject(key, value);
    }

    public int getObjectReferenceCount() {
        return handles.size();
    }

    /**
     * Releases the runtime and every handle still open. With reportMemoryLeaks, open handles
     * are reported by an IllegalStateException after the release.
     */
    public void release(boolean reportMemoryLeaks) {
        if (runtimeReleased) {
            return;
        }
        int open = handles.size();
        for (V8Object handle : new ArrayList<>(handles)) {
            handle.release();
        }
        managers.clear();
        runtimeReleased = true;
        mirror = null;
        if (reportMemoryLeaks && open > 0) {
            throw new IllegalStateException(open + " Object(s) still exist in runtime");
        }
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public boolean isReleased() {
        return runtimeReleased;
    }

    @Override
    void checkReleased() {
        if (runtimeReleased) {
            throw new IllegalStateException("Runtime disposed");
        }
    }

    // ---- for the handles and MemoryManager of this package ----

    ScriptObjectMirror newObjectMirror() {
        checkReleased();
        return (ScriptObjectMirror) guard(() -> engine.eval("({})"));
    }

    ScriptObjectMirror newArrayMirror() {
        checkReleased();
        return (ScriptObjectMirror) guard(() -> engine.eval("[]"));
    }

    V8Object wrapObject(String key, Object value) {
        if (value instanceof ScriptObjectMirror) {
            ScriptObjectMirror object = (ScriptObjectMirror) value;
            return object.isArray() ? new V8Array(this, object) : new V8Object(this, object);
        }
        throw new IllegalStateException("'" + key + "' is not an object");
    }

    void track(V8Object handle) {
        if (handle == this) {
            return;
        }
        handles.add(handle);
        for (MemoryManager manager : managers) {
            manager.onCreate(handle);
        }
    }

    void untrack(V8Object handle) {
        handles.remove(handle);
    }

    /** Called by a new MemoryManager: it is told of every handle created from now on. */
    public void addMemoryManager(MemoryManager manager) {
        checkReleased();
        managers.add(manager);
    }

    public void removeMemoryManager(MemoryManager manager) {
        managers.remove(manager);
    }

    /** Runs an engine call, turning a script error into an IllegalStateException. */
    <T> T guard(Callable<T> call) {
        try {
            return call.call();
        } catch (ScriptException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
