/*
 * Collects what parsing produced: whether a command was named, its Action, its Arguments and its
 * name. It then passes itself to a CommandParser through register and builds a Context through a
 * replaceable factory. Setters return this so calls chain, and all state must be set before
 * lock().
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.function.BiFunction;

/**
 * Builder handed to a CommandParser owner. Once locked, the setters throw AntiLeakException. setFactory is not
 * lock-checked.
 */
public class ParsedCommand {

    private final CommandParser owner;
    /**
     * The default factory makes a NamedEntry from the owner and the name; create() supplies those
     * two arguments.
     */
    private BiFunction<CommandParser, String, ? extends Context> factory = (owner, name) -> new NamedEntry(owner, name);
    /**
     * One-way flag: lock() sets it and nothing in this class clears it.
     */
    private boolean locked = false;

    private boolean commandGiven = false;
    private Action command;
    private Arguments options;
    private String name;

    public ParsedCommand(CommandParser owner) {
        this.owner = owner;
    }

    public ParsedCommand setCommandGiven(boolean value) {
        if (isLocked()) {
            throw lockedError();
        }
        this.commandGiven = value;
        return this;
    }

    public boolean isCommandGiven() {
        return commandGiven;
    }

    public ParsedCommand setName(String name) {
        if (isLocked()) {
            throw lockedError();
        }
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public ParsedCommand setCommand(Action command) {
        if (isLocked()) {
            throw lockedError();
        }
        this.command = command;
        return this;
    }

    public Action getCommand() {
        return command;
    }

    public ParsedCommand setOptions(Arguments options) {
        if (isLocked()) {
            throw lockedError();
        }
        this.options = options;
        return this;
    }

    public Arguments getOptions() {
        return options;
    }

    public ParsedCommand setFactory(BiFunction<CommandParser, String, ? extends Context> factory) {
        this.factory = factory;
        return this;
    }

    public Context create() {
        // A null name is passed on as an empty string, so the factory never receives null from
        // here.
        return factory.apply(owner, name == null ? "" : name);
    }

    public Status getStatus() {
        // commandGiven false gives NO_COMMAND. commandGiven true with no command gives
        // NOT_EXISTENT. commandGiven true with a command gives READY.
        return isCommandGiven() ? command == null ? Status.NOT_EXISTENT : Status.READY : Status.NO_COMMAND;
    }

    public Status register() {
        return register(owner);
    }

    /**
     * The owner argument may differ from the constructor's. Options are marked registered only
     * when not already marked, and the chosen parser's execute then decides the returned Status.
     */
    public Status register(CommandParser owner) {
        // Without options (no command was found) the status alone is returned.
        if (options != null && !options.isRegistered()) {
            options.setRegistered(true);
        }
        return owner.execute(this);
    }

    /**
     * Calling lock again has no further effect; it returns this so calls can chain.
     */
    public ParsedCommand lock() {
        if (!isLocked()) {
            locked = true;
        }
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    private AntiLeakException lockedError() {
        return new AntiLeakException("Cannot edit a locked object!");
    }

}
