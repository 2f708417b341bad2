package com.zenbetra.animalringtones.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SirensActivityTest {

	private ActivityController<SirensActivity> controller;
	private SirensActivity activity;
	private GridView grid;

	@Before
	public void openApp() {
		controller = Robolectric.buildActivity(SirensActivity.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.gridView1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensOnTheGridOfSoundsWithButtonsAndAds() {
		assertEquals(86, grid.getAdapter().getCount());
		assertEquals("Squirrel", grid.getAdapter().getItem(85));
		TextView firstName = grid.getChildAt(0).findViewById(R.id.grid_item_label);
		ImageView firstImage = grid.getChildAt(0).findViewById(R.id.grid_item_image);
		assertEquals("Chicken", firstName.getText().toString());
		assertEquals(R.drawable.outline001, shadowOf(firstImage.getDrawable()).getCreatedFromResId());
		assertNotNull(activity.findViewById(R.id.imageViewRating));
		assertNotNull(activity.findViewById(R.id.imageViewShare));
		assertNotNull(activity.findViewById(R.id.adView));
		// The first interstitial was loaded and used up by show(); the second waits loaded.
		assertFalse(activity.mInterstitialAd.isLoaded());
		assertTrue(activity.mInterstitialAd2.isLoaded());
	}

	@Test
	public void tapPlaysTheCellsSoundAndReleasesTheOldOne() {
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		for (int i = 0; i < 2; i++) {
			ShadowMediaPlayer.addMediaInfo(soundSource(activity.file[i]), new ShadowMediaPlayer.MediaInfo(250, 0));
		}

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(soundSource(R.raw.sound001), shadowOf(players.get(0)).getDataSource());
		assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		assertEquals(soundSource(R.raw.sound002), shadowOf(players.get(1)).getDataSource());

		shadowOf(players.get(1)).invokeCompletionListener();
		assertEquals(State.END, shadowOf(players.get(1)).getState());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(players.get(2)).getState());
	}

	@Test
	public void rateOpensTheStoreAndShareOpensTheChooser() {
		activity.findViewById(R.id.imageViewRating).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.zenbetra.animalringtones.free", rate.getDataString());

		activity.findViewById(R.id.imageViewShare).performClick();
		assertShareChooser(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rateWithNoStoreAppDoesNothing() {
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.imageViewRating).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backDialogSharesShowsMoreOrCloses() {
		AlertDialog dialog = pressBack();
		assertEquals("Animal Ringtones", shadowOf(dialog).getTitle());
		assertEquals("Share", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertShareChooser(shadowOf(activity).getNextStartedActivity());

		dialog = pressBack();
		assertEquals("More", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().contains("/store/apps/developer?id="));
		assertFalse(activity.isFinishing());

		dialog = pressBack();
		assertEquals("Not Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	private AlertDialog pressBack() {
		activity.onBackPressed();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Animal Ringtones"));
	}

	private DataSource soundSource(int resId) {
		return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + resId);
	}
}
