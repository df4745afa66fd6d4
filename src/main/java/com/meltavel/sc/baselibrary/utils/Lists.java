/*
 * Null-safe emptiness tests over any Collection: null counts as empty, and notEmpty is simply the
 * negation of isEmpty.
 */
package com.meltavel.sc.baselibrary.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks for lists.
 */
public class Lists {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
