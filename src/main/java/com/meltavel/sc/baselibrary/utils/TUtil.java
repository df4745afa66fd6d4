/*
 * Walks from the object's class up through its superclasses to the first whose generic superclass
 * has type arguments, then creates type argument i through its no-argument constructor.
 */
package com.meltavel.sc.baselibrary.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the object named by a generic type argument of a class's superclass (MVP bases make
 * their presenter and model this way).
 */
public class TUtil {

    /** A new instance of type argument i of o's generic superclass, or null when that is not possible. */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> cls = o.getClass();
        // The first parameterized superclass decides the result; classes further up are not
        // searched, even when that one gives null.
        while (cls != null) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                // An index out of range, or an argument that is not a plain class (a type variable
                // or a type like List<String>), gives null.
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        // Needs an accessible no-argument constructor; abstract classes and
                        // interfaces fail with InstantiationException and give null.
                        return ((Class<T>) args[i]).newInstance();
                    } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
                        return null;
                    }
                }
                return null;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
