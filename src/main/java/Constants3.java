/**
 * Named int constants whose values match the numbers in their names, from 1 to 31; the constructor
 * always throws, so the class only holds static values.
 */
public class Constants3 {

    public static final int VALUE_10 = 10;
    public static final int VALUE_1 = 1;
    public static final int VALUE_3 = 3;
    public static final int VALUE_7 = 7;
    public static final int VALUE_2 = 2;
    public static final int VALUE_9 = 9;
    public static final int VALUE_8 = 8;
    public static final int VALUE_27 = 27;
    public static final int VALUE_31 = 31;

    protected Constants3() throws Throwable {
        throw new Error();
    }
}
