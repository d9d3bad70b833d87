package io.mattcarroll.hover;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Stand-in for the floating-menu library io.mattcarroll.hover: the menu a floating view shows, in sections. */
public abstract class HoverMenu {
    public abstract String getId();

    public abstract int getSectionCount();

    @Nullable
    public abstract Section getSection(int index);

    @Nullable
    public abstract Section getSection(@NonNull SectionId sectionId);

    @NonNull
    public abstract List<Section> getSections();

    /** A section: its tab (the floating icon), its content and the message shown beside the tab in preview. */
    public static class Section {
        private final SectionId id;
        private final View tabView;
        private final Content content;
        private final View messageView;

        public Section(@NonNull SectionId id, @NonNull View tabView, @NonNull Content content, @Nullable View messageView) {
            this.id = id;
            this.tabView = tabView;
            this.content = content;
            this.messageView = messageView;
        }

        @NonNull
        public SectionId getId() {
            return id;
        }

        @NonNull
        public View getTabView() {
            return tabView;
        }

        @NonNull
        public Content getContent() {
            return content;
        }

        @Nullable
        public View getMessageView() {
            return messageView;
        }
    }

    public static class SectionId {
        private final String id;

        public SectionId(@NonNull String id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SectionId && ((SectionId) o).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
