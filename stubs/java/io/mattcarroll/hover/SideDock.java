package io.mattcarroll.hover;

/** Stand-in for the floating-menu library io.mattcarroll.hover: where the tab docks on the screen's edge. */
public class SideDock {
    /** The side (0 left, 1 right) and the height on it, as a fraction of the screen's height. */
    public static class SidePosition {
        public static final int LEFT = 0;
        public static final int RIGHT = 1;
        private final int side;
        private final float verticalDockPositionPercentage;

        public SidePosition(int side, float verticalDockPositionPercentage) {
            this.side = side;
            this.verticalDockPositionPercentage = verticalDockPositionPercentage;
        }

        public int getSide() {
            return side;
        }

        public float getVerticalDockPositionPercentage() {
            return verticalDockPositionPercentage;
        }
    }
}
