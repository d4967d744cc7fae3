/*
 * Nested configuration sections that load from and save to Gson JSON trees. load walks a
 * JsonObject, turning plain objects into child sections, objects tagged with a "class" key into
 * instances of that class, and primitives into boxed values. toJsonObject reverses this over the
 * inherited values map, and the two string methods wrap both directions with GsonUtils.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class ConfigSection extends ConfigTree {

	public ConfigSection() {
		super("");
	}

	public ConfigSection(final String title) {
		super(title);
	}

	@Override
	protected ConfigTree createChild(final String title) {
		return new ConfigSection(title);
	}

	@Override
	protected boolean isValidChild(ConfigTree element) {
		return element instanceof ConfigSection;
	}

	public void load(final JsonObject json) {
		if (json.isJsonNull()) {
			return;
		} else {
			Set<Map.Entry<String, JsonElement>> entrySet = json.entrySet();
			if (!entrySet.isEmpty()) {
				// Null values are skipped, and JSON arrays match none of the branches below, so
				// they are dropped too.
				for (Map.Entry<String, JsonElement> entry : entrySet) {
					JsonElement element = entry.getValue();
					if (element.isJsonNull()) {
						continue;
					} else if (element.isJsonObject()) {
						JsonObject object = element.getAsJsonObject();
						// An object without a "class" key becomes a nested section, loaded
						// recursively under the same key.
						if (object.get("class") == null) {
							((ConfigSection) createGroup(entry.getKey())).load(object);
						} else {
							Class<?> clazz = ClassCache.findClass(object.get("class").getAsString());
							// When ClassCache does not resolve the name the entry is skipped;
							// otherwise "classValue" is deserialized by Gson into that class.
							if (clazz == null) {
								continue;
							}
							set(entry.getKey(), GsonUtils.getGson().fromJson(object.get("classValue"), clazz));
						}
					} else if (element.isJsonPrimitive()) {
						JsonPrimitive primitive = element.getAsJsonPrimitive();
						if (primitive.isBoolean()) {
							set(entry.getKey(), primitive.getAsBoolean());
						} else if (primitive.isNumber()) {
							Number number = primitive.getAsNumber();
							// Numbers keep their boxed type when it is one of the six below; any
							// other Number, such as a lazily parsed one, is resolved from its text
							// by Resolver, and the value of its first result is stored.
							if(number instanceof Byte) {
								set(entry.getKey(), number.byteValue());
							} else if(number instanceof Short) {
								set(entry.getKey(), number.shortValue());
							} else if(number instanceof Integer) {
								set(entry.getKey(), number.intValue());
							} else if(number instanceof Long) {
								set(entry.getKey(), number.longValue());
							} else if(number instanceof Float) {
								set(entry.getKey(), number.floatValue());
							} else if(number instanceof Double) {
								set(entry.getKey(), number.doubleValue());
							} else {
								set(entry.getKey(), Resolver.INSTANCE.resolve(number.toString()).get(0).getValue());
							}
						} else {
							set(entry.getKey(), primitive.getAsString());
						}
					}
				}
			}
		}
	}
	
	public void loadString(String string) {
		load(GsonUtils.parseObject(string));
	}

	public JsonObject toJsonObject() {
		JsonObject json = new JsonObject();
		if (!values.isEmpty()) {
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				Object object = entry.getValue();
				// The order of these checks matters: Number, Boolean, Character and String are all
				// Serializable, so they must be tested before the last branch. A Character is
				// written as a one-character string and loads back as a String, and values that
				// are not Serializable are left out.
				if (object instanceof ConfigSection) {
					json.add(entry.getKey(), ((ConfigSection) object).toJsonObject());
				} else if (object instanceof Number) {
					json.addProperty(entry.getKey(), (Number) object);
				} else if (object instanceof Boolean) {
					json.addProperty(entry.getKey(), (Boolean) object);
				} else if (object instanceof Character) {
					json.addProperty(entry.getKey(), (Character) object);
				} else if (object instanceof String) {
					json.addProperty(entry.getKey(), (String) object);
				} else if (object instanceof Serializable) {
					JsonObject jsonObject = new JsonObject();
					JsonElement jsonElement = GsonUtils.getGson().toJsonTree(object);
					jsonObject.addProperty("class", object.getClass().getName().replace(".java", "").replace(".class", ""));
					jsonObject.add("classValue", jsonElement);
					json.add(entry.getKey(), jsonObject);
				}
			}
		}
		return json;
	}

	public String toJsonString() {
		return GsonUtils.getGson().toJson(toJsonObject());
	}

}
