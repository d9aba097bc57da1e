/*
 * Reflection helpers that ModuleLinker uses to create objects, read fields and call methods by
 * name. invokeStatic, invokeMethod and getField search only the class's own declared members, make
 * the match accessible and let reflection errors propagate. newInstance and invokeStaticMethod
 * match an exact signature and return null on any failure.
 */
package com.hpplay.modules;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ModuleLoadUtils {

    private static final String TAG = "ModuleLoadUtils";

    /**
     * Picks the first declared method with the given name and argument count. getDeclaredMethods
     * has no fixed order, so among same-arity overloads the choice is not predictable. With no
     * match, method stays null and the invoke below throws NullPointerException.
     */
    public static Object invokeStatic(String classPath, String functionName, Object... pendingArgs) throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        Class<?> clazz = Class.forName(classPath);
        Method[] clazzMethods = clazz.getDeclaredMethods();


        Method method = null;

        for (Method clazzMethod : clazzMethods) {
            if (clazzMethod.getName().equals(functionName)) {
                if (clazzMethod.getParameterTypes().length == pendingArgs.length) {
                    method = clazzMethod;
                    method.setAccessible(true);
                    break;
                }

            }
        }
        // The receiver is ignored for static methods, so passing the Class object works.
        return method.invoke(clazz, pendingArgs);
    }

    /**
     * Same search as invokeStatic, but on the object's runtime class; methods declared only in a
     * superclass are not found.
     */
    public static Object invokeMethod(Object target, String functionName, Object... pendingArgs) throws IllegalAccessException, InvocationTargetException {
        Class<?> clazz = target.getClass();
        Method[] clazzMethods = clazz.getDeclaredMethods();


        Method method = null;

        for (Method clazzMethod : clazzMethods) {
            String name = clazzMethod.getName();
            if (clazzMethod.getName().equals(functionName)) {
                if (clazzMethod.getParameterTypes().length == pendingArgs.length) {
                    method = clazzMethod;
                    method.setAccessible(true);
                    break;
                }

            }
        }
        return method.invoke(target, pendingArgs);
    }

    /**
     * Reads a declared field by name, private ones included; inherited fields are not searched.
     */
    public static Object getField(Object target, String functionName) throws IllegalAccessException {
        Class<?> clazz = target.getClass();
        Field[] fields = clazz.getDeclaredFields();

        Field field = null;

        for (Field clazzField : fields) {
            String name = clazzField.getName();
            if (clazzField.getName().equals(functionName)) {
                field = clazzField;
                field.setAccessible(true);
                break;
            }
        }
        return field.get(target);
    }

    /**
     * Needs a public constructor whose parameter types match exactly; a null type array selects
     * the no-argument constructor.
     */
    public static Object newInstance(String classPath, Class[] pendingClass, Object[] objects) {
        try {
            Class<?> clazz = Class.forName(classPath);
            Constructor<?> constructor = clazz.getConstructor(pendingClass);
            return constructor.newInstance(objects);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Parameter types must match the declaration exactly, primitive versus boxed included; null
     * types means no parameters.
     */
    public static Object invokeStaticMethod(String className, String method, Class[] tClass, Object[] obj) {
        try {
            Class<?> clazz = Class.forName(className);
            Method launcher = clazz.getDeclaredMethod(method, tClass);

            return launcher.invoke(clazz,obj);
        } catch (Exception e) {

        }
        return null;
    }
}
