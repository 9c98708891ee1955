package com.qiyukf.unicorn.api.pop;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public class SessionListEntrance {
    public int imageResId;
    public Position position;

    public enum Position {
        TOP_LEFT
    }

    public static class Builder {
        private final SessionListEntrance entrance = new SessionListEntrance();

        public Builder setImageResId(int imageResId) {
            entrance.imageResId = imageResId;
            return this;
        }

        public Builder setPosition(Position position) {
            entrance.position = position;
            return this;
        }

        public SessionListEntrance build() {
            return entrance;
        }
    }
}
