// Stand-in for React Native (com.facebook.react) bridge.Arguments; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {

    /**
     * A plain Java map, where React Native gives a map backed by native code.
     */
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /** A plain Java map behind WritableMap. */
    static class JavaOnlyMap implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public String getString(String key) {
            return (String) values.get(key);
        }

        @Override
        public boolean hasKey(String key) {
            return values.containsKey(key);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
