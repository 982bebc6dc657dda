/*
 * Checks which signs a player without destroy permission may break, and how far a quest sign's
 * shield against explosions reaches. The tests set off TNT of radius 3 near the OldMill sign at 5
 * 64 5.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertEquals;

import org.bukkit.Material;
import org.junit.Before;
import org.junit.Test;

/**
 * The quest sign stands at 5 64 5.
 */
public class ProtectionTest extends Host {

    @Before
    public void startWithQuestSign() throws Exception {
        startAtSign(MILL);
        run("join Bo");
    }

    @Test
    public void plainSignsNeedNoPermissionToBreak() {
        run("sign Al 1 64 1 Hello", "break Bo 1 64 1");
        assertEquals(Material.AIR, block(1, 64, 1).getType());
    }

    @Test
    public void questSignExactlyAtTheRadiusOnEitherSideStopsTheExplosion() {
        run("sign Al 5 64 6 Plain", "sign Al 5 64 4 Plain");
        // TNT at x 2 and x 8 with radius 3 is exactly 3 blocks along x from the quest sign, so
        // both blasts are stopped and the plain signs beside it survive. At 1 64 6 the blast is
        // more than 3 blocks away, so the plain sign at 4 64 6 is destroyed.
        run("tnt 2 64 6 3", "tnt 8 64 4 3");
        assertEquals(Material.SIGN_POST, block(5, 64, 6).getType());
        assertEquals(Material.SIGN_POST, block(5, 64, 4).getType());
        run("sign Al 4 64 6 Plain", "tnt 1 64 6 3");
        assertEquals(Material.AIR, block(4, 64, 6).getType());
        assertEquals(Material.SIGN_POST, block(5, 64, 5).getType());
    }
}
