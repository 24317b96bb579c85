/*
 * Second step of game selection. It reads GameSelection.gameType, fills icons with that game's
 * variants, and attaches the matching click listener to the list. A click writes
 * GameSelection.boardType and then opens the next screen: TableShape for pool and snooker,
 * OpponentsActivity for carrom and crokinole, or TableShape with the NoOpponent extra for drills.
 * When Settings.slender is set, the builders leave some variants out. Each pool and snooker switch
 * is therefore written so that a position lands on the variant its builder put there.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.GameSelection.GameSelection.BoardType;
import com.kb.Carrom3D.GameSelection.GameSelection.Opponent;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

public class ActivitySubGame extends Activity {

	/**
	 * Holds the rows for the current game, built in onCreate by one of the CreateRows methods. A
	 * row's index is the list position each listener switches on.
	 */
	IconRow[] icons = null; 
    protected  AdapterView.OnItemClickListener listItemClickPool = 
    		new AdapterView.OnItemClickListener(){

        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		boolean soloOnly = false;
        		boolean noOpponent = false;
        		// In slender mode some rows are hidden, so positions fall through to the row actually shown
        		switch(position){

        		case 0:
        			GameSelection.boardType = BoardType.Pool8Ball;
        			break;
        		case 1:
        			GameSelection.boardType = BoardType.Pool9Ball;
        			break;
        		case 2:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.Pool8BallUK;
        				break;
        			}
        		case 3:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.Pool10Ball;
        				break;
        			}
        		case 4:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.Pool3Ball;
        				break;
        			}
        		case 5:
        			if(!Settings.slender || position == 2){
        				GameSelection.boardType = BoardType.Pool7Ball;
        				break;
        			}
        		case 6:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.Pool6Ball;
        				break;
        			}
        		case 7:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.PoolStraight;
        				break;
        			}
        		case 8:
        			if(!Settings.slender || position == 3){
        				GameSelection.boardType = BoardType.RotationPool;
        				break;
        			}
        		case 9:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.OnePocket;
        				break;
        			}
        		case 10:
        			if(!Settings.slender || position == 4){
        				GameSelection.boardType = BoardType.CaromBilliards;
        				break;
        			}
        		case 11:
        			if(!Settings.slender || position == 5){
        				GameSelection.boardType = BoardType.CaromBilliardsOneCushion;
        				break;
        			}
        		case 12:
        			if(!Settings.slender || position == 6){
        				GameSelection.boardType = BoardType.Billiard4Ball;
        				break;
        			}
        		case 13:
        			if(!Settings.slender || position == 7){
            			GameSelection.boardType = BoardType.PoolDrill2;
	            		soloOnly = true;
	            		noOpponent = true;
	            		break;
        			}
        		// No guard is needed here, because this is the last row in both lists. Full mode
        		// reaches it at position 14; slender mode reaches it at position 8 by falling
        		// through from case 8.
        		case 14:
       				GameSelection.boardType = BoardType.PoolDrill;
            		soloOnly = true;
            		noOpponent = true;
        			break;
        		}
        		
        		// Drill rows set noOpponent, so they skip the opponent choice and go straight to
        		// the table-shape step.
        		if(noOpponent)
        			StartAndCloseNoOpponent(TableShapeOption.Pool);
        		else
        			StartAndClose(soloOnly, TableShapeOption.Pool);
        	}
    };
    protected  AdapterView.OnItemClickListener listItemClickSnooker = 
    		new AdapterView.OnItemClickListener(){

        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		boolean soloOnly = false;
        		boolean noOpponent = false;
        		// In slender mode the hidden rows fall through to the drill
        		switch(position){

        		case 0:
        			GameSelection.boardType = BoardType.Snooker;
        			break;
        		case 1:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.Snooker6;
        				break;
        			}
        		case 2:
        			if(!Settings.slender){
        				GameSelection.boardType = BoardType.Snooker10;
        				break;
        			}
        		// This case has no guard. In slender mode, position 1 falls through cases 1 and 2
        		// and lands here, matching the second of the two slender rows.
        		case 3:
            		soloOnly = true;
            		noOpponent = true;
        			GameSelection.boardType = BoardType.SnookerDrill2;
        			break;
        		}
        		
        		if(noOpponent)
        			StartAndCloseNoOpponent(TableShapeOption.Snooker);
        		else
        			StartAndClose(soloOnly, TableShapeOption.Snooker);
        	}
    };
    /**
     * Positions map one to one onto CreateRowsCarrom's rows. The round board is last, so leaving
     * it out in slender mode shifts no other row.
     */
    protected  AdapterView.OnItemClickListener listItemClickCarrom = 
    		new AdapterView.OnItemClickListener(){

        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		switch(position){

        		case 0:
        			GameSelection.boardType = BoardType.SquareCarrom;
        			break;
        		case 1:
        			GameSelection.boardType = BoardType.HexCarrom;
        			break;
        		case 2:
        			GameSelection.boardType = BoardType.RoundCarrom;
        			break;
        		}
        		StartAndClose(false, TableShapeOption.None);
        	}
    };
    /**
     * The list has a single row, so only position 0 sets a board before the opponents screen
     * opens.
     */
    protected  AdapterView.OnItemClickListener listItemClickCrokinole = 
    		new AdapterView.OnItemClickListener(){

        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		switch(position){

        		case 0:
        			GameSelection.boardType = BoardType.Crokinole;
        			break;
        		}
        		StartAndClose(false, TableShapeOption.None);
        	}
    };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		Settings.SetLocale(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(R.layout.main);

        ListView lv = (ListView) findViewById(R.id.ListView01);
        
        // Resets eCurrentCollisionVector from eCollisionVector each time this screen is created,
        // before any variant is picked.
        Settings.eCurrentCollisionVector = Settings.eCollisionVector;
        // Each game type pairs a row builder with the listener whose switch matches that builder's
        // order.
        switch(GameSelection.gameType){
        case Pool:
            CreateRowsPool();
            lv.setOnItemClickListener(listItemClickPool);
        	break;
        case Snooker:
            CreateRowsSnooker();
            lv.setOnItemClickListener(listItemClickSnooker);
        	break;
        case Carrom:
            CreateRowsCarrom();
            lv.setOnItemClickListener(listItemClickCarrom);
        	break;
        case Crokinole:
            CreateRowsCrokinole();
            lv.setOnItemClickListener(listItemClickCrokinole);
        	break;
        }
        
        // Set after the switch, because the builders replace icons.
        lv.setAdapter(new GenericRowAdapter(this, icons, null));
    }
    
    void CreateRowsCarrom(){

        // Two rows (square, hex) in slender mode, three otherwise.
        icons = new IconRow[Settings.slender ? 2 : 3];
        icons[0] = new IconRow(
        		R.drawable.scrm,
        		getString(R.string.scrm));
        icons[1] = new IconRow(
        		R.drawable.hcrm, 
        		getString(R.string.hcrm));
        if(!Settings.slender)
	        icons[2] = new IconRow(
	        		R.drawable.rcrm, 
	        		getString(R.string.rcrm));
    }
    void CreateRowsCrokinole(){

        icons = new IconRow[1];
        icons[0] = new IconRow(
        		R.drawable.crok, 
        		getString(R.string.crok));
    }
    
    void CreateRowsPool(){

        // Nine rows are always added, plus six in full mode, so slot ends equal to the array
        // length. The order must match listItemClickPool's switch.
        icons = new IconRow[Settings.slender ? 9 : 15];
        int slot = 0;
        icons[slot++] = new IconRow(
        		R.drawable.pool8, 
        		getString(R.string.pool8));
        icons[slot++] = new IconRow(
        		R.drawable.pool9,
        		getString(R.string.pool9));
        if(!Settings.slender){
	        icons[slot++] = new IconRow(
	        		R.drawable.pool8uk,
	        		getString(R.string.pool8uk));
	        icons[slot++] = new IconRow(
	        		R.drawable.pool10,
	        		getString(R.string.pool10));
	        icons[slot++] = new IconRow(
	        		R.drawable.pool3, 
	        		getString(R.string.pool3));
        }
        icons[slot++] = new IconRow(
        		R.drawable.pool7ball, 
        		getString(R.string.pool7));
        if(!Settings.slender){
	        icons[slot++] = new IconRow(
	        		R.drawable.pool6,
	        		getString(R.string.pool6));
	        icons[slot++] = new IconRow(
	        		R.drawable.pool14_1,
	        		getString(R.string.poolStraight));
        }
        icons[slot++] = new IconRow(
        		R.drawable.rotnpool, 
        		getString(R.string.rotationPool));
        if(!Settings.slender)
	        icons[slot++] = new IconRow(
	        		R.drawable.onepocket,
	        		getString(R.string.onePocket));
        icons[slot++] = new IconRow(
        		R.drawable.caromblrd, 
        		getString(R.string.caromBilliards));
        icons[slot++] = new IconRow(
        		R.drawable.caromblrd, 
        		getString(R.string.caromBilliardsOneCushion));
        icons[slot++] = new IconRow(
        		R.drawable.blrd4ball, 

        		getString(R.string.billiard4Ball));
        icons[slot++] = new IconRow(
        		R.drawable.pooldrill, 
        		getString(R.string.poolDrill2));
		icons[slot++] = new IconRow(
		        R.drawable.pooldrill,
        		getString(R.string.poolDrill));
    }
    
    void CreateRowsSnooker(){

        // Slender mode keeps only the first game and the drill row. The drill row reuses the
        // poolDrill2 label.
        icons = new IconRow[Settings.slender ? 2 : 4];
        int slot = 0;
        icons[slot++] = new IconRow(
        		R.drawable.snooker, 
        		getString(R.string.snooker15));
        if(!Settings.slender){
	        icons[slot++] = new IconRow(
	        		R.drawable.snooker6,
	        		getString(R.string.snooker6));
	        icons[slot++] = new IconRow(
	        		R.drawable.snooker10,
	        		getString(R.string.snooker10));
        }
		icons[slot++] = new IconRow(
		        R.drawable.pooldrill,
		        getString(R.string.poolDrill2));
    }
    
    /**
     * Starts the next screen without finishing this one, and without clear-top flags. The SoloOnly
     * extra is always set. The TableShapeOption extra is added only when a table shape is to be
     * chosen.
     */
    void StartAndClose(boolean soloOnly, TableShapeOption tsOption){
	    Intent intent = new Intent();
	    intent.putExtra("com.kb.Carrom3D.SoloOnly", soloOnly);
	    if(tsOption == TableShapeOption.None){
		    intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.OpponentsActivity");
	    }else{
		    // Passed by enum name, so the receiver can restore it with TableShapeOption.valueOf.
		    intent.putExtra("com.kb.Carrom3D.TableShapeOption", tsOption.name());
		    intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.TableShape");
	    }
	    startActivity(intent);
    }
    
    void StartAndCloseNoOpponent(TableShapeOption tsOption){
    	// Set before either launch so that the screens that follow see Self as the opponent.
    	GameSelection.opponent = Opponent.Self;
	    if(tsOption == TableShapeOption.None){
		    Intent intent = new Intent();
		    // Returns to an existing ActivityMain, finishing the screens above it, and carries the
		    // popAllAndStartGame flag.
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.ActivityMain");
		    intent.putExtra("com.kb.Carrom3D.popAllAndStartGame", true);
		    startActivity(intent);
	    }else{
		    Intent intent = new Intent();
		    intent.putExtra("com.kb.Carrom3D.NoOpponent", true);
		    intent.putExtra("com.kb.Carrom3D.TableShapeOption", tsOption.name());
		    intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.TableShape");
		    startActivity(intent);
	    }
    }

	/**
	 * None is passed for carrom and crokinole so that StartAndClose goes to OpponentsActivity
	 * instead of TableShape.
	 */
	enum TableShapeOption{
		None,
		Pool,
		Snooker
	}
}
