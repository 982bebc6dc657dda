/*
 * Reads database settings from a properties file, opens and closes MySQL connections, and creates
 * the plugin's tables. The four static fields url, dbName, user and pass are shared by every
 * instance and set only by DBcheck, so DBcheck must run before DBConn or DBCreate. The plugin's
 * enable step calls DBcheck and creates tables only when it returns true. DBCreate opens its
 * connection through DBConn and closes it itself.
 */
package LD.Bilko.LDQuest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Connections {

    static String url;
    static String dbName;
    static String user;
    static String pass;
    static final Logger log = Logger.getLogger("Minecraft");


    /**
     *Method to connect to SQL database.
     *
     * @return Connection, or null if the connection failed
     */
    public Connection DBConn() {
        //tries to create driver
        try {
            //creates driver
            try {
                // Loads the driver class by name so DriverManager can find it; each failure is
                // logged and the connection is still attempted.
                Class.forName("com.mysql.jdbc.Driver").newInstance();
                //delivers exceptions
            } catch (InstantiationException ex) {
                Logger.getLogger(Connections.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(Connections.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ClassNotFoundException ex) {
            //deliver CNF if missing driver
            Logger.getLogger(Connections.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            //connects to SQL server.
            Connection conn = DriverManager.getConnection(url + dbName, user, pass);
            return conn;
        } //deliver SQLe if incorrect settings
        catch (SQLException s) {
            s.printStackTrace();
            // Callers get null on failure and must check it before use.
            return null;
        }

    }


    /**Method to close connection after updating SQL.
     *
     * @param conn connection to close
     */
    public void DBClose(Connection conn) {
        try {
            // conn must not be null; an error while closing is ignored.
            conn.close();
        } //error check
        catch (SQLException s) {
        }

    }


    /**Method for creating SQL Tables.
     *
     * @return true if the tables were created, false on any error
     */
    public boolean DBCreate(){
        log.info("LDQuest: Checking Database Integrity");
        log.info("LDQuest: Creating any tables Not yet created.");
        //variables
        Connection conn = null;
        try{
            conn = DBConn();
            // Ten statements, one per table. IF NOT EXISTS leaves existing tables untouched, so
            // running this on every start only adds tables that are absent and never changes the
            // columns of existing ones.
            String[] tables = new String[10];
            tables[0]="CREATE TABLE IF NOT EXISTS `groups` (`GroupID` int(11) NOT NULL AUTO_INCREMENT,"
                    + "`ParentGroupID` int(11) NOT NULL,`Name` varchar(13) NOT NULL,`Opening` text NOT NULL,"
                    + "PRIMARY KEY (`GroupID`)) ENGINE=InnoDB  DEFAULT CHARSET=utf8 AUTO_INCREMENT=0 ;";
            tables[1] ="CREATE TABLE IF NOT EXISTS `markers` (  `MarkerID` int(11) NOT NULL AUTO_INCREMENT,"
                    + "  `QuestID` int(11) NOT NULL,  `GroupID` int(11) NOT NULL,  `ReqID` int(11) NOT NULL DEFAULT '-1',"
                    + "  `ObjectiveID` int(11) NOT NULL DEFAULT '-1',  `RewardID` int(11) NOT NULL DEFAULT '-1',"
                    + "  `Topic` text NOT NULL,  PRIMARY KEY (`MarkerID`),  KEY `GroupID` (`GroupID`)) ENGINE=InnoDB  DEFAULT"
                    + " CHARSET=utf8 AUTO_INCREMENT=0 ;";
            tables [2]="CREATE TABLE IF NOT EXISTS `notes` (  `MarkerID` int(11) NOT NULL,  `QuestID` int(11) NOT NULL,"
                    + "  `GroupID` int(11) NOT NULL,  `Type` int(3) NOT NULL DEFAULT '-1',"
                    + " `Note` text NOT NULL,  KEY `MarkerID` (`MarkerID`)) ENGINE=InnoDB DEFAULT CHARSET=utf8;";
            tables[3]="CREATE TABLE IF NOT EXISTS `objectives` (`ObjectiveID` int(11) NOT NULL AUTO_INCREMENT,"
                    + "  `ObjectiveGroupID` int(11) NOT NULL,  `Type` int(11) NOT NULL,  `Value` int(11) NOT NULL,"
                    + "  `Modifier` int(11) NOT NULL, PRIMARY KEY (`ObjectiveID`)) ENGINE=InnoDB  DEFAULT CHARSET=utf8 AUTO_INCREMENT=0 ;";
            tables[4]="CREATE TABLE IF NOT EXISTS `playermarkers` (`PlayerID` int(11) NOT NULL,"
                    + "  `MarkerID` int(11) NOT NULL,  `Status` int(11) NOT NULL,  `Value` int(11) NOT NULL,"
                    + "  KEY `PlayerID` (`PlayerID`)) ENGINE=InnoDB DEFAULT CHARSET=utf8;";
            tables[5]="CREATE TABLE IF NOT EXISTS `playerquest` (  `PlayerID` int(11) NOT NULL,  `QuestID` int(11) NOT NULL,"
                    + "  `Status` int(11) NOT NULL,  `Value` int(11) NOT NULL,  KEY `PlayerID` (`PlayerID`))"
                    + " ENGINE=InnoDB DEFAULT CHARSET=utf8;";
            tables[6]="CREATE TABLE IF NOT EXISTS `players` (  `PlayerID` int(4) NOT NULL AUTO_INCREMENT,"
                    + "  `PlayerName` varchar(12) NOT NULL,  PRIMARY KEY (`PlayerID`)) ENGINE=InnoDB  DEFAULT CHARSET=utf8 AUTO_INCREMENT=0 ;";
            tables[7]="CREATE TABLE IF NOT EXISTS `quest` ( `QuestID` int(11) NOT NULL,"
                    + "  `RequirementID` int(11) NOT NULL,  `Type` int(11) NOT NULL,  `Value` int(11) NOT NULL,"
                    + "  UNIQUE KEY `QuestID` (`QuestID`)) ENGINE=InnoDB DEFAULT CHARSET=utf8;";
            tables[8]="CREATE TABLE IF NOT EXISTS `requirement` ( `ReqID` int(11) NOT NULL,  `ReqGroupID` int(11) NOT NULL,"
                    + "  `Type` int(11) NOT NULL,  `Value` int(11) NOT NULL,  `Modifier` int(11) NOT NULL,"
                    + "  UNIQUE KEY `ReqID` (`ReqID`)) ENGINE=InnoDB DEFAULT CHARSET=utf8;";
            tables[9]="CREATE TABLE IF NOT EXISTS `reward` (  `RewardID` int(11) DEFAULT NULL,  `RewardGroupID` int(11) NOT NULL,"
                    + "  `ReqID` int(11) NOT NULL,  `Type` int(11) NOT NULL,  `Value` int(11) NOT NULL,"
                    + "  `Amount` int(11) NOT NULL DEFAULT '0',  `Modifier` int(11) NOT NULL DEFAULT '100',"
                    + "  UNIQUE KEY `RewardID` (`RewardID`)) ENGINE=InnoDB DEFAULT CHARSET=utf8;";
            // The statements run in order, each on its own Statement. An exception stops the loop,
            // keeping the tables already made, and the catch returns false.
            for (int i = 0; i < tables.length; i++) {
                Statement st = conn.createStatement();
                st.executeUpdate(tables[i]);
                st.close();
            }
            conn.close();
            System.out.println("LDAuth: Connection Closed and working Fine");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // conn is still null if DBConn returned null, in which case createStatement threw and
            // this check skips the close.
            if (conn != null) {
                DBClose(conn);
            }
            return false;
        }
    }

 /**
 * Method to check database accessibility and settings.
 *
 * @return true if a connection to the database could be made
 */
public boolean DBcheck() {
        //variablss
        Connection conn = null;
        // The path is relative to the server's working directory.
        String dir = "plugins/LDQuest";
        File Config = new File(dir + File.separator + "LDQuest.dat");
        Properties prop = new Properties();
        // Creates only the last directory level; an existing directory is left as it is.
        new File(dir).mkdir();
        //creates files if neccesary
        if (!Config.exists()) {
            try {
                Config.createNewFile();
                FileOutputStream out = new FileOutputStream(Config);
                prop.put("DatabaseURL", "jdbc:mysql://localhost/");
                prop.put("DatabaseName", "dbname");
                prop.put("Username", "user");
                prop.put("Password", "pass");
                // store writes the comment as a header line followed by the four key=value pairs.
                prop.store(out, "LDAuth \u00a92011 Quest Author");
                out.flush();
                out.close();
            } catch (IOException ex) {}
        }
        //loads settings
        try {
            FileInputStream in = new FileInputStream(Config);
            prop.load(in);
            // A key missing from the file yields null, which the string joins below and in DBConn
            // turn into the text "null".
            url = prop.getProperty("DatabaseURL");
            dbName = prop.getProperty("DatabaseName");
            user = prop.getProperty("Username");
            pass = prop.getProperty("Password");
            in.close();
        } catch (IOException ex) {}
        //tests connection
        try {
            // The connection is opened only as a test and closed at once; true means the stored
            // settings worked at this moment.
            Connection con = DriverManager.getConnection(url + dbName, user, pass);
            con.close();
            return true;
        } catch (SQLException ex) {
            // A failed connection is logged at INFO and reported as false, which makes the caller
            // skip table creation.
            log.log (Level.INFO, "[LDQuest] {0}", (Object) ex);
            return false;
        }
    }


}
