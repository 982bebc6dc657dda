/*
 * Empty class with no members; Counter lists it and Quester keys counts by it.
 */
package LD.Bilko.LDQuest.Quest.Marker.Counter;

public class MovementCounter {

}
