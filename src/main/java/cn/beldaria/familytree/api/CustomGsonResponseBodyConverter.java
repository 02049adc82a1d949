/*
 * Turns a response body into the requested type after checking the common code envelope. The text
 * is first parsed as NormalEntity; any code other than 0 or 2 becomes an ApiException, which the
 * observers pass to onFailure with that code. Otherwise the same text is parsed into the target
 * type.
 */
package cn.beldaria.familytree.api;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.entity.NormalEntity;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Description : 自定义数据适配器
 */
final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {

    private final Gson gson;
    private final Type type;

    CustomGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the whole body once, so the text is kept for both parses and for the
        // error log.
        String response = value.string();
        T result;
        try {
            NormalEntity errorEntity = gson.fromJson(response, NormalEntity.class);
            if (errorEntity.getCode() != 0 && errorEntity.getCode() != 2) {
                throw new ApiException(errorEntity.getCode(),errorEntity.getMessage());
            }
            result = gson.fromJson(response, type);
        } catch (Throwable e) {
            value.close();
            LogHelper.getInstance().logError(" Json Exception : "+type.toString() +"   response:"+response);
            throw e;
        }
        value.close();
        return result;
    }


}
