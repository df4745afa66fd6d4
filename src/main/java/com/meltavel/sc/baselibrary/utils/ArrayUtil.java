/*
 * A single null-safe emptiness check for any collection, used before reading list data.
 */
package com.meltavel.sc.baselibrary.utils;

import java.util.Collection;

/**
 * Collection checks used before reading list data.
 */
public class ArrayUtil {

    /** True when the collection is null or holds nothing. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
