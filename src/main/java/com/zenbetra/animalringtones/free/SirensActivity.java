/*
 * Presents a grid of 86 bundled animal sounds that plays a sound on tap and, on long press, offers
 * to make it the device ringtone, notification or alarm sound, or a contact's ringtone. fillData
 * fills the name and image lists, and ImageAdapter draws them; the int array maps each grid
 * position to its raw resource. The chosen position is kept in a field, and in the saved state,
 * because the dialog callback and the contact picker's result both read it after the long press
 * returns. saveas copies the sound to a ringtones folder on external storage and registers it with
 * MediaStore. Only one MediaPlayer is held at a time, and every path that starts playback or
 * leaves the screen releases the previous one first. Interstitial and banner ads load in onCreate;
 * a second interstitial is shown on long presses.
 */
package com.zenbetra.animalringtones.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the rate and share image buttons; the grid's taps and
 * long presses use anonymous listeners set up in onCreate.
 */
public class SirensActivity extends Activity implements android.view.View.OnClickListener {

	/**
	 * The one player in use, or null when nothing is playing; each holder releases it and sets it
	 * to null so it is never released twice.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Sound resources in grid order; index i here pairs with dataNameList and dataImageList index
	 * i, so all three must keep the same length (86) and order.
	 */
	int[] file = { R.raw.sound001, R.raw.sound002, R.raw.sound003, R.raw.sound004, R.raw.sound005, R.raw.sound006, R.raw.sound007, R.raw.sound008,
			R.raw.sound009, R.raw.sound010, R.raw.sound011, R.raw.sound012, R.raw.sound013, R.raw.sound014, R.raw.sound015, R.raw.sound016, R.raw.sound017,
			R.raw.sound018, R.raw.sound019, R.raw.sound020, R.raw.sound021, R.raw.sound022, R.raw.sound023, R.raw.sound024, R.raw.sound025, R.raw.sound026,
			R.raw.sound027, R.raw.sound028, R.raw.sound029, R.raw.sound030, R.raw.sound031, R.raw.sound032, R.raw.sound033, R.raw.sound034, R.raw.sound035,
			R.raw.sound036, R.raw.sound037, R.raw.sound038, R.raw.sound039, R.raw.sound040, R.raw.sound041, R.raw.sound042, R.raw.sound043, R.raw.sound044,
			R.raw.sound045, R.raw.sound046, R.raw.sound047, R.raw.sound048, R.raw.sound049, R.raw.sound050, R.raw.sound051, R.raw.sound052, R.raw.sound053,
			R.raw.sound054, R.raw.sound055, R.raw.sound056, R.raw.sound057, R.raw.sound058, R.raw.sound059, R.raw.sound060, R.raw.sound061, R.raw.sound062,
			R.raw.sound063, R.raw.sound064, R.raw.sound065, R.raw.sound066, R.raw.sound067, R.raw.sound068, R.raw.sound069, R.raw.sound070, R.raw.sound071,
			R.raw.sound072, R.raw.sound073, R.raw.sound074, R.raw.sound075, R.raw.sound076, R.raw.sound077, R.raw.sound078, R.raw.sound079, R.raw.sound080,
			R.raw.sound081, R.raw.sound082, R.raw.sound083, R.raw.sound084, R.raw.sound085, R.raw.sound086 };

	/**
	 * position is the last long-pressed grid cell and is read later by the dialog callback and
	 * onActivityResult; index is not read in the code shown.
	 */
	int position, index;
	List<String> id1 = new ArrayList<String>();
	/**
	 * Labels for the grid cells, also used as the file name of a copied sound, so a name change
	 * also changes the file written by saveas.
	 */
	ArrayList<String> dataNameList = new ArrayList<String>();
	ArrayList<Integer> dataImageList = new ArrayList<Integer>();
	ImageAdapter adapter;
	GridView grid;

