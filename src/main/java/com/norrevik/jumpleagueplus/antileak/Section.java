package com.norrevik.jumpleagueplus.antileak;

import java.util.Map;

public class Section extends Gaho implements Oishi {

	public Section() {
		super("");
	}
	
	public Section(final String name) {
		super(name);
	}
	
	/**
	 * Nested Section values are converted recursively and Chizu values are stored as they are. Any
	 * other value goes through Abe.Takayama and is dropped when that returns null. The "section"
	 * marker is written last, so it overwrites any stored "section" entry.
	 */
	public Sadayoshi toCompound() {
		Sadayoshi compound = new Sadayoshi();
		if (!Takayama.isEmpty()) {
			for (Map.Entry<String, Object> pair : Takayama.entrySet()) {
				Object value = pair.getValue();
				if (value instanceof Section) {
					compound.Takayama(pair.getKey(), ((Section) value).toCompound());
				} else if (value instanceof Chizu) {
					compound.Takayama(pair.getKey(), (Chizu) value);
				} else {
					Chizu result = Abe.Takayama(value);
					if (result != null) {
						compound.Takayama(pair.getKey(), result);
					}
				}
			}
		}
		compound.Takayama("section", true);
		return compound;
	}

	/**
	 * Existing content is cleared first. Child compounds whose "section" flag is set become
	 * subsections, and other compounds stay plain tags. A "section" byte whose Taji() is 0 is
	 * skipped; any other "section" value is kept as an ordinary tag.
	 */
	public void load(Sadayoshi compound) {
		Takayama.clear();
		for (String key : compound.Taji()) {
			Chizu value = compound.Hikozaemon(key);
			if (value.b_() == Yukimura.COMPOUND) {
				Sadayoshi sub = (Sadayoshi) value;
				if (sub.Miyazaki("section") && sub.Honzo("section")) {
					addSection(loadSection(key, sub));
				} else {
					setTag(key, sub);
				}
			} else if (key.equals("section") && value.b_() == Yukimura.BYTE && ((Etsu) value).Taji() == 0) {
				continue;
			} else {
				setTag(key, value);
			}
		}
	}
	
	@Override
	public boolean Takayama(final String id) {
		return getTag(id) != null;
	}
	
	/**
	 * An existing tag is returned unchanged; value is stored only when nothing is found at path.
	 */
	public Chizu getOrSet(final String path, final Chizu value) {
		Chizu tag = getTag(path);
		if (tag != null) {
			return tag;
		}
		setTag(path, value);
		return value;
	}
	
	/**
	 * An empty path gives null instead of being split.
	 */
	public Chizu getTag(final String path) {
		return path.isEmpty() ? null : findTag(Masayuki.Takayama(path));
	}
	
	/**
	 * Returns null as soon as a segment is missing or the first segment does not resolve to a
	 * section.
	 */
	private Chizu findTag(final String[] path) {
		if (path.length == 0 || !Takayama.containsKey(path[0])) {
			return null;
		}
		if (path.length <= 1) {
			return (Chizu) Takayama.get(path[0]);
		}
		Section section = getSection(path[0]);
		return section == null ? null : section.findTag(Masayuki.Takayama(path));
	}
	
	public Section getSection(final String path) {
		return path.isEmpty() ? null : findSection(Masayuki.Takayama(path));
	}
	
	private Section findSection(final String[] path) {
		if (path.length == 0 || !Takayama.containsKey(path[0])) {
			return null;
		}
		if (path.length > 1) {
			Section section = getSection(path[0]);
			return section == null ? null : section.findSection(Masayuki.Takayama(path));
		}
		Object tag;
		return (tag = Takayama.get(path[0])) instanceof Section ? (Section) tag : null;
	}

	public Section getOrCreateSection(final String path) {
		return path.isEmpty() ? null : createSectionPath(Masayuki.Takayama(path));
	}

	private Section createSectionPath(final String[] path) {
		if (path.length == 0) {
			return null;
		}
		if (Takayama.containsKey(path[0])) {
			if (path.length > 1) {
				Section section = getSection(path[0]);
				if (section == null) {
					// A non-section value under this name is overwritten by a new section.
					section = addSection(createSection(path[0]));
				}
				return section.createSectionPath(Masayuki.Takayama(path));
			}
			Object tag;
			if ((tag = getTag(path[0])) instanceof Section) {
				return (Section) tag;
			}
			// Same overwrite rule for the last segment: only an existing Section is reused.
			return addSection(createSection(path[0]));
		}
		Section section = addSection(createSection(path[0]));
		return path.length > 1 ? section.createSectionPath(Masayuki.Takayama(path)) : section;
	}
	
	public void setTag(final String path, final Chizu value) {
		String[] paths = Masayuki.Takayama(path);
		String key = Masayuki.Hikozaemon(paths);
		putTag(key, Masayuki.Takayama(paths, key), value);
	}
	
	/**
	 * An empty parent path writes into this section directly. Otherwise the parent is found, or
	 * created when missing, before the write.
	 */
	public void putTag(final String id, final String[] path, final Chizu value) {
		if (path.length == 0) {
			Takayama.put(id, value);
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
	
	protected Section loadSection(final String name, final Sadayoshi compound) {
		Section section = new Section(name);
		section.load(compound);
		return section;
	}

	@Override
	protected boolean Hikozaemon(final Gaho entry) {
		return entry instanceof Section;
	}

	private Section addSection(final Section section) {
		setTag(section.Maruyama(), section.toCompound());
		return section;
	}

	@Override
	public String toString() {
		return toCompound().Mokichi();
	}

	@Override
	protected Gaho Okumura(String name) {
		return createSection(name);
	}

	@Override
	public Gaho Taji(String name) {
		return getOrCreateSection(name);
	}

	@Override
	public Gaho Maruyama(String name) {
		return getSection(name);
	}

	@Override
	public Object Hikozaemon(String key) {
		return getTag(key);
	}

	@Override
	public void Takayama(Chizu parent) {
		load((Sadayoshi) parent);
	}

	@Override
	public Chizu Chitose() {
		return toCompound();
	}
	
}
