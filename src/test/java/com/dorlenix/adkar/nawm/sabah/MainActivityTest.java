/*
 * Checks under Robolectric that the launcher named by the package's launch intent lists heading
 * entries 0 to 3 in order. It then checks that tapping row 2 starts SongPoemActivity with the int
 * extra "position" set to 2, and that this activity, once built from that same intent, shows
 * heading[2] as its title.
 */
package com.dorlenix.adkar.nawm.sabah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherListsTheFourTitlesAndOpensTheTappedOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is read from the manifest's launch intent, and asSubclass throws if the
		// launcher is not a MainActivity or one of its subclasses.
		Class<? extends MainActivity> launcherClass =
				Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
		MainActivity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();
		ListAdapter titles = launcher.getListView().getAdapter();
		assertEquals(4, titles.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(SongPoemActivity.heading[i], titles.getItem(i));
		}

		// Row 2 is the third title; its index reaches the new intent unchanged as the "position"
		// extra.
		shadowOf(launcher.getListView()).performItemClick(2);

		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SongPoemActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("position", -1));
		// The provider gives any data source 1000 ms of length and no preparation delay, so the
		// player SongPoemActivity sets up has media info without each source being registered.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SongPoemActivity opened = Robolectric.buildActivity(SongPoemActivity.class, started).setup().get();
		assertEquals(SongPoemActivity.heading[2], opened.title.getText().toString());
	}
}
