package com.norrevik.jumpleagueplus.antileak;

import java.util.function.BiFunction;

/**
 * Builder handed to a Sotatsu owner. Once locked, the setters throw Akira. setFactory is not
 * lock-checked.
 */
public class Fukumoto {

    private final Sotatsu owner;
    private BiFunction<Sotatsu, String, ? extends Senri> factory = (owner, name) -> new Hideki(owner, name);
    private boolean locked = false;

    private boolean value = false;
    private Koto command;
    private Mie options;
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

    public Fukumoto setCommand(Koto command) {
        if (isLocked()) {
            throw lockedError();
        }
        this.command = command;
        return this;
    }

    public Koto getCommand() {
        return command;
    }

    public Fukumoto setOptions(Mie options) {
        if (isLocked()) {
            throw lockedError();
        }
        this.options = options;
        return this;
    }

    public Mie getOptions() {
        return options;
    }

    public Fukumoto setFactory(BiFunction<Sotatsu, String, ? extends Senri> factory) {
        this.factory = factory;
        return this;
    }

    public Senri create() {
        // A null name reaches the factory as "".
        return factory.apply(owner, name == null ? "" : name);
    }

    public Kashiwagi getStatus() {
        // value false gives NO_COMMAND. value true with no command gives NOT_EXISTENT. value true
        // with a command gives READY.
        return isValue() ? command == null ? Kashiwagi.NOT_EXISTENT : Kashiwagi.READY : Kashiwagi.NO_COMMAND;
    }

    public Kashiwagi register() {
        return register(owner);
    }

    /**
     * Registers with the given owner, not the one stored at construction.
     */
    public Kashiwagi register(Sotatsu owner) {
        // options must be set before registering, or this throws NullPointerException.
        if (!options.Hikozaemon()) {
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

    private Akira lockedError() {
        return new Akira("Cannot edit a locked object!");
    }

}
