/**
 * Option texts of the menu rows the client adds itself.
 */
public class MenuText {
	/** Walking onto a world entity's deck. */
	static String groundAction = "Walk here";
	/** Turning the world entity to face a direction. */
	static String headingAction = "Set heading";
}
