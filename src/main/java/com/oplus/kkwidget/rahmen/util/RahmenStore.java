package com.oplus.kkwidget.rahmen.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps each frame widget's RahmenConfig, as JSON under its widget id, in the "rahmen_widget"
 * preferences.
 */
public final class RahmenStore {
  private final SharedPreferences prefs;

  public RahmenStore(Context context)
  {
    this.prefs = context.getSharedPreferences("rahmen_widget", Context.MODE_PRIVATE);
  }

  /**
   * The config saved for the widget, or null when there is none.
   */
  public final RahmenConfig load(int widgetId)
  {
    String savedJson = this.prefs.getString("rahmen_" + widgetId, null);
    if (savedJson == null) {
      return null;
    }
    try
    {
      JSONObject configJson = new JSONObject(savedJson);
      RahmenConfig config = new RahmenConfig();
      config.setWidgetId(widgetId);
      config.setType(configJson.optString("type", null));
      ArrayList photos = new ArrayList();
      JSONArray photosJson = configJson.optJSONArray("photos");
      if (photosJson != null) {
        for (int i = 0; i < photosJson.length(); i++) {
          photos.add(photosJson.getString(i));
        }
      }
      config.setPhotos(photos);
      return config;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return null;
    }
  }

  public final void save(RahmenConfig config)
  {
    try
    {
      JSONObject configJson = new JSONObject();
      configJson.put("type", config.getType());
      configJson.put("photos", new JSONArray(config.getPhotos()));
      this.prefs.edit().putString("rahmen_" + config.getWidgetId(), configJson.toString()).commit();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
