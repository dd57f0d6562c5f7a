package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrotia.goscreenlock.theme.elegance.getjar.ad.Advertisement;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.BillingHelper;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.InventoryListener;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.PurchaseListener;
import com.getjar.sdk.GetJarClient;
import com.getjar.sdk.Product;
import com.getjar.sdk.RewardsCallback;
import com.getjar.sdk.RewardsPage;
import com.getjar.sdk.RewardsTracker;

import java.util.Collections;

/** The launcher activity: offers GetJar Gold or Google Play to unlock the theme. */
public final class DialogActivity extends Activity {
	static final String EXTRA_RETURN_TO_AD_PAGE = "return_to_ad_page";
	static final String EXTRA_SHOW_AD_DETAIL = "show_ad_detail";
	static final int DIALOG_LOADING = 0;
	static final int DIALOG_REWARDS = 1;
	static final int BASE_PRICE = 100;

	/** GetJar product id: the package name (static for adjustPrice). */
	static String productId;

	Context context;
	long startTime;
	long eventTime;
	boolean closed;
	String productSku;
	Product baseProduct;
	int price;
	PurchaseState purchaseState;
	BillingHelper billingHelper;
	InventoryListener inventoryListener;
	PurchaseListener purchaseListener;
	GetJarClient getJarClient;
	RewardsPage rewardsPage;
	RewardsTracker rewardsTracker;
	RewardsCallback rewardsCallback;
	boolean returnToAdPage;
	boolean showAdDetail;
	Advertisement advertisement;
	boolean advertisementReady;
	private boolean dialogShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Intent intent = getIntent();
		returnToAdPage = intent.getBooleanExtra(EXTRA_RETURN_TO_AD_PAGE, false);
		showAdDetail = intent.getBooleanExtra(EXTRA_SHOW_AD_DETAIL, false);
		productId = getPackageName();
		productSku = productId;
		price = BASE_PRICE;
		baseProduct = createProduct(BASE_PRICE);
		purchaseState = new PurchaseState(this);
		billingHelper = new BillingHelper();
		inventoryListener = new InventoryQueryListener(this);
		purchaseListener = new PurchaseFinishedListener(this);
		getJarClient = new GetJarClient();
		rewardsTracker = new RewardsTracker();
		rewardsCallback = new RewardsCallback() {
			@Override
			public void purchaseFinished(boolean paid) {
				if (closed) {
					return;
				}
				if (paid) {
					unlockPurchasedTheme(DialogActivity.this);
				} else if (!dialogShown) {
					// declined: offer the two ways to pay again
					setDialogShown(true);
					showDialog(DIALOG_REWARDS);
				}
			}
		};
		advertisement = new Advertisement(this);
		advertisement.load(new Runnable() {
			@Override
			public void run() {
				advertisementReady = true;
			}
		});
		setDialogShown(true);
		showDialog(DIALOG_REWARDS);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_LOADING) {
			ProgressDialog loading = new ProgressDialog(this);
			loading.setMessage(getString(R.string.loading));
			loading.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogClickListener(this));
			loading.setOnCancelListener(new DialogCancelListener(this));
			return loading;
		}
		if (id == DIALOG_REWARDS) {
			RewardsDialog dialog = new RewardsDialog(this, this);
			dialog.setContentView(R.layout.rewards_dialog);
			dialog.findViewById(R.id.getjar_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog(DIALOG_REWARDS);
					setDialogShown(false);
					showDialog(DIALOG_LOADING);
					startTime = System.currentTimeMillis();
					getJarClient.ensureUserAuth(new UserAuthListener(DialogActivity.this));
				}
			});
			dialog.findViewById(R.id.google_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					billingHelper.startSetup(new BillingSetupListener(DialogActivity.this));
				}
			});
			return dialog;
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		closed = true;
		super.onDestroy();
	}

	/** Records whether the RewardsDialog (dialog 1) is showing. */
	void setDialogShown(boolean shown) {
		this.dialogShown = shown;
	}

	void hideLoading() {
		removeDialog(DIALOG_LOADING);
	}

	Product createProduct(int paramPrice) {
		return new Product(productId, paramPrice);
	}

	void launchRewardsPage(Product product, RewardsCallback callback) {
		rewardsPage = new RewardsPage(this, callback);
		rewardsTracker.setLoading(true);
		getJarClient.getRecommendedPrices(Collections.singletonList(baseProduct),
				new RecommendedPricesListener2(this, product));
	}

	static void startRewardsFlow(DialogActivity activity) {
		activity.getJarClient.isUnmanagedProductLicensed(productId, new LicenseListener(activity));
	}

	/** Half price when the half-price file for this product is present. */
	static int adjustPrice(int paramPrice) {
		if (DiscountUtils.hasDiscountFile(productId)) {
			return paramPrice / 2;
		}
		return paramPrice;
	}

	static void unlockPurchasedTheme(DialogActivity activity) {
		activity.purchaseState.setPurchased(true);
		activity.purchaseState.save(activity.context);
		activity.purchaseState.notifyChanged();
		activity.finish();
	}
}
