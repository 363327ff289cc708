/*
 * Shows a search field in the action bar that opens with the keyboard up and closes as soon as the
 * user leaves it. onCreate loads the layout and registers a screen-off receiver, and
 * onCreateOptionsMenu builds the SearchView, binds it to a searchable configuration and forces
 * focus and the soft keyboard onto it. Losing window focus and pausing both call
 * hideKeyboardAndFinish, so the screen is dismissed rather than kept in the background, and
 * onDestroy unregisters the receiver.
 */
package com.oplus.search;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import com.b.a.b;
import com.launcher.o.plus.R;

import java.util.Iterator;
import java.util.List;

public class SearchViewActionBar extends Activity implements SearchView.OnQueryTextListener
{
	   /**
	    * Assigned only in onCreateOptionsMenu, so it stays null until the options menu has been
	    * built.
	    */
	   private SearchView searchView;
	   
	   private final BroadcastReceiver screenOffReceiver;
	   
	   public SearchViewActionBar() {
		   // Created at construction so the same instance can be registered in onCreate and
		   // unregistered in onDestroy.
		   this.screenOffReceiver = new ScreenOffReceiver(this);
	   }
	   
	   /**
	    * Hides the keyboard through the search view's window token before finishing. Any
	    * exception, including one from a search view not yet created, is swallowed and finish is
	    * then skipped.
	    */
	   protected final void hideKeyboardAndFinish() {
			try {
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
				super.finish();
			} catch (Exception e) {
				
			}
			return;
		}

	   @Override
	   protected void onCreate(Bundle bundle) {
		   super.onCreate(bundle);
		  setTitle(null);
		  getWindow().requestFeature(8);
		  setContentView(R.layout.searchview_actionbar);
		  IntentFilter filter = new IntentFilter();
		  filter.addAction("android.intent.action.SCREEN_OFF");
		  // Paired with the unregisterReceiver call in onDestroy.
		  registerReceiver(screenOffReceiver, filter);
	   }

	   @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
       	   getMenuInflater().inflate(R.menu.searchview_in_menu, menu);
		   this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		   // Keeps the field expanded and editable instead of collapsing it to a search icon.
		   this.searchView.setIconifiedByDefault(false);
		   SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
	        if(searchManager != null) {
	        	List<SearchableInfo> globalSearchables = searchManager.getSearchablesInGlobalSearch();
		        // The activity's own searchable info is the fallback and can be null if none is
		        // declared; the loop below may replace it.
		        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
		        Iterator<SearchableInfo> iterator = globalSearchables.iterator();
		        // Prefer a global searchable whose suggestions come from the "applications" authority
		        while(iterator.hasNext()) {
		        	SearchableInfo info = iterator.next();
		        	// The loop never breaks, so when several entries match, the last one wins:
		        	// with two matching entries, the second overwrites the first.
		        	if(info.getSuggestAuthority() != null && info.getSuggestAuthority().startsWith("applications")) {
		        		searchableInfo = info;
		        	}
		        }
		        this.searchView.setSearchableInfo(searchableInfo);
		   }
	      
	      this.searchView.setFocusable(true);
	      this.searchView.setFocusableInTouchMode(true);
	      // Focus has to be on the search view before the keyboard calls below, because
	      // showSoftInput targets the focused view.
	      this.searchView.requestFocus();
	      InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	      inputMethodManager.showSoftInput(this.searchView, 2);
	      inputMethodManager.toggleSoftInput(2, 2);
	      this.searchView.setQueryRefinementEnabled(true);
	      this.searchView.setOnQueryTextListener(this);
	      // The result of super is ignored; returning true makes the menu, and so the search view,
	      // appear.
	      super.onCreateOptionsMenu(menu);
	      return true;
	   }

	   @Override
	   protected void onDestroy() {
	      if(this.screenOffReceiver != null) {
	         try {
	            unregisterReceiver(this.screenOffReceiver);
	         } catch (Exception e) {
				
			}

	      }
	      super.onDestroy();
	   }

	   @Override
	   protected void onPause() {
	      super.onPause();
	      b.a(this);
	      // Pausing always ends the activity, so it is never resumed from the background.
	      this.hideKeyboardAndFinish();
	   }

	   @Override
	   public boolean onQueryTextChange(String newText) {
	      // Returning false leaves text changes to the SearchView's default handling.
	      return false;
	   }

	   @Override
	   public boolean onQueryTextSubmit(String query) {
	      // Returning false lets the SearchView run its default submit action with the bound
	      // searchable info.
	      return false;
	   }

	   @Override
	   protected void onResume() {
	      super.onResume();
	      b.b(this);
	   }

	   @Override
	   public void onWindowFocusChanged(boolean hasFocus) {
	      super.onWindowFocusChanged(hasFocus);
	      // Any loss of window focus closes the screen, the same as a pause.
	      if(!hasFocus) {
	         this.hideKeyboardAndFinish();
	      }

	   }
	}
