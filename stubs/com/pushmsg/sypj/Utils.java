/*
 * Stand-in for the push-message service (an outside service that is not part of this project):
 * initTui starts it, which here only says so.
 */
package com.pushmsg.sypj;

import android.content.Context;

public class Utils {
	private static Utils instance;
	private final Context context;

	private Utils(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized Utils getInstance(Context context) {
		if (instance == null) {
			instance = new Utils(context);
		}
		return instance;
	}

	public void initTui() {
		System.out.println("push service started for " + context.getPackageName());
	}
}
