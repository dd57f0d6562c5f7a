/*
 * Receives recommended prices from the rewards SDK and uses them to show the rewards page,
 * ignoring any result that arrives after the activity is closed. It takes the recommended price
 * for baseProduct, or baseProduct's base price when there is none, and adjustPrice turns that into
 * activity.price. A product is then built from that price and set on the page. Finally the page is
 * shown, tracked, and the loading view hidden, in that order.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import com.getjar.sdk.Product;
import com.getjar.sdk.RecommendedPrices;
import com.getjar.sdk.listener.RecommendedPricesListener;

final class RecommendedPricesListener2 implements RecommendedPricesListener {
	final DialogActivity activity;
	private final Product product;

	RecommendedPricesListener2(DialogActivity paramDialogActivity,
			Product paramProduct) {
		this.activity = paramDialogActivity;
		this.product = paramProduct;
	}

	@Override
	public final void recommendedPricesEvent(RecommendedPrices paramRecommendedPrices) {
		if (!this.activity.closed) {
			try {
				this.activity.eventTime = System.currentTimeMillis();
				LogUtils.debug("TEST",
						"获取getjar推荐价格的时间：" + (this.activity.eventTime - this.activity.startTime) + "ms");
				int price;
				// Both checks are needed: the prices object may be null, and a present one may
				// have no entry for baseProduct, which would fail when unboxed into an int.
				if ((paramRecommendedPrices != null) && (paramRecommendedPrices.getRecommendedPrice(this.activity.baseProduct) != null)) {
					price = paramRecommendedPrices.getRecommendedPrice(this.activity.baseProduct);
					LogUtils.debug("TEST",
							"price = " + price + "....recommend." + paramRecommendedPrices.count() + ",basePrice = " + this.activity.baseProduct.getBasePrice());
				} else {
					price = this.activity.baseProduct.getBasePrice();
				}
				this.activity.price = DialogActivity.adjustPrice(price);
				Product localProduct = this.activity.createProduct(this.activity.price);
				this.activity.rewardsPage.setProduct(localProduct);
				this.activity.rewardsTracker.setLoading(false);
				this.activity.rewardsPage.showPage();
				this.activity.rewardsTracker.trackShown(localProduct.getProductId(), this.activity.price);
				LogUtils.debug("TEST", "Rewards page shown");
				this.activity.hideLoading();
			} catch (Exception e) {
				LogUtils.error("TEST", "receiveRecommendedPrice() failed", e);
			}
		}
	}
}
