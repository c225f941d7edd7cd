// Stand-in for the credits server that the files list's credits dialog asks. The server can't be
// had here: it answers unpaid. Nothing is sent anywhere.
package com.credits.server;

public final class CreditServer {
	private static boolean paid = false;

	private CreditServer() {
	}

	/** The user's credit state as the server reports it. */
	public static String checkCredits(String user) {
		return paid ? "paid" : "unpaid";
	}

	/** Asks to buy credits for the user; true only when the purchase is paid. */
	public static boolean buyCredits(String user) {
		return paid;
	}
}
