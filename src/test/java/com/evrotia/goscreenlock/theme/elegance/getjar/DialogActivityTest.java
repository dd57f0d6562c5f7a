package com.evrotia.goscreenlock.theme.elegance.getjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.evrotia.goscreenlock.theme.elegance.getjar.billing.BillingHelper;
import com.getjar.sdk.RewardsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

	static DialogActivity start(boolean returnToAdPage, boolean showAdDetail) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
				.putExtra(DialogActivity.EXTRA_RETURN_TO_AD_PAGE, returnToAdPage)
				.putExtra(DialogActivity.EXTRA_SHOW_AD_DETAIL, showAdDetail);
		return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
	}

	static void click(int buttonId) {
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pressBack(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void pay(AlertDialog page) {
		page.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean savedPurchased() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(PurchaseState.PREFS, Context.MODE_PRIVATE)
				.getBoolean(PurchaseState.KEY_PURCHASED, false);
	}

	/** The theme is unlocked: saved as purchased, the host told, the activity finishing. */
	static void assertUnlocked(DialogActivity activity) {
		assertTrue(savedPurchased());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(PurchaseState.ACTION_CHANGED, last.getAction());
		assertTrue(last.getBooleanExtra(PurchaseState.EXTRA_PURCHASED, false));
		assertTrue(activity.isFinishing());
	}

	@After
	public void resetSwitches() {
		RewardsPage.setPaidForTest(false);
		BillingHelper.setPaidForTest(false);
	}

	@Test
	public void goldFlowShowsRecommendedPriceAndUnlocksWhenPaid() {
		DialogActivity activity = start(false, false);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RewardsDialog);

		click(R.id.getjar_btn);
		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(page.isShowing());
		assertEquals("80 Gold", shadowOf(page).getMessage().toString()); // 80 % of 100

		pay(page); // unpaid: the two ways to pay are offered again
		assertTrue(ShadowDialog.getLatestDialog() instanceof RewardsDialog);
		assertFalse(savedPurchased());

		click(R.id.getjar_btn);
		RewardsPage.setPaidForTest(true);
		pay(ShadowAlertDialog.getLatestAlertDialog());
		assertUnlocked(activity);
	}

	@Test
	public void googlePlayFlowAnswersUnpaidThenUnlocksWhenPaid() {
		DialogActivity activity = start(false, false);

		click(R.id.google_btn);
		assertFalse(savedPurchased());
		assertFalse(activity.isFinishing());

		BillingHelper.setPaidForTest(true);
		click(R.id.google_btn);
		assertUnlocked(activity);
	}

	@Test
	public void backFromAdPageLaunchGoesToHostAdPage() {
		DialogActivity activity = start(true, true);
		Dialog dialog = ShadowDialog.getLatestDialog();

		pressBack(dialog);
		assertEquals("action_show_ad_detail", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}
}
