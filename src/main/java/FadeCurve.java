/**
 * Shape of a volume fade or a distance falloff: maps progress from 0 to 1 onto a factor from 0 to
 * 1. Definitions name curves by id.
 */
public class FadeCurve {
    static final FadeCurve LINEAR = new FadeCurve(0);
    static final FadeCurve EASE_IN = new FadeCurve(1);
    static final FadeCurve EASE_OUT = new FadeCurve(2);
    static final FadeCurve SMOOTH = new FadeCurve(3);
    static final FadeCurve DEFAULT = LINEAR;

    final int id;

    FadeCurve(int id) {
        this.id = id;
    }

    /** The curve with this id; unknown ids give the default. */
    static FadeCurve forId(int id) {
        switch (id) {
            case 1:
                return EASE_IN;
            case 2:
                return EASE_OUT;
            case 3:
                return SMOOTH;
            default:
                return LINEAR;
        }
    }

    double apply(double t) {
        switch (id) {
            case 1:
                return t * t;
            case 2:
                return 1.0 - (1.0 - t) * (1.0 - t);
            case 3:
                return t * t * (3.0 - 2.0 * t);
            default:
                return t;
        }
    }
}
