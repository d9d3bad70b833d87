package io.mattcarroll.hover;

/** Stand-in for the floating-menu library io.mattcarroll.hover (served by no registry here): the floating view's states. */
public enum HoverViewStateType { PREVIEWED, COLLAPSED, HIDDEN, CLOSED }
