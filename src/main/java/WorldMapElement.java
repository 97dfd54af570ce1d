/**
 * Contract for one layer of a WorldMapArea. The area builds each implementation from a buffer
 * through readFrom and announces itself with onAttach. It then asks the layer, per tile, whether
 * it has data or contains a point, and for that tile's data or bounding Coordinate.
 */
public interface WorldMapElement {

   void readFrom(PacketBuffer2 buffer, int check);

   void onAttach(WorldMapArea area, byte check);

   void onUpdate(WorldMapArea area);

   void onDetach(WorldMapArea area);

   boolean isInside(int plane, int x, int y);

   boolean containsPoint(int plane, int x, int y);

   boolean containsTile(int x, int y, byte check);

   boolean hasTile(int plane, int x, int y);

   int[] getTileData(int plane, int x, int y, int check);

   boolean hasDataAt(int plane, int x, int y, int check);

   boolean isBlocked(int plane, int x, int y);

   boolean isVisibleAt(int plane, int x, int y);

   int[] getTileDataAlt(int plane, int x, int y);

   int[] getTiles(int plane, int x, int y);

   boolean isWalkable(int x, int y);

   Coordinate getBoundsAt(int x, int y);

   Coordinate getBoundsAt3(int x, int y, int check);

   Coordinate getBoundsAtAlt(int x, int y);

   void readData(PacketBuffer2 buffer);
}
