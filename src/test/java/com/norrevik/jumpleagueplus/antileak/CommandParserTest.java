package com.norrevik.jumpleagueplus.antileak;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommandParserTest {

    @Test
    void inputWithoutCommandWordGivesNoCommand() {
        Sotatsu parser = new Sotatsu();
        assertEquals(Status.NO_COMMAND, parser.Maruyama("!   ").getStatus());
        assertEquals(Status.NO_COMMAND, parser.Taji("hello"));
    }

}
