/*
 * Shows one of four bundled recordings with its heading and text, picked by the "position" extra
 * of the launching intent, and lets the user play, pause and seek it. onCreate looks up the views,
 * loads a banner and an interstitial ad, creates the MediaPlayer for the chosen raw resource and
 * wires the listeners. The play button sets the seek bar range and end time, then toggles
 * playback. While audio plays, SeekBarProgressUpdater keeps reposting a tick on the main-thread
 * handler that moves the seek bar and the elapsed-time label, and the chain ends by itself once
 * the player is not playing. onDestroy releases the player and drops any pending tick.
 */
package com.dorlenix.adkar.nawm.sabah;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nourdev.almuslim.ad3iya.rokia.R;
import com.startapp.android.publish.StartAppAd;

/**
 * Plays a bundled ruqya recording and shows its title and text,
 * with a seek bar and a play/pause button.
 */
public class SongPoemActivity  extends Activity {
     
	/**
	 * Shared by every instance and filled once in the static block. Only indices 0 to 3 get
	 * values, and heading, lyrics and playlist line up by index, so the position extra must fall
	 * in 0 to 3 to find a heading, a text and a recording.
	 */
	public static String heading[] = new String[10];
	/**
	 * Text bodies at the same index as heading; onCreate runs each one through Html.fromHtml and
	 * keeps only the plain text.
	 */
	public static String lyrics[] = new String[10];
    TextView title;
    TextView song;
   /**
    * Index into heading, lyrics and playlist, read once from the intent extras in onCreate.
    */
   int position;
   /**
    * Elapsed-time label, rewritten by each progress tick and made to blink while playback is
    * paused.
    */
   TextView starttime;
   /**
    * Total-length label, filled on each play button click rather than at start-up, so it shows
    * what the layout gives until the first click.
    */
   TextView endtime;
   ImageView play;
    /**
     * Created in onCreate for the chosen resource, then released and set to null in onDestroy;
     * every listener and tick dereferences it, so none of them may run after onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Refreshed from getDuration on each play button click and used only to format the end time.
     */
    private int mediaFileLengthInMilliseconds;

    /**
     * Its maximum is set to the duration in milliseconds on each click, so its progress values are
     * milliseconds and go straight to seekTo.
     */
    SeekBar seekbar;
    /**
     * Raw audio resource IDs lined up with heading and lyrics; unfilled slots stay 0.
     */
    public static int playlist[] = new int[10];
    
    	 /**
    	  * Created with the activity on the main thread and bound to it, so progress ticks run on
    	  * the thread that may touch the views.
    	  */
    	 private final Handler handler = new Handler();

    	    private InterstitialAd interstitial;

    	/**
    	 * Interstitial shown on back press and loaded again each time it is closed.
    	 */
    	InterstitialAd mInterstitialAd;

