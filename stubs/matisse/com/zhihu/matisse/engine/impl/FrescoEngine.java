/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The engine on Fresco, which the app names; see ImageEngine.
 */
public class FrescoEngine implements ImageEngine {
}
