package com.evrotia.goscreenlock.theme.elegance.getjar.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Starts the lock-screen plug-in in HostActivity and draws it into target/lockscreen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LockScreenStart {

	@Test
	public void start() throws Exception {
		ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Screenshot.save(host.get().getWindow().getDecorView(), "lockscreen");
		host.pause().stop().destroy();
	}
}
