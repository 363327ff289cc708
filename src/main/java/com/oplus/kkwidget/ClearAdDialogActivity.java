/*
 * Shows a popup dialog holding one ad taken from four sources, in three modes chosen by intent
 * extras: a boost result screen, an ad-only popup and a charging popup. onCreate reads the extras,
 * picks the layout, finds the views and fixes the AdMob placement. onAttachedToWindow then walks a
 * four-slot rotation (Facebook, AdMob, own offers, Yeah) and stops at the first source that adds a
 * view to adContainer. The static rotationIndex carries the slot across instances, so each new
 * popup resumes where the previous one stopped. On success the close view is moved into the ad
 * container; on failure ad-only and charging popups finish at once, while the boost screen stays
 * open without an ad.
 */
package com.oplus.kkwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.charging.booster.FbBoosterAdManager;
import com.charging.model.MobiOffer;
import com.charging.model.MobiOfferService;
import com.charging.model.YeahAdManager;
import com.charging.views.FacebookAdRecommendView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.analytics.agent.ActivityTracker;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdLoader;
import com.launcher.o.plus.R;
import com.oplus.ad.AdLoadedListenerAdapter;
import com.oplus.ad.AdMobLoader;
import com.oplus.ad.ChargingPopupAdManager;
import com.oplus.ad.ProPopupAdManager;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.LauncherApplication;
import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class ClearAdDialogActivity extends Activity {
	
    /**
     * Found in onCreate and used without a null check by the scale animation in
     * onAttachedToWindow, so each of the three layouts needs a root_layout view holding a
     * container view.
     */
    private ViewGroup rootLayout;
    /**
     * Parent of whichever ad view a show method adds, and after a successful show also the new
     * parent of closeView.
     */
    private ViewGroup adContainer;
    /**
     * Optional in the layouts: every use of this and circleIcon is null-checked.
     */
    private RelativeLayout circleContainer;
    private ClearAdCircle circleIcon;
    /**
     * Overwritten in onCreate by the "sweepAngle" extra (180 when absent), then applied to
     * circleIcon when the window attaches.
     */
    private float sweepAngle = 270f;
    private TextView messageView;
    private String message = "";
    private boolean loaded = false;
    private FacebookAdRecommendView fbAdView;
    /**
     * Assigned only by showAdmobAd, so onDestroy refreshes the AdMob loader only when the AdMob
     * slot was tried.
     */
    private AdMobLoader adManager;
    private View closeView;
	/**
	 * AdMob click placement: "setting" for ad-only, "enter_launcher" for charging, "boost"
	 * otherwise.
	 */
	private String adPlace;
	private BroadcastReceiver receiver;
	
	/**
	 * Mode flags read from extras; onlyAd wins over chargingAd when both are set, for the layout,
	 * the placement and the ad source.
	 */
	boolean onlyAd;
	boolean chargingAd;
	/**
	 * Place passed to startPopupAd; the value "sidebar" sends showFbAd to the pro popup cache even
	 * outside ad-only mode.
	 */
	String popupAdParam;
	/**
	 * Set in onCreate; onDestroy turns the elapsed time into whole seconds.
	 */
	long createTime;
	Rect bounds = new Rect();

    /**
     * Runs BoostResultTask on the shared thread-pool executor, so it does not wait behind other
     * AsyncTasks on the default serial executor.
     */
    public static void preloadAd(Context context){
        BoostResultTask task = new BoostResultTask(context);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

	/**
	 * Reuses the caller's intent, so its extras choose the mode and its flags decide how the
	 * activity starts; only the target class is set here.
	 */
	public static void launchWithIntent(Context context, Intent intent) {
		intent.setClass(context, ClearAdDialogActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Starts ad-only mode with the given place; FLAG_ACTIVITY_NEW_TASK lets this run from a
	 * non-Activity context.
	 */
	public static void startPopupAd(Context context, String place) {
		Intent intent = new Intent();
		intent.setClass(context, ClearAdDialogActivity.class);
		intent.putExtra("extra_only_ad", true);
		intent.putExtra("extra_popup_ad_param", place);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Picks the Facebook source by mode: outside ad-only mode and away from "sidebar", the
	 * charging popup cache or the booster manager; otherwise the pro popup cache. An empty result
	 * falls back to FacebookAdLoader. Returns true only when a view was bound and added to
	 * adContainer, after reporting events whose place label is "pro_popup", "charging_popup" or
	 * "boost" by mode.
	 */
	private boolean showFbAd() {
		boolean isShowAd = false;
		Context context = getApplicationContext();

		com.facebook.ads.ao ad;
		if (!onlyAd && !TextUtils.equals(popupAdParam, "sidebar")) {
			if (chargingAd) {
				ad = ChargingPopupAdManager.getInstance(context).getCachedAd(true, context);
			} else {
				FbBoosterAdManager adManager = FbBoosterAdManager.getInstance(context);
				ad = adManager.getAd();
			}
		} else {
			ad = ProPopupAdManager.getInstance(context).getCachedAd(true, context, false);
		}
		if (ad == null) {
		    ad = FacebookAdLoader.getInstance(context).getAd();
        }

		com.facebook.ads.x nativeAd = null;
		if (ad != null) {
			nativeAd = ad.b();
		}
		
		if(nativeAd != null){
			FacebookAdRecommendView fbAdView = (FacebookAdRecommendView) LayoutInflater.from(this).inflate(R.layout.charging_facebook_ad_recommend, adContainer, false);
			fbAdView.bindFacebookAd(nativeAd, this);
			fbAdView.setBackgroundMode(1);
			int padding = IconUtils.dpToPx(5, getResources().getDisplayMetrics());
			fbAdView.setSideMargins(padding, padding);

			fbAdView.setIconSize(IconUtils.dpToPx(40, getResources().getDisplayMetrics()));
			fbAdView.setOnAdClickListener(new ClearAdFbClickListener(ClearAdDialogActivity.this));
			adContainer.addView(fbAdView);
			
			StatsReporter.reportEvent(getApplicationContext(), "boost_popup_for_fb_ad");
			StatsReporter.reportEventType(getApplicationContext(), "fbad_booster_action_para", "show");
			nativeAd.a(new AdLoadedListenerAdapter(new ClearAdActionListener(ClearAdDialogActivity.this)));
			
			// Reported only in boost mode, with neither flag set.
			if(!onlyAd && !chargingAd){
				StatsReporter.reportEventType(getApplicationContext(), "ad_boost_show_para", "fb");
			}

			if (onlyAd) {
				StatsReporter.reportEventType(getApplicationContext(), "new_pop_fb_show_place_para", popupAdParam);	
				MobiOfferService.reportAdEvent(getApplicationContext(), "", "pro_popup", "", "fb");
			}else if(chargingAd){
				StatsReporter.reportEventType(getApplicationContext(), "new_pop_fb_show_place_para", "enter_launcher");	
				MobiOfferService.reportAdEvent(getApplicationContext(), "", "charging_popup", "", "fb");
			}else{
				StatsReporter.reportEventType(getApplicationContext(), "new_pop_fb_show_place_para", "boost");	
				MobiOfferService.reportAdEvent(getApplicationContext(), "", "boost", "", "fb");
			}

			getApplicationContext();
			isShowAd = true;
		
		}
		return isShowAd;
	}
    
    /**
     * Shows one of the app's own offers, only when ChargingVersionService allows it. A JSON
     * failure leaves the list null and returns false; offers whose package name is contained in
     * LauncherApplication.appName are dropped, the rest shuffled, and the first shown only if it
     * has an icon URL. E.g. three offers, one matching the app name: two remain and either may be
     * chosen.
     */
    private boolean showOurAd(){
    	boolean isShowAd = false;
    	boolean showAdWithCondition = ChargingVersionService.isChargingAllowKKAd(getApplicationContext());
    	if(showAdWithCondition){
  		    ArrayList<MobiOffer> mobiappOffers = null;
			try {
				mobiappOffers = MobiOfferService.getOffers(getApplicationContext());
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
			try {
				if(mobiappOffers != null){
				    getApplicationContext();
					if(LauncherApplication.appName != null ){
					    String presentPackageName = LauncherApplication.appName;
						// Walks backwards so removing an entry does not shift the entries still to
						// be visited.
						for(int i=mobiappOffers.size() -1;i>=0;i-- ){
							if(presentPackageName.contains(mobiappOffers.get(i).packageName)){
								mobiappOffers.remove(mobiappOffers.get(i));
							}
						}
					}
				}
			} catch (Exception e1) {
				// A failure while filtering is reported and the list is used as it stands, so a
				// matching offer may still be shown.
				ActivityTracker.reportException(getApplicationContext(), e1);
			}
    		if(mobiappOffers != null && mobiappOffers.size() > 0){	
    			Collections.shuffle(mobiappOffers);
    			MobiOffer item = mobiappOffers.get(0);
    			StatsReporter.reportEventType(getApplicationContext(), "fbad_booster_action_para", "show");
    			if(!TextUtils.isEmpty(item.iconUrl)){			
    				fbAdView = (FacebookAdRecommendView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.charging_facebook_ad_recommend, adContainer, false);
    				fbAdView.bindOffer(item);
    				fbAdView.setupLayout();
    				fbAdView.setIconSize(IconUtils.dpToPx(40, getResources().getDisplayMetrics()));
    				fbAdView.updateContent();
    				fbAdView.setTag(item);
    				
    				fbAdView.setOnClickListener(new ClearAdItemClickListener(ClearAdDialogActivity.this));
    				adContainer.addView(fbAdView);
    				getApplicationContext();
    				// On success the container turns gray and the circle container white; the
    				// no-ad path in onAttachedToWindow instead makes the container transparent.
    				adContainer.setBackgroundColor(getResources().getColor(R.color.gray));
    				if(circleContainer != null){
    					circleContainer.setBackgroundColor(Color.WHITE);
    				}
    				isShowAd = true;	
    			}
    			
    		}
    		
    	}
    	return isShowAd;
    }
    
    /**
     * Sets the click placement to adPlace, then takes one ad from AdMobLoader, reporting
     * "has_content" or "no_content_skip". An app-install ad gets the app-install layout; any other
     * ad is cast to a content ad. Also stores adManager for onDestroy.
     */
    private boolean showAdmobAd(){
    	boolean isShowAd = false;
		adManager = AdMobLoader.getInstance(getApplicationContext());
		adManager.setClickPlacement(adPlace);
		NativeAd admobAd = adManager.pollAd(getApplicationContext());
		if(admobAd != null){
			StatsReporter.reportEventType(getApplicationContext(), "new_admob_show_para", "has_content");
			if(admobAd instanceof NativeAppInstallAd){
	            NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater
	                    .from(getApplicationContext()).inflate(R.layout.admob_app_install, adContainer, false);
	            NativeAppInstallAd appInstallAd = (NativeAppInstallAd) admobAd;
	            AdMobLoader.bindAppInstallAd(getApplicationContext(), adView, appInstallAd);
	            int dp = IconUtils.dpToPx(5, getResources().getDisplayMetrics());
	            // Inflating against adContainer without attaching gives the view params generated
	            // by that container, which this cast needs to be MarginLayoutParams; side margins
	            // are cleared and a 5 dp top gap added.
	            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
	            lp.leftMargin = 0;
	            lp.rightMargin = 0;
	            lp.topMargin = dp;
	            adView.setLayoutParams(lp);
	            adContainer.addView(adView);
			}else{
	            NativeContentAdView adView = (NativeContentAdView) LayoutInflater
	                    .from(getApplicationContext()).inflate(R.layout.admob_content, adContainer, false);
	            NativeContentAd contentAd = (NativeContentAd) admobAd;
	            AdMobLoader.bindContentAd(adView, contentAd, getApplicationContext());
	            int dp = IconUtils.dpToPx(5, getResources().getDisplayMetrics());
	            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
	            lp.leftMargin = 0;
	            lp.rightMargin = 0;
	            lp.topMargin = dp;
	            adView.setLayoutParams(lp);
	            adContainer.addView(adView);
			}
            getApplicationContext();
            isShowAd = true;
		}else{
			StatsReporter.reportEventType(getApplicationContext(), "new_admob_show_para", "no_content_skip");
		}
		return isShowAd;
    }

    /**
     * Takes the cached Yeah ad, binds it into a recommend view with the "boost" label and returns
     * true whenever an ad exists. "ad_boost_show_para" goes out only in boost mode; the ad event
     * place follows the mode as in showFbAd.
     */
    private boolean showYeahAd() {
        boolean isShowAd = false;
        com.cloudtech.ads.core.d ad = YeahAdManager.getInstance(getApplicationContext()).getYeahAd();
        if (ad != null) {
			getApplicationContext();
			FacebookAdRecommendView fbAdView = (FacebookAdRecommendView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.charging_facebook_ad_recommend, adContainer, false);
			fbAdView.bindYeahAd(ad, "boost");
			adContainer.addView(ad);
			fbAdView.setupLayout();
			fbAdView.adjustLayout();
			fbAdView.setTopPadding(IconUtils.dpToPx(5, getResources().getDisplayMetrics()));

            isShowAd = true;
            
            if (!onlyAd && !chargingAd) {
				StatsReporter.reportEventType(getApplicationContext(), "ad_boost_show_para", "yeah");
            }
            if (onlyAd) {
				MobiOfferService.reportAdEvent(getApplicationContext(), "", "pro_popup", "", "yeah_sdk_click");
            } else if (chargingAd) {
				MobiOfferService.reportAdEvent(getApplicationContext(), "", "charging_popup", "", "yeah_sdk_click");
            } else {
                MobiOfferService.reportAdEvent(getApplicationContext(), "", "boost", "", "yeah_sdk_click");
            }
        }
		return isShowAd;
    }
       
    /**
     * Static so the rotation survives between popups: if AdMob (slot 1) shows, the index ends at 2
     * and the next popup starts with own offers.
     */
    private static int rotationIndex = 0;
	/**
	 * Tries ad sources only in portrait (orientation 1) and when LauncherUtils does not ask to
	 * skip ads, then sets up the close view or the no-ad state and starts the circle and scale
	 * animations. Relies on the fields set in onCreate.
	 */
	@Override
	public void onAttachedToWindow() {
		if (circleIcon != null) {
			circleIcon.setSweepAngle(sweepAngle);
		}
		boolean isPortrait = getResources().getConfiguration().orientation == 1;
		boolean isOnlyShowFBAd = ChargingVersionService.isOnlyShowFBAd(this.getApplicationContext());
		// Control string whose substrings "fb", "our" and "yeah" enable those slots; the AdMob
		// slot is never gated by it. Charging uses a fixed string; ad-only and boost read it from
		// ChargingVersionService.
		String adCtr = onlyAd ? ChargingVersionService
				.getPopupAdCtr(getApplicationContext())
				: (chargingAd) ? "fb_our_yeah_bat" : ChargingVersionService.getBoostAdCtr(this.getApplicationContext());
		boolean isSaasApk = LauncherUtils.shouldSkipAds(this.getApplicationContext());
		boolean success = false;
		if (!isSaasApk && isPortrait) {
		    String channel = "no";
			// Boost branch; the other branch is the same except that it skips the Yeah slot for
			// charging popups.
			if (!onlyAd && !chargingAd) {
                final int count = 4;
                boolean showFbAd = true;
                // A failed FB-only attempt retries the same slot without counting it.
                for (int i = 0; i < count && !success; ) {
					// With isOnlyShowFBAd set, Facebook is tried first on whatever slot is
					// current; after a failure both flags are cleared and that slot is tried
					// again, so slot 2 then tries own offers while slot 0 tries nothing. Starting
					// at index 1 the order is AdMob, own offers, Yeah, Facebook; if all fail the
					// index ends 4 ahead, at the same slot.
					if (((rotationIndex % count == 0) || isOnlyShowFBAd) && adCtr.contains("fb") && showFbAd) {
						success = showFbAd();
                        if (success) {
                            channel = "fb";
                        }
						if (!success && isOnlyShowFBAd) {
							isOnlyShowFBAd = false;
							showFbAd = false;
							continue;
						}
					} else if (rotationIndex % count == 1) {
						success = showAdmobAd();
                        if (success) {
                            channel = "admob";
                        }
					} else if (rotationIndex % count == 2 && adCtr.contains("our")) {
						success = showOurAd();
                        if (success) {
                            channel = "our";
                        }
					} else if (rotationIndex % count == 3 && adCtr.contains("yeah")) {
						success = showYeahAd();
                        if (success) {
                            channel = "yeah";
                        }
					}
                    // Both counters advance after every counted attempt, successful or not, so a
                    // success also moves the next popup on to the following slot.
                    i++;
                    ++rotationIndex;
                }
			} else {
                // Same rotation as the boost branch above.
                boolean showFbAd = true;
                final int count = 4;
                for (int i = 0; i < count && !success; ) {
					if (((rotationIndex % count == 0) || isOnlyShowFBAd) && adCtr.contains("fb") && showFbAd) {
						success = showFbAd();
                        if (success) {
                            channel = "fb";
                        }
						if (!success && isOnlyShowFBAd) {
							isOnlyShowFBAd = false;
							showFbAd = false;
							continue;
						}
					} else if (rotationIndex % count == 1) {
						success = showAdmobAd();
                        if (success) {
                            channel = "admob";
                        }
					} else if (rotationIndex % count == 2 && adCtr.contains("our")) {
						success = showOurAd();
                        if (success) {
                            channel = "our";
                        }
					} else if (rotationIndex % count == 3 && !chargingAd
							&& adCtr.contains("yeah")) {
						success = showYeahAd();
                        if (success) {
                            channel = "yeah";
                        }
					}
                    i++;
                    ++rotationIndex;
				}
			}
            // Reported once per attachment in portrait, as "no" when no source showed an ad.
            StatsReporter.reportEventType(getApplicationContext(), "new_pop_ad_show_channel_para", channel);
		}
		if (success) {
			// Records in ChargingVersionService that an ad-only or charging popup was shown.
			if (onlyAd) {
				ChargingVersionService.savePopupAdShow(getApplicationContext());
			}
			if (chargingAd) {
				ChargingVersionService.saveLastShowChargingTime(getApplicationContext());
			}
			ClearAdClickListener clearAdClickListener = new ClearAdClickListener(ClearAdDialogActivity.this);
			YeahAdManager
					.getInstance(getApplicationContext()).setListener(clearAdClickListener);
			// Moves the close view from its layout position into adContainer and keeps it above
			// the ad; its finish listener from onCreate is replaced by the dismiss listener. The
			// parent cast assumes closeView is attached.
			if (closeView != null) {
			    if (adContainer != null) {
                    ((ViewGroup) closeView.getParent()).removeView(closeView);
                    adContainer.addView(closeView);
                }
                closeView.bringToFront();
                closeView.setOnClickListener(new ClearAdDismissClickListener(ClearAdDialogActivity.this));
            }
		} else {
			// Ad-only and charging popups without an ad hide the root and finish, returning before
			// the animations and before super.onAttachedToWindow.
			if (onlyAd || chargingAd) {
				if (rootLayout != null) {
                    rootLayout.setVisibility(View.INVISIBLE);
                }
				finish();
				return;
			}
            // The boost screen stays open without an ad: close view hidden, container transparent
            // and the circle container given the title background.
            if (closeView != null) {
				closeView.setVisibility(View.GONE);
            }

			adContainer.setBackgroundColor(Color.TRANSPARENT);
            // Set circle title bg.
			RelativeLayout titleContainer = circleContainer;
			Drawable drawable = getResources().getDrawable(R.drawable.clear_ad_title_bg);
			if (titleContainer != null) {
				// setBackground exists from API 16 (JELLY_BEAN); older devices use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	                titleContainer.setBackground(drawable);
	            } else {
	                titleContainer.setBackgroundDrawable(drawable);
	            }
			}
		}
		if (circleIcon != null) {
            circleIcon.startSweepAnimation();
        }
		// Scale in animation
		rootLayout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(450).start();
		
		super.onAttachedToWindow();
	}
    
    /**
     * Reads the mode and inflates pro_popup_ad, charging_popup_ad or clear_loading_ad to match,
     * then finds the views, sets the close view's finish listener and fixes adPlace. Views other
     * than root_layout and container are null-checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
		// setTheme runs before setContentView so the inflated views use ClearAdDialog when
		// isPopupClickBlankNotClose returns true.
		if (ChargingVersionService.isPopupClickBlankNotClose(this.getApplicationContext())) {
			setTheme(R.style.ClearAdDialog);
		}
		Intent intent = getIntent();
		onlyAd = intent.getBooleanExtra("extra_only_ad", false);
		chargingAd = intent.getBooleanExtra("extra_charging_ad", false);
		popupAdParam = intent.getStringExtra("extra_popup_ad_param");
		if (onlyAd) {
			setContentView(R.layout.pro_popup_ad);
		} else if (chargingAd) {
			setContentView(R.layout.charging_popup_ad);
		} else {
			setContentView(R.layout.clear_loading_ad);
		}

		rootLayout = (ViewGroup) findViewById(R.id.root_layout);
		adContainer = (ViewGroup) rootLayout.findViewById(R.id.container);

		circleContainer = (RelativeLayout) findViewById(R.id.clear_circle_container);
		messageView = (TextView) findViewById(R.id.clean_circle_message);
        circleIcon = (ClearAdCircle) findViewById(R.id.clear_circle_icon);
        if (circleIcon != null) {
            circleIcon.setCircleColor(getResources().getColor(R.color.text_gary_color));
        }

        sweepAngle = intent.getFloatExtra("sweepAngle", 180f);
        message = intent.getStringExtra("message");
        if (messageView != null) {
            messageView.setText(message);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Widens the window to the full display width while keeping its current height.
        getWindow().setLayout(dm.widthPixels, getWindow().getAttributes().height);
        createTime = System.currentTimeMillis();

        closeView = findViewById(R.id.close);
        if (closeView != null) {
			closeView.setOnClickListener(new ClearAdFinishClickListener(ClearAdDialogActivity.this));
        }

		// Placement name handed to the AdMob loader.
		if (onlyAd) {
			adPlace = "setting";
		} else {
			if (chargingAd) {
				adPlace = "enter_launcher";
			} else {
				adPlace = "boost";
			}
		}

		// Ad-only popups are pinned to the top when isPopupShowUpper returns true; otherwise the
		// root's top margin is removed, which assumes its params are MarginLayoutParams.
		if (onlyAd && getWindow() != null) {
			if (ChargingVersionService.isPopupShowUpper(this.getApplicationContext())) {
			    WindowManager.LayoutParams p = getWindow().getAttributes();
				if (p != null) {
					p.gravity = Gravity.TOP;
					getWindow().setAttributes(p);
				}
			} else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
				if (params != null) {
					params.topMargin = 0;
					rootLayout.setLayoutParams(params);
				}
			}
		}
    }
    
    /**
     * Errors from unregistering are ignored. Stay time is whole seconds, e.g. 12,999 ms reports
     * "12". If the AdMob slot was tried, the loader warms up, loads another ad if it needs one,
     * and its click placement is cleared.
     */
    @Override
    protected void onDestroy() {
 		try {
			unregisterReceiver(receiver);        
		} catch (Exception e) {
		}
		int duration = (int) ((System.currentTimeMillis() - createTime) / 1000);
		StatsReporter.reportEventType(this.getApplicationContext(), "boost_fbad_stay_time_para", String.valueOf(duration));
		
		if(adManager != null){
			AdMobLoader.warmUp();
			adManager.loadAdIfNeeded(getApplicationContext());
			adManager.setClickPlacement("");
		}
		super.onDestroy();
    }
 
}
