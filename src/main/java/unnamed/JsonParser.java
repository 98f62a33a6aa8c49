package unnamed;

import android.util.Base64;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON to beans through Gson. A field takes its key from @SerializedKey or @JsonKey, else its
 * name; byte[] fields are read from base64 text.
 */
public class JsonParser {

	private static final Gson GSON = new GsonBuilder()
			.setFieldNamingStrategy(new FieldNamingStrategy() {
				@Override
				public String translateName(Field f) {
					SerializedKey serializedKey = f.getAnnotation(SerializedKey.class);
					if (serializedKey != null) {
						return serializedKey.key();
					}
					JsonKey jsonKey = f.getAnnotation(JsonKey.class);
					return jsonKey != null ? jsonKey.name() : f.getName();
				}
			})
			.registerTypeAdapter(byte[].class, new JsonDeserializer<byte[]>() {
				@Override
				public byte[] deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
					return Base64.decode(json.getAsString(), Base64.DEFAULT);
				}
			})
			.create();

	/**
	 * Null or unreadable text gives null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T parse(String json, Type type) {
		if (json == null) {
			return null;
		}
		try {
			return (T) GSON.fromJson(json, type);
		} catch (RuntimeException e) {
			LogUtils.e("JsonParser", e);
			return null;
		}
	}

	public <T> T fromJson(String json, Class<T> cls) {
		return parse(json, cls);
	}
}
