/*
 * Stand-in for the game's ranking server (rank-server.example): answers
 * /sports/d/member/rank_check.php on loopback from the scores registered with it, kept in memory.
 * Start: java stubs/RankServer.java PORT; the game's JVM reaches it through its proxy setting,
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class RankServer {
	// rankcode -> uid -> score
	private final Map<String, Map<String, Integer>> boards = new HashMap<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		RankServer ranks = new RankServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sports/d/member/rank_check.php", exchange -> {
			byte[] body = ranks.answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	synchronized String answer(Map<String, String> query) {
		String uid = query.get("uid");
		if (uid == null || uid.isEmpty()) {
			return "NOT_MEMBER";
		}
		if (query.get("gcode") == null || query.get("gcode").isEmpty()) {
			return "GCODE_NULL";
		}
		Map<String, Integer> board = boards.computeIfAbsent(String.valueOf(query.get("rankcode")), code -> new HashMap<>());
		try {
			if ("reg".equals(query.get("flag"))) {
				board.put(uid, Integer.parseInt(query.get("score")));
				return "OK";
			}
			if ("list".equals(query.get("flag"))) {
				if (query.get("srank") == null || query.get("srank").isEmpty()) {
					return "SRANK_NULL";
				}
				int first = Integer.parseInt(query.get("srank")) - 1;
				int count = Integer.parseInt(query.get("rankcnt"));
				List<String> order = new ArrayList<>(board.keySet());
				order.sort((a, b) -> board.get(b) - board.get(a));
				StringBuilder list = new StringBuilder(record(board, order, order.indexOf(uid)));
				for (int i = first; i < first + count; i++) {
					list.append("/*/").append(record(board, order, i));
				}
				return list.toString();
			}
		} catch (NumberFormatException e) {
			return "NOT_NUMBER";
		}
		return "ERROR";
	}

	// rank&*&name&*&score of the place i, highest score first, with "-" where there is none
	private static String record(Map<String, Integer> board, List<String> order, int i) {
		if (i < 0 || i >= order.size()) {
			return "-&*&-&*&-";
		}
		int score = board.get(order.get(i));
		int rank = 1;
		for (String uid : order) {
			if (board.get(uid) > score) {
				rank++;
			}
		}
		return rank + "&*&" + order.get(i) + "&*&" + score;
	}
}
