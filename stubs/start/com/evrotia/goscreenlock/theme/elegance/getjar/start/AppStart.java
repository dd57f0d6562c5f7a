package com.evrotia.goscreenlock.theme.elegance.getjar.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.elegance.getjar.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the launcher does and draws its purchase dialog into target/purchase.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(DialogActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Screenshot.save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "purchase");
	}
}
