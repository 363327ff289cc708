/*
 * A GridView that holds the AllAppsPagedView passed at construction; the context goes to GridView
 * unchanged.
 */
package com.oplus.launcher;

import android.content.Context;
import android.widget.GridView;

final class PageGridView
  extends GridView
{
  final AllAppsPagedView pagedView;

  public PageGridView(AllAppsPagedView pagedView, Context context)
  {
    super(context);
    this.pagedView = pagedView;
  }
}
