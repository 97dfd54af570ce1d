import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

/** A reflection check from the server is decoded, carried out and answered. */
class ReflectionCheckTest {
	/** Read by the check below through reflection, then set by it. */
	static int probe = 41;

	/** Called by the check below with each serialized argument. */
	static String describe(Object value) {
		return String.valueOf(value);
	}

	/** A call's argument as the script writes it: its length and serialized bytes. */
	static String argument(Object value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		}
		return "i32:" + bytes.size() + " hex:" + HexFormat.of().formatHex(bytes.toByteArray());
	}

	@Test
	void callArgumentsOutsideJavaLangAreRefused() throws Exception {
		String call = "  u8:3 str:ReflectionCheckTest str:describe u8:1 str:java.lang.Object str:java.lang.String ";
		try (GameSession session = new GameSession("reflection u8:2 i32:78" + call + argument("plain")
				+ call + argument(new ArrayList<>()))) {
			assertEquals("received reflection-reply id=78 [0] string \"plain\" [1] error -11", session.received());
		}
	}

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
