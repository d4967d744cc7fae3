package org.bukkit.block;

/** Stand-in for a Bukkit Sign state: four lines of text. */
public interface Sign extends BlockState {

	String[] getLines();

	String getLine(int index);

	void setLine(int index, String line);
}
