/**
 * A manifest entry: the URL it names and the fetch of it. Also carries the decoded values of a
 * small config record (valueA to valueC, stored multiplied; read as valueA * 1142076203, valueB *
 * -1838225857 and valueC * -1324654765) and the archive such records come from.
 */
public class ConfigEntry {
    static Archive archive;

    final String url;
    FetchRequest request;
    int valueA;
    int valueB;
    int valueC;

    ConfigEntry(String url) {
        this.url = url;
    }

    int getIndex() {
        return this.valueA * 1142076203;
    }
}
