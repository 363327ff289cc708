/*
 * Maps the launcher's built-in widget ids to their preview drawables, title strings, default cell
 * sizes and view classes, and builds AppItem entries for them. Every lookup switches on the
 * numeric widgetId. The preview and title lookups also require itemType 5 and return 0 otherwise;
 * getSizeForType falls back to a fresh 1x1 Point, and createWidgetView falls back to null. The
 * tables do not list the same ids: 8083 has a preview, title and size but no view; 8084 to 8086
 * have views and sizes but no preview or title; -1000 to -1005 have only previews and titles.
 */
package com.oplus.launcher;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.kkwidget.AppCustomWidget;
import com.oplus.kkwidget.BoostClearWidget;
import com.oplus.kkwidget.CleanerWidget;
import com.oplus.kkwidget.ClockWidget;
import com.oplus.kkwidget.DigitalClockWidget;
import com.oplus.kkwidget.ImportDesktopWidget;
import com.oplus.kkwidget.freestyle.FreeStyleWidgetView;
import com.oplus.kkwidget.kkcontact.ContactWidget;
import com.oplus.kkwidget.rahmen.RahmenWidget;
import com.oplus.switchwidget.SwitchWidget;

import java.util.ArrayList;

/**
 * KK Widget helper, kk widget management
 */
public final class KkWidgetHelper {
    /**
     * Each constant is its own Point even where the values match. getSizeForType and
     * getDefaultWidgets hand these shared instances to callers, so writing to a returned Point
     * changes it for every later caller.
     */
    private static final Point SIZE_1X1_A = new Point(1,1);
    private static final Point SIZE_2X1_A = new Point(2,1);
    private static final Point SIZE_3X1_A = new Point(3,1);
    private static final Point SIZE_3X1_B = new Point(3,1);
    public static final Point SIZE_3X1 = new Point(3,1);
    public static final Point SIZE_2X1 = new Point(2,1);
    public static final Point SIZE_1X1 = new Point(1,1);
    public static final Point SIZE_3X1_C = new Point(3,1);
    /** Minimum spans the edit mode's widget list gives its KK widgets. */
    public static final Point defaultMinSpan = SIZE_1X1;
    /**
     * These are the same objects as SIZE_3X1 and SIZE_2X1, which getSizeForType returns for 8089
     * and 8093.
     */
    public static final Point switchMinSpan = SIZE_3X1;
    public static final Point digitalClockMinSpan = SIZE_2X1;
    Launcher launcher;

    public KkWidgetHelper(Launcher context) {
        launcher = context;
    }

    /**
     * Example: itemType 5 with widgetId 8093 yields widget_preview_digitalclock. Any other
     * itemType, or an id with no case such as 8084, yields 0.
     */
    public static int getPreviewResId(AppItem appwidget){
	int resId = 0;
	switch(appwidget.itemType){
        case 5:
            switch(appwidget.widgetId){

                case 8081:
                    resId = R.drawable.widget_preview_search;
                    break;

                case 8080:
                    resId = R.drawable.widget_preview_cleaner;
                    break;

                case -1003:
                    resId = R.drawable.widget_preview_super_widget;
                    break;

                case 8090:
                    resId = R.drawable.clock_preview;
                    break;

               case 8093:
                    resId = R.drawable.widget_preview_digitalclock;
                    break;

               case 8083:
                    resId = R.drawable.widget_preview_weather;
                    break;

               case 8087:
                    resId = R.drawable.widget_preview_photo_frame;
                    break;

               case 8088:
                    resId = R.drawable.widget_preview_contact;
                    break;

             case -1005:
                    resId = R.drawable.widget_preview_calendar;
                    break;

            case -1002:
                    resId = R.drawable.widget_preview_launcher_action;
                    break;

           case -1000:
                    resId = R.drawable.widget_preview_sys_widget;
                    break;

           case -1001:
                    resId = R.drawable.widget_preview_sys_action;
                    break;

           case -1004:
                    resId = R.drawable.widget_preview_dashclock;
                    break;

           case 8091:
                    resId = R.drawable.widget_preview_freestyle;
                    break;

           case 8092:
                    resId = R.drawable.widget_preview_booster;
                    break;

           case 8089:
                    resId = R.drawable.switcher_preview;
                    break;

           case 8094:
                    resId = R.drawable.widget_preview_weather_1_3;
                    break;

            default:
                    break;
            }
            break;
        }

	return resId;
    }

