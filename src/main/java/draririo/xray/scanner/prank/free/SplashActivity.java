/*
 * Entry screen: initializes the ad SDK, shows its splash and an ad, shows the license agreement
 * through the imported library, then wires up four buttons. Start opens ChooseActivity and
 * finishes this screen, while help opens HelpActivity on top of it. The more-apps and share
 * buttons hand a store link to other apps. Each click that shows an ad first shows the loaded one,
 * then loads the next.
 */
package draririo.xray.scanner.prank.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.appjolt.winback.Winback;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SplashActivity extends Activity {
	Button start;
	Button help;
	private StartAppAd startAppAd; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.splash_activity);
		StartAppAd.showSplash(this, savedInstanceState);
		startAppAd = new StartAppAd(this);
		startAppAd.showAd();
    	// Showing first displays whatever ad is ready, and loading afterwards fetches the next
    	// one.
    	startAppAd.loadAd();
    	
    	Winback.showEULA(this);
		
		start = findViewById(R.id.taptostart);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
	        	startAppAd.loadAd();
				startActivity(new Intent(SplashActivity.this,ChooseActivity.class));
				// Finishing keeps the splash screen off the back stack, unlike the help button,
				// which leaves it there for back to return to.
				finish();
			}
		});
		
		help = findViewById(R.id.help);
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
	        	startAppAd.loadAd();
				startActivity(new Intent(SplashActivity.this,HelpActivity.class));
			}
		});
		
		

		 moreapps = findViewById(R.id.moreapps_button);
		 moreapps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// ACTION_VIEW with a web URI lets the system pick a browser or store app to open
				// it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
				startActivity(browserIntent);
				
			}
		});
		 
		 share= findViewById(R.id.share_button);
		 share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Plain-text share sent through a chooser, so the user picks the target app.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				 sharingIntent.setType("text/plain");
				 String shareBody = "Hey I found this awesome app you can download it from here: \n\nhttps://play.google.com/store/apps/developer?id=ExampleStudio";
				 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "X-Ray Scanner Prank");
				 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				 startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
	}
	
	
	/**
	 * Both views are assigned in onCreate from the layout.
	 */
	private ImageView moreapps;
	private ImageView share;
}
