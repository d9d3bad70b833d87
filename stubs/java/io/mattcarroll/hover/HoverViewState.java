package io.mattcarroll.hover;

/** Stand-in for the floating-menu library io.mattcarroll.hover: the state a floating view is in. */
public class HoverViewState {
    private final HoverViewStateType stateType;

    HoverViewState(HoverViewStateType stateType) {
        this.stateType = stateType;
    }

    public HoverViewStateType getStateType() {
        return stateType;
    }
}
