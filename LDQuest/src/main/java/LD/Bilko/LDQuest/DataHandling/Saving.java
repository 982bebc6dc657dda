package LD.Bilko.LDQuest.DataHandling;

import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quest.Quest;
import LD.Bilko.LDQuest.Quester.Quester;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/*
 * All the saving methods should come from here, Both schedule saving and any other kind of saving.
 */
public class Saving {
	
	Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Saves every online player in turn. Players missing from the cache are skipped inside
	 * savePlayer.
	 */
	public void SaveAll()
	{
		Server server = Bukkit.getServer();
		Player[] players = server.getOnlinePlayers();
		
		//lets loop through player list and save each player.
		for(int i = 0; i < players.length;i++){
			Player player = players[i];
			savePlayer(player);
		}
		
	}
	
	
	/**
	 * Only players present in Cache.PlayerList are written; others are ignored. An existing file
	 * is moved to Backups/<name>.old before the new one is written, so only one earlier copy is
	 * kept.
	 */
	public void savePlayer(Player player)
	{
		
		//first sort out if they're in the cache.
		if( Cache.PlayerList.containsKey(player) )
		{	
			//Known player
			Quester quester = Cache.PlayerList.get(player);
			Messaging msg = new Messaging();
			msg.msg(player,"We are now saving your Quest Data");
			log.info("[LDQUEST] Saving Player");

			String path = "plugins/LDQuest/Players/";
			String name = player.getName();
			
			/*
			 * We have our information
			 */
			
			/*
			 * If the folder doesn't exist, lets create it.
			 */
			File folder = new File(path);
			if( !folder.exists() )
			{
				Boolean bool = folder.mkdirs();
				log.info("[LDQUEST]Player folder created: " + bool);
			}
			else
			{
				log.info("[LDQUEST] Player Folder Exists.");
			}
			
			// Files are keyed by player name, e.g. plugins/LDQuest/Players/<name>.ply.
			File file = new File(path+name+".ply");		
			/*
			 * If file doesn't exist, create it.
			 */
			if(!file.exists())
			{	
				savePlayer(file,quester);
				return;
			}
			/*
			 * File does exist, create backup. 
			 */
			File oldFile = new File( path+"Backups/"+name+".old" );
			
			/*
			 * But check the folder exists first.
			 */
			
			if( ! oldFile.getParentFile().exists() )
			{
				oldFile.mkdirs();
			}
			
			// The old backup is deleted first because File.renameTo onto an existing file is
			// platform dependent and may fail.
			if( oldFile.exists() )
			{
				oldFile.delete();
			}
			
			file.renameTo(oldFile);
			File newFile = new File(path+name+".ply");
			savePlayer(newFile,quester);
		}
	}
	
	/**
	 * Writes a YAML map with two lists. Markers entries carry UUID, UID and Count; Quests entries
	 * carry UUID and Count. Exceptions are printed and not rethrown, so callers get no result
	 * either way.
	 */
	public void savePlayer(File file, Quester quester)
	{	
		/*
		 * At this point, there is no chance that File exists.
		 */
		try {  
			/*
			 * Create the Structure.
			 */
			Map<String, Object> doc = new HashMap<String, Object>();
			ArrayList<Object> markersList = new ArrayList<Object>();
			ArrayList<Object> questsList = new ArrayList<Object>();
			
			
			
			/*
			 * Lets an Iterator over the Maps.
			 */ 
			HashMap<Marker, Integer> markers = quester.getMarkers();
			// List order follows HashMap iteration, so entries come out in no fixed order.
			HashMap<Quest, Integer> quests = quester.getQuests();
			
			/* Loop through Markers
			 * 
			 * 
			 */
			
			Set<Marker> keySetMarkers = markers.keySet();
			Iterator<Marker> markerIterator = keySetMarkers.iterator();
		
			while( markerIterator.hasNext() )
			{
				HashMap<String, Object> markerMap = new HashMap<String, Object>();
				Marker marker = markerIterator.next();
				// Count comes from getTimesComplete, not from the Integer stored in the map.
				int markerCount = quester.getTimesComplete(marker);
				String UUID = marker.getUUID();
				int UID = marker.getUID();
				markerMap.put("UUID", UUID);
				markerMap.put("UID", UID);
				markerMap.put("Count", markerCount);
				markersList.add(markerMap);

			}
				
			/*
			 * Quest Loop 
			 */		
			Set<Quest> keySetQuests = quests.keySet();
			Iterator<Quest> questIterator = keySetQuests.iterator();
		
			while( questIterator.hasNext() )
			{
				HashMap<String, Object> questMap = new HashMap<String, Object>();
				Quest quest = questIterator.next();
				int questCount = quester.getTimesComplete(quest);
				String UUID = quest.getUUID();
				questMap.put("UUID", UUID);
				questMap.put("Count", questCount);
				questsList.add(questMap);
			
			}
			/*
			 * Put the Lists into the Map, Then create the doc and the Yaml.
			 */
			
			doc.put("Markers", markersList);
			doc.put("Quests", questsList);
			
			DumperOptions options = new DumperOptions();
			// BLOCK style writes one key per line instead of inline {...} maps.
			options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			Yaml yaml = new Yaml(options);
			// try-with-resources closes the writer even when dump throws.
			try (FileWriter writer = new FileWriter(file)) {
				yaml.dump(doc, writer);
			}
		} catch (FileNotFoundException f) {
			f.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
}
