// Replaces XBanner's Transformer: the page-change effects a banner can use.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /** Pages slide side by side with no further effect. */
    Default
}
