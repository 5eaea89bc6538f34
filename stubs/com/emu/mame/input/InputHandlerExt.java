/*
 * Stand-in for the emulator engine's input handler (the engine is not part of this project):
 * only the two flags that the shop and the stage picker set.
 */
package com.emu.mame.input;

public class InputHandlerExt {
	/** True while the shop is open over the game. */
	public static boolean isopen = false;
	/** True for a while after a stage was picked. */
	public static boolean isSelect = false;
}
