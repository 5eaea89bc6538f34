/*
 * Stand-in for androidx.core's ContextCompat (androidx is not served on Maven Central): hands the
 * check on to the framework's own Context.checkSelfPermission.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
