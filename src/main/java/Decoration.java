/**
 * One ground item on a tile: an item id and a quantity. It draws as the item's model. itemId is
 * read as itemId * -672817003 and quantity as quantity * -5181231, so they are stored times the
 * inverses -895472963 and -205690831.
 */
public class Decoration extends SceneModelEntity {

    int itemId;
    int quantity;

    Decoration(int itemId, int quantity) {
        this.itemId = itemId * -895472963;
        this.quantity = quantity * -205690831;
    }

    @Override
    protected Model2 getModelSource(byte check) {
        return ItemLoader.get(this.itemId * -672817003, 0).getModel(this.quantity * -5181231, 0);
    }

    /** Takes the item off its tile's item list. */
    @Override
    public void unlink() {
        super.unlink();
        this.removeLinks();
    }
}
