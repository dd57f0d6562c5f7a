// Stand-in for the ad network's full-screen ad: it loads at once and shows a plain
// placeholder dialog with the word "Ad"; nothing is fetched.
package com.evrotia.goscreenlock.theme.elegance.getjar.ad;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class Advertisement {
	private final Context context;

	public Advertisement(Context context) {
		this.context = context;
	}

	public void load(Runnable onLoaded) {
		onLoaded.run();
	}

	public void show() {
		TextView text = new TextView(context);
		text.setText("Ad");
		Dialog dialog = new Dialog(context);
		dialog.setContentView(text);
		dialog.show();
	}
}
