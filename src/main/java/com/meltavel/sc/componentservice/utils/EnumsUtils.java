package com.meltavel.sc.componentservice.utils;

import com.google.common.base.Enums;
import com.google.common.base.Optional;

/**
 * Looks up an enum constant by its name; an unknown or null name gives an absent Optional, so
 * callers pick a fallback with or(...).
 */
public class EnumsUtils {
    public static <T extends Enum<T>> Optional<T> getIfPresent(Class<T> enumClass, String name) {
        if (name == null) {
            return Optional.absent();
        }
        return Enums.getIfPresent(enumClass, name);
    }
}
