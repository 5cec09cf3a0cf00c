/*
 * Everything happens in the constructor. It reads the file list for the project id and compares
 * the last entry's version with the running version. If the entry is newer, it copies the download
 * into the server's update folder under the plugin file's name. getResult then gives SUCCESS or
 * NO_UPDATE; any exception leaves the result at FAIL.
 */
package updater;

import java.io.*;
import java.net.URL;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.json.simple.*;

// Downloads the newest file from the update API into the update folder when it is newer.
public class Updater
{
	public enum UpdateType { DEFAULT }
	
	public enum UpdateResult { SUCCESS, NO_UPDATE, FAIL }
	
	private UpdateResult result = UpdateResult.FAIL;
	
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce)
	{
		try
		{
			// The updater.host system property can replace the base address, and the test points
			// it at a local server.
			URL api = new URL(System.getProperty("updater.host", "https://api.curseforge.com") + "/servermods/files?projectIds=" + id);
			JSONArray files = (JSONArray) JSONValue.parse(new InputStreamReader(api.openStream(), "UTF-8"));
			JSONObject latest = (JSONObject) files.get(files.size() - 1);
			// The greedy pattern removes everything up to the last " v", so "Hubbynator v1.0.1"
			// becomes "1.0.1".
			String version = ((String) latest.get("name")).replaceAll(".* v", "");
			if(!isNewer(version.split("\\."), plugin.getDescription().getVersion().split("\\.")))
			{
				result = UpdateResult.NO_UPDATE;
				return;
			}
			if(announce)
			{
				System.out.println("[Hubbynator] Downloading version " + version + "...");
			}
			File update = new File(Bukkit.getServer().getUpdateFolderFile(), file.getName());
			update.getParentFile().mkdirs();
			Files.copy(new URL((String) latest.get("downloadUrl")).openStream(), update.toPath(), StandardCopyOption.REPLACE_EXISTING);
			result = UpdateResult.SUCCESS;
		}
		catch(Exception e)
		{
			if(announce)
			{
				System.out.println("[Hubbynator] The update failed: " + e);
			}
		}
	}
	
	/**
	 * Compares versions number by number, counting missing parts of the current version as 0.
	 * 1.0.1 against 1.0 is newer at the third part. 1.0 against 1.0.1 matches on both parts read,
	 * so it isn't newer. A part that isn't numeric throws, which the constructor turns into FAIL.
	 */
	private boolean isNewer(String[] version, String[] current)
	{
		for(int i = 0; i < version.length; i++)
		{
			int old = i < current.length ? Integer.parseInt(current[i]) : 0;
			if(Integer.parseInt(version[i]) != old)
			{
				return Integer.parseInt(version[i]) > old;
			}
		}
		return false;
	}
	
	public UpdateResult getResult()
	{
		return result;
	}
}
