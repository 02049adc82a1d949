/*
 * Serializes a request value to JSON through the given Gson type adapter and wraps the resulting
 * bytes as an application/json UTF-8 request body. The JSON is written fully into memory before
 * the body is created.
 */
package cn.beldaria.familytree.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 *@描述  自定义数据适配数据发送
 */
final class CustomGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The writer encodes into an in-memory okio buffer, so the request body has a fixed
            // length.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter also closes and flushes the OutputStreamWriter; without this,
            // buffered characters could be missing from the byte string.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
    }
}
