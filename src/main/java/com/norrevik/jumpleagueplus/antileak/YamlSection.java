package com.norrevik.jumpleagueplus.antileak;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link ConfigTree} which can load and dump yaml data
 *
 */
public class YamlSection extends ConfigTree {

    /**
     * A String used to prefix a comment
     */
    public static final String COMMENT_PREFIX = "# ";
    /**
     * Empty YAML data.
     */
    public static final String EMPTY_MAP = "{}\n";

    private final DumperOptions options = new DumperOptions();
    private final Representer representer;
    private final Yaml yaml;

    /**
     * Creates an empty collection
     */
    public YamlSection() {
        this("");
    }

    /**
     * Creates a namespaced configuration section
     * 
     * @param key Namespace
     */
    public YamlSection(String key) {
        super(key);
        // The options are set before the Representer and Yaml are built from them. A two-space
        // indent with block style puts one key per line instead of inline {...} maps.
        options.setIndent(2);
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setPrettyFlow(true);
        representer = new Representer(options);
        yaml = new Yaml(new YamlSectionConstructor(), representer, options);
    }

    @Override
    protected ConfigTree createChild(String path) {
        return new YamlSection(path);
    }

    @Override
    protected boolean isValidChild(ConfigTree section) {
        return section instanceof YamlSection;
    }

    /**
     * Returns a yaml representation of the current collection
     * 
     * @return Dumped collection
     */
    public String dump() {
        String dump = "";
        // When values is empty, nothing is dumped and the result stays an empty string.
        if (!values.isEmpty()) {
            dump = yaml.dump(copy());
        }
        // A dump of an empty map yields "{}\n". It is turned into an empty string so that empty
        // sections produce no text.
        if (dump.equals(EMPTY_MAP)) {
            dump = "";
        }
        return dump;
    }

    /**
     * Parses a given yaml string and loads its data into the current collection
     * 
     * @param dump String to load
     */
    public void load(String dump) {
        Map<String, Object> data = null;
        try {
            // Malformed YAML, or a root that is not a map, is logged and leaves the section
            // unchanged.
            data = yaml.load(dump);
        } catch (YAMLException | ClassCastException exception) {
            exception.printStackTrace();
        }
        // Empty input loads as null and is ignored.
        if (data == null) {
            return;
        }
        loadEntries(data.entrySet());
    }

    /**
     * Nested maps become child sections through createGroup(key) and are loaded recursively; other values
     * are stored under their key. Every key is cast to String, and the child is cast to
     * YamlSection.
     */
    private void loadEntries(Set<Map.Entry<String, Object>> entries) {
        for (Map.Entry<String, Object> entry : entries) {
            Object object = entry.getValue();
            if (object instanceof Map<?, ?>) {
                // noinspection unchecked
                ((YamlSection) createGroup(entry.getKey()))
                                .loadEntries(((Map<String, Object>) object).entrySet());
            } else {
                set(entry.getKey(), entry.getValue());
            }

        }
    }

}
