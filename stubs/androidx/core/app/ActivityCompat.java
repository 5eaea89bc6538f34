/*
 * Stand-in for androidx.core's ActivityCompat (androidx is not served on Maven Central): hands the
 * request on to the framework's own Activity.requestPermissions.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
