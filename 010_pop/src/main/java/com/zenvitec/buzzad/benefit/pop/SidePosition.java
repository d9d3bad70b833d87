/*
 * Immutable value pairing a left or right side with a vertical percentage. toString prints both
 * values.
 */
package com.zenvitec.buzzad.benefit.pop;

public class SidePosition {
    public enum Side {
        LEFT, RIGHT;
    }

    private final Side side;
    /**
     * Stored as given. No range is checked.
     */
    private final float verticalPercentage;

    public SidePosition(Side side, float verticalPercentage) {
        this.side = side;
        this.verticalPercentage = verticalPercentage;
    }

    public Side getSide() {
        return side;
    }

    /***
     * @return vertical percentage of the position.
     */
    public float getVerticalPercentage() {
        return verticalPercentage;
    }

    @Override
    public String toString() {
        return "side = "+this.side.name()+", verticalPercentage = "+verticalPercentage;
    }
}
