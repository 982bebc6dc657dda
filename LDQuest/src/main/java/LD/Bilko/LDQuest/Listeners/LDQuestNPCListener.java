package LD.Bilko.LDQuest.Listeners;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.DataHandling.Config;
import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.LDQuest;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.Quester.Quester;

import com.citizens.events.NPCListener;
import com.citizens.events.NPCRightClickEvent;
import com.citizens.resources.npclib.HumanNPC;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking an NPC focuses the player on the group named after that NPC and lists the markers
 * now open to them.
 */
public class LDQuestNPCListener extends NPCListener {
	/*
	 * NPC Listener.
	 */
	static final Logger log = Logger.getLogger("Minecraft");
	Messaging msg = new Messaging();
	public static LDQuest plugin;
	
	public LDQuestNPCListener(final LDQuest instance) {
		plugin = instance;
	}
	
	@Override
	public void onNPCRightClick(final NPCRightClickEvent event)
	{
		// A null NPC or an event already cancelled elsewhere is ignored.
		if( event.getNPC() == null || event.isCancelled() ) {return;}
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
				
				HumanNPC npc = event.getNPC();
				
				// The stripped NPC name is the group lookup key.
				String GroupName = npc.getStrippedName();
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
				Location location = npc.getLocation();
				Group group = cache.getGroup( GroupName );
				// An unknown name gets a fresh group that is not stored in the cache. The player
				// then sees the default opening and no markers.
				if(group == null)
				{
					group = new Group();
					group.setName(GroupName);
				}
				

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
