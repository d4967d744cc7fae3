package com.norrevik.jumpleagueplus.antileak;

import java.util.Map;

/**
 * Maps CommandPattern patterns to Action handlers, parses input into a ParsedCommand and runs the matched Action.
 */
public class CommandParser {

	private final NameKeyedMap<Action> map = new NameKeyedMap<Action>();

	private ArgumentMode mode = ArgumentMode.PLAIN;
	private CommandErrorHandler handler = null;

	private String separator = " ";
	private String prefix = "!";

	public NameKeyedMap<Action> getCommands() {
		return map.copy();
	}

	public Map.Entry<CommandPattern, Action>[] getEntries() {
		return (Map.Entry<CommandPattern, Action>[]) map.entrySet().toArray(new Map.Entry[0]);
	}

	public Action[] getActions() {
		return (Action[]) map.values().toArray(new Action[0]);
	}

	public CommandPattern[] getPatterns() {
		return (CommandPattern[]) map.keySet().toArray(new CommandPattern[0]);
	}

	public String getPrefix() {
		return prefix;
	}

	public CommandParser setPrefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

	public String getSeparator() {
		return separator;
	}

	public CommandParser setSeparator(String separator) {
		this.separator = separator;
		return this;
	}

	public ArgumentMode getMode() {
		return mode;
	}

	public CommandParser setMode(ArgumentMode mode) {
		this.mode = mode;
		return this;
	}

	public CommandParser setHandler(CommandErrorHandler handler) {
		this.handler = handler;
		return this;
	}

	public boolean hasHandler() {
		return handler != null;
	}

	public CommandErrorHandler getHandler() {
		return handler;
	}

	public CommandParser register(Action action, String main, String... aliases) {
		return register(action, new CommandPattern(main, aliases));
	}

	public CommandParser register(Action action, String description, String main, String[] aliases) {
		return register(action, new CommandPattern(main, aliases).setDescription(description));
	}

	public CommandParser register(Action action, CommandPattern pattern) {
		// Registers only when map.namesOf(pattern) comes back empty, so an existing entry is
		// never replaced here.
		if (map.namesOf(pattern).isEmpty()) {
			map.putEntry(pattern, action);
		}
		return this;
	}

	public ParsedCommand parse(String arg) {
		ParsedCommand parsed = new ParsedCommand(this);
		// Input without the prefix, or equal to it alone, gives an unfilled result. Only the leading
		// prefix is cut, so "!a!b" becomes "a!b". split treats the separator as a regex.
		if (arg.startsWith(prefix) && !arg.equals(prefix)) {
			arg = arg.substring(prefix.length());
			return parseWords(arg.split(separator));
		} else {
			return parsed.lock();
		}
	}

	public ParsedCommand parseWords(String... args) {
		return match(new ParsedCommand(this), args);
	}

	private ParsedCommand match(ParsedCommand parsed, String... matchers) {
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
		parsed.setCommandGiven(true);
		if (map.hasKey(main)) {
			parsed.setCommand(map.getByName(main));
		} else {
			return parsed.lock();
		}
		parsed.setOptions(new Arguments(mode.apply(ArrayUtils.tail(matchers, 1))));
		return parsed.lock();
	}

	public Status execute(String arg) {
		return parse(arg).register();
	}

	public Status execute(ParsedCommand parsed) {
		Status status = parsed.getStatus();
		if (!status.isReady()) {
			return status;
		}
		return execute(parsed.getCommand(), parsed.create(), parsed.getOptions());
	}

	public Status execute(Action action, Context context, Arguments arguments) {
		try {
			action.run(context, arguments);
		} catch (Throwable exception) {
			if (hasHandler()) {
				handler.handle(exception);
			}
			return Status.FAILED;
		}
		return Status.SUCCESS;
	}

}
