package com.brivara.cmmall.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valdenex.common.bean.OrderDeliveryStatusVO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import shopserver.NaviCalls;
import shopserver.ShopServer;

/**
 * The start command (README): opens the launcher activity, or the route, activity class or page
 * (fragment) class named by -Dstart (with the extras given as -Dextra.NAME=VALUE), with the stand-in shop server, prints the texts on screen and saves its picture as target/screen.png.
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
        Activity activity = Host.open(System.getProperty("start", ""), extras());
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : Host.texts(screen)) System.out.println("  " + text);
        File picture = new File("target/screen.png");
        Host.save(screen, picture);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }

    /**
     * The intent's extras, from -Dextra.NAME=VALUE: "true" or "false" gives a boolean, digits an
     * int, values joined by "|" a list of strings, a class name followed by JSON an object of that
     * class (a delivery is then held by the server too, as the order being delivered) or, by a JSON
     * array, a list of such objects, anything else a string.
     */
    private static Bundle extras() throws ClassNotFoundException {
        Bundle extras = new Bundle();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (!name.startsWith("extra.")) continue;
            String key = name.substring("extra.".length());
            String value = System.getProperty(name);
            if (value.equals("true") || value.equals("false")) {
                extras.putBoolean(key, Boolean.parseBoolean(value));
            } else if (value.matches("\\d+")) {
                extras.putInt(key, Integer.parseInt(value));
            } else if (value.matches("[\\w.]+\\{.*")) {
                int json = value.indexOf('{');
                Object object = new Gson().fromJson(value.substring(json), Class.forName(value.substring(0, json)));
                if (object instanceof OrderDeliveryStatusVO) {
                    NaviCalls.deliveries.put(((OrderDeliveryStatusVO) object).getUuid(), (OrderDeliveryStatusVO) object);
                }
                extras.putSerializable(key, (Serializable) object);
            } else if (value.matches("[\\w.]+\\[.*")) {
                int json = value.indexOf('[');
                Class<?> type = Class.forName(value.substring(0, json));
                ArrayList<Object> list = new ArrayList<>();
                for (JsonElement item : JsonParser.parseString(value.substring(json)).getAsJsonArray()) {
                    list.add(new Gson().fromJson(item, type));
                }
                extras.putSerializable(key, list);
            } else if (value.contains("|")) {
                extras.putStringArrayList(key, new ArrayList<>(Arrays.asList(value.split("\\|"))));
            } else {
                extras.putString(key, value);
            }
        }
        return extras;
    }
}
