package LD.Bilko.LDQuest;

import LD.Bilko.LDQuest.Group.Group;
import LD.Bilko.LDQuest.Quester.Quester;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messaging {

    /**
     * Replaces the %gName% and %pName% placeholders in a message.
     *
     * @param s - message text
     * @param player - player whose display name replaces %pName%
     * @param group - group whose name replaces %gName%
     * @return the message with placeholders replaced
     */
    public String replace(String s, Player player, Group group){
        String out = s;
        // The group is only read when the placeholder appears, so a null group works for messages
        // without %gName%.
        if (out.contains("%gName%")){
            out = out.replace("%gName%", group.getName());
        }
        if (s.contains("%pName%")){
            out = out.replace("%pName%", player.getDisplayName());
        }
        return out;
    }
    /**
     * Method for sending a message to the quester's player.
     * @param quester - quester to send message to
     * @param msg - message to send
     */
    public void msg(Quester quester, String msg){
        Player player = quester.getPlayer();
        msg(player, msg);
    }

    /**
     * Method for sending a message to the player.
     *
     * @param player - player to send message to
     * @param msg - message to send
     */
    public void msg(Player player, String msg) {
        // Every message gets a gold prefix and starts white, unless msg carries its own colour
        // codes.
        String qm = ChatColor.GOLD + "[LDQuest] " + ChatColor.WHITE;
        player.sendMessage(qm + msg);
    }
}
