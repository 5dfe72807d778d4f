/*
 * Drives SongPoemActivity under Robolectric with a shadowed MediaPlayer. Each test opens it with a
 * "position" extra, then taps play, advances the main looper's clock with idle, and reads the seek
 * bar, time labels, button drawable or player state. The @Before registers a length for each of
 * the four playlist sources and captures each player and its shadow as they are created, so tests
 * can inspect them after setup. Ads are checked only through InterstitialAd, whose show() on a
 * loaded ad clears it and calls the listener's onAdClosed at once.
 */
package com.dorlenix.adkar.nawm.sabah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdListener;
import com.nourdev.almuslim.ad3iya.rokia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SongPoemActivityTest {

	/** Lengths of the four recordings in ms, as the host reports them. */
	private static final int[] LENGTHS = {95000, 125400, 61000, 30000};

	/**
	 * Both fields hold the most recently created player, so they are only set once open has run.
	 */
	private MediaPlayer player;
	private ShadowMediaPlayer shadowPlayer;

	@Before
	public void registerRecordings() {
		ShadowChoreographer.setPaused(true);
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		for (int i = 0; i < 4; i++) {
			// ShadowMediaPlayer needs media info for a data source before it can prepare it; the
			// key is the android.resource URI of each playlist resource, with LENGTHS[i] as the
			// duration and 0 as the preparation delay.
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://" + packageName + "/" + SongPoemActivity.playlist[i]),
					new MediaInfo(LENGTHS[i], 0));
		}
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
			player = mp;
			shadowPlayer = shadow;
		});
	}

	/**
	 * setup carries the activity through create, start and resume, so the player exists and the
	 * views are laid out when this returns.
	 */
	private ActivityController<SongPoemActivity> open(Intent intent) {
		return Robolectric.buildActivity(SongPoemActivity.class, intent).setup();
	}

	private SongPoemActivity open(int position) {
		return open(new Intent().putExtra("position", position)).get();
	}

	/**
	 * Runs every main-looper task that falls due within the given time, such as the posted
	 * progress updates, while advancing the shadow clock by that amount.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	private static int imageOf(SongPoemActivity a) {
		// Reports which drawable resource the play button was last given, so play_btn and
		// pause_btn can be told apart.
		return shadowOf(a.play.getDrawable()).getCreatedFromResId();
	}

	private void touchSeekBar(SongPoemActivity a) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (0, 0) is enough: the seek to the seek bar's current progress is
		// expected on this touch alone.
		a.seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void opensTheRecordingAtPositionWithoutPlaying() {
		// The unrelated "other" extra shows that only "position" selects the recording.
		SongPoemActivity a = open(new Intent().putExtra("position", 1).putExtra("other", "x")).get();

		assertEquals(SongPoemActivity.heading[1], a.title.getText().toString());
		// Html.fromHtml folds the text's runs of spaces.
		assertEquals(SongPoemActivity.lyrics[1].trim().replaceAll("\\s+", " "), a.song.getText().toString().trim());
		// Position 1 maps to the raw resource b.
		assertEquals(R.raw.b, shadowPlayer.getSourceResId());
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_btn, imageOf(a));
	}

	@Test
	public void extrasWithoutPositionOpenTheFirstRecording() {
		// Extras are present but lack "position", so index 0 and resource a are used.
		SongPoemActivity a = open(new Intent().putExtra("other", 3)).get();

		assertEquals(SongPoemActivity.heading[0], a.title.getText().toString());
		assertEquals(R.raw.a, shadowPlayer.getSourceResId());
	}

	@Test
	public void tapPlaysThenPausesWithBlinkingTimer() {
		SongPoemActivity a = open(1);

		a.play.performClick();
		assertTrue(player.isPlaying());
		// 125400 ms is 125 whole seconds, shown as minutes and seconds "02.05" with the 400 ms
		// dropped; the seek bar's max is the full length in ms.
		assertEquals("02.05", a.endtime.getText().toString());
		assertEquals(125400, a.seekbar.getMax());
		assertEquals(R.drawable.pause_btn, imageOf(a));
		assertNull(a.starttime.getAnimation());

		a.play.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_btn, imageOf(a));
		Animation blink = a.starttime.getAnimation();
		assertNotNull(blink);
		assertEquals(Animation.INFINITE, blink.getRepeatCount());

		a.play.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause_btn, imageOf(a));
		assertNull(a.starttime.getAnimation());
	}

	@Test
	public void progressFollowsPlaybackAndStopsOnPause() {
		SongPoemActivity a = open(0);
		a.play.performClick();

		// After 61000 ms of looper time the player's position is 61000, so progress is 61000 and
		// the label reads "01.01".
		idle(61000);
		assertEquals(61000, a.seekbar.getProgress());
		assertEquals("01.01", a.starttime.getText().toString());

		a.play.performClick();
		// A further second after pausing must move neither the player nor the UI, and an idle
		// looper shows that no progress update remains queued.
		idle(1000);
		assertEquals(61000, player.getCurrentPosition());
		assertEquals(61000, a.seekbar.getProgress());
		assertEquals("01.01", a.starttime.getText().toString());
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void touchSeeksOnlyWhilePlaying() {
		SongPoemActivity a = open(0);
		a.play.performClick();
		// setProgress alone does not seek; the touch does, and while paused a touch leaves the
		// pending seek at the earlier 40000.
		a.seekbar.setProgress(40000);
		touchSeekBar(a);
		assertEquals(40000, shadowPlayer.getPendingSeek());

		a.play.performClick();
		a.seekbar.setProgress(70000);
		touchSeekBar(a);
		assertEquals(40000, shadowPlayer.getPendingSeek());
	}

	@Test
	public void bufferingSetsSecondaryProgress() {
		SongPoemActivity a = open(0);
		// The listener the activity registered is read from the player's private field; the
		// percentage it gets, 42 here, is expected unchanged as secondary progress.
		MediaPlayer.OnBufferingUpdateListener listener =
				ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
		listener.onBufferingUpdate(player, 42);
		assertEquals(42, a.seekbar.getSecondaryProgress());
	}

	@Test
	public void endOfRecordingShowsPlayAgain() {
		SongPoemActivity a = open(3);
		a.play.performClick();

		// 30100 ms passes the 30000 ms length of recording 3, so playback completes and the button
		// returns to play.
		idle(30100);

		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_btn, imageOf(a));
	}

	@Test
	public void backSetsTransitionShowsInterstitialAndFinishes() {
		SongPoemActivity a = open(0);
		// Using up the ad loaded at setup runs the activity's own listener once, before it is
		// replaced below.
		a.mInterstitialAd.show();
		// The activity's listener loads a fresh ad after each close.
		assertTrue(a.mInterstitialAd.isLoaded());
		int[] closed = {0};
		// The counting listener proves that back shows the loaded ad exactly once.
		a.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				closed[0]++;
			}
		});

		a.onBackPressed();

		assertEquals(1, closed[0]);
		// Back must set rightin as enter and rightout as exit animation before finishing.
		assertEquals(R.anim.rightin, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.rightout, shadowOf(a).getPendingTransitionExitAnimationResourceId());
		assertTrue(a.isFinishing());
	}

	@Test
	public void destroyReleasesPlayerAndStopsProgress() {
		ActivityController<SongPoemActivity> controller = open(new Intent().putExtra("position", 0));
		controller.get().play.performClick();
		// 300 ms of playback lets the progress updates start running before the quick pause and
		// resume.
		idle(300);
		// Pause and resume within one tick must not leave a second update chain running.
		controller.get().play.performClick();
		idle(50);
		controller.get().play.performClick();

		controller.pause().stop().destroy();
		idle(1000);

		// The shadow player reaches END only after release(), and the extra second of idling runs
		// any update still queued after destroy.
		assertEquals(ShadowMediaPlayer.State.END, shadowPlayer.getState());
	}
}
