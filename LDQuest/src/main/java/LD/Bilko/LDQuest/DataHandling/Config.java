package LD.Bilko.LDQuest.DataHandling;

/**
 * Holds shared settings as static fields. SelectItem is compared against the held item's type id.
 */
public class Config {
	/* Lets use this for our configurations. This should help end up with a clean main class.
	 * 
	 */
	public static int SelectItem;

}
