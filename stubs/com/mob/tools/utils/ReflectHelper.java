/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * reflection helpers: classes are imported by name and methods are called by name with the given
 * argument types. Only the members the app calls.
 */
package com.mob.tools.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectHelper {

    private ReflectHelper() {
    }

    /** Checks that the class exists and returns the name to pass to invokeStaticMethod. */
    public static String importClass(String className) throws Throwable {
        Class.forName(className);
        return className;
    }

    public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>[] types)
            throws Throwable {
        Method method = findMethod(Class.forName(className), methodName, types);
        return invoke(method, null, args);
    }

    public static Object invokeInstanceMethod(Object receiver, String methodName) throws Throwable {
        return invokeInstanceMethod(receiver, methodName, new Object[0], new Class<?>[0]);
    }

    public static Object invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class<?>[] types)
            throws Throwable {
        if (receiver == null) {
            throw new NullPointerException("receiver is null");
        }
        Method method = findMethod(receiver.getClass(), methodName, types);
        return invoke(method, receiver, args);
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?>[] parameterTypes = types == null ? new Class<?>[0] : types;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        Method method = type.getMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    private static Object invoke(Method method, Object receiver, Object[] args) throws Throwable {
        try {
            return method.invoke(receiver, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
