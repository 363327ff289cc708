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

  public RahmenStore(Context paramContext)
  {
    this.prefs = paramContext.getSharedPreferences("rahmen_widget", Context.MODE_PRIVATE);
  }

  /**
   * The config saved for the widget, or null when there is none.
   */
  public final RahmenConfig load(int paramInt)
  {
    String str = this.prefs.getString("rahmen_" + paramInt, null);
    if (str == null) {
      return null;
    }
    try
    {
      JSONObject localJSONObject = new JSONObject(str);
      RahmenConfig localRahmenConfig = new RahmenConfig();
      localRahmenConfig.setWidgetId(paramInt);
      localRahmenConfig.setType(localJSONObject.optString("type", null));
      ArrayList localArrayList = new ArrayList();
      JSONArray localJSONArray = localJSONObject.optJSONArray("photos");
      if (localJSONArray != null) {
        for (int i = 0; i < localJSONArray.length(); i++) {
          localArrayList.add(localJSONArray.getString(i));
        }
      }
      localRahmenConfig.setPhotos(localArrayList);
      return localRahmenConfig;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      return null;
    }
  }

  public final void save(RahmenConfig paramRahmenConfig)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("type", paramRahmenConfig.getType());
      localJSONObject.put("photos", new JSONArray(paramRahmenConfig.getPhotos()));
      this.prefs.edit().putString("rahmen_" + paramRahmenConfig.getWidgetId(), localJSONObject.toString()).commit();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
