package com.zenvitec.buzzad.benefit.pop.popicon;

/**
 * POJO that defines which side of the screen a tab or content modal should be docked, and the
 * vertical position of that tab or content modal on the specified side.
 */
public class SidePosition {

    /**
     * Specifies what side of the screen the tab or content modal should be docked.
     */
    public enum Side {
        LEFT,
        RIGHT
    }

    /**
     * Side of the screen that the tab or content modal should be docked.
     */
    private final Side side;

    /**
     * Specifies how far down the current {@link Side} the tab or content modal should be docked.
     */
    private final float verticalPercentage;

    /**
     * Constructs a {@link SidePosition} POJO.
     *
     * @param side Side of the screen that the tab or content modal should be docked.
     * @param verticalPercentage how far down the side the tab or content modal should be docked.
     */
    public SidePosition(Side side, float verticalPercentage) {
        // Neither value is range- or null-checked. verticalPercentage is stored exactly as given.
        this.side = side;
        this.verticalPercentage = verticalPercentage;
    }

    /**
     * Returns the {@link Side} property.
     */
    public Side getSide() {
        return side;
    }

    /**
     * Returns the {@code verticalPercentage} property.
     */
    public float getVerticalPercentage() {
        return verticalPercentage;
    }

    @Override
    public String toString() {
        // Calls side.name(), so this throws a NullPointerException when side is null.
        return "side = " + side.name() + ", verticalPercentage = " + verticalPercentage;
    }
}
