package LD.Bilko.LDQuest.DataHandling;

/**
 * Wall-clock stopwatch in milliseconds. Start must be called before any read.
 */
public class Timer {

	/*
	 * Used For Timers
	 */
	private long startTime;
	private long endTime;
	
	/**
	 * Gets the Time that the object has been operating in milliseconds.
	 * @return long
	 */
	public long getTimeMS(){
		
		// The end time is taken again on every call, so repeated reads keep growing.
		setEnd();
		long time = endTime - startTime;
		return time;
		
	}
	/**
	 * Gets the Time that the object has been operating in seconds.
	 * @return long
	 */
	public long getTimeS(){
		
		long time = getTimeMS();
		// Divides in floating point so that it rounds: 1499 ms gives 1, 1500 ms gives 2.
		time = Math.round(time / 1000.0);	
		return time;
	}
	/**
	 * Starts the timer.
	 */
	public void Start(){
		
			startTime = System.currentTimeMillis();
		
	}
	/**
	 * Used to set the End time of what ever is being timed.
	 */
	private void setEnd(){
		
		/*
		 * if startTime has not been stored then the measured time would be meaningless.
		 * For safe reasons, it will throw an exception.
		 */
		
		if( startTime < 1 ){
			// startTime stays 0 until Start is called, which is what the < 1 test detects.
			throw new UnsupportedOperationException("You cannot use setEnd where there has been no setStart.");
		}
		
			
			endTime = System.currentTimeMillis();
				
	}
	
}
