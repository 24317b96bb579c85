package com.kb.Carrom3D.Help;

import com.kb.Carrom3D.R;

/**
 * Community chat terms, shown and answered like the licence agreement; the acceptance is kept in
 * "Carrom3DNetworkPrefs".
 */
public class ChatTerms extends Eula
{
	@Override
	protected int getTermsResId()
	{
		return R.string.chat_terms_text;
	}

	@Override
	protected String getButtonsExtra()
	{
		return "com.kb.Carrom3D.ChatButtons";
	}

	@Override
	protected void StoreAcceptance()
	{
		getSharedPreferences("Carrom3DNetworkPrefs", MODE_PRIVATE).edit().putBoolean("ChatTermsAccepted", true).commit();
	}
}
