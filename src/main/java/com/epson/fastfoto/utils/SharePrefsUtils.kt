/*
 * Stores and reads values in one private SharedPreferences file. String, Boolean, Float, Int and
 * Long are written natively, and any other value is written as a Gson JSON string. There are two
 * readers: a reified one that picks its branch from T, and one that takes a Class. Both return the
 * default when the key is missing or holds JSON null.
 */
package com.epson.fastfoto.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.epson.fastfoto.FastFotoApplication
import com.google.gson.JsonElement

/**
 * SharedPreferences操作Utils
 */
object SharePrefsUtils {
    private const val PREFS_NAME = "com.epson.fastfoto"
    /**
     * Opened on first access to this object, so FastFotoApplication.self() must already be
     * available at that point.
     */
    val mSharedPreferences: SharedPreferences = FastFotoApplication.self().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 指定したキーに値をセット
     *
     * @param key  キー
     * @param data 値
     * @param <T>  型
     */
    fun <T> put(key: String, data: T) {
        val editor: SharedPreferences.Editor = mSharedPreferences.edit()
        when (data) {
            is String -> editor.putString(key, data)
            is Boolean -> editor.putBoolean(key, data)
            is Float -> editor.putFloat(key, data)
            is Int -> editor.putInt(key, data)
            is Long -> editor.putLong(key, data)
            else -> editor.putString(key, FastFotoApplication.self().gson.toJson(data))
        }
        // apply writes asynchronously. Other types, such as Double or lists, are stored as JSON
        // strings and must be read back through the JSON branches.
        editor.apply()
    }

    /**
     * 指定したキーの値を取得
     *
     * @param key          キー
     * @param defaultValue デフォルト値
     */
    inline fun <reified T> get(key: String, defaultValue: T):T{
        return when (T::class) {
            String::class -> mSharedPreferences.getString(key, defaultValue as String?) as T
            Boolean::class -> mSharedPreferences.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> mSharedPreferences.getFloat(key,defaultValue as Float) as T
            Int::class -> mSharedPreferences.getInt(key,defaultValue as Int) as T
            Long::class -> mSharedPreferences.getLong(key,defaultValue as Long) as T
            else->{
                val json = mSharedPreferences.getString(key, null)
                // A missing or empty string returns the default. Otherwise the text is first
                // parsed into a JsonElement, and a JSON null literal also yields the default.
                if ((!json.isNullOrEmpty())) {
                    //jsonの整合性チェック(形が曲がったデータかチェック)
                    val errorCheck:JsonElement? = FastFotoApplication.self().gson.fromJson(json,JsonElement::class.java)
                    if(errorCheck == null || errorCheck.isJsonNull){
                        defaultValue
                    }else{
                        // Deserializes from the parsed tree into T's class.
                        FastFotoApplication.self().gson.fromJson(errorCheck,T::class.java)
                    }
                }else{
                    defaultValue
                }
            }
        }
    }

    /**
     * 指定したキーの値を、指定した型で取得
     */
    fun <T> get(key: String, clazz: Class<T>, defaultValue: T): T {
        if (clazz == String::class.java) return mSharedPreferences.getString(key, defaultValue as String) as T
        // Boolean, Float, Int and Long match only their primitive Class objects, so their boxed
        // classes fall through to the JSON path below.
        if (clazz == Boolean::class.javaPrimitiveType) return mSharedPreferences.getBoolean(key, defaultValue as Boolean) as T
        if (clazz == Float::class.javaPrimitiveType) return mSharedPreferences.getFloat(key, defaultValue as Float) as T
        if (clazz == Int::class.javaPrimitiveType) return mSharedPreferences.getInt(key, defaultValue as Int) as T
        if (clazz == Long::class.javaPrimitiveType) return mSharedPreferences.getLong(key, defaultValue as Long) as T
        val json = mSharedPreferences.getString(key, null)

        //jsonの整合性チェック(形が曲がったデータかチェック)
        val jsonError:JsonElement? = FastFotoApplication.self().gson.fromJson(json,JsonElement::class.java)
        // The default is returned for a missing key, JSON null or a blank string; otherwise the
        // raw JSON is deserialized into clazz.
        return if(jsonError == null || jsonError.isJsonNull || json == null || TextUtils.isEmpty(json.trim { it <= ' ' })) defaultValue else FastFotoApplication.self().gson.fromJson(json,clazz)
    }

    /**
     * 指定したキーの値を削除
     *
     * @param key キー
     */
    fun remove(key: String) {
        val editor: SharedPreferences.Editor = mSharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

}
