/*
 * Keeps a tree of named values addressed by paths, where each key of the inherited values map
 * holds either a nested Section or an AbstractTypedKey. Lookups split a path with DottedPath and
 * walk one Section per segment, returning null at the first gap. The create and set methods
 * instead build the missing sections along the way. toCompound and load convert between the tree
 * and a CompoundTag, and a "section" flag in each compound lets load tell subsections from plain
 * compound tags.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.Map;

public class Section extends ConfigTree implements TagHandler<AbstractTypedKey> {

	public Section() {
		super("");
	}
	
	public Section(final String name) {
		super(name);
	}
	
	/**
	 * Nested Section values are converted recursively and AbstractTypedKey values are stored as they are. Any
	 * other value goes through TagConverter.toTag and is dropped when that returns null. The "section"
	 * marker is written last, so it overwrites any stored "section" entry.
	 */
	public CompoundTag toCompound() {
		CompoundTag compound = new CompoundTag();
		if (!values.isEmpty()) {
			for (Map.Entry<String, Object> pair : values.entrySet()) {
				Object value = pair.getValue();
				if (value instanceof Section) {
					compound.put(pair.getKey(), ((Section) value).toCompound());
				} else if (value instanceof AbstractTypedKey) {
					compound.put(pair.getKey(), (AbstractTypedKey) value);
				} else {
					AbstractTypedKey result = TagConverter.toTag(value);
					if (result != null) {
						compound.put(pair.getKey(), result);
					}
				}
			}
		}
		compound.put("section", true);
		return compound;
	}

	/**
	 * Existing content is cleared first. Child compounds whose "section" flag is set become
	 * subsections, and other compounds stay plain tags. A "section" byte whose getValue() is 0 is
	 * skipped; any other "section" value is kept as an ordinary tag.
	 */
	public void load(CompoundTag compound) {
		values.clear();
		for (String key : compound.keySet()) {
			AbstractTypedKey value = compound.getTag(key);
			if (value.getType() == NbtTagType.COMPOUND) {
				CompoundTag sub = (CompoundTag) value;
				if (sub.hasKey("section") && sub.getBoolean("section")) {
					addSection(loadSection(key, sub));
				} else {
					setTag(key, sub);
				}
			} else if (key.equals("section") && value.getType() == NbtTagType.BYTE && ((NbtByteTag) value).getValue() == 0) {
				continue;
			} else {
				setTag(key, value);
			}
		}
	}
	
	@Override
	public boolean contains(final String id) {
		// A key that holds a Section also counts, because getTag returns that section's compound.
		return getTag(id) != null;
	}
	
	/**
	 * Returns the existing entry if there is one. Otherwise it stores value, creating any missing
	 * sections, and returns value. A path that names a Section yields a compound built from that
	 * section, not value.
	 */
	public AbstractTypedKey getOrSet(final String path, final AbstractTypedKey value) {
		AbstractTypedKey tag = getTag(path);
		if (tag != null) {
			return tag;
		}
		setTag(path, value);
		return value;
	}
	
	public AbstractTypedKey getTag(final String path) {
		// An empty path yields null; otherwise the segments from DottedPath.split are resolved one
		// section at a time.
		return path.isEmpty() ? null : findTag(DottedPath.split(path));
	}
	
	private AbstractTypedKey findTag(final String[] path) {
		if (path.length == 0 || !values.containsKey(path[0])) {
			return null;
		}
		// A last segment that names a Section is answered with a new CompoundTag built by
		// toCompound, so putting keys into the result does not add them to this section.
		if (path.length <= 1) {
			if (values.get(path[0]) instanceof Section) {
				return ((Section) values.get(path[0])).toCompound();
			}
			return (AbstractTypedKey) values.get(path[0]);
		}
		Section section = getSection(path[0]);
		// Every segment before the last must be a Section; a plain tag in the way ends the lookup
		// with null.
		return section == null ? null : section.findTag(DottedPath.dropFirst(path));
	}
	
	public Section getSection(final String path) {
		return path.isEmpty() ? null : findSection(DottedPath.split(path));
	}
	
	private Section findSection(final String[] path) {
		if (path.length == 0 || !values.containsKey(path[0])) {
			return null;
		}
		if (path.length > 1) {
			Section section = getSection(path[0]);
			return section == null ? null : section.findSection(DottedPath.dropFirst(path));
		}
		Object tag;
		return (tag = values.get(path[0])) instanceof Section ? (Section) tag : null;
	}

	public Section getOrCreateSection(final String path) {
		return path.isEmpty() ? null : createSectionPath(DottedPath.split(path));
	}

	private Section createSectionPath(final String[] path) {
		if (path.length == 0) {
			return null;
		}
		// An existing key that holds a plain tag is overwritten with a new empty Section, both in
		// the middle of the path and at its end. Creating a path through a stored value therefore
		// discards that value.
		if (values.containsKey(path[0])) {
			if (path.length > 1) {
				Section section = getSection(path[0]);
				if (section == null) {
					section = addSection(createSection(path[0]));
				}
				return section.createSectionPath(DottedPath.dropFirst(path));
			}
			Object tag;
			if ((tag = values.get(path[0])) instanceof Section) {
				return (Section) tag;
			}
			return addSection(createSection(path[0]));
		}
		Section section = addSection(createSection(path[0]));
		return path.length > 1 ? section.createSectionPath(DottedPath.dropFirst(path)) : section;
	}
	
	public void setTag(final String path, final AbstractTypedKey value) {
		String[] paths = DottedPath.split(path);
		String key = DottedPath.last(paths);
		putTag(key, DottedPath.dropLast(paths, key), value);
	}
	
	/**
	 * The path here excludes id. Segments that are missing or are not Sections are created through
	 * createSectionPath before the tag is stored in the last section.
	 */
	public void putTag(final String id, final String[] path, final AbstractTypedKey value) {
		if (path.length == 0) {
			values.put(id, value);
		} else {
			Section section = findSection(path);
			if (section == null) {
				section = createSectionPath(path);
			}
			section.setTag(id, value);
		}
	}
	
	protected Section createSection(final String name) {
		return new Section(name);
	}
	
	protected Section loadSection(final String name, final CompoundTag compound) {
		Section section = new Section(name);
		section.load(compound);
		return section;
	}

	@Override
	protected boolean isValidChild(final ConfigTree entry) {
		return entry instanceof Section;
	}

	/**
	 * Keys the section by its own name and replaces whatever that key held.
	 */
	private Section addSection(final Section section) {
		values.put(section.getName(), section);
		return section;
	}

	@Override
	public String toString() {
		return toCompound().toSnbt();
	}

	@Override
	protected ConfigTree createChild(String name) {
		return createSection(name);
	}

	@Override
	public ConfigTree createGroup(String name) {
		return getOrCreateSection(name);
	}

	@Override
	public ConfigTree getGroup(String name) {
		return getSection(name);
	}

	@Override
	public Object get(String key) {
		return getTag(key);
	}

	@Override
	public void accept(AbstractTypedKey tag) {
		// The tag must be a CompoundTag; any other type makes the cast throw ClassCastException.
		load((CompoundTag) tag);
	}

	@Override
	public AbstractTypedKey get() {
		return toCompound();
	}
	
}
