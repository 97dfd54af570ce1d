/**
 * A holder of one double.
 */
public class DoubleValue {

    double value;
}
