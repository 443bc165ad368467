/*
 * Fetches a remote text file naming an app to promote, picks one entry and downloads its PNG,
 * leaving the results in static fields that the promotion dialog and the main-thread callback
 * read. The constructor first picks Play Store or web store URI prefixes. start() runs the file
 * read and then the image download on one background thread, then posts back to the main thread to
 * compare the new promo code with the stored one. readDialogGameFile must run before
 * downloadDialogImages, because the image URL is built from promoteAppName.
 */
package com.evlelor.colorandshapes.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.tools.NetworkStats;
import com.evlelor.colorandshapes.util.SharedPreference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdManager {

	/**
	 * Appended to serverDialogURL to form the address of the promotion text file.
	 */
	String fileNameEN = "f_colorsandshapes4.txt";
	
	/**
	 * Static and shared across instances: the store prefixes are set once per construction, and
	 * the promote fields are overwritten by each successful read.
	 */
	public static String appStoreURI, devStoreURI;
	public static String promoteAppName, promoteLink;
	/**
	 * Stays 0 until a file has been read, and that 0 is what the main-thread callback compares and
	 * saves.
	 */
	public static int promoteCode;
	public static Bitmap promoteMain;

	MainActivity activity;
	
	/**
	 * A single thread keeps the file read and the image download in order and off the main thread.
	 */
	ExecutorService executor =  Executors.newSingleThreadExecutor();
	/**
	 * Bound to the main looper, so runnables posted from the background thread run on the UI
	 * thread.
	 */
	Handler   handler   = new Handler(Looper.getMainLooper());

	String serverDialogURL = "https://promo.example/wp-content/uploads/AdManagerInterstitial/";

	public AdManager(MainActivity mainActivity) {
		activity = mainActivity;
		// Needs activity for the package lookup, so it must come after the assignment above.
		checkGooglePlayInstalled();
		serverDialogURL = "https://promo.example/wp-content/uploads/AdManagerInterstitial/";
	}

	public void start() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				//background code
				if(NetworkStats.isNetworkAvailable(activity))  {
					// Without a network nothing is fetched, and the static fields keep whatever
					// they held before.
					readDialogGameFile();
					downloadDialogImages();
				}
				// Posted even when the fetch was skipped, which is why the network check is
				// repeated here.
				handler.post(new Runnable(){
					@Override
					public void run() {
						// UI Thread work here
						if(NetworkStats.isNetworkAvailable(activity))  {
							// A different code means a new promotion, so the no-show flag is
							// cleared to let the dialog appear again; with stored 3 and file 4,
							// the flag becomes false and 4 is saved.
							if (AdManager.promoteCode != SharedPreference.getPromoteCode(activity)) {
								MainActivity.sharedPreference_isShowNewApp.setDialogNoShow(false);
							}
							SharedPreference.setPromoteCode(activity, AdManager.promoteCode);
						}
					}
				});
			}
		});
	}

	// Flag 0: promo code, one skipped line, a count, that many links, then that many names.
	// Any other flag is the promo code, followed by a single line used as both link and name.
	public void readDialogGameFile() {
		try {
			URL url = new URL(serverDialogURL + fileNameEN);
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			int totalGames = 0;
			int i = 0;
			Random rand = new Random();
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<String> links = new ArrayList<String>();
			// A missing or non-numeric line throws and ends the read; fields already assigned
			// before the throw keep their new values.
			int flag = Integer.parseInt(in.readLine());
			System.err.println("getDialogeNoShow reading flag:"+flag);
			if (flag == 0) {
				promoteCode = Integer.parseInt(in.readLine());
				System.err.println("getDialogeNoShow reading:"+promoteCode);
				String txt = in.readLine();
				txt = in.readLine();
				int gameCount = Integer.parseInt(txt);
				totalGames = gameCount;
				while(totalGames-- > 0) {
					txt = in.readLine();
					links.add(txt);
				}
				totalGames = gameCount;
				while(totalGames-- > 0) {
					txt = in.readLine();
					names.add(txt);
				}
				// The same index is used for both lists, so link and name stay paired; a count of
				// 3 gives an index from 0 to 2, while a count of 0 makes nextInt throw, which
				// leaves the previous link and name in place.
				i = rand.nextInt(links.size());
				promoteLink = links.get(i);
				promoteAppName = names.get(i);
			} else {
				promoteCode = flag;
				System.err.println("getDialogeNoShow reading 2:"+promoteCode);
				// In this format one line serves as both the store link and the image name.
				promoteLink = promoteAppName = in.readLine();
			}
			in.close();
		} catch (Exception e) {
		}
	}

	public void downloadDialogImages() {
		// A null or empty name skips the download, and promoteMain keeps its earlier value.
		if (promoteAppName != null && !promoteAppName.isEmpty()) {
			promoteMain = downloadImage(serverDialogURL + promoteAppName + ".png");
			System.err.println("getDialogeNoShow png image:"+promoteMain);
			// Without an image the dialog is flagged not to show.
			if (promoteMain == null)
				MainActivity.sharedPreference_isShowNewApp.setDialogNoShow(true);
		}
	}

	/**
	 * Returns null for any response other than 200; it throws for a non-HTTP URL or for any error
	 * while connecting.
	 */
	private InputStream openHttpConnection(String urlString)  throws IOException {
		InputStream in = null;
		int response = -1;
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();

		if (!(conn instanceof HttpURLConnection))
			throw new IOException("Not an HTTP connection");

		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setAllowUserInteraction(false);
			// Redirects are followed, so a 200 reached after a redirect still yields a stream.
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			response = httpConn.getResponseCode();
			if(response == HttpURLConnection.HTTP_OK) {
				in = httpConn.getInputStream();
			}
		} catch (Exception ex) {
			throw new IOException("Error connecting");
		}
		return in;
	}

	/**
	 * Returns null for a non-200 response or an I/O error, and also whenever BitmapFactory cannot
	 * decode the bytes.
	 */
	private Bitmap downloadImage(String URL) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = openHttpConnection(URL);
			if (in == null)
				return null;
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		}       
	}
	
	/**
	 * getPackageInfo throws when the Play Store package is absent, which selects the web URLs;
	 * each app prefix ends in "id=" so that an app id can be appended to it.
	 */
	private void checkGooglePlayInstalled() {
		try
		{
			activity.getPackageManager().getPackageInfo("com.android.vending", 0);
			appStoreURI = "market://details?id=";			//Google Play
			devStoreURI = "market://search?q=pub:Demo Publisher";
		} catch (Exception e) {
			appStoreURI = "http://play.google.com/store/apps/details?id=";
			devStoreURI = "http://play.google.com/store/search?q=Demo Publisher";
		}
	}
}