    /**
     * Built during field initialization with the activity itself as context; onResume and onPause
     * pass lifecycle calls on to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    	static {
    		// Runs once when the class loads, before any instance reads the arrays.
    		heading[0] = "\u0627\u0644\u0631\u0642\u064a\u0629 \u0627\u0644\u0634\u0631\u0639\u064a\u0629 \u0645\u0646 \u0627\u0644\u062d\u0633\u062f";
    		heading[1] = "\u0639\u0644\u0627\u062c \u0645\u0633 \u0627\u0644\u062c\u0627\u0646 \u0628\u0627\u0644\u0631\u0642\u064a\u0629";
    		heading[2] = "\u0627\u0644\u0631\u0642\u064a\u0629 \u0627\u0644\u0634\u0631\u0639\u064a\u0629 \u0645\u0646 \u0627\u0644\u0633\u062d\u0631";
    		heading[3] = "\u0639\u0644\u0627\u062c \u0627\u0644\u0639\u064a\u0646";

    		lyrics[0] = " \u0627\u0644\u0644\u0647\u0645 \u0623\u0628\u0637\u0644 \u062d\u0633\u062f\u0627 \u0639\u0644\u0649 \u0627\u0644\u062f\u064a\u0646 \u0648\u0642\u0648\u0629 \u0627\u0644\u0625\u064a\u0645\u0627\u0646- \u0639\u0644\u0649 \u0627\u0644\u0627\u0633\u062a\u0642\u0627\u0645\u0629 \u0648\u0627\u0644\u0627\u0644\u062a\u0632\u0627\u0645- \u0639\u0644\u0649 \u0627\u0644\u0635\u0644\u0627\u0629 \u0648\u0627\u0644\u0635\u064a\u0627\u0645- \u0639\u0644\u0649 \u0627\u0644\u062a\u0635\u062f\u0642 \u0648\u0627\u0644\u0625\u062d\u0633\u0627\u0646- \u0639\u0644\u0649 \u0627\u0644\u0639\u0627\u0641\u064a\u0629 \u0641\u064a \u0627\u0644\u0623\u0628\u062f\u0627\u0646- \u0639\u0644\u0649 \u0627\u0644\u0635\u062d\u0629 \u0641\u064a \u0627\u0644\u0623\u062c\u0633\u0627\u0645-\u0639\u0644\u0649 \u062d\u0633\u0646 \u0627\u0644\u062d\u062f\u064a\u062b \u0648\u0637\u0644\u0627\u0642\u0629 \u0627\u0644\u0644\u0633\u0627\u0646- \u0639\u0644\u0649 \u062f\u0645\u0627\u062b\u0629 \u0627\u0644\u062e\u0644\u0642 \u0648\u0637\u064a\u0628 \u0627\u0644\u0645\u0639\u0634\u0631 \u0648\u0627\u0644\u0639\u0634\u0631\u0629- \u0639\u0644\u0649 \u062c\u0645\u0627\u0644 \u0627\u0644\u062e\u0644\u0652\u0642 \u0648\u0627\u0644\u062e\u0644\u0642- \u0639\u0644\u0649 \u062d\u0633\u0646 \u0627\u0644\u0630\u0648\u0642 \u0648\u062c\u0645\u0627\u0644 \u0627\u0644\u0645\u0644\u0628\u0633. \u0627\u0644\u0644\u0647\u0645 \u0623\u0628\u0637\u0644 \u062d\u0633\u062f\u0627 \u0639\u0644\u0649 \u0627\u0644\u0645\u0647\u0627\u0631\u0629 \u0641\u064a \u0627\u0644\u0639\u0645\u0644- \u0639\u0644\u0649 \u0627\u0644\u0646\u062c\u0627\u062d \u0641\u064a \u0627\u0644\u0639\u0644\u0645 \u0648\u0627\u0644\u062a\u0639\u0644\u064a\u0645- \u0639\u0644\u0649 \u0627\u0644\u062a\u0641\u0648\u0642 \u0648\u0627\u0644\u0646\u0628\u0648\u063a \u0648\u0627\u0644\u0630\u0643\u0627\u0621 \u0648\u0627\u0644\u0641\u0637\u0646\u0629- \u0639\u0644\u0649 \u0627\u0644\u062a\u0645\u064a\u0632 \u0628\u0627\u0644\u0630\u0643\u0627\u0621 \u0648\u0627\u0644\u0641\u0647\u0645- \u0639\u0644\u0649 \u0627\u0644\u0646\u062c\u0627\u062d \u0641\u064a \u0627\u0644\u062f\u0631\u0627\u0633\u0629 \u0648\u062d\u0633\u0646 \u0627\u0644\u0641\u0631\u0627\u0633\u0629- \u0639\u0644\u0649 \u0627\u0644\u062a\u0641\u0648\u0642 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0631\u0627\u0646 \u0648\u0627\u0644\u0632\u0645\u0644\u0627\u0621- \u0639\u0644\u0649 \u0627\u0644\u062a\u0641\u0648\u0642 \u0641\u064a \u0627\u0644\u0645\u062f\u0631\u0633\u0629 \u0648\u0627\u0644\u0645\u0639\u0647\u062f \u0648\u0627\u0644\u062c\u0627\u0645\u0639\u0629- \u0639\u0644\u0649 \u062d\u0633\u0646 \u0627\u0644\u062e\u0637 \u0648\u062c\u0645\u0627\u0644 \u0627\u0644\u0635\u0648\u062a.  \u0627\u0644\u0644\u0647\u0645 \u0623\u0628\u0637\u0644 \u062d\u0633\u062f\u0627 \u0639\u0644\u0649 \u062d\u0633\u0646 \u0627\u0644\u0639\u0634\u0631\u0629 \u0628\u064a\u0646 \u0627\u0644\u0623\u0632\u0648\u0627\u062c.  ";
    		lyrics[1] = " \u0644\u0627 \u0627\u0644\u0647 \u0625\u0644\u0627 \u0627\u0644\u0644\u0647 \u0639\u062f\u062f \u0645\u0627 \u0645\u0634\u0649 \u0641\u064a \u0627\u0644\u0633\u0645\u0627\u0648\u0627\u062a \u0648\u0627\u0644\u0627\u0631\u0627\u0636\u064a\u0646 \u0648\u062f\u0631\u062c.  \u0644\u0627 \u0627\u0644\u0647 \u0625\u0644\u0627 \u0627\u0644\u0644\u0647 \u0628\u064a\u062f\u0647 \u0645\u0641\u0627\u062a\u064a\u062d \u0627\u0644\u0641\u0631\u062c \u060c \u0648\u0627\u0644\u062d\u0645\u062f \u0644\u0644\u0647 \u0639\u0644\u0649 \u0643\u0644 \u062d\u0627\u0644.  \u0648\u0646\u0639\u0648\u0630 \u0628\u0627\u0644\u0644\u0647 \u0645\u0646 \u0623\u0647\u0644 \u0627\u0644\u0643\u0641\u0631 \u0648\u0627\u0644\u0634\u0631\u0643 \u0648\u0627\u0644\u0633\u062d\u0631 \u0648\u0627\u0644\u0636\u0640\u0640\u0640\u0640\u0640\u0640\u0644\u0627\u0644.  \u0648\u0646\u0635\u0644\u0649 \u0648\u0646\u0633\u0644\u0645 \u0639\u0644\u0649 \u0627\u0644\u0647\u0627\u062f\u064a \u0627\u0644\u0628\u0634\u064a\u0631 \u0648\u0627\u0644\u0633\u0631\u0627\u062c \u0627\u0644\u0645\u0646\u064a\u0631 \u0646\u0628\u064a\u0646\u0627 \u0645\u062d\u0645\u062f \u0648\u0639\u0644\u0649 \u0622\u0644\u0647 \u0648\u0635\u062d\u0628\u0647 \u0648\u0633\u0644\u0645.  \u0627\u0644\u0644\u0647\u0645 \u064a\u0627 \u0648\u0627\u0633\u0639 \u0627\u0644\u0639\u0637\u0627\u0621 \u064a\u0627 \u0645\u0646\u0632\u0644 \u0627\u0644\u0634\u0641\u0627\u0621 \u064a\u0627 \u0631\u0627\u0641\u0639 \u0627\u0644\u0628\u0644\u0627\u0621 \u064a\u0627 \u0645\u062c\u064a\u0628 \u0627\u0644\u062f\u0639\u0627\u0621 \u0623\u0646\u0632\u0644 \u0631\u062d\u0645\u0629 \u0645\u0646 \u0631\u062d\u0645\u062a\u0643 \u0648\u0634\u0641\u0627\u0621 \u0645\u0646 \u0634\u0641\u0627\u0626\u0643 \u0639\u0644\u0649 \u0643\u0644 \u0645\u0631\u0636 \u0648\u0633\u0642\u0645 \u0648\u0628\u0644\u0627\u0621 \u060c \u064a\u0627\u062d\u0649 \u064a\u0627 \u0642\u064a\u0648\u0645 \u064a\u0627 \u0628\u062f\u064a\u0639 \u0627\u0644\u0633\u0645\u0627\u0648\u0627\u062a \u0648\u0627\u0644\u0623\u0631\u0636 \u064a\u0627 \u0630\u0627 \u0627\u0644\u062c\u0644\u0627\u0644 \u0648\u0627\u0644\u0625\u0643\u0631\u0627\u0645 \u0628\u0631\u062d\u0645\u062a\u0643 \u0646\u0633\u062a\u063a\u064a\u062b.  ";
    		lyrics[2] = " \u0627\u0644\u0644\u0647\u0645 \u0623\u0628\u0637\u0644 \u0633\u062d\u0631 \u0633\u0627\u062d\u0631 \u0625\u0630\u0627 \u0633\u062d\u0631- \u0633\u062d\u0631 \u0645\u0646\u062a\u0642\u0645 \u0648\u062d\u0627\u0633\u062f \u0648\u062d\u0627\u0642\u062f- \u0633\u062d\u0631 \u0627\u0644\u062d\u0627\u0633\u062f\u064a\u0646 \u0645\u0646 \u0627\u0644\u0631\u062c\u0627\u0644- \u0633\u062d\u0631 \u0627\u0644\u062d\u0627\u0642\u062f\u0627\u062a \u0645\u0646 \u0627\u0644\u0646\u0633\u0627\u0621- \u0633\u062d\u0631 \u0627\u0644\u0623\u0642\u0627\u0631\u0628- \u0633\u062d\u0631\u0627 \u0645\u0623\u0643\u0648\u0644\u0627 \u0648\u0645\u0634\u0631\u0648\u0628\u0627- \u0633\u062d\u0631\u0627 \u0645\u0639\u0642\u0648\u062f\u0627 \u0648\u0645\u0646\u0641\u0648\u062b\u0627- \u0633\u062d\u0631\u0627 \u062f\u0633 \u0641\u064a \u0637\u0639\u0627\u0645 \u0627\u0644\u0648\u0644\u0627\u0626\u0645 \u0648\u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0627\u062a \u2013 \u0633\u062d\u0631\u0627 \u0639\u0642\u062f \u0628\u0627\u0644\u0623\u0633\u0645\u0627\u0621 \u0648\u0627\u0644\u0631\u0645\u0648\u0632 \u0648\u0627\u0644\u0637\u0644\u0627\u0633\u0645 \u0648\u0627\u0644\u0635\u0648\u0631- \u0633\u062d\u0631\u0627 \u0639\u0642\u062f \u0628\u0627\u0644\u0623\u062b\u0631 \u0645\u0646 \u0627\u0644\u0645\u0644\u0627\u0628\u0633 \u0648\u0627\u0644\u0634\u0639\u0631- \u0633\u062d\u0631\u0627 \u0645\u0639\u0642\u0648\u062f\u0627 \u0645\u0646 \u0627\u0644\u0646\u062c\u0627\u0633\u0629 \u0645\u0646 \u0627\u0644\u062f\u0645\u0627\u0621- \u0633\u062d\u0631\u0627 \u0623\u062d\u0631\u0642 \u0628\u0627\u0644\u0646\u0627\u0631 \u0648\u0630\u0631\u064e \u0641\u064a \u0627\u0644\u0647\u0648\u0627\u0621- \u0633\u062d\u0631\u0627 \u0645\u062f\u0641\u0648\u0646\u0627 \u0641\u064a \u0627\u0644\u0642\u0628\u0648\u0631 \u0648\u0627\u0644\u0645\u0642\u0627\u0628\u0631- \u0633\u062d\u0631\u0627 \u062a\u062d\u062a \u0627\u0644\u0635\u062e\u0648\u0631- \u0633\u062d\u0631\u0627 \u0645\u062f\u0641\u0648\u0646\u0627 \u062a\u062d\u062a \u0623\u0639\u062a\u0627\u0628 \u0627\u0644\u0645\u0646\u0627\u0632\u0644- \u0633\u062d\u0631\u0627 \u0631\u0645\u0649 \u0628\u0627\u0644\u0628\u062d\u0627\u0631 \u0648\u0627\u0644\u0622\u0628\u0627\u0631 \u0648\u0627\u0644\u0623\u0646\u0647\u0627\u0631- \u0633\u062d\u0631\u0627 \u062f\u0641\u0646 \u062a\u062d\u062a \u0627\u0644\u0623\u0634\u062c\u0627\u0631 \u0648\u0627\u0644\u0623\u062d\u062c\u0627\u0631- \u0633\u062d\u0631\u0627 \u0645\u062f\u0641\u0648\u0646\u0627 \u0641\u064a \u0645\u062c\u0627\u0644 \u0627\u0644\u0633\u064a\u0648\u0644 \u0648\u0627\u0644\u0648\u062f\u064a\u0627\u0646- \u0633\u062d\u0631\u0627 \u0631\u0628\u0637 \u0641\u064a \u0623\u062c\u0646\u062d\u0629 \u0627\u0644\u0637\u064a\u0648\u0631 \u0648\u0623\u0631\u062c\u0644\u0647\u0627- \u0633\u062d\u0631\u0627 \u0631\u0628\u0637 \u0628\u0627\u0644\u062d\u062c\u0627\u0631\u0629 \u0648\u0631\u0645\u0649 \u0641\u064a \u0642\u0627\u0639 \u0627\u0644\u0628\u062d\u0627\u0631- \u0633\u062d\u0631\u0627 \u0639\u0642\u062f \u062a\u062d\u062a \u0623\u0636\u0648\u0627\u0621 \u0627\u0644\u0646\u062c\u0648\u0645- \u0633\u062d\u0631\u0627 \u0639\u0642\u062f \u0641\u064a \u0623\u0648\u0644 \u0627\u0644\u0634\u0647\u0631 \u0648\u0622\u062e\u0631\u0647- \u0633\u062d\u0631\u0627 \u0639\u0642\u062f \u0641\u064a \u0623\u0648\u0644 \u0627\u0644\u064a\u0648\u0645 \u0648\u0622\u062e\u0631\u0647- \u0633\u062d\u0631 \u0627\u0644\u064a\u0647\u0648\u062f \u0648\u0627\u0644\u0646\u0635\u0627\u0631\u0649 \u0648\u064f\u0636\u0644\u0627\u0644 \u0627\u0644\u0645\u0633\u0644\u0645\u064a\u0646  ";
    		lyrics[3] = "\u0627\u0644\u0644\u0647\u0645 \u0623\u0628\u0637\u0644 \u0639\u064a\u0646\u0627 \u0645\u0639\u062c\u0628\u0629 \u0646\u0638\u0631\u062a \u0648\u0645\u0627 \u0628\u0631\u0643\u062a  \u0627\u0644\u0644\u0647\u0645 \u0623\u0628\u0637\u0644 \u0623\u062b\u0631 \u0639\u064a\u0646 \u0645\u0639\u062c\u0628\u0629 \u0646\u0638\u0631\u062a \u0648\u0645\u0627 \u0630\u0643\u0631\u062a- \u062d\u0627\u0633\u062f\u0629 \u062a\u062a\u0645\u0646\u0649 \u0632\u0648\u0627\u0644 \u0627\u0644\u0646\u0639\u0645- \u0623\u0635\u0627\u0628\u062a \u0641\u064a \u062c\u0645\u0652\u0639\u0629 \u0627\u0644\u0631\u062c\u0627\u0644 \u0648\u0627\u0644\u0646\u0633\u0627\u0621- \u0623\u0635\u0627\u0628\u062a \u0641\u064a \u0648\u0644\u064a\u0645\u0629 \u0639\u0631\u0633 \u0648\u0645\u0646\u0627\u0633\u0628\u0629 \u2013 \u0623\u0635\u0627\u0628\u062a \u0641\u0649 \u0628\u064a\u062a \u0648\u0642\u0635\u0631 \u0648\u0623\u0641\u0631\u0627\u062d \u0648\u0645\u062f\u0631\u0633\u0629- \u0623\u0635\u0627\u0628\u062a \u0641\u064a \u0643\u0644\u064a\u0629 \u0648\u062c\u0627\u0645\u0639\u0629- \u0623\u0635\u0627\u0628\u062a \u0641\u064a \u0648\u0644\u064a\u0645\u0629 \u0639\u0631\u0633 \u0648\u0632\u0648\u0627\u062c.    ";

    		// Each ID here must sit at the same index as its heading and text.
    		playlist[0]=R.raw.a;
    		playlist[1]=R.raw.b;
    		playlist[2]=R.raw.c;
    		playlist[3]=R.raw.d;
    	}
    		
    	/**
    	 * The tick last posted to handler, kept in a field so removeCallbacks here and in
    	 * onDestroy can find and cancel it.
    	 */
    	Runnable progressTick;
    	/**
    	 * Does nothing unless the player is playing, which is what ends the chain after a pause or
    	 * completion. Otherwise it moves the seek bar to the current position and posts a new tick
    	 * 100 ms later; that tick first calls this method again, scheduling the next tick, then
    	 * writes the elapsed time. After a pause, the one tick still pending runs, its call here
    	 * does nothing, and it updates the label one last time.
    	 */
    	private void SeekBarProgressUpdater(){
    	 if(mediaPlayer.isPlaying()){
    			// Drops a tick still pending from before a quick pause, so only one chain runs.
    			handler.removeCallbacks(progressTick);
    			// Each call makes a fresh Runnable, so progressTick names the newest one posted.
    			progressTick = new Runnable() {
				@Override
				public void run() {
					SeekBarProgressUpdater();
					
        int mediaPos =mediaPlayer.getCurrentPosition();
        
        // Example: 125,400 ms gives 125 s, so minutes 2 and secs_left 5, shown as "02.05". Both
        // are zero-padded to two digits and minutes wrap at 60.
        int totalSecs = mediaPos / 1000;
        int minutes = (totalSecs / 60) % 60;
        int secs_left = totalSecs % 60;
        String time = (minutes < 10 ? "0" : "") +minutes+"."+(secs_left < 10 ? "0" : "")+secs_left;
       	starttime.setText(time);
   }};
   // The updater is only started from the click handler, which has already set the maximum to the
   // duration, so this position is on the same millisecond scale.
   seekbar.setProgress(mediaPlayer.getCurrentPosition());
            // A 100 ms delay gives about ten updates per second.
            handler.postDelayed(progressTick,100);
    	 }
    	}
    
