package com.norrevik.jumpleagueplus.antileak;

import java.util.function.BiFunction;

/**
 * Builder handed to a Sotatsu owner. Once locked, the setters throw AntiLeakException. setFactory is not
 * lock-checked.
 */
public class Fukumoto {

    private final Sotatsu owner;
    private BiFunction<Sotatsu, String, ? extends Context> factory = (owner, name) -> new NamedEntry(owner, name);
    private boolean locked = false;

    private boolean value = false;
    private Action command;
    private Arguments options;
    private String name;

    public Fukumoto(Sotatsu owner) {
        this.owner = owner;
    }

    public Fukumoto setValue(boolean value) {
        if (isLocked()) {
            throw lockedError();
        }
        this.value = value;
        return this;
    }

    public boolean isValue() {
        return value;
    }

    public Fukumoto setName(String name) {
        if (isLocked()) {
            throw lockedError();
        }
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public Fukumoto setCommand(Action command) {
        if (isLocked()) {
            throw lockedError();
        }
        this.command = command;
        return this;
    }

    public Action getCommand() {
        return command;
    }

    public Fukumoto setOptions(Arguments options) {
        if (isLocked()) {
            throw lockedError();
        }
        this.options = options;
        return this;
    }

    public Arguments getOptions() {
        return options;
    }

    public Fukumoto setFactory(BiFunction<Sotatsu, String, ? extends Context> factory) {
        this.factory = factory;
        return this;
    }

    public Context create() {
        // A null name reaches the factory as "".
        return factory.apply(owner, name == null ? "" : name);
    }

    public Status getStatus() {
        // commandGiven false gives NO_COMMAND. commandGiven true with no command gives
        // NOT_EXISTENT. commandGiven true with a command gives READY.
        return isValue() ? command == null ? Status.NOT_EXISTENT : Status.READY : Status.NO_COMMAND;
    }

    public Status register() {
        return register(owner);
    }

    /**
     * Registers with the given owner, not the one stored at construction.
     */
    public Status register(Sotatsu owner) {
        // Without options (no command was found) the status alone is returned.
        if (options != null && !options.Hikozaemon()) {
            options.Takayama(true);
        }
        return owner.Takayama(this);
    }

    public Fukumoto lock() {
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
