/*
 * Shows a terms text full screen and reports the user's answer to the screen that started it.
 * Subclasses such as ChatTerms override the text, the name of the extra that hides the buttons,
 * and where acceptance is written.
 */
package com.kb.Carrom3D.Help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.Settings;

/**
 * Licence agreement. With the buttons extra false it is read only; otherwise Accept stores the
 * acceptance and answers RESULT_OK, Decline answers RESULT_CANCELED.
 */
public class Eula extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The saved language is applied before the layout is inflated, so both the layout and the
		// terms text come out in it.
		Settings.SetLocale(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.eula);

		((TextView) findViewById(R.id.txtTerms)).setText(getTermsResId());

		Bundle b = getIntent().getExtras();
		// A missing extra, or no extras at all, reads as true, so the buttons stay visible unless
		// the caller passes false.
		if( b != null && !b.getBoolean(getButtonsExtra(), true) )
		{
			findViewById(R.id.llButtons).setVisibility(View.GONE);
		}

		findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				StoreAcceptance();
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.btnDecline).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	protected int getTermsResId()
	{
		return R.string.eula_text;
	}

	protected String getButtonsExtra()
	{
		return "com.kb.Carrom3D.EulaButton";
	}

	protected void StoreAcceptance()
	{
		Settings.UpdatePrefBoolean(this, "EulaAccepted", true);
	}
}
