package com.norrevik.jumpleagueplus.antileak;

/**
 * Indicates the state of a task.
 */
public enum Status {

	/**
	 * Indicates that the task completed successfully.
	 */
	SUCCESS,

	/**
	 * Indicates that the task is ready.
	 */
	READY,

	/**
	 * Indicates that the task has failed.
	 */
	FAILED,

	/**
	 * Indicates that the object does not exist.
	 */
	NOT_EXISTENT,

	/**
	 * Indicates that there is no command.
	 */
	NO_COMMAND;

	/**
	 * Returns whether or not this status is {@link #READY}.
	 * 
	 * @return true if this status is {@link #READY}
	 */
	public boolean isReady() {
		// Only READY counts; SUCCESS, FAILED, NOT_EXISTENT and NO_COMMAND all return false.
		return this == READY;
	}

}
