package com.norrevik.jumpleagueplus.antileak;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * YAML constructor for YamlSection: builds only standard maps, lists and scalars.
 */
public class Joruri extends SafeConstructor {

    public Joruri() {
        super(new LoaderOptions());
    }

}
