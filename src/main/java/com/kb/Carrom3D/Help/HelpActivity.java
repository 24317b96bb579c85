/*
 * Shows the help menu as a list and routes each tapped row to a screen. The list may start with a
 * language row, when the starting intent asks for it, and may end with a purchase row, when
 * Settings.slender is set. The click handler offsets positions by the leading row so the help rows
 * keep fixed meanings. Picking a language saves it through Settings, rebuilds the list and sets
 * result code 8.
 */
package com.kb.Carrom3D.Help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.GameSelection.LiteVersion;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

public class HelpActivity extends Activity {
	
	protected AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {			
			Intent intent = new Intent();
			
			// Example: with the language row shown, helpStartPos is 1, so tapping position 3 opens
			// WebViewActivity with helpidx 2. Without that row the same tap gives helpidx 3.
			int helpStartPos = showLanguageOption ? 1 : 0;
			if (position == 0 && showLanguageOption) {
				ShowLanguageSelectionDialog();
			}
			else {
				// Positions helpStartPos to helpStartPos+6 open the seven web help pages, the next
				// position the EULA, and the one after that the chat terms. Anything further,
				// which is the purchase row when present, shows the lite-version dialog and
				// returns without starting an activity.
				if (position <= helpStartPos + 6) {					
					intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.WebViewActivity");				
					intent.putExtra("helpidx", position - helpStartPos);
				}
				else if (position == helpStartPos + 7) {
					intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.Eula");
					intent.putExtra("com.kb.Carrom3D.EulaButton", false);
				}
				else if (position == helpStartPos + 8) { // Community chat terms
					intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.ChatTerms");
					intent.putExtra("com.kb.Carrom3D.ChatButtons", false);
				}
				else { // Purchase row: the full version is not sold here
					LiteVersion.ShowLiteDlg(R.string.get_pro_msg, HelpActivity.this);
					return;
				}
							
				startActivity(intent);          	
			}
		}
	};
		
	private boolean showLanguageOption = false;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this); 

		// Set Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         

		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         
    	
    	setContentView(R.layout.main);		 

		// Get parameters.
		Bundle b = getIntent().getExtras();
		// The flag must be set before createRows runs, because it decides both the array size and
		// whether index 0 is the language row.
		showLanguageOption = b != null && b.getBoolean("com.kb.Carrom3D.ShowLanguageSelection");

    	createRows();
    	
		 ListView lv = (ListView) findViewById(R.id.ListView01);
	    	GenericRowAdapter adapter = new GenericRowAdapter(this, icons, null);
			lv.setAdapter(adapter);    	
	        lv.setOnItemClickListener(listItemClick);        
	}	
	 
	 /**
	  * Maps the saved locale code to its position in the dialog, where 0 is system default and 1
	  * to 12 follow the supportedLangs order. Null, empty, "default" and any unrecognised code
	  * select 0. This table, the supportedLangs array and the switch in UpdateLanguage must list
	  * languages in the same order.
	  */
	 void ShowLanguageSelectionDialog() {
		 String currentLanguage = Settings.GetSavedLocale(this); 
		 int curLangIdx = 0;
		 if (currentLanguage == null || currentLanguage.isEmpty() || currentLanguage.equalsIgnoreCase("default"))
			 curLangIdx = 0;
		 else if (currentLanguage.equalsIgnoreCase("en"))
			 curLangIdx = 1;
		 else if (currentLanguage.equalsIgnoreCase("fr"))
			 curLangIdx = 2;
		 else if (currentLanguage.equalsIgnoreCase("de"))
			 curLangIdx = 3;
		 else if (currentLanguage.equalsIgnoreCase("it"))
			 curLangIdx = 4;
		 else if (currentLanguage.equalsIgnoreCase("ru"))
			 curLangIdx = 5;
		 else if (currentLanguage.equalsIgnoreCase("ja"))
			 curLangIdx = 6;
		 else if (currentLanguage.equalsIgnoreCase("pt_br"))
			 curLangIdx = 7;
		 else if (currentLanguage.equalsIgnoreCase("nl"))
			 curLangIdx = 8;
		 else if (currentLanguage.equalsIgnoreCase("pl"))
			 curLangIdx = 9;
		 else if (currentLanguage.equalsIgnoreCase("es"))
			 curLangIdx = 10;
		 else if (currentLanguage.equalsIgnoreCase("ko"))
			 curLangIdx = 11;
		 else if (currentLanguage.equalsIgnoreCase("zh_cn"))
			 curLangIdx = 12;
		 
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle(R.string.changeLang);
		 
		 // System default first, then the supported languages.
		 String[] arr = getResources().getStringArray(R.array.supportedLangs);
		 // arr2 is arr shifted by one with the system-default label in slot 0, so item numbers
		 // line up with curLangIdx and with UpdateLanguage.
		 String[] arr2 = new String[arr.length + 1];
		 arr2[0] = getResources().getString(R.string.sysdef);
		 for (int i = 0; i < arr.length; i++) {
			 arr2[i + 1] = arr[i];
		 }
		 
		 // Each tap applies the language at once, and a single-choice list does not close the
		 // dialog on its own.
		 builder.setSingleChoiceItems(arr2, curLangIdx, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	UpdateLanguage(item);
		    }
		});
		
		AlertDialog alert = builder.create(); 
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});

		alert.show();
	 }
	 
	 /**
	  * Converts the dialog item back to a locale code, with item 0 and any number outside 1 to 12
	  * becoming "default". Example: item 7 stores "pt_br".
	  */
	 void UpdateLanguage(int item) {
		 switch (item) {
		 case 1: Settings.ChangeLanguage(this, "en"); break;
		 case 2: Settings.ChangeLanguage(this, "fr"); break;
		 case 3: Settings.ChangeLanguage(this, "de"); break;
		 case 4: Settings.ChangeLanguage(this, "it"); break;
		 case 5: Settings.ChangeLanguage(this, "ru"); break;
		 case 6: Settings.ChangeLanguage(this, "ja"); break;
		 case 7: Settings.ChangeLanguage(this, "pt_br"); break;
		 case 8: Settings.ChangeLanguage(this, "nl"); break;
		 case 9: Settings.ChangeLanguage(this, "pl"); break;
		 case 10: Settings.ChangeLanguage(this, "es"); break;
		 case 11: Settings.ChangeLanguage(this, "ko"); break;
		 case 12: Settings.ChangeLanguage(this, "zh_cn"); break;
		 default:
			 Settings.ChangeLanguage(this, "default");
		 }
		 
		 // Re-reads the string arrays and attaches a fresh adapter, so the visible list picks up
		 // the strings of whatever locale ChangeLanguage applied without restarting the activity.
		 createRows(); // Update list with new locale.	
		 
		 ListView lv = (ListView) findViewById(R.id.ListView01);
	     GenericRowAdapter adapter = new GenericRowAdapter(this, icons, null);
		 lv.setAdapter(adapter);    	
		 // Result code 8 goes back to an activity that started this one for a result.
		 setResult(8);
	}	
	
	IconRow[] icons = null;
	void createRows() {
		 String[] list = getResources().getStringArray(R.array.helpItems);		 
		 int len = list.length;
		 // The size is the help items plus one for each optional row, so the three filling steps
		 // below use every slot exactly once.
		 icons = new IconRow[len + (showLanguageOption ? 1 : 0) + (Settings.slender ? 1 : 0)];
		 int i = 0;
		 if (showLanguageOption) {
			 icons[i++] = new IconRow(R.drawable.earth, getResources().getString(R.string.changeLang));
		 }
		 for (int j = 0; j < len; j++) {
			 icons[i++] = new IconRow(R.drawable.arrowr, list[j]);
		 }
		 if (Settings.slender) {
			 icons[i++] = new IconRow(R.drawable.shopping, getResources().getString(R.string.purchase_pbp));			 
		 }
	}
}
