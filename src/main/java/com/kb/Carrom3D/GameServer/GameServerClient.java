package com.kb.Carrom3D.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Calls to the game server: form POSTs to serviceUri + "/Name".
 */
public class GameServerClient
{
	/** Setting: the game server's address, the system property com.kb.Carrom3D.serviceUri or this machine. */
	public static String serviceUri = System.getProperty("com.kb.Carrom3D.serviceUri", "http://localhost:8089");

	public static boolean IsGameWaiting(String pvtId)
	{
		return "true".equals(Post("/IsGameWaiting", pvtId));
	}

	public static boolean RejectGameInvitation(String pvtId)
	{
		return Post("/RejectGameInvitation", pvtId) != null;
	}

	/**
	 * Tells the server, off the UI thread, that the player left the board.
	 */
	public static void AbandonBoard(String boardId, String playerId)
	{
		new AbandonBoardTask().execute(boardId, playerId);
	}

	/**
	 * Returns the reply's body, or null on any failure.
	 */
	private static String Post(String name, String boardId)
	{
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 8000);
		HttpConnectionParams.setSoTimeout(httpParameters, 8000);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost request = new HttpPost(serviceUri + name);
		request.setHeader("Content-Type", "application/x-www-form-urlencoded");

		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("boardID", boardId));
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			return httpClient.execute(request, new BasicResponseHandler()).trim();
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
	}
}
