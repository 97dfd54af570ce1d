/**
 * A dirty-widget entry. DirtyWidget keeps one static reference of this type and reads nothing
 * from it.
 */
public class Entry {
   Entry() {
   }
}
