/*
 * Shows a full-screen list of app entries read from a JSON config, skipping packages already
 * installed, and opens a chosen entry through its market URL. onCreate loads the list, advances a
 * saved counter that picks the header's first page, and sets up the adapter; PicksUpdateReceiver
 * reloads the list or turns the header page when a broadcast arrives. While the window is attached
 * and focused, a RefreshThread sends the page-turn broadcast every three seconds, and the running
 * flag it shares with that thread ends its loop.
 */
package com.oplus.kkwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.theme.store.config.AppPicksConfigService;
import com.oplus.launcher.util.LauncherUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicksShowAllActivity extends Activity {
    PicksFirstView firstView;
    PicksAdapter adapter;
    /**
     * Decides how clicks are logged; the extra_switch_create intent extra overrides it, and it
     * stays 100 when the extra is absent.
     */
    int createSwitch = 100;
    
    boolean running;
    private Thread refreshThread;
    
    public void onAttachedToWindow() {
    	startRefresh();
    	super.onAttachedToWindow();
    }
    
    public void onDetachedFromWindow() {
    	stopRefresh();
    	super.onDetachedFromWindow();
    }
    
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    	if(hasWindowFocus) {
    		startRefresh();
    	}else {
    		stopRefresh();
    	}
    	super.onWindowFocusChanged(hasWindowFocus);
    }
    
    private void startRefresh() {
    	// running keeps this to one refresh thread even though attaching and gaining focus both
    	// call it.
    	if(!running) {
    		refreshThread = new RefreshThread(this);
    		refreshThread.start();
    		running = true;
    	}
    }
    
    private void stopRefresh() {
    	if(running) {
    		if(refreshThread!=null && refreshThread.isAlive()) {
    			// The interrupt cuts the thread's sleep short, and clearing running then ends its
    			// loop, though it can still send one more broadcast first.
    			refreshThread.interrupt();
    		}
    		running = false;
    	}
    }
    
    BroadcastReceiver updateReceiver = new PicksUpdateReceiver(this);
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createSwitch = getIntent().getIntExtra("extra_switch_create", createSwitch);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.activity_picks_showall, null);
        ListView listView = (ListView) rootView.findViewById(R.id.picks_list);

        // One receiver serves both actions; the single unregisterReceiver in onDestroy removes
        // both registrations.
        registerReceiver(updateReceiver, new IntentFilter("com.oplus.launcher.ACTION_UPDATE_APP_PICKS"));
        registerReceiver(updateReceiver, new IntentFilter("com.oplus.launcher.ACTION_UPDATE_PICKS_TOP_ITEM"));

        AppPicksConfigService.setNewPicksFlag(this, false);
        refreshPicks();
        
        // The stored counter goes up on every creation so each visit opens the header on a
        // different top pick; this visit uses the value read here, not the incremented one.
        topTagCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_picks_toptag_count", 0);
        int nextTopTagCount = topTagCount + 1;
        
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_picks_toptag_count", nextTopTagCount).commit();
        
        displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = getWindowManager().getDefaultDisplay().getHeight();
       
        adapter = new PicksAdapter(this, this);
        listView.setAdapter(adapter);
        
        setContentView(rootView);
    }
    
    int topTagCount;
    ArrayList topPicks;
    ArrayList picks;
    int displayWidth;
    int displayHeight;
    
    /**
     * Reloads picks and splits out topPicks. For example, config order A(top), B, C(top) loads as
     * [A, C, B]; topPicks becomes [A, C] and C is removed, leaving picks [A, B], where the header
     * row takes A's slot.
     */
    final void refreshPicks() {
    	if(picks!=null) {
        	picks.clear();
        	picks = null;
        }
    	picks = loadPicks(this);
    	
       if(picks!=null) {
        	// Looping over a copy lets items be removed from picks during the loop.
        	ArrayList temp = new ArrayList();
        	temp.addAll(picks);
        	
        	if(topPicks==null) {
        		topPicks = new ArrayList();
        	}else {
        		topPicks.clear();
        	}
        	
        	// the first top pick stays in the list as the header row, the others are shown only there
        	boolean headRemove = true;
        	for(Iterator iterator=temp.iterator(); iterator.hasNext();) {
        		Object o = iterator.next();
        		
        		PickItem item = (PickItem)o;
        		if(item.topTag) {
        			topPicks.add(item);
        			if(headRemove) {
        				headRemove = false;
        			}else {
        				picks.remove(o);
        			}
        		}
        	}
        }
    }
    
    private static ArrayList loadPicks(Context context) {
        ArrayList picks = new ArrayList();
        int topCount = 0;
        String config = null;
        // The bundled raw config is read only when reading the cached one throws; a null cached
        // result just gives an empty list.
        try {
        	config = AppPicksConfigService.readCachedConfig();
        }catch(Exception e) {
        	config = loadLocalConfig(context);
        }

        if(config!=null) {
            try {
                JSONObject json = new JSONObject(config);

                JSONArray picksJson = json.getJSONArray("picks");
                
                for (int i = 0; i < picksJson.length(); i++) {
                    JSONObject pickJson = picksJson.getJSONObject(i);
                    PickItem item = new PickItem();
                    item.pkgName = pickJson.optString("pkg_name");
                    // installed apps are not offered
                    if(LauncherUtils.isPackageInstalled(context, item.pkgName)) {
                        continue;
                    }
                    item.title = pickJson.optString("title");
                    item.summary = pickJson.optString("summary");
                    item.iconPath = AppPicksConfigService.iconPath(item.pkgName);
                    item.iconUrl = pickJson.optString("icon");
                    item.iconDefault = pickJson.optString("icon_default");
                    item.marketUrl = pickJson.optString("market_url");
                    item.topTag = pickJson.optInt("top_tag")==1?true:false;
                    item.iconChanged = pickJson.optInt("is_icon_changed")==1?true:false;
                    // top-tagged picks go to the front, in their original order
                    if(item.topTag) {
                        picks.add(topCount++, item);
                    }else {
                        picks.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return picks;
    }

    static void openPick(Context context, PickItem item) {
        // Play links go to the store package when it has a launch intent; otherwise any app that
        // handles the link may open it.
        if (item.marketUrl.contains("play.google.com")) {
            // google play
            Intent intent = new Intent(Intent.ACTION_VIEW);
            
            intent.setData(Uri.parse(item.marketUrl));
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.android.vending");
            if(launchIntent!=null) {
                intent.setPackage("com.android.vending");
            }else {
                intent.setPackage(null);
            }

            startIntent(context, intent);
        } else {
            // others
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.marketUrl));
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            // Pinning the first resolved activity skips the chooser; with no match the implicit
            // intent is still tried.
            if (resolveInfos.size() > 0) {
                ResolveInfo resolveInfo = resolveInfos.get(0);
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            }
            startIntent(context, intent);
        }
    }

    /**
     * Returns true once an activity starts. Any exception on the first try, such as starting from
     * a non-activity context, leads to one retry with FLAG_ACTIVITY_NEW_TASK; an
     * ActivityNotFoundException from the retry returns false, and other exceptions from it
     * propagate.
     */
    private static boolean startIntent(Context context, Intent intent) {
        try {
            try {
                context.startActivity(intent);
                Launcher.onActivityLaunched(context);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Launcher.onActivityLaunched(context);
            }
            return true;
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

    private static String loadLocalConfig(Context context) {
        String config = null;
        InputStream is = context.getResources().openRawResource(R.raw.app_picks_config);
        try {
            // available() sizes the buffer and one read fills it; a read of zero bytes or an
            // IOException leaves the result null.
            byte[] buffer = new byte[is.available()];
            int len = 0;
            len = is.read(buffer);
            if (len > 0) {
                config = new String(buffer, 0, len).trim();
            }
        } catch (IOException e) {
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return config;
    }

	protected void onResume() {
		super.onResume();
		com.b.a.b.b(this);
	}

	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
	}
	

	protected void onDestroy() {
		super.onDestroy();
		if(updateReceiver != null) {
			unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
		// Clearing running here also ends the refresh thread's loop.
		stopRefresh();
	}
	
	   protected LayoutInflater inflater;
	
}
