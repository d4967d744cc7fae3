package com.norrevik.jumpleagueplus.antileak;

import java.util.Map;

/**
 * Maps Yoson patterns to Action handlers, parses input into a Fukumoto and runs the matched Action.
 */
public class Sotatsu {

	private final NameKeyedMap<Action> map = new NameKeyedMap<Action>();

	private Uramoto mode = Uramoto.Takayama;
	private Wakuni handler = null;

	private String separator = " ";
	private String prefix = "!";

	public NameKeyedMap<Action> Takayama() {
		return map.copy();
	}

	public Map.Entry<Yoson, Action>[] Hikozaemon() {
		return (Map.Entry<Yoson, Action>[]) map.entrySet().toArray(new Map.Entry[0]);
	}

	public Action[] Maruyama() {
		return (Action[]) map.values().toArray(new Action[0]);
	}

	public Yoson[] Taji() {
		return (Yoson[]) map.keySet().toArray(new Yoson[0]);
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

	public Sotatsu Takayama(Action action, String main, String... aliases) {
		return Takayama(action, new Yoson(main, aliases));
	}

	public Sotatsu Takayama(Action action, String description, String main, String[] aliases) {
		return Takayama(action, new Yoson(main, aliases).Hikozaemon(description));
	}

	public Sotatsu Takayama(Action action, Yoson pattern) {
		// Registers only when map.namesOf(pattern) comes back empty, so an existing entry is
		// never replaced here.
		if (map.namesOf(pattern).isEmpty()) {
			map.putEntry(pattern, action);
		}
		return this;
	}

	public Fukumoto Maruyama(String arg) {
		Fukumoto parsed = new Fukumoto(this);
		// Input without the prefix, or equal to it alone, gives an unfilled result. Only the leading
		// prefix is cut, so "!a!b" becomes "a!b". split treats the separator as a regex.
		if (arg.startsWith(prefix) && !arg.equals(prefix)) {
			arg = arg.substring(prefix.length());
			return Takayama(arg.split(separator));
		} else {
			return parsed.lock();
		}
	}

	public Fukumoto Takayama(String... args) {
		return match(new Fukumoto(this), args);
	}

	private Fukumoto match(Fukumoto parsed, String... matchers) {
		// The command word is lower-cased before lookup. Words from index 1 on become flags
		// through mode.
		// No words at all, e.g. the prefix followed only by separators, give an unfilled result.
		if (matchers.length == 0) {
			return parsed.lock();
		}
		final String main = matchers[0].toLowerCase();
		parsed.setName(main);
		if (main.isEmpty()) {
			return parsed.lock();
		}
		parsed.setValue(true);
		if (map.hasKey(main)) {
			parsed.setCommand(map.getByName(main));
		} else {
			return parsed.lock();
		}
		parsed.setOptions(new Arguments(mode.Takayama(Manabu.Takayama(matchers, 1))));
		return parsed.lock();
	}

	public Status Taji(String arg) {
		return Maruyama(arg).register();
	}

	public Status Takayama(Fukumoto parsed) {
		Status status = parsed.getStatus();
		if (!status.isReady()) {
			return status;
		}
		return Takayama(parsed.getCommand(), parsed.create(), parsed.getOptions());
	}

	public Status Takayama(Action action, Context context, Arguments arguments) {
		try {
			action.run(context, arguments);
		} catch (Throwable exception) {
			if (Chitose()) {
				handler.Takayama(exception);
			}
			return Status.FAILED;
		}
		return Status.SUCCESS;
	}

}
