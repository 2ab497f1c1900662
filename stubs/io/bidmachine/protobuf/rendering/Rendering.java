// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf.rendering;

public class Rendering {
    public static class Phase {
        public static class Event {
            public static class Task {
            }
        }

        public static class ViewComponent {
            public static class Layout {
                public static class Constraint {
                    public enum Anchor {
                        ANCHOR_LEFT, ANCHOR_RIGHT, ANCHOR_TOP, ANCHOR_BOTTOM, ANCHOR_CENTER_X, ANCHOR_CENTER_Y
                    }
                }
            }
        }
    }
}
