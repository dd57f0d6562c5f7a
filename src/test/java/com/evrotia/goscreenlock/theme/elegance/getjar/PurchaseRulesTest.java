package com.evrotia.goscreenlock.theme.elegance.getjar;

import static com.evrotia.goscreenlock.theme.elegance.getjar.DialogActivityTest.assertUnlocked;
import static com.evrotia.goscreenlock.theme.elegance.getjar.DialogActivityTest.pressBack;
import static com.evrotia.goscreenlock.theme.elegance.getjar.DialogActivityTest.savedPurchased;
import static com.evrotia.goscreenlock.theme.elegance.getjar.DialogActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegance.getjar.billing.BillingResult;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.Inventory;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

	@Test
	public void licensedUnlocksNotLicensedOpensRewardsPage() {
		DialogActivity refused = start(false, false);
		new LicenseListener(refused).isUnmanagedProductLicensedEvent(DialogActivity.productId, false);
		assertEquals("80 Gold", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(savedPurchased());

		DialogActivity licensed = start(false, false);
		new LicenseListener(licensed).isUnmanagedProductLicensedEvent(DialogActivity.productId, true);
		assertUnlocked(licensed);
	}

	@Test
	public void ownedUnlocksNotOwnedAnswersUnpaid() {
		DialogActivity notOwned = start(false, false);
		new InventoryQueryListener(notOwned).onInventoryQueried(new BillingResult(true), new Inventory());
		assertFalse(savedPurchased());
		assertFalse(notOwned.isFinishing());

		DialogActivity owned = start(false, false);
		new InventoryQueryListener(owned).onInventoryQueried(new BillingResult(true),
				new Inventory(new Purchase(owned.productSku)));
		assertUnlocked(owned);
	}

	@Test
	public void failedPurchaseOrOtherSkuDoesNotUnlock() {
		DialogActivity activity = start(false, false);
		new PurchaseFinishedListener(activity).onPurchaseFinished(new BillingResult(false), null);
		new PurchaseFinishedListener(activity).onPurchaseFinished(new BillingResult(true), new Purchase("other.sku"));
		assertFalse(savedPurchased());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void discountFileHalvesPrice() {
		start(false, false);
		assertEquals(100, DialogActivity.adjustPrice(100));

		File dir = new File(Environment.getExternalStorageDirectory(), "GO_THEME_DISCOUNT");
		dir.mkdirs();
		assertTrue(new File(dir, "com_evrotia_goscreenlock_theme_elegance_getjar_half").mkdir());
		assertEquals(50, DialogActivity.adjustPrice(100));
	}

	@Test
	public void backShowsAdWithToastWhenReady() {
		DialogActivity activity = start(false, false);
		pressBack(ShadowDialog.getLatestDialog());

		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ViewGroup content = ad.findViewById(android.R.id.content);
		assertEquals("Ad", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals("Lock Screen Theme is waiting for you after this ad", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backFinishesWhenNoAdIsReady() {
		DialogActivity activity = start(false, false);
		activity.advertisementReady = false;
		pressBack(ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
