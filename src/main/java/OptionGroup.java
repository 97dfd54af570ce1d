import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of selectable options; an OPTION_SELECT packet names a group and the index of
 * one of its entries.
 */
public class OptionGroup {
	final List entries = new ArrayList();

	/**
	 * The number of entries. The int argument is not read.
	 */
	int size(int unused) {
		return entries.size();
	}
}
