// Stand-in for the GetJar SDK's rewards page: a plain dialog showing the price in Gold with a
// "Pay" button. Paying answers unpaid to the callback unless a test has called setPaidForTest(true).
package com.getjar.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class RewardsPage {
	private static boolean paidForTest;
	private final Context context;
	private final RewardsCallback callback;
	private Product product;

	public RewardsPage(Context context, RewardsCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/** Test-only switch: makes the next Gold payments answer paid. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void showPage() {
		new AlertDialog.Builder(context)
				.setMessage(product.getBasePrice() + " Gold")
				.setPositiveButton("Pay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.purchaseFinished(paidForTest);
					}
				})
				.show();
	}
}
