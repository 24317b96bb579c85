/*
 * Drives the main game-selection screen. It shows four game panels and three auxiliary panels,
 * repaints their backgrounds on touch and focus to match the screen orientation, and starts the
 * matching activity on click. onCreate restores preferences into static state, checks for OpenGL
 * ES 2.0 and, in non-slender builds, reads Facebook request ids from the launching URI. Those ids
 * go through fbAuthorize or fbSessionCallback to processFBRequest, getRequestData and
 * deleteRequest, which fill the invitation fields. Accepting an invitation runs
 * CheckInvitationGameStatus, then possibly the chat-terms screen, and finally StartInvitationGame,
 * which writes the GameSelection statics and launches the game.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crformeout.gl.glmob;
import com.crformeout.gl.myAd;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.kb.Carrom3D.Facebook.Utility;
import com.kb.Carrom3D.GameServer.GameServerClient;
import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.Settings;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMain extends Activity
{

	static ShowAds           showAds       = new ShowAds ();

	/**
	 * Created in onCreate before any Facebook work starts. Facebook SDK callbacks post through it
	 * so that toasts, preference writes and dialogs run on the thread that created the activity.
	 */
	private Handler          mHandler;
	
	/**
	 * Handles three kinds of state. CLOSED_LOGIN_FAILED is tested first because it is also a
	 * closed state; putting it later would only mark login as needed and would not show the error.
	 */
	Session.StatusCallback fbSessionCallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) 
		{
			if (state == SessionState.CLOSED_LOGIN_FAILED)
			{
				mHandler.post(new Runnable() 
				{
					@Override
					public void run() 
					{
						Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			else if (state.isOpened()) 
			{
				mHandler.post(new Runnable() 
				{
					@Override
					public void run() 
					{
						// The flag is written back to preferences so the next onCreate restores
						// it.
						Utility.fbNeedsLogin = false;
						Settings.UpdatePrefBoolean(getApplicationContext(), "fbNeedsLogin", Utility.fbNeedsLogin);
						
						// The session is now open, so any request id still pending from the
						// launching URI is fetched here.
						processFBRequest();
					}
				});
			} 
			else if (state.isClosed()) 
			{
				mHandler.post(new Runnable() 
				{
					@Override
					public void run() 
					{
						// With the flag set, the next invitation link asks the user to log in
						// before fbAuthorize runs.
						Utility.fbNeedsLogin = true;
						Settings.UpdatePrefBoolean(getApplicationContext(), "fbNeedsLogin", Utility.fbNeedsLogin);
					}
				});
			}
		}
	};
	
	/**
	 * Pool and crokinole use the same corner drawable in both orientations. Snooker and carrom
	 * move in the layout, so their rounded or square corner depends on orientation. The "sel"
	 * variants mark the focused panel.
	 */
	View.OnFocusChangeListener onGameFocus = new View.OnFocusChangeListener() 
	{	
		@Override
		public void onFocusChange(View v, boolean hasFocus) 
		{
			if( v instanceof FrameLayout )
			{
				if(pool == v){
					v.setBackgroundResource(hasFocus?R.drawable.rndpanetlsel:R.drawable.rndpanetl);
				}
				if(crokinole == v){
					v.setBackgroundResource(hasFocus?R.drawable.sqrpanebtmsel:R.drawable.sqrpanebtm);
				}				
				if( isOrientationLandscape() )
				{
					if(snooker == v){
						v.setBackgroundResource(hasFocus?R.drawable.sqrpanetopsel:R.drawable.sqrpanetop);
					}
					if(carrom == v){
						v.setBackgroundResource(hasFocus?R.drawable.rndpaneblsel:R.drawable.rndpanebl);
					}
				}
				else
				{
					if(snooker == v){
						v.setBackgroundResource(hasFocus?R.drawable.rndpanetrsel:R.drawable.rndpanetr);
					}
					if(carrom == v){
						v.setBackgroundResource(hasFocus?R.drawable.sqrpanebtmsel:R.drawable.sqrpanebtm);
					}
				}
			}
		}
	};
	
	/**
	 * The help, cash and about strip is vertical in landscape (top, middle-vertical, bottom) and
	 * horizontal in portrait (left, middle-horizontal, right). Each panel therefore swaps
	 * drawables with the orientation.
	 */
	View.OnFocusChangeListener onAuxFocus = new View.OnFocusChangeListener() 
	{	
		@Override
		public void onFocusChange(View v, boolean hasFocus) 
		{
			if( v instanceof FrameLayout )
			{
				boolean isLandscape = isOrientationLandscape();
				if( hasFocus )
				{
					if( v == help )
					{
						v.setBackgroundResource( isLandscape?R.drawable.rndpanetopsel:R.drawable.rndpaneleftsel );
					}
					else if( v == cash )
					{
						v.setBackgroundResource( isLandscape?R.drawable.rndpanemidvsel:R.drawable.rndpanemidhsel );
					}
					else if( v == about )
					{
						v.setBackgroundResource( isLandscape?R.drawable.rndpanebottomsel:R.drawable.rndpanerightsel );
					}
				}
				else
				{
					if( v == help )
					{
						v.setBackgroundResource( isLandscape?R.drawable.rndpanetop:R.drawable.rndpaneleft );
					}
					else if( v == cash )
					{
						v.setBackgroundResource( isLandscape?R.drawable.rndpanemidv:R.drawable.rndpanemidh );
					}
					else if( v == about )
					{
						v.setBackgroundResource( isLandscape?R.drawable.rndpanebottom:R.drawable.rndpaneright );
					}
				}
			}
		}
	};
	
	/**
	 * Every panel is reset before the touched one is highlighted, so only one ever looks selected.
	 * Returning false leaves the event unconsumed, so the view still performs its click and
	 * onGameClick runs.
	 */
	View.OnTouchListener onGameTouch = new View.OnTouchListener() 
	{	
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			boolean isLandscape = isOrientationLandscape();
			
			ClearGameFocus();
			if(pool == v){
				v.setBackgroundResource(R.drawable.rndpanetlsel);
			}
			if(snooker == v){
				v.setBackgroundResource(isLandscape?R.drawable.sqrpanetopsel:R.drawable.rndpanetrsel);
			}
			if(carrom == v){
				v.setBackgroundResource(isLandscape?R.drawable.rndpaneblsel:R.drawable.sqrpanebtmsel);
			}
			if(crokinole == v){
				v.setBackgroundResource(R.drawable.sqrpanebtmsel);
			}
						return false;
		}
	};
	
	/**
	 * Like onGameTouch: the game panels are also cleared, and returning false lets onAuxClick
	 * fire.
	 */
	View.OnTouchListener onAuxTouch = new View.OnTouchListener() 
	{	
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			ClearGameFocus();
			boolean isLandscape = isOrientationLandscape();
			if( v == help ){
				v.setBackgroundResource( isLandscape?R.drawable.rndpanetopsel:R.drawable.rndpaneleftsel );
			}
			else if( v == cash ){
				v.setBackgroundResource( isLandscape?R.drawable.rndpanemidvsel:R.drawable.rndpanemidhsel );
			}
			else if( v == about ){
				v.setBackgroundResource( isLandscape?R.drawable.rndpanebottomsel:R.drawable.rndpanerightsel );
			}
			return false;
		}	
	};
	
	/**
	 * Pool and snooker mark the next screen as solo-only. Carrom keeps the defaults. Crokinole has
	 * a single board, so it sets boardType itself and skips the sub-game screen. Example: tapping
	 * crokinole gives gotoSub false, and the intent goes to OpponentsActivity with SoloOnly false.
	 */
	View.OnClickListener onGameClick = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			boolean soloOnly = false;
			boolean gotoSub = true;
			
			if( v == pool )
			{
				soloOnly = true;
				GameSelection.gameType = GameSelection.GameType.Pool;
			}
			else if(v == snooker)
			{
				soloOnly = true;
				GameSelection.gameType = GameSelection.GameType.Snooker;
			}
			else if( v == carrom )
			{
				GameSelection.gameType = GameSelection.GameType.Carrom;
			}
			else if( v == crokinole )
			{
				gotoSub = false;
				
				GameSelection.gameType = GameSelection.GameType.Crokinole;
				GameSelection.boardType = GameSelection.BoardType.Crokinole;
			}
			
			Intent intent = new Intent();
			intent.putExtra("com.kb.Carrom3D.SoloOnly", soloOnly);
			if( gotoSub )
				intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.ActivitySubGame");
			else
				intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.OpponentsActivity");
			startActivity(intent);
	        // Runs after every game click, once the next activity has been requested.
	        myAd.ShowAd ();
		}
	};
	
	/**
	 * Help is started for a result so that onActivityResult can restart this screen after a
	 * language change. The other two panels are fire-and-forget.
	 */
	View.OnClickListener onAuxClick = new View.OnClickListener() 
    {
		public void onClick(View v) 
		{
			if( v == help )
			{
				Intent intent = new Intent();
				intent.putExtra("com.kb.Carrom3D.ShowLanguageSelection", true);
				intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.HelpActivity");
                // 317: language change request
                startActivityForResult(intent, 317);
			}
			else if( v == cash )
			{
				Intent intent = new Intent();
				intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.ScoresActivity");
				startActivity(intent);
			}			
			else if( v == about )
			{
				Intent intent = new Intent();
				intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.About");
				startActivity(intent);
			}
		}
    };
    
    /**
     * Holds the single progress dialog. showProgressDialog replaces it, and both
     * CheckInvitationGameStatus.onPostExecute and onPause dismiss it and set it to null.
     */
    private ProgressDialog pdlgUpdate = null;
	
	/**
	 * These stay null until onCreate looks them up, which is why ClearGameFocus and onResume test
	 * them before use.
	 */
	private FrameLayout pool = null;
	private FrameLayout snooker = null;
	private FrameLayout carrom = null;
	private FrameLayout crokinole = null;
	private FrameLayout help = null;
	private FrameLayout cash = null;
	private FrameLayout about = null;
	
	private Button	btnRate = null;
	private Button	btnFB	= null;
	private Button	btnPro	= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
    	
		// This runs before setContentView, so the layout's strings are loaded after it.
		// requestWindowFeature must also come before setContentView, because the platform rejects
		// window features once content is set.
		Settings.SetLocale( this );
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.games);
		
		mHandler = new Handler();

		// A relaunch that carries popAllAndStartGame skips Initialize and RestoreUserSettings and
		// leaves Settings as it already is.
		boolean gameStarting = false;
		Bundle b = getIntent().getExtras();
		if( b != null )
		{
			gameStarting = b.getBoolean("com.kb.Carrom3D.popAllAndStartGame", false);
		}
		
		if( !gameStarting )
		{
			Settings.Initialize(this);
			Settings.RestoreUserSettings(this);
		}
		
		// only the full version package is not slender
		Settings.slender = getPackageName().startsWith("com.kb.Carrom3DFull")?false:true;
		
		TextView title = (TextView) findViewById(R.id.TextView01);
		// Locale.US keeps the upper-casing independent of the device language, for example Turkish
		// dotted and dotless i.
		title.setText(getResources().getString(R.string.app_name).toUpperCase(Locale.US));
		
		btnRate = (Button)findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View v) 
			{
				ShowRateUsDlg();
			}
        });
        
        btnPro = (Button)findViewById(R.id.btnGetPro);
        // In a non-slender build no listener is attached here, so tapping the button does nothing.
        if (Settings.slender)
        {
            btnPro.setOnClickListener(new View.OnClickListener() 
            {
    			public void onClick(View v) 
    			{
    				ShowGetProDlg();
    			}
            });
        }
        
        btnFB = (Button)findViewById(R.id.btnFB);
        // Shown only in the full build when showFBButton is set. Otherwise it becomes GONE and
        // takes no layout space.
        if (!Settings.slender && Settings.showFBButton)
        {
        	btnFB.setOnClickListener(new View.OnClickListener() 
        	{
        		public void onClick(View v) 
        		{
        			if (!Settings.slender)
        				startFBActivity();
        		}
        	});
        }
        else
        {
        	btnFB.setVisibility(View.GONE);
        }
		
		pool = (FrameLayout)findViewById( R.id.pool );
		snooker = (FrameLayout)findViewById( R.id.snooker );
		carrom = (FrameLayout)findViewById( R.id.carrom );
		crokinole = (FrameLayout) findViewById(R.id.crokinole);
	
		help = (FrameLayout)findViewById( R.id.help );
		cash = (FrameLayout)findViewById( R.id.cash );
		about = (FrameLayout)findViewById( R.id.about );
		
		// Each panel gets three listeners. Touch paints the selection at once, focus handles
		// keyboard or D-pad navigation, and click launches the activity.
		pool.setOnTouchListener(onGameTouch);
		snooker.setOnTouchListener(onGameTouch);
		carrom.setOnTouchListener(onGameTouch);
		crokinole.setOnTouchListener(onGameTouch);

		help.setOnTouchListener(onAuxTouch);
		cash.setOnTouchListener(onAuxTouch);
		about.setOnTouchListener(onAuxTouch);

		pool.setOnClickListener(onGameClick);
		snooker.setOnClickListener(onGameClick);
		carrom.setOnClickListener(onGameClick);
		crokinole.setOnClickListener(onGameClick);
		
		help.setOnClickListener(onAuxClick);
		cash.setOnClickListener(onAuxClick);
		about.setOnClickListener(onAuxClick);
		
		pool.setOnFocusChangeListener(onGameFocus);
		snooker.setOnFocusChangeListener(onGameFocus);
		carrom.setOnFocusChangeListener(onGameFocus);
		crokinole.setOnFocusChangeListener(onGameFocus);
		
		help.setOnFocusChangeListener(onAuxFocus);
		cash.setOnFocusChangeListener(onAuxFocus);
		about.setOnFocusChangeListener(onAuxFocus);
		
		// getting version name
		try
		{
			// On failure Settings.versionName is left unchanged.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			Settings.versionName = pInfo.versionName;
		}
		catch(Exception e)
		{
		}
		
		// On first run these fall back to 0, false, false and null. numGamesPlayed and ratingAdded
		// drive the rate button in onResume.
		SharedPreferences userSettings = getSharedPreferences("Carrom3DPreferences", MODE_PRIVATE);

		GameSelection.numGamesPlayed	= userSettings.getInt("numGamesPlayed", 0);
		GameSelection.ratingAdded		= userSettings.getBoolean("ratingAdded", false);
		
		Utility.fbRegisteredUserID		= userSettings.getString( "fbRegisteredUserID", null );
		Utility.fbNoticeDisplayed		= userSettings.getBoolean( "fbNoticeDisplayed", false );
		Utility.fbNeedsLogin			= userSettings.getBoolean( "fbNeedsLogin", false );
		
		// Without ES 2.0 the user sees a non-cancelable dialog whose OK finishes the activity, and
		// the Facebook invite check is skipped. The two ad calls below still run in both cases.
		if( !detectOpenGLES20() )
		{
			AlertDialog.Builder db = new AlertDialog.Builder(this);
			db.setCancelable(false);
			db.setTitle(R.string.device_no_support);
			db.setMessage(R.string.device_no_support_msg);

			db.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					finish();
				}
			});

			try
			{
				AlertDialog dlg = db.create();
				
				// show() can throw when the activity can no longer host a window. The exception is
				// swallowed, so no dialog appears. The same pattern guards every dialog in this
				// class.
				dlg.show();
			}
			catch( Exception exc )
			{}			
		}
		else
		{
			// isFacebookInviteEnabled always returns true, so only the slender flag decides.
			if( isFacebookInviteEnabled() && !Settings.slender )
			{
				CheckIfFacebookInvite();
			}
		}

        myAd.InitCount (this);
        glmob.ShowAPPs(this);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();

        // Called on every resume, not only the first.
        myAd.InitAd (this);

		// show the rating button after enough games
		if( GameSelection.numGamesPlayed>=5 && !GameSelection.ratingAdded && Settings.isGoogleMarket() )
		{
			btnRate.setVisibility(View.VISIBLE);
		}

		ClearGameFocus();
		// On Google TV, pool requests focus and the chain paints whichever panel then holds it.
		// Normally that is pool, and the later branches cover the case where focus ends up
		// elsewhere.
		if( Settings.isGoogleTV )
		{
			pool.requestFocus();
			
			boolean isLandscape = isOrientationLandscape();

			if( pool != null && pool.hasFocus() )
			{
				pool.setBackgroundResource(R.drawable.rndpanetlsel);
			}
			else if( snooker != null && snooker.hasFocus() )
			{
				snooker.setBackgroundResource(isLandscape?R.drawable.sqrpanetopsel:R.drawable.rndpanetrsel);
			}
			else if( carrom != null && carrom.hasFocus() )
			{
				carrom.setBackgroundResource(isLandscape?R.drawable.rndpaneblsel:R.drawable.sqrpanebtmsel);
			}
			else if( crokinole != null && crokinole.hasFocus() )
			{
				crokinole.setBackgroundResource(R.drawable.sqrpanebtmsel);
			}
			else if( help != null && help.hasFocus() )
			{
				help.setBackgroundResource( isLandscape?R.drawable.rndpanetopsel:R.drawable.rndpaneleftsel );
			}
			else if( cash != null && cash.hasFocus() )
			{
				cash.setBackgroundResource( isLandscape?R.drawable.rndpanemidvsel:R.drawable.rndpanemidhsel );
			}
			else if( about != null && about.hasFocus() )
			{
				about.setBackgroundResource( isLandscape?R.drawable.rndpanebottomsel:R.drawable.rndpanerightsel );
			}
		}
		
		// Runs on every resume, so a request id kept back because the session was closed is
		// fetched once the session is open.
		processFBRequest();
	}

	/**
	 * reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower, so
	 * 0x20000 is ES 2.0. A device reporting 0x30000 (ES 3.0) passes.
	 */
	private boolean detectOpenGLES20() 
	{
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();

		return (info.reqGlEsVersion >= 0x20000);
	}
	
	/**
	 * Only the popAllAndStartGame extra is acted on. setIntent is not called, so getIntent() still
	 * returns the launch intent, and CheckIfFacebookInvite never sees this intent's data.
	 */
	@Override
	protected void onNewIntent(Intent intent) 
	{
		boolean gameStarting = false;
		Bundle b = intent.getExtras();
		if( b != null )
		{
			gameStarting = b.getBoolean("com.kb.Carrom3D.popAllAndStartGame", false);
		}
		
		if( gameStarting )
		{
			Intent intent1 = new Intent();
			intent1.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Carrom3DActivity");
			startActivity(intent1);
		}
	}

	/**
	 * Holds the comma-separated ids from the "request_ids" query parameter. processFBRequest
	 * clears it once it issues a fetch.
	 */
	protected String fbRequestIdParam = null;
	
	/**
	 * Filled by the getRequestData callback and read by FacebookInviteDlg, StartInvitationGame and
	 * the reject paths.
	 */
	protected String invitationBoardType = null;
	protected String invitationPvtId = null;
	protected String invitationTableShape = null;
	
	protected String invitationFrom = null;
	protected String invitationTo = null;
	protected String invitationMessage = null;
	
	protected JSONArray jsonArray;

	/**
	 * Returns true whenever a request id is present, even if the user later declines to log in. If
	 * the intent has no data, fbRequestIdParam keeps its earlier value. With no id, the one-time
	 * connect alert is shown until it has been answered.
	 */
	private boolean CheckIfFacebookInvite()
	{
		Uri intentUri = getIntent().getData();
		if( intentUri != null )
		{
			fbRequestIdParam = intentUri.getQueryParameter( "request_ids" );
		}

		boolean invited = false;
		
		if( fbRequestIdParam != null )
		{
			// "Not now" leaves fbRequestIdParam set, so a later open session still lets
			// processFBRequest pick it up on resume.
			if( Utility.fbNeedsLogin )
			{
				AlertDialog.Builder db = new AlertDialog.Builder(this);
				db.setCancelable(false);
				db.setTitle(R.string.facebook_login);
				db.setMessage(R.string.facebook_login_msg);

				db.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						fbAuthorize();
						dialog.dismiss();
					}
				});

				db.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
					}
				});

				try
				{
					AlertDialog dlg = db.create();
					
					dlg.show();
				}
				catch( Exception exc )
				{}
			}
			else
			{
				fbAuthorize();
			}
			
			invited = true;
		}
		else if( !Utility.fbNoticeDisplayed )
		{
			ShowFBConnectAlert();
		}
		
		return invited;
	}
	
	/**
	 * Persisting the flag keeps the connect alert from coming back on later launches, whichever
	 * button was pressed.
	 */
	private void FBConnectAlertWasDisplayed()
	{
		Utility.fbNoticeDisplayed = true;
		Settings.UpdatePrefBoolean(ActivityMain.this, "fbNoticeDisplayed", Utility.fbNoticeDisplayed);
	}
	
	private void ShowFBConnectAlert()
	{
		if (!Settings.slender)
		{
			AlertDialog.Builder db = new AlertDialog.Builder(this);
			db.setCancelable(false);
			db.setTitle(R.string.facebook_connect);
			db.setMessage(R.string.facebook_connect_msg);

			db.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					FBConnectAlertWasDisplayed();

					dialog.dismiss();

					startFBActivity();
				}
			});

			db.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					FBConnectAlertWasDisplayed();
				}
			});

			try
			{
				AlertDialog dlg = db.create();
				
				dlg.show();
			}
			catch( Exception exc )
			{}
		}
	}
	
	/**
	 * Utility.model is cleared before FBActivity starts. InvokerID 1 is passed as the extra that
	 * FBActivity receives.
	 */
	private void startFBActivity() 
	{
		Utility.model = null;
		
		Intent intent = new Intent();
		intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.FBActivity");
		intent.putExtra("com.kb.Carrom3D.InvokerID", 1);
		startActivity( intent );
	}

	/**
	 * With an open session the request is processed at once. Otherwise a session is opened, and
	 * processing continues in fbSessionCallback when the state becomes opened.
	 */
	private void fbAuthorize()
	{
		Session fbSession = Session.getActiveSession();
		
		if( fbSession != null && fbSession.isOpened() )
		{
			processFBRequest();
		}
		else
		{
			Utility.openFBSession(this, fbSessionCallback);
		}
	}
	
	
	/**
	 * Only the last id is used. Example: "111,222,333" splits into three parts and requestId
	 * becomes "333". The field is cleared only when a session is open, so a closed session keeps
	 * the id for the next call.
	 */
	private void processFBRequest() 
	{
		if (!Settings.slender && fbRequestIdParam != null)
		{
			Session session = Session.getActiveSession();
			if (session != null && session.isOpened()) 
			{
				String requestId = null;
				String[] array = fbRequestIdParam.split(",");
				if (array.length > 0) 
				{
					requestId = array[array.length - 1];
				}
				// Get the data of the last request and delete it
				if (requestId != null) 
					getRequestData(requestId);
				
				fbRequestIdParam = null;
			}
		}
	}
	
	/**
	 * Sends an asynchronous GET for the request. A complete "data" payload leads to the invitation
	 * dialog; otherwise the message name is read and either the connect alert or a toast is shown.
	 * The error toast appears only on a JSON failure, or when the "data" property is missing and
	 * the response carries an error.
	 */
	private void getRequestData(final String requestId) 
	{
		Request request = new Request(Session.getActiveSession(), requestId, null, HttpMethod.GET, new Request.Callback() 
		{
			@Override
			public void onCompleted(Response response) 
			{
				String errorMessage = null;

				GraphObject graphObject = response.getGraphObject();
				FacebookRequestError error = response.getError();

				if (graphObject != null) 
				{
					try
					{
						JSONObject fromObject = (JSONObject) graphObject.getProperty("from");
						invitationFrom = fromObject.getString("name");

						JSONObject toObject = (JSONObject) graphObject.getProperty("to");
						invitationTo = toObject.getString("name");

						boolean invalid = true;
						
						if( graphObject.getProperty("data") != null )
						{
							// "data" holds a JSON string, so it is parsed a second time. All three
							// keys must be present. With only two, invalid stays true and the
							// plain-message path is taken.
							JSONObject dataObject = new JSONObject((String) graphObject.getProperty("data"));

							if( dataObject.has("gametype") && dataObject.has("pvtid") && dataObject.has("tblshape") )
							{
								invitationBoardType = dataObject.getString("gametype");
								invitationPvtId = dataObject.getString("pvtid");
								invitationTableShape = dataObject.getString("tblshape");
								
								invalid = false;
							}
							
							if( invalid )
							{
								JSONObject msgObject = (JSONObject) graphObject.getProperty("message");
								invitationMessage = msgObject.getString("name");
							}
							
							// A final copy is needed so the posted Runnable can capture the value.
							final boolean showInvitation = !invalid;
							mHandler.post(new Runnable() 
							{
								@Override
								public void run() 
								{
									if( showInvitation )
									{
										FacebookInviteDlg();
									}
									else if( !Utility.fbNoticeDisplayed )
									{
										ShowFBConnectAlert();
									}
									else
									{
										String toast = invitationFrom + " sent you a request" + "\n\n" + invitationMessage;
										Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
									}
								}
							});
						}
						else if (error != null) 
						{
							errorMessage = "Error getting request info";
						}
					} 
					catch (JSONException e) 
					{
						errorMessage = "Error getting request info";
					}
				}
				if (errorMessage != null)
				{
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
				}

				// Every fetched request is deleted, including ones that failed to parse, so the
				// same id is handled only once.
				deleteRequest(requestId);
			}
		});
		
		Request.executeBatchAsync(request);
	}

	/**
	 * The DELETE result is ignored and the callback is empty.
	 */
	private void deleteRequest(String requestId) 
	{
		Request request = new Request(Session.getActiveSession(), requestId, null, HttpMethod.DELETE, new Request.Callback() 
		{
			@Override
			public void onCompleted(Response response) 
			{
			}
		});
		
		Request.executeBatchAsync(request);
	}

	String _S(int resid)
	{
		return getResources().getString(resid);
	}
	
	/**
	 * BoardType.valueOf throws IllegalArgumentException when gametype is not exactly a constant
	 * name. "Yes" shows a progress dialog and checks on the server whether the game is still
	 * waiting; "not now" tells the server the invitation is rejected.
	 */
	private void FacebookInviteDlg()
	{
		GameSelection.BoardType boardType = GameSelection.BoardType.valueOf(invitationBoardType);
		
		String invitation = invitationFrom + " " + _S(R.string.is_inviting) + " " + 
				getResources().getString(GameSelection.GameNameResId(boardType)) + _S(R.string.like_accept);
		
		AlertDialog.Builder db = new AlertDialog.Builder(this);
		db.setCancelable(false);
		db.setTitle(R.string.invitation);
		db.setMessage(invitation);

		db.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				showProgressDialog("Please wait...");
				new CheckInvitationGameStatus().execute(invitationPvtId);
			}
		});

		db.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				new RejectInvitationTask().execute(invitationPvtId);
			}
		});

		try
		{
			AlertDialog dlg = db.create();
			
			dlg.show();
		}
		catch( Exception exc )
		{}
	}
	
	/**
	 * Joins a private Facebook game by setting opponent, board, your name, board id, table shape
	 * and joinPvt before starting the game activity. PoolTableShapes.valueOf throws when tblshape
	 * is not a constant name.
	 */
	private void StartInvitationGame()
	{
		GameSelection.opponent		= GameSelection.Opponent.Facebook;
		GameSelection.boardType		= GameSelection.BoardType.valueOf(invitationBoardType);
		GameSelection.yourName		= invitationTo;
		GameSelection.privateBoardId= invitationPvtId;
		GameSelection.tableShape	= GameSelection.PoolTableShapes.valueOf(invitationTableShape);
		GameSelection.joinPvt		= true;
		 
		Intent intent = new Intent();
		intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Carrom3DActivity");
		startActivity( intent );
	}
	
	/**
	 * Waits one second, ignoring interruption, then asks the server whether the private game is
	 * still waiting. If it is and chat terms were never accepted, the terms screen is started with
	 * code 499 and onActivityResult decides. If the terms were accepted, the game starts at once.
	 * Otherwise the expired alert is shown.
	 */
	private class CheckInvitationGameStatus extends AsyncTask<String, Void, Boolean> 
	{
		@Override
		protected Boolean doInBackground(String... params) {
			
			try 
			{
				Thread.sleep(1000);
			} 
			catch (InterruptedException e) 
			{
			}
			
			return GameServerClient.IsGameWaiting( params[0] );
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if( pdlgUpdate != null )
			{
				pdlgUpdate.dismiss();
				pdlgUpdate = null;
			}
			
			if( result )
			{
				boolean startGame = true;
				
				// Reads a separate preference file from Carrom3DPreferences. ChatTermsAccepted
				// defaults to false.
				SharedPreferences networkOptions = getSharedPreferences( "Carrom3DNetworkPrefs", MODE_PRIVATE);
				
				if( !networkOptions.getBoolean("ChatTermsAccepted", false) )
				{
					startGame = false;
					
					Intent intent = new Intent();
					intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.ChatTerms");
					// 499: chat terms check
					startActivityForResult(intent, 499);
				}

				if( startGame )
				{
					StartInvitationGame();
				}
			}
			else
			{
				ShowInvitationExpiredAlert();
			}
		}
	}
	
	private void ShowInvitationExpiredAlert()
	{
		AlertDialog.Builder db = new AlertDialog.Builder(this);
		
		db.setCancelable(false);
		db.setTitle(R.string.unable_join);
		db.setMessage(R.string.fb_attemp_fail);

		db.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				
			}
		});
		
		try
		{
			AlertDialog dlg = db.create();
			
			dlg.show();
		}
		catch( Exception exc )
		{}

	}
	
	/**
	 * The rejection toast is shown whatever the server call returns.
	 */
	private class RejectInvitationTask extends AsyncTask<String, Void, Boolean> 
	{
		@Override
		protected Boolean doInBackground(String... params) {
			
			return GameServerClient.RejectGameInvitation( params[0] );
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			Toast.makeText(getApplicationContext(), R.string.invite_reject, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Any dialog still showing is dismissed first, so only one exists at a time. If creation
	 * throws, the exception is swallowed and pdlgUpdate may be left null or unshown.
	 */
	private void showProgressDialog( String msg )
	{
		try
		{
			if( pdlgUpdate != null && pdlgUpdate.isShowing() )
			{
				pdlgUpdate.dismiss();
				pdlgUpdate = null;
			}
			
			pdlgUpdate = new ProgressDialog( this );
			pdlgUpdate.setMessage( msg );
			pdlgUpdate.setIndeterminate( true );
			
			pdlgUpdate.show();
		}
		catch( Exception exc )
		{}
	}
	
	/**
	 * Resets all seven panels to their unselected drawables for the current orientation. The null
	 * checks allow calls before onCreate has found the views.
	 */
	void ClearGameFocus()
	{
		boolean isLandscape = isOrientationLandscape();
		
		if( pool != null )
		{
			pool.setBackgroundResource(R.drawable.rndpanetl);
		}
		if( snooker != null )
		{
			snooker.setBackgroundResource(isLandscape?R.drawable.sqrpanetop:R.drawable.rndpanetr);
		}
		if( carrom != null )
		{
			carrom.setBackgroundResource(isLandscape?R.drawable.rndpanebl:R.drawable.sqrpanebtm);
		}
		if( crokinole != null )
		{
			crokinole.setBackgroundResource(R.drawable.sqrpanebtm);
		}
		if( help != null )
		{
			help.setBackgroundResource( isLandscape?R.drawable.rndpanetop:R.drawable.rndpaneleft );
		}
		if( cash != null )
		{
			cash.setBackgroundResource( isLandscape?R.drawable.rndpanemidv:R.drawable.rndpanemidh );
		}
		if( about != null )
		{
			about.setBackgroundResource( isLandscape?R.drawable.rndpanebottom:R.drawable.rndpaneright );
		}
	}
	
	/**
	 * Read on every call, so the drawables still match after a rotation.
	 */
	private boolean isOrientationLandscape()
	{
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	private boolean isFacebookInviteEnabled()
	{
		return true;
	}

	/**
	 * Opens the market page for this package, then records and persists ratingAdded and hides the
	 * button, so onResume no longer shows it.
	 */
	private void RateMe()
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(i);
		GameSelection.ratingAdded = true;	
		Settings.UpdatePrefBoolean(ActivityMain.this, "ratingAdded", GameSelection.ratingAdded);
		btnRate.setVisibility(View.GONE);
	}
	
	private void ShowRateUsDlg()
	{
		AlertDialog.Builder db = new AlertDialog.Builder(this);
		db.setCancelable(false);
		db.setTitle(R.string.you_awesome);
		db.setMessage(R.string.rate_msg);
		
		db.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				RateMe();
				dialog.dismiss();
			}
		});
		
		db.setNegativeButton(R.string.maybe_later, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		});

		try
		{
			AlertDialog dlg = db.create();
			
			dlg.show();
		}
		catch( Exception exc )
		{}
	}

	/**
	 * The progress dialog is dismissed before the activity goes away. A later onPostExecute then
	 * finds null and skips its own dismiss.
	 */
	@Override
	protected void onPause() 
	{
		if( pdlgUpdate != null )
		{
			pdlgUpdate.dismiss();
			pdlgUpdate = null;
		}
		
		super.onPause();
	}

	/**
	 * Each request code has its own branch. Only unmatched codes in non-slender builds reach the
	 * Facebook session, which needs the result of its login activity to move on and call
	 * fbSessionCallback.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// 301: license check
		if( requestCode == 301 )
		{
			// 0 is RESULT_CANCELED. A license that is not accepted shows a toast and closes the
			// screen.
			if( resultCode == 0 )
			{
				Toast t = Toast.makeText(this, R.string.license_not_accepted, Toast.LENGTH_LONG);
				t.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );
				t.show();
				finish();
			}
			else if (!Settings.slender)
			{
				CheckIfFacebookInvite();
			}
		}
		// 317: language change request, 8: language changed
		else if( requestCode == 317 )
		{
			if( resultCode == 8 )
			{
				// Finishing and restarting with the same intent recreates the activity, so the
				// newly chosen language is applied.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		}
		// 499: chat terms check
		else if( requestCode == 499 )
		{
			// Declined chat terms reject the invitation on the server; any other result starts the
			// invited game.
			if( resultCode == RESULT_CANCELED )
			{
				Toast t = Toast.makeText(this, R.string.chat_terms_not_accepted, Toast.LENGTH_LONG);
				t.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );
				t.show();
				
				new RejectInvitationTask().execute(invitationPvtId);
			}
			else
			{
				StartInvitationGame();
			}
		}
		else if (!Settings.slender)
		{
			Session session = Session.getActiveSession();
			
			if( session != null )
			{
				session.onActivityResult( this, requestCode, resultCode, data );
			}
		}
	}
	
	/**
	 * Hands the pro-version prompt to LiteVersion with this activity and the get_pro_msg text.
	 */
	private void ShowGetProDlg()
	{
		LiteVersion.ShowLiteDlg(R.string.get_pro_msg, this);
	}
}
