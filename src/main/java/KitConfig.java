/**
 * The number of player kits in the config archive. It is read as count * 1341750849, so it is set
 * as kits * -450522687 when the archives are opened.
 */
public class KitConfig {

    static int count;
}
