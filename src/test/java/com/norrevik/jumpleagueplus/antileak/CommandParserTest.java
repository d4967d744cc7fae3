/*
 * Input with no command word, "!" followed by spaces or plain "hello", yields NO_COMMAND from both
 * parse and execute.
 */
package com.norrevik.jumpleagueplus.antileak;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommandParserTest {

    @Test
    void inputWithoutCommandWordGivesNoCommand() {
        CommandParser parser = new CommandParser();
        assertEquals(Status.NO_COMMAND, parser.parse("!   ").getStatus());
        assertEquals(Status.NO_COMMAND, parser.execute("hello"));
    }

}
