/*
 * Keeps one shared instance, created on the first getInstance call and reused on later calls.
 */
package com.milador.ash.database;

public class StatisticsDBHandler {
	private static StatisticsDBHandler instance = null;

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private StatisticsDBHandler() {

	}

	public static StatisticsDBHandler getInstance() {
		if (instance == null) {
			instance = new StatisticsDBHandler();
		}
		return instance;
	}
}
