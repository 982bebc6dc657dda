/*
 * Tests Objective by itself. Each objective is built with a type, an item id as modifier, an
 * amount as value and any sub-objectives. It is then checked with isMet or applied with complete
 * against Al, who starts each test holding 5 cobblestone (item 4) and 10 money.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LD.Bilko.LDQuest.Quest.Marker.Objective;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ObjectiveTest extends Host {

    @Before
    public void startWithPlayerHoldingStoneAndMoney() throws Exception {
        start();
        run("join Al", "give Al 4 5", "money Al 10");
    }

    /**
     * The type goes to setType, the item id to setModifier and the amount to setValue. MONEY
     * objectives here pass 0 as the item id, and the sub-objectives are copied into a new
     * ArrayList.
     */
    private static Objective objective(String type, int itemId, int amount, Objective... subObjectives) {
        Objective objective = new Objective();
        objective.setType(type);
        objective.setModifier(itemId);
        objective.setValue(amount);
        objective.setObjectives(new ArrayList<Objective>(Arrays.asList(subObjectives)));
        return objective;
    }

    @Test
    public void itemObjectiveNeedsThatManyItems() {
        assertTrue(objective("ITEM", 4, 3).isMet(quester("Al")));
        assertFalse(objective("ITEM", 4, 6).isMet(quester("Al")));
    }

    @Test
    public void moneyObjectiveNeedsEnoughMoney() {
        assertTrue(objective("MONEY", 0, 10).isMet(quester("Al")));
        assertFalse(objective("MONEY", 0, 11).isMet(quester("Al")));
    }

    @Test
    public void subObjectivesMustBeMetToo() {
        // 5 stone satisfies the item part, but the sub-objective asking for 11 money fails, so the
        // whole objective is not met.
        assertFalse(objective("ITEM", 4, 5, objective("MONEY", 0, 11)).isMet(quester("Al")));
    }

    @Test
    public void completeTakesTheItemsAndMoneyOfEveryObjective() {
        // 3 of the 5 stone and 3 of the 10 money are taken, leaving 2 cobblestone and a balance of
        // 7.0.
        objective("ITEM", 4, 3, objective("MONEY", 0, 3)).complete(quester("Al"));
        assertEquals("[2 x COBBLESTONE]", player("Al").getInventory().getContents().toString());
        assertEquals(7.0, balance("Al"), 0);
    }
}
