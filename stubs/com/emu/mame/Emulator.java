/*
 * Stand-in for the emulator engine's native bridge (the engine is not part of this project):
 * it keeps the status that each cheat was last set to.
 */
package com.emu.mame;

import java.util.HashMap;
import java.util.Map;

public class Emulator {
	private static final Map<Integer, Integer> cheats = new HashMap<Integer, Integer>();

	public static synchronized void setCheatStatus(int id, int status) {
		cheats.put(id, status);
	}

	/** 1 for a cheat that is on, 0 for one that is off or never set. */
	public static synchronized int getCheatStatus(int id) {
		Integer status = cheats.get(id);
		return status == null ? 0 : status;
	}
}
