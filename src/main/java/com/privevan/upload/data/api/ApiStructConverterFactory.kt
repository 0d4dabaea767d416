package com.privevan.upload.data.api

import com.privevan.api.ApiStruct
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads an upload answer into an API struct (such as UploadRe) through the struct's own
 * JSONObject constructor; the answer may be wrapped in "re" as the game server's API answers are.
 * Other types are left to the next converter.
 */
class ApiStructConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val cls = type as? Class<*> ?: return null
        if (!ApiStruct::class.java.isAssignableFrom(cls)) return null
        val constructor = cls.getConstructor(JSONObject::class.java, Boolean::class.javaPrimitiveType)
        return Converter<ResponseBody, Any> { body ->
            val json = JSONObject(body.string())
            constructor.newInstance(json.optJSONObject("re") ?: json, true)
        }
    }
}
