package com.norrevik.jumpleagueplus.antileak;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * YAML constructor for YamlSection: builds only standard maps, lists and scalars.
 */
public class YamlSectionConstructor extends SafeConstructor {

    public YamlSectionConstructor() {
        super(new LoaderOptions());
    }

}
