/*
 * Keeps one JSON document of named shader presets and turns a requested preset into a
 * ShaderFilterConfig. The JSON string is held in a static volatile field shared by all calls and
 * is mirrored to shared preferences, so it survives a restart. resolve loads it lazily from
 * preferences and parses it on every call. It then looks up the preset key, which may be an object
 * or a one-level string alias, and falls back to "default". It fills any missing field with a
 * fixed default. update and updateFromProperties are the only writers, and they replace the cache
 * and the saved copy together.
 */
package com.belvirex.androidmysdk.live.config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.storage.sp.SdkSharedPrefsService;

import java.util.Map;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 着色器滤镜参数提供者。保存 JSON 配置，根据预设 key 选择对应参数，转换为 ShaderFilterConfig。
 *
 * <p>配置示例：
 *
 * <pre>
 * {
 *   "default": { "contrast": 1.2, "brightness": 0, "saturation": 1.1, "unsharp": 0 }
 * }
 * </pre>
 *
 * 预设 key 作为 JSON key，未配置时回退到 "default"。
 */
public final class ShaderFilterConfigProvider {

    private static final String TAG = "ShaderFilterConfigProvider";
    private static final String KEY_SHADER_FILTER_JSON = "sdk_shader_filter_json";

    /**
     * Null means nothing has been loaded or saved yet. It is read by resolve through ensureLoaded
     * and written only by update.
     */
    private static volatile String shaderFilterJson;

    public static final @NotNull String KEY_PROP_SHADER_FILTER = "shaderFilter";

    public static final ShaderFilterConfigProvider INSTANCE = new ShaderFilterConfigProvider();
    private static final Gson gson = new Gson();

    private ShaderFilterConfigProvider() {
    }

    private void ensureLoaded() {
        // Preferences are read only while the cache is null. An empty saved value is kept as null,
        // so each resolve reads preferences again until update has stored something.
        if (shaderFilterJson == null) {
            String saved = SdkSharedPrefsService.getString(KEY_SHADER_FILTER_JSON, "");
            shaderFilterJson = saved.isEmpty() ? null : saved;
        }
    }

    private float getFloatOrDefault(JsonObject json, String key, float defaultValue) {
        // An absent key or a JSON null gives the default. A value that getAsFloat cannot convert
        // throws, and resolve catches that and returns null for the whole preset.
        if (json.has(key) && !json.get(key).isJsonNull()) {
            return json.get(key).getAsFloat();
        }
        return defaultValue;
    }

    private ShaderFilterConfig parseShaderPreset(JsonObject preset) {
        // Each field is filled on its own; for example {"contrast":1.5} yields contrast 1.5,
        // brightness 0, saturation 1.1 and unsharp 0.
        float contrast = getFloatOrDefault(preset, "contrast", 1.2f);
        float brightness = getFloatOrDefault(preset, "brightness", 0f);
        float saturation = getFloatOrDefault(preset, "saturation", 1.1f);
        float unsharp = getFloatOrDefault(preset, "unsharp", 0f);
        return new ShaderFilterConfig(contrast, brightness, saturation, unsharp);
    }

    @JvmStatic
    public static @Nullable ShaderFilterConfig resolve(@Nullable String presetKey) {
        INSTANCE.ensureLoaded();
        String json = shaderFilterJson;
        if (json == null || StringsKt.isBlank(json)) return null;

        try {
            JsonObject root = gson.fromJson(json, JsonObject.class);
            // Input that is not a JSON object makes fromJson throw, which is caught below; this
            // check covers a parse that yields no object.
            if (root == null) return null;

            // 优先用 presetKey
            JsonObject preset = INSTANCE.resolveShaderPreset(root, presetKey);
            // A null or blank presetKey also makes the first lookup return null, so it falls back
            // to "default".
            if (preset == null) {
                // 回退到 default
                preset = INSTANCE.resolveShaderPreset(root, "default");
            }
            if (preset == null) return null;

            return INSTANCE.parseShaderPreset(preset);
        } catch (Exception e) {
            // Any parse or conversion failure is only logged, and the caller gets null just as it
            // would with no config.
            LogUtils.e(TAG, "resolve shaderFilter failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 从 JSON 中解析指定 key 的预设值。
     * 支持两种写法：
     * 1. 直接用 key：{ "default": { "contrast": 1.2, ... } }
     * 2. 用 key 做别名：{ "2x": "ultra", "ultra": { ... } }
     *    → "2x" 映射到 "ultra" 的预设值
     */
    private JsonObject resolveShaderPreset(JsonObject root, String key) {
        if (key == null || StringsKt.isBlank(key)) return null;

        // Aliases are followed one level only: with {"2x":"ultra","ultra":"hd"}, "2x" reaches the
        // string "hd", gets null, and resolve then falls back to "default".
        if (!root.has(key)) return null;

        JsonElement element = root.get(key);

        // 直接是参数对象 { "contrast": ..., ... }
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }

        // 是一个字符串，作为另一个 key 的别名，继续查
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String refKey = element.getAsString();
            if (root.has(refKey)) {
                JsonElement refElement = root.get(refKey);
                if (refElement.isJsonObject()) {
                    return root.getAsJsonObject(refKey);
                }
            }
        }

        return null;
    }

    @JvmStatic
    public static void update(@Nullable String json) {
        // Null or blank input is ignored and the previous JSON is kept, so this method cannot
        // clear a stored config.
        if (json != null && !StringsKt.isBlank(json)) {
            shaderFilterJson = json;
            SdkSharedPrefsService.putString(KEY_SHADER_FILTER_JSON, json);
            LogUtils.d(TAG, "shaderFilter updated");
        }
    }

    @JvmStatic
    public static void updateFromProperties(@Nullable Map<String, ?> properties) {
        if (properties == null || properties.isEmpty()) return;
        Object value = properties.get("shaderFilter");
        // The key string is the same as KEY_PROP_SHADER_FILTER. A missing or non-String value
        // becomes update(null), which does nothing.
        update(value instanceof String ? (String) value : null);
    }
}
