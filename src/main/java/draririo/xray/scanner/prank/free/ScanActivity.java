/*
 * Shows a chosen X-ray picture, scaled to the screen width, inside a scroll view that the user
 * cannot drag, and scrolls it when the phone is tilted. Accelerometer events in onSensorChanged
 * only set a signed step in scrollpixels. A handler runnable applies that step every 10 ms;
 * onResume starts it and onPause stops it, so both the listener and the loop must be running for
 * the image to move. A scan bar sweeps the screen in an endless animation. Pressing back counts
 * presses in shared preferences and either shows a rating dialog or returns to the splash screen
 * with an ad.
 */
package draririo.xray.scanner.prank.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.startapp.android.publish.StartAppAd;

public class ScanActivity extends Activity implements SensorEventListener{
	
	ScrollView scrollview;
	/**
	 * Pixels by which the scaled image is taller than one screen, set in onCreate as calculated
	 * height minus screen height.
	 */
	int downLimit;
	private int[] reversedValues;
	ImageView iv;
	int image;
	RelativeLayout.LayoutParams lp;
	private Animation mAnimation;
	private Animation xAnimateup,xAnimationdown;
	/**
	 * Each tilt branch sets its step only when it is first entered. Each branch also re-arms the
	 * opposite flag, so a direct reversal still changes the step.
	 */
	boolean isGoingUp = true;
	boolean isGoingDown = true;
	private SensorManager senSensorManager;
	private Sensor senAccelerometer;
	GestureDetector mGestureDetector;
	private float[] mRotationMatrix = new float[16];
	private float[] mOrientation = new float[9];
	private float[] history = new float[2];
	boolean mActive = true;
	private int screenwidth,screenheight,resheight,reswidth;
	private float lastX, lastY, lastZ;
	private float deltaX, deltaY, deltaZ;
	private String TAG = "taguu";
	final Handler timerHandler = new Handler();
	final Handler timerHandler2 = new Handler();
	int[] values;
	/**
	 * Signed vertical step applied on each timer tick: 8, -8 or 0, written only by
	 * onSensorChanged.
	 */
	int scrollpixels = 0;
	private float mPitch, mHeading;
	/**
	 * Drawable IDs picked in onCreate from the "pic" extra; any value other than left, right or
	 * head falls through to the chest image.
	 */
	int lhres = R.drawable.xray_left;
	int rhres = R.drawable.xray_right;
	int headres = R.drawable.xray_head;
	int chestres = R.drawable.xray_cheast;
	int uplimit;
	String choosepic;
	private SharedPreferences mPrefs; 
	private String sensor_pos;

	// scrolls the image by the current step every 10 ms
	final Runnable timerRunnable = new Runnable() {
	    @Override
	    public void run() {
	    	Log.i("Runnables", "in runnable 1");
	    	scrollview.smoothScrollBy(0, scrollpixels);
	        // Reposting itself keeps the loop going until onPause removes it; at 8 px per tick
	        // this asks for up to 800 px per second.
	        timerHandler.postDelayed(this, 10);
	    }
	};
	
	ImageView scan_bar;   
	
