/**
 * Layout of the login box. centerX is the box's horizontal centre, stored multiplied and read as
 * centerX * 1700819033.
 */
public class LoginLayout {
    static int centerX;
}
