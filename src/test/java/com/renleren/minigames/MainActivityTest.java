/*
 * Drives the whole app under Robolectric. Each test builds MainActivity anew, taps menu entries,
 * rows or buttons, and then checks the pager's page, the menu's look, the shown text and pictures,
 * the unpacked files and the started intents and toasts. Pages 0 to 3 are the map list, the
 * banners, the info text and the preview, and page(i) reaches each fragment's view through the
 * pager's adapter. Tests that load pictures poll the main looper until the picture shows.
 */
package com.renleren.minigames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Parallel arrays indexed by menu entry (0 maps, 1 more, 2 info), matching pager pages 0 to 2;
     * assertPage reads all five at one index.
     */
    private static final int[] ENTRIES = {R.id.llMapMenu, R.id.llMoreMenu, R.id.llInfoMenu};
    private static final int[] ICONS = {R.id.ivMapMenu, R.id.ivMoreMenu, R.id.ivInfoMenu};
    private static final int[] LABELS = {R.id.tvMapMenu, R.id.tvMoreMenu, R.id.tvInfoMenu};
    private static final int[] INACTIVE_ICONS = {R.drawable.maps_def, R.drawable.more_def, R.drawable.info_def};
    private static final int[] ACTIVE_ICONS = {R.drawable.maps_active, R.drawable.more_active, R.drawable.info_active};

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, so the menu and the first page exist
        // before any tap.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    /**
     * The lists are process-wide; Robolectric starts the app anew for each test in the same class
     * loader. Glide's loads left running would finish into a main looper that Robolectric has
     * reset, and later loads of the same picture would wait on them, so Glide starts anew too.
     */
    @After
    public void clearProcessState() throws Exception {
        MyApplication.allMaps.clear();
        MyApplication.allBanners.clear();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @Test
    public void menuShowsTappedPageAndHighlightsItsEntry() {
        assertPage(0, 0);
        tap(R.id.llMoreMenu);
        assertPage(1, 1);
        tap(R.id.llInfoMenu);
        assertPage(2, 2);
        tap(R.id.llMapMenu);
        assertPage(0, 0);

        // A swipe does not page: only the menu does.
        tap(R.id.llInfoMenu);
        long time = SystemClock.uptimeMillis();
        // Seven events 10 ms apart, a DOWN at x=300 and then MOVEs at 250 down to 0. That is a
        // leftward drag which a plain ViewPager on page 2 would turn into a move to page 3.
        for (int x = 300, t = 0; x >= 0; x -= 50, t += 10) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + t, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, 0, 100, 0));
        // Runs any posted scroll or settle work, so a page change, had one happened, would show in
        // getCurrentItem.
        idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void infoPageShowsInfoText() {
        tap(R.id.llInfoMenu);
        // The info layout's root is the TextView itself, so the page view is cast directly.
        assertEquals(activity.getString(R.string.info), ((TextView) page(2)).getText().toString());
    }

    @Test
    public void mapsListShowsEveryMapAndOpensItsPreview() throws Exception {
        ListView list = (ListView) page(0);
        // Three maps, the same count MyApplicationTest checks after start-up.
        assertEquals(3, list.getAdapter().getCount());
        View card = list.getChildAt(1);
        TextView name = card.findViewById(R.id.item_name);
        assertEquals("Parkour Tower", name.getText().toString());
        // Compared by identity: the card must use the shared Typeface object.
        assertEquals(MyApplication.rRegular, name.getTypeface());
        assertEquals("Jump from block to block up a tall tower without falling down.",
                ((TextView) card.findViewById(R.id.item_desc)).getText().toString());
        waitForPicture(card.findViewById(R.id.item_image));

        // A card tap reaches MapsFragment.click, and the activity turns the pager to the preview
        // page.
        card.performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void previewShowsChosenMapAndBackLeavesIt() {
        openMap(1);
        // The preview is page 3 but keeps the maps entry (0) lit.
        assertPage(3, 0);
        assertEquals("Parkour Tower", previewText(R.id.tvTitle));
        assertEquals("Jump from block to block up a tall tower without falling down.", previewText(R.id.tvDesc));
        ViewPager slider = page(3).findViewById(R.id.slider);
        // Parkour Tower has two pictures, one slider page each.
        assertEquals(2, slider.getAdapter().getCount());

        // Leaving the preview and coming back through the maps entry returns to the open preview,
        // not to the list.
        tap(R.id.llMoreMenu);
        tap(R.id.llMapMenu);
        assertPage(3, 0);

        activity.onBackPressed();
        assertPage(0, 0);
        assertFalse(activity.isFinishing());

        openMap(0);
        assertEquals("Sky Island", previewText(R.id.tvTitle));

        // The first back leaves the preview for the list, and the second, from the list, finishes
        // the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installWithGamePutsWorldIntoGamesFolder() {
        PackageInfo game = new PackageInfo();
        game.packageName = MyApplication.MCPE_PACKAGE;
        // Registering the package makes appInstalled answer true, so the button unpacks the map
        // instead of opening the store.
        shadowOf(activity.getPackageManager()).installPackage(game);

        openMap(1);
        page(3).findViewById(R.id.btnInstall).performClick();

        // The zip's entries begin with map2/, so they land in a map2 folder under the worlds
        // directory.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/map2/levelname.txt").isFile());
        assertEquals(activity.getString(R.string.map_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installFailureIsToldToTheUser() throws Exception {
        PackageInfo launcher = new PackageInfo();
        // Only the pro launcher is present, and that alone is enough to start the unpacking.
        launcher.packageName = MyApplication.BLOCK_LAUNCHER_PRO_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(launcher);
        // A file where the games folder belongs makes the unpacking fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "games").createNewFile());

        openMap(0);
        page(3).findViewById(R.id.btnInstall).performClick();

        // mkdirs fails without an error under a plain file, so the FileOutputStream for the first
        // file entry throws and the catch shows this toast.
        assertEquals(activity.getString(R.string.map_install_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installWithoutGameOpensItsStorePage() {
        // No package is registered, so all three checks fail and the store intent is started.
        openMap(1);
        page(3).findViewById(R.id.btnInstall).performClick();

        assertStorePage(MyApplication.MCPE_PACKAGE);
    }

    @Test
    public void morePageListsBannersAndTapOpensStorePage() {
        tap(R.id.llMoreMenu);
        ListView list = (ListView) page(1);
        // Nine banners, the same count MyApplicationTest checks.
        assertEquals(9, list.getAdapter().getCount());

        // A null view is enough, since MoreFragment looks the banner up by position 3 and never
        // reads the view.
        list.performItemClick(null, 3, 3);
        assertStorePage("org.telegram.messenger");
    }

    @Test
    public void bannerRowKeepsPictureProportions() throws Exception {
        tap(R.id.llMoreMenu);
        ListView list = (ListView) page(1);
        View row = list.getChildAt(0);
        waitForPicture(row.findViewById(R.id.item_image));
        idle();

        // The first banner, 1.jpg, is 600 x 200.
        assertTrue(row.getWidth() > 0);
        // Height over width must equal the picture's 200/600, so a row 480 wide must be 160 high.
        assertEquals(row.getWidth() * 200 / 600, row.getHeight());

        // Recycled for the second banner, 2.jpg (600 x 300), the row takes that picture's proportions.
        list.getAdapter().getView(1, row, list);
        waitForPicture(row.findViewById(R.id.item_image));
        idle();
        assertEquals(row.getWidth() * 300 / 600, row.getHeight());
    }

    private void tap(int entry) {
        // performClick runs the entry's click listener directly, with no touch events.
        activity.findViewById(entry).performClick();
    }

    /**
     * Needs page 0 laid out, or getChildAt returns null for the row.
     */
    private void openMap(int index) {
        ((ListView) page(0)).getChildAt(index).performClick();
    }

    private View page(int index) {
        // Relies on getItem returning the fragment the pager shows; a fresh fragment would have no
        // view and getView would give null.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private String previewText(int id) {
        return ((TextView) page(3).findViewById(id)).getText().toString();
    }

    /** Checks the pager's page and that only the given menu entry has the active look. */
    private void assertPage(int page, int entry) {
        assertEquals(page, pager.getCurrentItem());
        // All three entries are checked, so a highlight left on an earlier entry fails too.
        for (int i = 0; i < 3; i++) {
            boolean active = i == entry;
            assertEquals(active ? R.drawable.menu_cotainer_active_bg : R.drawable.empty,
                    shadowOf(activity.findViewById(ENTRIES[i]).getBackground()).getCreatedFromResId());
            assertEquals(active ? ACTIVE_ICONS[i] : INACTIVE_ICONS[i],
                    shadowOf(((ImageView) activity.findViewById(ICONS[i])).getDrawable()).getCreatedFromResId());
            assertEquals(active ? View.VISIBLE : View.GONE, activity.findViewById(LABELS[i]).getVisibility());
        }
    }

    private void assertStorePage(String packageName) {
        // getNextStartedActivity gives null when nothing was started, and getAction then throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    /** Picasso and Glide decode on their own threads and post the picture to the main looper. */
    private void waitForPicture(ImageView image) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about four seconds, each running the posted work first.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
    }

    private void idle() {
        // Runs the tasks queued on the main looper now, including ones queued while they run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
