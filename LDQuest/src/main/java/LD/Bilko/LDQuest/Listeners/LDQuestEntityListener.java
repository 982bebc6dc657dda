package LD.Bilko.LDQuest.Listeners;

import LD.Bilko.LDQuest.LDQuest;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.QSign.QSign;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ExplosionPrimeEvent;

/**
 * Keeps explosions from destroying quest signs.
 */
public class LDQuestEntityListener extends EntityListener {
	/*
	 * Entity Listener.
	 */
	
	public static LDQuest plugin;
	
	static final Logger log = Logger.getLogger("Minecraft");
	
	Messaging msg = new Messaging();
	

	public LDQuestEntityListener(final LDQuest instance) {
		plugin = instance;
	}
	
	/**
	 * One quest sign anywhere in the blast list cancels the whole explosion, not just that block.
	 */
	public void onEntityExplode(EntityExplodeEvent event)
	{
		//if another listener has issued a cancel we respect it.
		if( event.isCancelled() )
		{
			return;
		}
		List<Block> Blocklist = event.blockList();
		Iterator<Block> Itr = Blocklist.iterator();
		Block block = null;
		while(Itr.hasNext()){
			block = Itr.next();
			QSign qsign = new QSign( block );
			if( qsign.isQSign() )
			{
				event.setCancelled(true);
				return;
			}
		}
	}
	public void onExplosionPrime(ExplosionPrimeEvent event)
	{
		if( event.isCancelled() ) { return; }
		// The radius is truncated to int, e.g. 4.7 becomes 4. Each axis then runs from loc - r to
		// loc + r, so radius 4 checks a 9x9x9 cube of 729 blocks.
		int exRad = (int) event.getRadius();
		int locX = event.getEntity().getLocation().getBlockX();
		int locY = event.getEntity().getLocation().getBlockY();
		int locZ = event.getEntity().getLocation().getBlockZ();
		int i = 0, j = 0, k = 0;
		World world = event.getEntity().getWorld();
		Block eBlock;
		
		/*
		 * Scan the cube around the explosion for quest signs.
		 */
		
		for(i = locX-exRad; i <= locX+exRad; i++){
			for(j = locY - exRad; j <= locY + exRad; j++){
				for(k = locZ - exRad; k <= locZ + exRad; k++){
					eBlock = world.getBlockAt(i, j, k);
					QSign qsign = new QSign( eBlock );
					if( qsign.isQSign() )
					{
						// Cancelling at prime time stops the explosion before any block list is
						// built.
						event.setCancelled(true);
						return;
					}
				}
			}
		}
	}
}
