/*
 * Lists opponent choices (solo, AI, network, Facebook, aim lines, resume last session) and starts
 * the matching activity or setting change when a row is tapped. createRows decides which rows
 * exist from Settings.slender and GameSelection.AllowNetworkPlay. The click listener and the aim
 * dialog's dismiss handler both work out row positions again from those same two values, so all
 * three must change together. Choices are passed on through GameSelection and Settings statics and
 * through intent extras.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.ChkRow;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

public class OpponentsActivity extends Activity
{
	protected AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() 
    {
		@Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
        {
    		// This is read again on every click, and the positions below match createRows only
    		// while it returns the value it had when the rows were built.
    		boolean allowNetPlay = GameSelection.AllowNetworkPlay();
    		
    		// Each tap resets the in-game aim setting to the saved one before any choice is made.
    		Settings.eCurrentCollisionVector = Settings.eCollisionVector;
    		
    		switch (pos)
    		{
	    		case 0: //SOLO 
	    			
	    			GameSelection.opponent = GameSelection.Opponent.Self;
	    	    	StartGameAndClose();
	    	    	
	    			break;
	    			
	    		case 1: //AI
	    			
	    			GameSelection.opponent = GameSelection.Opponent.Droid;
	    	    	// AI play goes through the skill screen, which opens above this one and leaves
	    	    	// it in the back stack.
	    	    	SelectSkillAndClose();
	    	    	
    				break;
    				
	    		case 2: //NET 
	    			
	    			if(allowNetPlay)
	    			{
	    				GameSelection.opponent = GameSelection.Opponent.Network;
	    				Intent intent = new Intent();
	    				// Network and Facebook launches both carry the hideSpher extra, which is
	    				// worked out from the board type.
	    				AddIntentAttributeSpecial(intent);
    					intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.JoinNetwork");
			        	// Result code 201 comes back to onActivityResult, which ignores it.
			        	startActivityForResult(intent, 201);
			        	break;
	    			}
	    			
	    			// without the network row the rows shift up, so fall through
	    					    		
	    		case 3: //FB
	    			
	    			// the Facebook row is at 3 with network play and at 2 without
	    			if(!Settings.slender && pos == (allowNetPlay ? 3 : 2))
	    			{
	    				GameSelection.opponent = GameSelection.Opponent.Network;
	    				Intent intent = new Intent();
	    				AddIntentAttributeSpecial(intent);
	    				intent.putExtra("com.kb.Carrom3D.InvokerID", 0);
    					intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.FBActivity");
			        	startActivity(intent);
			        	break;
	    			}
	    			
	    			// slender layout has no Facebook row, and the full one without network play has
	    			// the aim row at 3, so fall through
	    			
	    		case 4:
	    		case 5:
	    			// The resume checkbox is always the last row and the aim-lines row sits just
	    			// before it. With a slender layout and no network play there are 4 rows: pos 2
	    			// falls through to here and opens the aim dialog, and pos 3 toggles resume.
	    			// The full layout uses pos 4 and 5, or 3 and 4 without network play.
	    			if(pos == icons.length - 1)
	    			{
    					// The checkbox state comes from the view holder stored as the row view's
    					// tag; with no tag, nothing changes.
    					GenericRowAdapter.ChkRowViewHolder h = (GenericRowAdapter.ChkRowViewHolder)view.getTag();
    					
    					if(h!=null)
    					{
    						h.toggle();
    						((ChkRow)icons[pos]).checked = Settings.resumeLastSession = h.checked();  
    						Settings.UpdatePrefBoolean(getContext(), "resumeLastSession", Settings.resumeLastSession);
    					}
	    			}
	    			else
	    				ShowAimSelectionDialog();
	    			
	    			break;
    		}   
    	}
    };
    
    /**
     * Sets the hideSpher extra to true for every pool, carom billiards and snooker board type
     * listed and to false for any other, so the receiving screen always finds the extra.
     */
    private void AddIntentAttributeSpecial(Intent intent) {
		if( GameSelection.boardType == GameSelection.BoardType.Pool8Ball ||
			GameSelection.boardType == GameSelection.BoardType.Pool9Ball || 
			
			GameSelection.boardType == GameSelection.BoardType.Pool6Ball ||
			GameSelection.boardType == GameSelection.BoardType.Pool10Ball||
			GameSelection.boardType == GameSelection.BoardType.Pool3Ball ||
			GameSelection.boardType == GameSelection.BoardType.Pool7Ball ||
			GameSelection.boardType == GameSelection.BoardType.OnePocket ||			
			GameSelection.boardType == GameSelection.BoardType.CaromBilliards ||
			GameSelection.boardType == GameSelection.BoardType.CaromBilliardsOneCushion ||
			GameSelection.boardType == GameSelection.BoardType.Billiard4Ball ||
			GameSelection.boardType == GameSelection.BoardType.BankPool ||
			
		    GameSelection.boardType == GameSelection.BoardType.Pool8BallUK ||
		    GameSelection.boardType == GameSelection.BoardType.PoolStraight ||
			GameSelection.boardType == GameSelection.BoardType.RotationPool ||
			GameSelection.boardType == GameSelection.BoardType.PoolDrill ||
			GameSelection.boardType == GameSelection.BoardType.PoolDrill2 ||
			
			GameSelection.boardType == GameSelection.BoardType.Snooker ||
			GameSelection.boardType == GameSelection.BoardType.Snooker6 ||
			GameSelection.boardType == GameSelection.BoardType.Snooker10 ||
			GameSelection.boardType == GameSelection.BoardType.SnookerDrill2
				)
		{
			intent.putExtra("com.kb.Carrom3D.hideSpher", true);
		}
		else
			intent.putExtra("com.kb.Carrom3D.hideSpher", false);
	}

	/**
	 * Row models shown by the list, indexed by the clicked position in listItemClick.
	 */
	Object[] icons = null;
    
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    Settings.SetLocale(this);
	    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    								 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.main);

		// The rows must exist before the SoloOnly check below edits one of them.
		icons = createRows();
		
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
	        // Row 1 is the AI row in every layout, so it can be disabled by a fixed index.
	        if(b.getBoolean("com.kb.Carrom3D.SoloOnly"))
	        {
	        	//disable AI
	        	((IconRow)icons[1]).enabled = false;
	        	
	        	ShowPreviewDlg();
	        }
		}
        
        ListView lv = (ListView)findViewById(R.id.ListView01);
        lv.setAdapter(new GenericRowAdapter(this, icons, null));
        lv.setOnItemClickListener(listItemClick);
    }
    
    private Context getContext()
    {
    	return this;
    }
    
    void ShowAimSelectionDialog()
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Settings_Phy_CollVec));
		// The saved collision vector's number is used as the checked item index, and fromVec turns
		// the tapped index back into a vector.
		builder.setSingleChoiceItems(R.array.collVector, Settings.eCollisionVector.getVec(), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) 
		    {
		    	Settings.eCollisionVector = Settings.CollisionVector.fromVec(item);
		    	Settings.eCurrentCollisionVector = Settings.eCollisionVector;
    			// The choice is saved under ShowTrajectory, and the in-game copy is updated too.
    			Settings.UpdatePrefInt(getContext(), "ShowTrajectory", Settings.eCollisionVector.getVec());
		    	
		    	dialog.dismiss();
		    }
		});
		
		AlertDialog alert = builder.create();
		
		alert.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				ListView v = ((ListView)findViewById(R.id.ListView01));
				// This must match createRows: the aim row is at 4 in the full layout with network
				// play or 3 without, and in a slender layout at 3 with network play or 2 without.
				int itemIdx = GameSelection.AllowNetworkPlay() ? 4 : 3;
				
				if(Settings.slender)
				{
					boolean allowNetPlay = GameSelection.AllowNetworkPlay();
					itemIdx = allowNetPlay ? 3 : 2;
				}
				
				// getChildAt counts only visible rows, so the adapter position is shifted by the
				// first visible position; for example, aim row 4 with the list scrolled by 1 is
				// child 3.
				View vv = v.getChildAt(itemIdx - v.getFirstVisiblePosition());
				
				GenericRowAdapter.IconRowViewHolder h = (GenericRowAdapter.IconRowViewHolder)vv.getTag();
				
				// Rewrites the row label in place with the new choice instead of rebuilding the
				// adapter.
				h.text.setText(new StringBuilder(getResources().getString(R.string.opp_aimlines)).append("  ").append(GetCurrentAimingLines()).toString());
			}
		});
		
		alert.show();
    }
    
    private void ShowPreviewDlg() {
    }

    /**
     * Brings ActivityMain back to the top, clearing this activity and those above it, and passes
     * the popAllAndStartGame extra.
     */
    void StartGameAndClose()
    {
    	Intent intent = new Intent();
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	intent.putExtra("com.kb.Carrom3D.popAllAndStartGame", true);
    	String PACKAGE_NAMESPACE = "com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3";
    	intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.GameSelection.ActivityMain");
    	
		startActivity(intent);
    }
    
    void SelectSkillAndClose()
    {
    	Intent intent = new Intent();
    	String PACKAGE_NAMESPACE = "com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3";
    	intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.GameSelection.AISkillActivity");
    	
		startActivity(intent);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	}
    
    Object[] createRows()
    {
    	Object[] icons;

        boolean allowNetPlay = GameSelection.AllowNetworkPlay();
    	
    	// A slender layout gets 4 rows without network play and 5 with it. Any other layout gets
    	// 5 without network play and 6 with it.
    	icons = new Object[Settings.slender ? (!allowNetPlay ? 4 : 5) : (!allowNetPlay ? 5 : 6)];
    	
        int k = 0;
        // Solo and AI always take rows 0 and 1.
        icons[k++] = new IconRow(R.drawable.solo, getResources().getString(R.string.opp_solo));
        icons[k++] = new IconRow(R.drawable.aiplay,	getResources().getString(R.string.opp_droid));
        
        if(allowNetPlay)
        	icons[k++] = new IconRow(R.drawable.netplay, getResources().getString(R.string.opp_network));
        
        // Slender layouts have no Facebook row.
        if(!Settings.slender)
        {
            if(allowNetPlay)	
            	icons[k++] = new IconRow(R.drawable.fblogo, getResources().getString(R.string.opp_facebook)); 
            else	
            	icons[k++] = new IconRow(R.drawable.fblogo, getResources().getString(R.string.opp_facebook)); 
        }
        
    	// The aim-lines label shows the current choice after two spaces, the same text the dismiss
    	// handler rebuilds.
    	icons[k++] = new IconRow(R.drawable.settings, new StringBuilder(getResources().getString(R.string.opp_aimlines)).append("  ").append(GetCurrentAimingLines()).toString());
    	// The resume checkbox is added last, which the click handler relies on through
    	// icons.length - 1.
    	icons[k++] = new ChkRow(Settings.resumeLastSession, R.string.resumeLastSession);
    	return icons;
    }	

	/**
	 * Looks up the display name of the saved collision vector in the collVector string array
	 * through getFriendlyNameId; an index past the array's end gives an empty string.
	 */
	private String GetCurrentAimingLines() 
	{
		Resources ress = getResources();
		String vec_arr[] = ress.getStringArray(R.array.collVector);
		int idx = Settings.CollisionVector.getFriendlyNameId(Settings.eCollisionVector);
		
		return (vec_arr != null && vec_arr.length > idx) ? vec_arr[idx] : "";
	}
}
