package com.norrevik.jumpleagueplus.antileak;

/**
 * Collects the parts Strings.join appends, in order, and builds them into one string.
 */
class Joiner {

    private final StringBuilder builder;

    Joiner() {
        this.builder = new StringBuilder();
    }

    Joiner append(String string) {
        builder.append(string);
        return this;
    }

    String build() {
        return builder.toString();
    }

}
