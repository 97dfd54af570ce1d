/**
 * Stage of the connection to the game server. The login screen shows the world button only at
 * the default stage.
 */
public class ConnectionStage {
    static final ConnectionStage defaultStage = new ConnectionStage();
}
