/*
 * Holds a reward that can be granted to a quester, with nested sub-rewards and a list of
 * requirements that gate it. areRequirementsMet checks every requirement; giveRewards then applies
 * this reward's logic (AND, OR or COUNT) to this reward followed by each direct sub-reward in list
 * order. Each grant goes through giveReward, which rolls a percent chance from the modifier and
 * then puts items into the player's inventory or pays money through iConomy, sending a chat
 * message. giveRewards does not call areRequirementsMet, so callers check requirements themselves.
 */
package LD.Bilko.LDQuest.Quest.Marker;

import LD.Bilko.LDQuest.Messaging;
import LD.Bilko.LDQuest.Quester.Quester;

import com.iConomy.iConomy;
import com.iConomy.system.Account;
import com.iConomy.system.Holdings;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Reward {
    private int RewardID;
    private int RewardGroupID;
    private int Value;
    private int Amount;
    /**
     * Percent chance for the roulette roll; the constructor sets 100, which always passes.
     */
    private int Modifier;
    /**
     * Number of successful grants after which COUNT logic stops trying further sub-rewards.
     */
    private int Count;
    private String SValue;
    /**
     * Passed to giveMoney as the economy name; nothing in this class assigns it.
     */
    private String SValueIdentifier;
    private Type rewardType;
    /**
     * Set to AND by the constructor through setLogic(null).
     */
    private Logic logicType;
    
        
    private static enum Type {
	ITEM,
	MONEY,
	TELEPORT,
	PERMISSION,
	WGREGION,
	NULL
    }
    
    private static enum Logic {
        AND,
        OR,
        COUNT
    }
    
    private ArrayList<Requirement> Requirements = new ArrayList<Requirement>();
    /**
     * Sub-rewards are granted only through giveReward, so their own sub-rewards and logic are
     * never consulted.
     */
    private ArrayList<Reward> Rewards = new ArrayList<Reward>();

    
    public Reward() {
	this.Modifier = 100;
	setLogic(null);
    }
    
    public int getRewardID() {
	return this.RewardID;
    }
    
    public int getRewardGroupID() {
	return this.RewardGroupID;
    }
    
    public Type getType() {
	return this.rewardType;
    }
    
    public int getValue() {
	return this.Value;
    }
    
    public String getSValue() {
	return this.SValue;
    }
    
    public String getSValueIdentifier() {
	return this.SValueIdentifier;
    }
    
    public int getAmount() {
	return this.Amount;
    }
    
    public int getModifier() {
	return this.Modifier;
    }
    
    public int getCount() {
	return this.Count;
    }
    
    public ArrayList<Requirement> getRequirements() {
	return this.Requirements;
    }
    
    public ArrayList<Reward> getRewards() {
	return this.Rewards;
    }
    
    public void setRewardID(int RewardID) {
	this.RewardID = RewardID;
    }
    
    public void setRewardGroupID(int RewardGroupID) {
	this.RewardGroupID = RewardGroupID;
    }
 
    public void setType(Type Type) {
	this.rewardType = Type;
    }
    
    /**
     * Matches ignoring case; null or an unknown name gives NULL, which giveReward never grants.
     */
    public void setType(String type) {
	if(type != null) { 
	    if(type.equalsIgnoreCase("ITEM")) {
		this.rewardType = Type.ITEM;
		return;
	    } else if (type.equalsIgnoreCase("MONEY")) {
		this.rewardType = Type.MONEY;
		return;
	    } else if (type.equalsIgnoreCase("TELEPORT")) {
		this.rewardType = Type.TELEPORT;
		return;
	    } else if (type.equalsIgnoreCase("PERMISSION")) {
		this.rewardType = Type.PERMISSION;
		return;
	    } else if (type.equalsIgnoreCase("WGREGION")) {
		this.rewardType = Type.WGREGION;
		return;
	    }
	}
        this.rewardType = Type.NULL;
    }
    
    public void setSValue(String sValue) {
	this.SValue = sValue;
    }
    
    /**
     * Null or an unrecognised name falls back to AND.
     */
    public void setLogic(String logic) {
	if(logic != null) {
	    if (logic.equalsIgnoreCase("AND")) {
		this.logicType = Logic.AND;
		return;
	    } else if (logic.equalsIgnoreCase("OR")) {
		this.logicType = Logic.OR;
		return;
	    } else if (logic.equalsIgnoreCase("COUNT")) {
		this.logicType = Logic.COUNT;
		return;
	    }
	}
	this.logicType = Logic.AND;
    }
    
    public void setValue(int Value) {
	this.Value = Value;
    }
    
    public void setCount(int Count) {
	this.Count = Count;
    }
    
    public void setAmount(int Amount) {
	this.Amount = Amount;
    }
    
    public void setModifier(int Modifier) {
	this.Modifier = Modifier;
    }
    
    public void setRewards(ArrayList<Reward> rewards) {
	this.Rewards = rewards;
    }
    
    public void setRequirements(ArrayList<Requirement> requirements) {
	this.Requirements = requirements;
    }
    
    public void addRequirement(Requirement requirement) {
	this.Requirements.add(requirement);
    }
    
    public void clearRequirements() {
	this.Requirements.clear();
    }
   
    /**
     * Every requirement must be met; an empty list gives true.
     */
    public boolean areRequirementsMet(Quester quester) {
	ArrayList<Requirement> requirements = this.getRequirements();
	for(int i = 0; i < requirements.size(); i++) {
	    Requirement requirement = requirements.get(i);
	    if(!requirement.isMet(quester)) {
		return false;
	    }
	}
	return true;
    }
   
    // Rolls 0-99 and succeeds when the roll is within the given probability
    private boolean roulette(int probability) {
	Random rand = new Random();
	int roll = rand.nextInt(100);
	// A probability of 50 passes rolls 0 through 49, which is 50 of 100. A probability of 100 or
	// more always passes, and 0 never does.
	if(roll < probability) {
	    return true;
	} else {
	    return false;
	}
    }
    
    public void giveRewards(Quester quester) {
	giveRewards(quester, this);
	return;
    }
    
    private void giveRewards(Quester quester, Reward reward) {
	// Switches on this object's logic; reward is always this object here.
	switch (logicType) {
	    case AND:
		rewardAND(quester, reward);
		break;
	    case OR:
		rewardOR(quester, reward);
		break;
	    case COUNT:
		rewardCOUNT(quester, reward);
		break;
	    default:
		rewardAND(quester, reward);
		break;
	}
	return;
    }
        
    /**
     * Every reward is attempted with its own roll, and a failed roll does not stop the rest.
     */
    private void rewardAND(Quester quester, Reward reward) {
	giveReward(quester, reward);
	ArrayList<Reward> subRewards = reward.getRewards();
	for(int i = 0; i < subRewards.size(); i++) {
	    Reward subReward = subRewards.get(i);
	    giveReward(quester, subReward);
	}
	return;
    }
    
    /**
     * Stops at the first successful grant. For example, if this reward has modifier 30 and its
     * roll fails, a first sub-reward with modifier 100 is given and the rest are skipped.
     */
    private void rewardOR(Quester quester, Reward reward) {
	if(giveReward(quester, reward)) {
	    return;
	}
	ArrayList<Reward> subRewards = reward.getRewards();
	for(int i = 0; i < subRewards.size(); i++) {
	    Reward subReward = subRewards.get(i);
	    if(giveReward(quester, subReward)) {
		return;
	    }
	}
	return;
    } 
    
    /**
     * This reward is always attempted, even with a limit of 0; the limit is checked before each
     * sub-reward. With a limit of 2, if this reward succeeds (1), the first sub fails and the
     * second succeeds (2), the third is never tried.
     */
    private void rewardCOUNT(Quester quester, Reward reward) {
	final int limit = reward.getCount();
	int count = 0;
	if(giveReward(quester, reward)) {
	    count++;
	}
	ArrayList<Reward> subRewards = reward.getRewards();
	for(int i = 0; i < subRewards.size(); i++) {
	    if(count >= limit) {
		return;
	    }
	    Reward subReward = subRewards.get(i);
	    if(giveReward(quester, subReward)) {
		count++;
	    }
	}
	return;
    }
    
    /**
     * One roll per reward. Types other than ITEM and MONEY return false without rolling, so under
     * OR and COUNT they count as not given.
     */
    private boolean giveReward(Quester quester, Reward reward) {
	int probability = reward.getModifier();
	switch (reward.getType()) {
	    case ITEM:
		if(!roulette(probability)) {
		    return false;
		}
		int ItemID = reward.getValue();
		int Amount = reward.getAmount();
		giveItem(quester, ItemID, Amount);
		return true;
	    case MONEY:
		if(!roulette(probability)) {
		    return false;
		}
		Amount = reward.getAmount();
		String plugin = reward.getSValueIdentifier();
		giveMoney(quester, Amount, plugin);
		return true;
	    default:
		return false;
	}
    }
    
    /**
     * Any identifier, matched or not, is paid through iConomy.
     */
    private void giveMoney(Quester quester, int Amount, String plugin) {
	if("iConomy".equalsIgnoreCase(plugin)) {
	    giveIConomy(quester, Amount);
	    return;
	}
	giveIConomy(quester, Amount);
    return;
    }
    /**
     * When iConomy is not enabled nothing is paid and no message is sent, yet giveReward has
     * already reported the grant as successful.
     */
    private void giveIConomy(Quester quester, int Amount) {
	Player player = quester.getPlayer();
	PluginManager pm = Bukkit.getServer().getPluginManager();
	if (pm.isPluginEnabled("iConomy")) {
	    Messaging msg = new Messaging();
	    Account account = iConomy.getAccount(player.getName());
	    Holdings holdings = account.getHoldings();
	    holdings.add(Amount);
	    msg.msg(quester, ChatColor.GRAY + "- You have recieved: " + iConomy.format(Amount));
	    return;
	}
    }
    
  /**
   * The stack is built from a numeric item id, and the message names it by its material's enum
   * name.
   */
  private void giveItem(Quester quester, int ItemID, int Amount) {
        Messaging msg = new Messaging();
        Player player = quester.getPlayer();
        ItemStack is = new ItemStack(ItemID, Amount);
        Inventory inv = player.getInventory();
        inv.addItem(is);
        String itemName = is.getType().name();
        msg.msg(quester, ChatColor.GRAY + "- You have recieved: " + Amount + " " + itemName);
        return;
    }
    
}
