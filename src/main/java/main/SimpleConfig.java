/*
 * The constructor loads the values through YamlConfiguration and separately scans the raw lines to
 * pair each top-level key with the "# " lines above it. set updates a value and its comment
 * together. saveConfig rebuilds the whole file from the header, then each top-level key under its
 * comment lines.
 */
package main;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.file.*;

// A YAML file with the header and each top-level key's comment lines above it, kept on later saves.
public class SimpleConfig
{
	private File file;
	private String[] header;
	private FileConfiguration config;
	private HashMap<String, String[]> comments = new HashMap<String, String[]>();
	
	public SimpleConfig(File file, String[] header)
	{
		this.file = file;
		this.header = header;
		config = YamlConfiguration.loadConfiguration(file);
		// Comment lines belong to the key right below them.
		List<String> block = new ArrayList<String>();
		try
		{
			for(String line : Files.readAllLines(file.toPath()))
			{
				if(line.startsWith("# "))
				{
					// substring(2) drops the "# " marker, and comment adds it back on save.
					block.add(line.substring(2));
					continue;
				}
				// Only lines that are neither empty nor indented are keys, so "Pvp: false" takes
				// the block above it. A blank line clears the block, which keeps the header from
				// being attached to the first key.
				if(!line.isEmpty() && !line.startsWith(" "))
				{
					comments.put(line.split(":")[0], block.toArray(new String[0]));
				}
				block.clear();
			}
		}
		catch(IOException e)
		{
		}
	}
	
	public boolean contains(String path)
	{
		return config.contains(path);
	}
	
	public void set(String path, Object value, String comment)
	{
		set(path, value, new String[] { comment });
	}
	
	public void set(String path, Object value, String[] comment)
	{
		config.set(path, value);
		// This replaces any comment read from the file for that key.
		comments.put(path, comment);
	}
	
	public void saveConfig()
	{
		StringBuilder text = comment(new StringBuilder(), header);
		// Each key is written on its own so its comments can sit directly above it. A key with no
		// comment gets only the blank line before it.
		for(String key : config.getKeys(false))
		{
			YamlConfiguration entry = new YamlConfiguration();
			entry.set(key, config.get(key));
			comment(text.append('\n'), comments.getOrDefault(key, new String[0])).append(entry.saveToString());
		}
		try
		{
			Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private StringBuilder comment(StringBuilder text, String[] lines)
	{
		for(String line : lines)
		{
			text.append("# ").append(line).append('\n');
		}
		return text;
	}
}
