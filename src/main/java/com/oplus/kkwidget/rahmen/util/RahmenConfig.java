package com.oplus.kkwidget.rahmen.util;

import java.util.ArrayList;
import java.util.List;

/**
 * What one photo frame widget shows: its frame type ("Love" or "Frame") and the names of its saved
 * framed photos, of which the first is shown.
 */
public final class RahmenConfig {
  private int widgetId;
  private String type;
  private List photos = new ArrayList();

  public final int getWidgetId()
  {
    return this.widgetId;
  }

  public final void setWidgetId(int widgetId)
  {
    this.widgetId = widgetId;
  }

  public final String getType()
  {
    return this.type;
  }

  public final void setType(String type)
  {
    this.type = type;
  }

  public final List getPhotos()
  {
    return this.photos;
  }

  public final void setPhotos(List photos)
  {
    this.photos = (photos == null) ? new ArrayList() : photos;
  }
}
