/*
 * Checks TextUtil's drawing against bitmaps read straight from /font.mcd. Its Graphics records
 * only the start point of each drawLine call, so matching every set bit means one drawLine call
 * per lit pixel.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class FontTest {
	private final Set<String> dots = new HashSet<String>();
	private final TextUtil font = new TextUtil();

	public FontTest() throws Exception {
		font.graphics = new Graphics() {
			public void drawLine(int x1, int y1, int x2, int y2) {
				dots.add(x1 + "," + y1);
			}
		};
		font.load("font");
	}

	/**
	 * Returns a copy, since dots is cleared and refilled by the next draw.
	 */
	private Set<String> draw(String text, int x, int y, int anchor) {
		dots.clear();
		font.drawAligned(text, x, y, anchor);
		return new HashSet<String>(dots);
	}

	// The set bits of c's 12 rows in font.mcd, leftmost column in bit 11, placed at x, y
	private static Set<String> glyph(char c, int x, int y) throws Exception {
		DataInputStream in = new DataInputStream(FontTest.class.getResourceAsStream("/font.mcd"));
		int count = in.readInt(), size = in.read(), index = -1;
		// The loop reads the whole char table even after a match, so the stream then stands at the
		// first bitmap, and each bitmap is size rows of two bytes.
		for (int i = 0; i < count; i++) {
			if (in.readChar() == c) {
				index = i;
			}
		}
		in.skipBytes(index * size * 2);
		Set<String> dots = new HashSet<String>();
		for (int row = 0; row < size; row++) {
			int bits = in.readUnsignedShort();
			for (int col = 0; col < size; col++) {
				if ((bits & 1 << size - 1 - col) != 0) {
					dots.add((x + col) + "," + (y + row));
				}
			}
		}
		return dots;
	}

	@Test
	public void drawsTheGlyphBitsAndSkipsTheByteOrderMark() throws Exception {
		Set<String> a = glyph('A', 10, 20);
		assertTrue(a.size() > 10);
		assertEquals(a, draw("A", 10, 20, Graphics.TOP | Graphics.LEFT));
		// The byte order mark draws nothing and takes no width.
		assertEquals(a, draw("\ufeffA", 10, 20, Graphics.TOP | Graphics.LEFT));
		Set<String> han = glyph('\u6392', 10, 20);
		han.addAll(glyph('A', 22, 20));
		assertEquals(han, draw("\u6392A", 10, 20, Graphics.TOP | Graphics.LEFT));
	}

	@Test
	public void aMissingCharacterIsAFilledBlock() throws Exception {
		// 144 is a full 12 by 12 block.
		assertEquals(144, draw("\u00e9", 0, 0, Graphics.TOP | Graphics.LEFT).size());
	}

	@Test
	public void bottomRightAnchorMovesByTheWidthAndHeight() throws Exception {
		// Anchored bottom right at 16,32, A lands at 10,20, so it is 6 wide and 12 high.
		assertEquals(glyph('A', 10, 20), draw("A", 16, 32, Graphics.BOTTOM | Graphics.RIGHT));
	}
}
