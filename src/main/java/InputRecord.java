/**
 * The text-input part of a widget: its editor and the script arguments sent when the editor is
 * focused or unfocused (toggleArgs) and when the text is submitted (submitArgs).
 */
public class InputRecord {
	final TextEditor editor;
	Object[] toggleArgs;
	Object[] submitArgs;
	Object[] extraArgs;

	InputRecord(TextEditor editor) {
		this.editor = editor;
	}
}
