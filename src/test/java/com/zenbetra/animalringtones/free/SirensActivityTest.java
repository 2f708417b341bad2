/*
 * Drives SirensActivity under Robolectric through each user path: the grid of sounds, playback on
 * tap, the rate and share buttons, the back dialog, and the long-press Set as dialog, which copies
 * a sound to external storage and registers it as ringtone, notification, alarm or a contact's
 * ringtone. Every test starts from openApp, which runs the activity through its start-up lifecycle
 * and drains the main looper. Helpers supply what a device would: media info for players, a
 * contacts cursor for the picked row, and seeded insert ids. Results are then read back through
 * the shadow content resolver, started intents, dialogs and toasts.
 */
package com.zenbetra.animalringtones.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SirensActivityTest {

	/**
	 * Kept so tests can pause, stop, destroy or recreate the same activity.
	 */
	private ActivityController<SirensActivity> controller;
	private SirensActivity activity;
	private GridView grid;

	@Before
	public void openApp() {
		controller = Robolectric.buildActivity(SirensActivity.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.gridView1);
		// Runs the onAdLoaded callbacks that InterstitialAd.loadAd posts to the main looper, so
		// every test sees the ads in their state after a finished load.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensOnTheGridOfSoundsWithButtonsAndAds() {
		// 86 sounds, with index 85 the last; the checks on child 0 pin the first cell's label and
		// drawable, so a reorder of either list shows up here.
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
		// Two media infos cover the taps on cells 0 and 1; the third tap replays cell 0, whose
		// info is already registered, so players.get(2) also gets a source.
		List<MediaPlayer> players = recordPlayers(2);

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(soundSource(R.raw.sound001), shadowOf(players.get(0)).getDataSource());
		assertEquals(State.STARTED, shadowOf(players.get(0)).getState());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// Tapping another cell must release the previous player (END), not merely pause or stop
		// it.
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		assertEquals(soundSource(R.raw.sound002), shadowOf(players.get(1)).getDataSource());

		// Finishing playback releases the player as well.
		shadowOf(players.get(1)).invokeCompletionListener();
		assertEquals(State.END, shadowOf(players.get(1)).getState());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Tearing the activity down releases the player that is still playing.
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
		// With activity checking on, no app resolves the market intent; the click is expected
		// neither to throw nor to start anything.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.imageViewRating).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backDialogSharesShowsMoreOrCloses() {
		// Each button is checked on a fresh dialog: negative shares, neutral opens the developer
		// page and leaves the activity running, positive finishes it.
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

	@Test
	public void longPressOffersSetAsAndSetsTheRingtone() throws Exception {
		// One media info suffices, since only cell 0 is tapped before the long press.
		List<MediaPlayer> players = recordPlayers(1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);

		AlertDialog dialog = longPress(0);
		// The long press releases the sound that was playing before it shows the dialog.
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		// The long press used up the second interstitial and asked for another; it reads as loaded
		// only once the looper runs the posted load.
		assertFalse(activity.mInterstitialAd2.isLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.mInterstitialAd2.isLoaded());
		assertEquals("Set as...", shadowOf(dialog).getTitle());
		List<Object> choices = new ArrayList<>();
		for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
			choices.add(dialog.getListView().getAdapter().getItem(i));
		}
		// The order matters because setAs passes the index: 0 ringtone, 1 notification, 2 alarm, 3
		// contact.
		assertEquals(Arrays.asList("Ringtone", "Notification", "Alarm", "Contact"), choices);
		assertEquals("cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		setAs(dialog, 0);
		File saved = savedFile("Chicken");
		// The saved copy must match the raw resource byte for byte; the path is relative to the
		// module directory the tests run in.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/sound001.mp3")), Files.readAllBytes(saved.toPath()));
		Intent scan = shadowOf(activity).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(saved.getPath(), scan.getData().getPath());
		// Choice 0 must insert the file flagged IS_RINGTONE and make that row the default
		// ringtone.
		assertSetAs(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, saved);
		assertEquals("Ringtone Successfully Adjusted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notificationAndAlarmAreSetWithTheirOwnFlag() throws Exception {
		// Each position saves under its own name (1 Duck, 2 Pig), so the file checked belongs to
		// that long press.
		setAs(longPress(1), 1);
		assertSetAs(RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION, savedFile("Duck"));
		assertEquals("Notification Successfully Adjusted", ShadowToast.getTextOfLatestToast());

		setAs(longPress(2), 2);
		assertSetAs(RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM, savedFile("Pig"));
		assertEquals("Alarm Successfully Adjusted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactPickedGetsTheSoundAsItsRingtone() {
		// Choice 3 saves the sound before the picker opens, then asks for a contact with request
		// code 1.
		IntentForResult pick = pickContactFor(3);
		assertTrue(savedFile("Cow").exists());
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);

		// The picker returns a phone row, so the activity has to read CONTACT_ID (42) from it
		// rather than use the row id 7.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pickedPhoneRow()));

		ShadowContentResolver.UpdateStatement update = contentResolver().getUpdateStatements().get(0);
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42"), update.getUri());
		assertEquals(savedFile("Cow").getAbsolutePath(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals("Ringtone assigned to: Ann", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactPickedAfterTheScreenWasRecreatedGetsTheLongPressedSound() {
		// Recreating replaces the activity; the result delivered to the new one with request code
		// 1 must still target Cow's file, so the long-pressed sound has to survive recreation.
		pickContactFor(3);
		activity = controller.recreate().get();
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(pickedPhoneRow()));
		ShadowContentResolver.UpdateStatement update = contentResolver().getUpdateStatements().get(0);
		assertEquals(savedFile("Cow").getAbsolutePath(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void cancelledContactPickChangesNothing() {
		IntentForResult pick = pickContactFor(4);
		// A cancelled pick arrives with null data and must write nothing to contacts.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertTrue(contentResolver().getUpdateStatements().isEmpty());
	}

	@Test
	public void resetContactRingToneClearsIt() {
		// The reset must store CUSTOM_RINGTONE as an explicit null (key present, value null), so
		// the provider clears the column instead of skipping it.
		assertTrue(activity.ResetContactRingTone("42"));
		ShadowContentResolver.UpdateStatement update = contentResolver().getUpdateStatements().get(0);
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42"), update.getUri());
		assertTrue(update.getContentValues().containsKey(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertNull(update.getContentValues().get(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("42"));
	}

	private AlertDialog longPress(int position) {
		// Calls the grid's long-click listener with the cell view, using the position as the id
		// too, and returns the dialog that opened.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private IntentForResult pickContactFor(int position) {
		// Item 3 is Contact.
		shadowOf(longPress(position)).clickOnItem(3);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Gives the contacts provider a phone number row (ID 7) of the contact Ann (ID 42), as the picker hands back. */
	private Uri pickedPhoneRow() {
		Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
		// The cursor is bound to exactly this URI, so only the activity's query on the returned
		// data receives it.
		contentResolver().setCursor(picked, new BaseCursor() {
			// Column indexes follow this list, _ID 0, CONTACT_ID 1, DISPLAY_NAME 2, so
			// getString(1) gives 42 and getString(2) gives Ann.
			final List<String> columns = Arrays.asList(ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME);
			final String[] row = { "7", "42", "Ann" };

			@Override
			public boolean moveToFirst() {
				// A single row: moving to it always succeeds and every getString reads from it.
				return true;
			}

			@Override
			public int getColumnIndexOrThrow(String column) {
				return columns.indexOf(column);
			}

			@Override
			public String getString(int column) {
				return row[column];
			}

			@Override
			public void close() {
			}
		});
		return picked;
	}

	private static File savedFile(String name) {
		// Where the activity saves a sound: external storage plus media/audio/ringtones/name.mp3,
		// e.g. Chicken.mp3 for cell 0.
		return new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/" + name + ".mp3");
	}

	private ShadowContentResolver contentResolver() {
		return shadowOf(activity.getContentResolver());
	}

	private void setAs(AlertDialog dialog, int choice) {
		// Clearing earlier inserts makes index 0 in assertSetAs this choice's insert; seeding 40
		// gives the next insert the id 41, which assertSetAs expects.
		contentResolver().getInsertStatements().clear();
		contentResolver().setNextDatabaseIdForInserts(40);
		shadowOf(dialog).clickOnItem(choice);
	}

	private void assertSetAs(int type, String flag, File saved) {
		ShadowContentResolver.InsertStatement insert = contentResolver().getInsertStatements().get(0);
		ContentValues values = insert.getContentValues();
		// The inserted row must point at the saved file, carry the mp3 type and set the flag for
		// the chosen use.
		assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals("audio/mp3", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
		assertTrue(values.getAsBoolean(flag));
		// The system default for the type must be the row just inserted, its URI with id 41
		// appended.
		Uri entry = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
		assertEquals(ContentUris.withAppendedId(insert.getUri(), 41), entry);
	}

	private AlertDialog pressBack() {
		activity.onBackPressed();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Dialog button clicks are handed to the dialog's handler; idling the looper runs them
		// before the test checks what was started.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertShareChooser(Intent chooser) {
		// Share is wrapped in a chooser titled Share link!, whose inner intent sends plain text
		// naming the app.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Animal Ringtones"));
	}

	/** Gives the first sounds media info, as the phone's decoder would, and records each player made. */
	private List<MediaPlayer> recordPlayers(int sounds) {
		List<MediaPlayer> players = new ArrayList<>();
		// Each MediaPlayer created from now on is recorded in creation order, so index n is the
		// nth player the activity made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		for (int i = 0; i < sounds; i++) {
			// Registers media info for each of the first sounds' sources, 250 ms long and prepared
			// with no delay.
			ShadowMediaPlayer.addMediaInfo(soundSource(activity.file[i]), new ShadowMediaPlayer.MediaInfo(250, 0));
		}
		return players;
	}

	private DataSource soundSource(int resId) {
		// Builds the same android.resource URI the player's source is compared against, from the
		// package name and resource id.
		return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + resId);
	}
}
