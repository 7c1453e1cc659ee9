package billing;

/**
 * Stand-in for the app store's in-app billing, which can't be had here. It sells the one upgrade
 * (ad-free) and tells whether it is owned. It answers unpaid: only a test's own call to setPaid
 * makes the account pay.
 */
public class Billing {

	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean accountPaid) {
		paid = accountPaid;
	}

	/** Buys the upgrade; true when the purchase went through. */
	public static boolean buyUpgrade() {
		return paid;
	}

	/** Whether the upgrade was bought on this account, for a restore. */
	public static boolean ownsUpgrade() {
		return paid;
	}
}
