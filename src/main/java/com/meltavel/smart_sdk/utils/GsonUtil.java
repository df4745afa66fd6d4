/*
 * Converts objects to and from JSON with Gson. The six-argument toJson and both three-argument
 * fromJson methods build a fresh Gson on each call with NullStringToEmptyAdapterFactory
 * registered, so a JSON null read into a String becomes "". They also swallow every exception and
 * return a fallback instead. The shorter toJson and fromJson overloads only fill in defaults for
 * those methods, and most of the toJson overloads turn @Expose filtering on. The changeGson*
 * helpers and createGsonString use a plain new Gson with no adapter, and toJson(Object) uses the
 * shared static instance.
 */
package com.meltavel.smart_sdk.utils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Json转换的工具类，基于Gson
 * </p>
 *
 */
public class GsonUtil {

    /**
     * Returned by the six-argument toJson when serializing a Collection, Iterator, Enumeration or
     * array throws.
     */
    public static final String EMPTY_JSON_ARRAY = "[]";
    /**
     * Returned by the six-argument toJson for a null input and for a failed conversion of any
     * object that is not a sequence.
     */
    public static final String EMPTY_JSON = "{}";
    //绝大多数情况下空字符串也被当作有效字符处理，请慎重使用
    public static final String EMPTY = "";

    /**
     * 版本号 1.0
     */
    public static final Double SINCE_VERSION_10 = 1.0d;
    /**
     * 版本号 1.1
     */
    public static final Double SINCE_VERSION_11 = 1.1d;
    /**
     * 版本号 1.2
     */
    public static final Double SINCE_VERSION_12 = 1.2d;
    /**
     * Used by the six-argument toJson whenever its date pattern is null or "", so Date fields
     * there always get a fixed format.
     */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final Gson gson = new Gson();

    /**
     * 将数据转换为json
     * @param o 对象或集合
     * @param type 对象类型
     * @param serializeNulls 是否序列化 null
     * @param sinceVersion API版本(用于版本判断，@Since('10') value = "10") value大于设置版本的数据字段都被排除)
     * @param dataParttern 日期格式(用于Date、Timestamp)
     * @param excludesWithoutExpose 是否开启@Expose(为true则没有@Expose注解的字段序列化时会被排除)
     * @return json字符串；对象为null时返回"{}"，转换失败时根据集合类型、对象类型返回"[]"或"{}"
     */
    public static String toJson(Object o, Type type, boolean serializeNulls, Double sinceVersion, String dataParttern, boolean excludesWithoutExpose) {
        // A null object gives "{}" rather than null, unlike toJson(Object), which returns null.
        if (o == null) {
            return EMPTY_JSON;
        }
        // The factory only changes reading; on writing its adapter still emits null for a null
        // String, so null strings appear in the output only when serializeNulls is set.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>());
        if (serializeNulls) {
            //SerializeNulls : 序列化全部字段，包括null
        	gsonBuilder.serializeNulls();
        }
        // With a version of 1.1, fields marked @Since(1.2) are left out, while @Since(1.0) and
        // @Since(1.1) fields stay.
        if (sinceVersion != null) {
        	gsonBuilder.setVersion(sinceVersion);
        }
        // isEmpty counts only null and "" as empty, so a blank pattern such as " " is passed to
        // Gson as is.
        gsonBuilder.setDateFormat((isEmpty(dataParttern)) ? DEFAULT_DATE_PATTERN : dataParttern);
        // When on, any field lacking @Expose is dropped, so an object whose class has no @Expose
        // fields serializes as "{}".
        if (excludesWithoutExpose) {
        	gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        }
        final Gson g = gsonBuilder.create();
        String json;
        try {
            // An explicit Type lets Gson use declared generic types, e.g. List<Foo>, instead of
            // the runtime class of o.
            if (type != null) {
                json = g.toJson(o, type);
            } else {
                json = g.toJson(o);
            }
        } catch (Exception e) {
            // The fallback follows the runtime kind of o: a List whose serialization throws yields
            // "[]" and a plain bean yields "{}", so callers still get valid JSON text on failure.
            if (o instanceof Collection || o instanceof Iterator || o instanceof Enumeration || o.getClass().isArray()) {
                json = EMPTY_JSON_ARRAY;
            } else {
                json = EMPTY_JSON;
            }
        }
        return json;
    }

