package LD.Bilko.LDQuest.Listeners;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.DataHandling.Config;
import LD.Bilko.LDQuest.DataHandling.Saving;
import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.LDQuest;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.QSign.QSign;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles quest sign clicks and loads or saves quester data on join and quit.
 */
public class LDQuestPlayerListener extends PlayerListener {
	
	
	
	Messaging msg = new Messaging();
	static final Logger log = Logger.getLogger("Minecraft");
	public static LDQuest plugin;
	
	public LDQuestPlayerListener(final LDQuest instance) {
		plugin = instance;
	}
	
    public void onPlayerInteract(PlayerInteractEvent event)
    {
    	// Clicks on air have no block, so they are skipped before the action check.
    	if( event.isCancelled() || event.getClickedBlock() == null ) {return;}
    	if( event.getAction() == Action.RIGHT_CLICK_BLOCK)
    	{
    		Block block = event.getClickedBlock();
    		QSign qsign = new QSign( block );
    		if( ! qsign.isQSign() )
            {
                    return;
            }
            Player player = event.getPlayer();
            	
            ItemStack is = player.getItemInHand();
    		
            	/*
            	 * Check they're not using the wrong item
            	 */
            	if( is.getTypeId() != Config.SelectItem)
            	{
            		// This only warns; handling carries on after the message.
            		msg.msg(player, "You're using the wrong Item");
            	}
            	
           
            	if( ! event.getPlayer().hasPermission("LD.Quest.Quest") )
    			{
    				msg.msg( event.getPlayer(), "You do not have permissions for this action." );
    				event.setCancelled(true);
    				return;
    			}
            	
            	// The group name is sign lines 1 to 3 joined with no spaces, e.g. "Old", "Mill",
            	// "" gives "OldMill". Line 0 is left out.
            	String GroupName = qsign.getLine(1) + qsign.getLine(2) + qsign.getLine(3);
            	
            	/* 
            	 * What should we focus on?
            	 * Set a focus to the quester.
            	 * Then apply it in Quester Class
            	 * then create the possible.
            	 */
            	/*
            	 * Lets obtain the information we need
            	 * We need to create an object.
            	 * we should get that object from  the caches
            	 */
            	Cache cache = new Cache();
            	Quester quester = cache.getQuester( player );
            	Location location = qsign.getLocation();
            	Group group = cache.getGroup( GroupName );
            	
            	// These checks only log and do not return; the steps below run with the same
            	// values.
            	if( location == null )
            	{log.info("null loc");}
            	if( quester == null )
            	{log.info("null quester");}
            	if( group == null )
            	{log.info("null group");}
            	
            	/*
            	 * We have our information,
            	 * Now can it just be done like so,
            	 * 
            	 */
            	quester.setFocus(group, location);
            	/*
            	 * Just to Take into account if we're still confirming.
            	 */
            	if( quester.isConfirming() )
            	{
            		// Changing focus drops any confirmation still pending.
            		quester.setConfirmation(false);
            	}
            	

            	/*
            	 * Check for Replacements in the Opening
            	 */
            	
            	String Opening = group.getOpening();
            	Opening = msg.replace(Opening, player, group);
            	/*
            	 *  Replacements done, Now lets show The Possible.
            	 */
            	
            	/*
            	 * First let them know what they're focusing on.
            	 */
            	msg.msg( event.getPlayer(), ChatColor.GRAY + "You are now focusing on " + GroupName );
            	msg.msg( event.getPlayer(), Opening );
            	// getPossible only adds, so the old list must be cleared first.
            	quester.clearPossible();
            	group.getPossible(quester);
            	
            	
            	quester.outputPossible();
            	
    	}
    	
		
    	
    }
	
	/**
	 * A focused quester who walks more than 8 blocks from where they focused loses the focus.
	 */
	public void onPlayerMove(PlayerMoveEvent event)
	{
		Cache cache = new Cache();
		Quester quester = cache.getQuester( event.getPlayer() );
		if( quester.isFocused() && ! quester.checkfocus( event.getTo() ) )
		{
			quester.clearfocus();
		}
	}
	
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		/*
		 * Check Player Not Null For NPE.
		 */
		if( event.getPlayer() == null )
        {
			//Just to protect ourselves from null
			return;
        }

		/*
		 * Cache the players Quest Information.
		 */
		//Player
		Player player = event.getPlayer();
		
		//We want to store it in our, cache so lets get the initialised cache.
		Cache cache = new Cache();
		// Reads this player's saved quest data into the cache.
		cache.LoadPlayers(player);
	}
	
	/**
	 * Saving must come before clearPlayer. savePlayer writes only players still in
	 * Cache.PlayerList, so clearing first would skip the save.
	 */
	public void onPlayerQuit(PlayerQuitEvent event)
	{
		/*
		 * Player has left, lets clean up our cache.
		 */
		Player player = event.getPlayer();
		Saving save = new Saving();
		save.savePlayer(player);
		//we should save 1st, then clear the cache.
		Cache cache = new Cache();
		cache.clearPlayer(player);
	}
}
