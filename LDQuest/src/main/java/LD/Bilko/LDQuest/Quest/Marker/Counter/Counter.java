/*
 * Groups one list per counter kind; every list starts empty and is package-private, and nothing in
 * this class reads or fills them.
 */
package LD.Bilko.LDQuest.Quest.Marker.Counter;

import java.util.ArrayList;

public class Counter {
	
	ArrayList<PlayerKillCounter> PlayerKillCounters = new ArrayList<PlayerKillCounter>();
	ArrayList<PlayerDamageCounter> PlayerDamageCounters = new ArrayList<PlayerDamageCounter>();
	ArrayList<KillCounter> KillCounters = new ArrayList<KillCounter>();
	ArrayList<DamageCounter> DamageCounters = new ArrayList<DamageCounter>();
	ArrayList<BlockDestroyCounter> BlockDestroyCounters = new ArrayList<BlockDestroyCounter>();
	ArrayList<BlockPlaceCounter> BlockPlaceCounters = new ArrayList<BlockPlaceCounter>();
	/**
	 * This list holds MovementCounter entries despite its Player prefix.
	 */
	ArrayList<MovementCounter> PlayerMovementCounters = new ArrayList<MovementCounter>();	

}
