/**
 * The group of settings that a setting field belongs to; the fields keep it and read nothing
 * from it.
 */
public class ConfigGroup {
}
