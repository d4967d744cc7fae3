package com.norrevik.jumpleagueplus.antileak;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Tomeo extends Gaho {

	public Tomeo() {
		super("");
	}

	public Tomeo(String key) {
		super(key);
	}

	@Override
	protected Gaho createChild(String key) {
		return new Tomeo(key);
	}

	@Override
	protected boolean isValidChild(Gaho config) {
		return config instanceof Tomeo;
	}

	/**
	 * Returns an empty string if serialization throws IOException.
	 */
	public String Junko() {
		try {
			StringWriter out = new StringWriter();
			new TomlWriter().write(copy(), out);
			return out.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	@SuppressWarnings("unchecked")
	public void Mokichi(String toml) {
		Takayama((HashMap<String, Object>) new Toml().read(toml).toMap());
	}

	/**
	 * clear() runs before the empty check, so it runs even for an empty map.
	 */
	@SuppressWarnings("unchecked")
	public void Takayama(HashMap<String, Object> data) {
		clear();
		Set<Map.Entry<String, Object>> entries;
		if ((entries = data.entrySet()).isEmpty()) {
			return;
		}
		for (Map.Entry<String, Object> entry : entries) {
			Object value = entry.getValue();
			// Nested maps become child sections. The cast relies on createChild(String) creating Tomeo
			// instances.
			if (value instanceof HashMap<?, ?>) {
				Tomeo local = (Tomeo) createGroup(entry.getKey());
				local.Takayama((HashMap<String, Object>) value);
				continue;
			}
			set(entry.getKey(), value);
		}
	}

}
