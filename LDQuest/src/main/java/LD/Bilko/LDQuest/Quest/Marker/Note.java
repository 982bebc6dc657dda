/*
 * Stores a note's text lines with an ID and a probability; the default array holds four lines,
 * which setNote fills by index.
 */
package LD.Bilko.LDQuest.Quest.Marker;

public class Note {
	private int NoteID;
	private String[] Note = new String[4];
	private int Probability;
	
	public Note(){
	}
	
	public Note(String[] notes, int probability){
		Note = notes;
		Probability = probability;
	}
	
	public int getNoteID(){
		return NoteID;
	}
	public String[] getNote(){
		return Note;
	}
	public int getProbability(){
		return Probability;
	}
	public void setNoteID(int NoteID){
		this.NoteID = NoteID;
	}
	/**
	 * Writes into the array last stored by the constructor or setNotes, so the valid index range
	 * follows that array's length.
	 */
	public void setNote(String Note1, int index){
		Note[index] = Note1;
	}
	public void setNotes(String[] Notes){
		Note = Notes;
	}
	public void setProbability(int Probability){
		this.Probability = Probability;
	}
}
