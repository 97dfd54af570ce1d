/**
 * The record held in one config slot: a name, a text value, five int values, a tag and a flag.
 */
public class SlotRecord {
    boolean flag;
    String name;
    String value;
    int[] values = new int[5];
    int tag;

    SlotRecord(boolean flag) {
        this.flag = flag;
    }

    void update(String name, String value, int first, int second, int third, int fourth, int fifth, boolean flag, int tag, int unused) {
        this.name = name;
        this.value = value;
        this.values[0] = first;
        this.values[1] = second;
        this.values[2] = third;
        this.values[3] = fourth;
        this.values[4] = fifth;
        this.flag = flag;
        this.tag = tag;
    }
}
