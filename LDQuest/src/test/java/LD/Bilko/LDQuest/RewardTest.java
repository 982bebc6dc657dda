/*
 * Checks how a Reward and its sub-rewards pay Al, who starts joined with no money. It covers the
 * default, where each reward is paid by its own type, then OR, COUNT, and the chance set as
 * modifier. Results are read from Al's inventory contents, balance and messages.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.Quest.Marker.Reward;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.inventory.PlayerInventory;
import org.junit.Before;
import org.junit.Test;

public class RewardTest extends Host {

    private PlayerInventory inventory;

    @Before
    public void startWithPlayer() throws Exception {
        start();
        run("join Al", "money Al 0");
        inventory = player("Al").getInventory();
    }

    /**
     * The item id goes in value and the chance, 0 or 100 in these tests, goes in modifier;
     * sub-rewards are copied into a new list.
     */
    private static Reward reward(String type, int itemId, int amount, int probability, Reward... subRewards) {
        Reward reward = new Reward();
        reward.setType(type);
        reward.setValue(itemId);
        reward.setAmount(amount);
        reward.setModifier(probability);
        reward.setRewards(new ArrayList<Reward>(Arrays.asList(subRewards)));
        return reward;
    }

    @Test
    public void andPaysEachRewardByItsOwnType() {
        // 266 is GOLD_INGOT in the Material stub, and the money line reads 5.00 Coins through
        // iConomy.format.
        reward("ITEM", 266, 2, 100, reward("MONEY", 0, 5, 100)).giveRewards(quester("Al"));
        assertEquals("[2 x GOLD_INGOT]", inventory.getContents().toString());
        assertEquals(5.0, balance("Al"), 0);
        assertTrue(told("Al").endsWith("- You have recieved: 5.00 Coins\n"));
    }

    @Test
    public void orStopsAtTheFirstRewardPaid() {
        // The money is paid first, so OR skips the diamond, and the top ingot, at chance 0, is not
        // paid either.
        Reward reward = reward("ITEM", 266, 1, 0, reward("MONEY", 0, 5, 100), reward("ITEM", 264, 1, 100));
        reward.setLogic("OR");
        reward.giveRewards(quester("Al"));
        assertEquals(5.0, balance("Al"), 0);
        assertTrue(inventory.getContents().isEmpty());
    }

    @Test
    public void countPaysUpToItsCount() {
        // With a count of 2, the top ingot and the money are paid, and the diamond, third, is not.
        Reward reward = reward("ITEM", 266, 1, 100, reward("MONEY", 0, 5, 100), reward("ITEM", 264, 1, 100));
        reward.setLogic("COUNT");
        reward.setCount(2);
        reward.giveRewards(quester("Al"));
        assertEquals(5.0, balance("Al"), 0);
        assertEquals("[1 x GOLD_INGOT]", inventory.getContents().toString());
    }

    @Test
    public void probabilityZeroNeverPaysAndHundredAlwaysDoes() {
        Reward never = reward("MONEY", 0, 1, 0);
        Reward always = reward("MONEY", 0, 1000, 100);
        // 1000 rounds of 1000 from always give 1000000, and never adds nothing.
        for (int i = 0; i < 1000; i++) {
            never.giveRewards(quester("Al"));
            always.giveRewards(quester("Al"));
        }
        assertEquals(1000000.0, balance("Al"), 0);
    }
}
