/*
 * Checks levelScore.md5 against known hex MD5 digests.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class Md5Test {
	@Test
	public void knownDigestsAcrossTheBlockEdge() {
		levelScore md5 = new levelScore();
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5.md5(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.md5("abc"));
		// 55 bytes plus the 0x80 pad byte and the 8-byte length fill one 64-byte block, and 56
		// bytes need two blocks.
		String a55 = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
		assertEquals("ef1772b6dff9a122358552954ad0df65", md5.md5(a55));
		assertEquals("3b0c8ac703f828b04c6c197006d17218", md5.md5(a55 + "a"));
	}
}
