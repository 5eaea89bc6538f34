/*
 * Stand-in for the operator's billing service (an outside service that is not part of this
 * project). It answers unpaid; only a test's own call to payForTest makes it answer paid.
 */
package standin;

public class Billing {
	private static boolean pays = false;

	/** Bills the item and answers whether it was paid. */
	public static synchronized boolean pay(String item) {
		System.out.println("billing item " + item + (pays ? ": paid" : ": unpaid"));
		return pays;
	}

	public static synchronized void payForTest(boolean paid) {
		pays = paid;
	}
}
