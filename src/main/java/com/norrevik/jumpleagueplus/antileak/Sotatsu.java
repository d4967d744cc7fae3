package com.norrevik.jumpleagueplus.antileak;

import java.util.Map;

/**
 * Maps Yoson patterns to Koto handlers, parses input into a Fukumoto and runs the matched Koto.
 */
public class Sotatsu {

	private final Iha<Koto> map = new Iha<Koto>();

	private Uramoto mode = Uramoto.Takayama;
	private Wakuni handler = null;

	private String separator = " ";
	private String prefix = "!";

	public Iha<Koto> Takayama() {
		return map.Takayama();
	}

	public Map.Entry<Yoson, Koto>[] Hikozaemon() {
		return map.entrySet().toArray(new Map.Entry[0]);
	}

	public Koto[] Maruyama() {
		return map.values().toArray(new Koto[0]);
	}

	public Yoson[] Taji() {
		return map.keySet().toArray(new Yoson[0]);
	}

	public String Okumura() {
		return prefix;
	}

	public Sotatsu Takayama(String prefix) {
		this.prefix = prefix;
		return this;
	}

	public String Mokichi() {
		return separator;
	}

	public Sotatsu Hikozaemon(String separator) {
		this.separator = separator;
		return this;
	}

	public Uramoto Junko() {
		return mode;
	}

	public Sotatsu Takayama(Uramoto mode) {
		this.mode = mode;
		return this;
	}

	public Sotatsu Takayama(Wakuni handler) {
		this.handler = handler;
		return this;
	}

	public boolean Chitose() {
		return handler != null;
	}

	public Wakuni Teruya() {
		return handler;
	}

	public Sotatsu Takayama(Koto koto, String main, String... flags) {
		return Takayama(koto, new Yoson(main, flags));
	}

	public Sotatsu Takayama(Koto koto, String type, String main, String[] flags) {
		return Takayama(koto, new Yoson(main, flags).Hikozaemon(type));
	}

	public Sotatsu Takayama(Koto koto, Yoson pattern) {
		// Registers only when map.Takayama(pattern) comes back empty, so an existing entry is
		// never replaced here.
		if (map.Takayama(pattern).isEmpty()) {
			map.Takayama(pattern, koto);
		}
		return this;
	}

	public Fukumoto Maruyama(String arg) {
		Fukumoto parsed = new Fukumoto(this);
		// Input without the prefix, or equal to it alone, gives an unfilled result. replace strips
		// every occurrence, so "!a!b" becomes "ab". split treats the separator as a regex.
		if (arg.startsWith(prefix) && !arg.equals(prefix)) {
			arg = arg.replace(prefix, "");
			return Takayama(arg.split(separator));
		} else {
			return parsed.Chitose();
		}
	}

	public Fukumoto Takayama(String... args) {
		Fukumoto parsed = new Fukumoto(this);
		return match(parsed, args);
	}

	private Fukumoto match(Fukumoto parsed, String... matchers) {
		// The command word is lower-cased before lookup. Words from index 1 on become flags
		// through mode.
		final String main = matchers[0].toLowerCase();
		parsed.Takayama(main);
		if (main.isEmpty()) {
			return parsed.Chitose();
		}
		parsed.Takayama(true);
		if (map.Takayama(main)) {
			parsed.Takayama(map.Hikozaemon(main));
		} else {
			return parsed.Chitose();
		}
		parsed.Takayama(new Mie(mode.Takayama(Manabu.Takayama(matchers, 1))));
		return parsed.Chitose();
	}

	public Kashiwagi Taji(String arg) {
		return Maruyama(arg).Junko();
	}

	public Kashiwagi Takayama(Fukumoto parsed) {
		Kashiwagi mode = parsed.Mokichi();
		if (!mode.Takayama()) {
			return mode;
		}
		return Takayama(parsed.Maruyama(), parsed.Okumura(), parsed.Taji());
	}

	public Kashiwagi Takayama(Koto koto, Senri room, Mie flags) {
		try {
			koto.Takayama(room, flags);
		} catch (Throwable exception) {
			if (Chitose()) {
				handler.Takayama(exception);
			}
			return Kashiwagi.FAILED;
		}
		return Kashiwagi.SUCCESS;
	}

}
