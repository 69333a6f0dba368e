package com.brivara.cmmall.app;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import shopserver.ShopServer;

/**
 * The start command (README): opens the launcher activity, or the route or activity class named
 * by -Dstart, with the stand-in shop server, prints the texts on screen and saves its picture as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void startServer() throws Exception {
        ShopServer.start();
    }

    @Test
    public void start() throws Exception {
        Activity activity = Host.open(System.getProperty("start", ""));
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : Host.texts(screen)) System.out.println("  " + text);
        File picture = new File("target/screen.png");
        Host.save(screen, picture);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
