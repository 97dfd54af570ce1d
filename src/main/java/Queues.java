/**
 * A first-in first-out queue of nodes, with a cursor for walking it (first, then next).
 */
public class Queues {

   final CacheNode sentinel = new CacheNode();
   CacheNode cursor;

   public Queues() {
      this.sentinel.nextNode = this.sentinel;
      this.sentinel.previousNode = this.sentinel;
   }

   /** Appends a node, unlinking it from any list it is in. */
   public void add(CacheNode node) {
      if(node.previousNode != null) {
         node.removeLinks();
      }

      node.previousNode = this.sentinel.previousNode;
      node.nextNode = this.sentinel;
      node.previousNode.nextNode = node;
      node.nextNode.previousNode = node;
   }

   /** Unlinks and returns the oldest node, or null. */
   public CacheNode poll() {
      CacheNode node = this.sentinel.nextNode;
      if(node == this.sentinel) {
         return null;
      }

      node.removeLinks();
      return node;
   }

   /** Starts a walk: returns the oldest node (or null) and leaves the cursor after it. */
   public static CacheNode first(Queues queue) {
      CacheNode node = queue.sentinel.nextNode;
      if(node == queue.sentinel) {
         queue.cursor = null;
         return null;
      }

      queue.cursor = node.nextNode;
      return node;
   }

   /** The node at the cursor, or null at the end; moves the cursor on. */
   public CacheNode next() {
      CacheNode node = this.cursor;
      if(node == null || node == this.sentinel) {
         this.cursor = null;
         return null;
      }

      this.cursor = node.nextNode;
      return node;
   }

   public void clear() {
      while(this.poll() != null) {
      }
   }
}
