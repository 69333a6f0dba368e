/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java.
 */
package com.zhihu.matisse.engine;

/**
 * Loads the thumbnails of the library's own grid. The system picker draws its own thumbnails, so
 * the stand-in asks nothing of it.
 */
public interface ImageEngine {
}
