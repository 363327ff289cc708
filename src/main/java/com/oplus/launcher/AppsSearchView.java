package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.launcher.o.plus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's app search, shown over the launcher: what is typed filters the drawer's apps by
 * title, transliteration and initials (AppsSearchFilter). A result's icon locates the app in the
 * drawer, its label launches it; either closes the search, as does Back.
 */
public class AppsSearchView extends LinearLayout {
    /** The apps searched, and the lock the filter's worker thread copies them under. */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    final Object appsLock = new Object();
    /** The matches shown. */
    ArrayList filteredApps = new ArrayList();
    Context context;
    LayoutInflater inflater;
    SearchResultsAdapter searchAdapter;
    private EditText searchInput;

    public AppsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchInput = (EditText) findViewById(R.id.drawer_search_input);
        searchAdapter = new SearchResultsAdapter(this);
        ((ListView) findViewById(R.id.drawer_search_results)).setAdapter(searchAdapter);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /** Opens the search over the launcher's window with the given apps. */
    public static AppsSearchView show(Launcher launcher, List apps) {
        ViewGroup content = (ViewGroup) launcher.findViewById(android.R.id.content);
        AppsSearchView view = (AppsSearchView) content.findViewById(R.id.drawer_apps_search_view);
        if (view == null) {
            view = (AppsSearchView) LayoutInflater.from(launcher).inflate(R.layout.drawer_apps_search, content, false);
            content.addView(view);
        }
        view.setApps(apps);
        view.setVisibility(VISIBLE);
        view.bringToFront();
        view.searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view.searchInput, 0);
        }
        return view;
    }

    /** The apps to search; the results are filtered again for the current text. */
    public void setApps(List list) {
        synchronized (appsLock) {
            apps = new ArrayList<AppInfo>();
            if (list != null) {
                for (Object item : list) {
                    if (item instanceof AppInfo) {
                        apps.add((AppInfo) item);
                    }
                }
            }
        }
        searchAdapter.getFilter().filter(searchInput.getText().toString().trim());
    }

    /** Puts the keyboard away. */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Hides the search and its keyboard, and clears what was typed. */
    public void closeSearch() {
        hideSoftInput();
        searchInput.setText("");
        setVisibility(GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && getVisibility() == VISIBLE) {
            closeSearch();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
