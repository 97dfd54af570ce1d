/**
 * The friends chat channel the player is in, whose members cache friend and ignore answers that
 * go stale when the lists change. Null outside a channel.
 */
public class Pending {
   static FriendsChat instance;

   Pending() {
   }
}
