/*
 * Checks the app-wide state MyApplication sets up at start under Robolectric: the maps and banners
 * read from the bundled assets, the three shared fonts, and the installed-package check. Each test
 * gets a fresh application, so start-up loading runs again before every test.
 */
package com.renleren.minigames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.renleren.minigames.entity.McpeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** The lists are process-wide; Robolectric starts the app anew for each test in the same class loader. */
    @After
    public void clearLists() {
        MyApplication.allMaps.clear();
        MyApplication.allBanners.clear();
    }

    @Test
    public void startLoadsMapsBannersAndFonts() {
        // There is no setup step, because Robolectric creates the application, and runs its
        // loading, before the test body.
        assertEquals(3, MyApplication.allMaps.size());
        McpeMap map = MyApplication.allMaps.get(1);
        assertEquals("Parkour Tower", map.getTitle());
        assertEquals("Jump from block to block up a tall tower without falling down.", map.getDescription());
        assertEquals("map2.zip", map.getFile());
        // The list comparison keeps order, so the pictures must come back in their file order.
        assertEquals(Arrays.asList("map2_1.jpg", "map2_2.jpg"), map.getImages());

        assertEquals(9, MyApplication.allBanners.size());
        assertEquals("info_1.png", MyApplication.allBanners.get(2).getImage());
        // Picture and package are checked on the same entry, so the two must be read as a pair.
        assertEquals("com.viber.voip", MyApplication.allBanners.get(2).getPackageName());

        assertNotNull(MyApplication.rLight);
        assertNotNull(MyApplication.rRegular);
        assertNotNull(MyApplication.rMedium);
    }

    @Test
    public void appInstalledAnswersForInstalledPackagesOnly() {
        PackageInfo game = new PackageInfo();
        game.packageName = MyApplication.MCPE_PACKAGE;
        // Robolectric's package manager starts without the game, so only this one package is
        // added.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

        assertTrue(MyApplication.appInstalled(MyApplication.MCPE_PACKAGE));
        // An unregistered launcher must answer false, so the check is made for each package and
        // not for any game at all.
        assertFalse(MyApplication.appInstalled(MyApplication.BLOCK_LAUNCHER_PACKAGE));
    }
}
