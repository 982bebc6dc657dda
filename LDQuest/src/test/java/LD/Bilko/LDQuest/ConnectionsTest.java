/*
 * Checks that Connections reports wrong database credentials by returning false from DBcheck and
 * DBCreate rather than throwing.
 */
package LD.Bilko.LDQuest;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

public class ConnectionsTest extends Host {

    @Test
    public void wrongSettingsGiveFalseNotAnException() throws Exception {
        new File("plugins").mkdir();
        write("LDQuest.dat", JobsTest.DATABASE.replace("Password=ldquest", "Password=wrong"));
        Connections con = new Connections();
        assertFalse(con.DBcheck());
        assertFalse(con.DBCreate());
    }
}
