/*
 * Holds one shared JsonParser and a pretty-printing Gson that is built on the first getGson call
 * and reused after that. parseObject needs text whose top level is a JSON object, because
 * getAsJsonObject throws otherwise.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GsonUtils {

	private static JsonParser parser = new JsonParser();
	private static Gson gson;

	public static Gson getGson() {
		if (gson != null)
			return gson;
		GsonBuilder builder = new GsonBuilder();
		builder.setPrettyPrinting();
		gson = builder.create();
		return gson;
	}

	public static JsonParser getParser() {
		return parser;
	}

	public static JsonObject parseObject(String input) {
		return getParser().parse(input).getAsJsonObject();
	}

}
