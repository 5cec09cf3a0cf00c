/*
 * Builds a SimpleConfig for a file in the plugin's data folder, first creating the file's parent
 * folders so that saveConfig can write it later.
 */
package main;

import java.io.File;

public class SimpleConfigManager
{
	private Main plugin;
	
	public SimpleConfigManager(Main plugin)
	{
		this.plugin = plugin;
	}
	
	public SimpleConfig getNewConfig(String fileName, String[] header)
	{
		File file = new File(plugin.getDataFolder(), fileName);
		file.getParentFile().mkdirs();
		return new SimpleConfig(file, header);
	}
}
