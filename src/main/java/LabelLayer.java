/**
 * A world map area layer of type 2: one 8-tile chunk of the game world shown at a chunk of the
 * map. Payload: u8 level, u8 level count, u16 source region x and y, u8 source chunk x and y
 * within it, u16 map region x and y, u8 map chunk x and y.
 */
public class LabelLayer extends Owner2 {

    @Override
    public void readFrom(PacketBuffer2 buffer, int check) {
        int plane = buffer.readUnsignedByte((byte) 5);
        int levels = buffer.readUnsignedByte((byte) 5);
        int sourceX = buffer.readUnsignedShort(0) * REGION;
        int sourceY = buffer.readUnsignedShort(0) * REGION;
        sourceX += buffer.readUnsignedByte((byte) 5) * CHUNK;
        sourceY += buffer.readUnsignedByte((byte) 5) * CHUNK;
        int mapX = buffer.readUnsignedShort(0) * REGION;
        int mapY = buffer.readUnsignedShort(0) * REGION;
        mapX += buffer.readUnsignedByte((byte) 5) * CHUNK;
        mapY += buffer.readUnsignedByte((byte) 5) * CHUNK;
        this.set(plane, levels, sourceX, sourceY, CHUNK, CHUNK, mapX, mapY);
    }
}
