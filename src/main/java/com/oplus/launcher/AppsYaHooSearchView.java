package com.oplus.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.launcher.o.plus.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The desktop search: what is typed finds apps by title, transliteration and initials, shown in
 * rows of four (GridFilter); a tapped app starts and the search closes. The web button searches
 * the typed text on the web.
 */
public class AppsYaHooSearchView extends LinearLayout implements View.OnTouchListener {
    /** The apps searched. */
    static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    static boolean noResults;
    /** The address the typed text is appended to for a web search. */
    static String searchUrl;

    final Object appsLock = new Object();
    Context context;
    LayoutInflater inflater;
    YaHooSearchResultsAdapter adapter;
    /** The rows of matches shown, four apps each. */
    ArrayList rows = new ArrayList();
    /** Fills the empty places of a row's last slots. */
    AppInfo emptyApp = new AppInfo();
    EditText searchInput;

    public AppsYaHooSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        searchUrl = context.getString(R.string.drawer_web_search_url);
        emptyApp.title = "";
        emptyApp.iconBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchInput = (EditText) findViewById(R.id.drawer_web_search_input);
        adapter = new YaHooSearchResultsAdapter(this);
        ListView list = (ListView) findViewById(R.id.drawer_web_search_results);
        list.setAdapter(adapter);
        list.setOnScrollListener(new SearchScrollListener(this));
        searchInput.addTextChangedListener(new YaHooSearchTextWatcher(this));
        findViewById(R.id.drawer_web_search_button).setOnClickListener(new SearchWebClickListener(this));
    }

    /** Opens the search over the launcher's window with all launchable apps. */
    public static AppsYaHooSearchView show(Launcher launcher) {
        ViewGroup content = (ViewGroup) launcher.findViewById(android.R.id.content);
        AppsYaHooSearchView view = (AppsYaHooSearchView) content.findViewById(R.id.drawer_yahoo_search_view);
        if (view == null) {
            view = (AppsYaHooSearchView) LayoutInflater.from(launcher).inflate(R.layout.drawer_yahoo_search, content, false);
            content.addView(view);
        }
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        if (model != null && model.allAppsList != null && model.allAppsList.data != null) {
            for (Object item : (Collection) model.allAppsList.data) {
                list.add((AppInfo) item);
            }
        }
        Collections.sort(list, new AppInfoNameComparator(Collator.getInstance()));
        synchronized (view.appsLock) {
            apps = list;
        }
        view.setVisibility(VISIBLE);
        view.bringToFront();
        view.post(new SearchRefreshRunnable(view));
        return view;
    }

    /** Filters again for the current text and brings up the keyboard. */
    void refreshResults() {
        adapter.getFilter().filter(searchInput.getText().toString().trim());
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchInput, 0);
        }
    }

    /** Hides the search and its keyboard, and clears what was typed. */
    void closeSearch() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        searchInput.setText("");
        setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching the results puts the keyboard away, so the rows show.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        return false;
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
