/*
 * Runs RankNetworkThread requests against the RankServer that Phone.start serves behind the HTTP
 * proxy setting, and checks where each one ends: state 7 with parsed rows, or state 4 on failure.
 * The last test takes the same path from GameScreen's pound key and reads the painted rows back.
 */
import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class RankTest {
	private static RankNetworkThread finish(RankNetworkThread request) throws InterruptedException {
		// Polls every 100 ms, for up to 10 s, until the state reaches 4 or above.
		for (int i = 0; i < 100 && request.state < 4; i++) {
			Thread.sleep(100);
		}
		return request;
	}

	private static RankNetworkThread request(int type, int rankCode) throws InterruptedException {
		RankNetworkThread request = new RankNetworkThread("", rankCode);
		request.requestType = type;
		request.score = 150;
		request.minusPoint = 35;
		request.start();
		return finish(request);
	}

	private static void register(String uid, int score) throws Exception {
		// The host is reached through the proxy setting, so the request lands on RankServer.
		InputStream in = new URL("http://rank-server.example/sports/d/member/rank_check.php?flag=reg&uid=" + uid + "&gcode=122&score=" + score + "&rankcode=5").openStream();
		assertEquals("OK", new String(in.readAllBytes()));
	}

	@Test
	public void registersThenListsTheRanksAsComputed() throws Exception {
		Phone.start();
		register("alice", 300);
		register("bob", 100);
		register("carol", 200);
		// Type 0 registers 150 and lists. With 300 and 200 above it, record gives rank 1 + 2 = 3.
		RankNetworkThread list = request(0, 5);
		assertEquals(7, list.state);
		assertEquals(3, list.rank);
		assertEquals("NULLGWDOCOMO", list.resultFields[5]);
		assertEquals(150, list.resultScore);
		// The board holds four scores, so place 5 comes back as "NO DATA" with 0.
		assertEquals(Arrays.asList("alice", "carol", "NULLGWDOCOMO", "bob", "NO DATA"), Arrays.asList(list.resultFields).subList(0, 5));
		assertArrayEquals(new int[] {300, 200, 150, 100, 0}, Arrays.copyOf(list.resultValues, 5));
	}

	@Test
	public void anErrorWordOrNoServerIsAConnectionError() throws Exception {
		Phone.start();
		String port = System.getProperty("http.proxyPort");
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 10);
			exchange.getResponseBody().write("NOT_MEMBER".getBytes());
			exchange.close();
		});
		refusing.start();
		// Closing the socket leaves a port that nothing listens on.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		try {
			System.setProperty("http.proxyPort", String.valueOf(refusing.getAddress().getPort()));
			assertEquals(4, request(1, 0).state);
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
			assertEquals(4, request(1, 0).state);
		} finally {
			// Restored so that later requests reach RankServer again.
			System.setProperty("http.proxyPort", port);
			refusing.stop(0);
		}
	}

	@Test
	public void revivingWithNoPointServerIsCoinsShort() throws Exception {
		assertEquals(2, request(2, 0).resultCode);
	}

	@Test
	public void poundRegistersAndTheScreenListsFivePlaces() throws Exception {
		GameScreen screen = Phone.start();
		screen.keyPressed(Canvas.KEY_POUND);
		assertEquals(7, finish(screen.rank).state);
		assertEquals(0, screen.rank.requestType);
		// The rows are read back from screen.image, not from the 10 by 10 image given to paint.
		screen.paint(Image.createImage(10, 10).getGraphics());
		int[] digit = new int[6 * 12];
		for (int place = 0; place < 5; place++) {
			// Each 6 by 12 box covers the place number that drawRankRow writes at x 4, y 40 + 14
			// per place.
			screen.image.getRGB(digit, 0, 6, 4, 40 + place * 14, 6, 12);
			assertTrue("place " + (place + 1), StartTest.count(digit, 0xFFFFFF) > 5);
		}
	}
}
