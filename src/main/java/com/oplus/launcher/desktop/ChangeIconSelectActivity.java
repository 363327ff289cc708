package com.oplus.launcher.desktop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.oplus.launcher.IconCache;
import com.oplus.launcher.IconUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Lists the icons of an icon pack (extras package_name, app_name) in rows; picking one finishes
 * with RESULT_OK and the icon, drawn at the launcher's icon size, as the Bitmap extra "icon".
 */
public class ChangeIconSelectActivity extends Activity implements View.OnClickListener {
    static final int COLUMNS = 4;

    String packageName;
    Resources packResources;
    final ArrayList<String> keys = new ArrayList<String>();
    final Object iconLock = new Object();
    IconCache iconCache;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("package_name");
        String appName = getIntent().getStringExtra("app_name");
        if (appName != null) {
            setTitle(appName);
        }
        iconCache = new IconCache(this);
        try {
            packResources = getPackageManager().getResourcesForApplication(packageName);
            keys.addAll(readIconKeys(packResources, packageName));
        } catch (PackageManager.NameNotFoundException e) {
            finish();
            return;
        } catch (RuntimeException e) {
            finish();
            return;
        }
        listView = new ListView(this);
        listView.setAdapter(new RowAdapter());
        setContentView(listView);
    }

    /**
     * The resource ids (as text) of the pack's icons, as its xml/drawable lists them.
     */
    static ArrayList<String> readIconKeys(Resources resources, String packageName) {
        LinkedHashSet<String> keys = new LinkedHashSet<String>();
        int xmlId = resources.getIdentifier("drawable", "xml", packageName);
        if (xmlId == 0) {
            xmlId = resources.getIdentifier("appfilter", "xml", packageName);
        }
        if (xmlId != 0) {
            XmlResourceParser parser = resources.getXml(xmlId);
            try {
                int type;
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        String name = parser.getAttributeValue(null, "drawable");
                        int id = name == null ? 0 : resources.getIdentifier(name, "drawable", packageName);
                        if (id != 0) {
                            keys.add(String.valueOf(id));
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                parser.close();
            }
        }
        return new ArrayList<String>(keys);
    }

    @Override
    public void onClick(View view) {
        Object key = view.getTag();
        if (key == null) {
            return;
        }
        Drawable drawable;
        try {
            drawable = packResources.getDrawable(Integer.parseInt(key.toString()));
        } catch (Resources.NotFoundException e) {
            return;
        }
        Bitmap icon = IconUtils.createIconBitmap(drawable, this);
        Intent data = new Intent();
        data.putExtra("icon", icon);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Rows of COLUMNS icons.
     */
    final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (keys.size() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public Object getItem(int position) {
            return new ArrayList<String>(keys.subList(position * COLUMNS, Math.min(keys.size(), (position + 1) * COLUMNS)));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IconSingleListItemView row = (IconSingleListItemView) convertView;
            if (row == null) {
                row = new IconSingleListItemView(ChangeIconSelectActivity.this, iconCache, iconLock, packageName, COLUMNS,
                        ChangeIconSelectActivity.this);
                row.resources = packResources;
            }
            row.bind((ArrayList<String>) getItem(position));
            return row;
        }
    }
}
