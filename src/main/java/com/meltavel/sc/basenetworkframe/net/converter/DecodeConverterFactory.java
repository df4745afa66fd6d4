/*
 * Supplies Retrofit with Gson-backed converters for both directions. responseBodyConverter picks a
 * plain-text reader or a Gson reader by the call's declared type, and requestBodyConverter writes
 * any @Body value as UTF-8 JSON. Neither method ever returns null, so converter factories
 * registered after this one are never asked.
 */
package com.meltavel.sc.basenetworkframe.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter of the back-end's JSON: bodies (@Body) are written as JSON, answers are read
 * into the call's bean with Gson; a call typed String gets the answer's text as it is.
 */
public class DecodeConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public final Gson gson;

    public static DecodeConverterFactory create(Gson gson) {
        return new DecodeConverterFactory(gson);
    }

    private DecodeConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact type String takes this branch; a type such as List<String> or Object goes
        // to Gson.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // string() reads the whole body into memory; closing in finally releases
                        // the connection even when reading fails.
                        value.close();
                    }
                }
            };
        }
        // The adapter is looked up once, when Retrofit asks for this converter, and is reused for
        // every answer of that call.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return adapter.read(gson.newJsonReader(value.charStream()));
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final Type bodyType = type;
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Serializing by the declared type rather than the value's runtime class keeps
                // generic bodies such as List<Bean> written with their element type.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value, bodyType));
            }
        };
    }
}
