/*
 * Posts a board ID and a player ID as a form-encoded request to the AbandonBoard endpoint under
 * GameServerClient.serviceUri, on a background thread. It returns true when the server answers
 * with a success status and false on any failure.
 */
package com.kb.Carrom3D.GameServer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class AbandonBoardTask extends AsyncTask<String, Void, Boolean> {
	@Override
	protected Boolean doInBackground(String... params) {
		// Both timeouts are 8000 ms, so an unreachable server fails the task after about eight
		// seconds per stage instead of blocking indefinitely.
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 8000); // Time out for getting connection to service.
		HttpConnectionParams.setSoTimeout(httpParameters, 8000);         // Time out for information from service.
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);		
		HttpPost request = new HttpPost(GameServerClient.serviceUri + "/AbandonBoard");
		request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		
		try 
		{
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    // params[0] is the board ID and params[1] the player ID. Calling with fewer than two
		    // arguments throws inside the try and yields false.
		    nameValuePairs.add(new BasicNameValuePair("boardID", new String(params[0])));
		    nameValuePairs.add(new BasicNameValuePair("playerID", new String(params[1])));
		    
		    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
		    request.setEntity(entity);
		    ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler throws for status codes of 300 and above, which the catch turns
			// into false. The response body itself is discarded.
			httpClient.execute(request, responseHandler);	  
			return true;			
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			// Runs on success and failure alike, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	@Override
	protected void onPostExecute(Boolean result) 
	{		
	}
}
