// Stand-in for Qiyu customer service's UnicornImageLoader (com.qiyukf.unicorn.api), which no registry
// serves: the image loader Unicorn.init takes for its chat screen. The stand-in has no chat screen
// and calls nothing on it; the app passes null.
package com.qiyukf.unicorn.api;

/**
 * No methods are declared, unlike the SDK's image-loader interface.
 */
public interface UnicornImageLoader {
}
