/*
 * Guards quest signs: writing #Quest# on a sign's first line needs a create permission, breaking a
 * quest sign needs a destroy permission, and physics updates on quest signs are cancelled. Each
 * handler first skips events another listener already cancelled.
 */
package LD.Bilko.LDQuest.Listeners;

import LD.Bilko.LDQuest.LDQuest;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.QSign.QSign;

import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.SignChangeEvent;

public class LDQuestBlockListener extends BlockListener {
	/*
	 * Block Listener.
	 */
	static final Logger log = Logger.getLogger("Minecraft");
	Messaging msg = new Messaging();
	public static LDQuest plugin;

	public LDQuestBlockListener(final LDQuest instance) {
		// The field is static, so the last listener constructed sets it for every instance.
		plugin = instance;
	}
	
	
	public void onSignChange(SignChangeEvent event)
	{
		//if another listener has issued a cancel we respect it.
		if( event.isCancelled() ) { return; }
		String[] sLines = event.getLines();
		// The match ignores case, so #QUEST# also counts; other signs pass through untouched.
		if( sLines[0].equalsIgnoreCase("#Quest#") )
		{
			/*
			 * Quest is being created
			 * we need to check permissions first.
			 */
			if( ! event.getPlayer().hasPermission("LD.Quest.Create") )
			{
				msg.msg( event.getPlayer(), "You do not have permissions for this action." );
				event.setCancelled(true);
				return;
			}
			msg.msg(event.getPlayer(), "[LDQuest] Creating Quest Sign." );
			
		}
	}
	
	public void onBlockBreak(BlockBreakEvent event)
	{	
		if( event.isCancelled() ) { return; }
		Block block = event.getBlock();
		QSign qsign = new QSign( block );
		
		// Only quest signs are checked; cancelling keeps the sign in place when the permission is
		// missing.
		if( qsign.isQSign() )
		{
			if( ! event.getPlayer().hasPermission("LD.Quest.Destroy") )
			{
				msg.msg( event.getPlayer(), "You Need Permission For This.");
				event.setCancelled(true);
				return;
			}
			msg.msg( event.getPlayer(), "[LDQuest] Quest Sign Destroyed");
		}
	}
	
	public void onBlockPhysics(BlockPhysicsEvent event)
	{
		if( event.isCancelled() ) { return; }
		Block block = event.getBlock();
		QSign qsign = new QSign( block );
		if( qsign.isQSign() )
		{
			// Physics updates on a quest sign are cancelled for everyone, with no permission
			// check.
			event.setCancelled(true);
		}
	}

}