	private StartAppAd startAppAd = new StartAppAd(this);  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.scan_activity);

		senSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		senAccelerometer = senSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		senSensorManager.registerListener(this, senAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		
		if (getIntent().getExtras()!=null)
			choosepic = getIntent().getStringExtra("pic");
		Log.i("BitCal", "choosepic : "+ choosepic);
		if (choosepic.equals("left"))
		{
			image = lhres;
		}
		else if (choosepic.equals("right"))
		{
			image = rhres;
		}
		else if (choosepic.equals("head"))
		{
			image = headres;
		}
		else{
			image = chestres;
		}
		
	    // With inJustDecodeBounds only the width and height are read, so the size is known before
	    // the full bitmap is decoded below.
	    final BitmapFactory.Options dimensions = new BitmapFactory.Options();
        dimensions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), image, dimensions);
        resheight = dimensions.outHeight;
        reswidth = dimensions.outWidth;
		
		screenwidth = getWindowManager().getDefaultDisplay().getWidth();
		screenheight = getWindowManager().getDefaultDisplay().getHeight();
		
		 
		scan_bar = findViewById(R.id.scanbar);
		
		// Height that keeps the aspect ratio when the width is stretched to the screen: a 480×1600
		// image on a 720-pixel screen gives 1600 × 1.5 = 2400.
		float calheight = resheight * ((float) screenwidth/reswidth);
		Log.i("BitCal", "screen width : " + screenwidth + " calculated height: " +calheight +" resWidth: "+ reswidth);
		scrollview = findViewById(R.id.scrollview);
		// block manual scrolling; the sensor drives it
		scrollview.setOnTouchListener(new View.OnTouchListener() {
		        @Override
		        public boolean onTouch(View v, MotionEvent arg1) {
	           return true;
		      }
		});
		
		Bitmap b = BitmapFactory.decodeResource(getResources(), image);

		// Passing false as the filter flag scales without bilinear filtering.
		Bitmap main = Bitmap.createScaledBitmap(b, screenwidth, (int)calheight, false);
		iv = findViewById(R.id.xray);
		iv.setImageBitmap(main);

		// The scan bar travels from the top down to 20 pixels above the screen height.
		mAnimation = new TranslateAnimation(0, 0, 0, screenheight-20);
		// Moves the image up by its overflow (2400 - 1280 = 1120 px for the example above on a
		// 1280-high screen), so its bottom meets the screen bottom. xAnimateup covers the same
		// distance in the other direction.
		xAnimationdown = new TranslateAnimation(0, 0, 0, -calheight+ screenheight);
		xAnimateup = new TranslateAnimation(0,0,calheight-screenheight,0);

		// downLimit uses the same overflow; uplimit reads the view's top during onCreate, before
		// the first layout pass has placed it.
		downLimit = (int) (calheight - screenheight);
		uplimit= iv.getTop();
		Log.i("hggh", "uplimit: "+ uplimit +" downlimit: "+ downLimit);
		// values holds the two limits top first, and reversedValues holds them bottom first.
		values = new int[2];
		values[0]= uplimit;
		values[1]= downLimit;
		
		reversedValues = new int[2];
		reversedValues[0]= downLimit;
		reversedValues[1]= uplimit;
		
		animate();

		
	}
	public void animate(){
	    // Each pass takes 1 s and REVERSE sends the bar back, so it sweeps down and up
	    // continuously; fillAfter false leaves no lasting offset.
	    mAnimation.setDuration(1000);
		mAnimation.setFillAfter(false);
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setRepeatMode(Animation.REVERSE);
		scan_bar.setAnimation(mAnimation);
		scan_bar.startAnimation(mAnimation);
		scan_bar.setVisibility(View.VISIBLE);
	}
	public void xanimatedown() {
		// A four-second one-shot slide; fillAfter true keeps the image drawn at the end offset
		// after it finishes.
		xAnimationdown.setDuration(4000);
		xAnimationdown.setFillAfter(true);
		xAnimationdown.setRepeatCount(0);
		iv.setAnimation(xAnimationdown);
		iv.startAnimation(xAnimationdown);
		iv.setVisibility(View.VISIBLE);
		
	}
	public void xanimateup() {
		// Same settings as xanimatedown, starting from the overflow offset and ending at zero.
		xAnimateup.setDuration(4000);
		xAnimateup.setFillAfter(true);
		xAnimateup.setRepeatCount(0);
		iv.setAnimation(xAnimateup);
		iv.startAnimation(xAnimateup);
		iv.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		Sensor mySensor = sensorEvent.sensor;
		// The listener is registered only for the accelerometer, and the X value decides
		// direction. Above 1 scrolls down by 8 px per tick, below -0.5 scrolls up, and anything
		// between stops. Example: x = 1.5 sets step 8 and clears isGoingDown; a following x = 2.0
		// changes nothing; x = 0.2 sets 0 and re-arms both flags.
		if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER && sensorEvent.values[0] > 1) {
			isGoingUp = true;
			sensor_pos = "up"; 
			Log.i("hhgg", "sensor position : " + sensor_pos);
			if (isGoingDown) {
				isGoingDown = false;
				Log.i("scrolling", "GoingDown...");
				scrollpixels = 8;
			}
		}
		else if (sensorEvent.values[0] < -0.5) {
			sensor_pos = "down"; 
			Log.i("hhgg", "sensor position : " + sensor_pos);
			isGoingDown = true;
			if (isGoingUp) {
				isGoingUp = false;
				Log.i("scrolling", "GoingUp...");
				scrollpixels = -8;
			
			}
		}
		else
		{
			sensor_pos = "stop";
			scrollpixels=0;
			isGoingUp = isGoingDown = true;	// either way may start again
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		senSensorManager.registerListener(this, senAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		// A delay of 0 starts the scroll loop at once; onPause removes it, so no ticks run while
		// the activity is hidden.
		timerHandler.postDelayed(timerRunnable, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		senSensorManager.unregisterListener(this);
		timerHandler.removeCallbacks(timerRunnable);
	}


	public void scroll() {
		// Smoothly scrolls back to the top.
		scrollview.smoothScrollTo(0, 0);
	}
	
	@Override
	public void onBackPressed() {
		mPrefs = getSharedPreferences("add", MODE_PRIVATE);
    	mPrefs.getBoolean("rate_app", false);
        
        int getcount = mPrefs.getInt("rated", 0);	// get count from mPref for "rated":
        // Stored counts 0 to 3 show the dialog and bump the count, so on a fresh install the first
        // four back presses show it and the fifth leaves. The Needs Work and Love It buttons write
        // 1, which gives three more dialog presses before leaving.
        if(getcount<=3){
        	getcount++;	// increment the counter by 1
        	
        	SharedPreferences.Editor editor = mPrefs.edit();	// store the updated counter under the "rated" key
	    	editor.putInt("rated", getcount);
	    	Log.i("count", "counter: "+ mPrefs.getInt("rated", 0));
	    	editor.commit();
	    	
        	showRateDialoge();
        	
        	
        }
        else{
       // Leaving opens the splash screen, shows an ad and loads the next one, then closes this
       // activity so back does not return here.
       startActivity(new Intent(ScanActivity.this,SplashActivity.class));
        startAppAd.showAd();
        startAppAd.loadAd();
        finish();
        }
    }
	
	public void showRateDialoge(){
    	
    	try{
    		AlertDialog.Builder builder = null;
            // The Holo light panel theme needs the two-argument builder, which is available from
            // API 11.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            	builder= new AlertDialog.Builder(this,android.R.style.Theme_Holo_Light_Panel);
            }else {
            	builder= new AlertDialog.Builder(this);
            }
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle("X-Ray Scanner Prank");
            
    	
    	// The dialog is not cancelable, so it closes only through one of its three buttons.
    	builder.setMessage("We are constantly working to improve this app for you. Please help us by giving your valuable feedback. \n\nHow about sharing your experience?")
    	       .setCancelable(false)
               .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                   // Later leaves the counter untouched and exits the same way as a back press
                   // past the limit.
                   private StartAppAd startAppAd = new StartAppAd(ScanActivity.this);

                   public void onClick(DialogInterface dialog, int id) {
                       
                	   dialog.cancel();
                	   startActivity(new Intent(ScanActivity.this,SplashActivity.class));
                	   startAppAd.showAd();
                	   startAppAd.loadAd();
                       finish();
                   }
               })
                .setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	 SharedPreferences sp = getSharedPreferences("add", MODE_PRIVATE);
                    	SharedPreferences.Editor editor = sp.edit();
	                    	// Writing 1 restarts the press counter; the mail chooser opens and the
	                    	// activity finishes.
	                    	editor.putInt("rated", 1);
	                    	editor.commit();
	                        Intent send = new Intent(Intent.ACTION_SEND);
	                    	// The message/rfc822 type limits the chooser to apps that handle mail.
	                    	send.setType("message/rfc822");
	                    	send.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@developer.example"});
	                    	send.putExtra(Intent.EXTRA_SUBJECT, "Feedback for X-Ray Scanner prank");
	                    	send.putExtra(Intent.EXTRA_TEXT, "");
	                    	startActivity(Intent.createChooser(send, "Choose"));
                   		   dialog.cancel();
                           finish();
                    }
                })
               .setPositiveButton("Love It!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    	 SharedPreferences sp = getSharedPreferences("add", MODE_PRIVATE);
                    	SharedPreferences.Editor editor = sp.edit();
	                    	// Same counter reset, then opens this app's store page through a
	                    	// market URI; unlike the other two buttons, it does not finish the
	                    	// activity.
	                    	editor.putInt("rated", 1);
	                    	editor.commit();
	                    	// open the store page
	                    	startActivity(new Intent(
	                                Intent.ACTION_VIEW,
	                                Uri.parse("market://details?id="+ getPackageName())));
                   		   dialog.cancel();
                    }
                    
                });
    	AlertDialog alert = builder.create();
        alert.show();
    	}catch(Exception e){}
    }
}