    /**
     * @param jsonString 待反序列化的json字符串
     * @param typeOfT 类型信息
     * @param dataParttern 日期格式（反序列化时不生效）
     * @param <T> 反序列化后的类型
     * @return 对象或集合，传入的json完整（或只缺失某个值）时使用
     */
	public static <T> T fromJson(final String jsonString, TypeToken<T> typeOfT, String dataParttern) {
        // Null or "" input gives null without building a Gson; any other text, including
        // whitespace, goes to Gson.
        if (isEmpty(jsonString)) {
            return null;
        }
        GsonBuilder gbuilder = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>());
        // 日期格式只做判断，不会设置到 GsonBuilder
        isEmpty(dataParttern);
        final Gson g = gbuilder.create();
        T o = null;
        try {
            // Any parse or type-mismatch exception is swallowed and o stays null. A null result
            // can therefore mean empty input, failed parsing or the JSON literal null.
            o = g.fromJson(jsonString, typeOfT.getType());
        } catch (Exception e) {
        }
        return o;
    }

    /**
     * Only null and the exact empty string count; whitespace-only strings are not empty.
     */
    public static boolean isEmpty(String s) {
        return ((s == null) || (EMPTY.equals(s)));
    }

    /**
     * String 类型的值如果为null，则返回为""
     */
    public static class StringNullAdapter extends TypeAdapter<String> {
        /**
         * nextNull must consume the null token so the reader advances past it. A JSON number
         * reaches nextString and comes back as its text, e.g. 12 becomes "12".
         */
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        /**
         * Writing keeps null as null, so only reading differs: a null written stays null, but a
         * null read becomes "".
         */
        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            //值为null时仍写出null
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    /**
     * String 类型的值如果为null，则反序列化时返回为""
     */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for any raw type other than String makes Gson skip this factory and
            // use its normal adapter for that type.
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    /**
     * 一直过滤字段，用于通用数据类型
     * @param o 对象或集合
     * @param type 类型信息Type
     * @return json字符串
     */
    public static String toJson(Object o, Type type) {
        // Null fields are omitted, no version filter applies, the date pattern is the default and
        // @Expose filtering is on.
        return toJson(o, type, false, null, null, true);
    }

    /**
     * @param o 对象或集合
     * @param excludesWithoutExpose 是否开启@Expose(为true则没有@Expose注解的字段序列化时会被排除)
     */
    public static String toJson(Object o, boolean excludesWithoutExpose) {
        // Type is null, so Gson serializes by the runtime class of o.
        return toJson(o, null, false, null, null, excludesWithoutExpose);
    }

    /**
     * 一直过滤字段
     * @param o 对象或集合
     * @param type 类型信息
     * @param excludesWithoutExpose 是否开启@Expose(为true则没有@Expose注解的字段序列化时会被排除)
     */
    public static String toJson(Object o, Type type, boolean excludesWithoutExpose) {
        return toJson(o, type, false, null, null, excludesWithoutExpose);
    }

    /**
     * 一直过滤字段
     * @param o 对象或集合
     * @param dataParttern 日期格式
     */
    public static String toJson(Object o, String dataParttern) {
        // A null or "" pattern falls back to DEFAULT_DATE_PATTERN in the full method.
        return toJson(o, null, false, null, dataParttern, true);
    }

    /**
     * 一直过滤字段
     * @param o 对象或集合
     * @param sinceVersion API版本(用于版本判断，@Since('10') value = "10") value大于设置版本的数据字段都被排除)
     */
    public static String toJson(Object o, Double sinceVersion) {
        // A null sinceVersion leaves version filtering off.
        return toJson(o, null, false, sinceVersion, null, true);
    }

    /**
     * @param o 对象或集合
     * @param sinceVersion API版本(用于版本判断，@Since('10') value = "10") value大于设置版本的数据字段都被排除)
     * @param excludesWithoutExpose 是否开启@Expose(为true则没有@Expose注解的字段序列化时会被排除)
     */
    public static String toJson(Object o, Double sinceVersion, boolean excludesWithoutExpose) {
        return toJson(o, null, false, sinceVersion, null, excludesWithoutExpose);
    }

    /**
     * @param o 对象或集合
     * @param type 对象类型
     * @param sinceVersion API版本(用于版本判断，@Since('10') value = "10") value大于设置版本的数据字段都被排除)
     */
    public static String toJson(Object o, Type type, Double sinceVersion) {
        return toJson(o, type, false, sinceVersion, null, true);
    }

    /**
     * @param o 对象或集合
     * @param type 对象类型
     * @param sinceVersion API版本(用于版本判断，@Since('10') value = "10") value大于设置版本的数据字段都被排除)
     * @param excludesWithoutExpose 是否开启@Expose(为true则没有@Expose注解的字段序列化时会被排除)
     */
    public static String toJson(Object o, Type type, Double sinceVersion, boolean excludesWithoutExpose) {
        return toJson(o, type, false, sinceVersion, null, excludesWithoutExpose);
    }

    /**
     * @param jsonString 待反序列化的json字符串
     * @param <T> 反序列化后的类型
     * @param typeOfT 类型信息
     * @return 对象或集合，传入的json完整（或只缺失某个值）时使用
     */
    public static <T> T fromJson(final String jsonString, TypeToken<T> typeOfT) {
        return fromJson(jsonString, typeOfT, null);
    }

    /**
     * @param jsonString 待反序列化的json字符串
     * @param typeOfT 对类型信息
     * @param dataParttern 日期格式（反序列化时不生效）
     * @param <T> 反序列化后的类型
     * @return 对象或集合，传入的json完整（或只缺失某个值）时使用
     */
    public static <T> T fromJson(String jsonString, Class<T> typeOfT, String dataParttern) {
        // Follows the same flow as the TypeToken form, but a Class carries no generic arguments,
        // so a raw List or Map gets Gson's default element types.
        if (isEmpty(jsonString)) {
            return null;
        }
        GsonBuilder gbuilder = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>());
        // 日期格式只做判断，不会设置到 GsonBuilder
        isEmpty(dataParttern);
        final Gson g = gbuilder.create();
        T o = null;
        try {
            o = g.fromJson(jsonString, typeOfT);
        } catch (Exception e) {
        }
        return o;
    }

    /**
     * @param jsonString 待反序列化的json字符串
     * @param typeOfT 对类型信息
     * @param <T> 反序列化后的类型
     * @return 对象或集合，传入的json完整（或只缺失某个值）时使用
     */
    public static <T> T fromJson(String jsonString, Class<T> typeOfT) {
        return fromJson(jsonString, typeOfT, null);
    }

    /**
     * json解析成单个对象，解析失败时返回null
     *
     * @return 对象
     */
    public static <T> T changeGsonToBean(String jsonStr, Class<T> typeOfT) {
        // Uses a plain Gson, so unlike fromJson a JSON null for a String field stays null.
        // Exceptions are swallowed and give null.
        T t = null;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(jsonStr, typeOfT);
        } catch (Exception e) {

        }

        return t;
    }

    public static <T> List<T> changeGsonToList(String json, Class<T> typeOfT) {
        Gson gson = new Gson();
        // getParameterized builds List<typeOfT> at runtime so each element is parsed as typeOfT.
        // There is no try, so malformed JSON throws to the caller.
        List<T> array = gson.fromJson(json, TypeToken.getParameterized(List.class, typeOfT).getType());

        return array;
    }

    public static <T> Map<String, T> changeGsonToMaps(String gsonString) {
        Gson gson = new Gson();
        // Parse errors are not caught here and reach the caller.
        Map<String, T> map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
        }.getType());

        return map;
    }

    public static <T> List<Map<String, T>> changeGsonToListMaps(String gsonString) {
        Gson gson = new Gson();
        // Parse errors are not caught here and reach the caller.
        List<Map<String, T>> list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
        }.getType());

        return list;
    }

    public static String createGsonString(Object object) {
        // Uses a new Gson on each call with no @Expose filter or string adapter; null fields are
        // omitted and exceptions are not caught.
        return new Gson().toJson(object);
    }

    /**
     * 把对象转成Json字符串，不会抛出异常。
     * 注意：
     * 返回null如果object是null或转换失败。
     *
     * @param object object。
     * @return 返回转化后的json字符串。
     */
    @Nullable
    public static String toJson(final Object object) {
        // Null yields null here, whereas the six-argument toJson yields "{}".
        if (object == null) {
            return null;
        }

        String jsonString = null;
        try {
            // Uses the shared instance, so fields are written whether or not they carry @Expose;
            // any failure yields null.
            jsonString = gson.toJson(object);
        } catch (Exception e) {
        }
        return jsonString;
    }
}
