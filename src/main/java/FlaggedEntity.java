/**
 * Something that carries one flag.
 */
public class FlaggedEntity {

    boolean flagged;
}