	ImageView imageViewRateApp, imageViewShareApp;
	private AdView adView;
	/**
	 * The first interstitial shows itself as soon as it loads; the second is kept loaded and shown
	 * only by showInterstitial.
	 */
	InterstitialAd mInterstitialAd, mInterstitialAd2;
	AdRequest adrequest, adrequest2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring position before anything else lets a contact pick that finishes after the
		// activity was recreated still find its sound.
		if (savedInstanceState != null)
			position = savedInstanceState.getInt("position");
		setContentView(R.layout.activity_sirens);

		// fillData must run before the adapter is built, because the adapter is given these lists.
		fillData();

		imageViewRateApp = findViewById(R.id.imageViewRating);
		imageViewShareApp = findViewById(R.id.imageViewShare);
		imageViewRateApp.setOnClickListener(this);
		imageViewShareApp.setOnClickListener(this);
		grid = findViewById(R.id.gridView1);
		adapter = new ImageAdapter(this, dataNameList, dataImageList);
		grid.setAdapter(adapter);

		mInterstitialAd = new InterstitialAd(SirensActivity.this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adrequest = new AdRequest.Builder().build();

		// The listener is attached after loadAd; the show-on-load behaviour relies on the load not
		// finishing before setAdListener runs.
		mInterstitialAd.loadAd(adrequest);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mInterstitialAd.isLoaded() && mInterstitialAd != null) {
					mInterstitialAd.show();
				}
				super.onAdLoaded();
			}
		});
		mInterstitialAd2 = new InterstitialAd(SirensActivity.this);
		mInterstitialAd2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adrequest2 = new AdRequest.Builder().build();
		mInterstitialAd2.loadAd(adrequest2);

		// The grid position indexes the sound array directly, so position 0 plays sound001 and
		// position 85 plays sound086.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				playSound(file[position]);
			}
		});
		// Long click opens the "Set as..." menu for the sound
		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				// The second interstitial may cover the dialog that this handler opens next.
				showInterstitial();

				// Stops any sound still playing so it does not keep going behind the dialog.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				// The handler's own position parameter hides the field, so the activity instance
				// is named to store it.
				SirensActivity.this.position = position;
				final AlertDialog.Builder builderSingle = new AlertDialog.Builder(SirensActivity.this);
				builderSingle.setIcon(R.mipmap.ic_launcher);
				builderSingle.setTitle("Set as...");

				// The four labels are added in this order; the click handler compares against the
				// same literals, so a label changed here must be changed there too.
				final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SirensActivity.this,
						android.R.layout.select_dialog_item);
				arrayAdapter.add("Ringtone");
				arrayAdapter.add("Notification");
				arrayAdapter.add("Alarm");
				arrayAdapter.add("Contact");

				builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				// Each branch matches by reference, which holds because getItem returns the very
				// string literals added above.
				builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String strName = arrayAdapter.getItem(which);
						if (strName == "Ringtone") {
							if (saveas(RingtoneManager.TYPE_RINGTONE, SirensActivity.this.position))
								Toast.makeText(SirensActivity.this, strName + " Successfully Adjusted", Toast.LENGTH_LONG).show();
						} else if (strName == "Notification") {
							if (saveas(RingtoneManager.TYPE_NOTIFICATION, SirensActivity.this.position))
								Toast.makeText(SirensActivity.this, strName + " Successfully Adjusted", Toast.LENGTH_LONG).show();
						} else if (strName == "Alarm") {
							if (saveas(RingtoneManager.TYPE_ALARM, SirensActivity.this.position))
								Toast.makeText(SirensActivity.this, strName + " Successfully Adjusted", Toast.LENGTH_LONG).show();
						} else if (strName == "Contact") {
							// TYPE_ALL is none of the three types saveas registers, so this call
							// only copies the file to storage and returns false, which is ignored.
							// The contact picker then runs, and onActivityResult points the
							// contact at that copied file.
							saveas(RingtoneManager.TYPE_ALL, SirensActivity.this.position);
							// Request code 1 is what onActivityResult checks for.
							Intent i = new Intent(Intent.ACTION_PICK);
							i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
							startActivityForResult(i, 1);
						}
					}
				});
				builderSingle.show();
				return true;
			}
		});
		// The banner loads last, after the grid is usable.
		adView = findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
	}

	/**
	 * Handles the contact picker. On RESULT_OK it reads the picked phone row's contact ID and
	 * name, then writes the copied sound's path as that contact's custom ringtone. Any failure,
	 * such as null data or an empty cursor, is caught and logged, and then no toast is shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// This must match the folder saveas writes to, or the contact would point at a
				// file that was never created.
				String path = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
				// position is the long-pressed cell, possibly restored from the saved state, so
				// for position 2 the file is Pig.mp3.
				String filename = dataNameList.get(position);
				try {
					Uri contactData = data.getData();
					String phoneId = contactData.getLastPathSegment();

					String[] PROJECTION = { ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER };
					// The picked phone number's URI is queried for its contact's ID and display name;
					// the contact's ID then builds the Contacts URI that gets updated.
					Cursor localCursor = getContentResolver().query(contactData, PROJECTION, null, null, null);
					// The moveToFirst result is not checked; on an empty cursor the getString call
					// below throws into the catch.
					localCursor.moveToFirst();
					String contactID = localCursor.getString(localCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
					String contactDisplayName = localCursor.getString(localCursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
					Uri localUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactID);
					localCursor.close();
					ContentValues localContentValues = new ContentValues();

					File ringtoneFile = new File(path, filename + ".mp3");
					// The picked URI's last segment is the phone data row's ID, and it is written
					// as RAW_CONTACT_ID next to the ringtone path.
					localContentValues.put(ContactsContract.Data.RAW_CONTACT_ID, phoneId);
					localContentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneFile.getAbsolutePath());
					getContentResolver().update(localUri, localContentValues, null, null);
					Toast.makeText(this, "Ringtone assigned to: " + contactDisplayName, Toast.LENGTH_LONG).show();
				} catch (Exception ex) {
					Log.e("Ringtone assigned", ex.toString());
				}
			}
			break;
		}
	}

	/**
	 * Takes a raw resource ID. Any earlier player is released first, so taps on several cells
	 * never overlap and only the newest sound plays.
	 */
	protected void playSound(int soundId) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this, soundId);
		mediaPlayer.start();

		// On completion the field is cleared as well, so a later tap or onDestroy does not release
		// the same player again.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		});
	}

	// Copies the raw sound to external storage and registers it as the given ringtone type
	public boolean saveas(int savemode, int soundIndex) {
		boolean ok = true;
		// soundIndex is a grid position and must be within 0..85, since it indexes both the sound
		// array and dataNameList.
		InputStream fIn = getBaseContext().getResources().openRawResource(file[soundIndex]);
		byte[] buffer = null;
		try {
			// The buffer is sized from available(), and one read call fills it; any IOException
			// ends the method with false before anything is written.
			buffer = new byte[fIn.available()];
			fIn.read(buffer);
			fIn.close();
		} catch (IOException e) {
			return false;
		}
		// For soundIndex 0 the target is the external storage root plus
		// media/audio/ringtones/Chicken.mp3, overwritten if it already exists.
		String path = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
		String filename = dataNameList.get(soundIndex) + ".mp3";

		// mkdirs creates any missing parent folders; its result is not checked, so a failure only
		// shows up as the write below failing.
		if (!new File(path).exists()) {
			new File(path).mkdirs();
		}

		FileOutputStream save;
		try {
			// A failure to open or write the file returns false, and no MediaStore row is made.
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		} catch (FileNotFoundException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
		// Asks the media scanner to index the new file as well as inserting the row below.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + filename)));
		File ringtoneFile = new File(path, filename);
		ContentValues values = new ContentValues();
		// The title is the whole file name including .mp3, as shown in the system sound pickers.
		values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, filename);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		// Each of the three supported types sets its own flag, inserts a MediaStore row and makes
		// that row the device default for the type; any other mode, such as the TYPE_ALL used for
		// contacts, returns false after the file copy.
		if (RingtoneManager.TYPE_RINGTONE == savemode) {
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
			Uri newUri = this.getContentResolver().insert(uri, values);
			RingtoneManager.setActualDefaultRingtoneUri(this, savemode, newUri);
			ok = true;
		} else if (RingtoneManager.TYPE_NOTIFICATION == savemode) {
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
			Uri newUri = this.getContentResolver().insert(uri, values);
			RingtoneManager.setActualDefaultRingtoneUri(this, savemode, newUri);
			ok = true;
		} else if (RingtoneManager.TYPE_ALARM == savemode) {
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
			Uri newUri = this.getContentResolver().insert(uri, values);
			RingtoneManager.setActualDefaultRingtoneUri(this, savemode, newUri);
			ok = true;
		} else
			ok = false;
		// true means a row was inserted and the default set; the dialog shows its success toast
		// only then.
		return ok;
	}

	// Keeps the long-clicked cell for the contact picker's result, which may reach a recreated
	// activity, e.g. after the phone was turned while the picker was open.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", position);
	}

	/**
	 * Releases any playing sound so the player does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Clears the custom ringtone of the contact whose ID is given, by writing null to that
	 * contact's CUSTOM_RINGTONE. Errors are only logged, and the method returns true in every
	 * case.
	 */
	public boolean ResetContactRingTone(String idOfContact) {
		try {
			Uri contactData = ContactsContract.Contacts.CONTENT_URI;
			String contactId = contactData.getLastPathSegment();

			// The row updated is chosen by idOfContact, not by the value taken from the base URI
			// above.
			Uri localUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, idOfContact);

			ContentValues localContentValues = new ContentValues();

			localContentValues.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
			localContentValues.putNull(ContactsContract.Contacts.CUSTOM_RINGTONE);
			getContentResolver().update(localUri, localContentValues, null, null);
			Toast.makeText(this, "Ringtone is selected " + "  " + idOfContact, Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			Log.e("", "ResetContactRingTone failed, Excpetion: " + ex.getMessage());
		}
		return true;
	}

	/**
	 * Fills the two lists in grid order: 86 names, then 86 images. The Nth name, Nth image and Nth
	 * sound form one cell, so an insert or removal must happen at the same index in all three.
	 */
	void fillData() {
		dataNameList.add("Chicken");
		dataNameList.add("Duck");
		dataNameList.add("Pig");
		dataNameList.add("Cow");
		dataNameList.add("Dog");
		dataNameList.add("Cat");
		dataNameList.add("Horse");
		dataNameList.add("Lion");
		dataNameList.add("Tiger");
		dataNameList.add("Bird");
		dataNameList.add("Pigeon");
		dataNameList.add("Monkey");
		dataNameList.add("Bear");
		dataNameList.add("Bee");
		dataNameList.add("Cricket");
		dataNameList.add("Elephant");
		dataNameList.add("Goose");
		dataNameList.add("Goat");
		dataNameList.add("Gorilla");
		dataNameList.add("Hawk");
		dataNameList.add("Sheep");
		dataNameList.add("Rooster");
		dataNameList.add("Vulture");
		dataNameList.add("Sea lion");
		dataNameList.add("Leopard");
		dataNameList.add("Eagle");
		dataNameList.add("Owl");
		dataNameList.add("Peacock");
		dataNameList.add("Camel");
		dataNameList.add("Snake");
		dataNameList.add("Rhinoceros");
		dataNameList.add("Dolphin");
		dataNameList.add("Swan");
		dataNameList.add("Zebra");
		dataNameList.add("Fox");
		dataNameList.add("Frog");
		dataNameList.add("Wolf");
		dataNameList.add("Hippo");
		dataNameList.add("Ostrich");
		dataNameList.add("Parrots");
		dataNameList.add("Mouse");
		dataNameList.add("Falcon");
		dataNameList.add("Gibbon");
		dataNameList.add("Keller Whale");
		dataNameList.add("Penguin");
		dataNameList.add("Shark");
		dataNameList.add("Woodpecker");
		dataNameList.add("Chimpanzee");
		dataNameList.add("Whale");
		dataNameList.add("Giraffe");
		dataNameList.add("Crocodile");
		dataNameList.add("Anteater");
		dataNameList.add("Antelope");
		dataNameList.add("Bats");
		dataNameList.add("Cougar");
		dataNameList.add("Deer");
		dataNameList.add("Dinosaur");
		dataNameList.add("Donkey");
		dataNameList.add("Jaguar");
		dataNameList.add("Panther");
		dataNameList.add("Raccoon");
		dataNameList.add("Seagull");
		dataNameList.add("Panda");
		dataNameList.add("Koala");
		dataNameList.add("Rabbit");
		dataNameList.add("Turkey");
		dataNameList.add("Bison");
		dataNameList.add("Baboon");
		dataNameList.add("Badger");
		dataNameList.add("Beaver");
		dataNameList.add("Boar");
		dataNameList.add("Bobcat");
		dataNameList.add("Elk");
		dataNameList.add("Hyena");
		dataNameList.add("Kangaroo");
		dataNameList.add("Lynx");
		dataNameList.add("Mallard");
		dataNameList.add("Mink");
		dataNameList.add("Moose");
		dataNameList.add("Musk Ox");
		dataNameList.add("Otter");
		dataNameList.add("Pheasant");
		dataNameList.add("Porcupine");
		dataNameList.add("Quail");
		dataNameList.add("Skunk");
		dataNameList.add("Squirrel");

		// Image N here is shown with name N above and sound N in the array.
		dataImageList.add(R.drawable.outline001);
		dataImageList.add(R.drawable.outline002);
		dataImageList.add(R.drawable.outline003);
		dataImageList.add(R.drawable.outline004);
		dataImageList.add(R.drawable.outline005);
		dataImageList.add(R.drawable.outline006);
		dataImageList.add(R.drawable.outline007);
		dataImageList.add(R.drawable.outline008);
		dataImageList.add(R.drawable.outline009);
		dataImageList.add(R.drawable.outline010);
		dataImageList.add(R.drawable.outline011);
		dataImageList.add(R.drawable.outline012);
		dataImageList.add(R.drawable.outline013);
		dataImageList.add(R.drawable.outline014);
		dataImageList.add(R.drawable.outline015);
		dataImageList.add(R.drawable.outline016);
		dataImageList.add(R.drawable.outline017);
		dataImageList.add(R.drawable.outline018);
		dataImageList.add(R.drawable.outline019);
		dataImageList.add(R.drawable.outline020);
		dataImageList.add(R.drawable.outline021);
		dataImageList.add(R.drawable.outline022);
		dataImageList.add(R.drawable.outline023);
		dataImageList.add(R.drawable.outline024);
		dataImageList.add(R.drawable.outline025);
		dataImageList.add(R.drawable.outline026);
		dataImageList.add(R.drawable.outline027);
		dataImageList.add(R.drawable.outline028);
		dataImageList.add(R.drawable.outline029);
		dataImageList.add(R.drawable.outline030);
		dataImageList.add(R.drawable.outline031);
		dataImageList.add(R.drawable.outline032);
		dataImageList.add(R.drawable.outline033);
		dataImageList.add(R.drawable.outline034);
		dataImageList.add(R.drawable.outline035);
		dataImageList.add(R.drawable.outline036);
		dataImageList.add(R.drawable.outline037);
		dataImageList.add(R.drawable.outline038);
		dataImageList.add(R.drawable.outline039);
		dataImageList.add(R.drawable.outline040);
		dataImageList.add(R.drawable.outline041);
		dataImageList.add(R.drawable.outline042);
		dataImageList.add(R.drawable.outline043);
		dataImageList.add(R.drawable.outline044);
		dataImageList.add(R.drawable.outline045);
		dataImageList.add(R.drawable.outline046);
		dataImageList.add(R.drawable.outline047);
		dataImageList.add(R.drawable.outline048);
		dataImageList.add(R.drawable.outline049);
		dataImageList.add(R.drawable.outline050);
		dataImageList.add(R.drawable.outline051);
		dataImageList.add(R.drawable.outline052);
		dataImageList.add(R.drawable.outline053);
		dataImageList.add(R.drawable.outline054);
		dataImageList.add(R.drawable.outline055);
		dataImageList.add(R.drawable.outline056);
		dataImageList.add(R.drawable.outline057);
		dataImageList.add(R.drawable.outline058);
		dataImageList.add(R.drawable.outline059);
		dataImageList.add(R.drawable.outline060);
		dataImageList.add(R.drawable.outline061);
		dataImageList.add(R.drawable.outline062);
		dataImageList.add(R.drawable.outline063);
		dataImageList.add(R.drawable.outline064);
		dataImageList.add(R.drawable.outline065);
		dataImageList.add(R.drawable.outline066);
		dataImageList.add(R.drawable.outline067);
		dataImageList.add(R.drawable.outline068);
		dataImageList.add(R.drawable.outline069);
		dataImageList.add(R.drawable.outline070);
		dataImageList.add(R.drawable.outline071);
		dataImageList.add(R.drawable.outline072);
		dataImageList.add(R.drawable.outline073);
		dataImageList.add(R.drawable.outline074);
		dataImageList.add(R.drawable.outline075);
		dataImageList.add(R.drawable.outline076);
		dataImageList.add(R.drawable.outline077);
		dataImageList.add(R.drawable.outline078);
		dataImageList.add(R.drawable.outline079);
		dataImageList.add(R.drawable.outline080);
		dataImageList.add(R.drawable.outline081);
		dataImageList.add(R.drawable.outline082);
		dataImageList.add(R.drawable.outline083);
		dataImageList.add(R.drawable.outline084);
		dataImageList.add(R.drawable.outline085);
		dataImageList.add(R.drawable.outline086);

	}

	/**
	 * Routes the two image buttons by view ID; other IDs do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewRating:
			final String appName = getPackageName();
			// Opens this app's own store page, found by its package name; if no app handles the
			// market scheme, the exception is swallowed and the tap has no effect.
			Uri uri = Uri.parse("market://details?id=" + appName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			}
			break;
		case R.id.imageViewShare:
			// Shares a fixed message and store link through the system chooser, so the user picks
			// the receiving app.
			String sharingText = "Hi I would like to share a new ringtone app with you: Animal Ringtones:\n";
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			// Add data to the intent, the receiving app will decide what to do with it.
			share.putExtra(Intent.EXTRA_TEXT, sharingText
					+ "https://play.google.com/store/apps/details?id=com.example.animalringtones.free&hl=eng");
			startActivity(Intent.createChooser(share, "Share link!"));
			break;
		}
	}

	/**
	 * Replaces the default back action with a dialog; the activity only closes when its positive
	 * button is pressed.
	 */
	@Override
	public void onBackPressed() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				// The positive button is labelled "Not Now" and closes the activity; the negative
				// one, labelled "Share", shares the app; the neutral one, labelled "More", opens
				// the developer's store page.
				case DialogInterface.BUTTON_POSITIVE:
					finish();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					String sharingText = "Hi, I would like to share you an useful app: Animal Ringtones .\n";
					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					// Add data to the intent, the receiving app will decide what to do with it.
					share.putExtra(Intent.EXTRA_TEXT, sharingText
							+ "https://play.google.com/store/apps/details?id=com.example.animalringtones.free&hl=eng");
					startActivity(Intent.createChooser(share, "Share link!"));
					break;

				case DialogInterface.BUTTON_NEUTRAL:
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=eng")));
					} catch (ActivityNotFoundException e) {
						// With no app to open the link, nothing happens, as with the rate button.
					}
					break;
				}
			}
		};
		// show() is called at the end of the chain, so back only opens the dialog and never
		// finishes the activity by itself.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Animal Ringtones");
		builder.setIcon(R.drawable.ic_menu_share);
		builder.setMessage("Please install our more interesting games and share this app. Thanks")
				.setPositiveButton("Not Now", dialogClickListener).setNeutralButton("More", dialogClickListener)
				.setNegativeButton("Share", dialogClickListener).show();
	}
	/**
	 * If the second interstitial is ready it is shown and a new load begins at once, so the next
	 * long press may have one ready; otherwise it only starts a load, and this press shows no ad.
	 */
	public void showInterstitial() {
		if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
			mInterstitialAd2.show();
			mInterstitialAd2.loadAd(adrequest2);
		} else {
			mInterstitialAd2.loadAd(adrequest2);
		}
	}
}
