/*
 * Static helpers around one shared Gson instance for turning objects into JSON text and back.
 * Every method uses the same instance, so its default settings apply everywhere.
 */
package com.dralavel.library.manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * One shared Gson for turning entities into JSON text and back.
 */
public class GsonManager {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** A JSON array of objects as a list of cls; an empty list for empty text. */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        // Null or blank text returns the empty list without parsing. Text that is not a JSON array
        // makes getAsJsonArray throw.
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static JsonObject getJsonObject(String json) {
        // JSON that is not an object makes getAsJsonObject throw.
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