    /**
     * Builds a fresh request on each call; used at start-up and again from onAdClosed, so a new ad
     * starts loading after each one is dismissed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Removing the title bar has to come before setContentView adds content, or the framework
    	// throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
             super.onCreate(savedInstanceState);
            setContentView(R.layout.songplayactivity); 
            
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

            requestNewInterstitial();
            
            // A shown interstitial must be loaded again before it can show again, so reloading on
            // close keeps one ready for the next back press.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
            
            // The banner in the layout gets its own plain request, separate from the interstitial.
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
            .build();
            adView.loadAd(adRequest); 
            
          title = findViewById(R.id.heading);
          
            song = findViewById(R.id.songyrics);
            starttime = findViewById(R.id.starttimer);
            endtime = findViewById(R.id.endtimer);
            
            seekbar = findViewById(R.id.seekBar1);
            play = findViewById(R.id.playpause);
            Bundle extras = getIntent().getExtras();
            // Bundle.getInt returns 0 when the key is absent, so a missing position shows the
            // first entry; the intent must still carry some extras, since extras is dereferenced
            // directly.
            position = extras.getInt("position");
            
                 
            title.setText(heading[position]);
            // fromHtml parses any markup and toString drops the styling, so only plain text
            // reaches the view.
            song.setText(Html.fromHtml(lyrics[position]).toString());
            
            // create returns a player that is already prepared, so the click handler can call
            // start with no prepare step.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), playlist[position]);
            // Wired after the player exists, because the click handler reads its duration.
            setUpPlayButton();
           
        /** Setting up the SeekBar for use */
            seekbar.setOnTouchListener(new View.OnTouchListener()
            {
				// Returns false so the SeekBar still handles the touch and moves its thumb.
				// Seeking happens only while playing; a touch during a pause moves the thumb but
				// not the playback position, and the first tick after resuming puts the thumb back
				// at the player's position.
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					/** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position */
					if(mediaPlayer.isPlaying())
	                {
	                    SeekBar sb = (SeekBar)v;
	                    // Progress is in milliseconds because the maximum was set to the duration,
	                    // so it passes to seekTo unchanged.
	                    int playPositionInMilliseconds = sb.getProgress();
	                    mediaPlayer.seekTo(playPositionInMilliseconds);
	                }
					return false;
				} 
            
            });
  
            /** Method which updates the SeekBar secondary progress by the buffering percentage */
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    seekbar.setSecondaryProgress(percent);
    }});
                  
                          //    Register a callback to be invoked when the end of a media source has been reached during playback.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
							// Only the icon is reset. The tick chain stops because the next tick
							// finds the player not playing, the elapsed label keeps its last
							// value, and the next click calls start, which replays from the
							// beginning after completion.
							@SuppressWarnings("deprecation")
							@Override
							public void onCompletion(MediaPlayer mp) {
								/** MediaPlayer onCompletion event handler. Method which calls then song playing is complete*/
								play.setImageResource(R.drawable.play_btn);
							}
						});
                          
    }
    @Override
	public void onDestroy(){
		super.onDestroy();
		 // Stop and release free the player's resources; setting the field to null makes any later
		 // use fail at once instead of touching a released player.
		 mediaPlayer.stop();
		    mediaPlayer.release();
		    mediaPlayer = null;
		    // A pending tick would call isPlaying on the now null player, so it is removed here;
		    // this method and the ticks all run on the main thread, so no tick can slip in between
		    // the null assignment and this removal.
		    handler.removeCallbacks(progressTick); 
    }
   
      /**
       * Attaches the play/pause toggle; each click recomputes the end time and the seek bar range
       * before toggling.
       */
      public void setUpPlayButton() {
          		
      	play.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				/** ImageButton onClick event handler. Method which start/pause playing song */
                 mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds
       
       	 // Same format as the elapsed time: 245,300 ms gives 245 s, minutes 4 and secs_left 5,
       	 // shown as "04.05".
       	 int totalSecs = mediaFileLengthInMilliseconds / 1000;
         int minutes = (totalSecs / 60) % 60;
         int secs_left = totalSecs % 60;
         String time = (minutes < 10 ? "0" : "") +minutes+"."+(secs_left < 10 ? "0" : "")+secs_left;

     	endtime.setText(time);
       	
       	seekbar.setMax(mediaPlayer.getDuration());
                //Start playing song

                   // OR if MediaPlayer is playing song
                 if(!mediaPlayer.isPlaying()){   
                     // From a pause this resumes where playback stopped.
                     mediaPlayer.start();
                   /** Sets the res/drawable/pause_btn resource ID while playing*/                       
                     play.setImageResource(R.drawable.pause_btn);
                     
                     // stop blinking the start timer
                   starttime.clearAnimation();
                    
                 }else{
                  /** Pauses MediaPlayer */      
                     mediaPlayer.pause();
                     
                   //start blinking
                       Animation anim = new AlphaAnimation(0.0f, 1.0f);
                       // Fades the label from invisible to fully visible over one second,
                       // repeating until the next start clears the animation.
                       anim.setDuration(1000); //You can manage the blinking time with this parameter
                       anim.setStartOffset(20);
                       anim.setRepeatCount(Animation.INFINITE);
                       starttime.startAnimation(anim);
                      //end blinking
                       // android draw START button
                     play.setImageResource(R.drawable.play_btn);

                 }
                 // Called after the toggle so it sees the new state: after start it begins the
                 // tick chain, and after pause it does nothing, so the chain ends.
                 SeekBarProgressUpdater();
             }
     });
    }
      @Override
		public void onResume() {
			super.onResume();
			// Passes the lifecycle change on to the ad object, paired with the call in onPause.
			startAppAd.onResume();
		}
		@Override
			public void onPause() {
				super.onPause();
				startAppAd.onPause();
			}
		
		@Override
		public void onBackPressed() {
			
			// Sets the enter and exit animations for the transition that finishing this activity
			// starts.
			overridePendingTransition(R.anim.rightin, R.anim.rightout); 
	       	
			mInterstitialAd.isLoaded();
			// The ad is shown first, then super.onBackPressed finishes this activity; the player
			// is only released later, in onDestroy.
			mInterstitialAd.show();
		
	       super.onBackPressed();
	        }  
    
}
