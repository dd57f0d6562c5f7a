/*
 * Checks the bottom panel's music controls. The play/pause icon follows whether the audio manager
 * reports music playing while the screen is resumed. Each of the three control buttons broadcasts
 * a media-button key as a down event and then an up event. icon() identifies the shown drawable by
 * the resource id it was created from.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.theme.elegance.getjar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MusicTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private int icon(BottomDragLayout bottom) {
		return shadowOf(bottom.playPauseButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void buttonsSendMediaKeysAndIconFollowsThePlayer() throws Exception {
		RootView root = Host.start(Host.bundle());
		BottomDragLayout bottom = Host.bottom(root);
		assertEquals(R.drawable.music_play, icon(bottom));
		// With music reported active, the resumed screen switches the icon to pause once 200 ms
		// have passed and the main looper has been idled.
		shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
		root.onResume();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		root.onPause();
		assertEquals(R.drawable.music_pause, icon(bottom));

		// The controls sit in the first child of the bottom panel's fourth child, ordered
		// previous, play/pause, next.
		ViewGroup controls = (ViewGroup) ((ViewGroup) bottom.getChildAt(3)).getChildAt(0);
		for (int i = 0; i < 3; i++) {
			controls.getChildAt(i).performClick();
		}
		// The play/pause click turns the pause icon back to play.
		assertEquals(R.drawable.music_play, icon(bottom));
		List<String> keys = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// Only media-button broadcasts are counted; each press yields a key-down followed by a
			// key-up.
			if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
				KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				keys.add(key.getKeyCode() + (key.getAction() == KeyEvent.ACTION_DOWN ? " down" : " up"));
			}
		}
		int prev = KeyEvent.KEYCODE_MEDIA_PREVIOUS, play = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, next = KeyEvent.KEYCODE_MEDIA_NEXT;
		assertEquals(List.of(prev + " down", prev + " up", play + " down", play + " up", next + " down", next + " up"), keys);
	}
}
