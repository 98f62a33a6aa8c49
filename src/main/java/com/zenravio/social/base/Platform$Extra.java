/*
 * Lists share targets, each with a display label and the Platform it belongs to; Sina has one
 * target, while QQ and WeChat have two each. Each constant overrides supports to return true for
 * its own platform and otherwise defers to the base method. That base method throws
 * UnsupportedOperationException, so supports never returns false.
 */
package com.zenravio.social.base;

public enum Platform$Extra {
    SINA("默认") {
        @Override
        public boolean supports(Platform platform) {
            return platform == Platform.SINA ? true : super.supports(platform);
        }

        @Override
        public Platform getPlatform() {
            return Platform.SINA;
        }
    },

    QQ_FRIEND("QQ好友") {
        @Override
        public boolean supports(Platform platform) {
            return platform == Platform.QQ ? true : super.supports(platform);
        }

        @Override
        public Platform getPlatform() {
            return Platform.QQ;
        }
    },

    QQ_QZONE("QQ空间") {
        @Override
        public boolean supports(Platform platform) {
            return platform == Platform.QQ ? true : super.supports(platform);
        }

        @Override
        public Platform getPlatform() {
            return Platform.QQ;
        }
    },

    WX_SESSION("微信好友") {
        @Override
        public boolean supports(Platform platform) {
            return platform == Platform.WEIXIN ? true : super.supports(platform);
        }

        @Override
        public Platform getPlatform() {
            return Platform.WEIXIN;
        }
    },

    WX_TIMELINE("微信朋友圈") {
        @Override
        public boolean supports(Platform platform) {
            return platform == Platform.WEIXIN ? true : super.supports(platform);
        }

        @Override
        public Platform getPlatform() {
            return Platform.WEIXIN;
        }
    };

    private String label;

    private Platform$Extra(String label) {
       this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Example: for QQ_QZONE.supports(WEIXIN), WEIXIN is not QQ, so this base method runs and
     * throws with the platform's display name and the target's label in the message.
     */
    public boolean supports(Platform platform) {
        throw new UnsupportedOperationException("platform " + platform.getDisplayName() + "do not support "
                + getLabel());
    }

    /**
     * Every constant overrides this, so none of them returns the null here.
     */
    public Platform getPlatform() {
        return null;
    }
}
