/*
 * Describes a condition a player must satisfy: MONEY checks and deducts an iConomy balance, ITEM
 * checks and removes inventory items, and other types always pass and do nothing. An objective may
 * carry sub-objectives, and isMet and complete recurse into them only after the objective's own
 * money or item step. Value holds the amount and Modifier the item ID.
 */
package LD.Bilko.LDQuest.Quest.Marker;

import LD.Bilko.LDQuest.Quester.Quester;

import com.iConomy.iConomy;
import com.iConomy.system.Account;
import com.iConomy.system.Holdings;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;

public class Objective {
	private int ObjectiveID;
	private Type type;
	private enum Type {
		MONEY,
		ITEM,
		KILL, NULL
	}
	private int Value;
	private int Modifier;
	private ArrayList<Objective> Objectives = new ArrayList<Objective>();
	
	public Objective(){
		
	}
	
	public int getObjectiveID(){
		return ObjectiveID;
	}
	private Type getType(){
		return type;
	}
	public int getValue(){
		return Value;
	}
	public int getModifier(){
		return Modifier;
	}
	private ArrayList<Objective> getObjectives(){
		return Objectives;
	}
	public void setObjectiveID(int ObjectiveID){
		this.ObjectiveID = ObjectiveID;
	}
	public void setType(Type Type){
		type = Type;
	}
	/**
	 * "MONEY" gives MONEY, "ITEM" gives ITEM, and anything else, including null, gives NULL.
	 */
	public void setType(String type){
		if(type != null){
			if(type.equalsIgnoreCase("MONEY")){
				this.type = Type.MONEY;
				return;
			}else if(type.equalsIgnoreCase("ITEM")){
				this.type = Type.ITEM;
				return;
			}
		}
		this.type = Type.NULL;
	}
	public void setValue(int Value){
		this.Value = Value;
	}
	public void setModifier(int Modifier){
		this.Modifier = Modifier;
	}
	public void setObjectives(ArrayList<Objective> objectives){
		Objectives = objectives;
	}

	public boolean isMet(Quester quester) {
		if(isMet(quester, this)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * The type must be set first, since switching on a null enum throws NullPointerException; KILL
	 * and NULL fall to the default branch and return true without checking sub-objectives.
	 */
	private boolean isMet(Quester quester, Objective objective){
		if(objective == null){
			return true;
		}
		Type type = getType();
		int Amount;
		int itemID;
		switch(type){
			// With Value 50, a balance of 50 or more passes only if every sub-objective also
			// passes, while a balance of 49 fails without checking them.
			case MONEY:
				Amount = getValue();
				if(checkMoney(quester, Amount)){
					if(checkSubObjectives(quester, objective)){
						return true;
					}
				}
				return false;
			case ITEM:
				Amount = getValue();
				itemID = getModifier();
				if(checkItem(quester, itemID, Amount)){
					if(checkSubObjectives(quester, objective)){
						return true;
					}
				}
				return false;
			default:
				break;
		}
		return true;
	}
	
	/**
	 * Asks iConomy for the account under the player's name and compares its holdings with Amount.
	 */
	private boolean checkMoney(Quester quester, int Amount) {
		Player player = quester.getPlayer();
		Account account = iConomy.getAccount(player.getName());
		if(account.getHoldings().hasEnough(Amount)){
			return true;
		}else{
			return false;
		}
	}
	private boolean checkItem(Quester quester, int ItemID, int Amount){
		Player player = quester.getPlayer();
		PlayerInventory inv = player.getInventory();
		// The check counts the item ID in Modifier over all stacks, against the amount in Value.
		if(inv.contains(ItemID, Amount)){
			return true;
		}else{
			return false;
		}
	}
	

	/**
	 * Each child is checked through its own public isMet, so nesting recurses to any depth, and an
	 * empty list passes.
	 */
	private boolean checkSubObjectives(Quester quester, Objective objective) {
		ArrayList<Objective> list = objective.getObjectives();
		for(int i = 0; i < list.size(); i++){
			objective = list.get(i);
			if(!objective.isMet(quester)){
				return false;
			}
		}
		return true;
	}

	public void complete(Quester quester) {
		complete(quester, this);
	}
	
	/**
	 * Deducts first, then completes sub-objectives; KILL and NULL return at once, so their
	 * children are never completed.
	 */
	private void complete(Quester quester, Objective objective){
		if(objective == null){
			return;
		}
		Type type = getType();
		int Amount;
		int itemID;
		switch(type){
			case MONEY:
				Amount = getValue();
				takeMoney(quester, Amount);
				completeSubObjective(quester, objective);
				return;
			case ITEM:
				Amount = getValue();
				itemID = getModifier();
				takeItem(quester, itemID, Amount);
				completeSubObjective(quester, objective);
				return;
			default:
				return;
		}
	}

	/**
	 * Always returns true; children are completed in list order with no check of whether each is
	 * met.
	 */
	private boolean completeSubObjective(Quester quester, Objective objective) {
		ArrayList<Objective> list = objective.getObjectives();
		for(int i = 0; i < list.size(); i++){
			objective = list.get(i);
			objective.complete(quester);
		}
		return true;
	}
	/**
	 * Subtracts only while the iConomy plugin is enabled and otherwise does nothing.
	 */
	private void takeMoney(Quester quester, int Amount){
		Player player = quester.getPlayer();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		if(pm.isPluginEnabled("iConomy")){
			Account account = iConomy.getAccount(player.getName());
			Holdings holdings = account.getHoldings();
			holdings.subtract(Amount);
		}else{
			return;
		}		
		
	}
	/**
	 * Builds one stack from the item ID and amount and asks the inventory to remove it, so ID 3
	 * with amount 10 removes up to 10 of that item across whichever stacks hold it.
	 */
	private void takeItem(Quester quester, int itemID, int Amount) {
		Player player = quester.getPlayer();
		PlayerInventory inv = player.getInventory();
		ItemStack is = new ItemStack(itemID, Amount);
		inv.removeItem(is);		
	}
}
