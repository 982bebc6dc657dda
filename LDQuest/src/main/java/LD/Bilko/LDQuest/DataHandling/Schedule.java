/*
 * Schedules a background task that saves every online player's quest data through Saving at a
 * fixed interval.
 */
package LD.Bilko.LDQuest.DataHandling;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Schedule {
	
Logger log = Logger.getLogger("Minecraft");
	
	
	
	 
	public void newSchedule(){
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LDQuest");
				
		// Times are in ticks: the first run comes after 6000, then every 12000, about 5 and 10
		// minutes at 20 ticks a second.
		plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, new Runnable() 
		{    
			public void run() 
			{ 
				log.info("[LDQuest] Schedule performing actions.");
				Saving save = new Saving();
				save.SaveAll();
				log.info("[LDQuest] Schedule has finishing saving.");
		    } 
		}, 6000L, 12000L);
	} 
	
	
}
