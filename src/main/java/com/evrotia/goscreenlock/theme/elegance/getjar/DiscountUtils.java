/*
 * Static helpers that look for a half-price marker file for a product in a GO_THEME_DISCOUNT
 * folder on external storage, and that check whether a package is installed. The marker name is
 * the product id with its dots turned into underscores, lowercased, with "_half" appended.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public final class DiscountUtils {
	
	public static boolean hasDiscountFile(String productId){
		boolean result = false;
		try {
			String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
			// For example, "Com.Example.Theme" becomes "com_example_theme_half". The regex "\\."
			// matches only a literal dot. A null productId throws here, is caught, and gives
			// false.
			String theme = productId.replaceAll("\\.", "_").toLowerCase() + "_half";
			File file = new File(sdcard + "/GO_THEME_DISCOUNT/"+theme);
			if (file.exists()) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String getDiscountFileName(String productId) {
		String fileName = null;
		try {
			String sdcard = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// Uses the same naming rule as hasDiscountFile. Null is returned when the file is
			// absent or when any step throws.
			fileName = productId.replaceAll("\\.", "_").toLowerCase() + "_half";
			File file = new File(sdcard + "/GO_THEME_DISCOUNT/" + fileName);
			if (file.exists()) {
				Log.d("hlaf_price", fileName);
				return fileName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	public static boolean isPackageInstalled(Context context,String packageName) {
		boolean result = false;
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			// GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
			// data. Only NameNotFoundException leads to false.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}
}
