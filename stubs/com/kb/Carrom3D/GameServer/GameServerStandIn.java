package com.kb.Carrom3D.GameServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game server, which is not rebuilt: a small HTTP server on this machine that
 * answers the form POSTs of GameServerClient and AbandonBoardTask and keeps what it was told.
 * Boards with a game waiting are the ones put in waitingBoards; an abandoned or rejected board
 * no longer has one. Start: java -cp target/classes com.kb.Carrom3D.GameServer.GameServerStandIn [port]
 */
public class GameServerStandIn
{
	public final Set<String> waitingBoards = ConcurrentHashMap.newKeySet();
	/** Each abandon as "boardID/playerID", and each rejected board id, in the order received. */
	public final List<String> abandoned = new CopyOnWriteArrayList<String>();
	public final List<String> rejected = new CopyOnWriteArrayList<String>();

	private final HttpServer server;

	public GameServerStandIn(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for( String pair : body.split("&") )
		{
			String[] kv = pair.split("=", 2);
			if( kv.length == 2 )
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}

		String board = form.get("boardID");
		String answer = "true";
		int status = 200;
		switch( exchange.getRequestURI().getPath() )
		{
			case "/AbandonBoard":
				waitingBoards.remove(board);
				abandoned.add(board + "/" + form.get("playerID"));
				break;
			case "/IsGameWaiting":
				answer = String.valueOf(waitingBoards.contains(board));
				break;
			case "/RejectGameInvitation":
				waitingBoards.remove(board);
				rejected.add(board);
				break;
			default:
				status = 404;
				answer = "unknown call";
		}

		byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream os = exchange.getResponseBody())
		{
			os.write(reply);
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		new GameServerStandIn(port);
		System.out.println("Game server stand-in on http://localhost:" + port);
	}
}
