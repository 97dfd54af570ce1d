import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

/** A reflection check from the server is decoded, carried out and answered. */
class ReflectionCheckTest {
	/** Read by the check below through reflection, then set by it. */
	static int probe = 41;

	@Test
	void eachEntryIsAnsweredInOrder() throws Exception {
		try (GameSession session = new GameSession("reflection u8:6 i32:77"
				+ "  u8:0 str:ReflectionCheckTest str:probe"
				+ "  u8:1 str:ReflectionCheckTest str:probe i32:99"
				+ "  u8:2 str:ReflectionCheckTest str:probe"
				+ "  u8:3 str:ObjectRegistry str:dumpEntries u8:0 str:java.lang.String"
				+ "  u8:4 str:ObjectRegistry str:dumpEntries u8:0 str:java.lang.String"
				+ "  u8:0 str:NoSuchClass str:x")) {
			ObjectRegistry.addEntry(0, "", "hello", null);
			assertEquals("received reflection-reply id=77 [0] value 41 [1] set [2] modifiers " + Modifier.STATIC
					+ " [3] string \"hello\n\" [4] modifiers " + Modifier.STATIC + " [5] error -1", session.received());
			assertEquals(99, probe);
		}
	}
}
