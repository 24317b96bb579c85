/*
 * Shows a non-cancelable lite-version notice whose text is the given message followed by the
 * pro_not_avail string. Its purchase and cancel buttons do nothing beyond the dialog's own
 * dismissal.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kb.Carrom3D.R;

public class LiteVersion
{
	public static void ShowLiteDlg(int msgResId, Context context) {
		// Resolves the string resource, then shows the same dialog as the String overload.
		ShowLiteDlg(context.getResources().getString(msgResId), context);
	}
	
	public static void ShowLiteDlg(String msg, Context context) 
	{
		AlertDialog.Builder db = new AlertDialog.Builder(context);
		  db.setCancelable(false);
		  db.setTitle(R.string.lite_ver);
		  db.setMessage(msg + context.getResources().getString(R.string.pro_not_avail));
		  db.setPositiveButton(R.string.purchase, new DialogInterface.OnClickListener() {
		 
            public void onClick(DialogInterface dialog,int which) { 
            	}
          });
		  db.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				 
		            public void onClick(DialogInterface dialog,int which) { 
		            	}
		          });
		  
		  // A failure to create or show the dialog is swallowed.
		  try{
			  AlertDialog dlg = db.create(); 
			  dlg.show();
		  }catch(Exception e){}
	}
}
