/*
 * Prepares shared app data once, when the process starts. It loads three typefaces from assets,
 * builds the map catalogue from maps.json in the language the resources select, and fills a fixed
 * banner list. All of these live in static fields that other classes read directly. onCreate
 * stores the application as a static context, which initFonts, fillMaps and appInstalled depend
 * on. Each loader logs and swallows its own errors, so a missing asset leaves a font null or a
 * list shorter instead of stopping startup.
 */
package com.renleren.minigames;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import com.renleren.minigames.entity.McpeBaner;
import com.renleren.minigames.entity.McpeMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends Application{

    public static final String MCPE_PACKAGE = "com.mojang.minecraftpe";
    public static final String BLOCK_LAUNCHER_PACKAGE = "net.zhuoweizhang.mcpelauncher";
    public static final String BLOCK_LAUNCHER_PRO_PACKAGE = "net.zhuoweizhang.mcpelauncher.pro";

    static Context context;

    public static Typeface rLight;
    public static Typeface rMedium;
    public static Typeface rRegular;

    /**
     * Both lists are filled by onCreate and then read by the rest of the app. They are mutable and
     * shared, not copied.
     */
    public static ArrayList<McpeMap> allMaps = new ArrayList<McpeMap>();
    public static ArrayList<McpeBaner> allBanners = new ArrayList<McpeBaner>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        initFonts();
        fillMaps();
        fillBanners();
    }

    private void initFonts(){
        try{
            rLight = Typeface.createFromAsset(context.getAssets(), "fonts/rLight.ttf");
            rRegular = Typeface.createFromAsset(context.getAssets(), "fonts/rRegular.ttf");
            rMedium = Typeface.createFromAsset(context.getAssets(), "fonts/rMedium.ttf");
        }catch (Exception e){e.printStackTrace();}
    }

    private void fillMaps(){
        try {
            // The resource value becomes the field suffix. For example, a value of "en" makes the
            // loop read title_en and desc_en, so a localized resource switches the catalogue
            // language.
            String currentLangKey = context.getResources().getString(R.string.json_key);
            // Any failure while reading or parsing the file is caught by the outer handler, and
            // allMaps stays empty.
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset("maps.json"));
            for (int k = 0; k < jsonArray.length(); k++) {
                // Each entry has its own handler, so an entry missing a key, such as a title for
                // the current language, is skipped while the others still load.
                try{
                    JSONObject jsonObj = jsonArray.getJSONObject(k);

                    McpeMap map = new McpeMap();
                    map.setTitle(jsonObj.getString("title_" + currentLangKey));
                    map.setDescription(jsonObj.getString("desc_" + currentLangKey));
                    map.setFile(jsonObj.getString("file"));

                    // images is an array of objects, each with an image field. Only those strings
                    // are kept, in file order.
                    JSONArray jsonImages = jsonObj.getJSONArray("images");
                    ArrayList<String> images = new ArrayList<String>();
                    for (int w = 0; w < jsonImages.length(); w++) {
                        JSONObject jsonImage = jsonImages.getJSONObject(w);
                        images.add(jsonImage.getString("image"));
                    }
                    map.setImages(images);

                    allMaps.add(map);
                }catch (Exception e){e.printStackTrace();}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs image asset names with package names. Several entries reuse the same image.
     */
    private void fillBanners(){
        allBanners.add(new McpeBaner("1.jpg", "us.zoom.videomeetings"));
        allBanners.add(new McpeBaner("2.jpg", "com.zhiliaoapp.musically"));
        allBanners.add(new McpeBaner("info_1.png", "com.viber.voip"));
        allBanners.add(new McpeBaner("3.jpg", "org.telegram.messenger"));
        allBanners.add(new McpeBaner("2.jpg", "com.instagram.android"));
        allBanners.add(new McpeBaner("1.jpg", "ua.novaposhtaa"));
        allBanners.add(new McpeBaner("3.jpg", "ua.privatbank.ap24"));
        allBanners.add(new McpeBaner("2.jpg", "com.facebook.orca"));
        allBanners.add(new McpeBaner("2.jpg", "com.whatsapp"));
    }

    /**
     * Reads a whole asset as UTF-8 text. It returns null instead of throwing when the asset cannot
     * be opened or read.
     */
    public String loadJSONFromAsset(String fname) throws IOException {
        try {

            InputStream is = getAssets().open(fname);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A NameNotFoundException from PackageManager means the package is absent. The method works
     * only after onCreate has set context.
     */
    public static boolean appInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
