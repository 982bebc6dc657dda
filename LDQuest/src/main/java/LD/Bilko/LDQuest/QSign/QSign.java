/*
 * Wraps a Bukkit block and, when it is a sign, reads its lines and location once at construction.
 * isQSign then tests whether the first line marks a quest sign.
 */
package LD.Bilko.LDQuest.QSign;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class QSign {
	
	private Block Block;
	private Sign Sign;
	private String[] Lines;
	private Location Location;
	
	public QSign(){
		
	}
	
	/**
	 * Sign, Lines and Location stay null unless the block's type is one of the sign materials, so
	 * getLine and getLocation on other blocks return or dereference null.
	 */
	public QSign(Block block){
		Block = block;
		if(isSign()){
			Sign = toSign();
			Lines = setLines();
			Location = Block.getLocation();
		}
	}
	
	public String[] getLines(){
		return Lines;
	}
	public String getLine(int i){
		return Lines[i];
	}
	public Location getLocation(){
		return Location;
	}

	private Block getBlock(){
		return Block;
	}
	private Sign getSign(){
		return Sign;
	}
	private String[] setLines(){
		return getSign().getLines();
	}
	
	private Sign toSign() {
		Block block = getBlock();
		BlockState blockstate = block.getState();
		Sign sign = (Sign) blockstate;
		return sign;
	}
	/**
	 * True only for a sign whose stored first line equals "#Quest#" ignoring case; isSign runs
	 * first because Lines is null for non-sign blocks.
	 */
	public boolean isQSign(){
		String[] lines;
		if(isSign()){
			lines = Lines;
			if(lines[0].equalsIgnoreCase("#Quest#")){
				return true;
			}
		}
		return false;
	}
	private boolean isSign() {
		Block block = getBlock();
		BlockState blockstate = block.getState();
		Material Type = blockstate.getType();
		if(Type == Material.WALL_SIGN || Type == Material.SIGN || Type == Material.SIGN_POST){
			return true;
		}else{
			return false;
		}
	}
}
