/*
 * A runnable start rather than a check. It launches, accepts the licence, prints the text of every
 * shown TextView under the decor view, and draws the main screen into a PNG file. Native graphics
 * mode makes Canvas drawing give real pixels.
 */
package com.kb.Carrom3D;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kb.Carrom3D.GameSelection.ActivityMain;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start under Robolectric (README): launches the app, accepts the licence agreement with a tap,
 * prints the texts the main screen shows and writes target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends LauncherTestBase
{
	@Test
	public void start() throws Exception
	{
		ActivityMain main = launchAccepted();
		View root = main.getWindow().getDecorView();
		printTexts(root);

		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
	}

	private static void printTexts(View view)
	{
		// isShown is false when the view or any of its ancestors is not visible, so hidden texts
		// are skipped.
		if( view instanceof TextView && view.isShown() )
			System.out.println(((TextView) view).getText());
		if( view instanceof ViewGroup )
			for( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ )
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
