/*
 * Handles the LDReply command, by which a player picks a numbered option while focused on a group.
 * The quester's state chooses the path: while confirming, 0 or 1 answers the pending confirmation
 * marker; otherwise the number indexes the quester's list of possible markers. Choosing a
 * confirmation marker stores it and clears the possible list, so the next reply takes the yes/no
 * path. Other markers are marked complete and rewarded at once. Notes sent to the player have
 * %gName% and %pName% filled from the focus group and the player.
 */
package LD.Bilko.LDQuest.Commands;

import LD.Bilko.LDQuest.DataHandling.Cache;
import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.Quest.Marker.Marker;
import LD.Bilko.LDQuest.Quester.Quester;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reply implements CommandExecutor {

    public Messaging msg = new Messaging();
    static final Logger log = Logger.getLogger("Minecraft");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage("This command must be run by a player.");
            return false;
        }
        Cache cache = new Cache();
        Player player = (Player)sender;
        Quester quester = cache.getQuester(player);
        if (args.length > 0){
            // Replies only count while the quester is focused, and the focus group is what each
            // note's placeholders are filled from.
            if (!quester.isFocused()){
                msg.msg(player, ChatColor.GRAY + "Stop talking to yourself. See a doctor.");
                return true;
            }
            if (isInt(args[0])){
                int i = Integer.parseInt(args[0]);
                if (quester.isConfirming()){
                    // Only 0 and 1 are answers here; any other number ends the conversation by
                    // clearing focus without sending a note.
                    if (i <= 1 && i >= 0){
                        if (i == 0){
                            Marker marker = quester.getConfirmationMarker();
                            // Note 2 is the text sent when the player answers 0.
                            String Note = marker.getNote(2);
                            Note = msg.replace(Note, player, quester.getFocusGroup());
                            msg.msg(player, Note);
                            quester.clearfocus();
                            return true;
                        }else if (i==1){
                            Marker marker = quester.getConfirmationMarker();
                            // On a yes, the objectives decide between note 1 with completion and
                            // reward, and note 3 with neither; focus is cleared either way.
                            if (marker.areObjectivesMet(quester)){
                                marker.completeObjective(quester);
                                String Note = marker.getNote(1);
                                Note = msg.replace(Note, player, quester.getFocusGroup());
                                msg.msg(player, Note);
                                quester.setComplete(marker);
                                marker.giveReward(quester);
                                quester.clearfocus();
                                return true;
                            }else{
                                String Note = marker.getNote(3);
                                Note = msg.replace(Note, player, quester.getFocusGroup());
                                msg.msg(player, Note);
                                quester.clearfocus();
                                return true;
                            }
                        }
                    }else{
                        msg.msg(player, "[*]You must select a valid option[*]");
                        quester.clearfocus();
                        return true;
                    }
                }
                // Reached only when not confirming, because every confirming path above returns.
                ArrayList<Marker> Markers = quester.getPossible();
                if (Markers.isEmpty())msg.msg(player, "[*] There are no actions you can take here. [*]");
                // Accepts 0 <= i < size. With three markers, i=2 gives 3 > 3, which is false, so
                // it is valid; i=3 gives 4 > 3 and is rejected.
                if (!(i+1 > Markers.size()) && i>=0){
                    Marker marker = Markers.get(i);
                    String Note = marker.getNote(0);
                    Note = msg.replace(Note, player, quester.getFocusGroup());
                    msg.msg(player, Note);
                    // A confirmation marker gives its reward once confirmed. Clearing the possible
                    // list and setting confirming sends the next reply into the yes/no branch.
                    if (marker.isConfirmation()){
                        msg.msg(player, ChatColor.YELLOW + "[0]" + ChatColor.GRAY + "No");
                        msg.msg(player, ChatColor.YELLOW + "[1]" + ChatColor.GRAY + "Yes");
                        quester.setConfirmation(true);
                        quester.setConfirmationMarker(marker);
                        quester.clearPossible();

                        return true;
                    }else{
                        // A marker already complete gives no second reward, and the possible list
                        // is left as it is.
                        if (quester.isComplete(marker))return true;
                        quester.setComplete(marker);
                        marker.giveReward(quester);
                         // Clearing the list means a further number finds no markers to pick until
                         // the list is filled again.
                         quester.clearPossible();
                    }
                }else{
                    msg.msg(player, "[*] You must select a valid option [*]");
                    return true;
                }
            }

        }else{
            msg.msg(player, "Please put the action you wish to attempt.");
        }



        return true;
    }
     /**
      * Parses only to test the text. A value outside int range, such as 9999999999, throws and
      * gives false.
      */
     public boolean isInt(String i){
        try{
          Integer.parseInt(i);
          return true;
        }catch (NumberFormatException e)
        {
          e.printStackTrace();
          return false;
        }
    }
}
