/**
 * The authenticator code typed on login panel 4.
 */
public class AuthState {
    static String threadName = "";
}
