/**
 * A world map area layer of type 3: a block of 8-tile chunks within one region of the game world,
 * shown at a block of chunks of the map. Payload: u8 level, u8 level count, u16 source region x
 * and y, u8 first and u8 last source chunk x, u8 first and u8 last source chunk y, u16 map region
 * x and y, u8 first map chunk x and y.
 *
 * iconData is the map-icon scratch of the region being built; LandscapeHeights drops it.
 */
public class IconLayer extends Owner2 {

    static int[][] iconData;

    @Override
    public void readFrom(PacketBuffer2 buffer, int check) {
        int plane = buffer.readUnsignedByte((byte) 5);
        int levels = buffer.readUnsignedByte((byte) 5);
        int regionX = buffer.readUnsignedShort(0) * REGION;
        int regionY = buffer.readUnsignedShort(0) * REGION;
        int firstX = buffer.readUnsignedByte((byte) 5);
        int lastX = buffer.readUnsignedByte((byte) 5);
        int firstY = buffer.readUnsignedByte((byte) 5);
        int lastY = buffer.readUnsignedByte((byte) 5);
        int mapX = buffer.readUnsignedShort(0) * REGION;
        int mapY = buffer.readUnsignedShort(0) * REGION;
        mapX += buffer.readUnsignedByte((byte) 5) * CHUNK;
        mapY += buffer.readUnsignedByte((byte) 5) * CHUNK;
        this.set(plane, levels, regionX + firstX * CHUNK, regionY + firstY * CHUNK, (lastX - firstX + 1) * CHUNK, (lastY - firstY + 1) * CHUNK,
                mapX, mapY);
    }
}
