/*
 * Shows one page in a WebView, loading a bundled asset named by an intent extra, a saved WebView
 * state, or a URL from a string resource, in that order of preference. WebPageClient sorts each
 * navigation by scheme: internal app links and tel, mailto, geo, market and vnd.youtube links go
 * to other apps through intents, and other URLs either stay in the WebView or go to an external
 * opener, depending on externalSchemeHandling. It tracks currentUrl and lastUrl so that refresh,
 * error retry and about:blank navigations can return to the last real page. ChromeClient answers
 * geolocation prompts, keeping the WebView callback in fields until onRequestPermissionsResult
 * resolves it. Lifecycle callbacks pause and resume the WebView and cookie syncing, and set the
 * resumed flag that decides whether the load error dialog may appear.
 */
package com.mivorio.dev829696.app990460;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage885519 extends MivorioActivity {    
	/**
	 * Assigned in onCreate from R.id.webView1. onKeyDown and onSaveInstanceState use it without a
	 * null check, so they rely on onCreate having run first.
	 */
	WebView webView;
    /**
     * Refresh menu entry whose action view becomes a spinner while a page loads. It is null until
     * onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem refreshItem;
    /**
     * -1 means the theme is not resolved yet. onCreate resolves it only while it still holds -1.
     */
    int themeId = -1;
    private int lastItemId = -1;
    /**
     * When true, any URL that no scheme branch of handleUrlOverride matches goes through the
     * normalize-and-open-externally path. When false, sms and smsto go to launchExternalUri, and
     * the asset, about:blank and default branches become reachable.
     */
    private boolean externalSchemeHandling = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished. If the menu is created while a load is
     * running, onCreateOptionsMenu can still show the spinner.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handler. While it is
     * false, every prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation request, set together with geolocationOrigin when runtime permission is
     * missing. Both must be non-null for onRequestPermissionsResult to consume a result.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;
    /**
     * Both location permissions are requested together under PERMISSION_LOCATION, and the result
     * handler allows access only if every entry is granted.
     */
    private static String[] PERMISSION_LOCATION_NAMES = new String[] { 
    	Manifest.permission.ACCESS_FINE_LOCATION,
    	Manifest.permission.ACCESS_COARSE_LOCATION };
    private static final int PERMISSION_LOCATION = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }    
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void invokeWebViewMethod(String methodName) {
    	if (webView != null) {
    		try {
    			WebView.class.getMethod(methodName).invoke(webView);
    		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
    			// Method not available on this WebView
    		}
    	}
    }
    
    /**
     * Replaces the refresh item's action view with a new ProgressBar. onPageFinished undoes this
     * by setting the action view back to null.
     */
    protected final void startRefreshAnimation() {
        if(refreshItem != null) {
        	android.support.v4.view.MenuItemCompat.setActionView(refreshItem, new android.widget.ProgressBar(this));
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	if (requestCode != PERMISSION_LOCATION || 
    			geolocationCallback == null || geolocationOrigin == null) {
    		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    		return;
    	}
    	
    	boolean allowed = true;
    	if (grantResults.length > 0) {
    		for (int result : grantResults) {
    			if (result != PackageManager.PERMISSION_GRANTED) {
    				allowed = false;
    				break;
    			}
    		}
    	} else {
    		allowed = false;
    	}
    	
		// The false retain flag makes the WebView ask again on its next prompt rather than
		// remember this answer.
		geolocationCallback.invoke(geolocationOrigin, allowed, false);
		// Clearing the pair stops a later result from being applied to a callback that has already
		// been answered.
		geolocationCallback = null;
		geolocationOrigin = null;
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // The theme is resolved only if no earlier value has been set.
        if (themeId == -1) themeId = StyleResolver.resolveThemeId(this);        
        this.setToolbarTitle(R.string.Custompage885519_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        webView = (WebView)this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    	// Allow mixed HTTP and HTTPS content
	    	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	        // On Lollipop and newer, third-party cookies are accepted for this WebView only.
	        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        // Enable/disable zoom controls
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden either way.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);

        // With zoom disabled, the page is neither zoomed out to fit nor given a wide viewport.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new DownloadListener() {
            // Hands the download URL and its MIME type to any app that handles ACTION_VIEW. If
            // none is found, the bare URL is given to DeviceUtils.openUrl.
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
            	final Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setDataAndType(Uri.parse(url), mimetype);
            	try {
            		startActivity(intent);
            	} catch (ActivityNotFoundException e) {
            		DeviceUtils.openUrl(webView.getContext(), url);
            	}
            }
        });
        
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) navigationPage = intent.getStringExtra("com.mivorio.dev829696.app990460.NAVIGATION_PAGE");
        if (navigationPage != null && !navigationPage.equals("")) {
        	String relativeUrl = "file:///android_asset/Custompage885519"+navigationPage;
    		webView.loadUrl(relativeUrl);
        } else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        } else {
        	String pageUrl = this.getString(R.string.Custompage885519_webview_content);
	        webView.loadUrl(pageUrl);
        }
        
		AdBanner.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
    }

    /**
     * Last URL reported by onPageStarted other than about:blank, used by refresh and by the error
     * retry. It stays null until the first page starts.
     */
    private String currentUrl;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Captured here so the page callbacks can swap its action view later.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                // Loads currentUrl instead of calling reload, so after an error has swapped in
                // about:blank the refresh returns to the real page. reload is the fallback when no
                // page has started yet.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
	@Override
    protected String getActivityTitleForAnalytics() {
    	return this.getString(R.string.Custompage885519_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
    	return "Custom Page";
    }
    
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the static checker shared by every instance.
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

	@Override
    public void onBackPressed() {
   		super.onBackPressed();
    }    

    private final class WebPageClient extends WebViewClient {
        /**
         * Last URL that the override logic acted on. The about:blank branch replays or reloads it.
         */
        String lastUrl = "";

        /**
         * Records the URI, builds an intent for it through DeviceUtils.buildIntent and starts it.
         * Any exception, not only a missing handler, shows a toast and returns false.
         */
        private boolean launchExternalUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                final Intent intent = DeviceUtils.buildIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        
        /**
         * Starts a plain intent for the action and URI. A message resource of 0 suppresses the
         * failure toast.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageResId) {
            lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (errorMessageResId != 0) Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        
        /**
         * Returns true when the WebView must not load the URL itself because it was handed off or
         * rejected, and false to let the WebView load it. Branches are checked in order, so when
         * externalSchemeHandling is true every URL not matched by the scheme branches ends in that
         * branch, about:blank and asset URLs included.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            final String url = uri.toString();
            
        	// Handle internally, open URI in target interface, or open in external app
        	if (UrlUtils.isInternalAppUrl(uri)) {
        		// The URL is consumed even when the native app fails to open; the user only sees a
        		// toast.
        		if (! DeviceUtils.tryOpenNativeApp(Custompage885519.this, uri)) {
        			Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.displayString(uri)), Toast.LENGTH_SHORT).show();	
        		}
	    		lastUrl = uri.toString();
	    		return true;
            } else if ("tel".equals(scheme)) {
                // Call to phone
	    		launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UrlUtils.toSchemeUri(uri), 5432), R.string.dialer_not_available);
            	return true;
            } else if (!externalSchemeHandling && (
            		"sms".equals(scheme) || "smsto".equals(scheme))) {
                // SMS handled by designated app
                launchExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
	    		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
            	return true;
            } else if ("geo".equals(scheme)) {
	    		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
            	return true;
            } else if ("market".equals(scheme)) {
	    		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
            	return true;
            } else if ("vnd.youtube".equals(scheme)) {
	    		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
            	return true;
    		} else if (externalSchemeHandling) {
                if (UrlUtils.isUnsupportedUrl(uri)) {
                    // Explicitly allow these protocols to work in the webview
                    lastUrl = url;
                    return false;
                }
                
	    		Uri safeUri = null;
	    		
	    		// Try to handle URLs that are not matched above
	    		try {
	    			// If normalizeUri throws, safeUri stays null, and the catch block uses that to
	    			// choose its message.
	    			safeUri = IntentFactory.normalizeUri(uri);
	    			String safeUrl = safeUri.toString();
	    			
                    // Only ActivityNotFoundException from openUrl is handled here. Other
                    // exceptions reach the outer catch with safeUri already set.
                    try {
            			// Launch the generated intent
                    	DeviceUtils.openUrl(view.getContext(), safeUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }            		
            		lastUrl = safeUrl;
            		return true;
            	} catch (Exception intentEx) {
                    // Chooses what to show: the escaped original for unsupported URLs, the
                    // normalized URI when one was built, or else the original. Each case returns
                    // true, so the WebView never loads the failing URL.
                    if (UrlUtils.isUnsupportedUrl(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.escapeDisplay(UrlUtils.displayString(uri))), Toast.LENGTH_SHORT).show();
            			lastUrl = url;
                        return true;
                    } else if (safeUri != null) {
                        // Converted to a safe intent but failed to launch
            			Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.displayString(safeUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = safeUri.toString();
                        return true;
            		} else {
            			Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.displayString(uri)), Toast.LENGTH_SHORT).show();
	    	    		lastUrl = url;
	    	    		return true;
    	    		}
            	}
    		} else if ("file:///android_asset/webkit/".equals(url)) {
    			return false;
    		} else if ("about:blank".equalsIgnoreCase(url)) {
    			// Reload last URL by default or carry out last filtered action 
                final Uri lastUri = Uri.parse(lastUrl);
                boolean filtered = false;
                if (lastUri != null) {
	        		String lastScheme = lastUri.getScheme();
		    		filtered = "mivorio".equals(lastScheme) || 
		    			"tel".equals(lastScheme) ||
		    			"mailto".equals(lastScheme) ||
		    			"geo".equals(lastScheme) ||
		    			"market".equals(lastScheme) ||
		    			"vnd.youtube".equals(lastScheme) ||
		    			"sms".equals(lastScheme) ||
		    			"smsto".equals(lastScheme);
                }
                
                if (filtered) {
                	this.handleUrlOverride(view, lastUri);
                	return true;
                } else {
                	view.loadUrl(lastUrl);
                	return true;
                }
    		} else {
                // Any other URL is recorded and loaded by the WebView.
                lastUrl = url;
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// A null or empty URL is swallowed: nothing loads and lastUrl takes that value.
        	if (url != null && !url.equals("")) {
        		return this.handleUrlOverride(view, Uri.parse(url));
        	} else {
    			lastUrl = url;
    			return true;
        	}
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        	// On API 24 and newer the request-based overload is called, and it routes into the
        	// same logic.
        	return this.handleUrlOverride(view, request.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
    		// about:blank is kept out of currentUrl so that the error placeholder never replaces
    		// the page that refresh and retry go back to.
    		if (url.equals("about:blank")) {
    			// Ignore 
    		} else {
    			currentUrl = url;
    		}
    		
            pageLoading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	pageLoading = false;
            if(refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            // Flushes cookies to storage after each page finishes.
            CookieSyncManager.getInstance().sync();
            
            // Once history is cleared, canGoBack becomes false, so pressing back on the error
            // placeholder goes to the activity instead of stepping back through pages.
            if (url.equals("about:blank")) {
            	// Clear history for the webview if loading this URL
            	view.clearHistory();
            }

        }
        
		/**
		 * Acts only when the failing URL is currentUrl, so failures of other URLs are ignored. The
		 * page is replaced by about:blank, and the dialog appears only while the activity is
		 * resumed and not finishing. Retry reloads currentUrl, which the about:blank load does not
		 * overwrite.
		 */
		private void showLoadErrorDialog(final WebView view, final String failingUrl) {
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage885519.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if(currentUrl != null) view.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					android.support.v7.app.AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		}
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	// Both error callbacks share one handler. The newer one also reports failed
        	// subresources, which the currentUrl comparison filters out.
        	showLoadErrorDialog(view, failingUrl);
        }
        
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        	showLoadErrorDialog(view, request.getUrl().toString());
        }        
        
	    @Override
	    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	        // Certificate errors are left to the default handling, which cancels the load
	        super.onReceivedSslError(view, handler, error);
	    }

		@Override
		public void onLoadResource(WebView view, String url) {
		}
        
		@Override
		@android.annotation.SuppressLint("NewApi")
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
    }

	private final class ChromeClient extends WebChromeClient {
		
	    @Override
	    public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize,
	            final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
	        // Grants twice the estimated size, so an estimate of 5 MB gives a 10 MB quota.
	        quotaUpdater.updateQuota(estimatedSize * 2);
	    }
	    
	    @Override
	    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	    	if (!geolocationEnabled) {
	    		callback.invoke(origin, false, false);
	    		return;
	    	}
	    	
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage885519.this, 
            		Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            		android.support.v4.content.ContextCompat.checkSelfPermission(Custompage885519.this, 
            				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
	    		callback.invoke(origin, true, false);
	    		return;
	    	}

        	geolocationCallback = callback;
        	geolocationOrigin = origin;
        	
            // The rationale dialog appears only when the system says to explain the request. OK
            // requests the permissions, while Cancel or dismissing the dialog denies access
            // straight away.
            if (ActivityCompat. shouldShowRequestPermissionRationale(Custompage885519.this, 
            		Manifest.permission.ACCESS_FINE_LOCATION) || 
            		ActivityCompat. shouldShowRequestPermissionRationale(Custompage885519.this, 
            				Manifest.permission.ACCESS_COARSE_LOCATION)) {
            	final String message = getString(R.string.location_permission_request); 
				final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Request the permission
					        	ActivityCompat.requestPermissions(Custompage885519.this,
					        			PERMISSION_LOCATION_NAMES,
					                    PERMISSION_LOCATION);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								// Cancel
								geolocationCallback.invoke(geolocationOrigin, false, false);
								break;
						}
				}};

            	android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(Custompage885519.this)
            		.setMessage(message)
            		.setPositiveButton(android.R.string.ok, onClickListener)
            		.setNegativeButton(android.R.string.cancel, onClickListener);
            	
            	// Cancel listener of the dialog
            	alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        geolocationCallback.invoke(geolocationOrigin, false, false);
                    }
                }); 
            	
            	alertDialog.create().show();
            } else {
            	    // Request permissions as permissions not yet granted
        	    ActivityCompat.requestPermissions(Custompage885519.this,
        	        PERMISSION_LOCATION_NAMES,
        	        PERMISSION_LOCATION);
            }	
	    }
		
	}
	
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * Loads the ad into the same content slot that onCreate uses.
     */
    @Override
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
		
    	AdBanner.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.AdSlots.CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back steps through WebView history first, and the activity handles it only when there is
    	// no earlier page.
    	if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
    		webView.goBack();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)    
    @Override
    protected void onPause() {
    	// The reflective call lets devices whose WebView lacks onPause skip it. Clearing resumed
    	// stops the load error dialog from being shown while paused.
    	super.onPause();
		invokeWebViewMethod("onPause");
    	CookieSyncManager.getInstance().stopSync();
    	resumed = false;
    }
    
    /**
     * Shared static checker used by isParentReachable.
     */
    private static ParentReachabilityChecker reachabilityChecker = new ParentReachabilityChecker();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
	    // Resumes the WebView and cookie syncing. resumed stays true until the next onPause.
	    super.onResume();
		invokeWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
    	resumed = true;
    }
    
    /**
     * False until the first onResume. showLoadErrorDialog reads it.
     */
    private boolean resumed;
    
    @Override
    protected boolean getHandleCustomWindowColor() {
    	return false;
    }
    
	@Override
    protected boolean isDetailActivity() {
    	return false;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// Stores the WebView's navigation state, which onCreate restores when no navigation extra
    	// is given.
    	webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
