/*
 * Content provider over the launcher database held by DatabaseHelper. The CRUD methods turn each
 * URI, plus any selection, into a table, a where clause and arguments through SqlArguments. Writes
 * are stamped with a modified time and announced through notifyUri, so observers of the URI hear
 * of changes. onCreate builds the helper and registers the provider with LauncherAppState, whose
 * callers use the screen and workspace methods. First-run setup follows flags in the
 * com.oplus.launcher.prefs file: EMPTY_DATABASE_CREATED makes loadDefaultWorkspace import asset
 * settings and load a default layout. The two upgrade flags are reported by consumeUpgradeFlag and
 * removed by clearUpgradeFlags.
 */
package com.oplus.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherProvider extends ContentProvider {
	static final Uri APP_WIDGET_RESET_URI = Uri.parse("content://com.oplus.launcher.settings/appWidgetReset");

	/**
	 * Set by markUpgradedFromOldDatabase; consumeUpgradeFlag reads and resets it. Static, so it is
	 * shared by every provider instance in the process.
	 */
	static boolean upgradedFromOldDatabase;

	private DatabaseHelper dbHelper;

	/**
	 * Builds an OR chain from the last value to the first. For example, column screen with {1, 2}
	 * gives "screen=2 OR screen=1". An empty array gives an empty string.
	 */
	static String buildWhereIn(String column, int[] values) {
		StringBuilder where = new StringBuilder();
		int i = -1 + values.length;
		while (i >= 0) {
			where.append(column).append("=").append(values[i]);
			if (i > 0)
				where.append(" OR ");
			i--;
		}
		return where.toString();
	}

	/**
	 * Mutates the caller's ContentValues, so inserts and updates always overwrite any modified
	 * value passed in.
	 */
	private static void touchModified(ContentValues values) {
		values.put("modified", Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Runs only while EMPTY_DATABASE_CREATED is set, or when force is true, and never clears that
	 * flag. loadDefaultWorkspace removes it, so each call before that re-imports.
	 */
	public static void importSettingsFromAssets(Context context, boolean force) throws IOException, JSONException {
		SharedPreferences dbPreferences = context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
		if (dbPreferences.getBoolean("EMPTY_DATABASE_CREATED", false) || force) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			AssetManager assetManager = context.getAssets();
			if (assetManager != null) {
				InputStream settingInputStream = assetManager.open("nicel_run_cfg");
				if (settingInputStream != null) {
					// Lines are joined with no separator, so the JSON must not rely on line breaks
					// inside string values.
					BufferedReader in = new BufferedReader(new InputStreamReader(settingInputStream, "UTF-8"));
					StringBuffer stringBuffer = new StringBuffer();
					String line;
					while ((line = in.readLine()) != null) {
						stringBuffer.append(line);
					}
					String json = new String(stringBuffer);
					JSONObject object = new JSONObject(json);
					// A missing setting object throws JSONException, and nothing is written.
					JSONObject settingObject = object.getJSONObject("setting");

					Iterator<String> keyIterator = settingObject.keys();
					SharedPreferences.Editor editor = prefs.edit();
					// Matches an optional minus sign followed by digits: "12" and "-3" match,
					// "12px" does not.
					Pattern pattern = Pattern.compile("(-)?[0-9]*");
					while (keyIterator.hasNext()) {
						String key = keyIterator.next();
						String value = settingObject.optString(key);
						new StringBuilder("key值 values值").append(key).append(" ").append(value);
						// Empty keys and values are skipped. "true" and "false" become booleans.
						// Matching numbers become ints, except for
						// pref_key_folder_preview_background, which stays a string. Everything
						// else is stored as a string.
						if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
							if (TextUtils.equals(value, "false") || TextUtils.equals(value, "true")){
								editor.putBoolean(key, Boolean.valueOf(value));
							} else if (pattern.matcher(value).matches()
									&& !"pref_key_folder_preview_background".equals(key)) {
								// A value of just "-", or one outside int range, matches the
								// pattern yet makes Integer.valueOf throw NumberFormatException,
								// which ends the import before commit.
								editor.putInt(key, Integer.valueOf(value));
							} else {
								editor.putString(key, value);
							}
						}
					}
					// A single commit at the end, so an exception in the loop leaves preferences
					// untouched.
					editor.commit();
				}
			}
		}
	}

	// Deletes the favorite with the given id.
	static void deleteItemWithoutNotify(SQLiteDatabase database, long id) {
		// SqlArguments derives the table and the id-based where clause from this URI. Unlike
		// delete, no change notification is sent.
		Uri uri = LauncherContract.getContentUri(id);
		SqlArguments sqlArgs = new SqlArguments(uri, null, null);
		database.delete(sqlArgs.table, sqlArgs.where, sqlArgs.args);
	}

	private void notifyUri(Uri uri) {
		// Notifies when the notify parameter is absent or equals "true"; for example,
		// ?notify=false suppresses it.
		String notify = uri.getQueryParameter("notify");
		if ((notify == null) || ("true".equals(notify)))
			getContext().getContentResolver().notifyChange(uri, null);
	}

	static long insertWithIdCheck(SQLiteDatabase database, String tableName, ContentValues values) {
		// Rows must carry their own _id. The result is the row id from insert, or -1 when SQLite
		// fails.
		if (!values.containsKey("_id"))
			throw new RuntimeException("Error: attempting to add item without specifying an id");
		else
			return database.insert(tableName, null, values);
	}

	public static boolean alwaysFalse() {
		return false;
	}

	static boolean markUpgradedFromOldDatabase() {
		upgradedFromOldDatabase = true;
		return true;
	}

	public final long generateNewItemId() {
		return dbHelper.getMaxItemId();
	}

	/**
	 * Synchronized, so only one caller at a time runs the first-run load. Exactly one branch runs,
	 * checked in this order: empty database, upgrade from old database, first page after import,
	 * otherwise just a workspace check. The all-apps shortcut step after the branches runs in
	 * every case.
	 */
	public final synchronized void loadDefaultWorkspace(int workspaceResourceId, WorkspaceCallbacks callBack) {
		SharedPreferences defaultPrefs = getContext().getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
		if (defaultPrefs.getBoolean("EMPTY_DATABASE_CREATED", false)) {
			try {
				importSettingsFromAssets(getContext(), false);
			} catch (Exception e) {
			}

			int resourceToLoad = workspaceResourceId;
			// A zero id means: use the id stored by an earlier call, else the small-phone or
			// normal default layout, chosen from Launcher.isSmallPhone.
			if (workspaceResourceId == 0) {
				resourceToLoad = defaultPrefs.getInt("DEFAULT_WORKSPACE_RESOURCE_ID",
						Launcher.isSmallPhone ? R.xml.default_workspace_smallphone : R.xml.default_workspace);
			}

			SharedPreferences.Editor editor = defaultPrefs.edit();
			editor.remove("EMPTY_DATABASE_CREATED");
			editor.putInt("KEY_RECOMMEND_VERSION", 6);
			if (workspaceResourceId != 0) {
				editor.putInt("DEFAULT_WORKSPACE_RESOURCE_ID", workspaceResourceId);
			}

			dbHelper.loadFavorites(dbHelper.getWritableDatabase(), resourceToLoad);
			dbHelper.checkWorkspace(dbHelper.getWritableDatabase());
			// Committed only after loadFavorites and checkWorkspace return, so if either throws,
			// EMPTY_DATABASE_CREATED stays set and the next call runs this branch again.
			editor.commit();

			// callBack is only tested for null. When fewer than 100 activities answer a
			// MAIN/LAUNCHER intent, SettingsPrefs records that the all-apps shortcut is to be
			// added.
			if (callBack != null) {
				PackageManager packageManager = LauncherApplication.getAppContext().getPackageManager();
				final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
				mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				final List<ResolveInfo> activitiesList = packageManager.queryIntentActivities(mainIntent, 0);
				final int mShortcutLimit = 100;
				if (activitiesList.size() < mShortcutLimit) {
					SettingsPrefs.addAllAppsShortcut(getContext());
				}
			}
		} else if (defaultPrefs.getBoolean("UPGRADED_FROM_OLD_DATABASE", false)) {
			// The flags UPGRADED_FROM_OLD_DATABASE and LOAD_FIRST_PAGE_AFTER_IMPORT are not
			// removed here. They stay set, and their layouts reload on each call, until
			// clearUpgradeFlags runs.
			dbHelper.loadFavorites(dbHelper.getWritableDatabase(), R.xml.default_kk_apps);
		} else if (defaultPrefs.getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false)) {
			workspaceResourceId = Launcher.isSmallPhone ? R.xml.first_page_import_smallphone : R.xml.first_page_import;
			dbHelper.loadFavorites(dbHelper.getWritableDatabase(), workspaceResourceId);
		} else {
			dbHelper.checkWorkspace(dbHelper.getWritableDatabase());
		}

		boolean addAllAppsShortcut = defaultPrefs.getBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true);
		if (addAllAppsShortcut) {
			// The flag defaults to true and is cleared before loading, so a failing load is not
			// retried.
			defaultPrefs.edit().putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", false).commit();
		}
		if (addAllAppsShortcut) {
			// Add the all-apps shortcut only once.
			dbHelper.loadFavorites(dbHelper.getWritableDatabase(), R.xml.allapps_shortcut);
		}
	}

	public final void deleteScreen(long screenId) {
		dbHelper.deleteScreen(screenId);
	}

	public final long getScreenCount() {
		return dbHelper.getScreenCount();
	}

	public final void reserveScreen(long screenId) {
		dbHelper.reserveScreen(screenId);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// Every row goes into the one table derived from the URI.
		SqlArguments sqlArgs = new SqlArguments(uri);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try {

			int rowCount = values.length;
			for (int j = 0; j < rowCount; j++) {
				ContentValues rowValues = values[j];
				touchModified(rowValues);
				// Returning 0 skips setTransactionSuccessful, so endTransaction rolls back rows
				// already inserted and no notification is sent. A row without _id throws and rolls
				// back the same way.
				if (insertWithIdCheck(database, sqlArgs.table, rowValues) < 0L)
					return 0;
			}

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		notifyUri(uri);
		return values.length;
	}

	public final long getMaxScreenId() {
		return dbHelper.getMaxScreenId();
	}

	public final long getFirstScreenId() {
		return dbHelper.getFirstScreenId();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SqlArguments sqlArgs = new SqlArguments(uri, selection, selectionArgs);
		int deletedCount = dbHelper.getWritableDatabase().delete(sqlArgs.table, sqlArgs.where, sqlArgs.args);

		// Observers hear only of deletes that removed at least one row.
		if (deletedCount > 0)
			notifyUri(uri);
		return deletedCount;
	}

	/**
	 * Always resets the static flag. Returns true if either preference flag is set, else the
	 * static flag's previous value. Example: with no preference flags and the static flag true,
	 * the first call returns true and a second returns false.
	 */
	public final synchronized boolean consumeUpgradeFlag() {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
		boolean isUpgradedFromOldDatabase = upgradedFromOldDatabase;
		upgradedFromOldDatabase = false;

		return sharedPreferences.getBoolean("UPGRADED_FROM_OLD_DATABASE", false) || sharedPreferences.getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false) ? true : isUpgradedFromOldDatabase;
	}

	public final synchronized void clearUpgradeFlags() {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		// Removes only one flag per call, UPGRADED_FROM_OLD_DATABASE first. If both are set, a
		// second call is needed to remove LOAD_FIRST_PAGE_AFTER_IMPORT.
		if (sharedPreferences.getBoolean("UPGRADED_FROM_OLD_DATABASE", false)) {
			editor = sharedPreferences.edit();
			editor.remove("UPGRADED_FROM_OLD_DATABASE");
			editor.commit();
		} else if (sharedPreferences.getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false)) {
			editor = sharedPreferences.edit();
			editor.remove("LOAD_FIRST_PAGE_AFTER_IMPORT");
			editor.commit();
		}
	}

	@Override
	public String getType(Uri uri) {
		SqlArguments sqlArgs = new SqlArguments(uri, null, null);
		// A URI that yields no where clause names the whole table (dir type); one that yields a
		// where clause names a single row (item type).
		return TextUtils.isEmpty(sqlArgs.where) ? "vnd.android.cursor.dir/" + sqlArgs.table
				: "vnd.android.cursor.item/" + sqlArgs.table;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SqlArguments sqlArgs = new SqlArguments(uri);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		touchModified(values);
		long rowId = insertWithIdCheck(database, sqlArgs.table, values);
		Uri itemUri;
		// A failed insert (-1) or a zero row id returns null and sends no notification. Success
		// notifies on the URI with the new row id appended.
		if (rowId <= 0L) {
			return null;
		} else {
			itemUri = ContentUris.withAppendedId(uri, rowId);
			notifyUri(itemUri);
		}
		return itemUri;
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		// Android creates content providers before Application.onCreate, so the helper and the
		// LauncherAppState registration exist before the application's startup code runs.
		dbHelper = new DatabaseHelper(context);
		LauncherAppState.setLauncherProvider(this);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SqlArguments sqlArgs = new SqlArguments(uri, selection, selectionArgs);
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(sqlArgs.table);
		Cursor cursor = queryBuilder.query(dbHelper.getWritableDatabase(), projection,
				sqlArgs.where, sqlArgs.args, null, null, sortOrder);
		// Lets the cursor's observers hear the notifyChange calls that writes to this URI send.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SqlArguments sqlArgs = new SqlArguments(uri, selection, selectionArgs);
		touchModified(values);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		int updatedCount = 0;
		try {
			updatedCount = database.update(sqlArgs.table, values, sqlArgs.where, sqlArgs.args);
			if (updatedCount > 0)
				notifyUri(uri);
		} catch (SQLException e) {
			updatedCount = 0;
		}
		return updatedCount;
	}
}
