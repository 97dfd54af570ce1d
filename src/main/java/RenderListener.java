/**
 * Enter, exit, step and draw callbacks given a PacketBuffer2; getFrame returns a store's selected
 * list.
 */
public interface RenderListener {

    void onEnter(PacketBuffer2 out);

    void onExit(PacketBuffer2 out);

    void onStep(PacketBuffer2 out, int step);

    static EntityList getFrame(WorldViewStore viewStore) {
        return viewStore.selected;
    }

    void onDraw(PacketBuffer2 out);
}
