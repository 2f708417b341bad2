package com.zenbetra.animalringtones.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

	private DataSource soundSource(int resId) {
		return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + resId);
	}
}
