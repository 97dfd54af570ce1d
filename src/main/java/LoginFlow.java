/**
 * Moves the login screen between its panels.
 */
public class LoginFlow {
    /**
     * Returns to the first panel and clears the messages. When keepUsername is false the typed
     * username is cleared as well; the password always is.
     */
    static void reset(boolean keepUsername, int unused) {
        LoginScreen.setLoginIndex(0);
        LoginScreen.setMessage("", "", "");
        if (!keepUsername) {
            LoginScreen.username = "";
        }
        LoginScreen.password = "";
    }
}
