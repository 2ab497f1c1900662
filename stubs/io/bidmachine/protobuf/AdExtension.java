// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf;

import com.explorestack.protobuf.Struct;
import java.util.Collections;
import java.util.List;

public class AdExtension {
    public static class EventConfiguration {
        private static final EventConfiguration DEFAULT_INSTANCE = new EventConfiguration();

        public static EventConfiguration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<Integer> getActionsList() {
            return Collections.emptyList();
        }

        /**
         * Gives null here, like every String getter in ControlAsset; generated protobuf string
         * getters never return null.
         */
        public String getUrl() {
            return null;
        }

        /**
         * Null here; a generated protobuf message getter never returns null.
         */
        public Struct getContext() {
            return null;
        }
    }

    public static class ControlAsset {
        public String getContent() {
            return null;
        }

        public String getFill() {
            return null;
        }

        public int getFontStyle() {
            return 0;
        }

        public String getHeight() {
            return null;
        }

        public int getHideafter() {
            return 0;
        }

        public String getMargin() {
            return null;
        }

        public float getOpacity() {
            return 0f;
        }

        public boolean getOutlined() {
            return false;
        }

        public String getPadding() {
            return null;
        }

        public String getStroke() {
            return null;
        }

        public float getStrokeWidth() {
            return 0f;
        }

        public String getStyle() {
            return null;
        }

        public boolean getVisible() {
            return false;
        }

        public String getWidth() {
            return null;
        }

        public String getX() {
            return null;
        }

        public String getY() {
            return null;
        }
    }
}