    public static Point getSizeForType(int type){
	// The fallback is a new Point on every call, unlike the shared constants returned for the
	// listed types.
	final Point defaultSize = new Point(1,1);
	// Example: 8089 gives SIZE_3X1 (3x1), 8080 gives SIZE_1X1_A (1x1), and an unlisted id such as
	// -1000 gives the 1x1 fallback.
	switch(type){
            case 8081:
	        return SIZE_2X1_A;

            case 8088:
            case 8087:
	    case 8084:
	    case 8085:
	case 8092:
	    case 8086:
	    case 8090:
	    case 8091:
                return SIZE_1X1;

	   case 8089:
	        return SIZE_3X1;

	   case 8094:
	        return SIZE_3X1_C;

	   case 8093:
	        return SIZE_2X1;

	   case 8080:
	        return SIZE_1X1_A;

	   case 8083:
	        return SIZE_3X1_B;

	}
	return defaultSize;
    }

    /**
     * Returns null for any id without a case, including 8083, so callers must check the result.
     * Every widget built here is a LauncherWidgetView, whose constructor casts context to
     * Launcher, so context must be a Launcher.
     */
    protected static View createWidgetView(Context context,int appWidgetId,long container){

        LauncherWidgetView widget = null;

	switch(appWidgetId){
		case 8084:
                    widget = new ImportDesktopWidget(context);
                    break;

		case 8085:
                    widget = new com.oplus.kkwidget.UserGuideWidget(context);
                    break;

                case 8081:
                    widget = new com.oplus.kkwidget.SearchBarWidget(context);
                    break;

                case 8080:
                    widget = new CleanerWidget(context);
                    break;

                // This ClockWidget comes from the clock subpackage; case 8094 builds the different
                // ClockWidget imported at the top of the file.
                case 8090:
                    widget =  new com.oplus.kkwidget.clock.ClockWidget(context);
                    break;

                // container is narrowed to int for the widgets that take it, so only container
                // values within int range arrive unchanged.
                case 8087:
                    widget =  new RahmenWidget(context,(int)container);
                    break;

                case 8088:
                    widget =  new ContactWidget(context,(int)container);
                    break;

                case 8089:
                    widget =  new SwitchWidget(context,(int)container);
                    break;

	       case 8091:
                    widget =  new FreeStyleWidgetView(context, (int)container);
                    break;

		case 8092:
		    widget = new BoostClearWidget(context);
		    break;

		case 8093:
                    widget = new DigitalClockWidget(context);
			break;

		// Only this widget also receives the id itself.
		case 8086:
			widget = new AppCustomWidget(context, appWidgetId);
			break;

		case 8094:
			widget = new ClockWidget(context);
			break;

                default:
                    break;

	}

    return widget;
    }

    /**
     * Builds a new list on each call holding the 8081, 8080 and 8094 entries in that order. Spans
     * are set wider than the minimums; for example, the 8081 entry is 4x1 but can shrink to
     * SIZE_2X1_A, which is 2x1.
     */
    public static ArrayList getDefaultWidgets(){
	final ArrayList arrayList = new ArrayList();

	// The AppItem constructor takes the widget id first and 5 second, the same order that
	// createDefaultWidgetInfo and createSpecialItem use.
	AppItem searchwidget = new AppItem(8081,5);
	searchwidget.spanX = 4;
	searchwidget.spanY = 1;
	searchwidget.minSpanX = SIZE_2X1_A.x;
	searchwidget.minSpanY = SIZE_2X1_A.y;
	arrayList.add(searchwidget);

	AppItem clearwidget = new AppItem(8080,5);
	clearwidget.spanX = 4;
	clearwidget.spanY = 1;
	clearwidget.minSpanX = SIZE_1X1_A.x;
	clearwidget.minSpanY = SIZE_1X1_A.y;
	arrayList.add(clearwidget);

	AppItem clockwidget = new AppItem(8094,5);
	clockwidget.spanX = 3;
	clockwidget.spanY = 1;
	clockwidget.minSpanX = SIZE_3X1_C.x;
	clockwidget.minSpanY = SIZE_3X1_C.y;
	arrayList.add(clockwidget);


	return arrayList;

    }

    /**
     * Only ids 8084, 8085, 8093 and 8092 are reported, each with its own event label; any other id
     * sends nothing.
     */
    public static void logRemovedWidget(int appWidgetId,Context context){
        // The checks are separate ifs, but since the ids differ, at most one fires per call.
        if(appWidgetId == 8084){
                StatsReporter.reportEventType(context,"RemoveKKAppWidget","ImportDesktop");
	}
        if(appWidgetId == 8085){
                StatsReporter.reportEventType(context,"RemoveKKAppWidget","UserGuide");
	}
	if(appWidgetId == 8093){
		StatsReporter.reportEventType(context, "RemoveKKAppWidget", "DigitalClock");
	}
	if(appWidgetId == 8092){
		StatsReporter.reportEventType(context, "RemoveKKAppWidget", "KKBoost");
	}
    }

    /**
     * Like getPreviewResId, this returns 0 for an itemType other than 5 or for an id with no case,
     * such as 8084 to 8086.
     */
    public static int getTitleResId(AppItem appwidget){
	int resId = 0;
	switch(appwidget.itemType){
        case 5:
            switch(appwidget.widgetId){

                case 8083:
                    resId = R.string.kk_weather_widget;
                    break;

                case 8081:
                    resId = R.string.kk_search_widget;
                    break;

                case 8089:
                    resId = R.string.kk_switch_widget;
                    break;

                case 8090:
                    resId = R.string.kk_analog_clock_widget;
                    break;

                case 8080:
                    resId = R.string.cleaner_widget;
                    break;

                case 8087:
                    resId = R.string.frame_widget_title;
                    break;

                case 8088:
                    resId = R.string.contact_widget_title;
                    break;

        	case -1003:
                    resId = R.string.kk_super_widget;
                    break;

        	case -1005:
                    resId = R.string.kk_calendar_widget;
                    break;

        	case -1002:
                    resId = R.string.kk_action_text;
                    break;

        	case -1001:
                    resId = R.string.system_action_text;
                    break;

                case -1000:
                    resId = R.string.system_widget_text;
                    break;

                case 8091:
                    resId = R.string.kk_free_style_widget;
                    break;

                case -1004:
                    resId = R.string.kk_dashclock_widget;
                    break;

                case 8092:
                    resId = R.string.kk_boost;
                    break;
                
		case 8093:
                    resId = R.string.kk_digital_clock;
                    break;

		case 8094:
		    resId = R.string.kk_yahoo_weather;
		    break;

		}
            break;
        }
    return resId;
    }

    /**
     * Accepts any id without checking it against the tables above, and sets both spans and both
     * minimum spans to 2x2.
     */
    public static AppItem createDefaultWidgetInfo(int widgetId){
	AppItem appWidget = new AppItem(widgetId,5);
	appWidget.spanX = 2;
	appWidget.spanY= 2;
	appWidget.minSpanX = 2;
	appWidget.minSpanY = 2;
	return appWidget;
    }

    /**
     * Builds a pseudo entry of the edit mode's widget list (-1000 system widgets, -1001 system
     * actions, -1002 launcher shortcuts), which is only clicked, never dragged.
     */
    public static Object createSpecialItem(int widgetId) {
        // Unlike createDefaultWidgetInfo, the spans and minimum spans here are 1x1.
        AppItem item = new AppItem(widgetId, 5);
        item.spanX = 1;
        item.spanY = 1;
        item.minSpanX = 1;
        item.minSpanY = 1;
        return item;
    }
}
